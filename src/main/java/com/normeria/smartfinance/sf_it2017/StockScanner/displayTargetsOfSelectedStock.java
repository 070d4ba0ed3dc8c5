/*
 * Hooks the display button so that a click finds the selected filtered stock inside the result
 * list picked by the MainActivity mode flags. It then writes that stock's sixteen levels into the
 * target views. stockAnalyse sets the flags, and targetCalculationForStocks fills the lists with
 * 17-entry records, each a name followed by its levels.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import android.view.View;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

public class displayTargetsOfSelectedStock {

    public static void viewTargets(final ArrayList<String> calculatedTargetsUsingOpenprice)
    {
        MainActivity.displayTargetsOfSelectedStockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no stock passed the filter: nothing to show
                if (MainActivity.feedFilteredStocks.getSelectedItem() == null) return;
                String selectedStock = MainActivity.feedFilteredStocks.getSelectedItem().toString();
                // Each flag is checked on its own. stockAnalyse sets just one of them per known
                // label, so normally only one setTarget runs; if several were true, the last one's
                // values would stay on screen.
                if(MainActivity.StocksLeftOutGapUp == true) {
                    setTarget(findIndexOfSlectedStock(selectedStock, MainActivity.calculatedTargetsUsingOpenprice).intValue(), MainActivity.calculatedTargetsUsingOpenprice);
                }
                if(MainActivity.StocksLeftOutGapDown == true) {
                    setTarget(findIndexOfSlectedStock(selectedStock, MainActivity.calculatedTargetsUsingOpenpriceForGapdown).intValue(), MainActivity.calculatedTargetsUsingOpenpriceForGapdown);
                }
                if(MainActivity.StocksBetweenBuyAndSellEntry == true) {
                    setTarget(findIndexOfSlectedStock(selectedStock, MainActivity.calculatedTargetsBetweenBuyAndSellEntry).intValue(), MainActivity.calculatedTargetsBetweenBuyAndSellEntry);
                }
                if(MainActivity.uptrendStocks == true) {
                    setTarget(findIndexOfSlectedStock(selectedStock, MainActivity.stockUptrend).intValue(), MainActivity.stockUptrend);
                }
                if(MainActivity.downtrendStocks == true) {
                    setTarget(findIndexOfSlectedStock(selectedStock, MainActivity.stockDowntrend).intValue(), MainActivity.stockDowntrend);
                }
            }
        });
    }

    /**
     * Returns the first matching index above zero, or 0 when the only match is at index 0 or
     * nothing matches. The value is a Double that callers convert with intValue. The outer loop
     * repeats the same inner scan, so the result depends on j alone. Example: with records [A, 16
     * levels, B, 16 levels], selecting B gives 17.
     */
    public static Double findIndexOfSlectedStock(String selectedStock, ArrayList<String> calculatedTargetsUsingOpenprice) {
        Double selectedStockIndex = 0.0;
        for(int i=0; i<=calculatedTargetsUsingOpenprice.size()-1; i++) {
            for(int j=0; j<=calculatedTargetsUsingOpenprice.size()-1; j++) {
                if(selectedStock.equals(calculatedTargetsUsingOpenprice.get(j)) && selectedStockIndex == 0) {
                    selectedStockIndex = (double) j;
                }
            }
        }
        return selectedStockIndex;
    }

    /**
     * Reads the 16 entries after nameIndex in record order: buy entry, T1 to T7, sell entry, then
     * down targets 1 to 7. For example, nameIndex 17 reads entries 18 to 33. The list must hold
     * all 16 entries after the name, or get throws IndexOutOfBoundsException.
     */
    public static void setTarget(int nameIndex, ArrayList<String> arrayName) {
        MainActivity.stockBuyEntry.setText(arrayName.get(nameIndex+1).toString());
        MainActivity.stockUpT1.setText(arrayName.get(nameIndex+2).toString());
        MainActivity.stockUpT2.setText(arrayName.get(nameIndex+3).toString());
        MainActivity.stockUpT3.setText(arrayName.get(nameIndex+4).toString());
        MainActivity.stockUpT4.setText(arrayName.get(nameIndex+5).toString());
        MainActivity.stockUpT5.setText(arrayName.get(nameIndex+6).toString());
        MainActivity.stockUpT6.setText(arrayName.get(nameIndex+7).toString());
        MainActivity.stockUpT7.setText(arrayName.get(nameIndex+8).toString());
        MainActivity.stockSellEntry.setText(arrayName.get(nameIndex+9).toString());
        MainActivity.stockDownT1.setText(arrayName.get(nameIndex+10).toString());
        MainActivity.stockDownT2.setText(arrayName.get(nameIndex+11).toString());
        MainActivity.stockDownT3.setText(arrayName.get(nameIndex+12).toString());
        MainActivity.stockDownT4.setText(arrayName.get(nameIndex+13).toString());
        MainActivity.stockDownT5.setText(arrayName.get(nameIndex+14).toString());
        MainActivity.stockDownT6.setText(arrayName.get(nameIndex+15).toString());
        MainActivity.stockDownT7.setText(arrayName.get(nameIndex+16).toString());
    }
}
