/*
 * Builds a request URL from a MessageFormat pattern and fetches it through a
 * SmartFinanceDatabaseDll task. It waits for the task's reply string and turns an interruption or
 * a task failure into null. JsonTask is a separate AsyncTask that reads an HTTP response in the
 * background into the shared static responseString and returns that text.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import android.os.AsyncTask;
import android.util.Log;

import com.normeria.smartfinance.sf_it2017.DLL.SmartFinanceDatabaseDll;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.concurrent.ExecutionException;

public class dataDownloadFromDatabase {

    /**
     * Written by JsonTask.doInBackground and shared by every JsonTask because it is static; it
     * holds the latest response text, or null.
     */
    static String responseString;

    public static String dataDownload(String expiry, String urlTemplate)
    {
        // urlTemplate is the MessageFormat pattern and expiry fills {0}; for example
        // "q.php?s={0}" with "A,B" gives "q.php?s=A,B". Single quotes in the pattern are treated
        // as quoting by MessageFormat.
        String url = MessageFormat.format(urlTemplate, expiry);
        return downloadAndReturn(url, urlTemplate);
    }

    public static String downloadAndReturn (String url, String urlTemplate)
    {
        SmartFinanceDatabaseDll task = new SmartFinanceDatabaseDll();
        String reply = "";
        try {
            // get() waits for the task to finish and yields its result. An interruption, or an
            // exception inside the task, lands in the catches below, and the method then returns
            // null.
            reply = task.execute(url).get();
            return reply;
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class JsonTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... dat) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            // Reset first so that a malformed URL or a failed read makes this call return null
            // rather than an earlier response.
            responseString = null;
            try {
                URL url = new URL(dat[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so each line gets "\n" back; when any line
                    // was read, the returned text ends with a newline.
                    buffer.append(line+"\n");
                    Log.d("Response: ", "> " + line);
                }
                responseString = buffer.toString();
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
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
