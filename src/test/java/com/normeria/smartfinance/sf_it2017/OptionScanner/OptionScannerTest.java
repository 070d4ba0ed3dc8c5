/*
 * Exercises the option scanner section of MainActivity. load() opens the section, types the
 * script, picks the last expiry and clicks Load. analyse() chooses option, condition and
 * parameter, clicks Analyse and expects the report to be visible. Report tables are compared as
 * text through texts(), so paging forward and back can be shown to change and then restore the
 * content. Other tests change the static result lists, switch the locale, point the quote address
 * at a failing port, and scrape pages built by OptionHelpersTest.chain directly.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.normeria.smartfinance.sf_it2017.Option.OptionHelpersTest;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptionScannerTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    static String texts(View view) {
        // Each text ends with "|" so neighbouring cells stay apart: cells "1" and "23" give
        // "1|23|", not "123". A view that is neither text nor group contributes "".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    static void analyse(int option, int condition, String parameter) {
        MainActivity.optionSpinner.setSelection(option);
        MainActivity.conditionSpinner.setSelection(condition);
        // Selects the parameter by its label, not by position. With no match the selection is left
        // as it was, and with several matches the last one wins.
        for (int i = 0; i < MainActivity.parameterSpinner.getCount(); i++) {
            if (MainActivity.parameterSpinner.getItemAtPosition(i).equals(parameter)) MainActivity.parameterSpinner.setSelection(i);
        }
        MainActivity.analyse.performClick();
        assertEquals(View.VISIBLE, MainActivity.reportLayout.getVisibility());
    }

    static MainActivity load(String script) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.btnOptionScanner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.reportScriptCode.setText(script);
        MainActivity.reportExpiryDate.setSelection(MainActivity.reportExpiryDate.getCount() - 1);
        activity.findViewById(R.id.reportLoad).performClick();
        return activity;
    }

    @Test
    public void indexScanShowsRowsForEachConditionAndEveryPageItsOwnColumns() {
        load("NIFTY");
        assertEquals(View.VISIBLE, MainActivity.conditionLayout.getVisibility());
        // Loading must set the interest rate to exactly 0.1.
        assertEquals(0.1, MainActivity.intRate, 0);

        // Option 0 with condition 2 on Last Traded Price fills both the call and put tables.
        analyse(0, 2, "Last Traded Price");
        assertTrue(MainActivity.calltableReport.getChildCount() > 0);
        assertTrue(MainActivity.putTableReport.getChildCount() > 0);

        // Option 1 with condition 0 shows calls only, with the put table GONE.
        analyse(1, 0, "Call to Buy in Uptrend");
        TableLayout calls = MainActivity.calltableReport;
        assertTrue(calls.getChildCount() > 0);
        assertEquals(View.GONE, MainActivity.putTableReport.getVisibility());

        // Captures one page of text per step going forward: Buy/T1, T2/T3, T4/T5 and T6/T7. On the
        // T4/T5 page the header reads Target4. Each Prev click must then rebuild the earlier page
        // exactly, and the first two pages must differ.
        String buyAndT1 = texts(calls);
        MainActivity.buyAndt1Btn.performClick();
        String t2AndT3 = texts(calls);
        MainActivity.t2Andt3BtnNext.performClick();
        String t4AndT5 = texts(calls);
        assertEquals("Target4", MainActivity.changeTarget1.getText().toString());
        MainActivity.t4Andt5BtnNext.performClick();
        String t6AndT7 = texts(calls);
        assertEquals(View.VISIBLE, MainActivity.t7BtnPrev.getVisibility());
        assertNotEquals(t4AndT5, t6AndT7);

        MainActivity.t7BtnPrev.performClick();
        assertEquals(t4AndT5, texts(calls));
        MainActivity.t4Andt5BtnPrev.performClick();
        assertEquals(t2AndT3, texts(calls));
        MainActivity.t2Andt3BtnPrev.performClick();
        assertEquals(buyAndT1, texts(calls));
        assertNotEquals(buyAndT1, t2AndT3);
    }

    @Test
    public void aRoundVolatilityShowsWithTwoDecimalsOnEitherSide() {
        load("NIFTY");
        analyse(0, 2, "Last Traded Price");
        for (List<Double> values : Arrays.asList(MainActivity.strikeToT7, MainActivity.strikeToT7Put)) {
            // The lists hold 19 values per strike, so stepping by 19 from index 2 sets that value
            // for every strike to 0.25. Redrawing the first page must show it as 25.00 in both
            // tables.
            for (int i = 2; i < values.size(); i += 19) values.set(i, 0.25);
        }
        MainActivity.buyAndt1Btn.performClick();
        assertTrue(texts(MainActivity.calltableReport).contains("|25.00|"));
        assertTrue(texts(MainActivity.putTableReport).contains("|25.00|"));
    }

    @Test
    public void theScanReadsTheSameWhateverTheDeviceLanguage() {
        load("NIFTY");
        analyse(1, 0, "Call to Buy in Uptrend");
        // The text is recorded under the current locale. The same scan under the French locale,
        // with commas turned back into dots, must match it character for character.
        String english = texts(MainActivity.calltableReport);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            load("NIFTY");
            analyse(1, 0, "Call to Buy in Uptrend");
            assertEquals(english, texts(MainActivity.calltableReport).replace(',', '.'));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedQuoteDownloadIsReportedAndNothingLoads() {
        String live = allLinks.liveOptionUrl;
        // Port 1 on the local host makes the quote download fail. The toast must name the script
        // and the condition layout must stay hidden. The finally block restores the saved address.
        allLinks.liveOptionUrl = "http://127.0.0.1:1/GetQuoteFO.jsp?underlying={0}&instrument={1}&expiry={2}";
        try {
            load("NIFTY");
            assertEquals("No option data for NIFTY", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, MainActivity.conditionLayout.getVisibility());
        } finally {
            allLinks.liveOptionUrl = live;
        }
    }

    @Test
    public void chainWithATotalsRowAndAnUntradedStrikeKeepsEachScrapeToItsOwnStrikes() {
        // The first page has one traded strike, one strike with empty call cells, and a Total row.
        // The empty call price reads 0.0 but keeps its strike. The second scrape of a single
        // strike must return only 18200 on both sides, so nothing from the first scrape carries
        // over.
        List<List> first = reportOptionTableScrapingAndFilteration.get_RequiredTable(OptionHelpersTest.chain(new String[][]{
                {"100", "250.5", "17800", "5", "900"},
                {"", "", "18000", "95.25", "800"}}).replace("</table>", "<tr><td>Total</td></tr></table>"));
        assertEquals(Arrays.asList("250.5", "0.0"), first.get(0).get(1));
        assertEquals(Arrays.asList("17800", "18000"), first.get(0).get(2));
        List<List> second = reportOptionTableScrapingAndFilteration.get_RequiredTable(OptionHelpersTest.chain(new String[][]{
                {"300", "30", "18200", "210", "700"}}));
        assertEquals(Arrays.asList("18200"), second.get(0).get(2));
        assertEquals(Arrays.asList("18200"), second.get(1).get(2));
    }
}
