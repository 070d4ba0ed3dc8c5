package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

/**
 * Public, mutable and not final: any code can reassign these, and every reader sees the change.
 */
public class GlobalConstant {
    // Global declare ratio

    public static Double lastFiboRatio = 1.618;

    // Base SL level for positional
    public static  Double baseRatioBEorSL =0.236;

    // -------------------------------------------------- Positional Expiry Global Ratio ----------------------------------------------------------------

    public static Double posiT1ratio = 0.382; //Intermediate- fibo distance

    /**
     * The positional, intraday and Fibonacci-intraday T1–T7 series hold identical values.
     */
    public static Double posiT2ratio = 0.5; //Over Bought/Sold

    public static Double posiT3ratio = 0.618; //Overheating -Level-fibo distance

    public static Double posiT4ratio = 0.786; //Before Power House- fibo distance

    public static Double posiT5ratio = 0.888; //Power House

    public static Double posiT6ratio = 1.236; // OverCooled

    public static Double posiT7ratio = 1.618; //Late


    // ----------------------------------------------------------- Positional BTST Intraday ------------------------------------------

    // Intraday

    public static Double intraT1ratio = 0.382; //Buy Target-1-fibo distance

    public static Double intraT2ratio = 0.5; //Buy Target-2-fibo distance

    public static Double   intraT3ratio= 0.618 ;//Buy Target-3-fibo distance

    public static Double   intraT4ratio= 0.786 ;//Buy Target-4-fibo distance

    public static Double   intraT5ratio= 0.888 ;//Buy Target-5-fibo distance

    public static Double intraT6ratio = 1.236 ;//Buy Target-6-fibo distance

    public static Double intraT7ratio = 1.618 ;//Buy Target-7-fibo distance



    // ------------------------------------------------- Fibonacci Intraday Expiry---------------------------------------------------------------


    public static Double fiboIntraBuyratio = 0.236;//Distance from Positional SL.

    public static Double fiboIntraT1ratio = 0.382;//Intermediate- fibo distance

    public static Double fiboIntraT2ratio = 0.5;//Over Bought/Sold-

    public static Double fiboIntraT3ratio = 0.618;//Overheating -Level-fibo distance

    public static Double fiboIntraT4ratio = 0.786;//Before Power House- fibo distance

    public static Double fiboIntraT5ratio = 0.888;//Power House

    public static  Double fiboIntraT6ratio= 1.236;// OverCooled

    public static Double fiboIntraT7ratio = 1.618;//Late


    // --------------------------------------------------Fibonacci Position Expiry Global Ratio------------------------------------------

    public static Double fiboPosiBuyratio = 0.382;//Intermediate- fibo distance

    /**
     * This series is shifted one step up from the positional one and ends at 2.000.
     */
    public static Double fiboPosiT1ratio = 0.5;//Intermediate- fibo distance

    public static Double fiboPosiT2ratio = 0.618;//Over Bought/Sold- fibo distance

    public static Double fiboPosiT3ratio = 0.786;//Overheating-

    public static Double fiboPosiT4ratio = 0.888;//Before Power House-

    public static Double fiboPosiT5ratio = 1.236;//Power House

    public static Double fiboPosiT6ratio = 1.618;// OverCooled

    public static Double fiboPosiT7ratio = 2.000;//Late


    // ---------------------------------------------------- fibo Parallel Global Ratio-------------------------------------------------------

    public static Double fiboParallelIntraBuyratio = 0.618;//Intermediate-1- fibo distance

    public static Double fiboParallelIntraT1ratio = 0.786;//Intermediate- fibo distance

    public static Double fiboParallelIntraT2ratio = 0.888;//Intermediate-2- fibo distance

    public static Double fiboParallelIntraT3ratio = 1.236;//Intermediate-2- fibo distance

    public static Double fiboParallelIntraT4ratio = 1.618;//over Bought-------

    public static Double fiboParallelPosSellratio = 0.236;// Break Even Fibo Distance

    public static Double fiboParallelPosT1ratio = 0.382;//Distance from Positional SL.

    public static Double fiboParallelPosT2ratio = 0.5;//Intermediate- fibo distance

    public static Double fiboParallelPosT3ratio = 0.618;//Over Bought/Sold- fibo distance

    public static Double fiboParallelPosT4ratio = 0.786;//Overheating-

    // ------------------------------------------------Pair Trade Global Ratio-------------------------------------------------------------

    public static Double ratioA = 0.382;// S_1

    /**
     * 0.4792 is 23/48 rounded to four places, the same fraction Gav uses for its last level.
     */
    public static Double ratioB = 0.4792;//  S_2

    public static Double ratioC = 0.75;//  S_3

    public static Double ratioD = 1.236;// S_4

    /**
     * Values do not rise with the letter: E (1.022) is below D (1.236).
     */
    public static Double ratioE = 1.022;// S_5

    public static Double ratioF = 1.368;// S_6

    public static String pairTradeIntradayHeading = "Intraday Pair Trade";

    public static String pairTradePositionalHeading = "Positional Pair Trade";

}
