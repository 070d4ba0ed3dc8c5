/*
 * Runs a device-bound sign-in screen. It asks a remote server, through GET URLs built from the
 * device's ANDROID_ID and today's date, whether this device already has access; otherwise it
 * collects a user id and password and submits them. Each request runs on a worker thread that the
 * calling handler joins, so the worker writes isDataOk, theString, getData and getExpiry, and the
 * UI thread reads them only after it finishes. Replies are HTML whose elements with fixed ids
 * carry status words. Parser methods turn those words into a status, and getscrapeddata or
 * checkLogin then reveals the matching panel.
 */
package com.normeria.smartfinance.sf_it2017;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class login extends AppCompatActivity {

    /**
     * These are the panels the status handlers toggle. onCreate hides loginForm, firstLayout,
     * secondLayout and btnTofinish, so they stay hidden until a server reply picks which one to
     * reveal.
     */
    LinearLayout user_to_login,check_login,loginForm,firstLayout, secondLayout, btnTofinish, access_to_main;
    Button btnclick, btnfinish;
    EditText userId,password;
    String enteredUserId, enteredpassword;
    /**
     * These are static, so the last message and expiry text are shared by every instance of this
     * activity in the process.
     */
    static String getData = "";
    static String getExpiry ="";
    /**
     * Holds the status word from the latest parsed reply, such as ACCEESTOSOFTWARE or ALLOK. It
     * starts empty and keeps its previous value when a request fails.
     */
    String isDataOk = "";
    /**
     * theString keeps the raw reply of the device check so that checkLogin can parse it again for
     * the expiry date.
     */
    String theString, uuid, systemDate;
    TextView emptytext, getDisclaimer,texttofinish;
    /**
     * Appended after the status message whenever the disclaimer panel is shown.
     */
    static String oneText = "There is no full proof technique to predict the future movement of the stock price. " +
            "Henceforth any information provided in this site or any calculator given in this site is only for educative reference purpose only." +
            " Northwind Trading or any of his employee or developer of this site or the application is not responsible for any trading " +
            "loss caused by the traders by the use of these techniques. All the Fee we are collecting for our information," +
            " publication, seminar services are neither refundable nor adjustable with any other product. The goods once " +
            "sold by us is not exchangable with any other product. We are not responsible for the losses caused by using " +
            "our call service hence traders must assume and calculate the risk in the call before initiating any position." +
            " Some time the Hedging loss as projected by us may increase due to many internal factors. Trader must access the " +
            "risk before initiating the position and exit once the projected loss is triggered. We are not responsible for " +
            "any trading loss which may incur by the use of our service.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_login);

        user_to_login = (LinearLayout) findViewById(R.id.user_to_login);
        check_login = (LinearLayout) findViewById(R.id.Check_Login);
        loginForm = (LinearLayout) findViewById(R.id.loginForm);
        // Starts hidden so that the device check decides whether the login form or the disclaimer
        // appears.
        loginForm.setVisibility(View.GONE);

        userId = (EditText) findViewById(R.id.userId);
        password = (EditText)findViewById(R.id.password);
        btnclick = (Button) findViewById(R.id.login);

        access_to_main = (LinearLayout) findViewById(R.id.access_to_main);

        firstLayout = (LinearLayout)findViewById(R.id.firstlayout);
        secondLayout = (LinearLayout)findViewById(R.id.secondlayout);
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);

        emptytext = (TextView)findViewById(R.id.emptytext);
        getDisclaimer = (TextView)findViewById(R.id.getDisclaimer);

        btnTofinish = (LinearLayout)findViewById(R.id.btnToFinish);
        btnTofinish.setVisibility(View.GONE);

        texttofinish = (TextView)findViewById(R.id.textToFinish);
        btnfinish = (Button)findViewById(R.id.btnFinish);
    }

    /**
     * Asks the server, without credentials, whether this device already has access. On success it
     * shows the expiry date and disclaimer; otherwise it reveals the login form.
     */
    public void checkLogin(View view) {
        String uuid = getSystemId();
        String systemDate = systemLogDate();

        // MessageFormat puts the device id in place of {0} and the date in place of {1} in the
        // pattern.
        String sendUserIdPassword = MessageFormat.format(allLinks.directToLogin, uuid, systemDate);

        // Network I/O runs on a separate thread. The join below blocks this handler until
        // compareUniqueId has stored isDataOk and theString, and it also makes those writes
        // visible on this thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                compareUniqueId(sendUserIdPassword);
            }
        });
        thread.start();

        try{
            // An interruption is ignored, so the status test below runs with whatever isDataOk
            // holds at that moment.
            thread.join();
        }catch (Exception e){ }

        // Only a full pass of is_msg_present grants access. Every other status, including the
        // empty string left when no request has succeeded, falls through to the login form.
        if (isDataOk.equals("ACCEESTOSOFTWARE"))
        {
            check_login.setVisibility(View.GONE);
            // The reply is parsed again to read the edate element; if that element is absent,
            // getElementById returns null and ownText throws on the UI thread.
            Document doc = Jsoup.parse(theString);
            Element expiryDate = doc.getElementById("edate");
            getExpiry = expiryDate.ownText();
            String showdisclaimer = "Your software expiry Date: " + getExpiry + "\tLogged in Successfully.\n\nDisclaimer:\n"+oneText;
            getDisclaimer.setText(showdisclaimer);
            secondLayout.setVisibility(View.VISIBLE);
        }
        else {
            //show data "DIFFRENTSYSTEM" OR "LOGINPAGE"
            check_login.setVisibility(View.GONE);
            loginForm.setVisibility(View.VISIBLE);
        }
    }

    //get system unique id
    public String getSystemId() {
        // Returns the device's ANDROID_ID string, which each request URL built in this class
        // carries.
        return Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    //get system current date
    public String systemLogDate() {
        Date dt = new Date();
        // Formats in the device's default time zone as eight digits with no separators: the year,
        // then the month and day, each padded to two digits, so month 3 day 5 ends in 0305.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String systemDate = formatter.format(dt);
        return systemDate;
    }

    //this method checks uniueId
    public String compareUniqueId(String url)
    {
        // Runs on the worker thread. It downloads the whole reply, stores it in theString and sets
        // isDataOk from is_msg_present. If a missing element makes the parser throw
        // NullPointerException, isDataOk is left unchanged and the last catch posts Error-123.
        try {
            // Create a URL for the desired page
            URL myUrl = new URL(url);

            // Read all the text returned by the server
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);

            InputStream in = conn.getInputStream();
            StringWriter writer = new StringWriter();
            // Copies the stream to the end as UTF-8 text. getInputStream throws an IOException for
            // an error HTTP status, which the second catch handles.
            org.apache.commons.io.IOUtils.copy(in, writer, "UTF-8");
            theString = writer.toString();
            isDataOk = is_msg_present(theString);

        }catch (MalformedURLException e)
        {
            showError("Error-100 : MalformedURLException "+e);
            e.printStackTrace();
        }catch (IOException e)
        {
            showError("Error-102 : IOException "+e);
            e.printStackTrace();
        }catch (Exception e)
        {
            showError("Error-123 : Please check your internet connection "+e);
        }
        return isDataOk;
    }

    /**
     * Checks elements in a fixed order (index, username, password, expiry, ssid), comparing each
     * element's own text exactly, and the first mismatch decides the result. For example, with
     * index exsistuser and username validusername but any other password text, the method returns
     * INVALIDPASSWORD and never reads expiry or ssid.
     */
    public String is_msg_present(String str){
        Document doc = Jsoup.parse(str);
        Element isExsistUser = doc.getElementById("index");
        String checkIsExistUser = isExsistUser.ownText();

        if (checkIsExistUser.equals("exsistuser")){
            Element username = doc.getElementById("username");
            String checkIsUserNameValid = username.ownText();
            if (checkIsUserNameValid.equals("validusername")){
                Element password = doc.getElementById("password");
                String isPasswordValid = password.ownText();
                if (isPasswordValid.equals("validpassword")){
                    Element expiry = doc.getElementById("expiry");
                    String isExpiryValid = expiry.ownText();
                    if (isExpiryValid.equals("validdate")){
                        Element ssid = doc.getElementById("ssid");
                        String isSsidValid = ssid.ownText();
                        if (isSsidValid.equals("validsystem")){
                            return "ACCEESTOSOFTWARE";
                        }
                        else{
                            return "DIFFRENTSYSTEM";
                        }
                    }
                    else {
                        return "EXPIRED";
                    }
                }
                else{
                    return "INVALIDPASSWORD";
                }
            }
            else {
                return "INVALIDUSERID";
            }
        }
        else {
            return "LOGINPAGE";
        }
    }

    /**
     * Posts the toast to the UI thread because the callers run on worker threads, which have no
     * Looper for a Toast.
     */
    void showError( final String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(login.this, err, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the typed credentials and sends them with the device id and date. It then lets
     * getscrapeddata choose the panel from the resulting isDataOk and getData.
     */
    public void btnLogin(View view)
    {
        enteredUserId = userId.getText().toString();
        enteredpassword = password.getText().toString();
        String res = clientSideInfo();
        if (res.equals("fieldEmpty"))
        {
            // With an empty field no request is made; only the message is stored, and no view is
            // changed here.
            getData = "Please provide username and password";
        }
        else {
            uuid = getSystemId();
            systemDate = systemLogDate();

            // The arguments fill {0} user id, {1} password, {2} device id and {3} date, inserted
            // into the pattern as typed.
            final String sendUserIdPassword = MessageFormat.format(allLinks.loginUrl, enteredUserId, enteredpassword, uuid, systemDate);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadUserInfo(sendUserIdPassword);
                }
            });
            thread.start();

            try{
                thread.join();
                // Runs only after join returns, so both fields come from this request. If the
                // request threw, they still hold values from an earlier call.
                getscrapeddata(getData, isDataOk);
            }catch (Exception e){ }
        }
    }

    //this method check weather userid or password are filled or not
    public String clientSideInfo() {
        {
            // Returns a marker word rather than a boolean, and btnLogin tests only for fieldEmpty.
            if (enteredUserId.isEmpty() || enteredpassword.isEmpty()){
                return "fieldEmpty";
            }
            return "fieldNotEmpty";
        }
    }

    //this method downloads the user info
    public String downloadUserInfo(String url)
    {
        // Counterpart of compareUniqueId for the credentials reply. It sets isDataOk through
        // Is_ProfilePresent and turns that status into a user message in getData. If an exception
        // occurs before either assignment, both keep their old values and a toast is posted.
        try {
            // Create a URL for the desired page
            URL myUrl = new URL(url);

            // Read all the text returned by the server
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);

            InputStream in = conn.getInputStream();
            StringWriter writer = new StringWriter();
            org.apache.commons.io.IOUtils.copy(in, writer, "UTF-8");
            isDataOk = Is_ProfilePresent(writer.toString());
            getData = logInProcess(isDataOk);

        }catch (MalformedURLException e)
        {
            showError("Error-100 : MalformedURLException "+e);
            e.printStackTrace();
        }catch (IOException e)
        {
            showError("Error-102 : IOException "+e);
            e.printStackTrace();
        }catch (Exception e)
        {
            showError("Error-123 : Please check your internet connection "+e);
        }
        return getData;
    }

    /**
     * Maps the status to one panel. ALLOK shows the disclaimer and LOGGEDINALREADY shows
     * firstLayout with the message. EXPIRED and DIFFRENTSYSTEM show a button that finishes the
     * activity, and both invalid-credential statuses show a button that brings the form back. Any
     * other status, such as error or an empty string, changes nothing.
     */
    public void getscrapeddata(String s, String status) {
        try{
            if (status.equals("ALLOK")){
                loginForm.setVisibility(View.GONE);
                String showdisclaimer = s + "\n\nDisclaimer:\n"+oneText;
                getDisclaimer.setText(showdisclaimer);
                secondLayout.setVisibility(View.VISIBLE);
            }
            else if (status.equals("LOGGEDINALREADY")){
                loginForm.setVisibility(View.GONE);
                emptytext.setText(s);
                firstLayout.setVisibility(View.VISIBLE);
            }
            else if (status.equals("EXPIRED")){
                loginForm.setVisibility(View.GONE);
                texttofinish.setText("Your software expired");
                btnTofinish.setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so the button's action always
                // follows the most recent status.
                btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            else if (status.equals("DIFFRENTSYSTEM")){
                loginForm.setVisibility(View.GONE);
                texttofinish.setText("Your are trying to access from different mobile");
                btnTofinish.setVisibility(View.VISIBLE);
                btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            else if (status.equals("INVALIDPASSWORD")||status.equals("INVALIDUSERID")){
                loginForm.setVisibility(View.GONE);
                texttofinish.setText("Your Userid or password is invalid");
                texttofinish.setVisibility(View.VISIBLE);
                btnTofinish.setVisibility(View.VISIBLE);
                btnfinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginForm.setVisibility(View.VISIBLE);
                        texttofinish.setVisibility(View.GONE);
                        btnTofinish.setVisibility(View.GONE);
                    }
                });
            }

        }catch (Exception e){
        }
    }

    /**
     * Works like is_msg_present but without the index check and with a final flag check. Only the
     * flag text loggedout gives ALLOK; any other flag text gives LOGGEDINALREADY. An empty reply
     * returns error without reading any element.
     */
    public String Is_ProfilePresent(String str) {
        Document doc = Jsoup.parse(str);
            if (!str.isEmpty()){
                Element username = doc.getElementById("username");
                String checkIsUserNameValid = username.ownText();
                if (checkIsUserNameValid.equals("validusername")){
                    Element password = doc.getElementById("password");
                    String isPasswordValid = password.ownText();
                    if (isPasswordValid.equals("validpassword")){
                        Element expiry = doc.getElementById("expiry");
                        String isExpiryValid = expiry.ownText();
                        if (isExpiryValid.equals("validdate")){
                            Element edate = doc.getElementById("edate");
                            // Stored before the ssid and flag checks, so DIFFRENTSYSTEM, ALLOK and
                            // LOGGEDINALREADY replies all update getExpiry, while earlier exits
                            // leave its previous value.
                            getExpiry = edate.ownText();

                            Element ssid = doc.getElementById("ssid");
                            String isSsidValid = ssid.ownText();
                            if (isSsidValid.equals("validsystem")){
                                Element flag = doc.getElementById("flag");
                                String flagdata = flag.ownText();
                                if (flagdata.equals("loggedout"))
                                {
                                    return "ALLOK";
                                }
                                return "LOGGEDINALREADY";
                            }
                            else{
                                return "DIFFRENTSYSTEM";
                            }
                        }
                        else {
                            return "EXPIRED";
                        }
                    }
                    else{
                        return "INVALIDPASSWORD";
                    }
                }
                else {
                    return "INVALIDUSERID";
                }
            }
        return "error";
    }

    /**
     * Maps in two steps: the status word becomes an index, and the index picks the message. For
     * example, EXPIRED gives 4, which yields the expiry-date text, while error or any unknown word
     * gives -1 and Illegal. A null status makes the string switch throw NullPointerException,
     * which is caught so the method returns an empty string.
     */
    private String logInProcess(String status) {
        String process = null;
        try{
            int s;
            switch (status){
                case "ALLOK":
                    s = 0;
                    break;
                case "DIFFRENTSYSTEM":
                    s = 1;
                    break;
                case "INVALIDPASSWORD":
                    s = 2;
                    break;
                case "INVALIDUSERID":
                    s = 3;
                    break;
                case "EXPIRED":
                    s = 4;
                    break;
                case "LOGGEDINALREADY":
                    s = 5;
                    break;
                default:
                    s = -1;
                    break;
            }
            switch (s){
                case 0:
                    process = "Your software expiry Date: " + getExpiry + "\tLogged in Successfully.";
                    break;
                case 1:
                    process = "Application can be accessed from only one system.";
                    break;
                case 2:
                    process = "Userid is correct, password invalid";
                    break;
                case 3:
                    process = "Username and password is invalid";
                    break;
                case 4:
                    process = "Application Expiry date was " + getExpiry + "Software is expired!!";
                    break;
                case 5:
                    process = "User already logged in";
                    break;
                default:
                    process = "Illegal";
                    break;

            }
        }catch (Exception e)
        {
            e.printStackTrace();
            process = "";
        }

        return process;
    }

    //called when logged in already
    public void logout(View view) {
        // Sends the device id as {0} and the date as {1} through allLinks.logoutUrl on a worker
        // thread, then waits for it to finish.
        String uuid = getSystemId();
        String systemDate = systemLogDate();

        final String sendUserIdPassword = MessageFormat.format(allLinks.logoutUrl, uuid, systemDate);
        //this for logout and download user info
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                downloadLogoutInfo(sendUserIdPassword);
            }
        });
        thread.start();

        try{
            thread.join();
            // Only the exact reply LOGGEDOUT brings back the form; if the request failed, getData
            // keeps whatever it held before.
            if (getData.equals("LOGGEDOUT")){
                firstLayout.setVisibility(View.GONE);
                loginForm.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){ }
    }

    //this method downloads the logout info
    public String downloadLogoutInfo(String logoutUrl)
    {
        // Reads the text of the reply's isLog element into getData. Every exception, including one
        // from a missing element, is swallowed without a toast, which leaves getData unchanged.
        try {
            // Create a URL for the desired page
            URL myUrl = new URL(logoutUrl);

            // Read all the text returned by the server
            HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);

            InputStream in = conn.getInputStream();
            StringWriter writer = new StringWriter();
            org.apache.commons.io.IOUtils.copy(in, writer, "UTF-8");

            Document changeFlag1 = null;

            changeFlag1 = Jsoup.parse(writer.toString());
            Element isLog = changeFlag1.getElementById("isLog");
            getData = isLog.ownText();

        }catch (Exception e){
        }
        return getData;
    }

    //this method calls the main activity when clicking on access to software button
    public void accesToSoftwareBtn(View view) {
        // Starts MainActivity without finishing this activity, so Back returns to the login
        // screen.
        Intent dt = new Intent(login.this,MainActivity.class);
        startActivity(dt);
    }
}
