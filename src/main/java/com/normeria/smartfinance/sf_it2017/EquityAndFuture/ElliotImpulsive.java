/*
 * Projects five-wave price levels from the HIGH and LOW of
 * MainActivity.downloadedRequiredLiveData, writes every level into MainActivity's static text
 * views, and returns twelve key levels. One base step comes from the high-low range, rescaled when
 * the converter argument is above 1. Three up cycles build upward from LOW and three down cycles
 * build downward from HIGH, and each cycle after the first starts at the previous cycle's Wave5
 * Exp level. The live data and all the referenced views must exist before the call, because each
 * step reads or writes those shared statics.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.view.View;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

/**
 * Stateless holder: the calculation keeps everything in locals and the MainActivity statics, so
 * repeated calls just overwrite the same views.
 */
public class ElliotImpulsive {
   /**
    * Parses converttext as an int, derives the base step, then walks six cycles in a fixed order.
    * Up cycle 2 needs up cycle 1's Wave5 Exp and extension, and the same chaining links the later
    * up and down cycles. Results go to the views as they are computed, so the views are already
    * updated when the list is returned. A non-numeric converttext makes Integer.parseInt throw
    * NumberFormatException before any view is touched. This is Android view work, so it must run
    * on the thread that owns those views.
    */
   public static ArrayList elliotImpulsiveCalculation(String converttext) {

       // Raw ArrayList typed as Double. It is filled only at the end, with an entry price and a
       // Wave2 level for each of the six cycles.
       ArrayList CycleValue = new ArrayList<Double>();

        /****** Part 1 Uptrend Cycles 1 to 3 Starts *****/

       /*** Uptrend cycle 1  calculation starts */
       Double up_cycle1_Mid_Value= get_MidValue(MainActivity.downloadedRequiredLiveData.HIGH, MainActivity.downloadedRequiredLiveData.LOW);
       // Base step for converter 1 or below: 38.2% of the high-low range. With HIGH 110 and LOW
       // 100 the range is 10, so the step is 3.82. Every later level is a multiple of this step or
       // of one derived from it.
       Double up_cycle1_highBuy = get_Diff2Number(MainActivity.downloadedRequiredLiveData.HIGH, MainActivity.downloadedRequiredLiveData.LOW) * 0.382;

       // Assigned only inside the converter branch and not read outside it.
       Double up_cycle1_highbuy_clc_extended;

       // Values of 1, 0 or negative skip the branch below and keep the plain 0.382 step.
       int priceconverter = Integer.parseInt(converttext);

       // For converters above 1 the wave unit is scaled from the mid value, the relative range and the converter's square root
       if (priceconverter > 1) {
           // Relative range of the session. With HIGH 110 and LOW 100 this is 10/110 ≈ 0.0909. A
           // HIGH of 0 would give an infinite or NaN ratio under double arithmetic.
           Double pricDiffRate = ((MainActivity.downloadedRequiredLiveData.HIGH - MainActivity.downloadedRequiredLiveData.LOW) / MainActivity.downloadedRequiredLiveData.HIGH);
           // With mid value 105 and converter 4: 105 × 0.0909 × 2 ≈ 19.09.
           up_cycle1_highbuy_clc_extended = (up_cycle1_Mid_Value * pricDiffRate) * Math.sqrt(priceconverter);
           // Replaces the plain step from above. For the converter 4 example the step becomes
           // 19.09 × 0.382 ≈ 7.29.
           up_cycle1_highBuy = up_cycle1_highbuy_clc_extended * 0.382;
       }


       /*** Uptrend cycle 1  Wave 1 calculation */
       //wave1

       Double upCyc1Wave1 = (MainActivity.downloadedRequiredLiveData.LOW + up_cycle1_highBuy);

       //buy
       Double upCyc1BuyPrice = MainActivity.downloadedRequiredLiveData.LOW;
       // The entry price is LOW itself. Every up cycle 1 level sits above it by multiples of the
       // base step.
       MainActivity.uc1BuyEntry.setText(String.format("%.4f", upCyc1BuyPrice));

       // Each cycle's Impulse views are made visible before their text is set, so they show the
       // freshly computed values.
       MainActivity.upCyc1ImpulseBuy.setVisibility(View.VISIBLE);
       // Wave1 = LOW + step. With LOW 100 and step 3.82 this is 103.82.
       MainActivity.upCyc1ImpulseBuy.setText(String.format("%.4f", upCyc1Wave1));
       MainActivity.cyc1buyratio.setText("Wave1");


       /*** Uptrend cycle 1  Wave 2 calculation */

       Double upCyc1_wave2_diff = 0.618 * up_cycle1_highBuy;

       //wave2
       Double upCyc1Wave2 = (upCyc1Wave1 - upCyc1_wave2_diff);
       // Target fields lag one wave behind the Impulse fields: Target1 shows Wave1 while ImpulseT1
       // shows Wave2 (103.82 − 0.618 × 3.82 = 101.45924).
       MainActivity.uc1Target1.setText(String.format("%.4f", upCyc1Wave1));
       MainActivity.upCyc1ImpulseT1.setVisibility(View.VISIBLE);
       MainActivity.upCyc1ImpulseT1.setText(String.format("%.4f", upCyc1Wave2));
       MainActivity.cyc1buyT1ratio.setText("Wave2");

       /*** Uptrend cycle 1  Wave 3 calculation */

       //wave3
       Double upCyc1Extension = up_cycle1_highBuy * 1.272;
       // The extension is 1.272 × step = 4.85904. Wave3 = 101.45924 + 4.85904 = 106.31828.
       Double upCyc1Wave3 = (upCyc1Wave2 + upCyc1Extension);
       MainActivity.uc1Target2.setText(String.format("%.4f", upCyc1Wave2));
       MainActivity.upCyc1ImpulseT2.setVisibility(View.VISIBLE);
       MainActivity.upCyc1ImpulseT2.setText(String.format("%.4f", upCyc1Wave3));
       MainActivity.cyc1buyT2ratio.setText("Wave3");

       /*** Uptrend cycle 1  Wave 4 calculation */

       Double upCyc1_wave4_diff = 0.618 * upCyc1Extension;

       //wave4
       Double upCyc1Wave4 = (upCyc1Wave3 - upCyc1_wave4_diff);

       // Wave4 pulls back by 61.8% of the extension: 106.31828 − 3.00289 ≈ 103.31539.
       MainActivity.uc1Target3.setText(String.format("%.4f", upCyc1Wave3));
       MainActivity.upCyc1ImpulseT3.setVisibility(View.VISIBLE);
       MainActivity.upCyc1ImpulseT3.setText(String.format("%.4f", upCyc1Wave4));
       MainActivity.cyc1buyT3ratio.setText("Wave4");

       /*** Uptrend cycle 1  Wave 5 calculation */

       Double upCyc1_wave5_diff = 1.618 * up_cycle1_highBuy;
       //wave5
       Double upCyc1Wave5 = (upCyc1Wave4 + upCyc1_wave5_diff);

       // Wave5 adds 1.618 × the base step, not the extension: 103.31539 + 6.18076 ≈ 109.49615. It
       // appears only in ImpulseT4, since there is no fifth target field.
       MainActivity.uc1Target4.setText(String.format("%.4f", upCyc1Wave4));
       MainActivity.upCyc1ImpulseT4.setVisibility(View.VISIBLE);
       MainActivity.upCyc1ImpulseT4.setText(String.format("%.4f", upCyc1Wave5));
       MainActivity.cyc1buyT4ratio.setText("Wave5");

       /*** Uptrend cycle 1  Wave 5 Exp calculation */

       Double upCyc1_wave5__exp_diff = 1.618 *  upCyc1Extension;
       //wave5
       double upCyc1Wave5Exp = (upCyc1Wave4 + upCyc1_wave5__exp_diff);

       // Wave5 Exp uses 1.618 × the extension: 103.31539 + 7.86193 ≈ 111.17732. This level is also
       // the next cycle's buy entry, so changing it shifts every later up level.
       MainActivity.upCyc1ImpulseT5.setVisibility(View.VISIBLE);
       MainActivity.upCyc1ImpulseT5.setText(String.format("%.4f", upCyc1Wave5Exp));
       MainActivity.cyc1buyT5ratio.setText("Wave5 Exp");

       /*** Uptrend cycle 2  calculation starts */

       /*** Uptrend cycle 2  Wave 1 calculation */
       //wave1
       Double upCyc2Wave1 = (upCyc1Wave5Exp + upCyc1Extension);

       //buy
       Double upCyc2BuyPrice = upCyc1Wave5Exp;
       // The cycle 2 entry is cycle 1's Wave5 Exp, so the example's up cycle 2 starts at about
       // 111.17732. Its Wave1 adds cycle 1's extension: about 116.03636.
       MainActivity.uc2BuyEntry.setText(String.format("%.4f", upCyc2BuyPrice));

       MainActivity.upCyc2ImpulseBuy.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseBuy.setText(String.format("%.4f", upCyc2Wave1));
       MainActivity.cyc2buyratio.setText("Wave1");


       /*** Uptrend cycle 2  Wave 2 calculation */

       Double upCyc2_wave2_diff = 0.618 * upCyc1Extension;

       //wave2
       Double upCyc2Wave2 = (upCyc2Wave1 - upCyc2_wave2_diff);
       // Cycle 2 retraces by 61.8% of the previous cycle's extension, mirroring how cycle 1
       // retraced by 61.8% of the base step.
       MainActivity.uc2Target1.setText(String.format("%.4f", upCyc2Wave1));
       MainActivity.upCyc2ImpulseT1.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseT1.setText(String.format("%.4f", upCyc2Wave2));
       MainActivity.cyc2buyT1ratio.setText("Wave2");


       /*** Uptrend cycle 2  Wave 3 calculation */

       //wave3
       Double upCyc2Extension = upCyc1Extension * 1.272;
       // Each up cycle's extension is 1.272 times the previous one: 4.85904 × 1.272 ≈ 6.18070.
       // Step sizes grow from cycle to cycle.
       Double upCyc2Wave3 = (upCyc2Wave2 + upCyc2Extension);

       MainActivity.uc2Target2.setText(String.format("%.4f", upCyc2Wave2));
       MainActivity.upCyc2ImpulseT2.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseT2.setText(String.format("%.4f", upCyc2Wave3));
       MainActivity.cyc2buyT2ratio.setText("Wave3");


       /*** Uptrend cycle 2  Wave 4 calculation */

       Double upCyc2_wave4_diff = 0.618 * upCyc2Extension;

       //wave4
       Double upCyc2Wave4 = (upCyc2Wave3 - upCyc2_wave4_diff);
       MainActivity.uc2Target3.setText(String.format("%.4f", upCyc2Wave3));
       MainActivity.upCyc2ImpulseT3.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseT3.setText(String.format("%.4f", upCyc2Wave4));
       MainActivity.cyc2buyT3ratio.setText("Wave4");



       /*** Uptrend cycle 2  Wave 5 calculation */

       Double upCyc2_wave5_diff = 1.618 * upCyc1Extension;

       //wave5
       Double upCyc2Wave5 = (upCyc2Wave4 + upCyc2_wave5_diff);
       // As in cycle 1, the plain Wave5 uses the previous cycle's extension and Wave5 Exp uses
       // this cycle's extension.
       MainActivity.uc2Target4.setText(String.format("%.4f", upCyc2Wave4));
       MainActivity.upCyc2ImpulseT4.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseT4.setText(String.format("%.4f", upCyc2Wave5));
       MainActivity.cyc2buyT4ratio.setText("Wave5");

       /*** Uptrend cycle 2  Wave 5 Exp calculation */

       Double upCyc2_wave5__exp_diff = 1.618 *  upCyc2Extension;
       //wave5
       double upCyc2Wave5Exp = (upCyc2Wave4 + upCyc2_wave5__exp_diff);

       MainActivity.upCyc2ImpulseT5.setVisibility(View.VISIBLE);
       MainActivity.upCyc2ImpulseT5.setText(String.format("%.4f", upCyc2Wave5Exp));
       MainActivity.cyc2buyT5ratio.setText("Wave5 Exp");

       /*** Uptrend cycle 3  calculation starts */

       /*** Uptrend cycle 3  Wave 1 calculation */
       //wave1
       Double upCyc3Wave1 = (upCyc2Wave5Exp + upCyc2Extension);

       //buy
       Double upCyc3BuyPrice = upCyc2Wave5Exp;
       MainActivity.uc3BuyEntry.setText(String.format("%.4f", upCyc3BuyPrice));

       MainActivity.upCyc3ImpulseBuy.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseBuy.setText(String.format("%.4f", upCyc3Wave1));
       MainActivity.cyc3buyratio.setText("Wave1");


       /*** Uptrend cycle 3  Wave 2 calculation */

       Double upCyc3_wave2_diff = 0.618 * upCyc2Extension;

       //wave2
       Double upCyc3Wave2 = (upCyc3Wave1 - upCyc3_wave2_diff);
       MainActivity.uc3Target1.setText(String.format("%.4f", upCyc3Wave1));
       MainActivity.upCyc3ImpulseT1.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseT1.setText(String.format("%.4f", upCyc3Wave2));
       MainActivity.cyc3buyT1ratio.setText("Wave2");


       /*** Uptrend cycle 3  Wave 3 calculation */

       //wave3
       Double upCyc3Extension = upCyc2Extension * 1.272;
       // Cycle 3 extension ≈ 6.18070 × 1.272 ≈ 7.86185. Wave3, Wave4 and Wave5 Exp scale with it.
       Double upCyc3Wave3 = (upCyc3Wave2 + upCyc3Extension);

       MainActivity.uc3Target2.setText(String.format("%.4f", upCyc3Wave2));
       MainActivity.upCyc3ImpulseT2.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseT2.setText(String.format("%.4f", upCyc3Wave3));
       MainActivity.cyc3buyT2ratio.setText("Wave3");


       /*** Uptrend cycle 3  Wave 4 calculation */

       Double upCyc3_wave4_diff = 0.618 * upCyc3Extension;

       //wave4
       Double upCyc3Wave4 = (upCyc3Wave3 - upCyc3_wave4_diff);
       MainActivity.uc3Target3.setText(String.format("%.4f", upCyc3Wave3));
       MainActivity.upCyc3ImpulseT3.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseT3.setText(String.format("%.4f", upCyc3Wave4));
       MainActivity.cyc3buyT3ratio.setText("Wave4");

       /*** Uptrend cycle 3  Wave 5 calculation */

       Double upCyc3_wave5_diff = 1.618 * upCyc2Extension;

       //wave5
       Double upCyc3Wave5 = (upCyc3Wave4 + upCyc3_wave5_diff);
       MainActivity.uc3Target4.setText(String.format("%.4f", upCyc3Wave4));
       MainActivity.upCyc3ImpulseT4.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseT4.setText(String.format("%.4f", upCyc3Wave5));
       MainActivity.cyc3buyT4ratio.setText("Wave5");

       /*** Uptrend cycle 3  Wave 5 Exp calculation */

       Double upCyc3_wave5__exp_diff = 1.618 *  upCyc3Extension;
       //wave5
       double upCyc3Wave5Exp = (upCyc3Wave4 + upCyc3_wave5__exp_diff);

       // Up cycle 3's Wave5 Exp is shown but not returned, and no later cycle chains from it.
       MainActivity.upCyc3ImpulseT5.setVisibility(View.VISIBLE);
       MainActivity.upCyc3ImpulseT5.setText(String.format("%.4f", upCyc3Wave5Exp));
       MainActivity.cyc3buyT5ratio.setText("Wave5 Exp");


       /****** Part 1 Uptrend Cycles 1 to 3 Ends *****/


       /****** Part 2 Downtrend Cycles 1 to 3 Starts *****/


       /*** Downtrend cycle 1  Wave 1 calculation */

       //wave1
       Double downCyc1Wave1 = (MainActivity.downloadedRequiredLiveData.HIGH - up_cycle1_highBuy);

       //sell
       Double downCyc1SellPrice = MainActivity.downloadedRequiredLiveData.HIGH;
       // The down side mirrors the up side, starting from HIGH and subtracting where the up side
       // adds.
       MainActivity.dc1SellEntry.setText(String.format("%.4f", downCyc1SellPrice));

       MainActivity.downCyc1ImpulseSell.setVisibility(View.VISIBLE);
       // Wave1 = HIGH − step. With HIGH 110 and step 3.82 this is 106.18.
       MainActivity.downCyc1ImpulseSell.setText(String.format("%.4f", downCyc1Wave1));
       MainActivity.cyc1sellratio.setText("Wave1");


       /*** Downtrend cycle 1  Wave 2 calculation */
       Double downCyc1_wave2_diff = 0.618 * up_cycle1_highBuy;
       //wave2
       Double downCyc1Wave2 = (downCyc1Wave1 + downCyc1_wave2_diff);

       // Wave2 rebounds by 0.618 × the step: 106.18 + 2.36076 = 108.54076.
       MainActivity.dc1Target1.setText(String.format("%.4f", downCyc1Wave1));
       MainActivity.downCyc1ImpulseT1.setVisibility(View.VISIBLE);
       MainActivity.downCyc1ImpulseT1.setText(String.format("%.4f", downCyc1Wave2));
       MainActivity.cyc1sellT1ratio.setText("Wave2");


       /*** Downtrend cycle 1  Wave 3 calculation */
            //wave3
       Double downCyc1Extension = up_cycle1_highBuy * 1.236;
       // The down extension uses 1.236 rather than the up side's 1.272: 3.82 × 1.236 = 4.72152.
       // Wave3 = 108.54076 − 4.72152 = 103.81924.
       Double downCyc1Wave3 = (downCyc1Wave2 - downCyc1Extension);

       MainActivity.dc1Target2.setText(String.format("%.4f", downCyc1Wave2));
       MainActivity.downCyc1ImpulseT2.setVisibility(View.VISIBLE);
       MainActivity.downCyc1ImpulseT2.setText(String.format("%.4f", downCyc1Wave3));
       MainActivity.cyc1sellT2ratio.setText("Wave3");


       /*** Downtrend cycle 1  Wave 4 calculation */


       Double downCyc1_wave4_diff = 0.618 * downCyc1Extension;

            //wave4
       Double downCyc1Wave4 = (downCyc1Wave3 + downCyc1_wave4_diff);

        // Wave4 = 103.81924 + 0.618 × 4.72152 ≈ 106.73714.
        MainActivity.dc1Target3.setText(String.format("%.4f", downCyc1Wave3));
        MainActivity.downCyc1ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseT3.setText(String.format("%.4f", downCyc1Wave4));
        MainActivity.cyc1sellT3ratio.setText("Wave4");


        /*** Downtrend cycle 1  Wave 5 calculation */
        Double downCyc1_wave5_diff = 1.618 * up_cycle1_highBuy;
             //wave5
        Double downCyc1Wave5 = (downCyc1Wave4 - downCyc1_wave5_diff);

        // Wave5 = 106.73714 − 6.18076 ≈ 100.55638.
        MainActivity.dc1Target4.setText(String.format("%.4f", downCyc1Wave4));
        MainActivity.downCyc1ImpulseT4.setVisibility(View.VISIBLE);
        MainActivity.downCyc1ImpulseT4.setText(String.format("%.4f", downCyc1Wave5));
        MainActivity.cyc1sellT4ratio.setText("Wave5");

        /*** Dwontrend cycle 1  Wave 5 Exp calculation */

       Double down_cycle1_Exp_diff = 1.618 * downCyc1Extension;
       // Wave5 Exp = 106.73714 − 1.618 × 4.72152 ≈ 99.09772. This becomes down cycle 2's sell
       // entry.
       double down_cycle1_wave5_Exp  =  downCyc1Wave4 - down_cycle1_Exp_diff;

       MainActivity.downCyc1ImpulseT5.setVisibility(View.VISIBLE);
       MainActivity.downCyc1ImpulseT5.setText(String.format("%.4f", down_cycle1_wave5_Exp));
       MainActivity.cyc1sellT5ratio.setText("Wave5 Exp");


       /***** Downtrend Cycle 2  Starts Calculation   *****/

       /*** Downtrend cycle 2  Wave 1 calculation */
        //wave1

        Double downCyc2Wave1 = (down_cycle1_wave5_Exp - up_cycle1_highBuy);

        //sell
        Double downCyc2SellPrice = down_cycle1_wave5_Exp;
        // Unlike the up cycles, down cycles 2 and 3 reuse the base step and the 1.236 extension
        // unchanged, so each down cycle has the same shape, only shifted lower.
        MainActivity.dc2SellEntry.setText(String.format("%.4f", downCyc2SellPrice));

        MainActivity.downCyc2ImpulseSell.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseSell.setText(String.format("%.4f", downCyc2Wave1));
        MainActivity.cyc2sellratio.setText("Wave1");


        /*** Downtrend cycle 2  Wave 2 calculation */
        Double downCyc2_wave2_diff = 0.618 * up_cycle1_highBuy;
        //wave2
        Double downCyc2Wave2 = (downCyc2Wave1 + downCyc2_wave2_diff);

        MainActivity.dc2Target1.setText(String.format("%.4f", downCyc2Wave1));
        MainActivity.downCyc2ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT1.setText(String.format("%.4f", downCyc2Wave2));
        MainActivity.cyc2sellT1ratio.setText("Wave2");


        /*** Downtrend cycle 2  Wave 3 calculation */
        //wave3
        Double downCyc2Extension = up_cycle1_highBuy * 1.236;
        // Equal to downCyc1Extension, because it is derived from the same base step and factor.
        Double downCyc2Wave3 = (downCyc2Wave2 - downCyc2Extension);

        MainActivity.dc2Target2.setText(String.format("%.4f", downCyc2Wave2));
        MainActivity.downCyc2ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT2.setText(String.format("%.4f", downCyc2Wave3));
        MainActivity.cyc2sellT2ratio.setText("Wave3");


        /*** Downtrend cycle 2  Wave 4 calculation */


        Double downCyc2_wave4_diff = 0.618 * downCyc2Extension;

        //wave4
        Double downCyc2Wave4 = (downCyc2Wave3 + downCyc2_wave4_diff);

        MainActivity.dc2Target3.setText(String.format("%.4f", downCyc2Wave3));
        MainActivity.downCyc2ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT3.setText(String.format("%.4f", downCyc2Wave4));
        MainActivity.cyc2sellT3ratio.setText("Wave4");


        /*** Downtrend cycle 2  Wave 5 calculation */
        Double downCyc2_wave5_diff = 1.618 * up_cycle1_highBuy;
        //wave5
        Double downCyc2Wave5 = (downCyc2Wave4 - downCyc2_wave5_diff);

        MainActivity.dc2Target4.setText(String.format("%.4f", downCyc2Wave4));
        MainActivity.downCyc2ImpulseT4.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT4.setText(String.format("%.4f", downCyc2Wave5));
        MainActivity.cyc2sellT4ratio.setText("Wave5");

        /*** Dwontrend cycle 2  Wave 5 Exp calculation */

        Double down_cycle2_Exp_diff = 1.618 * downCyc2Extension;
        // Wave5 Exp chains the shift: each down cycle ends 1.618 × 4.72152 below its Wave4, and
        // that end is the next cycle's sell entry.
        double down_cycle2_wave5_Exp  =  downCyc2Wave4 - down_cycle2_Exp_diff;

        MainActivity.downCyc2ImpulseT5.setVisibility(View.VISIBLE);
        MainActivity.downCyc2ImpulseT5.setText(String.format("%.4f", down_cycle2_wave5_Exp));
        MainActivity.cyc2sellT5ratio.setText("Wave5 Exp");

        /***** Downtrend Cycle 2  Ends Here  *****/


        /***** Downtrend Cycle 3  Starts Calculation   *****/

        /*** Downtrend cycle 3  Wave 1 calculation */
        //wave1

        Double downCyc3Wave1 = (down_cycle2_wave5_Exp - up_cycle1_highBuy);

        //sell
        Double downCyc3SellPrice = down_cycle2_wave5_Exp;
        // Down cycle 3 starts at down cycle 2's Wave5 Exp.
        MainActivity.dc3SellEntry.setText(String.format("%.4f", downCyc3SellPrice));

        MainActivity.downCyc3ImpulseSell.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseSell.setText(String.format("%.4f", downCyc3Wave1));
        MainActivity.cyc3sellratio.setText("Wave1");


        /*** Downtrend cycle 3  Wave 2 calculation */
        Double downCyc3_wave2_diff = 0.618 * up_cycle1_highBuy;
        //wave2
        Double downCyc3Wave2 = (downCyc3Wave1 + downCyc3_wave2_diff);

        MainActivity.dc3Target1.setText(String.format("%.4f", downCyc3Wave1));
        MainActivity.downCyc3ImpulseT1.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT1.setText(String.format("%.4f", downCyc3Wave2));
        MainActivity.cyc3sellT1ratio.setText("Wave2");


        /*** Downtrend cycle 3  Wave 3 calculation */
        //wave3
        Double downCyc3Extension = up_cycle1_highBuy * 1.236;
        // The same 1.236 extension as cycles 1 and 2.
        Double downCyc3Wave3 = (downCyc3Wave2 - downCyc3Extension);

        MainActivity.dc3Target2.setText(String.format("%.4f", downCyc3Wave2));
        MainActivity.downCyc3ImpulseT2.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT2.setText(String.format("%.4f", downCyc3Wave3));
        MainActivity.cyc3sellT2ratio.setText("Wave3");


        /*** Downtrend cycle 3  Wave 4 calculation */


        Double downCyc3_wave4_diff = 0.618 * downCyc3Extension;

        //wave4
        Double downCyc3Wave4 = (downCyc3Wave3 + downCyc3_wave4_diff);

        MainActivity.dc3Target3.setText(String.format("%.4f", downCyc3Wave3));
        MainActivity.downCyc3ImpulseT3.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT3.setText(String.format("%.4f", downCyc3Wave4));
        MainActivity.cyc3sellT3ratio.setText("Wave4");


        /*** Downtrend cycle 3  Wave 5 calculation */
        Double downCyc3_wave5_diff = 1.618 * up_cycle1_highBuy;
        //wave5
        Double downCyc3Wave5 = (downCyc3Wave4 - downCyc3_wave5_diff);

        MainActivity.dc3Target4.setText(String.format("%.4f", downCyc3Wave4));
        MainActivity.downCyc3ImpulseT4.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT4.setText(String.format("%.4f", downCyc3Wave5));
        MainActivity.cyc3sellT4ratio.setText("Wave5");

        /*** Dwontrend cycle 3  Wave 5 Exp calculation */

        Double down_cycle3_Exp_diff = 1.618 * downCyc3Extension;
        // Shown but not returned, and no later cycle chains from it.
        double down_cycle3_wave5_Exp  =  downCyc3Wave4 - down_cycle3_Exp_diff;

        MainActivity.downCyc3ImpulseT5.setVisibility(View.VISIBLE);
        MainActivity.downCyc3ImpulseT5.setText(String.format("%.4f", down_cycle3_wave5_Exp));
        MainActivity.cyc3sellT5ratio.setText("Wave5 Exp");




       /****** Part 2 DownTrend Cycles 1 to 3 Ends*****/


        CycleValue.add(upCyc1BuyPrice);
        // Each cycle adds two entries, its entry price and then its Wave2 level. Callers indexing
        // this list depend on that pairing.
        CycleValue.add(upCyc1Wave2);

        CycleValue.add(upCyc2BuyPrice);
        CycleValue.add(upCyc2Wave2);

        CycleValue.add(upCyc3BuyPrice);
        CycleValue.add(upCyc3Wave2);

        // Indices 6 to 11 hold the down cycles in the same pairing: sell entry at even indices,
        // Wave2 at odd ones.
        CycleValue.add(downCyc1SellPrice);
        CycleValue.add(downCyc1Wave2);

        CycleValue.add(downCyc2SellPrice);
        CycleValue.add(downCyc2Wave2);

        CycleValue.add(downCyc3SellPrice);
        CycleValue.add(downCyc3Wave2);

        // Always holds exactly 12 Double values once the method returns normally.
        return CycleValue;

  }






    /**
     * Plain subtraction with auto-unboxing, so a null argument throws NullPointerException. Here
     * it yields HIGH − LOW.
     */
    static Double get_Diff2Number(Double num1, Double num2) {
        return num1 - num2;
    }

    /**
     * Arithmetic mean of the two values, for example (110 + 100) / 2 = 105. It feeds only the
     * converter-scaled step.
     */
    static Double get_MidValue(Double num1, Double num2) {
        return (num1 + num2) / 2;
    }


}
