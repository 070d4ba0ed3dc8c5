/*
 * Ascending multipliers of the price range used by Uptargets: buyratio sets the entry level, and
 * target1ratio to target7ratio set the seven targets, both up and down.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

public class reportBaseRatio {


    public static double buyratio=.236;
    public static double target1ratio=0.382;
    public static double target2ratio=0.5;
    public static double target3ratio=0.618;
    public static double target4ratio=0.786;
    public static double target5ratio=0.888;
    public static double target6ratio=1.236;
    public static double target7ratio=1.618;
}
