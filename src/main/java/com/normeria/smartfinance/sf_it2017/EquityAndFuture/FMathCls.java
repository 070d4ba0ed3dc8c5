/*
 * Static helpers that turn a price history into volatility estimates and then into entry prices,
 * trigger prices, range widths and buy or sell targets. Each method that takes HistoryPrice with
 * other inputs branches on exactly 11 prices; any other length falls back to a formula on the
 * caller's HV and price. With 11 prices, get_Volatility1 runs with LookBack 2 (prices 0 to 9) and
 * LookBack 1 (all 11), and the result is raised by 1.25%. Most of these methods then test whether
 * the last price lies outside a band around the second-last price to choose which of the two is
 * the base. The class has no fields, so calls may come in any order.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FMathCls {

    /*get_Volatility*/
    public static double get_Volatility(Double[] price)
    {
        // Annualised volatility in percent: the population standard deviation of the length-1 log
        // returns, scaled by sqrt(365) and 100. A one-element array gives 0/0, so NaN, and a zero
        // or negative price makes a log infinite or NaN.
        int n = price.length - 1;
        double t = 0.0D;
        double tsq = 0.0D;
        for(int i = 0; i < n; i++)
        {
            double ret = Math.log(price[i + 1].doubleValue() / price[i].doubleValue());
            t += ret;
            tsq += ret * ret;
        }

        double mean = t / n;
        // Variance is E[r²] minus mean². Returns 0.01 and 0.03 give 0.0005 − 0.0004 = 0.0001, so
        // sd 0.01 and 0.01·19.105·100 ≈ 191.05.
        return Math.sqrt(tsq / n - Math.pow(mean, 2D)) * Math.sqrt(365D) * 100D;
    }

    /*get_1SDPriceRange*/
    public static double get_1SDPriceRange(int TradingDays,double HV,double LP)
    {
        // A zero-day request gets a one-day range. Negative counts pass through, and sqrt then
        // gives NaN.
        if(TradingDays==0)
            TradingDays=1;
        // Scales the percent volatility from a 365-day year to TradingDays. LP 200, HV 20 and 4
        // days give 200·0.2·2/19.105 ≈ 4.19.
        return LP *  (HV / 100D) * Math.sqrt(TradingDays) / Math.sqrt(365D);
    }

    /**
     * Returns CP plus SPR·Op range widths from get_1SDPriceRange, rounded to at most three
     * decimals. CP and the range are scaled by the same factor and divided back, so the factor
     * cancels apart from floating-point error. CP 50, SPR 1, HV 20, 4 days and Op 1 give a range
     * of about 1.0468 and a result of 51.047.
     */
    public static double CalcTargets(double CP, double SPR, double HV, int TradingDays, int Op) {
        double tempRes =get_1SDPriceRange(TradingDays,HV,CP);
        double factor = 10D;
        // Factor bands are: below 10 gives 1000, 10 to under 100 gives 100, 100 to under 1000
        // gives 10, and 1000 or more gives 1. A boundary value such as 10 takes the smaller
        // factor.
        if(CP < 1000D)
        {
            if(CP < 100D)
            {
                if(CP < 10D)
                {
                    factor = 1000D;
                    CP *= 1000D;
                    tempRes *= 1000D;
                } else
                {
                    factor = 100D;
                    CP *= 100D;
                    tempRes *= 100D;
                }
            } else
            {
                factor = 10D;
                CP *= 10D;
                tempRes *= 10D;
            }
        } else
        {
            factor = 1.0D;
        }
        // US symbols force a dot separator, so Double.parseDouble can read the text back under any
        // default locale. DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format((CP + SPR * Op * tempRes) / factor));
    }

    // Standard deviation of log returns over the first (length - LookBack) steps
    public static double get_Volatility1(Double[] Price, int LookBack)
    {
        // LookBack must be at least 1, or Price[loop + 1] runs past the end. LookBack 2 leaves the
        // last price out. N returns feed both the mean and the variance, so an N of zero gives
        // NaN.
        int N = Price.length - LookBack;
        double T = 0.0;
        double T_SQ = 0.0;
        for(int loop = 0; loop < N; loop++)
        {
            double Ret = Math.log(Price[loop + 1] / Price[loop]);
            T += Ret;
            T_SQ += Ret * Ret;
        }

        double MeanRet = T / N;
        // This is a per-step fraction, neither annualised nor in percent as in get_Volatility.
        return Math.sqrt(T_SQ / N - Math.pow(MeanRet, 2D));
    }


    /**
     * Places the entry above a base price by base·HV·sqrt(Op)·25/81. With 11 prices, both HV and
     * the base come from the history, replacing the caller's values.
     */
    public static double get_buyEntryPostional(
                                Double[] HistoryPrice,
                                int Op,
                                Double HV,
                                Double currentPrice)
    {

        Double tprice1=0.0;
        Double tprice2=0.0;
        Double highPrice=0.0;
        Double lowPrice=0.0;

        if(!(HistoryPrice.length==11))
        {
            // For example, currentPrice 100, HV 0.02 and Op 4 give 100·0.02·2·25/81 ≈ 1.23, so
            // 101.23. A negative Op gives NaN.
            return currentPrice+ currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
        }
        else
        {
            tprice1 = get_Volatility1(HistoryPrice, 2);
            tprice2 = get_Volatility1(HistoryPrice, 1);
            // Keeps the larger estimate, with or without the last price, before the 1.25% raise.
            if(tprice1 > tprice2)
                HV = tprice1 + tprice1*0.0125;
            else
                HV = tprice2 + tprice2*0.0125;
            // The band is the second-last price ± 0.236·HV·price. Price 100 with HV 0.02 gives
            // 99.528 to 100.472.
            highPrice = HistoryPrice[HistoryPrice.length - 2] + HV * 0.236*HistoryPrice[HistoryPrice.length - 2];
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-HV*0.236*HistoryPrice[HistoryPrice.length - 2];

            // A last price outside the band becomes the base. Otherwise the second-last price
            // stays the base, so a small last move does not shift the entry.
            if(HistoryPrice[HistoryPrice.length - 1] > highPrice||HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 1];
                return HistoryPrice[HistoryPrice.length - 1] + currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
            }
            else
                {
                currentPrice = HistoryPrice[HistoryPrice.length - 2];
                return HistoryPrice[HistoryPrice.length - 2] + currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
                }
        }
    }



    /**
     * Mirrors get_buyEntryPostional with the move subtracted. Base 100, HV 0.02 and Op 4 give
     * about 98.77.
     */
    public  static double get_sellEntryPositional(
            Double[] HistoryPrice,
            int Op,
            double HV,
            double currentPrice)
    {

        double tprice1=0.0;
        double tprice2=0.0;
        double highPrice=0.0;
        double lowPrice=0.0;

        if(!(HistoryPrice.length==11))
        {
            return  currentPrice- currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
        }
        else
        {
            tprice1 = get_Volatility1(HistoryPrice, 2);
            tprice2 = get_Volatility1(HistoryPrice, 1);
            if(tprice1 > tprice2)
                HV = tprice1 + 0.0125*tprice1;
            else
                HV = tprice2 + 0.0125*tprice2;
            highPrice = HistoryPrice[HistoryPrice.length - 2] + 0.236*HV*HistoryPrice[HistoryPrice.length - 2];
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-0.236*HV*HistoryPrice[HistoryPrice.length - 2];
            if(HistoryPrice[HistoryPrice.length - 1] > highPrice||HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 1];
                return HistoryPrice[HistoryPrice.length - 1] - currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
            }
            else
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 2];
                return  HistoryPrice[HistoryPrice.length - 2] - currentPrice * HV * Math.sqrt(Op) / 81D * 25D;
            }
        }
    }


    /**
     * Places the entry above a base by (sqrt(base·vol)+K)²·K via get_tempPriceRange. K also sets
     * the band width. The fallback puts currentPrice·HV under the root.
     */
    public static double get_buyEntry(
                                Double[] HistoryPrice,
                                double K,
                                double HV,
                                double currentPrice)
    {

        double tPrice1=0.0;
        double highPrice=0.0;
        double lowPrice=0.0;
        double ret1=0.0;
        if(HistoryPrice.length != 11)
        {
            double Val = currentPrice * HV;
            return currentPrice + get_tempPriceRange(Val, K) * K;
        }
        else
        {
            // Only the LookBack 2 estimate sets the band. The LookBack 1 estimate comes in only on
            // a breakout.
            tPrice1 = get_Volatility1(HistoryPrice, 2) + get_Volatility1(HistoryPrice, 2)*0.0125;
            double curPrice = HistoryPrice[HistoryPrice.length - 2];

            // The band is the second-last price ± K·vol·price. Price 100, vol 0.04 and K 0.5 give
            // 98 to 102. calculate_trigger repeats this exact test.
            highPrice = curPrice + K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);

            if(HistoryPrice[HistoryPrice.length - 1] > highPrice|| HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                tPrice1 = get_Volatility1(HistoryPrice, 1) + get_Volatility1(HistoryPrice, 1)*0.0125;
                ret1=get_tempPriceRange(tPrice1 * HistoryPrice[HistoryPrice.length - 1],K);
                currentPrice = HistoryPrice[HistoryPrice.length - 1] + ret1*K;
              return currentPrice;
            }
            else
            {
                // Price 100, vol 0.04 and K 0.5 give (2+0.5)²·0.5 = 3.125, so 103.125.
                double range = get_tempPriceRange(tPrice1* HistoryPrice[HistoryPrice.length - 2],K);
                return HistoryPrice[HistoryPrice.length - 2] + range * K;
            }
        }
    }

    /**
     * Subtracts (sqrt(base·vol)−K)²·K from the same base that get_buyEntry picks. The band width
     * and volatility choice are identical to the buy side.
     */
    public static double get_sellEntry(
                                Double[] HistoryPrice,
                                double K,
                                double HV,
                                double currentPrice)
    {

        double tPrice1=0.0;
        double highPrice=0.0;
        double lowPrice=0.0;
        double ret1=0.0;
        if(HistoryPrice.length != 11)
        {
            double Val = currentPrice * HV;
            // A negative currentPrice·HV makes Math.sqrt return NaN.
            return currentPrice - Math.pow(Math.sqrt(Val) - K, 2D) * K;
        }
        else
        {

            tPrice1 = get_Volatility1(HistoryPrice, 2) + get_Volatility1(HistoryPrice, 2)*0.0125;
            double curPrice = HistoryPrice[HistoryPrice.length - 2];

            highPrice = curPrice + K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);

            if(HistoryPrice[HistoryPrice.length - 1] > highPrice|| HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                tPrice1 = get_Volatility1(HistoryPrice, 1) + get_Volatility1(HistoryPrice, 1)*0.0125;
                // The sell side squares sqrt(x) - K inline, where the buy side calls get_tempPriceRange.
                ret1=Math.pow(Math.sqrt(tPrice1 * HistoryPrice[HistoryPrice.length - 1]) - K, 2D);
                currentPrice = HistoryPrice[HistoryPrice.length - 1] - ret1*K;
                return currentPrice;
            }
            else
            {
                // Price 100, vol 0.04 and K 0.5 give (2−0.5)²·0.5 = 1.125, so 98.875, a smaller
                // move than the buy side's 3.125.
                double range = Math.pow(Math.sqrt(tPrice1* HistoryPrice[HistoryPrice.length - 2]) - K, 2D);
                return HistoryPrice[HistoryPrice.length - 2] - range * K;
            }
        }
    }



    /**
     * Returns a range width, not a price: vol·price·sqrt(TradingDays). For other lengths it is
     * lastPrice·HV.
     */
    static double get_PositionalPriceRange(
                            Double[] HistoryPrice,
                            int TradingDays,
                            double HV,
                            double lastPrice)
    {

        double tPrice1=0.0, tPrice2=0.0 , tPrice0 =0.0, priceRet=0.0;

        if(HistoryPrice.length != 11)
        {
            return lastPrice * HV;
        }
        else
        {
            tPrice1 = get_Volatility1(HistoryPrice, 2) + get_Volatility1(HistoryPrice, 2)*0.0125;
            priceRet = tPrice1* HistoryPrice[HistoryPrice.length - 2]*Math.sqrt(TradingDays);
            tPrice0=HistoryPrice[HistoryPrice.length - 2];
            // Here the band is ±23.6% of the multi-day width. Vol 0.02, price 100 and 4 days give
            // priceRet 4 and a band of 99.056 to 100.944.
            double highPrice = tPrice0 + 0.236*priceRet;
            double lowPrice=tPrice0 - 0.236*priceRet;

            // On a breakout the width is rebuilt from the LookBack 1 volatility and the last
            // price. Otherwise the LookBack 2 width is returned.
            if(HistoryPrice[HistoryPrice.length -1] > highPrice|| HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                tPrice2 = get_Volatility1(HistoryPrice, 1) + get_Volatility1(HistoryPrice, 1)*0.0125;
                priceRet=tPrice2 * HistoryPrice[HistoryPrice.length - 1]*Math.sqrt(TradingDays);
            }
            return priceRet;
        }

    }

    /**
     * A one-step width. With 11 prices it is the all-price volatility raised 1.25% times the last
     * price, with no band test. Otherwise it is HV·K.
     */
    public static double get_IntradayPriceRange(Double[] HistoryPrice, double K, double HV) {
        if(HistoryPrice.length != 11)
        {
            return HV*K;
        }
        else
        {
            return (get_Volatility1(HistoryPrice, 1) + get_Volatility1(HistoryPrice, 1)*0.0125)* HistoryPrice[HistoryPrice.length - 1];
        }
    }

    /**
     * Returns the base price that get_buyEntry and get_sellEntry pick for the same history and K.
     * That is the last price if it leaves the second-last ± K·vol·price band, else the second-last
     * price. Other lengths return lastPrice.
     */
    public static double calculate_trigger(Double[] HistoryPrice, double K, double HV, double lastPrice) {

        if(HistoryPrice.length != 11)
        {
            return lastPrice;
        }
        else
        {
            double tPrice1 = get_Volatility1(HistoryPrice, 2) + get_Volatility1(HistoryPrice, 2)*0.0125;
            double highPrice = HistoryPrice[HistoryPrice.length - 2] + K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);
            double lowPrice=HistoryPrice[HistoryPrice.length - 2]-K*(tPrice1* HistoryPrice[HistoryPrice.length - 2]);
            if(HistoryPrice[HistoryPrice.length - 1] > highPrice|| HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
               return HistoryPrice[HistoryPrice.length - 1];
            }
            else
            {
                return HistoryPrice[HistoryPrice.length - 2];
            }
        }
    }


    public static Double get_tempPriceRange(double val, double K)
    {
        // Val 4 and K 0.5 give 6.25. A negative val gives NaN.
        return Math.pow(Math.sqrt(val)+K,2);
    }



    /**
     * Returns lastPrice plus (sqrt(val)+K)²·K, after scaling lastPrice and val by 1000, 100 or 10
     * below 10, 100 or 1000 and dividing back. The scaling does not cancel, because val sits under
     * a root and K is not scaled. Price 50, val 4 and K 0.5 give 5000 + 20.5²·0.5 = 5210.125, then
     * 52.10125. Prices of 1000 and up are not scaled. A null lastPrice throws NullPointerException
     * on unboxing.
     */
    public static Double get_buyTarget(Double lastPrice, Double val, Double K)
    {
        double factor = 1000D;
        if(lastPrice < 1000D)
        {
            if(lastPrice < 100D)
            {
                if(lastPrice < 10D)
                {
                    factor = 1000D;
                    lastPrice *= 1000D;
                    val *= 1000D;
                } else {
                    factor = 100D;
                    lastPrice *= 100D;
                    val *= 100D;
                }
            } else {
                factor = 10D;
                lastPrice *= 10D;
                val *= 10D;
            }
            return calculate_BuyTarget(lastPrice, val, K) / factor;
        } else {
            return calculate_BuyTarget(lastPrice, val, K);
        }
    }

    static double calculate_BuyTarget(Double lastPrice, Double val, Double K)
    {
        return lastPrice + Math.pow(Math.sqrt(val) + K, 2D) * K;
    }

    /**
     * Places the target above a base by range·base·HV·sqrt(Op)/81, with the base and HV chosen as
     * in get_buyEntryPostional. A range of 25 reproduces that entry.
     */
    public static double get_BuyPositionaltarget(
                Double[] HistoryPrice,
                int Op,
                double range,
                Double HV,
                Double currentPrice)
    {

        double tprice1=0.0;
        double tprice2=0.0;
        double highPrice=0.0;
        double lowPrice=0.0;
        double ret1=0.0;

        if(!(HistoryPrice.length==11))
        {
            ret1=currentPrice + range * (currentPrice * HV * Math.sqrt(Op) / 81);
            // Math.round gives the nearest whole number with halves rounded up, for example 101.5
            // becomes 102. The 11-price path is not rounded.
            return Math.round(ret1);
        }
        else
        {
            tprice1 = get_Volatility1(HistoryPrice, 2);
            tprice2 = get_Volatility1(HistoryPrice, 1);
            if(tprice1 > tprice2)
                HV = tprice1 + tprice1*0.0125;
            else
                HV = tprice2 + tprice2*0.0125;
            highPrice = HistoryPrice[HistoryPrice.length - 2] + HV * 0.236*HistoryPrice[HistoryPrice.length - 2];
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-HV*0.236*HistoryPrice[HistoryPrice.length - 2];

            if(HistoryPrice[HistoryPrice.length - 1] > highPrice||HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 1];
                ret1=HistoryPrice[HistoryPrice.length - 1] + range * (currentPrice * HV * Math.sqrt(Op) / 81);
            }
            else
                {
                currentPrice = HistoryPrice[HistoryPrice.length - 2];
                ret1= HistoryPrice[HistoryPrice.length - 2] + range * (currentPrice * HV * Math.sqrt(Op) / 81);
                }
            return ret1;
        }
    }


    /**
     * Scales like get_buyTarget but subtracts (sqrt(val)−K)²·K. Price 50, val 4 and K 0.5 give
     * 5000 − 19.5²·0.5 = 4809.875, then 48.09875.
     */
    public static double get_sellTarget(double lastPrice, double val, double K) {
        // Only the scaled paths assign and read this.
        double factor;
        if(lastPrice < 1000D)
        {
            if(lastPrice < 100D)
            {
                if(lastPrice < 10D)
                {
                    factor = 1000D;
                    lastPrice *= 1000D;
                    val *= 1000D;
                } else {
                    factor = 100D;
                    lastPrice *= 100D;
                    val *= 100D;
                }
            } else {
                factor = 10D;
                lastPrice *= 10D;
                val *= 10D;
            }
            return calculate_SellTarget(lastPrice, val, K) / factor;
        } else {
            return calculate_SellTarget(lastPrice, val, K);
        }
    }


    static double calculate_SellTarget(double lastPrice, double val, double K)
    {
        // The squared term keeps the subtracted amount non-negative when K ≥ 0.
        return lastPrice - Math.pow(Math.sqrt(val) - K, 2D) * K;
    }


    /**
     * Mirrors get_BuyPositionaltarget with the move subtracted. Op is a double here, so fractional
     * periods are accepted. Base 100, HV 0.02, Op 4 and range 25 give about 98.77 on the 11-price
     * path, while the fallback rounds that to 99.
     */
    public static double get_SellPositionaltarget(
            Double[] HistoryPrice,
            double Op,
            double range,
            double HV,
            double currentPrice)
    {

        double tprice1=0.0;
        double tprice2=0.0;
        double highPrice=0.0;
        double lowPrice=0.0;
        double ret1=0.0;

        if(!(HistoryPrice.length==11))
        {
            ret1= currentPrice - range * (currentPrice * HV * Math.sqrt(Op) / 81);
            return Math.round(ret1);
        }
        else
        {
            tprice1 = get_Volatility1(HistoryPrice, 2);
            tprice2 = get_Volatility1(HistoryPrice, 1);
            if(tprice1 > tprice2)
                HV = tprice1 + 0.0125*tprice1;
            else
                HV = tprice2 + 0.0125*tprice2;
            highPrice = HistoryPrice[HistoryPrice.length - 2] + 0.236*HV*HistoryPrice[HistoryPrice.length - 2];
            lowPrice=HistoryPrice[HistoryPrice.length - 2]-0.236*HV*HistoryPrice[HistoryPrice.length - 2];
            if(HistoryPrice[HistoryPrice.length - 1] > highPrice||HistoryPrice[HistoryPrice.length - 1] < lowPrice)
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 1];
                ret1=HistoryPrice[HistoryPrice.length - 1] - range * (currentPrice * HV * Math.sqrt(Op) / 81);
            }
            else
            {
                currentPrice = HistoryPrice[HistoryPrice.length - 2];
                ret1=  HistoryPrice[HistoryPrice.length - 2] - range * (currentPrice * HV * Math.sqrt(Op) / 81);
            }
            return ret1;
        }
    }
}
