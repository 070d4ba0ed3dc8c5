/*
 * Downloads the body of a URL with an HTTP GET on a background thread and returns it as a UTF-8
 * string. doInBackground reads the URL from the first parameter, copies the whole response into a
 * StringWriter and stores it in theString before returning it. If the URL is malformed, the
 * protocol is rejected or an I/O error occurs, the stack trace is printed and theString is
 * returned unassigned. onPostExecute drops the result and only signals myHandler.
 */
package com.normeria.smartfinance.sf_it2017.DLL;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class SmartFinanceDatabaseDll extends AsyncTask<String, Integer, String> {
    /**
     * Assigned only after the full response has been copied, so it stays null when any step before
     * that throws.
     */
    String theString = null;

    @Override
    protected String doInBackground(String... params) {
        try {
            // params must hold at least one element. An empty call throws
            // ArrayIndexOutOfBoundsException, which none of the catch blocks handles.
            URL url = new URL(params[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setInstanceFollowRedirects(true);
            //set HTTP headers (request properties)
            connection.setRequestProperty("Accept", "*/*");
            //send the request
            connection.getInputStream();
            InputStream is = new BufferedInputStream(connection.getInputStream());
            StringWriter writer = new StringWriter();
            // Reads the stream to its end and decodes the bytes as UTF-8, so the whole body is
            // held in memory at once.
            IOUtils.copy(is, writer, "UTF-8");
            theString = writer.toString();
            is.close();

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return theString;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {}

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after the download finishes. Only an empty message with what 0 is
        // sent, so the result string does not reach myHandler.
        myHandler.sendEmptyMessage(0);
    }


    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };
}
