/*
 * Lets the user pick an instrument, an expiry, three symbols and an intraday or positional mode,
 * then builds a price series for each symbol and opens PairTradeCalculation with them. Choices in
 * the instrument spinner reload the symbol suggestion lists, and the load button runs a chain of
 * checks before any download. dataDownload fetches history lines and a live futures quote through
 * AsyncTasks, and the activity waits on each with get(). The quote text is split, and
 * get_splitted_value_Futures writes its fields into static strings that dataDownload reads right
 * after, so those two steps must run in that order for each symbol.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeria.smartfinance.sf_it2017.DLL.SmartFinanceDatabaseDll;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.GlobalConstant;
import com.normeria.smartfinance.sf_it2017.R;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * The activity is its own listener for the instrument spinner and for clicks on the load button
 * and both radio buttons.
 */
public class PairTrade extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    Spinner spinner_instrument, spinner_expiry;
    AutoCompleteTextView autocomplete_symbol1,autocomplete_symbol2,autocomplete_symbol3;
    RadioButton radio_intraday,radio_positional;
    Button btn_load;
    LinearLayout layout_symbol;
    CoordinatorLayout coordinatorLayout;
    /**
     * Holds the last Snackbar made by snackBar, so its OK action can dismiss it.
     */
    Snackbar snackbar;
    //Equity and Future
    public static String getUnderlyingValue, getMarketLot, getLTP, getLOW, getHIGH, getPreviousClose, getOPEN;
    /**
     * The live quote split on the quote-comma-quote separator; it is overwritten on each
     * dataDownload call.
     */
    String[] strArray;
    /**
     * Shared by every JsonTask; doInBackground resets it to null first, so a failed fetch returns
     * null, not the previous reply.
     */
    static String responseString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_trade);

        spinner_instrument = findViewById(R.id.spinner_instrument);
        spinner_expiry = findViewById(R.id.spinner_expiry);

        autocomplete_symbol1 = findViewById(R.id.autocomplete_symbol1);
        autocomplete_symbol2 = findViewById(R.id.autocomplete_symbol2);
        autocomplete_symbol3 = findViewById(R.id.autocomplete_symbol3);

        radio_intraday = findViewById(R.id.radio_intraday);
        radio_positional = findViewById(R.id.radio_positional);

        layout_symbol = findViewById(R.id.layout_symbol);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        btn_load = findViewById(R.id.btn_load);
        btn_load.setOnClickListener(this);
        radio_intraday.setOnClickListener(this);
        radio_positional.setOnClickListener(this);

        spinner_instrument.setOnItemSelectedListener(this);
        // Index 0 of each spinner is the prompt that feedSpinnerDropdowns disables, so index 1 is
        // the first real choice; selecting it also fires onItemSelected, which fills the symbol
        // fields.
        dropDownList(allLinks.instrumentUrl,spinner_instrument);
        spinner_instrument.setSelection(1);

        dropDownList(allLinks.expiryUrl,spinner_expiry);
        spinner_expiry.setSelection(1);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Pair trade");
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
    }

    /**
     * Returning null gives no parent intent for up navigation; the home button is handled in
     * onOptionsItemSelected with finish() instead.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Only spinner_instrument has this listener, so it reacts only to instrument changes; the
     * selected text is compared by value, not by position.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if(spinner_instrument.getSelectedItem().toString().trim().equals("Stock Future")){
            autocomplete_symbol1.setText("");
            autocomplete_symbol2.setText("");
            autocomplete_symbol3.setText("");
            try {
                String getHyperFeedString, getSymbols;
                // The stock script list is newline-separated text; all three symbol fields share
                // it as their suggestion source.
                getSymbols = new SmartFinanceDatabaseDll().execute(allLinks.stockScriptUrl).get();
                getHyperFeedString = getSymbols;

                //symbol 1
                feedSymbol(getHyperFeedString,autocomplete_symbol1);
                // Default symbols are set after the adapter, so they show in the field as typed
                // text.
                autocomplete_symbol1.setText("ICICIBANK");

                //symbol 2
                feedSymbol(getHyperFeedString,autocomplete_symbol2);
                autocomplete_symbol2.setText("HDFCBANK");

                //symbol 3
                feedSymbol(getHyperFeedString,autocomplete_symbol3);
                autocomplete_symbol3.setText("AXISBANK");

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            layout_symbol.setVisibility(View.VISIBLE);
        } else if(spinner_instrument.getSelectedItem().toString().trim().equals("Index Future")){
            autocomplete_symbol1.setText("");
            autocomplete_symbol2.setText("");
            autocomplete_symbol3.setText("");
            try {
                String getHyperFeedString,getSymbols;
                getSymbols = new SmartFinanceDatabaseDll().execute(allLinks.stockScriptUrl).get();
                getHyperFeedString = "NIFTY" + "\n"+ "BANKNIFTY" ;
                //symbol 1
                feedSymbol(getHyperFeedString,autocomplete_symbol1);
                autocomplete_symbol1.setText("NIFTY");

                //symbol 2
                feedSymbol(getSymbols,autocomplete_symbol2);
                autocomplete_symbol2.setText("HDFCBANK");

                //symbol 3
                feedSymbol(getSymbols,autocomplete_symbol3);
                autocomplete_symbol3.setText("AXISBANK");

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            layout_symbol.setVisibility(View.VISIBLE);
        }
        // Runs on every selection, including ones matching neither branch, so the mode resets to
        // positional whenever the instrument changes.
        radio_positional.setChecked(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Fetches newline-separated text from pageUrl and puts one line per item into the spinner; an
     * interrupted or failed fetch is only logged and leaves the spinner as it was.
     */
    public void  dropDownList(String pageUrl, Spinner spinner_name)
    {
        try {
            String getHyperString,getValue;
            getValue = new SmartFinanceDatabaseDll().execute(pageUrl).get();
            getHyperString = getValue;
            List getSplit_Value = stringToList(getHyperString, "\n");
            feedSpinnerDropdowns(getSplit_Value,spinner_name,PairTrade.this);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
    /**
     * The suggestion list is the feed text split into lines.
     */
    public void feedSymbol(String feedString,AutoCompleteTextView autocomplete_name)
    {
        List symbolList = stringToList(feedString, "\n");
        autocomplete_name.setAdapter(new ArrayAdapter(this,R.layout.report_spinner_item, symbolList));
        // A threshold of 1 makes suggestions appear after the first typed character.
        autocomplete_name.setThreshold(1);
    }
    /**
     * String.split takes a regular expression and drops trailing empty strings, so "A\nB\n" gives
     * [A, B]; the result is copied into an ArrayList because Arrays.asList has a fixed size.
     */
    public List<String> stringToList(String getvalue,String splitValue)
    {
        return new ArrayList<>(Arrays.asList(getvalue.split(splitValue)));
    }
    /**
     * Position 0 is shown grey and cannot be picked, so it works as the prompt text that onClick
     * compares against "Select Instrument" or "Select Expiry".
     */
    public void feedSpinnerDropdowns(List<String> getlist, final Spinner myspinner, Activity act)
    {
        ArrayAdapter spinner_adapter = new ArrayAdapter<String>(act, R.layout.pair_trade_spinner, getlist)
        {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                // The cast relies on report_spinner_item having a TextView as its root.
                View view = super.getDropDownView(position,convertView,parent);
                TextView tv = (TextView) view;
                if(position == 0)
                {

                    //Set the disabled spinner item color
                    tv.setTextColor(Color.GRAY);
                }
                else
                {
                    //Set the spinner item color
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            //Disable spinner first item
            @Override
            public boolean isEnabled(int position)
            {
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
        // The closed spinner uses pair_trade_spinner, while the open list rows use
        // report_spinner_item.
        spinner_adapter.setDropDownViewResource(R.layout.report_spinner_item);
        myspinner.setAdapter(spinner_adapter);
    } //spinnerDropDown
    /**
     * Hides the soft keyboard using the window token of the view that currently has focus in act.
     */
    void hideKeyBoard(Activity act)
    {
        InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.radio_intraday:
                // Each radio button unchecks the other by hand, so at most one mode is checked.
                radio_intraday.setChecked(true);
                radio_positional.setChecked(false);
                break;
            case R.id.radio_positional:
                radio_positional.setChecked(true);
                radio_intraday.setChecked(false);
                break;
            case R.id.btn_load:
                // Checks run in a fixed order, and only the first failing one is shown as a
                // snackbar: instrument, symbols 1 to 3, expiry, mode, then distinct symbols.
                if(!spinner_instrument.getSelectedItem().toString().equals("Select Instrument"))
                {
                    if(!autocomplete_symbol1.getText().toString().equals(""))
                    {
                        if(!autocomplete_symbol2.getText().toString().equals(""))
                        {
                            if(!autocomplete_symbol3.getText().toString().equals(""))
                            {
                                if(!spinner_expiry.getSelectedItem().toString().equals("Select Expiry"))
                                {
                                    if(radio_intraday.isChecked() || radio_positional.isChecked())
                                    {
                                        // Symbols are compared as exact, case-sensitive strings,
                                        // so "axisbank" and "AXISBANK" count as different.
                                        if(!autocomplete_symbol1.getText().toString().equals(autocomplete_symbol2.getText().toString()) && !autocomplete_symbol2.getText().toString().equals(autocomplete_symbol3.getText().toString()) && !autocomplete_symbol3.getText().toString().equals(autocomplete_symbol1.getText().toString()))
                                        {
                                            //Both instruments are sent Futures for pair trade
                                            ArrayList<String> listSymb1 = dataDownload(autocomplete_symbol1.getText().toString(),spinner_instrument.getSelectedItem().toString(),spinner_expiry.getSelectedItem().toString());
                                            // Only symbol 1 uses the chosen instrument; symbols 2
                                            // and 3 are always downloaded as stock futures.
                                            ArrayList<String> listSymb2 = dataDownload(autocomplete_symbol2.getText().toString(),"Stock Future",spinner_expiry.getSelectedItem().toString());
                                            ArrayList<String> listSymb3 = dataDownload(autocomplete_symbol3.getText().toString(),"Stock Future",spinner_expiry.getSelectedItem().toString());
                                            // Any null result stops the launch. An interrupted or
                                            // failed wait inside dataDownload is only logged and
                                            // returns the list built so far, which is not null.
                                            if(listSymb1 != null && listSymb2 != null && listSymb3 != null)
                                            {
                                                String navHeading;

                                                // The radio buttons are used only to choose the
                                                // header text passed to the next screen.
                                                if(radio_intraday.isChecked())
                                                    navHeading = GlobalConstant.pairTradeIntradayHeading;
                                                else
                                                    navHeading = GlobalConstant.pairTradePositionalHeading;

                                                // Each series list is passed as a serializable extra
                                                // under its symbol key, together with the symbol
                                                // names and the header.
                                                Intent i = new Intent(getApplicationContext(), PairTradeCalculation.class);
                                                i.putExtra("symbol1_60LTP",listSymb1);
                                                i.putExtra("symbol2_60LTP",listSymb2);
                                                i.putExtra("symbol3_60LTP",listSymb3);
                                                i.putExtra("symbol1",autocomplete_symbol1.getText().toString());
                                                i.putExtra("symbol2",autocomplete_symbol2.getText().toString());
                                                i.putExtra("symbol3",autocomplete_symbol3.getText().toString());
                                                i.putExtra("navheader",navHeading);
                                                startActivity(i);
                                            } else
                                                snackBar("Data is not loaded.Try after sometimes",coordinatorLayout);
                                        } else
                                            snackBar("Same symbol should not repeat", coordinatorLayout);
                                    } else
                                        snackBar("Select option type", coordinatorLayout);
                                }
                                else
                                    snackBar("Select Expiry", coordinatorLayout);
                            }
                            else
                                snackBar("Type symbol 3", coordinatorLayout);
                        }
                        else
                            snackBar("Type symbol 2", coordinatorLayout);
                    }
                    else
                        snackBar("Type symbol 1", coordinatorLayout);
                }

                else
                    snackBar("Select Instrument", coordinatorLayout);
                break;
        }
    }

    /**
     * Returns the history values, each shifted by the live basis (futures LTP minus underlying
     * value), followed by the live LTP, so n history lines give n+1 entries. Example: history 100
     * and 101, LTP 105, underlying 103 give a basis of 2 and the list [102.0, 103.0, 105.0]. An
     * empty history reply, or any runtime failure while parsing, gives null.
     */
    public ArrayList<String> dataDownload(String symbol, String instrument, String expiryDate)
    {
        ArrayList<String> list60min = new ArrayList<>();
        String url1,getAverage_hyper = null,getLTP;
        try {
            // Instruments other than the two futures types leave url1 null.
            url1 = null;
            if(instrument.equals("Stock Future"))
            {
                // '&' becomes "AND" in the history request but "%26" in the live request below,
                // since the two requests encode symbols differently.
                String symbolSecurity = symbol.replace("&","AND");
                url1 = MessageFormat.format(allLinks.pairTradeDataFutureDownloadURL,symbolSecurity);
            }
            else if(instrument.equals("Index Future"))
                url1 = MessageFormat.format(allLinks.pairTradeIndexDataDownloadURL,symbol);
            // A null reply fails the equals test below with a NullPointerException, which the
            // RuntimeException catch turns into null.
            getAverage_hyper = new SmartFinanceDatabaseDll().execute(url1).get();

            if(!getAverage_hyper.equals(""))
            {
                // History values are separated by <br> tags, not newlines.
                List<String> getAverageList = stringToList(getAverage_hyper);

                JsonTask AsyncLivePrice = new JsonTask();
                if(instrument.equals("Stock Future")){
                    // Arguments are symbol, instrument code and expiry, in the order the live URL
                    // pattern takes them.
                    String symbolSecurity = symbol.replace("&","%26");
                    getLTP = AsyncLivePrice.execute(MessageFormat.format(allLinks.stockFutureLiveURL,symbolSecurity,"FUTSTK",
                        expiryDate)).get();
                } else if(instrument.equals("Index Future"))
                    getLTP = AsyncLivePrice.execute(MessageFormat.format(allLinks.indexFutureLiveURL,symbol,"FUTIDX",
                            expiryDate)).get();
                else
                    getLTP = null;

                String spreadValue;
                // Keeps only the text from the first "[{" up to, but not including, the first
                // "}]".
                String strippedHTML = stripHtml(getLTP);

                //split for SplitString
                strArray = strippedHTML .split("\",\"");

                //Method call for SplitString
                get_splitted_value_Futures(strArray);
                // The local getLTP in this method hides the static field of the same name, so the
                // parsed price is read as PairTrade.getLTP.
                Double LiveLtp = stringToDouble(PairTrade.getLTP);
                Double underlyingValue = stringToDouble(getUnderlyingValue);
                // The same basis is added to every history value, so it assumes one basis for the
                // whole history window.
                Double constantValue = LiveLtp - underlyingValue;
                for(int i= 0; i<= getAverageList.size() -1 ; i++)
                {
                    spreadValue = Double.valueOf(stringToDouble(getAverageList.get(i)) + constantValue).toString();
                    list60min.add(spreadValue);
                }
                // The live LTP itself is the last entry, added without any shift.
                list60min.add(LiveLtp.toString());
            }
            else
                list60min = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // no live price, or a reply without its markers or prices: not loaded
            list60min = null;
        }
        return list60min;
    }//dataDownload
    //Equity Futures------------------------
    public class JsonTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the whole response line by line, adding a newline after each line, and logs every
         * line; a malformed URL or an I/O error is only logged, and null is returned.
         */
        @Override
        protected String doInBackground(String... params)
        {

            HttpURLConnection httpURLConnection = null;
            BufferedReader buffredReader = null;
            responseString = null;

            try {

                URL url1 = new URL(params[0]);
                httpURLConnection = (HttpURLConnection) url1.openConnection();
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                buffredReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = buffredReader.readLine()) != null) {
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);

                }
                responseString = (buffer.toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so the connection is closed and the reader
                // released on every path.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                try {
                    if (buffredReader != null) {
                        buffredReader.close();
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

    /**
     * Parses jsonStr and returns the first object of its "data" array; an empty array, a missing
     * "data" key or any parse error gives null.
     */
    public static JsonObject convertToJSON(String jsonStr)
    {
        JsonObject data = null;
        try
        {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(jsonStr);
            JsonObject Obj = element.getAsJsonObject();
            JsonArray events = Obj.getAsJsonArray("data");
            if (events.size() > 0)
            {
                data = events.get(0).getAsJsonObject();
            }
        }
        catch (Exception e)
        {

        }
        return data;
    }
    public static String stripHtml(String html) {
        // Throws StringIndexOutOfBoundsException when either marker is missing; dataDownload
        // catches it as a RuntimeException.
        String value = html.substring(html.indexOf("[{"), html.indexOf("}]"));
        return value;
    }
    /**
     * Splits on <br>, the separator of the history download; trailing empty items are dropped.
     */
    public static List<String> stringToList(String getvalue)
    {
        return new ArrayList<>(Arrays.asList(getvalue.split("<br>")));
    } //stringToList
    public static Double stringToDouble(String getvalue)
    {
        Number value = null;
        // Locale.US reads '.' as the decimal point and ',' as grouping, so "1,234.5" gives 1234.5;
        // parse also accepts a leading number and ignores what follows, so "12.5abc" gives 12.5.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            value = nf.parse(getvalue);
        }
        catch (ParseException ex)
        {

        }
        // After a ParseException, value is still null, so this line throws NullPointerException;
        // inside dataDownload that becomes a null result.
        return value.doubleValue();
    } //stringToDouble

    /**
     * Fills the static quote fields from the split live reply; they are reset to empty first, so a
     * key missing from this reply never keeps a value from an earlier symbol.
     */
    public static void get_splitted_value_Futures(String[] strArray)
    {
        String replaceString;
        getOPEN = "";
        getPreviousClose = "";
        getLTP = "";
        getHIGH = "";
        getLOW = "";
        getMarketLot = "";
        getUnderlyingValue = "";
        for(String value : strArray){
            // Commas are removed before the digits are taken, so a segment like
            // openPrice":"1,234.50 gives 1234.50.
            replaceString = value.replace(",","");
            // The first key found in a segment wins, and everything except digits and dots is
            // removed from that segment.
            if(replaceString.contains("openPrice"))
                getOPEN = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("prevClose"))
                getPreviousClose = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("lastPrice"))
                getLTP = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("highPrice"))
                getHIGH = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("marketLot"))
                getMarketLot = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("underlyingValue"))
                getUnderlyingValue = replaceString.replaceAll("[^0-9.]", "");

            else if(replaceString.contains("lowPrice"))
                getLOW = replaceString.replaceAll("[^0-9.]", "");
        }

        // Logs each parsed value under its quote key for debugging.
        Log.d("open", getOPEN);
        Log.d("previousClose", getPreviousClose);
        Log.d("lastPrice", getLTP);
        Log.d("dayHigh", getHIGH);
        Log.d("dayLow", getLOW);
        Log.d("marketLot", getMarketLot);
        Log.d("underlyingValue", getUnderlyingValue);

    }
    /**
     * Shows msg for a long duration with yellow text and an OK action; any exception while
     * building or showing it is ignored, so the message is simply not shown.
     */
    public void snackBar(String msg, CoordinatorLayout coordinatorLayout)
    {
        try {
            //Snackbar
            snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG)
                                    .setAction("OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Reads the field when clicked, so it dismisses the
                                            // snackbar made most recently.
                                            snackbar.dismiss();
                                        }
                                    });
            View view1 = snackbar.getView();
            // snackbar_text is the message TextView inside the Material Snackbar layout.
            TextView tv = (TextView) view1.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.YELLOW);
            snackbar.show();
        } catch(Exception ignored){

        }
    }
}
