/*
 * Downloads about a month of price history for one instrument, takes one closing-price column from
 * the first HTML table, and hands the list to historicalSingleton. downloadHistorical picks a URL
 * template by instrument, disables the calculate button and starts JsonTask. Its background step
 * fetches the page text. onPostExecute then runs on the UI thread: it parses through
 * methodToCallBack, re-enables the button and stores the result. Futures rows keep page order
 * while equity rows are reversed, and the field _10Ltps carries the list from methodToCallBack to
 * onPostExecute.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class historical10Days {


    Context mContext;
    /**
     * Static, so every instance and task share it; doInBackground resets it to null before each
     * fetch and returns it, so a failed fetch yields null.
     */
    static String responseString;
    /**
     * Written only when checkDownloadedData accepts the response; otherwise it keeps its earlier
     * value, null on a fresh instance, and that value is what reaches the singleton.
     */
    private List<Double> _10Ltps;

    Activity activity;

    private String instrument;
    private String script;
    private String expiry;
    //constructor takes the activity, context, instrument, script name and expiry
    public historical10Days(Activity mActivity,Context context, String instrument,String script, String expiry ) {
        this.activity= mActivity;
        this.mContext = context;
        this.instrument=instrument;
        this.script=script;
        this.expiry=expiry;
    }

    public void downloadHistorical(){
        try {
            // The template's placeholders 0, 1 and 2 receive script, expiry and the literal
            // 1month. An instrument getHistoricalUrl does not list gives an empty template, so the
            // background fetch fails on the URL and returns null; a null instrument throws from
            // the switch, and the outer catch passes it on.
            String url = MessageFormat.format(getHistoricalUrl(instrument),script,expiry, "1month");
            JsonTask asynctask = new JsonTask();
            try {
                // the download runs in the background and onPostExecute takes its result, so the
                // button waits for this history
                activity.findViewById(R.id.btnCalculate).setClickable(false);
                asynctask.execute(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Throwable e) {
            throw  e;
        }
    }

    /**
     * Only the three futures codes use the futures parser; every other code, EQ included, uses the
     * equity parser and has its list reversed. A null list from either parser is stored as null.
     */
    void methodToCallBack(String response){
        if(checkDownloadedData(response)){
            List<Double> ltp = null;
            if("FUTIDX".equals(instrument) || "FUTSTK".equals(instrument) || "FUTCUR".equals(instrument)){
                ltp = startParseingFuture(response);
            }
            else{
                ltp = startParsingEquity(response);
                if (ltp != null) Collections.reverse(ltp);
            }
            _10Ltps = ltp;
        }
    }

    List<Double> startParsingEquity(String downloadedString){
        List<Double> Ltps = new ArrayList<Double>();
        try {
            Document doc = Jsoup.parse(downloadedString);
            Element table = doc.select("table").first();
            Elements rows = table.select("tr");
            for (Element row : rows) {
                // select("td").next() takes the next sibling of each cell, so the first cell drops
                // out and index k is the row's cell k+1: a row of eight cells yields seven, and
                // get(5) reads its seventh. Header rows without td cells give an empty set and are
                // skipped.
                Elements columns = row.select("td").next();
                if (columns.size() > 0) {
                    // A row too short for this index, text the converter rejects, or a page with
                    // no table throws, and the catch turns the whole result into null, not a
                    // partial list.
                    double ltp = helperCls.stringToDouble(columns.get(5).text());
                    Ltps.add(ltp);
                }
            }
            return Ltps;

        }catch (Exception ex) {
            return null;
        }
    }

    List<Double> startParseingFuture(String downloadedString){
        Document doc = Jsoup.parse(downloadedString);
        int closeColumn = 6; //column 4 for currency futures, 6 otherwise
        // With the same sibling shift, index 6 reads a row's eighth cell and index 4, used for
        // FUTCUR, its sixth.
        if("FUTCUR".equals(instrument)){
            closeColumn = 4;
        }
        List<Double> Ltps = new ArrayList<Double>();

        try {
            Element table = doc.select("table").first();
            Elements rows = table.select("tr");
            for (Element row : rows) {
                Elements columns = row.select("td").next();
                if (columns.size() > 0) {
                    double ltp = helperCls.stringToDouble(columns.get(closeColumn).text());
                    Ltps.add(ltp);
                }
            }
            return Ltps;

        }catch (Exception ex) {
            return null;
        }

    }

    /**
     * True only for non-null, non-blank text that contains neither No Records nor No Record Found;
     * on false, methodToCallBack leaves _10Ltps untouched.
     */
    boolean checkDownloadedData(String downloadedString){
        if(downloadedString != null && !downloadedString.trim().isEmpty()){
            if(!downloadedString.contains("No Records") && !downloadedString.contains("No Record Found")){
                return true;
            }
        }
        else{
            return false;
        }
        return false;

    }


    //depending upon instrument it will decide url
    String getHistoricalUrl(String instrument){
        String link = "";
        switch (instrument){
            case "EQ":
                link = allLinks.EQUITYPATHPATH0;
                break;
            case "FUTIDX":
                link = allLinks.INDEXPATH;
                break;
            case "FUTSTK":
                link = allLinks.STOCKFUTUREPATH;
                break;
            case "FUTCUR":
                link = allLinks.CURRENCYPATH;
                break;
        }
        return link;
    }

    public class JsonTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                responseString = null;
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                // readLine strips line endings, so each line gets a newline back; every line is
                // also logged.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);

                }
                responseString = buffer.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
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
            // Must run before the singleton call below, which reads the _10Ltps this sets.
            methodToCallBack(result);

            //to enable button
            Button btn = (Button) activity.findViewById(R.id.btnCalculate);
            btn.setClickable(true);
            btn.setText("calculate");

            //storing value to singleton class
            historicalSingleton.getInstance().setAllLtps(_10Ltps);
        }
    }

}
