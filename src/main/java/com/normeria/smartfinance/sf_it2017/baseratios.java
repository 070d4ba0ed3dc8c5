/*
 * Holds two sets of public, non-final multipliers that any code can reassign at runtime, one for
 * options and one for positional trades, each being a buy ratio followed by seven targets.
 */
package com.normeria.smartfinance.sf_it2017;

public class baseratios
{
    /**
     * Both buy ratios start at 0.236, and the seven targets in each set rise strictly: options go
     * from 0.132 to 1.236, positional from 0.382 to 1.618.
     */
    public static double optionBuyratio = 0.236;
    public static double optiontagget1ratio = 0.132;
    public static double optiontagget2ratio = 0.25;
    public static double optiontagget3ratio = 0.368;
    public static double optiontagget4ratio = 0.536;
    public static double optiontagget5ratio = 0.75;
    public static double optiontagget6ratio = 0.888;
    public static double optiontagget7ratio = 1.236;

    public static double positionalBuyratio = 0.236;
    public static double positionalT1ratio = 0.382;
    public static double positionalT2ratio = 0.5;
    public static double positionalT3ratio = 0.618;
    public static double positionalT4ratio = 0.786;
    public static double positionalT5ratio = 0.888;
    public static double positionalT6ratio = 1.236;
    public static double positionalT7ratio = 1.618;

}
