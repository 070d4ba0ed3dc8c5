/*
 * Signs a user in against a remote service and drives the login screens kept as static fields of
 * MainActivity. loginBtn and enterToSoftware build a GET URL from an allLinks template with
 * URL-encoded values, run the request on a new thread and join it. The join makes sure the shared
 * statics getData, isDataOk and theString are written before the UI is updated. The reply is HTML
 * whose elements with fixed ids hold marker texts; Is_ProfilePresent and is_msg_present check them
 * in order to reach a status, which is then turned into a message and visible layouts. Fetch
 * failures appear as toasts through showError.
 */
package com.normeria.smartfinance.sf_it2017.Login;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Login {

    Activity activities;
    public Login(Activity mActivities) {
        this.activities = mActivities;
    }

    /**
     * The exact text fieldEmpty only sets the prompt message, with no request or screen change; a
     * null flag throws at the equals call.
     */
    public void loginBtn(final String sendUserId, final String sendPassword, String fieldEmpty){

        if (fieldEmpty.equals("fieldEmpty")) {
            MainActivity.getData = "Please provide username and password";
        } else {

            // Device id and today's date are kept on MainActivity and also sent with the
            // credentials.
            MainActivity.uuid = getSystemId();
            MainActivity.systemDate = systemLogDate();

            final String url = MessageFormat.format(allLinks.loginUrl, encodeQueryValue(sendUserId), encodeQueryValue(sendPassword),
                    encodeQueryValue(MainActivity.uuid), encodeQueryValue(MainActivity.systemDate));
            Thread secondThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadUserInfo(url);
                }
            });

            secondThread.start();
            try {
                // join blocks the calling thread until downloadUserInfo returns, so the statics it
                // writes are complete before getscrapeddata reads them; an interrupt lands in the
                // empty catch and skips the screen update.
                secondThread.join();
                // got the data, show the screen for the login status
                getscrapeddata(MainActivity.getData, MainActivity.isDataOk);

            } catch (Exception e) {
            }

            }
        }

    /**
     * Reads the whole body as UTF-8, classifies it, and stores both the status and its message. On
     * any failure neither static is written, so the earlier getData is returned and getscrapeddata
     * sees the earlier isDataOk. A page lacking one of the expected ids makes getElementById
     * return null and ownText throw, which ends in the Error-123 toast.
     */
    public String downloadUserInfo(String url){
        try {
            URL myurl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) myurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            InputStream inputStream = urlConnection.getInputStream();
            StringWriter writer = new StringWriter();
            IOUtils.copy(inputStream, writer, "UTF-8");
            String theString = writer.toString();
            MainActivity.isDataOk = Is_ProfilePresent(theString);
            MainActivity.getData = logInProcess(MainActivity.isDataOk);
        } catch (MalformedURLException e) {
            showError("Error-100 : MalformedURLException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            showError("Error-102 : IOException " + e);
            e.printStackTrace();
        } catch (Exception e) {
            showError("Error-123 : Please check your internet connection " + e );
        }
            return MainActivity.getData;
    }

    void showError(final String text){
        // may be called from a worker thread, so the toast is shown on the UI thread
        activities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activities,text,Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Each recognised status hides the login form and shows one panel. For EXPIRED and
     * DIFFRENTSYSTEM, the finish button closes the activity. For the two invalid-credential codes,
     * it brings the form back and hides the message and button. Any other status, such as error,
     * leaves the screen as it is, and a null status throws inside the try and is swallowed.
     */
    public void getscrapeddata(String data, String isDownloaded) {
        try{
            if (isDownloaded.equals("ALLOK")) {
                MainActivity.loginForm.setVisibility(View.GONE);
                final String content = data + "\n\nDisclaimer:\n" + MainActivity.oneText;
                MainActivity.getDisclaimer.setText(content);
                MainActivity.secondLayout.setVisibility(View.VISIBLE);
            } else if(isDownloaded.equals("LOGGEDINALREADY")){
                MainActivity.loginForm.setVisibility(View.GONE);
                MainActivity.emptytext.setText(data);
                MainActivity.firstLayout.setVisibility(View.VISIBLE);
            } else if (isDownloaded.equals("EXPIRED")){
                MainActivity.loginForm.setVisibility(View.GONE);
                MainActivity.texttofinish.setText("Your software expired");
                MainActivity.btnTofinish.setVisibility(View.VISIBLE);

                MainActivity.btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activities.finish();

                    }
                });
            } else if(isDownloaded.equals("DIFFRENTSYSTEM")){
                MainActivity.loginForm.setVisibility(View.GONE);
                MainActivity.texttofinish.setText("Your are trying to access from different mobile");
                MainActivity.btnTofinish.setVisibility(View.VISIBLE);

                MainActivity.btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activities.finish();
                        }
                    });

            } else if (isDownloaded.equals("INVALIDPASSWORD") || isDownloaded.equals("INVALIDUSERID")){
                MainActivity.loginForm.setVisibility(View.GONE);
                MainActivity.texttofinish.setText("Your Userid or password is invalid");
                MainActivity.btnTofinish.setVisibility(View.VISIBLE);

                MainActivity.btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.loginForm.setVisibility(View.VISIBLE);
                        MainActivity.texttofinish.setVisibility(View.GONE);
                        MainActivity.btnTofinish.setVisibility(View.GONE);
                    }
                });
            }

        }catch (Exception e) {
        }
    }


    //check the string downloaded from page
    public String Is_ProfilePresent(String theString) {

        // Checks the ids in a fixed order (username, password, expiry, ssid, flag) and returns the
        // status for the first one that fails. For example, valid username, password and expiry
        // with an ssid other than validsystem gives DIFFRENTSYSTEM. Empty input gives error.
        String Is_ProfilePresent_status = "";
        Document doc1 = Jsoup.parse(theString);
        if (!theString.isEmpty()) {
            String username = doc1.getElementById("username").ownText();
            if (username.equals("validusername")) {

                String password = doc1.getElementById("password").ownText();
                if(password.equals("validpassword")){
                    String expiry = doc1.getElementById("expiry").ownText();
                    if(expiry.equals("validdate")) {
                        // edate is read as soon as expiry passes, before the system and flag
                        // checks, so the ALLOK message in logInProcess can show it.
                        MainActivity.getExpiry = doc1.getElementById("edate").ownText();
                        String ssid = doc1.getElementById("ssid").ownText();
                        if (ssid.equals("validsystem")) {
                            String status = doc1.getElementById("flag").ownText();
                            if (status.equals("loggedout")) {

                                Is_ProfilePresent_status = "ALLOK";
                            } else {
                                // Any flag text other than loggedout counts as an existing
                                // session.
                                Is_ProfilePresent_status = "LOGGEDINALREADY";
                            }
                        } else {
                            Is_ProfilePresent_status = "DIFFRENTSYSTEM";
                        }

                    }else{
                        Is_ProfilePresent_status = "EXPIRED";

                    }
                } else{
                    Is_ProfilePresent_status = "INVALIDPASSWORD";

                }
            } else {

                Is_ProfilePresent_status = "INVALIDUSERID";
            }
        } else {
            Is_ProfilePresent_status = "error";
        }

        return Is_ProfilePresent_status;
    }

    //maps the profile status to the message shown to the user
    private String logInProcess(String isProfilePresentStatus){
        String status = "";
        // Stays -1 for any status not listed, such as error, and falls to the Illegal message; a
        // null status throws in the first switch and the catch returns the empty message.
        int getResponse =-1;
        try {
            switch (isProfilePresentStatus){
                case "ALLOK":
                    getResponse =0;
                    break;
                case "DIFFRENTSYSTEM":
                    getResponse = 1;
                    break;
                case "INVALIDPASSWORD":
                    getResponse = 2;
                    break;
                case"INVALIDUSERID":
                    getResponse = 3;
                    break;
                case "EXPIRED":
                    getResponse = 4;
                    break;
                case "LOGGEDINALREADY" :
                    getResponse = 5;
                    break;
            }
            switch (getResponse){
                case 0:
                    status="Your software expiry Date: "+ MainActivity.getExpiry +"\tLogged in Successfully.";
                    break;
                case 1:
                    status="Application can be accessed from only one system.";
                    break;
                case 2:
                    status = "Userid is correct, password invalid";
                    break;
                case 3:
                    status = "Username and password is invalid";
                    break;
                case 4:
                    status = "Application Expiry date was "+MainActivity.getExpiry+"Software is expired!!";
                    break;
                case 5:
                    status = "User already logged in";
                    break;
                default:
                    status = "Illegal";
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return status;
    }

    public void enterToSoftware(String sendUserId,String sendPassword){

        // Unlike loginBtn, only the encoded user id and password fill the directToLogin template;
        // no device id or date is added.
        final String url = MessageFormat.format(allLinks.directToLogin, encodeQueryValue(sendUserId), encodeQueryValue(sendPassword));
        Thread secondThread = new Thread(new Runnable() {
            @Override
            public void run() {
                compareUniqueId(url);
            }
        });

        secondThread.start();
        try {
            // Waiting here ensures compareUniqueId has written isDataOk and theString before they
            // are read below; a null isDataOk would make the equals call throw.
            secondThread.join();
        } catch (Exception e) {
        }
        if (MainActivity.isDataOk.equals("ACCEESTOSOFTWARE")){
            MainActivity.check_login.setVisibility(View.GONE);
            // The body kept by compareUniqueId is parsed again only to read edate for the message.
            Document doc1 = Jsoup.parse(MainActivity.theString);
            MainActivity.getExpiry = doc1.getElementById("edate").ownText();
            final String content = "Your software expiry Date: "+ MainActivity.getExpiry +
                    "\tLogged in Successfully.\n\nDisclaimer:\n"+MainActivity.oneText;
            MainActivity.getDisclaimer.setText(content);
            MainActivity.secondLayout.setVisibility(View.VISIBLE);

        } else {
            // Every other status, including LOGINPAGE and a failed fetch, swaps the checking view
            // for the login form.
            MainActivity.check_login.setVisibility(View.GONE);
            MainActivity.loginForm.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the full body in MainActivity.theString because enterToSoftware parses it again after
     * the join. On failure it toasts and returns whatever isDataOk held before.
     */
    public String compareUniqueId(String url) {

        try {
            URL myurl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) myurl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            InputStream inputStream = urlConnection.getInputStream();
            StringWriter writer = new StringWriter();
            IOUtils.copy(inputStream, writer, "UTF-8");
            MainActivity.theString = writer.toString();

            MainActivity.isDataOk = is_msg_present(MainActivity.theString);

        } catch (MalformedURLException e) {
            showError("Error-100 : MalformedURLException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            showError("Error-102 : IOException " + e);
            e.printStackTrace();
        } catch (Exception e) {
            showError("Error-123 : Please check your internet connection " + e );
        }
        return MainActivity.isDataOk;
    }

    public String is_msg_present(String theString) {

        String getStatus = "";

        Document doc = Jsoup.parse(theString);
        String getindex = doc.getElementById("index").ownText();
        // The index check comes first: a page without the exsistuser marker counts as the plain
        // login page, and one with no index element throws to the caller's catch. Unlike
        // Is_ProfilePresent there is no flag check, so passing the ssid check yields
        // ACCEESTOSOFTWARE.
        if (getindex.equals("exsistuser")) {
            String username = doc.getElementById("username").ownText();
            if (username.equals("validusername")) {
                String password = doc.getElementById("password").ownText();
                if(password.equals("validpassword")){

                    String expiry = doc.getElementById("expiry").ownText();
                    if(expiry.equals("validdate")){
                        String ssid = doc.getElementById("ssid").ownText();
                        if(ssid.equals("validsystem")){
                            getStatus = "ACCEESTOSOFTWARE";
                        } else {
                            // different system

                            getStatus = "DIFFRENTSYSTEM";
                        }

                    }else{
                        //expired
                        getStatus = "EXPIRED";
                    }
                }else{
                    //wrong password
                    getStatus = "INVALIDPASSWORD";

                }
            } else {
                //wrong username
                getStatus = "INVALIDUSERID";
            }
        } else {
            getStatus = "LOGINPAGE";

        }
        return getStatus;
    }

    private static String encodeQueryValue(String value) {
        // Null becomes empty so the template still gets a value. Otherwise form encoding applies,
        // e.g. a b&c becomes a+b%26c, which keeps a value containing & or = from splitting the
        // query.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public String systemLogDate() {

        Date utilDate = new Date();

        // Uses the default time zone, giving eight digits in year, month, day order.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String text = df.format(utilDate);
        return text;
    }
    public String getSystemId() {

        // ANDROID_ID from the secure settings serves as the device id sent as the uuid value in
        // the login URL.
        String android_id = Settings.Secure.getString(activities.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }


}
