/*
 * Computes three chained cycles of buy-side and sell-side price levels from one base price, writes
 * each level and its label into static widgets on MainActivity, and returns some of the values to
 * the caller. A single static method does the work: it takes the day's midpoint, picks a
 * volatility estimate from recent prices or the high/low range, then calls FMathCls.CalcTargets
 * once per ratio and cycle with direction 1 for up and -1 for down. Each cycle's T7 result becomes
 * the next cycle's base price, so the cycles must be computed in order. MainActivity's live data,
 * intraday flag and label widgets must be set before the call, and the method writes back
 * MainActivity._midValue and MainActivity._AllLTP as side effects.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class Fibonacci {

    /**
     * Overwritten on every call and read by all CalcTargets calls below; it holds the last
     * computed estimate until the next call.
     */
    static double volatility;
    /**
     * Fetched once, when the class is first loaded, and read again on each call through
     * getAllLtps().
     */
    static historicalSingleton historicalData = historicalSingleton.getInstance();


    /**
     * Returns twelve levels (entry and T2 for each up cycle, then each down cycle) unless
     * viaSource is "web", in which case it returns [base price, daily volatility, volatility]. The
     * widgets are updated in both cases. volatPeriod must parse as an int, and viaSource must be
     * non-null for the equals check.
     */
    public static ArrayList fibonacciCalculation(Double BE, Double T1ratio, Double T2ratio,Double T3ratio, Double T4ratio, Double T5ratio, Double T6ratio, Double T7ratio, String volatPeriod, String viaSource) {
        // Filled in a fixed order: uc1Entry, uc1T2, uc2Entry, uc2T2, uc3Entry, uc3T2, then the
        // same six for the down cycles.
        ArrayList<Double> entryList = new ArrayList<Double>();
        ArrayList<Double> calSigmaList = new ArrayList<Double>();
        // vol stays 0.0 unless exactly 11 prices are available, which makes volDaily zero in the
        // fallback case.
        Double vol = 0.0, last_Price_Uc1 = 0.0,volDaily;
        // Midpoint of the day's range, for example HIGH 110 and LOW 90 give 100; it is stored on
        // MainActivity so other code can read it.
        MainActivity._midValue = (MainActivity.downloadedRequiredLiveData.HIGH + MainActivity.downloadedRequiredLiveData.LOW)/2;

        // Refreshes the shared price list on MainActivity before slicing it.
        MainActivity._AllLTP =historicalData.getAllLtps();
        Double[] x;
        // Takes at most the last 11 prices: with 15 prices subList(4, 15) yields 11, and with 8
        // prices subList(0, 8) yields only 8, which falls to the range branch below.
        if (MainActivity._AllLTP != null) {
            // sized by the actual element count so the length check below reflects the available prices
            x = MainActivity._AllLTP.subList(Math.max(MainActivity._AllLTP.size() - 11, 0), MainActivity._AllLTP.size()).toArray(new Double[0]);
        }
        else {
            // Used as-is, so its length decides the branch below just as the sliced list does.
            x = MainActivity.onlyLtp;
        }

        // with the last 11 prices use their volatility, otherwise the day's high/low range
        if (x.length == 11) {
            volatility = FMathCls.get_Volatility(x);
            // Second estimate with argument 1, kept separately in vol; only this one feeds
            // volDaily, while volatility feeds the targets.
            vol = FMathCls.get_Volatility1(x,1);
        }
        else {
            // Fractional range of the day: HIGH 110 and LOW 90 give 20/110 ≈ 0.1818.
            volatility = (MainActivity.downloadedRequiredLiveData.HIGH - MainActivity.downloadedRequiredLiveData.LOW)/MainActivity.downloadedRequiredLiveData.HIGH;
        }
        // Scales the second estimate to the midpoint price; with mid 100 and vol 0.02 this gives
        // 2.0.
        volDaily = (MainActivity._midValue*vol);


        //For uptrend cycle 1
        last_Price_Uc1 = MainActivity.intradayBoolean==true? MainActivity._midValue:MainActivity.downloadedRequiredLiveData.LTP;
        // Throws NumberFormatException before any widget is touched if the period text is not an
        // integer.
        int volDaysCount = Integer.parseInt(volatPeriod);
        // Direction 1 selects the upward levels; the same base, volatility and period are passed
        // for every ratio so only the ratio varies between levels.
        Double uc1Entry = FMathCls.CalcTargets(last_Price_Uc1, BE, volatility, volDaysCount, 1);
        // Each level is shown with four decimals using the default locale's decimal separator.
        MainActivity.uc1BuyEntry.setText(String.format("%.4f", (uc1Entry)));
        // The label echoes the ratio through Double-to-String concatenation, so BE 0.5 shows as
        // "Buy Entry(0.5)".
        MainActivity.cyc1buyratio.setText("Buy Entry("+ BE + ")");

        // tempValue is reused for the levels that are only displayed; the levels that are also
        // returned get their own variables.
        Double tempValue = FMathCls.CalcTargets(last_Price_Uc1, T1ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1buyT1ratio.setText("T1("+ T1ratio + ")");

        Double uc1T2 = FMathCls.CalcTargets(last_Price_Uc1, T2ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target2.setText(String.format("%.4f", (uc1T2)));
        MainActivity.cyc1buyT2ratio.setText("T2("+ T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T3ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1buyT3ratio.setText("T3("+ T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T4ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1buyT4ratio.setText("T4("+ T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T5ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1buyT5ratio.setText("T5("+ T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T6ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1buyT6ratio.setText("T6("+ T6ratio + ")");

        // T7 of a cycle is the base price of the next cycle
        Double last_Price_Uc2 = FMathCls.CalcTargets(last_Price_Uc1, T7ratio, volatility, volDaysCount, 1);
        MainActivity.uc1Target7.setText(String.format("%.4f", (last_Price_Uc2)));
        MainActivity.cyc1buyT7ratio.setText("T7("+ T7ratio + ")");

        // The T3 and T4 levels are computed again here so the cluster can be formed from them.
        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T3ratio, volatility, volDaysCount, 1);
        Double uc1_C2 = FMathCls.CalcTargets(last_Price_Uc1, T4ratio, volatility, volDaysCount, 1);
        // The growth cluster is the midpoint of the T3 and T4 levels, for example (104 + 106) / 2
        // = 105.
        Double ucCalGrowth = (tempValue+uc1_C2)/2;
        MainActivity.uc1GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc1buyGrowth.setText("Growth Cluster");

        // Cycle 2 repeats cycle 1's ratios on the cycle 1 T7 level, so every cycle 2 level depends
        // on the T7 ratio chosen above.
        Double uc2Entry = FMathCls.CalcTargets(last_Price_Uc2, BE, volatility, volDaysCount, 1);
        MainActivity.uc2BuyEntry.setText(String.format("%.4f", (uc2Entry)));
        MainActivity.cyc2buyratio.setText("Buy Entry(" + BE + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T1ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2buyT1ratio.setText("T1(" + T1ratio + ")");

        Double uc2T2 = FMathCls.CalcTargets(last_Price_Uc2, T2ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target2.setText(String.format("%.4f", (uc2T2)));
        MainActivity.cyc2buyT2ratio.setText("T2(" + T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T3ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2buyT3ratio.setText("T3(" + T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T4ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2buyT4ratio.setText("T4(" + T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T5ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2buyT5ratio.setText("T5(" + T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T6ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2buyT6ratio.setText("T6(" + T6ratio + ")");

        // This level is both shown as cycle 2's T7 and used as the base for cycle 3.
        Double last_Price_Uc3 = FMathCls.CalcTargets(last_Price_Uc2, T7ratio, volatility, volDaysCount, 1);
        MainActivity.uc2Target7.setText(String.format("%.4f", (last_Price_Uc3)));
        MainActivity.cyc2buyT7ratio.setText("T7(" + T7ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc2, T3ratio, volatility, volDaysCount, 1);
        uc1_C2 = FMathCls.CalcTargets(last_Price_Uc2, T4ratio, volatility, volDaysCount, 1);
        ucCalGrowth = (tempValue + uc1_C2) / 2;
        MainActivity.uc2GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc2buyGrowth.setText("Growth Cluster");

        // Cycle 3 is the last one, so its T7 below is only displayed and not used as a further
        // base.
        Double uc3Entry = FMathCls.CalcTargets(last_Price_Uc3, BE, volatility, volDaysCount, 1);
        MainActivity.uc3BuyEntry.setText(String.format("%.4f", (uc3Entry)));
        MainActivity.cyc3buyratio.setText("Buy Entry(" + BE + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T1ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT1ratio.setText("T1(" + T1ratio + ")");

        Double uc3T2 = FMathCls.CalcTargets(last_Price_Uc3, T2ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target2.setText(String.format("%.4f", (uc3T2)));
        MainActivity.cyc3buyT2ratio.setText("T2(" + T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T3ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT3ratio.setText("T3(" + T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T4ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT4ratio.setText("T4(" + T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T5ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT5ratio.setText("T5(" + T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T6ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT6ratio.setText("T6(" + T6ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T7ratio, volatility, volDaysCount, 1);
        MainActivity.uc3Target7.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3buyT7ratio.setText("T7(" + T7ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc3, T3ratio, volatility, volDaysCount, 1);
        uc1_C2 = FMathCls.CalcTargets(last_Price_Uc3, T4ratio, volatility, volDaysCount, 1);
        ucCalGrowth = (tempValue + uc1_C2) / 2;
        MainActivity.uc3GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc3buyGrowth.setText("Growth Cluster");

        //for Downtrend

        Double dc1Entry = FMathCls.CalcTargets(last_Price_Uc1, BE, volatility, volDaysCount, -1);
        // The sell side starts from the same base price as buy cycle 1 but calls CalcTargets with
        // direction -1, which gives the downward levels.
        MainActivity.dc1SellEntry.setText(String.format("%.4f", (dc1Entry)));
        MainActivity.cyc1sellratio.setText("Sell Entry("+ BE + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T1ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1sellT1ratio.setText("T1("+ T1ratio + ")");

        Double dc1T2 = FMathCls.CalcTargets(last_Price_Uc1, T2ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target2.setText(String.format("%.4f", (dc1T2)));
        MainActivity.cyc1sellT2ratio.setText("T2("+ T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T3ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1sellT3ratio.setText("T3("+ T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T4ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1sellT4ratio.setText("T4("+ T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T5ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1sellT5ratio.setText("T5("+ T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T6ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc1sellT6ratio.setText("T6("+ T6ratio + ")");

        // The sell cycles chain on their own T7 results, so after cycle 1 the sell bases are
        // independent of the buy bases.
        Double last_Price_Dc2 = FMathCls.CalcTargets(last_Price_Uc1, T7ratio, volatility, volDaysCount, -1);
        MainActivity.dc1Target7.setText(String.format("%.4f", (last_Price_Dc2)));
        MainActivity.cyc1sellT7ratio.setText("T7("+ T7ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Uc1, T3ratio, volatility, volDaysCount, -1);
        uc1_C2 = FMathCls.CalcTargets(last_Price_Uc1, T4ratio, volatility, volDaysCount, -1);
        // Same T3/T4 midpoint rule as the buy side, but it is shown under the "Decay Cluster"
        // label.
        ucCalGrowth = (tempValue+uc1_C2)/2;
        MainActivity.dc1GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc1sellDecay.setText("Decay Cluster");

        Double dc2Entry = FMathCls.CalcTargets(last_Price_Dc2, BE, volatility, volDaysCount, -1);
        MainActivity.dc2SellEntry.setText(String.format("%.4f", (dc2Entry)));
        MainActivity.cyc2sellratio.setText("Sell Entry(" + BE + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T1ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2sellT1ratio.setText("T1(" + T1ratio + ")");

        Double dc2T2 = FMathCls.CalcTargets(last_Price_Dc2, T2ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target2.setText(String.format("%.4f", (dc2T2)));
        MainActivity.cyc2sellT2ratio.setText("T2(" + T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T3ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2sellT3ratio.setText("T3(" + T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T4ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2sellT4ratio.setText("T4(" + T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T5ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2sellT5ratio.setText("T5(" + T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T6ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc2sellT6ratio.setText("T6(" + T6ratio + ")");

        // Base for sell cycle 3, taken from sell cycle 2's T7.
        Double last_Price_Dc3 = FMathCls.CalcTargets(last_Price_Dc2, T7ratio, volatility, volDaysCount, -1);
        MainActivity.dc2Target7.setText(String.format("%.4f", (last_Price_Dc3)));
        MainActivity.cyc2sellT7ratio.setText("T7(" + T7ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc2, T3ratio, volatility, volDaysCount, -1);
        uc1_C2 = FMathCls.CalcTargets(last_Price_Dc2, T4ratio, volatility, volDaysCount, -1);
        ucCalGrowth = (tempValue + uc1_C2) / 2;
        MainActivity.dc2GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc2sellDecay.setText("Decay Cluster");

        Double dc3Entry = FMathCls.CalcTargets(last_Price_Dc3, BE, volatility, volDaysCount, -1);
        MainActivity.dc3SellEntry.setText(String.format("%.4f", (dc3Entry)));
        MainActivity.cyc3sellratio.setText("Sell Entry(" + BE + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T1ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target1.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT1ratio.setText("T1(" + T1ratio + ")");

        Double dc3T2 = FMathCls.CalcTargets(last_Price_Dc3, T2ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target2.setText(String.format("%.4f", (dc3T2)));
        MainActivity.cyc3sellT2ratio.setText("T2(" + T2ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T3ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target3.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT3ratio.setText("T3(" + T3ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T4ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target4.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT4ratio.setText("T4(" + T4ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T5ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target5.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT5ratio.setText("T5(" + T5ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T6ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target6.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT6ratio.setText("T6(" + T6ratio + ")");

        // Only displayed, like the buy side's cycle 3 T7.
        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T7ratio, volatility, volDaysCount, -1);
        MainActivity.dc3Target7.setText(String.format("%.4f", (tempValue)));
        MainActivity.cyc3sellT7ratio.setText("T7(" + T7ratio + ")");

        tempValue = FMathCls.CalcTargets(last_Price_Dc3, T3ratio, volatility, volDaysCount, -1);
        uc1_C2 = FMathCls.CalcTargets(last_Price_Dc3, T4ratio, volatility, volDaysCount, -1);
        ucCalGrowth = (tempValue + uc1_C2) / 2;
        MainActivity.dc3GrowthC.setText(String.format("%.4f", ucCalGrowth));
        MainActivity.cyc3sellDecay.setText("Decay Cluster");


        //for Uptrend
        entryList.add(uc1Entry);
        // Only the entry and T2 levels are kept for the caller; the other targets reach the user
        // only through the widgets.
        entryList.add(uc1T2);
        entryList.add(uc2Entry);
        entryList.add(uc2T2);
        entryList.add(uc3Entry);
        entryList.add(uc3T2);

        //for downtrend
        entryList.add(dc1Entry);
        // The sell-side values follow the six buy-side values, so index 6 is always dc1Entry.
        entryList.add(dc1T2);
        entryList.add(dc2Entry);
        entryList.add(dc2T2);
        entryList.add(dc3Entry);
        entryList.add(dc3T2);
        // Case-sensitive match; any other string, including "Web", returns entryList.
        if(viaSource.equals("web"))
        {
            // The base price is intraday ? midpoint : LTP, so the caller can tell which price the
            // levels were built on.
            calSigmaList.add(last_Price_Uc1);
            // Zero whenever the range fallback was used, because vol was never set.
            calSigmaList.add(volDaily);
            calSigmaList.add(volatility);

            // The "web" path skips entryList even though it was fully built above.
            return calSigmaList;
        }

        // Always twelve elements in the order built above, with the buy-side values in the first
        // six.
        return entryList;

    }



}
