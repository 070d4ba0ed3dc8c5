/*
 * Turns a selected label into one of five MainActivity mode flags, setting that one true and the
 * other four false. The display button's handler then reads targets from exactly one result list.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import com.normeria.smartfinance.sf_it2017.MainActivity;

public class stockAnalyse {

    /**
     * Labels must match exactly, including case and the ampersand. Any other string leaves every
     * flag unchanged, and a null argument throws NullPointerException.
     */
    public static void analyseStocks (String frequency)
    {
        // The five checks are separate ifs, but the labels are distinct, so at most one branch
        // runs per call.
        if(frequency.equals("Stocks in Uptrend")) {
            MainActivity.uptrendStocks = true;
            MainActivity.downtrendStocks = false;
            MainActivity.StocksLeftOutGapUp = false;
            MainActivity.StocksLeftOutGapDown = false;
            MainActivity.StocksBetweenBuyAndSellEntry = false;
        }
        if(frequency.equals("Stocks in Downtrend")) {
            MainActivity.uptrendStocks = false;
            MainActivity.downtrendStocks = true;
            MainActivity.StocksLeftOutGapUp = false;
            MainActivity.StocksLeftOutGapDown = false;
            MainActivity.StocksBetweenBuyAndSellEntry = false;
        }
        if(frequency.equals("Stocks in gap up")) {
            MainActivity.uptrendStocks = false;
            MainActivity.downtrendStocks = false;
            MainActivity.StocksLeftOutGapUp = true;
            MainActivity.StocksLeftOutGapDown = false;
            MainActivity.StocksBetweenBuyAndSellEntry = false;
        }
        if(frequency.equals("Stocks in gap down")) {
            MainActivity.uptrendStocks = false;
            MainActivity.downtrendStocks = false;
            MainActivity.StocksLeftOutGapUp = false;
            MainActivity.StocksLeftOutGapDown = true;
            MainActivity.StocksBetweenBuyAndSellEntry = false;
        }
        if(frequency.equals("Stocks between Buy & Sell Entry")) {
            MainActivity.uptrendStocks = false;
            MainActivity.downtrendStocks = false;
            MainActivity.StocksLeftOutGapUp = false;
            MainActivity.StocksLeftOutGapDown = false;
            MainActivity.StocksBetweenBuyAndSellEntry = true;
        }
    }
}
