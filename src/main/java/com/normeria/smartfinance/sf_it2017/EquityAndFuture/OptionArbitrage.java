/*
 * Loads an option chain and the matching futures quote for a chosen symbol and expiry, then fills
 * a call table and a put table with, per strike, the traded price, a model premium and their
 * difference. optionArbitrageLoad drives the flow: it reads the selections from MainActivity's
 * widgets, fetches both responses with blocking JsonTask calls, parses the futures fields into
 * static strings, and runs filterCallAndPutArbitrage once for calls and once for puts. That method
 * relies on manual_IV_Calc to fill the filtered strike, price and volatility lists, averages
 * volatility around the strike nearest the futures price, and hands rows to displayValuesInOrder.
 * State passes through MainActivity statics and this class's static quote fields, so the chain and
 * the futures quote must both be parsed before either table is built.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.normeria.smartfinance.sf_it2017.DLL.SmartFinanceDatabaseDll;
import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.Option.Fnohelpercls;
import com.normeria.smartfinance.sf_it2017.Option.calculation;
import com.normeria.smartfinance.sf_it2017.Option.helperlive;
import com.normeria.smartfinance.sf_it2017.Option.helptoSelect;
import com.normeria.smartfinance.sf_it2017.OptionScanner.reportImpliedVolatilityCalculation;
import com.normeria.smartfinance.sf_it2017.R;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class OptionArbitrage {
    /**
     * Call and put result tables, looked up again on each load; each receives one row per priced
     * strike from displayValuesInOrder.
     */
    TableLayout calTable,putTable;
    /**
     * Strike closest to the futures last price and its index in the filtered list; recomputed in
     * the call pass and then overwritten in the put pass.
     */
    double nearestStrike=0.0;
    int nearestStrike_Index=0;

    /**
     * Filled by manual_IV_Calc, which appends to these lists without clearing them; within each
     * side's three lists, the volatility (in percent), price and strike at one index belong to the
     * same strike.
     */
    ArrayList<Double> call_iv_Array_Filtered= new ArrayList<Double>();
    ArrayList<Double> call_LTP_Array_Filtered= new ArrayList<Double>();
    ArrayList<Double> call_Strikes_Array_Filtered= new ArrayList<Double>();
    ArrayList<Double>put_iv_Array_Filtered= new ArrayList<Double>();
    ArrayList<Double> put_LTP_Array_Filtered= new ArrayList<Double>();
    ArrayList<Double> put_Strikes_Array_Filtered= new ArrayList<Double>();
    /**
     * Pieces of the futures response that get_splitted_value_Futures scans; refilled on each load.
     */
    String[] strArray;
    Activity  globalActivity;

    /**
     * Last JsonTask response, shared by every task instance; null after a failed request.
     */
    static String responseString;
    /**
     * Filled by get_splitted_value_Futures as digit-and-dot strings, and left empty when the key
     * is absent from the response.
     */
    public static String getPreviousClose;   //Prev day close - futures
    public static String getLTP;      //ltp of given Future
    public static String getHIGH;      //high
    public static String getLOW;       //low
    public static String getOPEN;      //today open
    public static String getMarketLot;      //marketlot
    public static String getUnderlyingValue;      //underlying value
    double strikeSpread;

    /**
     * The activity is used to find the tables, to build rows and to show dialogs.
     */
    public OptionArbitrage(Activity a){
        globalActivity=a;
    }

    /**
     * Requires a typed symbol; otherwise only an alert is shown. The instrument choice is mapped
     * to an option segment code for the chain request and later to the matching futures code, so
     * selectposins ends the call holding the futures code. Both fetches call get() on the task, so
     * this method waits for each download before going on.
     */
    public void optionArbitrageLoad() {
        calTable=(TableLayout) globalActivity.findViewById(R.id.callTable);
        putTable=(TableLayout) globalActivity.findViewById(R.id.putTable);
        MainActivity.hideKeyBoard1(globalActivity);
        MainActivity.selectposins =MainActivity.arbitrageInstrument.getSelectedItem().toString();
        MainActivity.selectposscp =MainActivity.arbitrageSymbols.getText().toString();
        // Whitespace is removed from the expiry text before it is used in the URLs and in the day
        // count.
        MainActivity.selectposexp =MainActivity.arbitrageExpiry.getSelectedItem().toString().replaceAll("\\s+","");
        if (MainActivity.selectposscp.equals("")) {
            alertBox1("Type and select Script code and then click on Load");
        } else {
            // Only these three labels are mapped; any other instrument text is passed on
            // unchanged.
            if (MainActivity.selectposins.equals("StockFuture")) {
                MainActivity.selectposins = "OPTSTK";
            }
            if (MainActivity.selectposins.equals("IndexFuture")) {
                MainActivity.selectposins = "OPTIDX";
            }
            if (MainActivity.selectposins.equals("CurrencyFuture")) {
                MainActivity.selectposins = "OPTCUR";
            }
            // The ampersand is percent-encoded so that a symbol containing it stays a single query
            // value.
            String opt_scp = MainActivity.selectposscp.replace("&","%26");
            String url_opt = helptoSelect.constructURL(MainActivity.selectposins, opt_scp, MainActivity.selectposexp);
            JsonTask setUrl = new OptionArbitrage.JsonTask();
            try {
                MainActivity.completeSite = setUrl.execute(url_opt).get();
                // The chain is parsed before the futures request, because the filter calls below
                // read MainActivity.calstrike, putstrike and their price lists.
                Fnohelpercls.get_RequiredTable_Arbitrage(MainActivity.completeSite);
                // Switch from the option code to the futures code of the same segment, for the
                // quote request and the database fallback.
                if (MainActivity.selectposins.equals("OPTSTK")) {
                    MainActivity.selectposins = "FUTSTK";
                }
                if (MainActivity.selectposins.equals("OPTIDX")) {
                    MainActivity.selectposins = "FUTIDX";
                }
                if (MainActivity.selectposins.equals("OPTCUR")) {
                    MainActivity.selectposins = "FUTCUR";
                }
                String  futureUrl=helperlive.constructURL(opt_scp, MainActivity.selectposins, MainActivity.selectposexp);
                // Only currency futures get today's date appended to the futures URL.
                if (MainActivity.selectposins.equals("FUTCUR")) {
                    Date currentTmActual = new Date();
                    // The "yyy" pattern prints the full year. The month abbreviation is English,
                    // as in the expiries, and the result is uppercased before it is appended to
                    // the currency futures URL.
                    DateFormat dateFormatWeb = new SimpleDateFormat("ddMMMyyy", Locale.ENGLISH);
                    String date = dateFormatWeb.format(currentTmActual).toUpperCase();
                    futureUrl = futureUrl.concat(date);
                }
                // A new task is created because an AsyncTask instance can be executed only once.
                setUrl = new OptionArbitrage.JsonTask();
                SmartFinanceDatabaseDll setUrlFutures=new SmartFinanceDatabaseDll();
                MainActivity.completeSite = setUrl.execute(futureUrl).get();
                // The JsonTask result is null when the connection or read fails, and then the
                // database endpoint is tried for stock and index futures only. Either response in
                // MainActivity.completeSite is split below.
                if(MainActivity.completeSite==null) {
                    //get futures value from the database if the API call fails
                    if(MainActivity.selectposins.equals("FUTSTK")) {
                        MainActivity.completeSite=setUrlFutures.execute(MessageFormat.format(allLinks.nseStockFutureLiveUrl,opt_scp,MainActivity.selectposins,MainActivity.selectposexp)).get();
                    }
                    if(MainActivity.selectposins.equals("FUTIDX")) {
                        MainActivity.completeSite=setUrlFutures.execute(MessageFormat.format(allLinks.nseIndexFutureUrl,opt_scp,MainActivity.selectposins,MainActivity.selectposexp)).get();
                    }
                }
                // Keeps the first array of objects in the response and splits it at each
                // quote-comma-quote, so each piece holds about one key and its value, such as
                // lastPrice":"1,234.50.
                String getFiltered_site_url=stripHtml(MainActivity.completeSite);
                strArray= null;
                strArray = getFiltered_site_url.split("\",\"");
                get_splitted_value_Futures(strArray);
                // Calls are built first, then puts; each pass recomputes nearestStrike and
                // strikeSpread.
                filterCallAndPutArbitrage(MainActivity.calstrike,MainActivity.newlymodifiedcalLtp,MainActivity.selectposexp,true,calTable);
                filterCallAndPutArbitrage(MainActivity.putstrike,MainActivity.newlymodifiedputLtp,MainActivity.selectposexp,false,putTable);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    //Computes theoretical premiums for strikes around the futures LTP and fills the given table
    private void filterCallAndPutArbitrage(List<String> callstrikes,ArrayList<Double> callLtp,String callPutExp, Boolean callOrPut, TableLayout calTable) {
        ArrayList<Double> strikeCalPutArray=new ArrayList<Double>();
        ArrayList<Double> callPutArray=new ArrayList<Double>();
        ArrayList<Double> differenceCallPutArray=new ArrayList<Double>();
        ArrayList<Double> premiumArray= new ArrayList<Double>();

        // The day count and spot value feed both the volatility pass and the premium model, while
        // the futures last price is used only to pick the nearest strike.
        Double days=MainActivity.noOfDays(callPutExp);
        Double underlyingValue=MainActivity.stringToDouble(getUnderlyingValue);
        Double getLTPVal=MainActivity.stringToDouble(getLTP);
        // Appends this side's surviving strikes to the filtered lists read below.
        manual_IV_Calc(callOrPut,days,callstrikes,callLtp,underlyingValue);
        if (callOrPut) {
            strikeSpread=0.0;
            // Taken from at least four filtered strikes, else it stays 0. The spread is entry
            // size-4 minus entry size-3, so its sign follows the list order: for an ascending
            // list, 100,110,120,130 gives 110 - 120 = -10.
            if(call_Strikes_Array_Filtered.size()>=4)
                strikeSpread=call_Strikes_Array_Filtered.get(call_Strikes_Array_Filtered.size()-4)-call_Strikes_Array_Filtered.get(call_Strikes_Array_Filtered.size()-3);
            // At least one strike must survive filtering, since get(0) on an empty list throws.
            // The scan keeps the first strike at the smallest distance, because only a strictly
            // smaller distance replaces it.
            nearestStrike=call_Strikes_Array_Filtered.get(0);
            double dis=Double.MAX_VALUE;
            for (Double s:call_Strikes_Array_Filtered){
                if(Math.abs(s-getLTPVal)<dis){
                    nearestStrike=s;
                    dis=Math.abs(s-getLTPVal);
                }
            }
            // The window starts two strikes below the nearest one, or at 0, and ends four past it
            // when the list has more than seven strikes; otherwise it runs to the end. A nearest
            // strike at index 0 takes the whole list. With 10 strikes and the nearest at index 5,
            // start is 3 and last is 9, which is six strikes.
            nearestStrike_Index=call_Strikes_Array_Filtered.indexOf(nearestStrike);
            int raw_start,raw_last;
            if(nearestStrike_Index!=0){
                if(nearestStrike_Index>2){
                    raw_start=nearestStrike_Index-2;
                }else{
                    raw_start=0;
                }
                if((call_Strikes_Array_Filtered.size()-1)>6){
                    raw_last=Math.min(nearestStrike_Index+4,call_Strikes_Array_Filtered.size());
                }else{
                    raw_last=call_Strikes_Array_Filtered.size();
                }
            }else{
                raw_last=call_Strikes_Array_Filtered.size();
                raw_start=0;
            }
            int last2=raw_last;
            int start2=raw_start;

            // Average volatility over the window, turned from percent into a fraction: 20, 22 and
            // 24 give 0.22. count is at least 1, because the window always holds the nearest
            // strike.
            int count=last2-start2;
            double sum=0.0;
            for(int b=start2;b<last2;b++){
                sum=sum+call_iv_Array_Filtered.get(b);
            }
            double sigma=(sum/count)/100;
            double dValueA;
            double dValueB;
            double expectedCalPut;
            double strikePriceCalPut;
            double updatedCalLtp;
            double eqValCalPut;
            // Every window strike is priced with the same volatility. Premium and difference are
            // rounded to two decimals by formatting in US style and parsing back: a traded 12.50
            // against a model 11.237 stores 11.24 and 1.26.
            while(start2<last2){
                dValueA=calculation.get_dValueA(sigma,call_Strikes_Array_Filtered.get(start2),underlyingValue,days);
                dValueB=calculation.get_dValueB(sigma,call_Strikes_Array_Filtered.get(start2),underlyingValue,days);
                expectedCalPut=calculation.premium(dValueA,dValueB,call_Strikes_Array_Filtered.get(start2),underlyingValue,days,callOrPut);
                strikePriceCalPut=call_Strikes_Array_Filtered.get(start2);
                updatedCalLtp=call_LTP_Array_Filtered.get(start2);
                eqValCalPut=stringToDouble11(String.format(Locale.US,"%.2f",expectedCalPut));
                double differenceVal=stringToDouble11(String.format(Locale.US,"%.2f",call_LTP_Array_Filtered.get(start2)-expectedCalPut));
                strikeCalPutArray.add(strikePriceCalPut);
                callPutArray.add(updatedCalLtp);
                premiumArray.add(eqValCalPut);
                differenceCallPutArray.add(differenceVal);
                start2++;
            }
        } else {
            // Same steps as the call branch, using the put lists and put pricing.
            strikeSpread=0.0;
            if(put_Strikes_Array_Filtered.size()>=4)
                strikeSpread=put_Strikes_Array_Filtered.get(put_Strikes_Array_Filtered.size()-4)-put_Strikes_Array_Filtered.get(put_Strikes_Array_Filtered.size()-3);
            nearestStrike=put_Strikes_Array_Filtered.get(0);
            double dis=Double.MAX_VALUE;
            for (Double s:put_Strikes_Array_Filtered){
                if(Math.abs(s-getLTPVal)<dis){
                    nearestStrike=s;
                    dis=Math.abs(s-getLTPVal);
                }
            }
            nearestStrike_Index=put_Strikes_Array_Filtered.indexOf(nearestStrike);
            int raw_start,raw_last;
            if(nearestStrike_Index!=0){
                if(nearestStrike_Index>2){
                    raw_start=nearestStrike_Index-2;
                }else{
                    raw_start=0;
                }
                if((put_Strikes_Array_Filtered.size()-1)>6){
                    raw_last=Math.min(nearestStrike_Index+4,put_Strikes_Array_Filtered.size());
                }else{
                    raw_last=put_Strikes_Array_Filtered.size();
                }
            }else{
                raw_last=put_Strikes_Array_Filtered.size();
                raw_start=0;
            }
            int last2=raw_last;
            int start2=raw_start;

            int count=last2-start2;
            double sum=0.0;
            for(int b=start2;b<last2;b++){
                sum=sum+put_iv_Array_Filtered.get(b);
            }
            double sigma=(sum/count)/100;
            double eqValCalPut;
            double strikePriceCalPut;
            double updatedCalLtp;
            double expectedCalPut;
            double dValueA;
            double dValueB;
            while(start2<last2){
                dValueA=calculation.get_dValueA(sigma,put_Strikes_Array_Filtered.get(start2),underlyingValue,days);
                dValueB=calculation.get_dValueB(sigma,put_Strikes_Array_Filtered.get(start2),underlyingValue,days);
                expectedCalPut=calculation.premium(dValueA,dValueB,put_Strikes_Array_Filtered.get(start2),underlyingValue,days,callOrPut);
                strikePriceCalPut=put_Strikes_Array_Filtered.get(start2);
                updatedCalLtp=put_LTP_Array_Filtered.get(start2);
                eqValCalPut=stringToDouble11(String.format(Locale.US,"%.2f",expectedCalPut));
                double differenceVal=stringToDouble11(String.format(Locale.US,"%.2f",put_LTP_Array_Filtered.get(start2)-expectedCalPut));
                strikeCalPutArray.add(strikePriceCalPut);
                callPutArray.add(updatedCalLtp);
                premiumArray.add(eqValCalPut);
                differenceCallPutArray.add(differenceVal);
                start2++;

            }
        }

        // Rows are added in window order, one per priced strike.
        for(int i=0;i<=strikeCalPutArray.size()-1;i++) {
            displayValuesInOrder(i, strikeCalPutArray,callPutArray,premiumArray, differenceCallPutArray, calTable,callOrPut);
        }
    }

    /**
     * Computes implied volatility for every strike from its traded price, spot and
     * MainActivity.intRate, and keeps a strike only when both its price and its volatility are
     * nonzero. Volatility is stored multiplied by 100, as a percentage. strikeLtps must be at
     * least as long as strikes, since both are read at the same index.
     */
    private void manual_IV_Calc(Boolean callOrPut,double exp_days,List<String> strikes,ArrayList<Double> strikeLtps,Double undPrice) {
        Double ltp,strikePrice,impliedVolatility=0.0;

        strikePrice=0.0;
        String copyValue="";
        Double interestRate=MainActivity.intRate;
        for(int i=0;i<=strikes.size()-1;i++) {
            // The strike string goes through the US-locale parser, so a grouped value such as
            // 1,200 parses as 1200.
            copyValue = String.valueOf(strikes.get(i));
            strikePrice=stringToDouble11(copyValue);
            ltp=strikeLtps.get(i);
            if (callOrPut) {
                impliedVolatility = reportImpliedVolatilityCalculation.ImpliedVolatility(ltp, exp_days, undPrice, strikePrice, interestRate, callOrPut);
                if(impliedVolatility!=0.0 && ltp!=0.0) {
                    call_iv_Array_Filtered.add(impliedVolatility*100);
                    call_Strikes_Array_Filtered.add(strikePrice);
                    call_LTP_Array_Filtered.add(ltp);
                }
            } else {
                impliedVolatility = reportImpliedVolatilityCalculation.ImpliedVolatility(ltp, exp_days, undPrice, strikePrice, interestRate, callOrPut);
                if(impliedVolatility!=0.0 && ltp!=0.0) {
                    put_iv_Array_Filtered.add(impliedVolatility*100);
                    put_Strikes_Array_Filtered.add(strikePrice);
                    put_LTP_Array_Filtered.add(ltp);
                }
            }
        }
    }

    //UI Table : Start
    public void displayValuesInOrder(int loop,ArrayList<Double> strikePriceA,ArrayList<Double> LTPA,ArrayList<Double> theArray,ArrayList<Double> difference,TableLayout table,Boolean callOrPut) {
        // Builds one row from index loop of the four parallel lists: strike, traded price, model
        // premium and difference, each to two decimals in its own colour. String.format here uses
        // the device's default locale, unlike the US-locale rounding done earlier.
        TableRow tr = new TableRow(globalActivity);
        tr.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        //Set Position of Value in Table
        TextView strikePriceText = new TextView(globalActivity);
        strikePriceText.setText(String.format("%.2f",strikePriceA.get(loop)));
        strikePriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        strikePriceText.setTextColor(Color.parseColor("#c41818"));
        strikePriceText.setPadding(5, 5, 5, 5);
        tr.addView(strikePriceText);

        TextView LTP_Text = new TextView(globalActivity);
        LTP_Text.setText(String.format("%.2f",LTPA.get(loop)));
        LTP_Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        LTP_Text.setTextColor(Color.parseColor("#2628a6"));
        LTP_Text.setPadding(5, 5, 5, 5);
        tr.addView(LTP_Text);

        TextView thecalOrPut_Text = new TextView(globalActivity);
        thecalOrPut_Text.setText(String.format("%.2f",theArray.get(loop)));
        thecalOrPut_Text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        thecalOrPut_Text.setTextColor(Color.parseColor("#0a4b07"));
        thecalOrPut_Text.setPadding(5, 5, 5, 5);
        tr.addView(thecalOrPut_Text);

        TextView ICE_text = new TextView(globalActivity);
        ICE_text.setText(String.format("%.2f",difference.get(loop)));
        ICE_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        ICE_text.setTextColor(Color.parseColor("#401365"));
        ICE_text.setPadding(5, 5, 5, 5);
        tr.addView(ICE_text);

        //add the row to the table
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));


    }
    //UI table : End
    public void clearTable() {

        // Empties both tables by repeatedly clearing the first row and removing it until no child
        // is left, so the next load starts from blank tables.
        final ArrayList<TableLayout> TablesID_List=new ArrayList<TableLayout>();

        TableLayout call_table_ID = (TableLayout) globalActivity.findViewById(R.id.callTable);

        TableLayout put_table_ID = (TableLayout) globalActivity.findViewById(R.id.putTable);

        TablesID_List.add(call_table_ID);
        TablesID_List.add(put_table_ID);

        for(int j=0;j<=TablesID_List.size()-1;j++) {
            TableLayout getTable = TablesID_List.get(j);

            while (getTable.getChildCount() > 0) {
                View child = getTable.getChildAt(0);
                if (child != null && child instanceof TableRow) {
                    ((TableRow) child).removeAllViews();
                    getTable.removeViewAt(0);
                }
            }
        }
    }
    public void feedArbitrageOptionScript(String smartOptionData) {

        // Downloads the symbol list, turns it into strings with MainActivity.stringToList and
        // attaches it to the symbol field; on interruption or task failure the adapter gets an
        // empty list. The call waits for the download. A threshold of 1 shows suggestions after
        // one typed character.
        final List<String> stockWiseOptionSymbol=new ArrayList<String>();
        try {
            SmartFinanceDatabaseDll downloadTask=new SmartFinanceDatabaseDll();
            MainActivity.completeSite=downloadTask.execute(smartOptionData).get();
            stockWiseOptionSymbol.clear();
            stockWiseOptionSymbol.addAll(MainActivity.stringToList(MainActivity.completeSite));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapterOptionStk = new ArrayAdapter<String>(globalActivity, android.R.layout.simple_spinner_dropdown_item ,stockWiseOptionSymbol );
        MainActivity.arbitrageSymbols.setAdapter(adapterOptionStk);
        MainActivity.arbitrageSymbols.setThreshold(1);
    }

    public void feedArbitrageOptionExpiry(String smartExpData) {

        // Same flow for the expiry spinner. completeSite is reset first, so after a failed
        // download it holds null rather than an earlier response.
        final List<String> expirySymbolList=new ArrayList<String>();
        MainActivity.completeSite=null;
        try {
            SmartFinanceDatabaseDll downloadTask=new SmartFinanceDatabaseDll();
            MainActivity.completeSite=downloadTask.execute(smartExpData).get();
            expirySymbolList.clear();
            expirySymbolList.addAll(MainActivity.stringToList(MainActivity.completeSite));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapterOptionExp = new ArrayAdapter<String>(globalActivity, android.R.layout.simple_spinner_dropdown_item ,expirySymbolList);
        MainActivity.arbitrageExpiry.setAdapter(adapterOptionExp);

    }
    public static  double noOfDays(String callOrPutExpiry) {
        // Counts calendar days to expiry, including today. Today is formatted and parsed back to
        // drop the time of day, and the expiry is parsed with the same ddMMMyyy pattern. Two days
        // before expiry gives 2 + 1 = 3, and the expiry day itself gives 1. An expiry that does
        // not parse also gives 1.0.
        SimpleDateFormat myFormat = new SimpleDateFormat("ddMMMyyy", Locale.ENGLISH);
        DateFormat dateFormat = new SimpleDateFormat("ddMMMyyy", Locale.ENGLISH);
        Date today = new Date();
        String cur = dateFormat.format(today).toUpperCase();
        try {

            Date todayWithZeroTime = myFormat.parse(cur);
            Date getExp = myFormat.parse(callOrPutExpiry);

            double time_diff = getExp.getTime() - todayWithZeroTime.getTime();
            double expire= time_diff / (1000*60*60*24);

            return  expire+1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 1.0;
    }
    
    public static Double stringToDouble11(String doubleInString) {
        // Parses with the US number format, reading from the start and stopping at the first
        // character it cannot use, so "12.5x" gives 12.5. If nothing parses, temp stays null and
        // the return throws NullPointerException.
        NumberFormat numForm= NumberFormat.getInstance(Locale.US); //to parse in US locale
        Number temp=null;
        try {
            temp=numForm.parse(doubleInString);
        } catch (ParseException e) {
        }
        return temp.doubleValue();
    }
    public void alertBox1(String messageText)
    {

        // Shows a modal message that the back key cannot cancel; only the Close button dismisses
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(globalActivity);

        builder.setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton("Close",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Alert Box");
        alert.show();

    }

    /**
     * Downloads a URL on a background thread and returns the body with each line ended by a
     * newline. Callers here block on get(), so the result is used synchronously. Any URL or I/O
     * error returns null, because responseString is cleared at the start of each run.
     */
    public class JsonTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected String doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                responseString=null;
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();

                connection.connect();

                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }
                responseString=buffer.toString();
                return responseString;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally
            {
                // The connection and the reader are released on both success and failure.
                if(connection != null) {
                    connection.disconnect();
                }
                try {
                    if(reader != null){
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }

    }

    public static String stripHtml(String copyFilteredValue){
        // Returns the text from the first "[{" up to, but not including, the first "}]": for
        // {"data":[{"a":"1"}]} it gives [{"a":"1". Both markers must be present in that order, or
        // substring throws.
        int x=copyFilteredValue.indexOf("[{");
        int y=copyFilteredValue.indexOf("}]");
        return copyFilteredValue.substring(x,y);
    }
    public static void get_splitted_value_Futures(String X[]) {
        // All fields are reset first, so a key missing from this response leaves its field empty
        // rather than holding a value from an earlier load.
        getOPEN = "";
        getPreviousClose = "";
        getLTP = "";
        getHIGH = "";
        getLOW = "";
        getMarketLot = "";
        getUnderlyingValue = "";
        for (String value : X) {
            // Commas are removed before matching, and the value keeps only digits and dots:
            // lastPrice":"1,234.50 becomes 1234.50, and a minus sign is dropped as well. The keys
            // are checked in a fixed order and the first match wins; a later piece with the same
            // key overwrites the earlier value.
            String theData = value.replace(",", "");

            if (theData.contains("openPrice")) {
                getOPEN = theData.replaceAll("[^0-9.]", "");
            } else if (theData.contains("prevClose")) {
                getPreviousClose = theData.replaceAll("[^0-9.]", "");
            } else if (theData.contains("lastPrice")) {
                getLTP = theData.replaceAll("[^0-9.]", "");
            } else if (theData.contains("highPrice")) {
                getHIGH = theData.replaceAll("[^0-9.]", "");
            } else if (theData.contains("marketLot")) {
                getMarketLot = theData.replaceAll("[^0-9.]", "");
            } else if (theData.contains("underlyingValue")) {

                getUnderlyingValue = theData.replaceAll("[^0-9.]", "");

            } else if (theData.contains("lowPrice")) {
                getLOW = theData.replaceAll("[^0-9.]", "");
            }
        }
        Log.d("open", getOPEN);
        Log.d("previousClose", getPreviousClose);
        Log.d("lastPrice", getLTP);
        Log.d("dayHigh", getHIGH);
        Log.d("dayLow", getLOW);
        Log.d("marketLot", getMarketLot);
        Log.d("underlyingValue", getUnderlyingValue);
    }
}
