/*
 * Computes three chained tiers of classic floor pivot levels from the live high, low and previous
 * close. It writes each tier's pivot, three resistances and three supports to the MainActivity
 * entry and target fields, with matching labels, and returns a flat list of band bounds. Tier two
 * feeds tier one's R1, R2 and R3 through the same formulas, and tier three feeds tier two's, so
 * each tier sits above the one before. Summary reads the twelve returned values as three buy bands
 * followed by three sell bands. MainActivity.downloadedRequiredLiveData and the text fields must
 * be populated before the call.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class PivotPoint {
    public static ArrayList pivotPointCalculation(){
        // Values go in as autoboxed Doubles and Summary casts each one back to Double, so the
        // order of the adds at the end is a contract.
        ArrayList master1D = new ArrayList();
        //pivot = (Hi+Low+Close)/3, resist1 = (pivot x2)-Low, support1 = (pivot x2)-Hi;
        //Resist2 = Pivot+(Hi-Low), support2 = pivot-(hi-low);
        //resist3 = Hi+((pivot-Low)x2), support3 = Low-((Hi-pivot)x2)
        double pivotPoint, resistance1, resistance2, resistance3, support1, support2, support3;
        // With HIGH 110, LOW 90 and PreviousClose 100 this gives pivot 100, R1 110, S1 90, R2 120,
        // S2 80, R3 130 and S3 70.
        pivotPoint = get_pivotpoint(MainActivity.downloadedRequiredLiveData.HIGH,MainActivity.downloadedRequiredLiveData.LOW,MainActivity.downloadedRequiredLiveData.PreviousClose);
        resistance1 = (pivotPoint*2)- MainActivity.downloadedRequiredLiveData.LOW;
        support1 = (pivotPoint*2)-MainActivity.downloadedRequiredLiveData.HIGH;
        // resistance1 - support1 reduces to HIGH - LOW, so R2 and S2 are the pivot shifted up and
        // down by the day's range, which matches the formula in the comment above.
        resistance2 = pivotPoint + (resistance1-support1);
        resistance3 = MainActivity.downloadedRequiredLiveData.HIGH + (pivotPoint-MainActivity.downloadedRequiredLiveData.LOW)*2;
        support2 = pivotPoint - (resistance1-support1);
        support3 = MainActivity.downloadedRequiredLiveData.LOW - (MainActivity.downloadedRequiredLiveData.HIGH-pivotPoint)*2;
        // String.format uses the default locale, so the decimal separator can differ by device;
        // the uc1 fields show the pivot and resistances, and the dc1 fields show the pivot and
        // supports.
        MainActivity.uc1BuyEntry.setText(String.format("%.4f",pivotPoint));
        MainActivity.cyc1buyratio.setText("Pivot Point");
        MainActivity.uc1Target1.setText(String.format("%.4f",resistance1));
        MainActivity.cyc1buyT1ratio.setText("Resistance 1");
        MainActivity.uc1Target2.setText(String.format("%.4f",resistance2));
        MainActivity.cyc1buyT2ratio.setText("Resistance 2");
        MainActivity.uc1Target3.setText(String.format("%.4f",resistance3));
        MainActivity.cyc1buyT3ratio.setText("Resistance 3");
        MainActivity.dc1SellEntry.setText(String.format("%.4f",pivotPoint));
        MainActivity.cyc1sellratio.setText("Pivot Point");
        MainActivity.dc1Target1.setText(String.format("%.4f",support1));
        MainActivity.cyc1sellT1ratio.setText("Support 1");
        MainActivity.dc1Target2.setText(String.format("%.4f",support2));
        MainActivity.cyc1sellT2ratio.setText("Support 2");
        MainActivity.dc1Target3.setText(String.format("%.4f",support3));
        MainActivity.cyc1sellT3ratio.setText("Support 3");
        //////////////////// 1st complete /////////////////
        double pivotPoint2, resistance1_2, resistance2_2, resistance3_2, support1_2, support2_2, support3_2;
        // Tier two averages R1, R2 and R3 for its pivot; below, resistance1 takes the low's place
        // and resistance3 the high's. In the example this gives pivot 120, R1 130, S1 110, R2 140,
        // S2 100, R3 150 and S3 90.
        pivotPoint2 = get_pivotpoint(resistance1,resistance2,resistance3);
        resistance1_2 = (pivotPoint2*2)- resistance1;
        support1_2 = (pivotPoint2*2)-resistance3;
        resistance2_2 = pivotPoint2 + (resistance1_2-support1_2);
        resistance3_2 = resistance3 + (pivotPoint2-resistance1)*2;
        support2_2 = pivotPoint2 - (resistance1_2-support1_2);
        support3_2 = resistance1 - (resistance3-pivotPoint2)*2;
        MainActivity.uc2BuyEntry.setText(String.format("%.4f",pivotPoint2));
        MainActivity.cyc2buyratio.setText("Pivot Point");
        MainActivity.uc2Target1.setText(String.format("%.4f",resistance1_2));
        MainActivity.cyc2buyT1ratio.setText("Resistance 1");
        MainActivity.uc2Target2.setText(String.format("%.4f",resistance2_2));
        MainActivity.cyc2buyT2ratio.setText("Resistance 2");
        MainActivity.uc2Target3.setText(String.format("%.4f",resistance3_2));
        MainActivity.cyc2buyT3ratio.setText("Resistance 3");
        MainActivity.dc2SellEntry.setText(String.format("%.4f",pivotPoint2));
        MainActivity.cyc2sellratio.setText("Pivot Point");
        MainActivity.dc2Target1.setText(String.format("%.4f",support1_2));
        MainActivity.cyc2sellT1ratio.setText("Support 1");
        MainActivity.dc2Target2.setText(String.format("%.4f",support2_2));
        MainActivity.cyc2sellT2ratio.setText("Support 2");
        MainActivity.dc2Target3.setText(String.format("%.4f",support3_2));
        MainActivity.cyc2sellT3ratio.setText("Support 3");
        //////////////////// 2nd Complete /////////////////
        ///3rd
        double pivotPoint3, resistance1_3, resistance2_3, resistance3_3, support1_3, support2_3, support3_3;
        // Tier three repeats the step on tier two's resistances, giving pivot 140, R1 150, S1 130,
        // R2 160, S2 120, R3 170 and S3 110 in the example.
        pivotPoint3 = get_pivotpoint(resistance1_2,resistance2_2,resistance3_2);
        resistance1_3 = (pivotPoint3*2)- resistance1_2;
        support1_3 = (pivotPoint3*2)-resistance3_2;
        resistance2_3 = pivotPoint3 + (resistance1_3-support1_3);
        resistance3_3 = resistance3_2 + (pivotPoint3-resistance1_2)*2;
        support2_3 = pivotPoint3 - (resistance1_3-support1_3);
        support3_3 = resistance1_2 - (resistance3_2-pivotPoint3)*2;
        MainActivity.uc3BuyEntry.setText(String.format("%.4f",pivotPoint3));
        MainActivity.cyc3buyratio.setText("Pivot Point");
        MainActivity.uc3Target1.setText(String.format("%.4f",resistance1_3));
        MainActivity.cyc3buyT1ratio.setText("Resistance 1");
        MainActivity.uc3Target2.setText(String.format("%.4f",resistance2_3));
        MainActivity.cyc3buyT2ratio.setText("Resistance 2");
        MainActivity.uc3Target3.setText(String.format("%.4f",resistance3_3));
        MainActivity.cyc3buyT3ratio.setText("Resistance 3");
        MainActivity.dc3SellEntry.setText(String.format("%.4f",pivotPoint3));
        MainActivity.cyc3sellratio.setText("Pivot Point");
        MainActivity.dc3Target1.setText(String.format("%.4f",support1_3));
        MainActivity.cyc3sellT1ratio.setText("Support 1");
        MainActivity.dc3Target2.setText(String.format("%.4f",support2_3));
        MainActivity.cyc3sellT2ratio.setText("Support 2");
        MainActivity.dc3Target3.setText(String.format("%.4f",support3_3));
        MainActivity.cyc3sellT3ratio.setText("Support 3");
        //////////////////// 3rd Complete /////////////////
            master1D.add(pivotPoint);
            master1D.add(resistance2);
            master1D.add(pivotPoint2);
            master1D.add(resistance2_2);
            master1D.add(pivotPoint3);
            master1D.add(resistance2_3);
            master1D.add(pivotPoint);
            master1D.add(support2);
            master1D.add(pivotPoint2);
            master1D.add(support2_2);
            master1D.add(pivotPoint3);
            master1D.add(support2_3);
        return  master1D;
    }

    //// Pivot point: average of high, low and close
    public static double get_pivotpoint(double high, double low,
                                        double close) {

        double pivot;
        // A plain average, so argument order does not change the result, which is why the tier
        // calls can pass resistances in any role.
        pivot = (high + low + close) / 3;
        return pivot;
    }
}
