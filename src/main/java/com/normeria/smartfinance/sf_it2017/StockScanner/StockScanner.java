/*
 * Drives the stock scanner screen. For a chosen expiry it downloads symbols, previous-day prices,
 * open prices and eleven-day price history, splits each into a list, hands them to the target
 * calculation and switches MainActivity from the load layout to the analyse layout. Only then is
 * the analyse button wired; its click clears the target fields, runs the analysis for the
 * spinner's selection, filters the symbols by whichever MainActivity flags are set and shows the
 * display layout. stockFeedExpiry fills the expiry spinner separately. All views are
 * MainActivity's static fields, and the held Activity serves only as adapter context.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.normeria.smartfinance.sf_it2017.DLL.SmartFinanceDatabaseDll;
import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class StockScanner {


    Activity activities;
    public StockScanner(Activity activities){
        this.activities = activities;
    }


    public void loadStockScannerData(String expiry){

        ArrayList prevDayLtps = new ArrayList();
        ArrayList openPrices = new ArrayList();
        ArrayList symbol = new ArrayList();

        String symbols = dataDownloadFromDatabase.dataDownload(expiry, allLinks.symbols);
        symbol = spliData(symbols,allLinks.symbols);

        String prevDayLtpData = dataDownloadFromDatabase.dataDownload(expiry, allLinks.prevDaysLtpUrl);
        prevDayLtps = spliData(prevDayLtpData,allLinks.prevDaysLtpUrl);

        String openPriceData = dataDownloadFromDatabase.dataDownload(expiry, allLinks.openpriceUrl);
        openPrices = spliData(openPriceData,allLinks.openpriceUrl);


        String elevenDayLtpData = dataDownloadFromDatabase.dataDownload(expiry, allLinks._11daysLtpUrl);
        ArrayList temp = spliData(elevenDayLtpData,allLinks._11daysLtpUrl);

        // toArray(new String[0]) returns a String[], so the cast holds while every split piece is
        // a String, which spliData ensures.
        String[] elevenDayLtps = (String[]) temp.toArray(new String[0]);

        targetCalculationForStocks.calculateTargets(symbol,prevDayLtps,openPrices,elevenDayLtps);

        MainActivity.load_Layout.setVisibility(View.GONE);
        MainActivity.analyse_Layout.setVisibility(View.VISIBLE);
        MainActivity.display_Layout.setVisibility(View.GONE);



        analyseStocksBtn(symbol);









    }

    /**
     * Replaces any earlier listener on the shared button. When several flags are set, each
     * stockToBeFilledInSpinner call installs a new adapter, so the last true flag in this order
     * decides the spinner contents.
     */
    public void analyseStocksBtn(final ArrayList<String> symbol)
    {
        MainActivity.analyse_stock_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                MainActivity.stockBuyEntry.setText("");
                MainActivity.stockUpT1.setText("");
                MainActivity.stockUpT2.setText("");
                MainActivity.stockUpT3.setText("");
                MainActivity.stockUpT4.setText("");
                MainActivity.stockUpT5.setText("");
                MainActivity.stockUpT6.setText("");
                MainActivity.stockUpT7.setText("");
                MainActivity.stockSellEntry.setText("");
                MainActivity.stockDownT1.setText("");
                MainActivity.stockDownT2.setText("");
                MainActivity.stockDownT3.setText("");
                MainActivity.stockDownT4.setText("");
                MainActivity.stockDownT5.setText("");
                MainActivity.stockDownT6.setText("");
                MainActivity.stockDownT7.setText("");

                stockAnalyse.analyseStocks(MainActivity.stockOptionSpinner.getSelectedItem().toString());

          if (MainActivity.StocksLeftOutGapUp) {
                    stockToBeFilledInSpinner(symbol, MainActivity.calculatedTargetsUsingOpenprice);
                }

                if (MainActivity.StocksLeftOutGapDown) {
                    stockToBeFilledInSpinner(symbol, MainActivity.calculatedTargetsUsingOpenpriceForGapdown);
                }

                if (MainActivity.StocksBetweenBuyAndSellEntry) {
                    stockToBeFilledInSpinner(symbol, MainActivity.calculatedTargetsBetweenBuyAndSellEntry);
                }

                if (MainActivity.uptrendStocks) {
                    stockToBeFilledInSpinner(symbol, MainActivity.stockUptrend);
                }

                if (MainActivity.downtrendStocks) {
                    stockToBeFilledInSpinner(symbol, MainActivity.stockDowntrend);
                }

                displayTargetsOfSelectedStock.viewTargets(symbol);

                MainActivity.load_Layout.setVisibility(View.GONE);
                MainActivity.analyse_Layout.setVisibility(View.GONE);
                MainActivity.display_Layout.setVisibility(View.VISIBLE);





            }
        });
    }


    /**
     * The eleven-day feed is split on '!' and every other feed on ','. String.split drops trailing
     * empty pieces, so a trailing separator adds no blank entry.
     */
    public ArrayList spliData(String allstock , String allstockurl){


        ArrayList al = new ArrayList();
        String[] lastltp;

            if(allstockurl.equals(allLinks._11daysLtpUrl))
            {
                lastltp =allstock.split("!");
            }
            else
            lastltp = allstock.split(",");

        for (String s : lastltp)
            al.add(s);

            return al;

    }


    /**
     * Blocks on get() for the downloaded text and splits it into lines; if the download is
     * interrupted or fails, the trace is printed and a null list still reaches the adapter.
     */
    public void stockFeedExpiry(String dataurl)
    {
        List<String> expiry = null;
        try {
            SmartFinanceDatabaseDll spinnerFeedExpirtDll = new SmartFinanceDatabaseDll();
            String expiries = spinnerFeedExpirtDll.execute(dataurl).get();
            expiry = stringToListStock(expiries);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> expiryArrayAdapter = new ArrayAdapter<String>(activities, android.R.layout.simple_spinner_dropdown_item, expiry);
        MainActivity.stocksExpiry.setAdapter(expiryArrayAdapter);


    }


    /**
     * Copying into a new ArrayList gives a resizable list, unlike the fixed-size Arrays.asList
     * view.
     */
    public List<String> stringToListStock(String expiry)
    {

        List<String> myList =new ArrayList<String>(Arrays.asList(expiry.split("\n")));
        return myList;


    }




    /**
     * Keeps the entries of s1 that equal some entry of symb, ordered by symb with duplicates
     * repeated, and shows the list and its size. Example: s1 A, B, C and symb C, A, X give C, A
     * and a count of 2.
     */
    public void stockToBeFilledInSpinner(ArrayList<String> s1, ArrayList<String> symb) {

        ArrayList filteredStocksList = new ArrayList();


        for (int i = 0; i <= symb.size()-1; i++) {

            for (int a = 0; a <= s1.size()-1; a++) {

                if (symb.get(i).equals(s1.get(a))) {
                    filteredStocksList.add(s1.get(a));


                }

            }

        }

        ArrayAdapter<String> expiryArrayAdapter = new ArrayAdapter<String>(activities, android.R.layout.simple_spinner_dropdown_item, filteredStocksList);
        MainActivity.feedFilteredStocks.setAdapter(expiryArrayAdapter);
        String noOfStocks = String.valueOf(filteredStocksList.size());
        MainActivity.noOfStocks.setText(noOfStocks);
    }


}
