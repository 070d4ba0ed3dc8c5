/*
 * Price-target arithmetic for the scanner. get_Volatility turns a price history into annualised
 * volatility in percent, get_1SDPriceRange converts that into a one-standard-deviation price move
 * over a number of days, and CalcTargets offsets the last price by a multiple of that move.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class calculateTargetUsingFormulae {

    /**
     * Daily log-return standard deviation (mean of squares minus squared mean) times sqrt(365)
     * times 100; a daily 0.01 gives about 19.1. A single price makes len 0 and the result NaN.
     */
    public static Double get_Volatility(Double allSymbolLastNDays[]) {

        //Initialize variables to hold sums, etc.
        Double sigma = 0d;
        Double mean1 = 0d;
        Double mean2 = 0d;
        Double vol;
        Integer len = allSymbolLastNDays.length - 1;
        Integer i = 0;
        //Calculate sums
        while (i < len) {
            Double ret = Math.log(allSymbolLastNDays[i + 1] / allSymbolLastNDays[i]);
            Double squared1 = ret * ret;
            mean1 += ret;
            mean2 += squared1;
            i += 1;
        }
        //Calculate means
        mean1 = mean1 / len;
        mean2 = mean2 / len;

        //Calculate square root of the variance
        sigma = mean2 - mean1 * mean1;

        sigma = Math.sqrt(sigma);

        vol = sigma * Math.sqrt(365d) * 100;

       return vol;
    }


    /**
     * Zero days count as one. Example: vol 20, ltp 100 and 1 day give 0.2*100/sqrt(365), about
     * 1.047.
     */
    public static Double get_1SDPriceRange(Integer days , Double vol, Double ltp)
    {
        Double sd  = 0d;
        Double temp = days == 0 ? 1 : days.doubleValue();
        sd = (vol/100d) * ltp * Math.sqrt(temp)/Math.sqrt(365d);
        return sd;
    }

    /**
     * The final division undoes the power-of-ten scaling, so the target equals LTP + Nsample*i*sd
     * up to rounding. Example: LTP 50, vol 20 and 1 day give sd 0.5234, and Nsample 0.5 with i 2
     * give 50.523.
     */
    public static Double CalcTargets(Double LTP, Double Nsample, Double vol, Integer days, Integer i)
    {
        Double sd = get_1SDPriceRange(days,vol,LTP);
        Double calTargets = 0d ;
        Double multiplyNumber = 1D;

        if(LTP < 1000){
        if(LTP < 100)
        {
            if(LTP < 10)
            {
                multiplyNumber = 1000D;
                sd = sd * multiplyNumber;
                LTP = LTP * multiplyNumber;
            }
            else{
                multiplyNumber = 100D;
                sd = sd * multiplyNumber;
                LTP = LTP * multiplyNumber;
            }
        }
        else{
                multiplyNumber = 10D;
                sd = sd * multiplyNumber;
                LTP = LTP * multiplyNumber;
            }
        }



        calTargets =  (LTP + Nsample * i * sd ) / multiplyNumber  ;

        // Rounds to at most three decimals, written with a decimal point whatever the device locale.
        DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(calTargets));

    }
}
