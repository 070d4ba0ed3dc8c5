/*
 * Exercises the option arbitrage section of MainActivity. start() builds the activity and opens
 * the section. load() picks an instrument, a symbol and the last expiry, then clicks Load. Each
 * row of the call and put tables holds strike, market LTP, theoretical premium and difference. The
 * difference must equal LTP minus theoretical, and the theoretical premium must sit near the
 * market price. Further tests cover an empty symbol, a failing futures quote address and a French
 * default locale.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionArbitrageTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static double cell(TableRow row, int column) {
        // Commas become dots before parsing, so a cell written under a decimal comma locale such
        // as "12,5" reads as 12.5.
        return Double.parseDouble(((TextView) row.getChildAt(column)).getText().toString().replace(',', '.'));
    }

    /** Each row: strike, market LTP, theoretical premium, difference; the chain is priced alike. */
    static void assertPricedAlike(TableLayout table) {
        // Requires at least four rows, so an empty table cannot pass the loop vacuously.
        assertTrue(table.getChildCount() >= 4);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            double ltp = cell(row, 1), theoretical = cell(row, 2);
            // 0.011 allows for the difference cell being rounded to two decimals.
            assertEquals(ltp - theoretical, cell(row, 3), 0.011);
            // The tolerance is 5% of the LTP plus 0.5, so an LTP of 100 accepts a theoretical
            // premium from 94.5 to 105.5. The 0.5 keeps very small premiums from needing a
            // near-exact match.
            assertEquals(ltp, theoretical, 0.05 * ltp + 0.5);
        }
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.btnArbitrage).performClick();
        return activity;
    }

    static void load(MainActivity activity, int instrument, String symbol) {
        ((Spinner) activity.findViewById(R.id.arbitrageInstrument)).setSelection(instrument);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the symbol field's adapter must hold entries for the chosen instrument, or
        // the symbol typed next could not be one of them.
        assertTrue(MainActivity.arbitrageSymbols.getAdapter().getCount() > 0);
        MainActivity.arbitrageSymbols.setText(symbol);
        // the farthest expiry, so that enough strikes carry a premium on any day
        MainActivity.arbitrageExpiry.setSelection(MainActivity.arbitrageExpiry.getCount() - 1);
        activity.findViewById(R.id.arbitrageLoad).performClick();
    }

    @Test
    public void loadFillsCallAndPutTablesForAnIndexThenAStock() {
        MainActivity activity = start();
        TableLayout calls = activity.findViewById(R.id.callTable), puts = activity.findViewById(R.id.putTable);
        // Each pair is a spinner position and a symbol: 1 with an index, then 0 with a stock, both
        // loaded into the same activity in turn.
        String[][] loads = {{"1", "NIFTY"}, {"0", "ACC"}};
        for (String[] load : loads) {
            load(activity, Integer.parseInt(load[0]), load[1]);
            assertPricedAlike(calls);
            assertPricedAlike(puts);
            // getLTP holds the futures price as text. The listed strikes must straddle it, with
            // the first strike below and the last above.
            double futures = MainActivity.stringToDouble(OptionArbitrage.getLTP);
            double firstStrike = cell((TableRow) calls.getChildAt(0), 0);
            double lastStrike = cell((TableRow) calls.getChildAt(calls.getChildCount() - 1), 0);
            assertTrue(load[1], firstStrike < futures && futures < lastStrike);
        }
    }

    @Test
    public void loadWithoutSymbolShowsTheAlert() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.btnArbitrage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.arbitrageSymbols.setText("");
        activity.findViewById(R.id.arbitrageLoad).performClick();
        // The latest dialog must carry the prompt, and the call table must stay empty, showing
        // Load went no further.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Type and select Script code and then click on Load",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((TableLayout) activity.findViewById(R.id.callTable)).getChildCount());
    }

    @Test
    public void aFailedFuturesQuoteIsTakenFromTheDatabaseQuote() {
        // Points the futures quote address at port 1 on the local host so that download fails. The
        // tables must still be priced alike from the database quote. The finally block puts the
        // saved address back for later tests.
        String live = allLinks.stkindx;
        allLinks.stkindx = "http://127.0.0.1:1/GetQuoteFO.jsp?underlying={0}&instrument={1}&expiry={2}";
        try {
            MainActivity activity = start();
            load(activity, 1, "NIFTY");
            assertPricedAlike(activity.findViewById(R.id.callTable));
        } finally {
            allLinks.stkindx = live;
        }
    }

    @Test
    public void theoreticalPremiumsCountTheDaysToExpiryWhateverTheDeviceLanguage() {
        Locale locale = Locale.getDefault();
        // The French locale formats numbers and dates differently, so both tables staying priced
        // alike shows that days to expiry are counted the same. The finally block restores the
        // previous default.
        Locale.setDefault(Locale.FRANCE);
        try {
            MainActivity activity = start();
            load(activity, 1, "NIFTY");
            assertPricedAlike(activity.findViewById(R.id.callTable));
            assertPricedAlike(activity.findViewById(R.id.putTable));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
