/*
 * Drives the equity and futures section of MainActivity under Robolectric and checks results in
 * MainActivity's static views and fields. Each test builds the activity, loads a symbol's history
 * with load(), then picks a method with calculate(). load() must come first, because Calculate
 * becomes clickable only after the background history download. load() polls for that while idling
 * the main looper. Some tests also call the calculation classes directly on the loaded state. The
 * default locale is captured per test and restored afterwards, because some tests change it.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EquityAndFutureTest {
    MainActivity activity;
    /**
     * Captured when JUnit builds the test instance, which happens once per test and before the
     * body runs, so restoreLocale puts back the locale in force when that test began.
     */
    final Locale locale = Locale.getDefault();

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before the first test of the class, so it is already up when any activity is
        // built and clicks Load.
        StandInServer.start();
    }

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window, so clicks and visibility checks behave as on a device.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @After
    public void restoreLocale() {
        // Undoes Locale.setDefault calls such as the one in the decimal comma test, so they cannot
        // leak into later tests in the same JVM.
        Locale.setDefault(locale);
    }

    /**
     * instrument is the spinner position. A holdingDays above 1 switches to positional and writes
     * the day count, while 1 leaves the default mode untouched. After Load it waits at most 1000
     * rounds of 10 ms, about 10 s. If Calculate never becomes clickable, the loop simply ends and
     * the caller's own assertions fail.
     */
    void load(int instrument, String symbol, int holdingDays) {
        ((Spinner) activity.findViewById(R.id.equityInstrument)).setSelection(instrument);
        // Runs the callbacks the selection posted to the main thread before the symbol is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AutoCompleteTextView) activity.findViewById(R.id.equitySymbol)).setText(symbol);
        if (holdingDays > 1) {
            ((RadioButton) activity.findViewById(R.id.equityPositional)).setChecked(true);
            MainActivity.holdingDaysText.setText(String.valueOf(holdingDays));
        }
        activity.findViewById(R.id.equityLoad).performClick();
        // the history arrives in the background and enables Calculate
        View calculate = activity.findViewById(R.id.btnCalculate);
        // Each round sleeps so the background download can advance, then idles the main looper so
        // work posted back to the main thread, such as enabling Calculate, actually runs.
        for (int wait = 0; wait < 1000 && !calculate.isClickable(); wait++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure instead of carrying on with a
                // half-loaded state.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * method is the equityMethod spinner position. The tests read results straight after this
     * click without idling.
     */
    void calculate(int method) {
        ((Spinner) activity.findViewById(R.id.equityMethod)).setSelection(method);
        activity.findViewById(R.id.btnCalculate).performClick();
    }

    /**
     * Double.parseDouble accepts only a dot decimal point, so text written with a decimal comma
     * cannot go through here.
     */
    static double value(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }

    @Test
    public void equityIntradayEveryMethodFillsTheCyclesAndOnlyElliotShowsImpulses() {
        load(0, "ACC", 1);
        assertTrue(activity.findViewById(R.id.btnCalculate).isClickable());
        // Positions 1 to 9 are the calculation methods; 0 is the summary used in
        // summaryDrawsBuySellNeutralPie. Clearing uc1BuyEntry first means the length check proves
        // each method wrote the field itself instead of inheriting the previous method's value.
        for (int method = 1; method <= 9; method++) {
            MainActivity.uc1BuyEntry.setText("");
            calculate(method);
            assertTrue("method " + method, MainActivity.uc1BuyEntry.getText().length() > 0);
            // Only positions 7 and 8 may show the impulse row. Every other method must leave it
            // GONE, not merely invisible.
            boolean elliot = method == 7 || method == 8;
            assertEquals("method " + method, elliot ? View.VISIBLE : View.GONE, MainActivity.upCyc1ImpulseBuy.getVisibility());
        }
        assertEquals(11, MainActivity.onlyLtp.length);
        assertEquals("ACC", MainActivity.downloadedRequiredLiveData.Name);
    }

    @Test
    public void camarilaAfterOneSdTrendLeavesTheRowsItDoesNotWriteEmpty() {
        load(0, "HDFCBANK", 1);
        // Method 1 fills all rows first, so method 5 must actively clear the rows it does not
        // write. Only its T3 ratio keeps a label, "H4".
        calculate(1);
        calculate(5);
        assertEquals("H4", MainActivity.cyc1buyT3ratio.getText().toString());
        assertEquals("", MainActivity.cyc1buyT4ratio.getText().toString());
        assertEquals("", MainActivity.uc1Target4.getText().toString());
        assertEquals("", MainActivity.dc3GrowthC.getText().toString());
    }

    @Test
    public void indexTurnedPositionalAfterAnIntradayLoadUsesServerVolatility() {
        // Zeroing the static first means a positive vola afterwards must come from this load and
        // calculation, not from an earlier test in the same JVM.
        MainActivity._databaseVolatility = 0;
        load(1, "BANKNIFTY", 1);
        ((RadioButton) activity.findViewById(R.id.equityPositional)).setChecked(true);
        MainActivity.holdingDaysText.setText("5");
        calculate(1);
        assertTrue(MainActivity.vola > 0);
        assertTrue(value(MainActivity.uc1Target7) > value(MainActivity.dc1Target7));
    }

    @Test
    public void indexFuturePositionalUsesServerVolatilityAndClusterSitsBetweenT3AndT4() {
        load(1, "NIFTY", 5);
        calculate(1);
        assertEquals(5, MainActivity.totalHoldingDays);
        // vola must match the server volatility within 1e-9. The next check requires that value to
        // be positive, so the equality cannot pass as two zeros.
        assertEquals(MainActivity._databaseVolatility, MainActivity.vola, 1e-9);
        assertTrue(MainActivity._databaseVolatility > 0);
        double t3 = value(MainActivity.uc1Target3), t4 = value(MainActivity.uc1Target4);
        // The cluster value is the midpoint of T3 and T4. For example, T3 100 and T4 110 must give
        // 105, within 1e-3.
        assertEquals((t3 + t4) / 2, value(MainActivity.uc1GrowthC), 1e-3);
    }

    @Test
    public void currencyFutureTakesItsHistoryFromTheCurrencyTable() {
        load(3, "USDINR", 1);
        calculate(1);
        // The currency history holds 30 prices, and the buy entry must fall strictly between 80
        // and 90.
        assertEquals(30, MainActivity._AllLTP.size());
        assertTrue(value(MainActivity.uc1BuyEntry) > 80 && value(MainActivity.uc1BuyEntry) < 90);
    }

    @Test
    public void summaryDrawsBuySellNeutralPie() {
        load(2, "SBIN", 3);
        // Method position 0 is the summary, which adds exactly one chart view and hides the cycle
        // tables.
        calculate(0);
        assertEquals(1, MainActivity.piechartLayout.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.cycleTables).getVisibility());
        // The chart's content description holds one line per slice, in the order Buy, Sell,
        // Neutral. Each line is the name, a tab, a dash, a tab and a whole percent.
        String[] labels = MainActivity.piechartLayout.getChildAt(0).getContentDescription().toString().split("\n");
        assertEquals(3, labels.length);
        int total = 0;
        String[] names = {"Buy", "Sell", "Neutral"};
        for (int i = 0; i < 3; i++) {
            assertTrue(labels[i], labels[i].matches(names[i] + "\t-\t\\d+%"));
            total += Integer.parseInt(labels[i].replaceAll("\\D", ""));
        }
        // Whole-percent rounding can make the sum fall short: three equal thirds give 33 + 33 + 33
        // = 99. So 98 to 100 is accepted.
        assertTrue("percentages sum to about 100: " + total, total > 97 && total <= 100);
    }

    @Test
    public void elliotImpulsiveThirdCycleWave5AddsTheSecondCyclesExtension() {
        load(0, "ACC", 1);
        calculate(7);
        // Cycle 3's gap between impulse buy and T1 is 0.618 of cycle 2's extension, so a gap of
        // 6.18 recovers 10. Wave 5 (T4) must then be cycle 3's T4 plus 1.618 times that extension,
        // within 2e-3 for display rounding.
        double cycle2Extension = (value(MainActivity.upCyc3ImpulseBuy) - value(MainActivity.upCyc3ImpulseT1)) / 0.618;
        assertEquals(value(MainActivity.uc3Target4) + 1.618 * cycle2Extension, value(MainActivity.upCyc3ImpulseT4), 2e-3);
    }

    @Test
    public void oneSdTrendRunsWhereTheDeviceWritesADecimalComma() {
        // The German default locale writes decimals with a comma. The entry must read as digits, a
        // comma and four digits, which is why a regex is used instead of value().
        Locale.setDefault(Locale.GERMANY);
        load(0, "ACC", 1);
        calculate(1);
        assertTrue(MainActivity.uc1BuyEntry.getText().toString().matches("\\d+,\\d{4}"));
    }

    @Test
    public void positionalVolatilityEntriesStayPositionalWhenTheLivePriceLeavesTheBand() {
        load(0, "ACC", 5);
        // Lifts the live price 10% after the load so it leaves the band. Method 4 must still put
        // the buy entry above the new price and the sell entry below it.
        MainActivity.downloadedRequiredLiveData.LTP *= 1.1;
        calculate(4);
        double ltp = MainActivity.downloadedRequiredLiveData.LTP;
        assertTrue(value(MainActivity.uc1BuyEntry) > ltp && ltp > value(MainActivity.dc1SellEntry));
    }

    @Test
    public void aHistoryShorterThanElevenPricesTakesTheDayRangeFallback() {
        load(0, "ACC", 1);
        // Cuts the history to its last five prices in both MainActivity and the singleton, so the
        // calculations see fewer than eleven. The day range is (HIGH − LOW) / HIGH, so HIGH 110
        // and LOW 99 give 0.1.
        List<Double> history = historicalSingleton.getInstance().getAllLtps();
        MainActivity._AllLTP = history.subList(history.size() - 5, history.size());
        historicalSingleton.getInstance().setAllLtps(MainActivity._AllLTP);
        LiveDataCls live = MainActivity.downloadedRequiredLiveData;
        double dayRange = (live.HIGH - live.LOW) / live.HIGH;
        // FibonacciParallel and Volatility are run directly with the intraday ratios, and each
        // must set its volatility exactly to that day range.
        FibonacciParallel.fibonacciParallelCalculation(GlobalConstant.fiboParallelIntraBuyratio, GlobalConstant.fiboParallelIntraT1ratio,
                GlobalConstant.fiboParallelIntraT2ratio, GlobalConstant.fiboParallelIntraT3ratio, GlobalConstant.fiboParallelIntraT4ratio,
                1.236, 1.618, "1", "summary");
        assertEquals(dayRange, FibonacciParallel.volatility, 1e-12);
        Volatility.volatilityCalculation(GlobalConstant.ratioA, GlobalConstant.ratioB, GlobalConstant.ratioC,
                GlobalConstant.ratioD, GlobalConstant.ratioE, GlobalConstant.ratioF, "1", "summary");
        assertEquals(dayRange, Volatility.volatility, 1e-12);
        // Gav must still produce a buy entry above the sell entry. In the direct call below, one
        // price of 100 with 0.5 gives 100 − 2.25 × 0.5 = 98.875.
        Gav.gavCalculation("summary");
        assertTrue(value(MainActivity.uc1BuyEntry) > value(MainActivity.dc1SellEntry));
        // the sell entry's fallback takes its range below the price, as its 11-price path does
        assertEquals(100 - 1.5 * 1.5 * 0.5, FMathCls.get_sellEntry(new Double[]{100.0}, 0.5, 0.04, 100), 1e-9);
    }
}
