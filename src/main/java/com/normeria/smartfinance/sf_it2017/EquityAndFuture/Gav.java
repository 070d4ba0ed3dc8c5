/*
 * Builds three chained buy ladders and three sell ladders around a reference price and writes them
 * into MainActivity's views. The reference starts as the newest of up to 11 recent prices. It
 * moves to OPEN, then to LTP, when either lies outside a band of 0.236 × priceVol around the
 * current reference. Each move recomputes volatility over the window with the new price appended.
 * Volatility is log-return standard deviation adjusted by volaCheck. The levels come from FMathCls
 * at fractions 4/48 to 23/48, and each later ladder is anchored at the previous ladder's last
 * level.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

public class Gav {
    /**
     * These three static fields keep the values of the latest call until the next one reassigns
     * them.
     */
    static double volatility = 0;
    static double refPrice = 0;
    static double priceRange = 0;

    /**
     * Needs onlyLtp or _AllLTP to hold at least one price; an empty array throws at the reference
     * lookup below.
     */
    public static ArrayList gavCalculation(String clientType){
        ArrayList t = new ArrayList();

        // The newest price is the reference, however many prices the history holds.
        Double lastVolaArray[] = MainActivity.onlyLtp;
        if(MainActivity._AllLTP!=null){
            // Keeps at most the newest 11 prices, whatever the history length.
            lastVolaArray = MainActivity._AllLTP.subList(Math.max(MainActivity._AllLTP.size() - 11, 0), MainActivity._AllLTP.size()).toArray(new Double[0]);
        }

        refPrice = lastVolaArray[lastVolaArray.length - 1];
        // Raw volatility of the log returns, then scaled by volaCheck.
        volatility = get_Volatility(lastVolaArray);
        volatility = volaCheck(volatility);
        // With reference 100 and volatility 0.02, volaCheck gives 0.01728, so priceVol is 1.728
        // and the band is 100 ± 0.4078.
        double priceVol = refPrice * volatility;

        double _budget = 0.236;
        // With the band above, an OPEN of 101 lies outside it, so 101 becomes the reference.
        if (MainActivity.downloadedRequiredLiveData.OPEN > refPrice + (priceVol * _budget) || MainActivity.downloadedRequiredLiveData.OPEN < refPrice - (priceVol * _budget)) {
            refPrice = MainActivity.downloadedRequiredLiveData.OPEN;
            // ArrayUtils returns new arrays: the oldest price is dropped and the new reference
            // appended, keeping the window length. lastVolaArray itself is unchanged.
            volatility = get_Volatility(ArrayUtils.add(ArrayUtils.remove(lastVolaArray, 0), refPrice));
            volatility = volaCheck(volatility);
            priceRange = volatility * refPrice;

        }

        // Runs after the OPEN check and tests against the possibly moved reference, still using
        // the original priceVol width. If both checks move it, LTP wins.
        if (MainActivity.downloadedRequiredLiveData.LTP > refPrice + (priceVol * _budget) || MainActivity.downloadedRequiredLiveData.LTP < refPrice - (priceVol * _budget)) {
            refPrice = MainActivity.downloadedRequiredLiveData.LTP;
            volatility = get_Volatility(ArrayUtils.add(ArrayUtils.remove(lastVolaArray, 0), refPrice));
            volatility = volaCheck(volatility);
            priceRange = volatility * refPrice;
        }
        // Exact double equality: when the reference is still the newest price, the original
        // priceVol is used as the range.
        if(refPrice==lastVolaArray[lastVolaArray.length - 1]){
            priceRange = priceVol;
        }

        // Names run one step ahead of the views: buy1_target_2 shows as T1, target_3 as T2 and
        // target_4 as T3.
        double buy1_entry = FMathCls.get_buyTarget(refPrice, priceRange, 4.0 / 48);
        MainActivity.uc1BuyEntry.setText(String.format("%.4f", buy1_entry));
        MainActivity.cyc1buyratio.setText("Buy Entry");
        double buy1_target_2 = FMathCls.get_buyTarget(refPrice, priceRange, 12.0 / 48);
        MainActivity.uc1Target1.setText(String.format("%.4f", buy1_target_2));
        MainActivity.cyc1buyT1ratio.setText("T1");
        double buy1_target_3 = FMathCls.get_buyTarget(refPrice, priceRange, 19.0 / 48);
        MainActivity.uc1Target2.setText(String.format("%.4f", buy1_target_3));
        MainActivity.cyc1buyT2ratio.setText("T2");
        double buy1_target_4 = FMathCls.get_buyTarget(refPrice, priceRange, 23.0 / 48);
        MainActivity.uc1Target3.setText(String.format("%.4f", buy1_target_4));
        MainActivity.cyc1buyT3ratio.setText("T3");

        // The second ladder starts from buy1_target_4 with the same priceRange; the third does
        // likewise from buy2_target_4.
        double buy2_entry = FMathCls.get_buyTarget(buy1_target_4, priceRange, 4.0 / 48);
        MainActivity.uc2BuyEntry.setText(String.format("%.4f", buy2_entry));
        MainActivity.cyc2buyratio.setText("Buy Entry");
        double buy2_target_2 = FMathCls.get_buyTarget(buy1_target_4, priceRange, 12.0 / 48);
        MainActivity.uc2Target1.setText(String.format("%.4f", buy2_target_2));
        MainActivity.cyc2buyT1ratio.setText("T1");
        double buy2_target_3 = FMathCls.get_buyTarget(buy1_target_4, priceRange, 19.0 / 48);
        MainActivity.uc2Target2.setText(String.format("%.4f", buy2_target_3));
        MainActivity.cyc2buyT2ratio.setText("T2");
        double buy2_target_4 = FMathCls.get_buyTarget(buy1_target_4, priceRange, 23.0 / 48);
        MainActivity.uc2Target3.setText(String.format("%.4f", buy2_target_4));
        MainActivity.cyc2buyT3ratio.setText("T3");

        double buy3_entry = FMathCls.get_buyTarget(buy2_target_4, priceRange, 4.0 / 48);
        MainActivity.uc3BuyEntry.setText(String.format("%.4f", buy3_entry));
        MainActivity.cyc3buyratio.setText("Buy Entry");
        double buy3_target_2 = FMathCls.get_buyTarget(buy2_target_4, priceRange, 12.0 / 48);
        MainActivity.uc3Target1.setText(String.format("%.4f", buy3_target_2));
        MainActivity.cyc3buyT1ratio.setText("T1");
        double buy3_target_3 = FMathCls.get_buyTarget(buy2_target_4, priceRange, 19.0 / 48);
        MainActivity.uc3Target2.setText(String.format("%.4f", buy3_target_3));
        MainActivity.cyc3buyT2ratio.setText("T2");
        double buy3_target_4 = FMathCls.get_buyTarget(buy2_target_4, priceRange, 23.0 / 48);
        MainActivity.uc3Target3.setText(String.format("%.4f", buy3_target_4));
        MainActivity.cyc3buyT3ratio.setText("T3");

        // Calculate Put Target
        double sell1_entry = FMathCls.get_sellTarget(refPrice, priceRange,4.0/48);
        MainActivity.dc1SellEntry.setText(String.format("%.4f", sell1_entry));
        MainActivity.cyc1sellratio.setText("Sell Entry");
        double sell1_target_2 = FMathCls.get_sellTarget(refPrice, priceRange,12.0/48);
        MainActivity.dc1Target1.setText(String.format("%.4f", sell1_target_2));
        MainActivity.cyc1sellT1ratio.setText("T1");
        double sell1_target_3 = FMathCls.get_sellTarget(refPrice, priceRange,19.0/48);
        MainActivity.dc1Target2.setText(String.format("%.4f", sell1_target_3));
        MainActivity.cyc1sellT2ratio.setText("T2");
        double sell1_target_4 = FMathCls.get_sellTarget(refPrice, priceRange,23.0/48);
        MainActivity.dc1Target3.setText(String.format("%.4f", sell1_target_4));
        MainActivity.cyc1sellT3ratio.setText("T3");

        // Sell ladders mirror the buy ladders through FMathCls.get_sellTarget, each anchored at
        // the previous sell ladder's fourth level.
        double sell2_entry = FMathCls.get_sellTarget(sell1_target_4, priceRange,4.0/48);
        MainActivity.dc2SellEntry.setText(String.format("%.4f", sell2_entry));
        MainActivity.cyc2sellratio.setText("Sell Entry");
        double sell2_target_2 = FMathCls.get_sellTarget(sell1_target_4, priceRange,12.0/48);
        MainActivity.dc2Target1.setText(String.format("%.4f", sell2_target_2));
        MainActivity.cyc2sellT1ratio.setText("T1");
        double sell2_target_3 = FMathCls.get_sellTarget(sell1_target_4, priceRange,19.0/48);
        MainActivity.dc2Target2.setText(String.format("%.4f", sell2_target_3));
        MainActivity.cyc2sellT2ratio.setText("T2");
        double sell2_target_4 = FMathCls.get_sellTarget(sell1_target_4, priceRange,23.0/48);
        MainActivity.dc2Target3.setText(String.format("%.4f", sell2_target_4));
        MainActivity.cyc2sellT3ratio.setText("T3");

        double sell3_entry = FMathCls.get_sellTarget(sell2_target_4, priceRange,4.0/48);
        MainActivity.dc3SellEntry.setText(String.format("%.4f", sell3_entry));
        MainActivity.cyc3sellratio.setText("Sell Entry");
        double sell3_target_2 = FMathCls.get_sellTarget(sell2_target_4, priceRange,12.0/48);
        MainActivity.dc3Target1.setText(String.format("%.4f", sell3_target_2));
        MainActivity.cyc3sellT1ratio.setText("T1");
        double sell3_target_3 = FMathCls.get_sellTarget(sell2_target_4, priceRange,19.0/48);
        MainActivity.dc3Target2.setText(String.format("%.4f", sell3_target_3));
        MainActivity.cyc3sellT2ratio.setText("T2");
        double sell3_target_4 = FMathCls.get_sellTarget(sell2_target_4, priceRange,23.0/48);
        MainActivity.dc3Target3.setText(String.format("%.4f", sell3_target_4));
        MainActivity.cyc3sellT3ratio.setText("T3");

        // The list holds the entry and the "_target_3" level (shown as T2) of each ladder, buys
        // first.
        t.add(buy1_entry);
        t.add(buy1_target_3);
        t.add(buy2_entry);
        t.add(buy2_target_3);
        t.add(buy3_entry);
        t.add(buy3_target_3);
        t.add(sell1_entry);
        t.add(sell1_target_3);
        t.add(sell2_entry);
        t.add(sell2_target_3);
        t.add(sell3_entry);
        t.add(sell3_target_3);

        // Views are already written; "web" callers get only priceRange in a one-element list.
        if(clientType.equals("web")){
            ArrayList _interval_return_data=new ArrayList();
            _interval_return_data.add(priceRange);
            return _interval_return_data;
        }else {
            return t;
        }
    }

    /**
     * Plain ratio, for example 50 / 10 = 5; a range of 0 gives infinity or NaN.
     */
    public static double get_Average(Double number, Double range){
        double value = number / range;
        return value;
    }

    /**
     * Population standard deviation from the mean and the mean of squares: mean 2 and mean of
     * squares 5 give sqrt(1) = 1. Rounding that makes the variance negative yields NaN.
     */
    public static double get_10DaysVolatility(Double mean, Double meanOfSquares){
        Double variance = meanOfSquares - Math.pow(mean, 2);
        return Math.sqrt(variance);
    }

    /**
     * Population standard deviation of the natural-log returns between neighbouring prices. For
     * 100, 110, 100 the returns are ±0.09531 with sum 0, so the result is sqrt(0.018167 / 2) ≈
     * 0.0953. Fewer than two prices make interval 0 and the result NaN, and a zero price makes a
     * log infinite.
     */
    public static double get_Volatility(Double _Price[]){
        Double dblVariance1;
        Double sum1 = 0D;
        Double variance1 = 0D;
        double priceRatio = 0;
        int interval = _Price.length-1;

        Double _Ln;
        for (int i = 0; i < interval; i++) {
            priceRatio =_Price[i+1]/_Price[i];
            _Ln=Math.log(priceRatio);
            sum1 += _Ln;
            variance1 += _Ln*_Ln;
        }
        // Daily Volatlity
        dblVariance1 = Math.sqrt(variance1/interval - Math.pow(sum1/interval, 2));

        return dblVariance1;
    }

   // Inflates low volatility, deflates the rest (more above the upper bound)
   static double volaCheck(double volatility){
        // Examples: 0.01 becomes 0.01068, 0.012 becomes 0.011184 and 0.02 becomes 0.01728; exactly
        // 0.01046847 is raised.
        if(volatility<=0.01046847){
            volatility +=(0.068*volatility);
        }else{
            // The initial 0.068 is only replaced when volatility exceeds 0.01570272.
            double inflationRate=0.068;
            if(volatility>0.01046847 && volatility <=0.01570272){
                inflationRate=0.068;
            }else{
                inflationRate=0.136;
            }
            volatility-=(inflationRate*volatility);
        }
        return volatility;
    }

}
