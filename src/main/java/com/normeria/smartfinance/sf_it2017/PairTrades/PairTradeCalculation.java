/*
 * Builds a four-tab pair-trade screen from three symbols and their recent price lists passed in
 * the launching intent. The three price series are converted to numbers, ranked by volatility in
 * descending order, and turned into percentage series. From these, PairTradeFormulae derives
 * betas, alphas, ratios, correlations and beta-decoupling values for the pairs 1-2, 1-3 and 2-3.
 * The intent's navheader chooses one of two text modes. Intraday text is built directly from
 * formula results; in positional text, each indicator casts buy and sell votes into three
 * scriptCls objects, and the vote totals select an entry, hedge and exit report. All numbers go to
 * three pair fragments and the text lists to an Analysis fragment, which a ViewPager with tabs
 * displays.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normeria.smartfinance.sf_it2017.EquityAndFuture.GlobalConstant;
import com.normeria.smartfinance.sf_it2017.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * State lives in fields because the positional helpers share it. storeSelectedScript builds the
 * three scripts, checkScripts adds votes to them, displayFinalResult picks _scriptA and _scriptB,
 * and reset123Counters clears both before the next pair.
 */
public class PairTradeCalculation extends AppCompatActivity {
    //Views
    private TabLayout tabLayout;
    /**
     * Paged container whose adapter is installed at the end of calculation; the tabs mirror its
     * pages through setupWithViewPager.
     */
    private ViewPager viewPager;
    /**
     * One vote holder per sorted symbol, created by storeSelectedScript in the positional branch
     * only, so in intraday mode they are not built and none of the vote helpers may be called.
     */
    scriptCls firstScript, secondScript, thirdScript ;
    /**
     * These are not placed in any layout here; the PairTradeFormulae calls write symbol names into
     * them as out-parameters. Each caller reads txtLow as the buy side and txtHigh as the sell
     * side right after the call, before the next call overwrites them.
     */
    TextView txtHigh, txtLow;
    /**
     * The two scripts chosen for the buy and sell report. displayFinalResult fills them with the
     * first and second scripts that hold votes, and reset123Counters nulls them so the next pair
     * starts the selection afresh.
     */
    scriptCls _scriptA, _scriptB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_trade_calculation);

        // Reading the intent, running every formula and installing the adapter all happen inside
        // this call, before the tab layout is connected.
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout =findViewById(R.id.tabs);
        // Tab titles come from ViewPagerAdapter.getPageTitle: Pair 1, Pair 2, Pair 3 and Analysis.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Returning null gives the up button no parent activity to navigate to; the home item is
        // instead handled in onOptionsItemSelected by closing this screen.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupViewPager finishes this activity; every other item goes
            // to the default handling.
            case android.R.id.home:
                this.finish();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Each price extra is cast to ArrayList<String>. The strings must parse with US number
        // formatting, and the last element of each list is later used as that symbol's latest
        // price.
        ArrayList<String> symbol1Last60LTP = (ArrayList<String>) getIntent().getSerializableExtra("symbol1_60LTP");
        ArrayList<String> symbol2Last60LTP = (ArrayList<String>) getIntent().getSerializableExtra("symbol2_60LTP");
        ArrayList<String> symbol3Last60LTP = (ArrayList<String>) getIntent().getSerializableExtra("symbol3_60LTP");
        // navheader serves as the action bar title. It is also the switch in calculation between
        // the intraday and positional branches, compared against the GlobalConstant headings.
        String navHeader = getIntent().getStringExtra("navheader");
        String symbol1 = getIntent().getStringExtra("symbol1");
        String symbol2 = getIntent().getStringExtra("symbol2");
        String symbol3 = getIntent().getStringExtra("symbol3");

        ActionBar actionBar = getSupportActionBar();
        // Enabling home-as-up shows the arrow that onOptionsItemSelected handles.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        actionBar.setTitle(navHeader);
        calculation(symbol1, symbol2, symbol3, symbol1Last60LTP, symbol2Last60LTP, symbol3Last60LTP, navHeader, viewPager); //method to calculate different formulas for pair trade
    }

    /**
     * Runs in one pass: volatility ranking, price parsing, all indicator values, the text for the
     * three result pages, then the four fragments. The parameters arrive in intent order, but
     * symbol names and volatilities are reassigned to sorted order inside, so everything after the
     * sort refers to rank, not to intent position.
     */
    private void calculation(String symbol1, String symbol2, String symbol3, ArrayList<String> symbol1Last60LTP, ArrayList<String> symbol2Last60LTP, ArrayList<String> symbol3Last60LTP, String navHeader, ViewPager viewPager) {
        List<Double> masterList= new ArrayList<>();
        List<String> masterSymbol;
        List<ArrayList<String>> masterList60LTP;
        // Volatility is computed on each raw string list before sorting, so each value can be
        // matched back to its symbol by equality in the loop below.
        Double symbol1Volatility = getVolatility(symbol1Last60LTP);
        Double symbol2Volatility = getVolatility(symbol2Last60LTP);
        Double symbol3Volatility = getVolatility(symbol3Last60LTP);
        masterList.add(symbol1Volatility);
        masterList.add(symbol2Volatility);
        masterList.add(symbol3Volatility);

        //Sort Volatility Values
        Collections.sort(masterList, Collections.<Double>reverseOrder());

        //Sort symbols according to Volatility values
        masterSymbol = new ArrayList<>();
        // masterSymbol and masterList60LTP are kept in step: index i of both belongs to the symbol
        // whose volatility sits at index i of masterList.
        masterList60LTP= new ArrayList<>();
        // Maps each sorted volatility back to its symbol and price list by value. Example:
        // volatilities 0.02, 0.03, 0.01 sort to 0.03, 0.02, 0.01, so masterSymbol becomes symbol2,
        // symbol1, symbol3. The else-if chain assigns each sorted slot exactly one symbol, and a
        // symbol already placed is passed over, so equal volatilities still place all three.
        for(int i=0; i<=masterList.size()-1;i++){
            if(Objects.equals(masterList.get(i), symbol1Volatility) && !masterSymbol.contains(symbol1)){
                masterSymbol.add(symbol1);
                masterList60LTP.add(symbol1Last60LTP);
            }
            else
            if(Objects.equals(masterList.get(i), symbol2Volatility) && !masterSymbol.contains(symbol2)){
                masterSymbol.add(symbol2);
                masterList60LTP.add(symbol2Last60LTP);
            }
            else
            if(Objects.equals(masterList.get(i), symbol3Volatility)){
                masterSymbol.add(symbol3);
                masterList60LTP.add(symbol3Last60LTP);
            }
        }

        // From here symbol1, symbol2 and symbol3 mean highest, middle and lowest volatility. With
        // intent volatilities 0.02, 0.03, 0.01, the new symbol1 is the intent's symbol2, and pair
        // 1 below pairs the two most volatile names.
        symbol1=masterSymbol.get(0);
        symbol2=masterSymbol.get(1);
        symbol3=masterSymbol.get(2);
        symbol1Volatility = masterList.get(0);
        symbol2Volatility = masterList.get(1);
        symbol3Volatility = masterList.get(2);
        // Price lists are parsed again, now in sorted order. The parsed copies made inside
        // getVolatility are not kept, so this second parse is what every later formula uses.
        ArrayList<Double> symbol1LTP = new ArrayList<>();
        ArrayList<Double> symbol2LTP = new ArrayList<>();
        ArrayList<Double> symbol3LTP = new ArrayList<>();
        for(int i=0; i<=masterList60LTP.get(0).size()-1; i++){
            symbol1LTP.add(stringToDouble(String.valueOf(masterList60LTP.get(0).get(i))));
        }

        for(int i=0; i<=masterList60LTP.get(1).size()-1; i++){
            symbol2LTP.add(stringToDouble(String.valueOf(masterList60LTP.get(1).get(i))));
        }

        for(int i=0; i<=masterList60LTP.get(2).size()-1; i++){
            symbol3LTP.add(stringToDouble(String.valueOf(masterList60LTP.get(2).get(i))));
        }
        ArrayList<Double> symbol1LTPPercent;
        symbol1LTPPercent = new ArrayList<>();
        ArrayList<Double> symbol2LTPPercent;
        symbol2LTPPercent = new ArrayList<>();
        ArrayList<Double> symbol3LTPPercent;
        symbol3LTPPercent = new ArrayList<>();
        // Each Percentage call fills the empty second list from the price list in the first. These
        // percentage series, not the raw prices, feed the beta, alpha, ratio, correlation and
        // decoupling formulas.
        PairTradeFormulae.Percentage(symbol1LTP, symbol1LTPPercent);
        PairTradeFormulae.Percentage(symbol2LTP, symbol2LTPPercent);
        PairTradeFormulae.Percentage(symbol3LTP, symbol3LTPPercent);
        Double Symbol1DownTrend;
        Double Symbol1UpTrend;
        Double Symbol2DownTrend;
        Double Symbol2UpTrend;
        Double Symbol3DownTrend;
        Double Symbol3UpTrend;
        // Each trend uses the ranked daily volatility and the last element of the parsed price
        // list, taken as the latest price.
        Symbol1UpTrend = PairTradeFormulae.upTrend(symbol1Volatility, symbol1LTP.get(symbol1LTP.size()-1));
        Symbol1DownTrend = PairTradeFormulae.downTrend(symbol1Volatility, symbol1LTP.get(symbol1LTP.size()-1));

        Symbol2UpTrend = PairTradeFormulae.upTrend(symbol2Volatility, symbol2LTP.get(symbol2LTP.size()-1));
        Symbol2DownTrend = PairTradeFormulae.downTrend(symbol2Volatility, symbol2LTP.get(symbol2LTP.size()-1));

        Symbol3UpTrend = PairTradeFormulae.upTrend(symbol3Volatility, symbol3LTP.get(symbol3LTP.size()-1));
        Symbol3DownTrend = PairTradeFormulae.downTrend(symbol3Volatility, symbol3LTP.get(symbol3LTP.size()-1));

        //calculate annualized Volatility
        Double symbol1AnnualVola =  symbol1Volatility * 100 * Math.sqrt(365);
        // Annualization multiplies the daily figure by 100 for percent and by the square root of
        // 365, so a volatility of 0.02 gives 2 × 19.105, about 38.21. The positional branch later
        // runs these through doErrorFCheck, while intraday mode passes them to the fragments
        // unchanged.
        Double symbol2AnnualVola =  symbol2Volatility * 100 * Math.sqrt(365);
        Double symbol3AnnualVola =  symbol3Volatility * 100 * Math.sqrt(365);

        // Beta, Alpha and Correlations are computed once per pair, in the argument order 1-2, 2-3,
        // 1-3, with the first symbol of each pair always the more volatile one.
        Double BETA12 = PairTradeFormulae.Beta(symbol1LTPPercent, symbol2LTPPercent);
        Double BETA23 = PairTradeFormulae.Beta(symbol2LTPPercent, symbol3LTPPercent);
        Double BETA13 = PairTradeFormulae.Beta(symbol1LTPPercent, symbol3LTPPercent);

        Double ALPHA12 = PairTradeFormulae.Alpha(symbol1LTPPercent, symbol2LTPPercent);
        Double ALPHA23 = PairTradeFormulae.Alpha(symbol2LTPPercent, symbol3LTPPercent);
        Double ALPHA13 = PairTradeFormulae.Alpha(symbol1LTPPercent, symbol3LTPPercent);

        // SharpRatio takes a symbol's percentage series together with its own price list, so it
        // yields one value per symbol rather than per pair.
        Double SharpRatioSymbol1 = PairTradeFormulae.SharpRatio(symbol1LTPPercent, symbol1LTP);
        Double SharpRatioSymbol2 = PairTradeFormulae.SharpRatio(symbol2LTPPercent, symbol2LTP);
        Double SharpRatioSymbol3 = PairTradeFormulae.SharpRatio(symbol3LTPPercent, symbol3LTP);

        // Jensen Alpha and Treynor Ratio are computed in both argument orders, so the positional
        // branch can hand a pair's two directions to MaxMin for comparison.
        Double JensenAlpha12 = PairTradeFormulae.JensenAlpha(symbol1LTPPercent, symbol2LTPPercent);
        Double JensenAlpha21 = PairTradeFormulae.JensenAlpha(symbol2LTPPercent, symbol1LTPPercent);
        Double JensenAlpha23 = PairTradeFormulae.JensenAlpha(symbol2LTPPercent, symbol3LTPPercent);
        Double JensenAlpha32 = PairTradeFormulae.JensenAlpha(symbol3LTPPercent, symbol2LTPPercent);
        Double JensenAlpha13 = PairTradeFormulae.JensenAlpha(symbol1LTPPercent, symbol3LTPPercent);
        Double JensenAlpha31 = PairTradeFormulae.JensenAlpha(symbol3LTPPercent, symbol1LTPPercent);

        Double TreynorRatio12 = PairTradeFormulae.TreynorRatio(symbol1LTPPercent, symbol2LTPPercent);
        Double TreynorRatio21 = PairTradeFormulae.TreynorRatio(symbol2LTPPercent, symbol1LTPPercent);
        Double TreynorRatio23 = PairTradeFormulae.TreynorRatio(symbol2LTPPercent, symbol3LTPPercent);
        Double TreynorRatio32 = PairTradeFormulae.TreynorRatio(symbol3LTPPercent, symbol2LTPPercent);
        Double TreynorRatio13 = PairTradeFormulae.TreynorRatio(symbol1LTPPercent, symbol3LTPPercent);
        Double TreynorRatio31 = PairTradeFormulae.TreynorRatio(symbol3LTPPercent, symbol1LTPPercent);

        Double Correlations12 = PairTradeFormulae.CorRelations(symbol1LTPPercent, symbol2LTPPercent);
        Double Correlations23 = PairTradeFormulae.CorRelations(symbol2LTPPercent, symbol3LTPPercent);
        Double Correlations13 = PairTradeFormulae.CorRelations(symbol1LTPPercent, symbol3LTPPercent);

        // BetaDecoupling fills each empty list with per-point values and returns one summary
        // number. Intraday mode judges the list through BDCVal4I, positional mode judges the
        // number through BDCVal4P, and the number also goes to the fragments.
        ArrayList<Double> decoupledValues12 = new ArrayList<>();
        ArrayList<Double> decoupledValues23 = new ArrayList<>();
        ArrayList<Double> decoupledValues13 = new ArrayList<>();
        Double BetaDecoupling12 = PairTradeFormulae.BetaDecoupling(symbol1LTPPercent, symbol2LTPPercent, decoupledValues12);
        Double BetaDecoupling23 = PairTradeFormulae.BetaDecoupling(symbol2LTPPercent, symbol3LTPPercent, decoupledValues23);
        Double BetaDecoupling13 = PairTradeFormulae.BetaDecoupling(symbol1LTPPercent, symbol3LTPPercent, decoupledValues13);
        // Fresh holders for this run; their text is meaningful only right after a MaxMin, BDCVal4I
        // or BDCVal4P call.
        txtHigh = new TextView(PairTradeCalculation.this);
        txtLow = new TextView(PairTradeCalculation.this);

        // Text for the Analysis tab, one list per pair: page 1 covers symbols 1 and 2, page 2
        // symbols 1 and 3, and page 3 symbols 2 and 3. If navHeader matches neither heading, all
        // three stay empty.
        ArrayList<String> resultPage1 = new ArrayList<>();
        ArrayList<String> resultPage2 = new ArrayList<>();
        ArrayList<String> resultPage3 = new ArrayList<>();

        // Intraday text casts no votes. Each page gets the Beta Decoupling verdict, the
        // Correlations label from CRVal and the Spread text, in that order.
        if(navHeader.equals(GlobalConstant.pairTradeIntradayHeading)){

            //For PAIR TRADE-1

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4I(decoupledValues12, symbol1, symbol2, txtHigh, txtLow)){
                // BDCVal4I returned true after writing the pair's names, so txtLow holds the buy
                // symbol and txtHigh the sell symbol.
                String buy = txtLow.getText().toString();
                String sell = txtHigh.getText().toString();
                resultPage1.add("\nBeta Decoupling Recommended :\n\nBUY - " + buy + "  , SELL - "+sell);
            }
            else{
                resultPage1.add("\nBeta Decoupling Recommended :\n\nTrade is NOT Recommended");
            }

            //-----Correlations-----
            resultPage1.add("\nCorrelations Recommended :\n\nTrade - " + PairTradeFormulae.CRVal(Correlations12));

            //-----Spread-----
            resultPage1.add("\nSpread Analysis :\n\n" + PairTradeFormulae.Spread(symbol1LTP, symbol2LTP));

            //For PAIR TRADE-2

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4I(decoupledValues13, symbol1, symbol3, txtHigh, txtLow)){
                String buy = txtLow.getText().toString();
                String sell = txtHigh.getText().toString();
                resultPage2.add("\nBeta Decoupling Recommended :\n\nBUY - " + buy + "  , SELL - "+sell);
            }
            else{
                resultPage2.add("\nBeta Decoupling Recommended :\n\nTrade is NOT Recommended");
            }

            //-----Correlations-----
            resultPage2.add("\nCorrelations Recommended :\n\nTrade - " +PairTradeFormulae.CRVal(Correlations13));

            //-----Spread-----
            resultPage2.add("\nSpread Analysis :\n\n" + PairTradeFormulae.Spread(symbol1LTP, symbol3LTP));

            //For PAIR TRADE-3

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4I(decoupledValues23, symbol2, symbol3, txtHigh, txtLow)){
                String buy = txtLow.getText().toString();
                String sell = txtHigh.getText().toString();
                resultPage3.add("\nBeta Decoupling Recommended :\n\nBUY - " + buy + "  , SELL - "+sell);
            }
            else{
                resultPage3.add("\nBeta Decoupling Recommended :\n\nTrade is NOT Recommended");
            }

            //-----Correlations-----
            resultPage3.add("\nCorrelations Recommended :\n\nTrade - " + PairTradeFormulae.CRVal(Correlations23));

            //-----Spread-----
            resultPage3.add("\nSpread Analysis :\n\n" + PairTradeFormulae.Spread(symbol2LTP, symbol3LTP));

        }
        else if(navHeader.equals(GlobalConstant.pairTradePositionalHeading)){

            // doErrorFCheck is applied only in this branch, so positional fragments receive the
            // checked annual volatilities and intraday fragments the raw ones.
            symbol1AnnualVola = PairTradeFormulae.doErrorFCheck(symbol1AnnualVola);
            symbol2AnnualVola = PairTradeFormulae.doErrorFCheck(symbol2AnnualVola);
            symbol3AnnualVola = PairTradeFormulae.doErrorFCheck(symbol3AnnualVola);

            //For PAIR TRADE-1

            storeSelectedScript(symbol1, symbol2, symbol3, symbol1LTP.get(symbol1LTP.size()-1), symbol2LTP.get(symbol2LTP.size()-1), symbol3LTP.get(symbol3LTP.size()-1));
            // Order matters here. storeSelectedScript just above creates fresh scripts with names
            // and latest prices in futurePrice. storeScriptVola then writes the annual volatility
            // percentages into those same objects, which getBuySellReport later divides by 100.
            storeScriptVola(symbol1AnnualVola, symbol2AnnualVola, symbol3AnnualVola);

            //-----Jenson Alpha-----
            PairTradeFormulae.MaxMin(JensenAlpha12, JensenAlpha21, symbol1, symbol2, txtHigh, txtLow);
            // Every voting indicator follows this pattern. The text line records txtLow as BUY and
            // txtHigh as SELL. The buy name is then offered to all three scripts with +1 and the
            // sell name with -1, and only a script whose Name the check accepts records the vote.
            resultPage1.add("Jensen Alpha : BUY - " + txtLow.getText().toString() + ", SELL - " +txtHigh.getText().toString()+"\n");
            // All three scripts are offered each name because the caller does not track which
            // script holds it; checkScripts leaves the others untouched.
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Sharp Ratio-----
            PairTradeFormulae.MaxMin(SharpRatioSymbol1, SharpRatioSymbol2, symbol1, symbol2, txtHigh, txtLow);
            // Sharp Ratio compares the two single-symbol ratios of this pair rather than a
            // pairwise value.
            resultPage1.add("Sharp Ratio : BUY - " + txtLow.getText().toString() +", SELL - "+ txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Treynor Ratio-----
            PairTradeFormulae.MaxMin(TreynorRatio12, TreynorRatio21, symbol1, symbol2, txtHigh, txtLow);
            resultPage1.add("Treynor Ratio : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4P(BetaDecoupling12, symbol1, symbol2, txtHigh, txtLow)){
                // A recommended decoupling casts a vote like the indicators above. When BDCVal4P
                // returns false, only the text is added and no vote is cast, which can leave the
                // two sides level.
                resultPage1.add("Beta Decoupling : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
                checkScripts(txtLow.getText().toString(), firstScript, 1);
                checkScripts(txtLow.getText().toString(), secondScript, 1);
                checkScripts(txtLow.getText().toString(), thirdScript, 1);

                checkScripts(txtHigh.getText().toString(), firstScript, -1);
                checkScripts(txtHigh.getText().toString(), secondScript, -1);
                checkScripts(txtHigh.getText().toString(), thirdScript, -1);
            }
            else{
                resultPage1.add("Beta Decoupling : TRADE IS NOT RECOMMENDED\n");
            }

            //-----Alpha-----
            if(ALPHA12>0){
                // Alpha votes without MaxMin: a positive ALPHA12 buys symbol1 and sells symbol2,
                // while zero or negative reverses the two.
                resultPage1.add("Alpha : Buy - " + symbol1 + ", SELL - "+ symbol2 + "\n");
                checkScripts(symbol1, firstScript, 1);
                checkScripts(symbol1, secondScript, 1);
                checkScripts(symbol1, thirdScript, 1);

                checkScripts(symbol2, firstScript, -1);
                checkScripts(symbol2, secondScript, -1);
                checkScripts(symbol2, thirdScript, -1);
            }
            else{
                resultPage1.add("Alpha : Buy - " + symbol2 + ", SELL - "+ symbol1 + "\n");
                checkScripts(symbol2, firstScript, 1);
                checkScripts(symbol2, secondScript, 1);
                checkScripts(symbol2, thirdScript, 1);

                checkScripts(symbol1, firstScript, -1);
                checkScripts(symbol1, secondScript, -1);
                checkScripts(symbol1, thirdScript, -1);
            }

            //-----Correlations-----
            resultPage1.add("Correlations : Trade - " + PairTradeFormulae.CRVal(Correlations12) + "\n");

            //-----Spread-----
            resultPage1.add("Spread Analysis : " + PairTradeFormulae.Spread(symbol1LTP, symbol2LTP) + "\n");

            //----- Boundaries in Pair Trades -----
            List<String> result1 = stringToList(displayFinalResult(), "\n"); //method to display final result
            // displayFinalResult returns one line per script with votes, for example "A : Buy 4,
            // Sell 1\nB : Buy 1, Sell 4\n". Splitting on newline drops the trailing empty piece,
            // and result1 needs at least two lines for these get(1) calls. Each line is then split
            // at its comma.
            List<String> temp10 = stringToList(result1.get(0), ",");
            List<String> temp11 = stringToList(result1.get(1), ",");

            // The two added lines cross the halves. With the example above they read "A : Buy 4
            // Sell 4" and "B : Buy 1  Sell 1", pairing each script's buy count with the other
            // script's sell count.
            resultPage1.add(temp10.get(0) + " "+ temp11.get(1));
            resultPage1.add(temp11.get(0) + " "+ temp10.get(1));

            // Equal buy counts produce no report. Otherwise the script with more buys is passed
            // first to getBuySellReport as the side to buy; once the counts differ, exactly one of
            // the two ifs below adds a report.
            if(countBuy(_scriptA) == countBuy(_scriptB)){
                resultPage1.add("##Trade NOT recommended\n");
            }
            else{
                if(countBuy(_scriptA)>countBuy(_scriptB)){
                    resultPage1.add(getBuySellReport(_scriptA, _scriptB));
                }

                if(countBuy(_scriptB)>countBuy(_scriptA)){
                    resultPage1.add(getBuySellReport(_scriptB, _scriptA));
                }
            }

            // This reset is required before the next pair. Without it, pair 2's votes would add to
            // pair 1's, and displayFinalResult would keep pair 1's _scriptA and _scriptB.
            reset123Counters();



            //For PAIR TRADE-2

            //-----Jenson Alpha-----
            PairTradeFormulae.MaxMin(JensenAlpha13, JensenAlpha31, symbol1, symbol3, txtHigh, txtLow);
            // Pair 2 repeats the pair 1 sequence for symbols 1 and 3. It reuses the same three
            // scripts with their stored prices and volatilities.
            resultPage2.add("Jensen Alpha : BUY - " + txtLow.getText().toString() + ", SELL - " +txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Sharp Ratio-----
            PairTradeFormulae.MaxMin(SharpRatioSymbol1, SharpRatioSymbol3, symbol1, symbol3, txtHigh, txtLow);
            resultPage2.add("Sharp Ratio : BUY - " + txtLow.getText().toString() +", SELL - "+ txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Treynor Ratio-----
            PairTradeFormulae.MaxMin(TreynorRatio13, TreynorRatio31, symbol1, symbol3, txtHigh, txtLow);
            resultPage2.add("Treynor Ratio : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4P(BetaDecoupling13, symbol1, symbol3, txtHigh, txtLow)){
                resultPage2.add("Beta Decoupling : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
                checkScripts(txtLow.getText().toString(), firstScript, 1);
                checkScripts(txtLow.getText().toString(), secondScript, 1);
                checkScripts(txtLow.getText().toString(), thirdScript, 1);

                checkScripts(txtHigh.getText().toString(), firstScript, -1);
                checkScripts(txtHigh.getText().toString(), secondScript, -1);
                checkScripts(txtHigh.getText().toString(), thirdScript, -1);
            }
            else{
                resultPage2.add("Beta Decoupling : TRADE IS NOT RECOMMENDED\n");
            }

            //-----Alpha-----
            if(ALPHA13>0){
                resultPage2.add("Alpha : Buy - " + symbol1 + ", SELL - "+ symbol3 + "\n");
                checkScripts(symbol1, firstScript, 1);
                checkScripts(symbol1, secondScript, 1);
                checkScripts(symbol1, thirdScript, 1);

                checkScripts(symbol3, firstScript, -1);
                checkScripts(symbol3, secondScript, -1);
                checkScripts(symbol3, thirdScript, -1);
            }
            else{
                resultPage2.add("Alpha : Buy - " + symbol3 + ", SELL - "+ symbol1 + "\n");
                checkScripts(symbol3, firstScript, 1);
                checkScripts(symbol3, secondScript, 1);
                checkScripts(symbol3, thirdScript, 1);

                checkScripts(symbol1, firstScript, -1);
                checkScripts(symbol1, secondScript, -1);
                checkScripts(symbol1, thirdScript, -1);
            }

            //-----Correlations-----
            resultPage2.add("Correlations : Trade - " + PairTradeFormulae.CRVal(Correlations13) + "\n");

            //-----Spread-----
            resultPage2.add("Spread Analysis : " + PairTradeFormulae.Spread(symbol1LTP, symbol3LTP) + "\n");

            //----- Boundaries in Pair Trades -----
            List<String> result2 = stringToList(displayFinalResult(), "\n"); //method to display final result
            // result2 is split the same way as result1; after the reset, only this pair's votes
            // are counted.
            List<String> temp20 = stringToList(result2.get(0), ",");
            List<String> temp21 = stringToList(result2.get(1), ",");

            resultPage2.add(temp20.get(0) + " "+ temp21.get(1));
            resultPage2.add(temp21.get(0) + " "+ temp20.get(1));

            if(countBuy(_scriptA) == countBuy(_scriptB)){
                resultPage2.add("##Trade NOT recommended\n");
            }
            else{
                if(countBuy(_scriptA)>countBuy(_scriptB)){
                    resultPage2.add(getBuySellReport(_scriptA, _scriptB));
                }

                if(countBuy(_scriptB)>countBuy(_scriptA)){
                    resultPage2.add(getBuySellReport(_scriptB, _scriptA));
                }
            }

            // Clears pair 2's votes and selection so pair 3 starts from empty counters.
            reset123Counters();

            //For PAIR TRADE-3

            //-----Jenson Alpha-----
            PairTradeFormulae.MaxMin(JensenAlpha23, JensenAlpha32, symbol2, symbol3, txtHigh, txtLow);
            // Pair 3 repeats the sequence for symbols 2 and 3.
            resultPage3.add("Jensen Alpha : BUY - " + txtLow.getText().toString() + ", SELL - " +txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Sharp Ratio-----
            PairTradeFormulae.MaxMin(SharpRatioSymbol2, SharpRatioSymbol3, symbol2, symbol3, txtHigh, txtLow);
            resultPage3.add("Sharp Ratio : BUY - " + txtLow.getText().toString() +", SELL - "+ txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Treynor Ratio-----
            PairTradeFormulae.MaxMin(TreynorRatio23, TreynorRatio32, symbol2, symbol3, txtHigh, txtLow);
            resultPage3.add("Treynor Ratio : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
            checkScripts(txtLow.getText().toString(), firstScript, 1);
            checkScripts(txtLow.getText().toString(), secondScript, 1);
            checkScripts(txtLow.getText().toString(), thirdScript, 1);

            checkScripts(txtHigh.getText().toString(), firstScript, -1);
            checkScripts(txtHigh.getText().toString(), secondScript, -1);
            checkScripts(txtHigh.getText().toString(), thirdScript, -1);

            //-----Beta Decoupling-----
            if(PairTradeFormulae.BDCVal4P(BetaDecoupling23, symbol2, symbol3, txtHigh, txtLow)){
                resultPage3.add("Beta Decoupling : BUY - " + txtLow.getText().toString() + ", SELL - " + txtHigh.getText().toString()+"\n");
                checkScripts(txtLow.getText().toString(), firstScript, 1);
                checkScripts(txtLow.getText().toString(), secondScript, 1);
                checkScripts(txtLow.getText().toString(), thirdScript, 1);

                checkScripts(txtHigh.getText().toString(), firstScript, -1);
                checkScripts(txtHigh.getText().toString(), secondScript, -1);
                checkScripts(txtHigh.getText().toString(), thirdScript, -1);
            }
            else{
                resultPage3.add("Beta Decoupling : TRADE IS NOT RECOMMENDED\n");
            }

            //-----Alpha-----
            if(ALPHA23>0){
                resultPage3.add("Alpha : Buy - " + symbol2 + ", SELL - "+ symbol3 + "\n");
                checkScripts(symbol2, firstScript, 1);
                checkScripts(symbol2, secondScript, 1);
                checkScripts(symbol2, thirdScript, 1);

                checkScripts(symbol3, firstScript, -1);
                checkScripts(symbol3, secondScript, -1);
                checkScripts(symbol3, thirdScript, -1);
            }
            else{
                resultPage3.add("Alpha : Buy - " + symbol3 + ", SELL - "+ symbol2 + "\n");
                checkScripts(symbol3, firstScript, 1);
                checkScripts(symbol3, secondScript, 1);
                checkScripts(symbol3, thirdScript, 1);

                checkScripts(symbol2, firstScript, -1);
                checkScripts(symbol2, secondScript, -1);
                checkScripts(symbol2, thirdScript, -1);
            }

            //-----Correlations-----
            resultPage3.add("Correlations : Trade - " + PairTradeFormulae.CRVal(Correlations23) + "\n");

            //-----Spread-----
            resultPage3.add("Spread Analysis : " + PairTradeFormulae.Spread(symbol2LTP, symbol3LTP) + "\n");

            //----- Boundaries in Pair Trades -----
            List<String> result3 = stringToList(displayFinalResult(), "\n"); //method to display final result
            List<String> temp30 = stringToList(result3.get(0), ",");
            List<String> temp31 = stringToList(result3.get(1), ",");

            resultPage3.add(temp30.get(0) + " "+ temp31.get(1));
            resultPage3.add(temp31.get(0) + " "+ temp30.get(1));

            if(countBuy(_scriptA) == countBuy(_scriptB)){
                resultPage3.add("##Trade NOT recommended\n");
            }
            else{
                if(countBuy(_scriptA)>countBuy(_scriptB)){
                    resultPage3.add(getBuySellReport(_scriptA, _scriptB));
                }

                if(countBuy(_scriptB)>countBuy(_scriptA)){
                    resultPage3.add(getBuySellReport(_scriptB, _scriptA));
                }
            }

            // A final reset leaves the scripts with empty counters and no chosen pair after the
            // last pair.
            reset123Counters();
        }

        // Pages are added in tab order, and the fragment classes do not match tab numbers. Pair3
        // shows symbols 1 and 3 as "Pair 2" and Pair2 shows symbols 2 and 3 as "Pair 3", which
        // keeps each tab aligned with resultPage1 to resultPage3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Pair1 pair1Fragment = new Pair1();
        // Each pair fragment receives only its first symbol's Sharp ratio, while both directions
        // of Jensen Alpha and Treynor Ratio are passed.
        adapter.addFragment(pair1Fragment.newInstance(symbol1, symbol2, symbol1AnnualVola, symbol2AnnualVola, Symbol1UpTrend, Symbol1DownTrend, Symbol2UpTrend, Symbol2DownTrend,
                BETA12, ALPHA12, SharpRatioSymbol1, JensenAlpha12, JensenAlpha21, TreynorRatio12, TreynorRatio21, Correlations12, BetaDecoupling12), "Pair 1");
        Pair3 pair3Fragment = new Pair3();
        adapter.addFragment(pair3Fragment.newInstance(symbol1, symbol3, symbol1AnnualVola, symbol3AnnualVola, Symbol1UpTrend, Symbol1DownTrend, Symbol3UpTrend, Symbol3DownTrend, BETA13, ALPHA13, SharpRatioSymbol1,
                JensenAlpha13, JensenAlpha31, TreynorRatio13, TreynorRatio31, Correlations13, BetaDecoupling13), "Pair 2");
        Pair2 pair2Fragment = new Pair2();
        adapter.addFragment(pair2Fragment.newInstance(symbol2, symbol3, symbol2AnnualVola, symbol3AnnualVola, Symbol2UpTrend, Symbol2DownTrend, Symbol3UpTrend, Symbol3DownTrend, BETA23, ALPHA23, SharpRatioSymbol2,
                JensenAlpha23, JensenAlpha32, TreynorRatio23, TreynorRatio32, Correlations23, BetaDecoupling23), "Pair 3");
        Analysis analysis = new Analysis();
        // Analysis receives all three sorted symbols and the three text pages built above, which
        // are empty if neither heading matched.
        adapter.addFragment(analysis.newInstance(symbol1, symbol2, symbol3, resultPage1, resultPage2, resultPage3), "Analysis");
        viewPager.setAdapter(adapter);
    }

    /**
     * Parses each price string with stringToDouble in list order and returns
     * PairTradeFormulae.Volatility of the resulting numbers.
     */
    public double getVolatility(ArrayList<String> Last60LTP) {
        Double volatility;
        ArrayList<Double> LTP = new ArrayList<>();
        for (int i = 0; i <= Last60LTP.size()-1; i++) {
            Double d = stringToDouble(Last60LTP.get(i));
            LTP.add(d);
        }
        volatility = PairTradeFormulae.Volatility(LTP);
        return volatility;
    }

    /**
     * Parses with US formatting, so a comma is read as a grouping separator and a dot as the
     * decimal point: "1,234.50" becomes 1234.5. NumberFormat.parse reads the longest leading
     * number, so "12.5x" gives 12.5.
     */
    public static Double stringToDouble(String s){
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(s);
        } catch (ParseException e) {

        }
        return number.doubleValue();
    }

    /**
     * Walks the scripts in the order first, second, third. Each one with at least one vote is
     * marked considered4Pair, fills _scriptA if that is empty or else _scriptB if that is empty,
     * and adds a "Name : Buy n, Sell m" line. Scripts without votes are skipped, and a third voted
     * script adds a line but takes no slot. Callers depend on the comma inside each line for their
     * split.
     */
    String displayFinalResult(){
        String _str = new String();

        if(firstScript.Counter.size() > 0){
            firstScript.considered4Pair = true;
            if(_scriptA==null){
                _scriptA = new scriptCls();
                _scriptA = firstScript;
            }
            else if(_scriptB==null){
                _scriptB = new scriptCls();
                _scriptB = firstScript;
            }

            _str += firstScript.Name + " : Buy " + countBuy(firstScript) + ", Sell " + countSell(firstScript) + "\n";
        }

        if(secondScript.Counter.size() > 0){
            secondScript.considered4Pair = true;
            if(_scriptA==null){
                _scriptA = new scriptCls();
                _scriptA = secondScript;
            }
            else if(_scriptB==null){
                _scriptB = new scriptCls();
                _scriptB = secondScript;
            }

            _str += secondScript.Name + " : Buy " + countBuy(secondScript) + ", Sell " + countSell(secondScript) + "\n";
        }

        if(thirdScript.Counter.size() > 0){
            thirdScript.considered4Pair = true;
            if(_scriptA==null){
                _scriptA = new scriptCls();
                _scriptA = thirdScript;
            }
            else if(_scriptB==null){
                _scriptB = new scriptCls();
                _scriptB = thirdScript;
            }
            _str += thirdScript.Name + " : Buy " + countBuy(thirdScript) + ", Sell " + countSell(thirdScript) + "\n";
        }
        return _str;
    }

    /**
     * Stores the annual volatility percentages into the scripts in sorted order;
     * storeSelectedScript must run first so the three objects exist.
     */
    void storeScriptVola(Double sym1Vola, Double sym2Vola, Double Sym3Vola){
        firstScript.volatility = sym1Vola;
        secondScript.volatility = sym2Vola;
        thirdScript.volatility = Sym3Vola;
    }

    /**
     * Per-symbol record for the positional vote. Name is checked against voted names, futurePrice
     * holds the latest price, and volatility holds the annual percent used by getBuySellReport.
     * Counter keeps one entry per vote, +1 for buy and -1 for sell.
     */
    public class scriptCls{
        public String Name;
        public double futurePrice;
        public double volatility;
        public boolean considered4Pair;
        public ArrayList<Integer> Counter = new ArrayList<>();
    }

    /**
     * Replaces all three scripts with new objects, discarding any earlier votes. The last three
     * parameters are stored as futurePrice, and the caller passes each symbol's latest price
     * there.
     */
    private void storeSelectedScript(String symbol1, String symbol2, String symbol3, Double vol1, Double vol2, Double vol3){
        firstScript = new scriptCls();
        secondScript = new scriptCls();
        thirdScript = new scriptCls();

        firstScript.Name = symbol1;
        secondScript.Name = symbol2;
        thirdScript.Name = symbol3;

        firstScript.futurePrice = vol1;
        secondScript.futurePrice = vol2;
        thirdScript.futurePrice = vol3;
    }

    /**
     * Appends +1 for a positive _val and -1 for zero or negative, and only when the name check
     * passes; otherwise the script is left unchanged.
     */
    void checkScripts(String _name, scriptCls _scriptdetail, int _val){
        if(_name == _scriptdetail.Name){
            if(_val > 0){
                _scriptdetail.Counter.add(1);
            }
            else{
                _scriptdetail.Counter.add(-1);
            }
        }
    }

    /**
     * Counts the negative entries, that is the sell votes; an empty counter gives 0.
     */
    int countSell(scriptCls _script){
        int _ret = 0;
        for(int i=0;i<=_script.Counter.size()-1;i++){
            if(_script.Counter.get(i)<0){
                _ret++;
            }
        }
        return _ret;
    }

    /**
     * Counts the positive entries, the buy votes. Since checkScripts only adds +1 or -1, countBuy
     * plus countSell always equals the Counter size.
     */
    int countBuy(scriptCls _script){
        int _ret = 0;
        for(int i=0;i<=_script.Counter.size()-1;i++){
            if(_script.Counter.get(i)>0){
                _ret++;
            }
        }
        return _ret;
    }

    /**
     * Builds the entry, hedge and exit text, with the first argument as the buy side and the
     * second as the sell side. Each side's move S comes from get1SDPriceRange on its futurePrice
     * and its volatility converted from percent to a fraction. The lines below trace an example
     * with the buy side at 1000 and S = 100, and the sell side at 500 and S = 50.
     */
    String getBuySellReport(scriptCls _scriptA, scriptCls _scriptB){
        Double strPrice = PairTradeFormulae.get1SDPriceRange(_scriptA.futurePrice, (_scriptA.volatility / 100));
        // The buy range runs a rounded 0.382 S above the price: 38, giving 1000 to 1038. The sell
        // range runs a rounded 0.382 S below: round(19.1) = 19, giving 500 to 481.0, which is
        // printed unrounded as a Double.
        long goldenBuy = Math.round(strPrice * 0.382);
        Double boundaryBuy0 = _scriptA.futurePrice + goldenBuy;
        Double strPrice1 = PairTradeFormulae.get1SDPriceRange(_scriptB.futurePrice, (_scriptB.volatility / 100));
        long goldenSell = Math.round(strPrice1 * 0.382);
        Double boundarySell0 = _scriptB.futurePrice - goldenSell;

        // Hedges sit 1.236 S beyond the prices. The put is at 1000 - 123.6 = 876.4, shown as 876,
        // and the call at 500 + 61.8 = 561.8, shown as 562.
        Double boundaryPutHedge0 = (_scriptA.futurePrice - (strPrice*1.236));
        Double boundaryCallHedge0 = (_scriptB.futurePrice + (strPrice1*1.236));

        String hedge1 = "Hedge with a PUT strike <= " + Math.round(boundaryPutHedge0) + " Strike";
        String hedge2 = "Hedge with a CALL strike >= " + Math.round(boundaryCallHedge0) + " Strike";

        String entry = "Entry:\n\n" + "Buy "+_scriptA.Name+", Range @ " + _scriptA.futurePrice + " to "+ Math.round(boundaryBuy0) + "\n\n"+hedge1+
                "\n\nSell "+_scriptB.Name+", Range @ " +_scriptB.futurePrice + " to "+ boundarySell0 +"\n\n" + hedge2;

        // Exit levels are 0.888 S away: 1000 - 88.8 = 911.2, shown as 911, and 500 + 44.4 = 544.4,
        // shown as 544.
        Double Target1 = _scriptA.futurePrice - (strPrice * 0.888);
        Double Target2 = _scriptB.futurePrice + (strPrice1 * 0.888);

        String exit = "\nExit:\n\nif " + _scriptA.Name + " Fall below " + Math.round(Target1) + " -OR- \n\nif "+ _scriptB.Name +" raise above " + Math.round(Target2) + ".\n\nThen Exit the Pair Position.";

        return entry + "\n" + exit;
    }

    /**
     * Clears the votes and considered4Pair on all three scripts and forgets the chosen pair. The
     * script objects, with their names, prices and volatilities, are kept for the next pair.
     */
    private void reset123Counters() {
        clearCounter(firstScript);
        clearCounter(secondScript);
        clearCounter(thirdScript);

        _scriptA = null;
        _scriptB = null;
    }

    void clearCounter(scriptCls _script){
        _script.Counter.clear();
        _script.considered4Pair = false;
    }

    /**
     * String.split takes a regular expression, so value is treated as a pattern; the newline and
     * comma used here match literally. Trailing empty pieces are dropped, and copying into a new
     * ArrayList makes the result resizable.
     */
    public static List<String> stringToList(String string, String value) {
        List<String> items = new ArrayList<>(Arrays.asList(string.split(value)));
        return items;
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of each list describes the same
     * page and the pages appear in the order they were added.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The title is stored at the same index as its fragment, which getItem and getPageTitle
         * rely on when looking up a position below getCount.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
