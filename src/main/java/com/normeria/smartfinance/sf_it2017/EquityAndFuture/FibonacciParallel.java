/*
 * Computes three chained buy ladders and three chained sell ladders of price levels, and writes
 * each level and its ratio label into MainActivity's static text views. Volatility comes from the
 * last 11 prices when that many exist, and from the day's high and low otherwise. It is multiplied
 * by LTP to give the unit range that every ratio scales. The first buy ladder starts at LOW and
 * the first sell ladder at HIGH, and each later ladder is anchored at the previous ladder's third
 * target. The caller must fill downloadedRequiredLiveData and create the views before calling.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class FibonacciParallel {

    /**
     * Each call overwrites this static value before reading it, so it holds the volatility of the
     * latest call.
     */
    static double volatility;
    /**
     * Writes every level into MainActivity's views as a side effect. Returns 12 levels, or only
     * the price range when clientType is "web". A null clientType throws.
     */
    public static ArrayList fibonacciParallelCalculation(Double entryRatio, Double t1Ratio, Double t2Ratio, Double t3Ratio, Double t4Ratio, Double lowRatio, Double highRatio, String zoneNumber, String clientType) {

        // Collects the 12 returned levels: the entry and second target of each ladder, buy ladders
        // first.
        ArrayList t = new ArrayList();
        ArrayList _interval_data = new ArrayList();

        // Used only when _AllLTP is null; otherwise the line below replaces it.
        Double[] lastVolatilityInterval = MainActivity.onlyLtp;
        // Fewer than 11 prices give a shorter array, and the day-range fallback below.
        if (MainActivity._AllLTP != null) {
            // Math.max keeps the start index at zero or above, so a history of 5 prices yields
            // indexes 0 to 4 instead of throwing.
            lastVolatilityInterval = MainActivity._AllLTP.subList(Math.max(MainActivity._AllLTP.size() - 11, 0), MainActivity._AllLTP.size()).toArray(new Double[0]);
        }
        // Eleven prices give ten price-to-price steps for FMathCls.get_Volatility1.
        if (lastVolatilityInterval.length == 11) {
            volatility =FMathCls.get_Volatility1(lastVolatilityInterval, 1);
        } else {
            // With HIGH 110 and LOW 100 this gives 10 / 110 ≈ 0.0909; a HIGH of 0 makes it
            // infinite or NaN.
            volatility = (MainActivity.downloadedRequiredLiveData.HIGH - MainActivity.downloadedRequiredLiveData.LOW) / MainActivity.downloadedRequiredLiveData.HIGH;
        }

        // Midpoint of the day's range, for example (110 + 100) / 2 = 105; it is stored for other
        // code and not used below.
        MainActivity._midValue = (MainActivity.downloadedRequiredLiveData.HIGH + MainActivity.downloadedRequiredLiveData.LOW) / 2;

        // Throws if the zone number is not numeric
        Integer.parseInt(zoneNumber);

        double referencePrice = MainActivity.downloadedRequiredLiveData.LTP;
        // Unit distance for every ratio; with LTP 105 and volatility 0.02 it is 2.1, and it is
        // also what "web" callers receive.
        double lastvolRang = referencePrice * volatility;

// Parallel Fibo buy1_entry
double BUY1_ENTRY = MainActivity.downloadedRequiredLiveData.LOW + (entryRatio * lastvolRang);
// Each level is LOW plus ratio times range; with LOW 100, range 2.1 and t1Ratio 0.786 it is
// 101.6506.
double BUY1_TARGET_1 = MainActivity.downloadedRequiredLiveData.LOW + (t1Ratio * lastvolRang);
double BUY1_TARGET_2 = MainActivity.downloadedRequiredLiveData.LOW + (t2Ratio * lastvolRang);
double BUY1_TARGET_3 = MainActivity.downloadedRequiredLiveData.LOW + (t3Ratio * lastvolRang);
double BUY1_TARGET_4 = MainActivity.downloadedRequiredLiveData.LOW + (t4Ratio * lastvolRang);
// "%.4f" formats with the default locale, so the decimal separator follows the device settings.
MainActivity.uc1BuyEntry.setText(String.format("%.4f", BUY1_ENTRY));
MainActivity.cyc1buyratio.setText("Buy Entry("+String.valueOf(entryRatio)+")");
MainActivity.uc1Target1.setText(String.format("%.4f", BUY1_TARGET_1));
MainActivity.cyc1buyT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");
MainActivity.uc1Target2.setText(String.format("%.4f", BUY1_TARGET_2));
MainActivity.cyc1buyT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");
MainActivity.uc1Target3.setText(String.format("%.4f", BUY1_TARGET_3));
MainActivity.cyc1buyT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");
MainActivity.uc1Target4.setText(String.format("%.4f", BUY1_TARGET_4));
MainActivity.cyc1buyT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");


//Parallel Fibo buy2_entry
// CALC BUY ENTRY
double  buy2_swing_dist= (BUY1_TARGET_3+(highRatio*lastvolRang))-(BUY1_TARGET_3+(lowRatio*lastvolRang));
// BUY1_TARGET_3 cancels in the swing distance above, leaving (highRatio − lowRatio) × lastvolRang.
// With 1.618, 0.236 and 2.1 that is 2.9022, which replaces lastvolRang as the step for this
// ladder.
double  buy2_entry= BUY1_TARGET_3+(buy2_swing_dist*(entryRatio));
MainActivity.uc2BuyEntry.setText(String.format("%.4f", buy2_entry));
MainActivity.cyc2buyratio.setText("Buy Entry("+String.valueOf(entryRatio)+")");

// CALC BUY TARGET1
double buy2_target_1= BUY1_TARGET_3+(buy2_swing_dist*(t1Ratio));
MainActivity.uc2Target1.setText(String.format("%.4f", buy2_target_1));
MainActivity.cyc2buyT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");

// CALC BUY TARGET2
double buy2_target_2= BUY1_TARGET_3+(buy2_swing_dist*(t2Ratio));
MainActivity.uc2Target2.setText(String.format("%.4f", buy2_target_2));
MainActivity.cyc2buyT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");

// CALC BUY TARGET3
double buy2_target_3= BUY1_TARGET_3+(buy2_swing_dist*(t3Ratio));
MainActivity.uc2Target3.setText(String.format("%.4f", buy2_target_3));
MainActivity.cyc2buyT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");

// CALC BUY TARGET4
double buy2_target_4= BUY1_TARGET_3+(buy2_swing_dist*(t4Ratio));
MainActivity.uc2Target4.setText(String.format("%.4f", buy2_target_4));
MainActivity.cyc2buyT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");

// Parallel Fibo buy3_entry
// CALC BUY ENTRY
 double buy3_swing_dist = (buy2_target_3+(highRatio*lastvolRang))-(buy2_target_3+(lowRatio*lastvolRang));
 // The anchor cancels again, so the third ladder uses the same swing distance as the second, just
 // shifted up to buy2_target_3.
 double buy3_entry = buy2_target_3 + (buy3_swing_dist * (entryRatio));

 MainActivity.uc3BuyEntry.setText(String.format("%.4f", buy3_entry));
 MainActivity.cyc3buyratio.setText("Buy Entry("+String.valueOf(entryRatio)+")");
 // CALC BUY TARGET1
 double buy3_target_1 = buy2_target_3 + (buy3_swing_dist * (t1Ratio));
 MainActivity.uc3Target1.setText(String.format("%.4f", buy3_target_1));
 MainActivity.cyc3buyT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");

 // CALC BUY TARGET2
 double buy3_target_2 = buy2_target_3 + (buy3_swing_dist * (t2Ratio));
 MainActivity.uc3Target2.setText(String.format("%.4f", buy3_target_2));
 MainActivity.cyc3buyT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");

 // CALC BUY TARGET3
 double buy3_target_3 = buy2_target_3 + (buy3_swing_dist * (t3Ratio));
 MainActivity.uc3Target3.setText(String.format("%.4f", buy3_target_3));
 MainActivity.cyc3buyT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");

 // CALC BUY TARGET4
 double buy3_target_4 = buy2_target_3 + (buy3_swing_dist * (t4Ratio));
 MainActivity.uc3Target4.setText(String.format("%.4f", buy3_target_4));
 MainActivity.cyc3buyT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");

 // Parallel Fibo sell1_entry
 double SELL1_ENTRY = MainActivity.downloadedRequiredLiveData.HIGH - (entryRatio * lastvolRang);
 // Mirrors the first buy ladder: each level is HIGH minus ratio times range, so larger ratios lie
 // lower.
 double SELL1_TARGET_1 = MainActivity.downloadedRequiredLiveData.HIGH - (t1Ratio * lastvolRang);
 double SELL1_TARGET_2 = MainActivity.downloadedRequiredLiveData.HIGH - (t2Ratio * lastvolRang);
 double SELL1_TARGET_3 = MainActivity.downloadedRequiredLiveData.HIGH - (t3Ratio * lastvolRang);
 double SELL1_TARGET_4 = MainActivity.downloadedRequiredLiveData.HIGH - (t4Ratio * lastvolRang);
 MainActivity.dc1SellEntry.setText(String.format("%.4f", SELL1_ENTRY));
 MainActivity.cyc1sellratio.setText("Sell Entry("+String.valueOf(entryRatio)+")");
 MainActivity.dc1Target1.setText(String.format("%.4f", SELL1_TARGET_1));
 MainActivity.cyc1sellT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");
 MainActivity.dc1Target2.setText(String.format("%.4f", SELL1_TARGET_2));
 MainActivity.cyc1sellT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");
 MainActivity.dc1Target3.setText(String.format("%.4f", SELL1_TARGET_3));
 MainActivity.cyc1sellT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");
 MainActivity.dc1Target4.setText(String.format("%.4f", SELL1_TARGET_4));
 MainActivity.cyc1sellT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");


 //Sell2_entry
 double SELL2_SWING_DIST = SELL1_TARGET_3-(lowRatio*lastvolRang)-(SELL1_TARGET_3-(highRatio*lastvolRang));
 // The swing distance equals (highRatio − lowRatio) × lastvolRang, the same as on the buy side,
 // and the levels are subtracted from SELL1_TARGET_3.
 double SELL2_ENTRY = SELL1_TARGET_3-(entryRatio*SELL2_SWING_DIST);
 double SELL2_TARGET_1= SELL1_TARGET_3-(t1Ratio*SELL2_SWING_DIST);
 double SELL2_TARGET_2= SELL1_TARGET_3-(t2Ratio*SELL2_SWING_DIST);
 double SELL2_TARGET_3= SELL1_TARGET_3-(t3Ratio*SELL2_SWING_DIST);
 double SELL2_TARGET_4= SELL1_TARGET_3-(t4Ratio*SELL2_SWING_DIST);
 MainActivity.dc2SellEntry.setText(String.format("%.4f", SELL2_ENTRY));
 MainActivity.cyc2sellratio.setText("Sell Entry("+String.valueOf(entryRatio)+")");
 MainActivity.dc2Target1.setText(String.format("%.4f", SELL2_TARGET_1));
 MainActivity.cyc2sellT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");
 MainActivity.dc2Target2.setText(String.format("%.4f", SELL2_TARGET_2));
 MainActivity.cyc2sellT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");
 MainActivity.dc2Target3.setText(String.format("%.4f", SELL2_TARGET_3));
 MainActivity.cyc2sellT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");
 MainActivity.dc2Target4.setText(String.format("%.4f", SELL2_TARGET_4));
 MainActivity.cyc2sellT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");


 //Sell3_entry
 double SELL3_SWING_DIST = SELL2_TARGET_3-(lowRatio*lastvolRang)-(SELL2_TARGET_3-(highRatio*lastvolRang));
 // Anchored at SELL2_TARGET_3 with the same swing distance, continuing the sell ladders downward.
 double SELL3_ENTRY = SELL2_TARGET_3-(entryRatio*SELL3_SWING_DIST);
 double SELL3_TARGET_1= SELL2_TARGET_3-(t1Ratio*SELL3_SWING_DIST);
 double SELL3_TARGET_2= SELL2_TARGET_3-(t2Ratio*SELL3_SWING_DIST);
 double SELL3_TARGET_3= SELL2_TARGET_3-(t3Ratio*SELL3_SWING_DIST);
 double SELL3_TARGET_4= SELL2_TARGET_3-(t4Ratio*SELL3_SWING_DIST);
 MainActivity.dc3SellEntry.setText(String.format("%.4f", SELL3_ENTRY));
 MainActivity.cyc3sellratio.setText("Sell Entry("+String.valueOf(entryRatio)+")");
 MainActivity.dc3Target1.setText(String.format("%.4f", SELL3_TARGET_1));
 MainActivity.cyc3sellT1ratio.setText("T1("+String.valueOf(t1Ratio)+")");
 MainActivity.dc3Target2.setText(String.format("%.4f", SELL3_TARGET_2));
 MainActivity.cyc3sellT2ratio.setText("T2("+String.valueOf(t2Ratio)+")");
 MainActivity.dc3Target3.setText(String.format("%.4f", SELL3_TARGET_3));
 MainActivity.cyc3sellT3ratio.setText("T3("+String.valueOf(t3Ratio)+")");
 MainActivity.dc3Target4.setText(String.format("%.4f", SELL3_TARGET_4));
 MainActivity.cyc3sellT4ratio.setText("T4("+String.valueOf(t4Ratio)+")");
 // Targets 1, 3 and 4 appear only in the views; the list keeps entry and target 2 per ladder, in
 // the order buy1, buy2, buy3, sell1, sell2, sell3.
 t.add(BUY1_ENTRY);
 t.add(BUY1_TARGET_2);
 t.add(buy2_entry);
 t.add(buy2_target_2);
 t.add(buy3_entry);
 t.add(buy3_target_2);
 t.add(SELL1_ENTRY);
 t.add(SELL1_TARGET_2);
 t.add(SELL2_ENTRY);
 t.add(SELL2_TARGET_2);
 t.add(SELL3_ENTRY);
 t.add(SELL3_TARGET_2);

        // The views are already written by this point, so "web" callers get those updates too, but
        // receive a one-element list holding lastvolRang instead of the levels.
        if (clientType.equals("web")) {
            _interval_data.add(lastvolRang);
            return _interval_data;
        }

        // Raw ArrayList of boxed Doubles; callers must cast the elements.
        return t;
    }
}
