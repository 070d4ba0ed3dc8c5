/*
 * Builds the main screen, binds every layout view into the public static fields above and wires
 * the listeners for four sections plus a Pair Trade button. The Equity & Future flow runs in three
 * steps. Choosing an instrument fills the symbol and expiry lists. Load parses a live quote into
 * downloadedRequiredLiveData and starts the ten-day history download. Calculate takes the last
 * eleven prices from historicalSingleton and calls the chosen method's class. The Option
 * Arbitrage, Option Scanner and Stock Scanner listeners hand their work to OptionArbitrage,
 * OptionScanner and StockScanner. onCreate must finish binding the views before any of those
 * classes or handlers touches the static view fields.
 */
package com.normeria.smartfinance.sf_it2017;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.normeria.smartfinance.sf_it2017.EquityAndFuture.Camarila;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.ElliotCorrective;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.ElliotImpulsive;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.Fibonacci;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.FibonacciParallel;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.Gav;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.GlobalConstant;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.LiveDataCls;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.OneSDTrend;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.OptionArbitrage;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.PivotPoint;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.Summary;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.Volatility;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.helperCls;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.historical10Days;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.historicalSingleton;
import com.normeria.smartfinance.sf_it2017.OptionScanner.OptionScanner;
import com.normeria.smartfinance.sf_it2017.PairTrades.PairTrade;
import com.normeria.smartfinance.sf_it2017.StockScanner.StockScanner;
import com.normeria.smartfinance.sf_it2017.StockScanner.dataDownloadFromDatabase;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a row of buttons shows one section at a time (Equity &amp; Future, Option
 * Arbitrage, Option Scanner, Stock Scanner) and opens Pair Trade. The other packages read and write
 * the statics below, so no field initializer may touch a Context or a view.
 */
public class MainActivity extends AppCompatActivity {

    // Login state read by Login/Login.java
    public static String getData, uuid, systemDate, theString, getExpiry;
    /**
     * Copied once, when MainActivity is first initialized; a later assignment to login.oneText
     * does not change this field.
     */
    public static String oneText = login.oneText;
    /**
     * Starts as an empty string rather than null, so a call on it works before other code assigns
     * a value.
     */
    public static String isDataOk = "";
    /**
     * None of these login views, nor the three lines below, are assigned in onCreate; they stay
     * null until other code sets them.
     */
    public static LinearLayout loginForm, check_login, firstLayout, secondLayout, btnTofinish;
    public static TextView getDisclaimer, emptytext, texttofinish;
    public static Button btnfinish;

    // Equity & Future
    public static TextView
            uc1BuyEntry, uc1Target1, uc1Target2, uc1Target3, uc1Target4, uc1Target5,
            uc1Target6, uc1Target7, uc1GrowthC, uc2BuyEntry, uc2Target1, uc2Target2,
            uc2Target3, uc2Target4, uc2Target5, uc2Target6, uc2Target7, uc2GrowthC,
            uc3BuyEntry, uc3Target1, uc3Target2, uc3Target3, uc3Target4, uc3Target5,
            uc3Target6, uc3Target7, uc3GrowthC, dc1SellEntry, dc1Target1, dc1Target2,
            dc1Target3, dc1Target4, dc1Target5, dc1Target6, dc1Target7, dc1GrowthC,
            dc2SellEntry, dc2Target1, dc2Target2, dc2Target3, dc2Target4, dc2Target5,
            dc2Target6, dc2Target7, dc2GrowthC, dc3SellEntry, dc3Target1, dc3Target2,
            dc3Target3, dc3Target4, dc3Target5, dc3Target6, dc3Target7, dc3GrowthC,
            cyc1buyratio, cyc1buyT1ratio, cyc1buyT2ratio, cyc1buyT3ratio, cyc1buyT4ratio, cyc1buyT5ratio,
            cyc1buyT6ratio, cyc1buyT7ratio, cyc1buyGrowth, cyc2buyratio, cyc2buyT1ratio, cyc2buyT2ratio,
            cyc2buyT3ratio, cyc2buyT4ratio, cyc2buyT5ratio, cyc2buyT6ratio, cyc2buyT7ratio, cyc2buyGrowth,
            cyc3buyratio, cyc3buyT1ratio, cyc3buyT2ratio, cyc3buyT3ratio, cyc3buyT4ratio, cyc3buyT5ratio,
            cyc3buyT6ratio, cyc3buyT7ratio, cyc3buyGrowth, cyc1sellratio, cyc1sellT1ratio, cyc1sellT2ratio,
            cyc1sellT3ratio, cyc1sellT4ratio, cyc1sellT5ratio, cyc1sellT6ratio, cyc1sellT7ratio, cyc1sellDecay,
            cyc2sellratio, cyc2sellT1ratio, cyc2sellT2ratio, cyc2sellT3ratio, cyc2sellT4ratio, cyc2sellT5ratio,
            cyc2sellT6ratio, cyc2sellT7ratio, cyc2sellDecay, cyc3sellratio, cyc3sellT1ratio, cyc3sellT2ratio,
            cyc3sellT3ratio, cyc3sellT4ratio, cyc3sellT5ratio, cyc3sellT6ratio, cyc3sellT7ratio, cyc3sellDecay;
    /**
     * Thirty-six targets in total: up and down impulse views for three cycles, each an entry plus
     * five targets.
     */
    public static TextView
            upCyc1ImpulseBuy, upCyc1ImpulseT1, upCyc1ImpulseT2, upCyc1ImpulseT3, upCyc1ImpulseT4, upCyc1ImpulseT5,
            upCyc2ImpulseBuy, upCyc2ImpulseT1, upCyc2ImpulseT2, upCyc2ImpulseT3, upCyc2ImpulseT4, upCyc2ImpulseT5,
            upCyc3ImpulseBuy, upCyc3ImpulseT1, upCyc3ImpulseT2, upCyc3ImpulseT3, upCyc3ImpulseT4, upCyc3ImpulseT5,
            downCyc1ImpulseSell, downCyc1ImpulseT1, downCyc1ImpulseT2, downCyc1ImpulseT3, downCyc1ImpulseT4, downCyc1ImpulseT5,
            downCyc2ImpulseSell, downCyc2ImpulseT1, downCyc2ImpulseT2, downCyc2ImpulseT3, downCyc2ImpulseT4, downCyc2ImpulseT5,
            downCyc3ImpulseSell, downCyc3ImpulseT1, downCyc3ImpulseT2, downCyc3ImpulseT3, downCyc3ImpulseT4, downCyc3ImpulseT5;
    /**
     * Hidden while the intraday radio button is checked. Calculate reads it only for a positional
     * run.
     */
    public static EditText holdingDaysText;
    /**
     * Emptied with removeAllViews at the start of every Calculate, so a chart never outlives its
     * run.
     */
    public static RelativeLayout piechartLayout;
    /**
     * Set only after a quote download, parse and feed all succeed. A failed Load returns first, so
     * the previous symbol's data stays here.
     */
    public static LiveDataCls downloadedRequiredLiveData;
    /**
     * Replaced on each Calculate by the list held in historicalSingleton; the empty list here is
     * only the value before the first run.
     */
    public static List<Double> _AllLTP = new ArrayList<>();
    /**
     * The last eleven prices of _AllLTP, copied by toArray, so later changes to _AllLTP do not
     * reach it.
     */
    public static Double[] onlyLtp;
    /**
     * _databaseVolatility is refreshed only when the loaded symbol is NIFTY or BANKNIFTY. For any
     * other symbol it keeps the last fetched value, which is 0.0 if none was fetched.
     */
    public static double _midValue, vola, _databaseVolatility;
    /**
     * Never assigned in this file; it keeps the int default 0 until other code sets it.
     */
    public static int totalHoldingDays;
    /**
     * Rewritten from the intraday radio button at the start of every Calculate that gets past the
     * history check.
     */
    public static boolean intradayBoolean;
    /**
     * Both are set together, and only after a successful quote load. The symbol is stored trimmed
     * and upper-cased.
     */
    public static String selectedInstrument, selectedSymbol;

    // Option Arbitrage
    public static Spinner arbitrageInstrument, arbitrageExpiry;
    /**
     * Only bound here. Its suggestions are filled through
     * OptionArbitrage.feedArbitrageOptionScript.
     */
    public static AutoCompleteTextView arbitrageSymbols;
    /**
     * Not assigned in this file; they start as null.
     */
    public static String completeSite, selectposins, selectposscp, selectposexp;
    /**
     * Filled by get_splitted_value_Futures below, which copies the four values out of
     * OptionArbitrage.
     */
    public static String getLTP, getOPEN, getUnderlyingValue, getPreviousClose;

    // Option Scanner
    public static LinearLayout calculateLayout, conditionLayout, reportLayout;
    /**
     * reportInstrumentSpinner, optionSpinner and conditionSpinner get fixed adapters in onCreate;
     * the expiry list is fed by OptionScanner.
     */
    public static Spinner reportInstrumentSpinner, reportExpiryDate, optionSpinner, conditionSpinner, parameterSpinner;
    public static AutoCompleteTextView reportScriptCode;
    /**
     * Bound in onCreate, but no click listener is set on them in this file.
     */
    public static Button analyse, buyAndt1Btn, t2Andt3BtnPrev, t2Andt3BtnNext, t4Andt5BtnPrev, t4Andt5BtnNext, t7BtnPrev;
    public static TableLayout calltableReport, putTableReport, callTargets, putTargets, callDowntrendTable,
            callDowntrendTargetTable, sellDowntrendTable, sellDowntrendTargetTable;
    /**
     * Bound from ids with the same names in onCreate.
     */
    public static LinearLayout callBuyTable, callSellTable, putBuyTable, putSellTable;
    public static TextView changeTarget1, changeTarget2, downtrendTarget1, downtrendTarget2, changeTargetPut1,
            changeTargetPut2, sellDownTrendview1, sellDownTrendview2;
    /**
     * intRate starts at 0.1; the other five doubles start at 0.0 until other code sets them.
     */
    public static double ref_price, ref_price1, underlyingValue, open_price, prevDayLtp, intRate = 0.1;
    /**
     * None of these flags is assigned in this file, so each starts false.
     */
    public static boolean reportcall, reportput, allbtn, isreportcall, greater, lesser, reportEntry, lastPrice,
            buyEntryStrikes, sellEntryStrikes, buyEntryStrikesBetweenTargets, sellEntryStrikesBetweenTargets;
    /**
     * Created once when the class is initialized and shared by every caller. Nothing in this file
     * clears them, unlike the stock scanner lists.
     */
    public static ArrayList<Double> strikeToT7 = new ArrayList<>(), strikeToT7Put = new ArrayList<>(),
            displayCallTargets = new ArrayList<>(), displayPutTargets = new ArrayList<>();

    // Stock Scanner
    public static Spinner stocksExpiry, stockOptionSpinner, feedFilteredStocks;
    /**
     * Set from the stock intraday radio button on each stock Load, before the scanner runs.
     */
    public static boolean stockScanIntraday;
    /**
     * Hidden while stock intraday is checked. A positional load is refused while it is blank.
     */
    public static EditText enterPositionalDays;
    /**
     * Together these three layouts form the stock scanner's steps. Each section button resets them
     * to show only load_Layout.
     */
    public static LinearLayout load_Layout, analyse_Layout, display_Layout;
    public static Button analyse_stock_btn, displayTargetsOfSelectedStockBtn;
    public static TextView noOfStocks, stockBuyEntry, stockUpT1, stockUpT2, stockUpT3, stockUpT4, stockUpT5, stockUpT6,
            stockUpT7, stockSellEntry, stockDownT1, stockDownT2, stockDownT3, stockDownT4, stockDownT5, stockDownT6, stockDownT7;
    /**
     * Not assigned in this file; each starts false.
     */
    public static boolean uptrendStocks, downtrendStocks, StocksLeftOutGapUp, StocksLeftOutGapDown, StocksBetweenBuyAndSellEntry;
    /**
     * All eight string lists are cleared at the start of every stock Load.
     */
    public static ArrayList<String> stockUptrend = new ArrayList<>(), stockDowntrend = new ArrayList<>(),
            calculatedTargetsUsingOpenprice = new ArrayList<>(), calculatedTargetsUsingOpenpriceForGapdown = new ArrayList<>(),
            calculatedTargetsBetweenBuyAndSellEntry = new ArrayList<>(), leftOutStocks = new ArrayList<>(),
            leftOutStocksGapdown = new ArrayList<>(), adjustedStocksOfGapupAndGapdown = new ArrayList<>();
    /**
     * Cleared with the stock lists before each scan, so it holds values from the current scan
     * only.
     */
    public static ArrayList<Double> volatility = new ArrayList<>();

    // Option chain lists (Option/Fnohelpercls, OptionWeekly/helpercls)
    public static ArrayList<String> callsOI = new ArrayList<>(), putsOI = new ArrayList<>(), modifiedcallOI = new ArrayList<>(),
            modifiedputOI = new ArrayList<>(), callsLtp = new ArrayList<>(), strike = new ArrayList<>(), putsLtp = new ArrayList<>(),
            modifiedcallLtp = new ArrayList<>(), modifiedcallStrike = new ArrayList<>(), modifiedputLtp = new ArrayList<>(),
            modifiedputStrike = new ArrayList<>(), callsIv = new ArrayList<>(), putsIv = new ArrayList<>(),
            modifiedcallIv = new ArrayList<>(), modifiedputIv = new ArrayList<>();
    /**
     * These and the lists above are created at class initialization and are neither filled nor
     * cleared in this file.
     */
    public static ArrayList<Double> newlymodifiedcalLtp = new ArrayList<>(), newlymodifiedputLtp = new ArrayList<>();
    /**
     * Declared as List but built as ArrayList, so callers may add and remove items.
     */
    public static List<String> calOI = new ArrayList<>(), putOI = new ArrayList<>(), calltp = new ArrayList<>(),
            calstrike = new ArrayList<>(), putltp = new ArrayList<>(), putstrike = new ArrayList<>(),
            caliv = new ArrayList<>(), putiv = new ArrayList<>();

    /**
     * The section listeners refer to calculateLayout and the stock layouts, which are bound
     * further down this method. That works because a click can only arrive after onCreate returns,
     * when every field is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, so the AppCompat base can set up the window first.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without the inflated layout each lookup would
        // return null.
        setContentView(R.layout.activity_main);

        // one section shows at a time
        final View[] sections = {findViewById(R.id.equitySection), findViewById(R.id.arbitrageSection),
                findViewById(R.id.optionScannerSection), findViewById(R.id.stockScannerSection)};
        // Parallel to sections, so button i shows section i. Both arrays need the same length and
        // order, or the loop pairs the wrong button or overruns.
        int[] sectionButtons = {R.id.btnEquity, R.id.btnArbitrage, R.id.btnOptionScanner, R.id.btnStockScanner};
        for (int i = 0; i < sections.length; i++) {
            // A final copy per pass lets each anonymous listener hold its own section rather than
            // the loop index.
            final View shown = sections[i];
            findViewById(sectionButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets every section, including the shown one, so exactly one section ends up
                    // visible whatever was showing before.
                    for (View section : sections) {
                        section.setVisibility(section == shown ? View.VISIBLE : View.GONE);
                    }
                    // a scanner starts again at its first step
                    calculateLayout.setVisibility(View.VISIBLE);
                    // Runs on every section switch, even to Equity, so leaving a scanner part-way
                    // through and coming back always shows its first layout again.
                    conditionLayout.setVisibility(View.GONE);
                    reportLayout.setVisibility(View.GONE);
                    load_Layout.setVisibility(View.VISIBLE);
                    analyse_Layout.setVisibility(View.GONE);
                    display_Layout.setVisibility(View.GONE);
                }
            });
        }
        findViewById(R.id.btnPairTrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a separate activity. This one stays on the back stack with its static
                // state intact.
                startActivity(new Intent(MainActivity.this, PairTrade.class));
            }
        });

        // Equity & Future
        uc1BuyEntry = findViewById(R.id.uc1BuyEntry);
        // Each field is bound to the view with the matching id in activity_main. If an id were
        // missing, the field would stay null for every class that reads it.
        uc1Target1 = findViewById(R.id.uc1Target1);
        uc1Target2 = findViewById(R.id.uc1Target2);
        uc1Target3 = findViewById(R.id.uc1Target3);
        uc1Target4 = findViewById(R.id.uc1Target4);
        uc1Target5 = findViewById(R.id.uc1Target5);
        uc1Target6 = findViewById(R.id.uc1Target6);
        uc1Target7 = findViewById(R.id.uc1Target7);
        uc1GrowthC = findViewById(R.id.uc1GrowthC);
        uc2BuyEntry = findViewById(R.id.uc2BuyEntry);
        uc2Target1 = findViewById(R.id.uc2Target1);
        uc2Target2 = findViewById(R.id.uc2Target2);
        uc2Target3 = findViewById(R.id.uc2Target3);
        uc2Target4 = findViewById(R.id.uc2Target4);
        uc2Target5 = findViewById(R.id.uc2Target5);
        uc2Target6 = findViewById(R.id.uc2Target6);
        uc2Target7 = findViewById(R.id.uc2Target7);
        uc2GrowthC = findViewById(R.id.uc2GrowthC);
        uc3BuyEntry = findViewById(R.id.uc3BuyEntry);
        uc3Target1 = findViewById(R.id.uc3Target1);
        uc3Target2 = findViewById(R.id.uc3Target2);
        uc3Target3 = findViewById(R.id.uc3Target3);
        uc3Target4 = findViewById(R.id.uc3Target4);
        uc3Target5 = findViewById(R.id.uc3Target5);
        uc3Target6 = findViewById(R.id.uc3Target6);
        uc3Target7 = findViewById(R.id.uc3Target7);
        uc3GrowthC = findViewById(R.id.uc3GrowthC);
        dc1SellEntry = findViewById(R.id.dc1SellEntry);
        dc1Target1 = findViewById(R.id.dc1Target1);
        dc1Target2 = findViewById(R.id.dc1Target2);
        dc1Target3 = findViewById(R.id.dc1Target3);
        dc1Target4 = findViewById(R.id.dc1Target4);
        dc1Target5 = findViewById(R.id.dc1Target5);
        dc1Target6 = findViewById(R.id.dc1Target6);
        dc1Target7 = findViewById(R.id.dc1Target7);
        dc1GrowthC = findViewById(R.id.dc1GrowthC);
        dc2SellEntry = findViewById(R.id.dc2SellEntry);
        dc2Target1 = findViewById(R.id.dc2Target1);
        dc2Target2 = findViewById(R.id.dc2Target2);
        dc2Target3 = findViewById(R.id.dc2Target3);
        dc2Target4 = findViewById(R.id.dc2Target4);
        dc2Target5 = findViewById(R.id.dc2Target5);
        dc2Target6 = findViewById(R.id.dc2Target6);
        dc2Target7 = findViewById(R.id.dc2Target7);
        dc2GrowthC = findViewById(R.id.dc2GrowthC);
        dc3SellEntry = findViewById(R.id.dc3SellEntry);
        dc3Target1 = findViewById(R.id.dc3Target1);
        dc3Target2 = findViewById(R.id.dc3Target2);
        dc3Target3 = findViewById(R.id.dc3Target3);
        dc3Target4 = findViewById(R.id.dc3Target4);
        dc3Target5 = findViewById(R.id.dc3Target5);
        dc3Target6 = findViewById(R.id.dc3Target6);
        dc3Target7 = findViewById(R.id.dc3Target7);
        dc3GrowthC = findViewById(R.id.dc3GrowthC);
        cyc1buyratio = findViewById(R.id.cyc1buyratio);
        cyc1buyT1ratio = findViewById(R.id.cyc1buyT1ratio);
        cyc1buyT2ratio = findViewById(R.id.cyc1buyT2ratio);
        cyc1buyT3ratio = findViewById(R.id.cyc1buyT3ratio);
        cyc1buyT4ratio = findViewById(R.id.cyc1buyT4ratio);
        cyc1buyT5ratio = findViewById(R.id.cyc1buyT5ratio);
        cyc1buyT6ratio = findViewById(R.id.cyc1buyT6ratio);
        cyc1buyT7ratio = findViewById(R.id.cyc1buyT7ratio);
        cyc1buyGrowth = findViewById(R.id.cyc1buyGrowth);
        cyc2buyratio = findViewById(R.id.cyc2buyratio);
        cyc2buyT1ratio = findViewById(R.id.cyc2buyT1ratio);
        cyc2buyT2ratio = findViewById(R.id.cyc2buyT2ratio);
        cyc2buyT3ratio = findViewById(R.id.cyc2buyT3ratio);
        cyc2buyT4ratio = findViewById(R.id.cyc2buyT4ratio);
        cyc2buyT5ratio = findViewById(R.id.cyc2buyT5ratio);
        cyc2buyT6ratio = findViewById(R.id.cyc2buyT6ratio);
        cyc2buyT7ratio = findViewById(R.id.cyc2buyT7ratio);
        cyc2buyGrowth = findViewById(R.id.cyc2buyGrowth);
        cyc3buyratio = findViewById(R.id.cyc3buyratio);
        cyc3buyT1ratio = findViewById(R.id.cyc3buyT1ratio);
        cyc3buyT2ratio = findViewById(R.id.cyc3buyT2ratio);
        cyc3buyT3ratio = findViewById(R.id.cyc3buyT3ratio);
        cyc3buyT4ratio = findViewById(R.id.cyc3buyT4ratio);
        cyc3buyT5ratio = findViewById(R.id.cyc3buyT5ratio);
        cyc3buyT6ratio = findViewById(R.id.cyc3buyT6ratio);
        cyc3buyT7ratio = findViewById(R.id.cyc3buyT7ratio);
        cyc3buyGrowth = findViewById(R.id.cyc3buyGrowth);
        cyc1sellratio = findViewById(R.id.cyc1sellratio);
        cyc1sellT1ratio = findViewById(R.id.cyc1sellT1ratio);
        cyc1sellT2ratio = findViewById(R.id.cyc1sellT2ratio);
        cyc1sellT3ratio = findViewById(R.id.cyc1sellT3ratio);
        cyc1sellT4ratio = findViewById(R.id.cyc1sellT4ratio);
        cyc1sellT5ratio = findViewById(R.id.cyc1sellT5ratio);
        cyc1sellT6ratio = findViewById(R.id.cyc1sellT6ratio);
        cyc1sellT7ratio = findViewById(R.id.cyc1sellT7ratio);
        cyc1sellDecay = findViewById(R.id.cyc1sellDecay);
        cyc2sellratio = findViewById(R.id.cyc2sellratio);
        cyc2sellT1ratio = findViewById(R.id.cyc2sellT1ratio);
        cyc2sellT2ratio = findViewById(R.id.cyc2sellT2ratio);
        cyc2sellT3ratio = findViewById(R.id.cyc2sellT3ratio);
        cyc2sellT4ratio = findViewById(R.id.cyc2sellT4ratio);
        cyc2sellT5ratio = findViewById(R.id.cyc2sellT5ratio);
        cyc2sellT6ratio = findViewById(R.id.cyc2sellT6ratio);
        cyc2sellT7ratio = findViewById(R.id.cyc2sellT7ratio);
        cyc2sellDecay = findViewById(R.id.cyc2sellDecay);
        cyc3sellratio = findViewById(R.id.cyc3sellratio);
        cyc3sellT1ratio = findViewById(R.id.cyc3sellT1ratio);
        cyc3sellT2ratio = findViewById(R.id.cyc3sellT2ratio);
        cyc3sellT3ratio = findViewById(R.id.cyc3sellT3ratio);
        cyc3sellT4ratio = findViewById(R.id.cyc3sellT4ratio);
        cyc3sellT5ratio = findViewById(R.id.cyc3sellT5ratio);
        cyc3sellT6ratio = findViewById(R.id.cyc3sellT6ratio);
        cyc3sellT7ratio = findViewById(R.id.cyc3sellT7ratio);
        cyc3sellDecay = findViewById(R.id.cyc3sellDecay);
        // The impulse views come third in the cycle rows that Calculate clears, and Calculate
        // hides them until a method writes them.
        upCyc1ImpulseBuy = findViewById(R.id.upCyc1ImpulseBuy);
        upCyc1ImpulseT1 = findViewById(R.id.upCyc1ImpulseT1);
        upCyc1ImpulseT2 = findViewById(R.id.upCyc1ImpulseT2);
        upCyc1ImpulseT3 = findViewById(R.id.upCyc1ImpulseT3);
        upCyc1ImpulseT4 = findViewById(R.id.upCyc1ImpulseT4);
        upCyc1ImpulseT5 = findViewById(R.id.upCyc1ImpulseT5);
        upCyc2ImpulseBuy = findViewById(R.id.upCyc2ImpulseBuy);
        upCyc2ImpulseT1 = findViewById(R.id.upCyc2ImpulseT1);
        upCyc2ImpulseT2 = findViewById(R.id.upCyc2ImpulseT2);
        upCyc2ImpulseT3 = findViewById(R.id.upCyc2ImpulseT3);
        upCyc2ImpulseT4 = findViewById(R.id.upCyc2ImpulseT4);
        upCyc2ImpulseT5 = findViewById(R.id.upCyc2ImpulseT5);
        upCyc3ImpulseBuy = findViewById(R.id.upCyc3ImpulseBuy);
        upCyc3ImpulseT1 = findViewById(R.id.upCyc3ImpulseT1);
        upCyc3ImpulseT2 = findViewById(R.id.upCyc3ImpulseT2);
        upCyc3ImpulseT3 = findViewById(R.id.upCyc3ImpulseT3);
        upCyc3ImpulseT4 = findViewById(R.id.upCyc3ImpulseT4);
        upCyc3ImpulseT5 = findViewById(R.id.upCyc3ImpulseT5);
        downCyc1ImpulseSell = findViewById(R.id.downCyc1ImpulseSell);
        downCyc1ImpulseT1 = findViewById(R.id.downCyc1ImpulseT1);
        downCyc1ImpulseT2 = findViewById(R.id.downCyc1ImpulseT2);
        downCyc1ImpulseT3 = findViewById(R.id.downCyc1ImpulseT3);
        downCyc1ImpulseT4 = findViewById(R.id.downCyc1ImpulseT4);
        downCyc1ImpulseT5 = findViewById(R.id.downCyc1ImpulseT5);
        downCyc2ImpulseSell = findViewById(R.id.downCyc2ImpulseSell);
        downCyc2ImpulseT1 = findViewById(R.id.downCyc2ImpulseT1);
        downCyc2ImpulseT2 = findViewById(R.id.downCyc2ImpulseT2);
        downCyc2ImpulseT3 = findViewById(R.id.downCyc2ImpulseT3);
        downCyc2ImpulseT4 = findViewById(R.id.downCyc2ImpulseT4);
        downCyc2ImpulseT5 = findViewById(R.id.downCyc2ImpulseT5);
        downCyc3ImpulseSell = findViewById(R.id.downCyc3ImpulseSell);
        downCyc3ImpulseT1 = findViewById(R.id.downCyc3ImpulseT1);
        downCyc3ImpulseT2 = findViewById(R.id.downCyc3ImpulseT2);
        downCyc3ImpulseT3 = findViewById(R.id.downCyc3ImpulseT3);
        downCyc3ImpulseT4 = findViewById(R.id.downCyc3ImpulseT4);
        downCyc3ImpulseT5 = findViewById(R.id.downCyc3ImpulseT5);
        // Read by Calculate as the holding-days string when intraday is off.
        holdingDaysText = findViewById(R.id.holdingDaysText);
        // Calculate empties this layout before dispatching, so only the current method's chart
        // shows.
        piechartLayout = findViewById(R.id.piechartLayout);

        // Option Arbitrage
        arbitrageInstrument = findViewById(R.id.arbitrageInstrument);
        // Gets its suggestion adapter from OptionArbitrage when an arbitrage instrument is chosen.
        arbitrageSymbols = findViewById(R.id.arbitrageSymbols);
        // Filled through feedArbitrageOptionExpiry on every arbitrage instrument selection.
        arbitrageExpiry = findViewById(R.id.arbitrageExpiry);

        // Option Scanner
        calculateLayout = findViewById(R.id.calculateLayout);
        // Of the three scanner step layouts, only calculateLayout is visible after a section
        // switch.
        conditionLayout = findViewById(R.id.conditionLayout);
        reportLayout = findViewById(R.id.reportLayout);
        reportInstrumentSpinner = findViewById(R.id.reportInstrumentSpinner);
        reportScriptCode = findViewById(R.id.reportScriptCode);
        reportExpiryDate = findViewById(R.id.reportExpiryDate);
        optionSpinner = findViewById(R.id.optionSpinner);
        conditionSpinner = findViewById(R.id.conditionSpinner);
        parameterSpinner = findViewById(R.id.parameterSpinner);
        analyse = findViewById(R.id.analyse);
        // Some field names differ from their ids, for example main_table for calltableReport and
        // calltTargets for callTargets, so a layout change must follow the ids shown here.
        calltableReport = findViewById(R.id.main_table);
        putTableReport = findViewById(R.id.put_table);
        callTargets = findViewById(R.id.calltTargets);
        putTargets = findViewById(R.id.puttTargets);
        callDowntrendTable = findViewById(R.id.callDowntrend);
        callDowntrendTargetTable = findViewById(R.id.calltdowntrendTargets);
        sellDowntrendTable = findViewById(R.id.sellDowntrendTable);
        sellDowntrendTargetTable = findViewById(R.id.sellDowntrendTargetTable);
        callBuyTable = findViewById(R.id.callBuyTable);
        callSellTable = findViewById(R.id.callSellTable);
        putBuyTable = findViewById(R.id.putBuyTable);
        putSellTable = findViewById(R.id.putSellTable);
        changeTarget1 = findViewById(R.id.changeTarget1);
        changeTarget2 = findViewById(R.id.changeTarget2);
        downtrendTarget1 = findViewById(R.id.downtrendTarget1);
        downtrendTarget2 = findViewById(R.id.downtrendTarget2);
        changeTargetPut1 = findViewById(R.id.changeTargetPut1);
        changeTargetPut2 = findViewById(R.id.changeTargetPut2);
        sellDownTrendview1 = findViewById(R.id.sellDownTrendview1);
        sellDownTrendview2 = findViewById(R.id.sellDownTrendview2);
        // Only bound here. Their behaviour, if any, is set by other code.
        buyAndt1Btn = findViewById(R.id.buyAndt1Btn);
        t2Andt3BtnPrev = findViewById(R.id.t2Andt3BtnPrev);
        t2Andt3BtnNext = findViewById(R.id.t2Andt3BtnNext);
        t4Andt5BtnPrev = findViewById(R.id.t4Andt5BtnPrev);
        t4Andt5BtnNext = findViewById(R.id.t4Andt5BtnNext);
        t7BtnPrev = findViewById(R.id.t7BtnPrev);

        // Stock Scanner
        stocksExpiry = findViewById(R.id.stocksExpiry);
        // Checked for text by the stock Load handler when intraday is off.
        enterPositionalDays = findViewById(R.id.enterPositionalDays);
        load_Layout = findViewById(R.id.load_Layout);
        analyse_Layout = findViewById(R.id.analyse_Layout);
        display_Layout = findViewById(R.id.display_Layout);
        stockOptionSpinner = findViewById(R.id.stockOptionSpinner);
        analyse_stock_btn = findViewById(R.id.analyse_stock_btn);
        displayTargetsOfSelectedStockBtn = findViewById(R.id.displayTargetsOfSelectedStockBtn);
        // Bound for StockScanner to fill. This file sets no adapter on it.
        feedFilteredStocks = findViewById(R.id.feedFilteredStocks);
        noOfStocks = findViewById(R.id.noOfStocks);
        // These sixteen views show the buy-side and sell-side entries and seven targets each for a
        // selected stock.
        stockBuyEntry = findViewById(R.id.stockBuyEntry);
        stockUpT1 = findViewById(R.id.stockUpT1);
        stockUpT2 = findViewById(R.id.stockUpT2);
        stockUpT3 = findViewById(R.id.stockUpT3);
        stockUpT4 = findViewById(R.id.stockUpT4);
        stockUpT5 = findViewById(R.id.stockUpT5);
        stockUpT6 = findViewById(R.id.stockUpT6);
        stockUpT7 = findViewById(R.id.stockUpT7);
        stockSellEntry = findViewById(R.id.stockSellEntry);
        stockDownT1 = findViewById(R.id.stockDownT1);
        stockDownT2 = findViewById(R.id.stockDownT2);
        stockDownT3 = findViewById(R.id.stockDownT3);
        stockDownT4 = findViewById(R.id.stockDownT4);
        stockDownT5 = findViewById(R.id.stockDownT5);
        stockDownT6 = findViewById(R.id.stockDownT6);
        stockDownT7 = findViewById(R.id.stockDownT7);

        // Equity & Future: load the quote and the history, then calculate by the chosen method
        final Spinner equityInstrument = findViewById(R.id.equityInstrument);
        // Its suggestion list is replaced every time the equity instrument changes.
        final AutoCompleteTextView equitySymbol = findViewById(R.id.equitySymbol);
        // Hidden and given an empty list for EQ. Load then passes an empty expiry.
        final Spinner equityExpiry = findViewById(R.id.equityExpiry);
        final RadioButton equityIntraday = findViewById(R.id.equityIntraday);
        final Spinner equityMethod = findViewById(R.id.equityMethod);
        final Button btnCalculate = findViewById(R.id.btnCalculate);
        // The container whose LinearLayout rows Calculate clears before each run.
        final LinearLayout cycleTables = findViewById(R.id.cycleTables);
        btnCalculate.setClickable(false);
        // Positions 0 to 3 must stay in the same order as scriptUrls below; the listener indexes
        // that array by the selected position.
        equityInstrument.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"EQ", "FUTIDX", "FUTSTK", "FUTCUR"}));
        // Positions 0 to 8 match the switch cases in Calculate. Position 9, Gav, reaches the
        // default branch, so a new entry inserted before Gav would shift every later case.
        equityMethod.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Summary", "One SD Trend", "Fibonacci", "Fibonacci Parallel", "Volatility", "Camarila",
                        "Pivot Point", "Elliot Impulsive", "Elliot Corrective", "Gav"}));
        // A Spinner also reports its first selection after layout, so this runs once at startup
        // for EQ, not only when the user picks.
        equityInstrument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 EQ, 1 FUTIDX, 2 FUTSTK, 3 FUTCUR, the same order as the instrument
                // adapter.
                String[] scriptUrls = {allLinks.equityScriptUrl, allLinks.indexScriptUrl, allLinks.stockScriptUrl, allLinks.currencyScriptUrl};
                equitySymbol.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_dropdown_item,
                        stringToList(dataDownloadFromDatabase.downloadAndReturn(scriptUrls[position], scriptUrls[position]))));
                // Suggestions appear after the first typed character.
                equitySymbol.setThreshold(1);
                // Only FUTCUR, position 3, uses the currency expiry list; both other future types
                // use the shared expiry URL.
                String expiryUrl = position == 3 ? allLinks.currencyExpiryUrl : allLinks.expiry;
                // EQ makes no expiry download and gets an empty adapter. A failed download also
                // ends as an empty list, since stringToList returns an empty list for null.
                equityExpiry.setAdapter(new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_spinner_dropdown_item,
                        position == 0 ? new ArrayList<String>() : stringToList(dataDownloadFromDatabase.downloadAndReturn(expiryUrl, expiryUrl))));
                // Keeps the expiry spinner visible only for futures, where Load reads it.
                equityExpiry.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        equityIntraday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean intraday) {
                // An intraday run takes "1" as its days, so the holding-days field is hidden.
                holdingDaysText.setVisibility(intraday ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.equityLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard left open by typing the symbol before the download
                // starts.
                hideKeyBoard1(MainActivity.this);
                // The adapter holds only Strings, so the cast cannot fail.
                String code = (String) equityInstrument.getSelectedItem();
                // Normalized so that " nifty " becomes "NIFTY", which the NIFTY and BANKNIFTY
                // check below depends on.
                String symbol = equitySymbol.getText().toString().trim().toUpperCase();
                // Empty for EQ, and also for a future whose expiry list is empty, because
                // getSelectedItem then returns null.
                String expiry = code.equals("EQ") || equityExpiry.getSelectedItem() == null ? "" : equityExpiry.getSelectedItem().toString();
                String quoteUrl = helperCls.constructURL(code, symbol, expiry);
                // Any RuntimeException from download, parse or feed ends Load here with a toast.
                // None of the state below is touched then, so the previous symbol stays loaded.
                try {
                    helperCls.convertDownloadedSiteToJson(dataDownloadFromDatabase.downloadAndReturn(quoteUrl, quoteUrl));
                    // EQ quotes and future quotes are fed through separate helperCls methods after
                    // the same JSON conversion.
                    if (code.equals("EQ")) {
                        helperCls.feedEquityLiveDataCls();
                    } else {
                        helperCls.feedFutureLiveDataCls();
                    }
                } catch (RuntimeException e) {
                    Toast.makeText(MainActivity.this, "No live data for " + symbol, Toast.LENGTH_LONG).show();
                    return;
                }
                // Assigned only now, after the feed succeeded, with selectedInstrument and
                // selectedSymbol alongside.
                downloadedRequiredLiveData = helperCls.getLiveData();
                selectedInstrument = code;
                selectedSymbol = symbol;
                // Starts the history download; Calculate later reads its prices from
                // historicalSingleton.
                new historical10Days(MainActivity.this, MainActivity.this, code, symbol, expiry).downloadHistorical();
                // Only these two index symbols fetch a stored volatility; for all others
                // _databaseVolatility is left as it was.
                if (symbol.equals("NIFTY") || symbol.equals("BANKNIFTY")) {
                    // MessageFormat substitutes code, symbol and expiry as arguments 0, 1 and 2 of
                    // the pattern.
                    String url = MessageFormat.format(allLinks.databaseVolatilityUrl, code, symbol, expiry);
                    // The response is trimmed so a trailing newline does not reach the number
                    // parse.
                    _databaseVolatility = stringToDouble(dataDownloadFromDatabase.downloadAndReturn(url, url).trim());
                }
            }
        });
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shared history each time, so a Calculate after a new Load sees that
                // load's prices.
                _AllLTP = historicalSingleton.getInstance().getAllLtps();
                // At least eleven prices are needed for the slice below. With ten, or with no
                // history yet, the run stops with a toast.
                if (_AllLTP == null || _AllLTP.size() < 11) {
                    Toast.makeText(MainActivity.this, "No price history loaded", Toast.LENGTH_LONG).show();
                    return;
                }
                // With 20 prices, subList(9, 20) takes indexes 9 to 19, the eleven newest, in
                // their original order.
                onlyLtp = _AllLTP.subList(_AllLTP.size() - 11, _AllLTP.size()).toArray(new Double[0]);
                intradayBoolean = equityIntraday.isChecked();
                // Intraday always uses "1". Positional uses the typed text, which is only checked
                // for emptiness and passed on as a string.
                String days = intradayBoolean ? "1" : holdingDaysText.getText().toString().trim();
                // Reached only for a positional run, because intraday always sets "1".
                if (days.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Enter the holding days", Toast.LENGTH_LONG).show();
                    return;
                }
                // only what the chosen method writes shows: each row is label, value and the impulse view
                for (int i = 0; i < cycleTables.getChildCount(); i++) {
                    if (cycleTables.getChildAt(i) instanceof LinearLayout) {
                        LinearLayout row = (LinearLayout) cycleTables.getChildAt(i);
                        for (int j = 0; j < row.getChildCount(); j++) {
                            ((TextView) row.getChildAt(j)).setText("");
                        }
                        // Rows with only two children keep both visible; the third child of a
                        // longer row is hidden until the chosen method shows it.
                        if (row.getChildCount() > 2) row.getChildAt(2).setVisibility(View.GONE);
                    }
                }
                piechartLayout.removeAllViews();
                // the Summary pie shows alone
                cycleTables.setVisibility(equityMethod.getSelectedItemPosition() == 0 ? View.GONE : View.VISIBLE);
                // Uses the position, not the label, so the cases follow the method adapter's
                // order.
                switch (equityMethod.getSelectedItemPosition()) {
                    case 0:
                        // The Summary instance takes the days string and is not kept; the static
                        // analysedSummary call follows it.
                        new Summary(MainActivity.this, days);
                        Summary.analysedSummary();
                        break;
                    case 1:
                        // The same formula runs with either the intraday or the positional ratio
                        // set from GlobalConstant.
                        if (intradayBoolean) {
                            OneSDTrend.calculateOneSdTrendUsingFormulae(GlobalConstant.baseRatioBEorSL, GlobalConstant.intraT1ratio,
                                    GlobalConstant.intraT2ratio, GlobalConstant.intraT3ratio, GlobalConstant.intraT4ratio,
                                    GlobalConstant.intraT5ratio, GlobalConstant.intraT6ratio, GlobalConstant.intraT7ratio, days);
                        } else {
                            OneSDTrend.calculateOneSdTrendUsingFormulae(GlobalConstant.baseRatioBEorSL, GlobalConstant.posiT1ratio,
                                    GlobalConstant.posiT2ratio, GlobalConstant.posiT3ratio, GlobalConstant.posiT4ratio,
                                    GlobalConstant.posiT5ratio, GlobalConstant.posiT6ratio, GlobalConstant.posiT7ratio, days);
                        }
                        break;
                    case 2:
                        if (intradayBoolean) {
                            // The "summary" argument is passed the same way to Fibonacci,
                            // FibonacciParallel, Volatility and Gav.
                            Fibonacci.fibonacciCalculation(GlobalConstant.fiboIntraBuyratio, GlobalConstant.fiboIntraT1ratio,
                                    GlobalConstant.fiboIntraT2ratio, GlobalConstant.fiboIntraT3ratio, GlobalConstant.fiboIntraT4ratio,
                                    GlobalConstant.fiboIntraT5ratio, GlobalConstant.fiboIntraT6ratio, GlobalConstant.fiboIntraT7ratio, days, "summary");
                        } else {
                            Fibonacci.fibonacciCalculation(GlobalConstant.fiboPosiBuyratio, GlobalConstant.fiboPosiT1ratio,
                                    GlobalConstant.fiboPosiT2ratio, GlobalConstant.fiboPosiT3ratio, GlobalConstant.fiboPosiT4ratio,
                                    GlobalConstant.fiboPosiT5ratio, GlobalConstant.fiboPosiT6ratio, GlobalConstant.fiboPosiT7ratio, days, "summary");
                        }
                        break;
                    case 3:
                        if (intradayBoolean) {
                            // Here the last two ratios are literals rather than GlobalConstant
                            // fields, and they differ between intraday and positional.
                            FibonacciParallel.fibonacciParallelCalculation(GlobalConstant.fiboParallelIntraBuyratio, GlobalConstant.fiboParallelIntraT1ratio,
                                    GlobalConstant.fiboParallelIntraT2ratio, GlobalConstant.fiboParallelIntraT3ratio,
                                    GlobalConstant.fiboParallelIntraT4ratio, 1.236, 1.618, days, "summary");
                        } else {
                            FibonacciParallel.fibonacciParallelCalculation(GlobalConstant.fiboParallelPosSellratio, GlobalConstant.fiboParallelPosT1ratio,
                                    GlobalConstant.fiboParallelPosT2ratio, GlobalConstant.fiboParallelPosT3ratio,
                                    GlobalConstant.fiboParallelPosT4ratio, 0.5, 0.618, days, "summary");
                        }
                        break;
                    case 4:
                        // Volatility uses the same six ratios for intraday and positional; only
                        // days differs.
                        Volatility.volatilityCalculation(GlobalConstant.ratioA, GlobalConstant.ratioB, GlobalConstant.ratioC,
                                GlobalConstant.ratioD, GlobalConstant.ratioE, GlobalConstant.ratioF, days, "summary");
                        break;
                    case 5:
                        // Camarila, PivotPoint and ElliotCorrective take no arguments, so their
                        // input has to come from shared state.
                        Camarila.camarilaCalculation();
                        break;
                    case 6:
                        PivotPoint.pivotPointCalculation();
                        break;
                    case 7:
                        // The only Elliot method that receives the holding days.
                        ElliotImpulsive.elliotImpulsiveCalculation(days);
                        break;
                    case 8:
                        ElliotCorrective.elliotCorrectiveCalculation();
                        break;
                    default:
                        // Covers position 9, Gav, and any position past the listed cases.
                        Gav.gavCalculation("summary");
                }
            }
        });

        // Option Arbitrage
        arbitrageInstrument.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"StockFuture", "IndexFuture", "CurrencyFuture"}));
        // A new OptionArbitrage is made on every selection. The calls below pass it the script and
        // expiry list URLs.
        arbitrageInstrument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                OptionArbitrage arbitrage = new OptionArbitrage(MainActivity.this);
                // Indexed by position in the order StockFuture, IndexFuture, CurrencyFuture,
                // matching the adapter above.
                arbitrage.feedArbitrageOptionScript(new String[]{allLinks.stockScriptUrl, allLinks.indexScriptUrl, allLinks.currencyScriptUrl}[position]);
                // CurrencyFuture, position 2, gets its own expiry list; the two other instruments
                // share one.
                arbitrage.feedArbitrageOptionExpiry(position == 2 ? allLinks.currencyExpiryUrl : allLinks.expiry);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.arbitrageLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Another fresh instance: any rows already shown are cleared before the new
                // arbitrage load fills the table.
                OptionArbitrage arbitrage = new OptionArbitrage(MainActivity.this);
                arbitrage.clearTable();
                arbitrage.optionArbitrageLoad();
            }
        });

        // Option Scanner
        final OptionScanner optionScanner = new OptionScanner(this);
        reportInstrumentSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"IndexFuture", "StockFuture"}));
        reportInstrumentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 loads index scripts and any other position loads stock scripts; both
                // use the same expiry list.
                optionScanner.reportfeedScript(position == 0 ? allLinks.indexScriptUrl : allLinks.stockScriptUrl);
                optionScanner.reportfeedExpiry(allLinks.expiry);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        optionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"ALL", "CALL", "PUT"}));
        // The third choice, "<->", sits at position 2 after the two comparisons.
        conditionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{">=", "<=", "<->"}));
        // The parameter names go in as one string with one parameter per line, in this order.
        optionScanner.parameter("Last Traded Price\nCall to Buy in Uptrend\nPut to Sell in Uptrend\nCall to Sell in Downtrend\n"
                + "Put to Buy in Downtrend\nStrikes Between Buy Entry Targets\nStrikes Between Sell Entry Targets\n"
                + "Best Weekly Call to Buy in Uptrend\nBest Weekly Put to Sell in Uptrend\n"
                + "Best Weekly Call to Sell in DownTrend\nBest Weekly Put to Buy in DownTrend");
        findViewById(R.id.reportLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard1(MainActivity.this);
                // Both a typed script code and a selected expiry are required. An empty expiry
                // list fails this check too, because getSelectedItem returns null.
                if (reportScriptCode.getText().toString().trim().isEmpty() || reportExpiryDate.getSelectedItem() == null) {
                    Toast.makeText(MainActivity.this, "Type and select Script code and then click on Load", Toast.LENGTH_LONG).show();
                    return;
                }
                // Instrument, script and expiry are passed as strings, the script code trimmed.
                try {
                    optionScanner.loadOptionScannerData(reportInstrumentSpinner.getSelectedItem().toString(),
                            reportScriptCode.getText().toString().trim(), reportExpiryDate.getSelectedItem().toString());
                } catch (RuntimeException e) {
                    // a failed download or an incomplete quote
                    Toast.makeText(MainActivity.this, "No option data for " + reportScriptCode.getText().toString().trim(), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Stock Scanner
        final StockScanner stockScanner = new StockScanner(this);
        // Its checked state is read on each Load; its change listener only toggles the days field.
        final RadioButton stockIntraday = findViewById(R.id.stockIntraday);
        // The stock expiry list is loaded once here, not on a later event.
        stockScanner.stockFeedExpiry(allLinks.expiry);
        stockOptionSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Stocks in Uptrend", "Stocks in Downtrend", "Stocks in gap up", "Stocks in gap down",
                        "Stocks between Buy & Sell Entry"}));
        stockIntraday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean intraday) {
                // Intraday needs no holding days, so the positional days field is hidden.
                enterPositionalDays.setVisibility(intraday ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.stockLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before validation, so the flag reflects the radio button even when the
                // load is refused.
                stockScanIntraday = stockIntraday.isChecked();
                if (!stockScanIntraday && enterPositionalDays.getText().toString().trim().isEmpty()) {
                    Toast.makeText(MainActivity.this, "Enter the holding days", Toast.LENGTH_LONG).show();
                    return;
                }
                // the scanner only appends to these lists
                for (List<?> list : new List<?>[]{stockUptrend, stockDowntrend, calculatedTargetsUsingOpenprice,
                        calculatedTargetsUsingOpenpriceForGapdown, calculatedTargetsBetweenBuyAndSellEntry, leftOutStocks,
                        leftOutStocksGapdown, adjustedStocksOfGapupAndGapdown, volatility}) {
                    // Clearing before the scan keeps a previous load's entries, including
                    // volatility values, out of the new results.
                    list.clear();
                }
                // Requires an expiry item to be selected; the scan reads the cleared lists and the
                // flag set above.
                stockScanner.loadStockScannerData(stocksExpiry.getSelectedItem().toString());
            }
        });
    }

    /** One item a line of a list file (scripts, expiries); a failed download gives an empty list. */
    public static List<String> stringToList(String text) {
        // For "A\n\n B \r\n" the result is ["A", "B"]: each line is trimmed, which also drops a
        // trailing \r, and blank lines are skipped.
        List<String> items = new ArrayList<String>();
        if (text == null) return items;
        // Splits on \n only; trim handles \r\n line ends.
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) items.add(line.trim());
        }
        return items;
    }

    /**
     * Passes straight through to OptionArbitrage.stripHtml.
     */
    public static String stripHtml(String site) {
        return OptionArbitrage.stripHtml(site);
    }

    /**
     * Fills the four values inside OptionArbitrage, then copies them here, so code reading
     * MainActivity.getLTP and the others sees the same values.
     */
    public static void get_splitted_value_Futures(String[] X) {
        OptionArbitrage.get_splitted_value_Futures(X);
        // These copies must come after the split call; before it they would hold the previous
        // values.
        getLTP = OptionArbitrage.getLTP;
        getOPEN = OptionArbitrage.getOPEN;
        getUnderlyingValue = OptionArbitrage.getUnderlyingValue;
        getPreviousClose = OptionArbitrage.getPreviousClose;
    }

    /**
     * Passes straight through to OptionArbitrage.noOfDays.
     */
    public static double noOfDays(String expiry) {
        return OptionArbitrage.noOfDays(expiry);
    }

    /**
     * Passes straight through to helperCls.stringToDouble; Load uses it for the stored volatility.
     */
    public static Double stringToDouble(String value) {
        return helperCls.stringToDouble(value);
    }

    public static void hideKeyBoard1(Activity act) {
        // Hides the soft keyboard using the window token of whatever view has focus.
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = act.getCurrentFocus();
        // With no focused view there is no token to use, so the keyboard is left alone.
        if (focus != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
