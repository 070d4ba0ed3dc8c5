/*
 * Checks the weekly option helpers against MainActivity's shared static state: helpercls parses an
 * option-chain HTML table into the call and put lists, the pricing methods turn a volatility into
 * a premium and back, and the URL builders aim requests at the local StandInServer. The table test
 * sets selectposins before each parse.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.Option.calculation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OptionWeeklyHelpersTest {

    @Test
    public void weeklyChainTableFillsTheListsForIndexOptionsAfterACurrencyChain() {
        // A one-row table is parsed under OPTCUR first, so the exact two-entry lists asserted
        // below also show that the index parse keeps no rows left from an earlier chain.
        MainActivity.selectposins = "OPTCUR";
        helpercls.get_RequiredTable("<table id=\"octable\"><tbody><tr><td>1</td></tr></tbody></table>");
        MainActivity.selectposins = "OPTIDX";
        StringBuilder page = new StringBuilder("<table id=\"octable\"><thead><tr><th>CALLS</th></tr></thead><tbody>");
        String[][] strikes = {{"14.5", "250", "17800", "30", "13.1"}, {"13.9", "-", "18000", "-", "12.8"},
                {"13.2", "60", "18200", "220", "12.2"}, {"total", "-", "-", "-", "-"}};
        for (String[] s : strikes) {
            // Each row has 23 cells: call IV, call LTP, strike, put LTP and put IV go into cells
            // 4, 5, 11, 17 and 18, and every other cell holds 1.
            String[] cells = new String[23];
            Arrays.fill(cells, "1");
            cells[4] = s[0];
            cells[5] = s[1];
            cells[11] = s[2];
            cells[17] = s[3];
            cells[18] = s[4];
            page.append("<tr><td>").append(String.join("</td><td>", cells)).append("</td></tr>");
        }
        helpercls.get_RequiredTable(page.append("</tbody></table>").toString());
        // Only the 17800 and 18200 rows are kept, so the 18000 row with both LTPs "-" and the
        // "total" row are dropped. LTPs come back in double form such as 250.0, while IVs and
        // strikes keep their text.
        assertEquals(Arrays.asList("14.5", "13.2"), MainActivity.caliv);
        assertEquals(Arrays.asList("250.0", "60.0"), MainActivity.calltp);
        assertEquals(Arrays.asList("17800", "18200"), MainActivity.calstrike);
        assertEquals(Arrays.asList("30.0", "220.0"), MainActivity.putltp);
        assertEquals(Arrays.asList("13.1", "12.2"), MainActivity.putiv);
        assertEquals(Arrays.asList("17800", "18200"), MainActivity.putstrike);
    }

    @Test
    public void premiumSolvesBackToItsVolatilityAndUrlsNameTheRequest() throws Exception {
        double spot = 1250, strike = 1200, days = 6, rate = 0.1, sigma = 0.3;
        for (boolean call : new boolean[]{true, false}) {
            // For both a call and a put, a premium built from d1 and d2 at sigma 0.3 must solve
            // back to 0.3 within 0.005, and the Option package's get_Premium must give the same
            // premium within 1e-9.
            double d1 = calculations.get_d1(spot, strike, sigma, days, rate);
            double premium = calculations.get_Premium(spot, d1, calculations.get_d2(d1, sigma, days), strike, rate, days, call);
            assertEquals(sigma, calculations.ImpliedVolatility(premium, days, spot, strike, rate, call), 0.005);
            assertEquals(premium, calculation.get_Premium(spot, d1, calculations.get_d2(d1, sigma, days), strike, rate, days, call), 1e-9);
        }
        // an expired option has no volatility to solve for
        assertTrue(calculations.ImpliedVolatility(20.0, -3.0, spot, strike, rate, true).isNaN());
        optioncalculation ranges = new optioncalculation();
        // The positional range over 7 days is the one-day range times the square root of 7.
        assertEquals(Math.sqrt(7) * ranges.pricerange(spot, sigma), ranges.positionalPricerange(spot, sigma, 7.0), 1e-9);

        StandInServer.start();
        String chainUrl = helptoSelectSymbol.constructURL("OPTSTK", "ACC", "31DEC2026");
        assertTrue(chainUrl, chainUrl.startsWith("http://127.0.0.1:") && chainUrl.contains("companySymbol=ACC")
                && chainUrl.contains("instrument=OPTSTK") && chainUrl.endsWith("date=31DEC2026"));
        String quoteUrl = livehelper.constructURL("NIFTY", "FUTIDX", "31DEC2026");
        assertTrue(quoteUrl, quoteUrl.contains("underlying=NIFTY&instrument=FUTIDX") && quoteUrl.endsWith("expiry=31DEC2026"));
        // An EQ instrument gets the fixed string DEFAULT instead of a URL.
        assertEquals("DEFAULT", livehelper.constructURL("NIFTY", "EQ", "31DEC2026"));
    }
}
