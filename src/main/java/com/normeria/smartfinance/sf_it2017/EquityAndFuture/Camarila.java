/*
 * Computes three upward and three downward ladders of price levels from HIGH, LOW and
 * PreviousClose in MainActivity.downloadedRequiredLiveData. Each level is written to a
 * MainActivity text view with four decimals and labelled H1–H4 or L1–L4, and twelve of the levels
 * are returned. Every level is a base plus or minus (HIGH − LOW) × 1.1 / divider, and dividers 12,
 * 6, 4 and 2 give the first through fourth level. Cycle 1 uses PreviousClose as its base. Cycles 2
 * and 3 use the previous cycle's fourth level as their base, so the cycles must run in order, and
 * the live data and static views must be set before the call.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class Camarila {

    /**
     * Returns a raw list of 12 Doubles: H1 and H3 of up cycles 1–3, followed by L1 and L3 of down
     * cycles 1–3. H2 and H4 are shown on screen only.
     */
    public static ArrayList camarilaCalculation() {

        ArrayList calArrList = new ArrayList<>();

        final Double uc1SB;
        // Worked example: with HIGH 110, LOW 100 and PreviousClose 105 the range is 10. H1 = 105 +
        // 10 × 1.1 / 12 = 105.91667, H2 = 106.83333, H3 = 107.75 and H4 = 110.5.
        uc1SB = get_CamarilaHighLevels(12);
        MainActivity.uc1BuyEntry.setText(String.format("%.4f", uc1SB));
        MainActivity.cyc1buyratio.setText("H1");

        Double uc1T1;
        uc1T1 = get_CamarilaHighLevels(6);
        MainActivity.uc1Target1.setText(String.format("%.4f", uc1T1));
        MainActivity.cyc1buyT1ratio.setText("H2");

        final Double uc1T2;
        uc1T2 = get_CamarilaHighLevels(4);
        MainActivity.uc1Target2.setText(String.format("%.4f", uc1T2));
        MainActivity.cyc1buyT2ratio.setText("H3");

        Double uc1T3;
        uc1T3= get_CamarilaHighLevels(2);
        MainActivity.uc1Target3.setText(String.format("%.4f", uc1T3));
        MainActivity.cyc1buyT3ratio.setText("H4");

        //Cycle 2Number

        Double uc2SB;
        // Cycle 2 starts from cycle 1's H4 instead of PreviousClose. In the example the base is
        // 110.5, so H1 = 111.41667 and H4 = 116.
        uc2SB = get_CamarilaHighLevels(uc1T3,12);
        MainActivity.uc2BuyEntry.setText(String.format("%.4f", uc2SB));
        MainActivity.cyc2buyratio.setText("H1");

        Double uc2T1;
        uc2T1 = get_CamarilaHighLevels(uc1T3,6);
        MainActivity.uc2Target1.setText(String.format("%.4f", uc2T1));
        MainActivity.cyc2buyT1ratio.setText("H2");

        Double uc2T2;
        uc2T2= get_CamarilaHighLevels(uc1T3,4);
        MainActivity.uc2Target2.setText(String.format("%.4f", uc2T2));
        MainActivity.cyc2buyT2ratio.setText("H3");

        Double uc2T3;
        uc2T3 = get_CamarilaHighLevels(uc1T3,2);
        MainActivity.uc2Target3.setText(String.format("%.4f", uc2T3));
        MainActivity.cyc2buyT3ratio.setText("H4");

        //Cycle 3Number

        Double uc3SB;
        // Cycle 3 chains again from cycle 2's H4. In the example the base is 116, giving H4 =
        // 121.5.
        uc3SB = get_CamarilaHighLevels(uc2T3,12);
        MainActivity.uc3BuyEntry.setText(String.format("%.4f", uc3SB));
        MainActivity.cyc3buyratio.setText("H1");

        Double uc3T1;
        uc3T1 = get_CamarilaHighLevels(uc2T3,6);
        MainActivity.uc3Target1.setText(String.format("%.4f", uc3T1));
        MainActivity.cyc3buyT1ratio.setText("H2");

        Double uc3T2;
        uc3T2= get_CamarilaHighLevels(uc2T3,4);
        MainActivity.uc3Target2.setText(String.format("%.4f", uc3T2));
        MainActivity.cyc3buyT2ratio.setText("H3");

        Double uc3T3;
        uc3T3 = get_CamarilaHighLevels(uc2T3,2);
        MainActivity.uc3Target3.setText(String.format("%.4f", uc3T3));
        MainActivity.cyc3buyT3ratio.setText("H4");

        //Down Cycle 1 L1-L4

        Double dc1SB;
        // The low ladder subtracts the same offsets. In the example L1 = 105 − 0.91667 = 104.08333
        // and L4 = 99.5.
        dc1SB = get_CamarilaLowLevels(12);
        MainActivity.dc1SellEntry.setText(String.format("%.4f", dc1SB));
        MainActivity.cyc1sellratio.setText("L1");

        Double dc1T1;
        dc1T1 = get_CamarilaLowLevels(6);
        MainActivity.dc1Target1.setText(String.format("%.4f", dc1T1));
        MainActivity.cyc1sellT1ratio.setText("L2");

        final Double dc1T2;
        dc1T2 = get_CamarilaLowLevels(4);
        MainActivity.dc1Target2.setText(String.format("%.4f", dc1T2));
        MainActivity.cyc1sellT2ratio.setText("L3");

        Double dc1T3;

        dc1T3 = get_CamarilaLowLevels(2);
        MainActivity.dc1Target3.setText(String.format("%.4f", dc1T3));
        MainActivity.cyc1sellT3ratio.setText("L4");

        //Down Cycle 2 L1-L4

        Double dc2SB;
        // Down cycle 2 starts from cycle 1's L4, 99.5 in the example, so its L4 is 94. Cycle 3
        // then starts from 94.
        dc2SB = get_CamarilaLowLevels(dc1T3,12);
        MainActivity.dc2SellEntry.setText(String.format("%.4f", dc2SB));
        MainActivity.cyc2sellratio.setText("L1");

        Double dc2T1;
        dc2T1 = get_CamarilaLowLevels(dc1T3,6);
        MainActivity.dc2Target1.setText(String.format("%.4f", dc2T1));
        MainActivity.cyc2sellT1ratio.setText("L2");

        Double dc2T2;
        dc2T2 = get_CamarilaLowLevels(dc1T3,4);
        MainActivity.dc2Target2.setText(String.format("%.4f", dc2T2));
        MainActivity.cyc2sellT2ratio.setText("L3");

        Double dc2T3;
        dc2T3 = get_CamarilaLowLevels(dc1T3,2);
        MainActivity.dc2Target3.setText(String.format("%.4f",  dc2T3));
        MainActivity.cyc2sellT3ratio.setText("L4");

        //Down Cycle 3 L1-L4

        Double dc3SB;
        dc3SB = get_CamarilaLowLevels(dc2T3,12);
        MainActivity.dc3SellEntry.setText(String.format("%.4f",  dc3SB));
        MainActivity.cyc3sellratio.setText("L1");

        Double dc3T1;
        dc3T1 = get_CamarilaLowLevels(dc2T3,6);
        MainActivity.dc3Target1.setText(String.format("%.4f",  dc3T1));
        MainActivity.cyc3sellT1ratio.setText("L2");

        Double dc3T2;
        dc3T2 = get_CamarilaLowLevels(dc2T3,4);
        MainActivity.dc3Target2.setText(String.format("%.4f",  dc3T2));
        MainActivity.cyc3sellT2ratio.setText("L3");

        final Double dc3T3;
        dc3T3 = get_CamarilaLowLevels(dc2T3,2);
        MainActivity.dc3Target3.setText(String.format("%.4f", dc3T3));
        MainActivity.cyc3sellT3ratio.setText("L4");

        // Sending all value to list
        calArrList.add(uc1SB);
        // Only the first and third level of each cycle are added, in up-then-down cycle order, and
        // callers index the list by this order.
        calArrList.add(uc1T2);
        calArrList.add(uc2SB);
        calArrList.add(uc2T2);
        calArrList.add(uc3SB);
        calArrList.add(uc3T2);

        calArrList.add(dc1SB);
        calArrList.add(dc1T2);
        calArrList.add(dc2SB);
        calArrList.add(dc2T2);
        calArrList.add(dc3SB);
        calArrList.add(dc3T2);
        return calArrList;
    }

    // Level = previous close + range * 1.1 / divider
    public static double get_CamarilaHighLevels(int divider) {
        // The live data is read on every call, so the levels follow whatever values are current at
        // the time. 1.1 / divider is floating-point division, so a divider of 0 would give an
        // infinite offset rather than an exception.
        final double H = MainActivity.downloadedRequiredLiveData.HIGH;
        final double L = MainActivity.downloadedRequiredLiveData.LOW;
        final double PreviousClose = MainActivity.downloadedRequiredLiveData.PreviousClose;
        return PreviousClose + ((H - L) * (1.1 / divider));
    }

    /**
     * The base is passed in rather than taken from PreviousClose, which lets cycles chain. Value
     * is unboxed, so a null Value throws NullPointerException.
     */
    private static double get_CamarilaHighLevels(Double Value, int divider) {
        final double H = MainActivity.downloadedRequiredLiveData.HIGH;
        final double L = MainActivity.downloadedRequiredLiveData.LOW;
        return Value + ((H - L) * (1.1 / divider));
    }

    /**
     * Mirror of the high version: the same offset is subtracted from PreviousClose instead of
     * added.
     */
    private static double get_CamarilaLowLevels(int divider) {
        final double H = MainActivity.downloadedRequiredLiveData.HIGH;
        final double L = MainActivity.downloadedRequiredLiveData.LOW;
        final double PreviousClose = MainActivity.downloadedRequiredLiveData.PreviousClose;
        return PreviousClose - ((H - L) * (1.1 / divider));
    }

    /**
     * Subtracts the offset from a given base so that the down cycles 2 and 3 can chain from the
     * previous L4.
     */
    private static double get_CamarilaLowLevels(double Value, int divider) {
        final double H = MainActivity.downloadedRequiredLiveData.HIGH;
        final double L = MainActivity.downloadedRequiredLiveData.LOW;
        return Value - ((H - L) * (1.1 / divider));
    }
}
