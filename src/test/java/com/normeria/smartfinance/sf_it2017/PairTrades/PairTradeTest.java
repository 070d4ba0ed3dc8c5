/*
 * Drives the pair-trade screens under Robolectric, with StandInServer started once for the class
 * so the app's price requests reach it. openFromMain reaches PairTrade through MainActivity's
 * button, and calculate presses load and builds PairTradeCalculation from the intent that started.
 * tab and texts then read a pager page's text views in layout order. The tests cover input checks,
 * the pair tabs and analysis text, the Spread rule, failed price loads and the risk measures of
 * PairTradeFormulae.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PairTradeTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /**
     * PairTrade is built from the intent MainActivity actually started, so it gets the same extras
     * as a real launch. Idling the main looper runs the work posted during setup before any field
     * is read.
     */
    static PairTrade openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.btnPairTrade).performClick();
        PairTrade pairTrade = Robolectric.buildActivity(PairTrade.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pairTrade;
    }

    static String snackbarText(PairTrade pairTrade) {
        return ((TextView) pairTrade.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /**
     * Walks the tree depth first, a parent's text before its children's, so list indexes follow
     * layout order; the intraday test reads headings at the fixed indexes 0, 4 and 8.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** Loads the three symbols in the fields and opens the calculation screen. */
    static PairTradeCalculation calculate(PairTrade pairTrade, boolean intraday) {
        (intraday ? pairTrade.radio_intraday : pairTrade.radio_positional).performClick();
        // getNextStartedActivity consumes the intent, so each load is checked once; the intent's
        // extras then feed PairTradeCalculation and prices().
        pairTrade.btn_load.performClick();
        Intent started = shadowOf(pairTrade).getNextStartedActivity();
        assertNotNull("PairTradeCalculation started", started);
        assertEquals(PairTradeCalculation.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PairTradeCalculation.class, started).setup().visible().get();
    }

    static View tab(PairTradeCalculation calculation, int index) {
        ViewPager pager = calculation.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idling after the switch lets the pager finish it before the page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void missingOrRepeatedInputShowsItsMessage() {
        PairTrade pairTrade = openFromMain();
        // Symbol 1 starts as ICICIBANK, so the same text in symbol 3 below yields the repeat
        // message. The checks run in the order empty symbol, repeated symbol, then expiry at
        // position 0.
        assertEquals("ICICIBANK", pairTrade.autocomplete_symbol1.getText().toString());
        pairTrade.autocomplete_symbol3.setText("");
        pairTrade.btn_load.performClick();
        assertEquals("Type symbol 3", snackbarText(pairTrade));
        pairTrade.autocomplete_symbol3.setText("ICICIBANK");
        pairTrade.btn_load.performClick();
        assertEquals("Same symbol should not repeat", snackbarText(pairTrade));
        pairTrade.spinner_expiry.setSelection(0);
        pairTrade.autocomplete_symbol3.setText("AXISBANK");
        pairTrade.btn_load.performClick();
        assertEquals("Select Expiry", snackbarText(pairTrade));
        assertEquals(null, shadowOf(pairTrade).getNextStartedActivity());
    }

    @Test
    public void positionalTabsShowEachPairAndTheSellLegExitsAboveItsPrice() {
        PairTradeCalculation calculation = calculate(openFromMain(), false);
        String[] titles = {"Pair 1", "Pair 2", "Pair 3", "Analysis"};
        ViewPager pager = calculation.findViewById(R.id.viewpager);
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));

        // Pairs 1 and 2 both hold the first symbol, so the symbol and ratio in their Sharpe ratio
        // fields must match.
        View pair1 = tab(calculation, 0);
        String symbol1 = ((TextView) pair1.findViewById(R.id.textview_symbolSharpRatio)).getText().toString();
        String sharp1 = ((TextView) pair1.findViewById(R.id.textview_SharpRatio)).getText().toString();
        View pair2 = tab(calculation, 1);
        assertEquals(symbol1, ((TextView) pair2.findViewById(R.id.textview_symbolSharpRatio)).getText().toString());
        assertEquals(sharp1, ((TextView) pair2.findViewById(R.id.textview_SharpRatio)).getText().toString());

        List<String> analysis = texts(tab(calculation, 3), new ArrayList<String>());
        // Group 1 is the sold symbol, group 2 the low end of its range and group 3 the exit level.
        // The backreference makes the exit clause name the same symbol, and [\s\S]* lets the match
        // cross line breaks. For example, "Sell ACC, Range @ 100.5 to 104 ... if ACC raise above
        // 106" passes, since 106 > 100.5.
        Pattern sellLeg = Pattern.compile("Sell (\\w+), Range @ ([0-9.]+) to [\\s\\S]*if \\1 raise above (\\d+)");
        int exits = 0;
        for (String line : analysis) {
            Matcher m = sellLeg.matcher(line);
            if (m.find()) {
                exits++;
                assertTrue(line, Double.parseDouble(m.group(3)) > Double.parseDouble(m.group(2)));
            }
        }
        assertTrue("a pair recommends a trade", exits > 0);
    }

    @Test
    public void intradayAnalysisReadsEachPairUnderItsOwnHeading() {
        PairTrade pairTrade = openFromMain();
        // with the stand-in's data the spread of this pair (1,3) differs from that of pair (2,3)
        pairTrade.autocomplete_symbol1.setText("TCS");
        pairTrade.autocomplete_symbol2.setText("RELIANCE");
        pairTrade.autocomplete_symbol3.setText("ICICIBANK");
        PairTradeCalculation calculation = calculate(pairTrade, true);
        List<String> analysis = texts(tab(calculation, 3), new ArrayList<String>());
        // a heading and three lines a pair: (1,2), (1,3), (2,3) of the symbols sorted by volatility
        String[] pair12 = analysis.get(0).split("--"), pair13 = analysis.get(4).split("--"), pair23 = analysis.get(8).split("--");
        // These equalities check that the three headings are (a,b), (a,c) and (b,c) of one single
        // ordering.
        assertEquals(pair12[0], pair13[0]);
        assertEquals(pair12[1], pair23[0]);
        assertEquals(pair13[1], pair23[1]);
        ArrayList<Double> prices1 = prices(calculation, pair12[0]), prices2 = prices(calculation, pair12[1]),
                prices3 = prices(calculation, pair13[1]);
        // The expected texts are rebuilt from the prices the intent carried. Because the two
        // differ, matching index 7 to spread13 and index 11 to spread23 shows that each pair's
        // spread sits under its own heading.
        String spread13 = "\nSpread Analysis :\n\n" + PairTradeFormulae.Spread(prices1, prices3);
        String spread23 = "\nSpread Analysis :\n\n" + PairTradeFormulae.Spread(prices2, prices3);
        assertNotEquals(spread13, spread23);
        assertEquals(spread13, analysis.get(7));
        assertEquals(spread23, analysis.get(11));
    }

    @Test
    public void negativeMeanSpreadInsideItsBandIsNotRecommended() {
        // spreads -100, -99, -101 around the mean -100, band ±2
        ArrayList<Double> cheaper = new ArrayList<>(Arrays.asList(100.0, 101.0, 100.0));
        ArrayList<Double> dearer = new ArrayList<>(Arrays.asList(200.0, 200.0, 201.0));
        // Every spread stays inside the band, so the negative mean alone does not produce a trade.
        assertEquals("Trade not Recommended", PairTradeFormulae.Spread(cheaper, dearer));
    }

    @Test
    public void aLivePriceThatFailsOrLacksItsPricesLeavesThePairsNotLoaded() throws Exception {
        // start is called again to get the base URL of the running server. The two live-price URL
        // fields are saved because they are static and later tests read them.
        String base = StandInServer.start(), index = allLinks.indexFutureLiveURL, stock = allLinks.stockFutureLiveURL;
        // The first template aims at port 1 on the local host, where the connection fails. The
        // second reaches the server's GetQuote.jsp, whose reply the test treats as lacking the
        // prices.
        String[] replies = {"http://127.0.0.1:1/GetQuoteFO.jsp?underlying={0}", base + "/GetQuote.jsp?symbol={0}"};
        try {
            for (String reply : replies) {
                allLinks.indexFutureLiveURL = reply;
                allLinks.stockFutureLiveURL = reply;
                PairTrade pairTrade = openFromMain();
                pairTrade.radio_positional.performClick();
                pairTrade.btn_load.performClick();
                // Either way the load must stop at the not-loaded message and start no activity.
                assertEquals(reply, "Data is not loaded.Try after sometimes", snackbarText(pairTrade));
                assertEquals(null, shadowOf(pairTrade).getNextStartedActivity());
            }
        } finally {
            allLinks.indexFutureLiveURL = index;
            allLinks.stockFutureLiveURL = stock;
        }
    }

    @Test
    public void riskMeasuresTakeThePortfolioOverTheBenchmarkAndCorrelationsTheirBands() {
        ArrayList<Double> benchmark = new ArrayList<>(Arrays.asList(1.0, 2.0, 3.0, 2.0));
        ArrayList<Double> portfolio = new ArrayList<>(Arrays.asList(2.5, 4.0, 6.5, 3.0));
        double beta = PairTradeFormulae.Beta(benchmark, portfolio), riskFree = 0.035;
        // 4.0 and 2.0 are the portfolio mean (16/4) and the benchmark mean (8/4). With the
        // risk-free rate 0.035, Jensen's alpha is the portfolio mean less its CAPM return, and
        // Treynor divides the excess return by beta.
        assertEquals(4.0 - (riskFree + beta * (2.0 - riskFree)), PairTradeFormulae.JensenAlpha(benchmark, portfolio), 1e-12);
        assertEquals((4.0 - riskFree) / beta, PairTradeFormulae.TreynorRatio(benchmark, portfolio), 1e-12);
        // CRVal maps a correlation to a band: 0.0 is not recommended and 0.7 needs option hedging.
        // 0.9 and -0.9 give the same answer, so for these values the sign does not change the
        // band.
        assertEquals("NOT RECOMMENDED", PairTradeFormulae.CRVal(0.0));
        assertEquals("recommended WITH option hedging", PairTradeFormulae.CRVal(0.7));
        assertEquals("recommended WITHOUT option hedging", PairTradeFormulae.CRVal(0.9));
        assertEquals("recommended WITHOUT option hedging", PairTradeFormulae.CRVal(-0.9));
    }

    /**
     * Finds which of the extras symbol1 to symbol3 holds the symbol and parses that slot's
     * symbolN_60LTP list through toString, so number and string elements both work. An unknown
     * symbol fails the test with an AssertionError.
     */
    static ArrayList<Double> prices(PairTradeCalculation calculation, String symbol) {
        Intent intent = calculation.getIntent();
        for (int i = 1; i <= 3; i++) {
            if (symbol.equals(intent.getStringExtra("symbol" + i))) {
                ArrayList<Double> prices = new ArrayList<>();
                for (Object price : (ArrayList<?>) intent.getSerializableExtra("symbol" + i + "_60LTP")) {
                    prices.add(Double.parseDouble(price.toString()));
                }
                return prices;
            }
        }
        throw new AssertionError(symbol);
    }
}
