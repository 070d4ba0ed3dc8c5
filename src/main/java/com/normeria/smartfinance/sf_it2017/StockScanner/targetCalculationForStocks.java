/*
 * For each stock, parses its comma-separated close history, asks calculateTargetUsingFormulae for
 * a volatility, and derives from the open price a buy entry, seven up targets, a sell entry and
 * seven down targets. The close price then sorts the stock: the uptrend and downtrend lists take
 * the full 17-entry record at once, while stocks above T1, below DT1 or between the entries only
 * have their names recorded. A second pass maps those names back to positions and recomputes their
 * levels from the close price with the stored volatility. All results are appended to static
 * MainActivity lists that displayTargetsOfSelectedStock reads.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class targetCalculationForStocks {


    /**
     * openPrice, closePrice and historyOfClose are indexed in parallel with stockNames and must be
     * at least as long. Nothing here clears the MainActivity lists, so results from an earlier
     * call stay and are added to.
     */
    public static void calculateTargets(ArrayList<String> stockNames, ArrayList<String> openPrice, ArrayList<String> closePrice, String[] historyOfClose)
    {
        ArrayList<Double> temporaryHistoryList = new ArrayList<Double>();
        Integer movement = 1;
        Double buyEntry = 0.0;
        Double T1 = 0.0;
        Double T2 = 0.0;
        Double T3 = 0.0;
        Double T4 = 0.0;
        Double T5 = 0.0;
        Double T6 = 0.0;
        Double T7 = 0.0;
        Double sellEntry = 0.0;
        Double DT1 = 0.0;
        Double DT2 = 0.0;
        Double DT3 = 0.0;
        Double DT4 = 0.0;
        Double DT5 = 0.0;
        Double DT6 = 0.0;
        Double DT7 = 0.0;
        Double CT1=0.0;
        Double CT2=0.0;
        Double CT3=0.0;
        Double CT4=0.0;
        Double CT5=0.0;
        Double CT6=0.0;
        Double CT7=0.0;
        ArrayList<Integer> leftOut = new ArrayList<Integer>();
        ArrayList<Integer> leftOutGapDown = new ArrayList<Integer>();
        ArrayList<Integer> adjustedLeftOut = new ArrayList<Integer>();
        // days stays 1 for intraday scans. Positional scans read it from the days field, where
        // empty or non-integer text makes parseInt throw NumberFormatException.
        Integer days = 1;
        // Picks the intraday or positional ratio set once; the later splittedListBasedOnConditions
        // calls reuse the same CT1 to CT7 and days.
        if(MainActivity.stockScanIntraday == true) {
            CT1 = stocksRatio.intraT1ratio;
            CT2 = stocksRatio.intraT2ratio;
            CT3 = stocksRatio.intraT3ratio;
            CT4 = stocksRatio.intraT4ratio;
            CT5 = stocksRatio.intraT5ratio;
            CT6 = stocksRatio.intraT6ratio;
            CT7 = stocksRatio.intraT7ratio;
        }
        else {
            days = Integer.parseInt(MainActivity.enterPositionalDays.getText().toString());
            CT1 = stocksRatio.posiT1ratio;
            CT2 = stocksRatio.posiT2ratio;
            CT3 = stocksRatio.posiT3ratio;
            CT4 = stocksRatio.posiT4ratio;
            CT5 = stocksRatio.posiT5ratio;
            CT6 = stocksRatio.posiT6ratio;
            CT7 = stocksRatio.posiT7ratio;
        }
        for(int i=0; i<=stockNames.size()-1; i++) {
            // A history such as "10.5,11,10.8" yields three values. An empty or non-numeric piece
            // makes stringToDouble1 throw NullPointerException, which propagates out of
            // calculateTargets.
            String[] priceHistory = historyOfClose[i].split(",");
            for(String addIntoTempHistoryList:priceHistory) {
                // temporaryHistoryList is shared across iterations. The clear at the end of the
                // loop body keeps one stock's prices from leaking into the next stock's history
                // and array length.
                temporaryHistoryList.add(stringToDouble1(addIntoTempHistoryList));
            }
            int n = temporaryHistoryList.size();
            Double history[] = new Double[n];
            for(int z=0; z<history.length; z++) {
                history[z] = temporaryHistoryList.get(z);
            }
            // Computed once per stock from its own history and reused for all sixteen levels here.
            // It is also stored in MainActivity.volatility for the second pass.
            Double volX = calculateTargetUsingFormulae.get_Volatility(history);
            Double openPriceToDouble = stringToDouble1(openPrice.get(i));
            Double closePriceToDouble = stringToDouble1(closePrice.get(i));
            // movement 1 gives levels above the open price, and -1 (from sellEntry onward) gives the
            // mirrored levels below it.
            buyEntry = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, stocksRatio.baseRatioBEorSL, volX, days, movement);
            T1 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT1, volX, days, movement);
            T2 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT2, volX, days, movement);
            T3 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT3, volX, days, movement);
            T4 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT4, volX, days, movement);
            T5 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT5, volX, days, movement);
            T6 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT6, volX, days, movement);
            T7 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT7, volX, days, movement);
            sellEntry = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, stocksRatio.baseRatioBEorSL, volX, days, -1);
            DT1 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT1, volX, days, -1);
            DT2 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT2, volX, days, -1);
            DT3 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT3, volX, days, -1);
            DT4 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT4, volX, days, -1);
            DT5 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT5, volX, days, -1);
            DT6 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT6, volX, days, -1);
            DT7 = calculateTargetUsingFormulae.CalcTargets(openPriceToDouble, CT7, volX, days, -1);
            // The first matching branch wins. Closes from buyEntry up to T1 count as uptrend, and
            // closes from DT1 up to sellEntry count as downtrend. Closes above T1 go to the gap-up list
            // and closes below DT1 go to the gap-down list. Anything else goes to the adjusted
            // list.
            if(closePriceToDouble >= buyEntry && closePriceToDouble <= T1) {
                // 17 entries per stock: name, buyEntry, T1..T7, sellEntry, DT1..DT7. setTarget reads the
                // entries back by these offsets.
                MainActivity.stockUptrend.add(stockNames.get(i).toString());
                MainActivity.stockUptrend.add(buyEntry.toString());
                MainActivity.stockUptrend.add(T1.toString());
                MainActivity.stockUptrend.add(T2.toString());
                MainActivity.stockUptrend.add(T3.toString());
                MainActivity.stockUptrend.add(T4.toString());
                MainActivity.stockUptrend.add(T5.toString());
                MainActivity.stockUptrend.add(T6.toString());
                MainActivity.stockUptrend.add(T7.toString());
                MainActivity.stockUptrend.add(sellEntry.toString());
                MainActivity.stockUptrend.add(DT1.toString());
                MainActivity.stockUptrend.add(DT2.toString());
                MainActivity.stockUptrend.add(DT3.toString());
                MainActivity.stockUptrend.add(DT4.toString());
                MainActivity.stockUptrend.add(DT5.toString());
                MainActivity.stockUptrend.add(DT6.toString());
                MainActivity.stockUptrend.add(DT7.toString());
            }
            else if(closePriceToDouble <= sellEntry && closePriceToDouble >= DT1) {
                MainActivity.stockDowntrend.add(stockNames.get(i).toString());
                MainActivity.stockDowntrend.add(buyEntry.toString());
                MainActivity.stockDowntrend.add(T1.toString());
                MainActivity.stockDowntrend.add(T2.toString());
                MainActivity.stockDowntrend.add(T3.toString());
                MainActivity.stockDowntrend.add(T4.toString());
                MainActivity.stockDowntrend.add(T5.toString());
                MainActivity.stockDowntrend.add(T6.toString());
                MainActivity.stockDowntrend.add(T7.toString());
                MainActivity.stockDowntrend.add(sellEntry.toString());
                MainActivity.stockDowntrend.add(DT1.toString());
                MainActivity.stockDowntrend.add(DT2.toString());
                MainActivity.stockDowntrend.add(DT3.toString());
                MainActivity.stockDowntrend.add(DT4.toString());
                MainActivity.stockDowntrend.add(DT5.toString());
                MainActivity.stockDowntrend.add(DT6.toString());
                MainActivity.stockDowntrend.add(DT7.toString());
            }
            else if(closePriceToDouble > T1){
                MainActivity.leftOutStocks.add(stockNames.get(i).toString());
            }
            else if(closePriceToDouble < DT1) {
                MainActivity.leftOutStocksGapdown.add(stockNames.get(i).toString());
            }
            else {
                MainActivity.adjustedStocksOfGapupAndGapdown.add(stockNames.get(i).toString());
            }
            // Appended for every stock whatever its branch. Position i matches stockNames position
            // i only if the list was empty when this call began, and the second pass looks
            // volatility up by that position.
            MainActivity.volatility.add(volX);
            temporaryHistoryList.clear();
        }

        // Each recorded name is matched against every stockNames entry. So a name at positions 2
        // and 5 that closed above T1 both times gives [2, 5, 2, 5], and each record is written
        // twice. The next two loops behave the same way.
        for(int i=0; i<=MainActivity.leftOutStocks.size()-1; i++)
        {
            for(int z=0; z<=stockNames.size()-1; z++)
            {
                if(MainActivity.leftOutStocks.get(i).equals(stockNames.get(z)))
                {
                    leftOut.add(z);
                }
            }
        }

        for(int i=0; i<=MainActivity.leftOutStocksGapdown.size()-1; i++)
        {
            for(int a=0; a<=stockNames.size()-1; a++)
            {
                if(MainActivity.leftOutStocksGapdown.get(i).equals(stockNames.get(a)))
                {
                    leftOutGapDown.add(a);
                }
            }
        }

        for(int i=0; i<=MainActivity.adjustedStocksOfGapupAndGapdown.size()-1; i++)
        {
            for(int z=0; z<=stockNames.size()-1; z++)
            {
                if(MainActivity.adjustedStocksOfGapupAndGapdown.get(i).equals(stockNames.get(z)))
                {
                    adjustedLeftOut.add(z);
                }
            }
        }
        // These three calls write the gap-up, gap-down and between-entries records, in that order,
        // into the lists the display button reads under the matching mode flags.
        splittedListBasedOnConditions(stockNames, closePrice, leftOut, CT1, CT2, CT3, CT4, CT5, CT6, CT7, days, MainActivity.calculatedTargetsUsingOpenprice);
        splittedListBasedOnConditions(stockNames, closePrice, leftOutGapDown, CT1, CT2, CT3, CT4, CT5, CT6, CT7, days, MainActivity.calculatedTargetsUsingOpenpriceForGapdown);
        splittedListBasedOnConditions(stockNames, closePrice, adjustedLeftOut, CT1, CT2, CT3, CT4, CT5, CT6, CT7, days, MainActivity.calculatedTargetsBetweenBuyAndSellEntry);
    }

    /**
     * Builds the same 17-entry records as the uptrend branch, but based on the close price rather
     * than the open. leftOutStocks holds positions into stockNames, closePrice and
     * MainActivity.volatility, so all three must line up. An empty position list leaves the target
     * list unchanged.
     */
    public static void splittedListBasedOnConditions(ArrayList<String> stockNames, ArrayList<String> closePrice, ArrayList<Integer> leftOutStocks, Double T1ratio, Double T2ratio, Double T3ratio,
                                                   Double T4ratio, Double T5ratio, Double T6ratio, Double T7ratio, Integer days, ArrayList<String> list)
    {
        // movement 1 gives the levels above the close, and -1, from sellEntry on, gives the
        // mirrored ones below.
        Integer movement = 1;
        for(int i=0; i<=leftOutStocks.size()-1; i++)
        {
            String stockName = stockNames.get(leftOutStocks.get(i));
            Double closePriceToDouble = stringToDouble1(closePrice.get(leftOutStocks.get(i)));
            Double buyEntry = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, stocksRatio.baseRatioBEorSL, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t1 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T1ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t2 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T2ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t3 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T3ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t4 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T4ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t5 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T5ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t6 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T6ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double t7 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T7ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, movement);
            Double sellEntry = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, stocksRatio.baseRatioBEorSL, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt1 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T1ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt2 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T2ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt3 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T3ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt4 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T4ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt5 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T5ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt6 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T6ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            Double dt7 = calculateTargetUsingFormulae.CalcTargets(closePriceToDouble, T7ratio, MainActivity.volatility.get(leftOutStocks.get(i)), days, -1);
            // The adds must stay in the order name, buyEntry, t1 to t7, sellEntry, dt1 to dt7,
            // since setTarget reads them back at offsets 1 to 16.
            list.add(stockName);
            list.add(buyEntry.toString());
            list.add(t1.toString());
            list.add(t2.toString());
            list.add(t3.toString());
            list.add(t4.toString());
            list.add(t5.toString());
            list.add(t6.toString());
            list.add(t7.toString());
            list.add(sellEntry.toString());
            list.add(dt1.toString());
            list.add(dt2.toString());
            list.add(dt3.toString());
            list.add(dt4.toString());
            list.add(dt5.toString());
            list.add(dt6.toString());
            list.add(dt7.toString());
        }
    }

    /**
     * Parses with US conventions, so "1,234.5" gives 1234.5, and "12.5x" gives 12.5 because parse
     * stops at the first character it cannot use. Text with no leading number, such as "" or
     * "abc", leaves number null, and doubleValue then throws NullPointerException.
     */
    public static Double stringToDouble1(String str) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(str);
        }
        catch (ParseException e) {}
        return number.doubleValue();
    }
}
