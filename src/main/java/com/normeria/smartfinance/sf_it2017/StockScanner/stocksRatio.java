/*
 * Ratios passed to CalcTargets: the base ratio gives the buy and sell entries, and T1 to T7 give
 * the seven targets each way, taken from the intraday or positional set by scan mode.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

public class stocksRatio {

    /**
     * Public and not final, so changing it affects every later calculation.
     */
    public static double baseRatioBEorSL = 0.236;

    public static double posiT1ratio = 0.382;
    public static double posiT2ratio = 0.5;
    public static double posiT3ratio = 0.618;
    public static double posiT4ratio = 0.786;
    public static double posiT5ratio = 0.888;
    public static double posiT6ratio = 1.236;
    public static double posiT7ratio = 1.618;

    public static double intraT1ratio = 0.382;
    public static double intraT2ratio = 0.5;
    public static double intraT3ratio = 0.618;
    public static double intraT4ratio = 0.786;
    public static double intraT5ratio = 0.888;
    public static double intraT6ratio = 1.236;
    public static double intraT7ratio = 1.618;

    public static double extendedRatio = 2;
    public static double lastFiboRatio = 1.618;
}
