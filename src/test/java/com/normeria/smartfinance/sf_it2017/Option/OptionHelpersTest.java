/*
 * Tests option helpers without building an activity. chain() writes an HTML option chain page, and
 * Fnohelpercls.get_RequiredTable scrapes it into MainActivity's static call and put lists. The
 * calculation methods are checked separately: the premium from d1 and d2 must solve back to its
 * volatility through implied volatility, and the price ranges must scale with time. chain() is
 * public so the option scanner test can reuse it.
 */
package com.normeria.smartfinance.sf_it2017.Option;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.OptionScanner.reportImpliedVolatilityCalculation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OptionHelpersTest {

    /** Five tables, then a chain of two header rows and a row a strike with cells 1, 3, 10, 17 and 18 set. */
    public static String chain(String[][] strikes) {
        // Five filler tables come first, then the chain table with two header rows. Each strike
        // row has 19 cells of "0", and positions 1, 3, 10, 17 and 18 take s[0] to s[4]. By the
        // test's expectations these are call OI, call LTP, strike, put LTP and put OI.
        StringBuilder page = new StringBuilder();
        for (int t = 0; t < 5; t++) page.append("<table><tr><td>x</td></tr></table>");
        page.append("<table><tr><th>CALLS</th></tr><tr><th>OI</th></tr>");
        for (String[] s : strikes) {
            String[] cells = new String[19];
            Arrays.fill(cells, "0");
            cells[1] = s[0];
            cells[3] = s[1];
            cells[10] = s[2];
            cells[17] = s[3];
            cells[18] = s[4];
            page.append("<tr><td>").append(String.join("</td><td>", cells)).append("</td></tr>");
        }
        return page.append("</table>").toString();
    }

    @Test
    public void chainPageFillsCallAndPutListsDroppingStrikesWithoutAPriceAndTheTotalsRow() {
        // Every closing table tag, the chain's included, gets a Total row before it. A "-" price
        // drops that strike only from its own side: 17800 has no put, and 18200 has no call.
        // Thousands commas are removed, so "1,200" becomes 1200 and "18,400" becomes 18400.
        Fnohelpercls.get_RequiredTable(chain(new String[][]{
                {"100", "250.5", "17800", "-", "900"},
                {"200", "120", "18000", "95.25", "800"},
                {"300", "-", "18200", "210", "700"},
                {"1,200", "45", "18,400", "380", "1,500"}}).replace("</table>", "<tr><td>Total</td><td>1,800</td></tr></table>"));
        assertEquals(Arrays.asList("100", "200", "1200"), MainActivity.calOI);
        // Prices come back as parsed doubles in Double.toString form, hence "120.0". OI and strike
        // values keep their text, minus commas.
        assertEquals(Arrays.asList("250.5", "120.0", "45.0"), MainActivity.calltp);
        assertEquals(Arrays.asList("17800", "18000", "18400"), MainActivity.calstrike);
        assertEquals(Arrays.asList("800", "700", "1500"), MainActivity.putOI);
        assertEquals(Arrays.asList("95.25", "210.0", "380.0"), MainActivity.putltp);
        assertEquals(Arrays.asList("18000", "18200", "18400"), MainActivity.putstrike);
    }

    @Test
    public void premiumSolvesBackToItsVolatilityAndRangesScaleWithDays() {
        double spot = 18000, strike = 18200, days = 20, rate = 0.1, sigma = 0.22;
        // For both a call and a put, the premium priced at sigma 0.22 must solve back to 0.22
        // within 0.002.
        for (boolean call : new boolean[]{true, false}) {
            double d1 = calculation.get_d1(spot, strike, sigma, days, rate);
            double premium = calculation.get_Premium(spot, d1, calculation.get_d2(d1, sigma, days), strike, rate, days, call);
            assertEquals(sigma, calculation.ImpliedVolatility(premium, days, spot, strike, rate, call), 0.002);
        }
        // A zero premium must give exactly zero volatility rather than a search result.
        assertEquals(0.0, calculation.ImpliedVolatility(0.0, days, spot, strike, rate, true), 0);
        // a low volatility far from the first guess: Newton's steps cross the price before they settle
        double d1 = calculation.get_d1(spot, 18360.0, 0.05, 180.0, rate);
        double premium = calculation.get_Premium(spot, d1, calculation.get_d2(d1, 0.05, 180.0), 18360.0, rate, 180.0, true);
        assertEquals(0.05, calculation.ImpliedVolatility(premium, 180.0, spot, 18360.0, rate, true), 0.002);
        // The scanner's own implied volatility routine must reach the same 0.05 from that premium.
        assertEquals(0.05, reportImpliedVolatilityCalculation.ImpliedVolatility(premium, 180.0, spot, 18360.0, rate, true), 0.002);

        calculateoptions options = new calculateoptions();
        // pricerange is price times volatility over the square root of 365: 100 × 0.2 / 19.105 ≈
        // 1.047. positionalPricerange multiplies that by the square root of the days, about 1.732
        // for 3 days.
        assertEquals(100 * 0.2 / Math.sqrt(365), options.pricerange(100.0, 0.2), 1e-12);
        assertEquals(Math.sqrt(3) * options.pricerange(100.0, 0.2), options.positionalPricerange(100.0, 0.2, 3.0), 1e-12);
    }
}
