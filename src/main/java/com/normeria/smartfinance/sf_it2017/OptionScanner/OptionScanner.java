/*
 * Drives the option-scanner screen. It loads the call and put lists through reportLoadData and
 * installs a click handler on MainActivity.analyse. That handler turns the spinner choices into
 * flags and recalculates targets with one shared TargetCalculation. It also fills the script,
 * expiry and parameter pickers from strings split by MainActivity.stringToList. All state passes
 * through static MainActivity fields, so loadOptionScannerData must run before a click can
 * recalculate, and each click works on the lists captured at the latest load.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.normeria.smartfinance.sf_it2017.DLL.SmartFinanceDatabaseDll;
import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class OptionScanner {
    Activity activities;
    TargetCalculation loadObj;
    public OptionScanner(Activity activity) {
        this.activities = activity;
        // One TargetCalculation is built per scanner and reused by every analyse click.
        loadObj=new TargetCalculation(activities);
    }

    public void loadOptionScannerData(String instrument, String symbol, String expiry){
        // Lists 0 to 2 feed the call calculation and lists 3 to 5 the put one. analyseBtn takes
        // them in its own parameter order, so list 0 and list 3 end up as the implied-volatility
        // tables of calculatePremium.
        List<List> data = reportLoadData.loadDataForOption(instrument,symbol,expiry);
        analyseBtn(data.get(0),data.get(3),MainActivity.isreportcall,data.get(1),data.get(4),data.get(2),data.get(5));
        // Shows the condition panel so the user can pick option, condition and parameter before
        // pressing analyse.
        MainActivity.calculateLayout.setVisibility(View.GONE);
        MainActivity.conditionLayout.setVisibility(View.VISIBLE);
        MainActivity.reportLayout.setVisibility(View.GONE);

    }


    public void analyseBtn(final List<List> callStikesBid, final List<List> putStikesBid, final Boolean isReportCall,
                           final List<List> callStrikes, final List<List> putStrikes,
                           final List<List> callLtps, final List<List>putLtps){
        // Setting a new listener replaces the previous one, so the lists captured here are always
        // those of the latest load.
        MainActivity.analyse.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                final String option = MainActivity.optionSpinner.getSelectedItem().toString();
                final String condition = MainActivity.conditionSpinner.getSelectedItem().toString();
                final String parameter = MainActivity.parameterSpinner.getSelectedItem().toString();
                displayCalculatedValues.clearTable(activities);
                // analyseData must run first: it sets the reportcall, reportput, allbtn and filter
                // flags that calculatePremium and its helpers read below.
                reportDataAnalyse.analyseData(option,condition,parameter);

                //clear all strike targets before display new one
                MainActivity.strikeToT7.clear();
                MainActivity.strikeToT7Put.clear();
                MainActivity.displayCallTargets.clear();
                MainActivity.displayPutTargets.clear();
                displayCalculatedValues.clearTable(activities);

                // ref_price is restored from ref_price1 on every click, so each run starts from
                // the same reference price.
                MainActivity.ref_price = MainActivity.ref_price1;
                // ALL computes calls and then puts. Otherwise only the side whose flag analyseData
                // set is computed, and analyseData never sets both sides outside ALL.
                if (MainActivity.allbtn){
                    loadObj.calculatePremium(callStikesBid,callLtps,callStrikes,true, parameter,activities);
                    loadObj.calculatePremium(putStikesBid, putLtps, putStrikes, false,parameter,activities);
                }else{
                    if (MainActivity.reportcall){
                        loadObj.calculatePremium(callStikesBid,callLtps,callStrikes,true,parameter,activities);
                    }
                    if (MainActivity.reportput){
                        loadObj.calculatePremium(putStikesBid, putLtps, putStrikes, false,parameter,activities);
                    }
                }

                // After calculation only the report panel stays visible.
                MainActivity.calculateLayout.setVisibility(View.GONE);
                MainActivity.conditionLayout.setVisibility(View.GONE);
                MainActivity.reportLayout.setVisibility(View.VISIBLE);
            }});
    }

    public void reportfeedScript(String url) {
        List<String> elements = new ArrayList<String>();
        String reportfeeddata="";
        try {
            // Waits for the fetched text on the calling thread. If the wait is interrupted or the
            // fetch fails, the stack trace is printed and the picker gets an empty list.
            reportfeeddata = new SmartFinanceDatabaseDll().execute(url).get();

            elements = MainActivity.stringToList(reportfeeddata);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        int layoutItemId = android.R.layout.simple_spinner_dropdown_item;
        ArrayAdapter<String> reportfeed_adapter = new ArrayAdapter<String>(activities,layoutItemId, elements);
        MainActivity.reportScriptCode.setAdapter(reportfeed_adapter);
        // Suggestions start after the first typed character.
        MainActivity.reportScriptCode.setThreshold(1);
    }

    public void reportfeedExpiry(String url) {
        List<String> elements = new ArrayList<String>();
        String reportfeeddata="";
        try {
            reportfeeddata= new SmartFinanceDatabaseDll().execute(url).get();

            elements = MainActivity.stringToList(reportfeeddata);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Expiry entries use a multiple-choice row layout; TargetCalculation later reads the
        // selected item as the expiry date.
        int layoutItemId = android.R.layout.select_dialog_multichoice;
        ArrayAdapter<String> reportfeed_adapter = new ArrayAdapter<String>(activities,layoutItemId, elements);
        MainActivity.reportExpiryDate.setAdapter(reportfeed_adapter);
    }
    /**
     * Unlike the two feeds above, nothing is fetched here: the given string is split straight into
     * the parameter spinner.
     */
    public void parameter(String parameterNames) {
        List<String> elements = new ArrayList<String>();
        String reportfeeddata=parameterNames;

            elements = MainActivity.stringToList(reportfeeddata);
            int layoutItemId = android.R.layout.select_dialog_multichoice;
        ArrayAdapter<String> reportfeed_adapter = new ArrayAdapter<String>(activities,layoutItemId, elements);
        MainActivity.parameterSpinner.setAdapter(reportfeed_adapter);
    }
}
