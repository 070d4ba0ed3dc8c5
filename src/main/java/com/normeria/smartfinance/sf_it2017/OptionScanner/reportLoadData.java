/*
 * Downloads a futures live quote and an option chain for a symbol and expiry, and hands the chain
 * to the table-filtering code. Each download runs a JsonTask and blocks on get() until the HTTP
 * body returns. The live response is split and passed to MainActivity.get_splitted_value_Futures,
 * and feedLiveDataCls then reads four MainActivity fields into a space-separated string.
 * loadDataForOption splits that string again and parses it into MainActivity's price fields before
 * it downloads and filters the option table. The static fields hold the last response, its split
 * fields and a parsed JSON object.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeria.smartfinance.sf_it2017.MainActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class reportLoadData {

    /**
     * Body of the latest download. Each JsonTask resets it to null before reading.
     */
    static String responseString;
    /**
     * Fields of the last live-data response, split at quote-comma-quote boundaries.
     */
    static String[] strArray;
    /**
     * Set only by convertDownloadedSiteToJson.
     */
    static JsonObject json;



    //
    // Load data of Option selected
    //
    public static List loadDataForOption(String instrument,String symbol, String expiry) {

        // Returns LTP, open, underlying value and previous close, in that order and separated by
        // spaces, or null if the download was interrupted or failed, in which case the split below
        // throws.
        String liveData = liveDataDownload(instrument, symbol,expiry);

        // Split the live data string into its fields.

        String[] myList = liveData.split("\\s+");

        // The indexes follow the field order that feedLiveDataCls writes.
        MainActivity.ref_price = stringToDouble1(myList[0]);

        MainActivity.open_price = stringToDouble1(myList[1]);

        MainActivity.underlyingValue = stringToDouble1(myList[2]);

        MainActivity.prevDayLtp = stringToDouble1(myList[3]);

        // ref_price1 gets the same value as ref_price.
        MainActivity.ref_price1  = MainActivity.ref_price;



        // The option table is fetched only after the live price fields are set.
        String downloadedData = optionTableDataDownload(instrument,symbol,expiry);

        List finalOutput = reportOptionTableScrapingAndFilteration.get_RequiredTable(downloadedData);

        // Filtering depends on MainActivity.isreportcall and on the expiry.
        return reportOptionTableScrapingAndFilteration.filterMultiArrayList(MainActivity.isreportcall,expiry,finalOutput);

    }
    //
    // Download Live data
    //
    public static String liveDataDownload(String instrument, String symbol,String expiry) {

        // instrument must be exactly "IndexFuture" or "StockFuture". Any other value leaves link
        // null.
        String link = null;

        String site_desc = null;

        String data;

        data = null;

        if (instrument.equals("IndexFuture")) {

            // Reassigning instrument keeps the StockFuture test below from also matching.
            instrument = "FUTIDX";

            // symbol, the type code and expiry fill placeholders {0}, {1} and {2} in that order.
            link = MessageFormat.format(allLinks.liveOptionUrl,symbol,"FUTIDX",expiry);

        }

        if (instrument.equals("StockFuture")) {

            link = MessageFormat.format(allLinks.liveOptionUrl,symbol,"FUTSTK",expiry);

        }
        JsonTask js = new JsonTask();

        try {

            // execute starts the background download, and get waits for its result on the calling
            // thread.
            site_desc = js.execute(link).get();

            site_desc = MainActivity.stripHtml(site_desc);

            strArray = null;

            strArray = site_desc.split("\",\"");

            // feedLiveDataCls reads MainActivity fields right after this call, so the order of the
            // two calls matters.
            MainActivity.get_splitted_value_Futures(strArray);

            data = feedLiveDataCls();

        } catch (InterruptedException e) {

            e.printStackTrace();

        } catch (ExecutionException e) {

            e.printStackTrace();

        }

        return data;

    }
    //
    // Download the option table data
    //
    public static String optionTableDataDownload(String instrument, String symbol,String expiry) {

        String link = null;

        String data = null;

        if (instrument.equals("IndexFuture")) {

            // As in liveDataDownload, this stops the second test from matching. Here the type code
            // is the first placeholder.
            instrument = "OPTIDX";

            link = MessageFormat.format(allLinks.IndexFutureUrl,"OPTIDX",symbol,expiry);

        }


        if (instrument.equals("StockFuture")) {

            link = MessageFormat.format(allLinks.StkFutureUrl,"OPTSTK",symbol,expiry);

        }

        JsonTask js = new JsonTask();

        try {

            data = js.execute(link).get();

        } catch (InterruptedException e) {

            e.printStackTrace();

        } catch (ExecutionException e) {

            e.printStackTrace();

        }

        return data;

    }

    /**
     * getAsJsonObject throws IllegalStateException when the text parses to something other than a
     * JSON object.
     */
    public static JsonObject convertToJSON(String para) {

        JsonParser jsonParser = new JsonParser();

        JsonObject json = jsonParser.parse(para).getAsJsonObject();

        return json;

    }

    static void convertDownloadedSiteToJson(String s) {

        json = convertToJSON(s);

    }

    /**
     * The field order here defines the indexes that loadDataForOption reads. A value that contains
     * whitespace would shift them.
     */
    public static String feedLiveDataCls(){

        return MainActivity.getLTP + " " + MainActivity.getOPEN + " " + MainActivity.getUnderlyingValue + " " + MainActivity.getPreviousClose;

    }


    /**
     * A US-locale parse accepts grouping commas, so "1,234.50" gives 1234.5, and it stops at the
     * first character it cannot use. A string that cannot be parsed at all leaves number null, and
     * doubleValue then throws NullPointerException.
     */
    public static Double stringToDouble1(String str ) {
        Number number;
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            number = nf.parse(str);
        } catch (ParseException e) {
            number = null;
        }
        return  number.doubleValue();
    }

    /**
     * Fetches params[0] with a plain GET and returns the body, or null on failure. Callers read
     * the result through get(), because onPostExecute does nothing beyond super.
     */
    public static class JsonTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection urlConnection = null;

            BufferedReader reader = null;

            // The reset makes a failed request return null rather than the previous body.
            responseString = null;

            try {

                URL url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();

                String line;

                while ((line = reader.readLine()) != null) {

                    // readLine strips line terminators, so each line gets "\n" back.
                    buffer.append(line + "\n");

                    Log.d("Response: ", "> " + line);

                }

                responseString = buffer.toString();

            } catch (MalformedURLException e) {


                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                // The connection and reader are released whether or not the read succeeded.
                if (urlConnection != null) {

                    urlConnection.disconnect();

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

        }

    }
}
