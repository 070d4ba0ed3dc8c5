/*
 * Checks that MainActivity's section buttons behave as tabs. The equity section is shown at start.
 * Each of the four buttons shows its own section and hides the other three. The pair trade button
 * starts the PairTrade activity.
 */
package com.normeria.smartfinance.sf_it2017;

import android.view.View;

import com.normeria.smartfinance.sf_it2017.PairTrades.PairTrade;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void sectionButtonsShowOneSectionAtATimeAndPairTradeOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        int[] buttons = {R.id.btnEquity, R.id.btnArbitrage, R.id.btnOptionScanner, R.id.btnStockScanner};
        int[] sections = {R.id.equitySection, R.id.arbitrageSection, R.id.optionScannerSection, R.id.stockScannerSection};
        assertEquals(View.VISIBLE, activity.findViewById(R.id.equitySection).getVisibility());
        // Walks the buttons from last to first. The first click moves away from the starting
        // equity section, and the last click returns to it, so every section is seen both shown
        // and hidden.
        for (int b = buttons.length - 1; b >= 0; b--) {
            activity.findViewById(buttons[b]).performClick();
            for (int s = 0; s < sections.length; s++) {
                assertEquals(s == b ? View.VISIBLE : View.GONE, activity.findViewById(sections[s]).getVisibility());
            }
        }
        activity.findViewById(R.id.btnPairTrade).performClick();
        // The next started intent must name PairTrade's class.
        assertEquals(PairTrade.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
