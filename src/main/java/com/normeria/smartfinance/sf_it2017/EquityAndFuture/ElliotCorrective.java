/*
 * Builds three upward and three downward chains of Wave A, Wave B, Wave C and Wave C expansion
 * levels from HIGH and LOW in MainActivity.downloadedRequiredLiveData. It shows them in
 * MainActivity views and returns twelve of them. Every step is a multiple of correctionRange, and
 * Wave C and its expansion are both measured from Wave B. In each cycle the entry and target views
 * show the start and the previous wave, while the impulse views, made visible here, show each
 * newly computed wave. Cycles 2 and 3 start from the previous cycle's Wave C expansion, so the
 * statements must run in order.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.view.View;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class ElliotCorrective {

    /**
     * Must run after the live HIGH and LOW are set and the static MainActivity views exist,
     * because every line reads or writes them directly.
     */
    public static ArrayList elliotCorrectiveCalculation() {
        ArrayList calArrList = new ArrayList<>();
        //UP cycle 1
        final Double correctionRange = get_Diff2Number(MainActivity.downloadedRequiredLiveData.HIGH , MainActivity.downloadedRequiredLiveData.LOW) * 0.618;
        // correctionRange is 0.618 of HIGH minus LOW, and every later step is a multiple of it. With HIGH
        // 110 and LOW 100, correctionRange is 6.18, uc1SB is 106.18 and each Wave B step is 3.81924.
        final Double uc1SB = MainActivity.downloadedRequiredLiveData.LOW + correctionRange;
        // The up side is anchored at LOW itself, and the entry view shows this start instead of
        // Wave A.
        final Double uc1Sell = MainActivity.downloadedRequiredLiveData.LOW;
        MainActivity.uc1BuyEntry.setText(String.format("%.4f", uc1Sell));

        // The impulse views are switched to VISIBLE on every call, and nothing in this method
        // hides them again.
        MainActivity.upCyc1ImpulseBuy.setVisibility(View.VISIBLE);
        MainActivity.upCyc1ImpulseBuy.setText(String.format("%.4f", uc1SB));
        MainActivity.cyc1buyratio.setText("Wave A");

        // Wave B pulls back 0.618 of correctionRange. In the example this is 106.18 − 3.81924 =
        // 102.36076, while the Target1 view shows Wave A.
        final Double uc1T1 = uc1SB - (correctionRange * 0.618);
        MainActivity.uc1Target1.setText(String.format("%.4f", uc1SB));
        MainActivity.upCyc1ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.upCyc1ImpulseT1.setText(String.format("%.4f", uc1T1));
        MainActivity.cyc1buyT1ratio.setText("Wave B");

        // Wave C adds 1.236 Wave B steps to Wave B: 102.36076 + 4.72058 = 107.08134. The Target2
        // view shows Wave B.
        final Double uc1T2 = uc1T1 + ((correctionRange * 0.618) * 1.236);
        MainActivity.uc1Target2.setText(String.format("%.4f", uc1T1));
        MainActivity.upCyc1ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.upCyc1ImpulseT2.setText(String.format("%.4f", uc1T2));
        MainActivity.cyc1buyT2ratio.setText("Wave C");

        // Also measured from Wave B rather than from Wave C, using 1.618 steps: 102.36076 +
        // 6.17953.
        final Double uc1T3 = uc1T1 + ((correctionRange * 0.618) * 1.618);
        MainActivity.upCyc1ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.upCyc1ImpulseT3.setText(String.format("%.4f", uc1T3));
        MainActivity.cyc1buyT3ratio.setText("Wave C Exp");

        //cycle 2

        final Double uc2SB = uc1T3 + correctionRange;
        // Cycle 2 starts at cycle 1's Wave C expansion, and its Wave A rises a full correctionRange. In the
        // example uc2SB is 108.54029 + 6.18 = 114.72029.
        MainActivity.uc2BuyEntry.setText(String.format("%.4f", uc1T3));
        // The cycle 2 entry view shows cycle 1's Wave C expansion, which is the point the new
        // cycle starts from.
        MainActivity.upCyc2ImpulseBuy.setVisibility(View.VISIBLE);
        MainActivity.upCyc2ImpulseBuy.setText(String.format("%.4f", uc2SB));
        MainActivity.cyc2buyratio.setText("Wave A");

        // In the example Wave B of cycle 2 is 114.72029 − 3.81924 = 110.90105.
        final Double uc2T1 = uc2SB - (correctionRange * 0.618);
        MainActivity.uc2Target1.setText(String.format("%.4f", uc2SB));
        MainActivity.upCyc2ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.upCyc2ImpulseT1.setText(String.format("%.4f", uc2T1));
        MainActivity.cyc2buyT1ratio.setText("Wave B");

        final Double uc2T2 = uc2T1 + ((correctionRange * 0.618) * 1.236);
        MainActivity.uc2Target2.setText(String.format("%.4f", uc2T1));
        MainActivity.upCyc2ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.upCyc2ImpulseT2.setText(String.format("%.4f", uc2T2));
        MainActivity.cyc2buyT2ratio.setText("Wave C");

        // In the example this is 110.90105 + 6.17953 = 117.08058, which becomes cycle 3's starting
        // point.
        final Double uc2T3 = uc2T1 + ((correctionRange * 0.618) * 1.618);
        MainActivity.upCyc2ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.upCyc2ImpulseT3.setText(String.format("%.4f", uc2T3));
        MainActivity.cyc2buyT3ratio.setText("Wave C Exp");

        // Cycle 3 repeats the same pattern: 117.08058 + 6.18 = 123.26058, then Wave B 119.44134
        // and Wave C expansion 125.62087.
        final Double uc3SB = uc2T3 + correctionRange;
        MainActivity.uc3BuyEntry.setText(String.format("%.4f", uc2T3));
        MainActivity.upCyc3ImpulseBuy.setVisibility(View.VISIBLE);
        MainActivity.upCyc3ImpulseBuy.setText(String.format("%.4f", uc3SB));
        MainActivity.cyc3buyratio.setText("Wave A");

        final Double uc3T1 =  uc3SB - (correctionRange * 0.618);
        MainActivity.uc3Target1.setText(String.format("%.4f", uc3SB));
        MainActivity.upCyc3ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.upCyc3ImpulseT1.setText(String.format("%.4f", uc3T1));
        MainActivity.cyc3buyT1ratio.setText("Wave B");

        final Double uc3T2 = uc3T1 + ((correctionRange * 0.618) * 1.236);
        MainActivity.uc3Target2.setText(String.format("%.4f", uc3T1));
        MainActivity.upCyc3ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.upCyc3ImpulseT2.setText(String.format("%.4f", uc3T2));
        MainActivity.cyc3buyT2ratio.setText("Wave C");

        final Double uc3T3 = uc3T1 + ((correctionRange * 0.618) * 1.618);
        MainActivity.upCyc3ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.upCyc3ImpulseT3.setText(String.format("%.4f", uc3T3));
        MainActivity.cyc3buyT3ratio.setText("Wave C Exp ");


        // The down side mirrors the up side from HIGH. Wave A subtracts correctionRange, Wave B adds the
        // 0.618 step back, and Wave C subtracts. In the example this gives 103.82, 107.63924,
        // 102.91866 and 101.45971.
        final Double dc1SS = MainActivity.downloadedRequiredLiveData.HIGH - correctionRange;
        final Double dc1Buy = MainActivity.downloadedRequiredLiveData.HIGH;
        // The entry view shows HIGH as the down side's starting point, while Wave A goes to the
        // impulse view.
        MainActivity.dc1SellEntry.setText(String.format("%.4f", dc1Buy));
        MainActivity.downCyc1ImpulseSell.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseSell.setText(String.format("%.4f", dc1SS));
        MainActivity.cyc1sellratio.setText("Wave A");

        final Double dc1T1 = dc1SS + (correctionRange * 0.618);
        MainActivity.dc1Target1.setText(String.format("%.4f", dc1SS));
        MainActivity.downCyc1ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseT1.setText(String.format("%.4f", dc1T1));
        MainActivity.cyc1sellT1ratio.setText("Wave B");

        final Double dc1T2 = dc1T1 - ((correctionRange * 0.618) * 1.236);
        MainActivity.dc1Target2.setText(String.format("%.4f", dc1T1));
        MainActivity.downCyc1ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseT2.setText(String.format("%.4f", dc1T2));
        MainActivity.cyc1sellT2ratio.setText("Wave C");

        final Double dc1T3 = dc1T1 - ((correctionRange * 0.618) * 1.618);
        MainActivity.downCyc1ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseT3.setText(String.format("%.4f", dc1T3));
        MainActivity.cyc1sellT3ratio.setText("Wave C Exp");

        //down cycle 2

        final Double dc2SS = dc1T3 - correctionRange;
        // Down cycle 2 starts from cycle 1's Wave C expansion. In the example its Wave A is
        // 101.45971 − 6.18 = 95.27971.
        MainActivity.dc2SellEntry.setText(String.format("%.4f", dc1T3));
        MainActivity.downCyc2ImpulseSell.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseSell.setText(String.format("%.4f", dc2SS));
        MainActivity.cyc2sellratio.setText("Wave A");

        // Wave B bounces up by one 0.618 step, which is 99.09895 in the example.
        final Double dc2T1 =  dc2SS + (correctionRange * 0.618);
        MainActivity.dc2Target1.setText(String.format("%.4f", dc2SS));
        MainActivity.downCyc2ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT1.setText(String.format("%.4f", dc2T1));
        MainActivity.cyc2sellT1ratio.setText("Wave B");

        final Double dc2T2 = dc2T1 - ((correctionRange * 0.618) * 1.236);
        MainActivity.dc2Target2.setText(String.format("%.4f",dc2T1));
        MainActivity.downCyc2ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT2.setText(String.format("%.4f", dc2T2));
        MainActivity.cyc2sellT2ratio.setText("Wave C");

        // The expansion is measured from Wave B: 99.09895 − 6.17953 = 92.91942, the base for down
        // cycle 3.
        final Double dc2T3 = dc2T1 - ((correctionRange * 0.618) * 1.618);
        MainActivity.downCyc2ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT3.setText(String.format("%.4f", dc2T3));
        MainActivity.cyc2sellT3ratio.setText("Wave C Exp");

        // In the example cycle 3's Wave A is 86.73942, its Wave B is 90.55866 and its Wave C
        // expansion is 84.37913.
        final Double dc3SS = dc2T3 - correctionRange;
        MainActivity.dc3SellEntry.setText(String.format("%.4f", dc2T3));
        MainActivity.downCyc3ImpulseSell.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseSell.setText(String.format("%.4f", dc3SS));
        MainActivity.cyc3sellratio.setText("Wave A");

        final Double dc3T1 = dc3SS + (correctionRange * 0.618);
        MainActivity.dc3Target1.setText(String.format("%.4f", dc3SS));
        MainActivity.downCyc3ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT1.setText(String.format("%.4f", dc3T1));
        MainActivity.cyc3sellT1ratio.setText("Wave B");

        final Double dc3T2 =  dc3T1 - ((correctionRange * 0.618) * 1.236);
        MainActivity.dc3Target2.setText(String.format("%.4f", dc3T1));
        MainActivity.downCyc3ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT2.setText(String.format("%.4f", dc3T2));
        MainActivity.cyc3sellT2ratio.setText("Wave C");

        final Double dc3T3 = dc3T1 - ((correctionRange * 0.618) * 1.618);
        MainActivity.downCyc3ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT3.setText(String.format("%.4f", dc3T3));
        MainActivity.cyc3sellT3ratio.setText("Wave C Exp");

        // Sending all value to list
        calArrList.add(uc1Sell);
        // The list order is LOW, uc1T1, uc2SB, uc2T1, uc2T3 and uc3T1, followed by HIGH, dc1T1,
        // dc1T3, dc2T1, dc2T3 and dc3T1. The mix of waves per cycle is uneven, so callers must
        // index by this exact order.
        calArrList.add(uc1T1);
        calArrList.add(uc2SB);

        calArrList.add(uc2T1);
        calArrList.add(uc2T3);
        calArrList.add(uc3T1);

        // The down half mirrors the up half's positions, starting with HIGH where the up half
        // starts with LOW.
        calArrList.add(dc1Buy);
        calArrList.add(dc1T1);
        calArrList.add(dc1T3);

        calArrList.add(dc2T1);
        calArrList.add(dc2T3);
        calArrList.add(dc3T1);


        return calArrList;
    }

    /**
     * Returns Value1 minus Value2, and a null argument fails on unboxing. If LOW exceeds HIGH the
     * result is negative, which reverses the direction of every wave step built from
     * correctionRange.
     */
    static Double get_Diff2Number(Double Value1, Double Value2) {
        return Value1 - Value2;
    }
}
