/*
 * Runs MainActivity's stock scanner through its static view fields, against the data StandInServer
 * serves. loadAndCheckEveryCategory opens the scanner and loads it. Then, for each spinner
 * category, it checks the stock count, the first stock, and that the targets ladder strictly away
 * from the entries. The tests repeat this for a second load, for positional mode and under a
 * German default locale.
 */
package com.normeria.smartfinance.sf_it2017.StockScanner;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StockScannerTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    /** How the stand-in's stocks open, by category in the order of stockOptionSpinner: their count and the first. */
    static final String[] COUNT_OF_CATEGORY = {"2", "2", "1", "1", "2"};
    static final String[] FIRST_OF_CATEGORY = {"ACC", "AXISBANK", "RELIANCE", "SBIN", "ICICIBANK"};

    /**
     * Double.parseDouble reads only a dot as the decimal mark, so under the German locale test
     * this also shows the targets are not written with a decimal comma.
     */
    static double value(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }

    /**
     * The scanner is opened and loaded before any category is analysed, and the targets button
     * acts on the stock each category selects first.
     */
    static void loadAndCheckEveryCategory(MainActivity activity) {
        activity.findViewById(R.id.btnStockScanner).performClick();
        activity.findViewById(R.id.stockLoad).performClick();
        assertEquals(View.VISIBLE, MainActivity.analyse_Layout.getVisibility());
        for (int category = 0; category < FIRST_OF_CATEGORY.length; category++) {
            MainActivity.stockOptionSpinner.setSelection(category);
            MainActivity.analyse_stock_btn.performClick();
            assertEquals(View.VISIBLE, MainActivity.display_Layout.getVisibility());
            assertEquals("category " + category, COUNT_OF_CATEGORY[category], MainActivity.noOfStocks.getText().toString());
            assertEquals(FIRST_OF_CATEGORY[category], MainActivity.feedFilteredStocks.getSelectedItem());

            MainActivity.displayTargetsOfSelectedStockBtn.performClick();
            TextView[] up = {MainActivity.stockBuyEntry, MainActivity.stockUpT1, MainActivity.stockUpT2, MainActivity.stockUpT3,
                    MainActivity.stockUpT4, MainActivity.stockUpT5, MainActivity.stockUpT6, MainActivity.stockUpT7};
            TextView[] down = {MainActivity.stockSellEntry, MainActivity.stockDownT1, MainActivity.stockDownT2, MainActivity.stockDownT3,
                    MainActivity.stockDownT4, MainActivity.stockDownT5, MainActivity.stockDownT6, MainActivity.stockDownT7};
            // The sell entry is below the buy entry, each up target is above the one before it,
            // and each down target is below the one before it.
            assertTrue(value(down[0]) < value(up[0]));
            for (int t = 1; t < up.length; t++) {
                assertTrue(value(up[t]) > value(up[t - 1]));
                assertTrue(value(down[t]) < value(down[t - 1]));
            }
        }
    }

    @Test
    public void intradayAndPositionalLoadsListEveryCategoryAndReloadsKeepTheCounts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        loadAndCheckEveryCategory(activity);
        loadAndCheckEveryCategory(activity);
        // 8 is the sum of the category counts, 2+2+1+1+2, and a second load leaves it unchanged.
        assertEquals(8, MainActivity.volatility.size());

        ((RadioButton) activity.findViewById(R.id.stockPositional)).setChecked(true);
        // Positional mode with a 2-day horizon must give the same counts and leave
        // stockScanIntraday false.
        MainActivity.enterPositionalDays.setText("2");
        loadAndCheckEveryCategory(activity);
        assertEquals(false, MainActivity.stockScanIntraday);
    }

    @Test
    public void aDecimalCommaDeviceListsEveryCategoryAndAnEmptyFilterShowsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            loadAndCheckEveryCategory(activity);
        } finally {
            Locale.setDefault(locale);
        }
        String shown = MainActivity.stockBuyEntry.getText().toString();
        // With an empty list nothing is selected, so pressing the targets button must leave the
        // buy entry as the last load showed it.
        MainActivity.feedFilteredStocks.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, new ArrayList<String>()));
        MainActivity.displayTargetsOfSelectedStockBtn.performClick();
        assertEquals(shown, MainActivity.stockBuyEntry.getText().toString());
    }
}
