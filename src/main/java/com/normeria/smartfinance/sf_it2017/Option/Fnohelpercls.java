/*
 * Parses the sixth HTML table of an option-chain page with Jsoup and turns its data rows into
 * parallel call and put lists of OI, last traded price and strike. get_RequiredTable and
 * get_RequiredTable_Arbitrage run the same pipeline in a fixed order: collect raw cell text into
 * MainActivity's raw lists, filter it into the modified lists, clear the raw lists, flatten the
 * modified lists into comma-free string lists, then clear the modified lists. The two differ only
 * in the filter step. The plain filters drop rows whose LTP is "-", while the arbitrage filters
 * keep them with an LTP of 0. All working lists are static fields of MainActivity, so two runs
 * that overlap would mix their rows.
 */
package com.normeria.smartfinance.sf_it2017.Option;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Turns an option-chain HTML page into the call and put lists kept on MainActivity. Every list
 * grows across calls; the clear steps at the end of each pipeline keep one page's rows from
 * mixing into the next. Results end up in MainActivity.calOI, calltp, calstrike, putOI, putltp
 * and putstrike.
 */
public class Fnohelpercls {
    /**
     * Cell positions within each data row: call OI 1, call LTP 3, strike 10, put LTP 17, put OI
     * 18. A row with fewer than 19 td cells, such as a totals row, is passed over.
     */
    static int cOIindex = 1;
    static int cLTPindex = 3;
    static int StrikePrice = 10;
    static int pLTPindex = 17;
    static int pOIindex = 18;

    /**
     * Fills the raw lists from the page and runs the full pipeline. Any exception, such as a page
     * with fewer than six tables, ends the run quietly and leaves the shared lists as they stood
     * at that point.
     */
    public static void get_RequiredTable(String html) {
        try {
            Document docs = Jsoup.parse(html);
            ArrayList<String> hTMLRowData = new ArrayList<String>();
            Elements table = docs.select("table");
            Element tableWContainingText = table.get(5); //select the sixth table.
            Elements rows = tableWContainingText.select("tr");
            // Starting at index 2 means the first two tr elements of the table are never read as
            // data.
            for (int i = 2; i < rows.size(); i++) {
                Element row = rows.get(i);
                Elements cols = row.select("td");
                if (cols.size() < 19) continue;
                String row1 = cols.get(1).text();
                String row3 = cols.get(3).text();
                String row4 = cols.get(10).text();
                String row5 = cols.get(17).text();
                String row6 = cols.get(18).text();


                // Each kept row adds exactly one entry to each of the five lists, so index i in
                // every list refers to the same strike row.
                MainActivity.callsOI.add(cols.get((cOIindex)).text());
                MainActivity.callsLtp.add(cols.get((cLTPindex)).text());
                MainActivity.strike.add(cols.get((StrikePrice)).text());
                MainActivity.putsLtp.add(cols.get((pLTPindex)).text());
                MainActivity.putsOI.add(cols.get((pOIindex)).text());

            }
            // Both filters read the shared strike list, so it may only be cleared after the put
            // filter has run.
            filter_callOption(MainActivity.callsOI, MainActivity.callsLtp, MainActivity.strike);
            filter_putOption(MainActivity.putsOI, MainActivity.putsLtp, MainActivity.strike);
            clearallarray(MainActivity.callsOI, MainActivity.callsLtp, MainActivity.strike, MainActivity.putsLtp, MainActivity.putsOI);
            // This step and the put step below must run before clearSixarray, since they read the
            // modified OI and strike lists. The Double LTP lists are not cleared there; they are
            // cleared at the start of the next filter run.
            callArrayToList(MainActivity.modifiedcallOI, MainActivity.newlymodifiedcalLtp, MainActivity.modifiedcallStrike);
            putArrayToList(MainActivity.modifiedputOI, MainActivity.newlymodifiedputLtp, MainActivity.modifiedputStrike);
            clearSixarray(MainActivity.modifiedcallOI, MainActivity.modifiedcallLtp, MainActivity.modifiedcallStrike, MainActivity.modifiedputOI, MainActivity.modifiedputLtp, MainActivity.modifiedputStrike);
        } catch (Exception e) {

        }
    }

    /**
     * Copies each row whose call LTP is not exactly "-" into the modified call lists, keeping OI,
     * LTP and strike together. It then rebuilds newlymodifiedcalLtp as Doubles. Example: LTPs
     * ["12.5", "-", "1,020.00"] keep rows 0 and 2 and give 12.5 and 1020.0. An OI or strike list
     * shorter than ltpArray throws inside the loop, and the catch ends the method with the lists
     * partly filled.
     */
    public static void filter_callOption(ArrayList<String> oiArray, ArrayList<String> ltpArray, ArrayList<String> strikearray) {
        try {
            for (int i = 0; i <= ltpArray.size() - 1; i++) {
                String filteredcallOI;
                String filteredcallLtp;
                String filteredcallStrike;
                filteredcallOI = oiArray.get(i);
                filteredcallLtp = ltpArray.get(i);
                filteredcallStrike = strikearray.get(i);
                if (!filteredcallLtp.equals("-")) {
                    MainActivity.modifiedcallOI.add(filteredcallOI);
                    MainActivity.modifiedcallLtp.add(filteredcallLtp);
                    MainActivity.modifiedcallStrike.add(filteredcallStrike);
                }


            }
            // Cleared rather than appended to, because the loop below converts every entry of
            // modifiedcallLtp, not only the rows added by this call.
            MainActivity.newlymodifiedcalLtp.clear();
            for (int l = 0; l <= MainActivity.modifiedcallLtp.size() - 1; l++) {
                Double db = stringToDouble11(MainActivity.modifiedcallLtp.get(l));
                MainActivity.newlymodifiedcalLtp.add(db);
            }
        } catch (Exception e) {

        }

    }

    //Removing '-'
    public static void filter_putOption(ArrayList<String> oiArray, ArrayList<String> ltpArray, ArrayList<String> strikearray) {
        try {
            String filteredputOI;
            String filteredputLtp;
            String filteredputStrike;
            for (int i = 0; i <= ltpArray.size() - 1; i++) {
                filteredputOI = oiArray.get(i);
                filteredputLtp = ltpArray.get(i);
                filteredputStrike = strikearray.get(i);
                // Mirrors the call filter for the put columns. The strike comes from the same list
                // the call filter read, so each trio of put lists stays aligned by row.
                if (!filteredputLtp.equals("-")) {
                    MainActivity.modifiedputOI.add(filteredputOI);
                    MainActivity.modifiedputLtp.add(filteredputLtp);
                    MainActivity.modifiedputStrike.add(filteredputStrike);
                }

            }
            // Cleared for the same reason as on the call side: the loop converts all of
            // modifiedputLtp.
            MainActivity.newlymodifiedputLtp.clear();
            for (int l = 0; l <= MainActivity.modifiedputLtp.size() - 1; l++) {
                Double db = stringToDouble11(MainActivity.modifiedputLtp.get(l));
                MainActivity.newlymodifiedputLtp.add(db);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Each list is joined with a trailing comma and split back, so grouping commas are taken out
     * of a value first: 1,234 becomes 1234.
     */
    public static void callArrayToList(ArrayList<String> modifiedcallOI, ArrayList<Double> newlymodifiedcalLtp, ArrayList<String> modifiedcallStrike) {

        String calOI = new String();
        String calltp = new String();
        String calstrike = new String();
        //modifiedcallOI
        for (String eachOI : modifiedcallOI) {

            calOI = calOI + eachOI.replace(",", "") + ',';
        }
        // stringToList drops the empty piece after the trailing comma, so n values give n entries.
        MainActivity.calOI = stringToList(calOI);

        //newlymodifiedcalLtp values to comma separated string in order to store in variable
        for (int k = 0; k <= newlymodifiedcalLtp.size() - 1; k++) {
            // Double.toString writes no grouping commas, so these values need no replace; 1020.0
            // becomes "1020.0".
            String ltpdbtostrng = Double.toString(newlymodifiedcalLtp.get(k));
            calltp = calltp + ltpdbtostrng + ',';
        }
        MainActivity.calltp = stringToList(calltp);

        //modifiedcallStrike
        for (String eachStrike : modifiedcallStrike) {

            calstrike = calstrike + eachStrike.replace(",", "") + ',';
        }
        MainActivity.calstrike = stringToList(calstrike);
    }

    /**
     * Put-side twin of callArrayToList. It strips grouping commas from OI and strike, writes the
     * LTP Doubles with Double.toString, and replaces MainActivity.putOI, putltp and putstrike with
     * new lists.
     */
    public static void putArrayToList(ArrayList<String> modifiedputOI, ArrayList<Double> newlymodifiedputLtp, ArrayList<String> modifiedputStrike) {
        String putOI = new String();
        String putltp = new String();
        String putstrike = new String();

        //modifiedputoi
        for (String eachPutOI : modifiedputOI) {

            putOI = putOI + eachPutOI.replace(",", "") + ',';

        }
        MainActivity.putOI = stringToList(putOI);

        for (int l = 0; l <= newlymodifiedputLtp.size() - 1; l++) {

            String putltpstrng = Double.toString(newlymodifiedputLtp.get(l));
            putltp = putltp + putltpstrng + ',';

        }
        MainActivity.putltp = stringToList(putltp);


        //modifiedputStrike
        for (String eachPutStrike : modifiedputStrike) {

            putstrike = putstrike + eachPutStrike.replace(",", "") + ',';

        }
        MainActivity.putstrike = stringToList(putstrike);

    }

    //For storing array to List
    public static List<String> stringToList(String userString) {
        // String.split discards trailing empty strings, so "10,20," gives [10, 20]. Wrapping the
        // result in a new ArrayList makes the list resizable, which Arrays.asList alone is not.
        List<String> resultStringLis = new ArrayList<String>(Arrays.asList(userString.split(",")));
        return resultStringLis;
    }

    //Clear All values of arrays
    public static void clearallarray(ArrayList callOI, ArrayList callLtp, ArrayList strike, ArrayList putltp, ArrayList putOI) {
        // Raw ArrayList parameters let one helper clear lists of any element type. The order of
        // arguments does not matter, since every list passed is cleared.
        try {
            callOI.clear();
            callLtp.clear();
            strike.clear();
            putltp.clear();
            putOI.clear();
        } catch (Exception e) {

        }

    }

    /**
     * Clears only the six String lists of the filter step. newlymodifiedcalLtp and
     * newlymodifiedputLtp keep their values until the next filter call clears them.
     */
    public static void clearSixarray(ArrayList callOI, ArrayList callLtp, ArrayList callStrike, ArrayList putOI, ArrayList putLtp, ArrayList putStrike) {
        try {
            callOI.clear();
            callLtp.clear();
            callStrike.clear();
            putLtp.clear();
            putOI.clear();
            putStrike.clear();
        } catch (Exception e) {

        }
    }

    //Convert string to decimal value
    public static Double stringToDouble11(String s) {
        // Locale.US reads ',' as grouping and '.' as the decimal point, so "1,234.50" becomes
        // 1234.5. parse reads from the start of the string and stops at the first character it
        // cannot use, so "12.5x" gives 12.5.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(s);
        } catch (ParseException e) {

        }
        double d = number.doubleValue();
        return (d);
    }

    /**
     * Same pipeline and same required step order as get_RequiredTable, but it uses the arbitrage
     * filters, which keep every data row.
     */
    public static void get_RequiredTable_Arbitrage(String html) {
        try {
            Document docs = Jsoup.parse(html);
            ArrayList<String> hTMLRowData = new ArrayList<String>();
            Elements table = docs.select("table");
            Element tableWContainingText = table.get(5); //select the sixth table.
            Elements rows = tableWContainingText.select("tr");
            for (int i = 2; i < rows.size(); i++) {
                Element row = rows.get(i);
                Elements cols = row.select("td");
                if (cols.size() < 19) continue;
                String row1 = cols.get(1).text();
                String row3 = cols.get(3).text();
                String row4 = cols.get(10).text();
                String row5 = cols.get(17).text();
                String row6 = cols.get(18).text();


                MainActivity.callsOI.add(cols.get((cOIindex)).text());
                MainActivity.callsLtp.add(cols.get((cLTPindex)).text());
                MainActivity.strike.add(cols.get((StrikePrice)).text());
                MainActivity.putsLtp.add(cols.get((pLTPindex)).text());
                MainActivity.putsOI.add(cols.get((pOIindex)).text());

            }
            filter_callOption_Arbitrage(MainActivity.callsOI, MainActivity.callsLtp, MainActivity.strike);
            filter_putOption_Arbitrage(MainActivity.putsOI, MainActivity.putsLtp, MainActivity.strike);
            clearallarray(MainActivity.callsOI, MainActivity.callsLtp, MainActivity.strike, MainActivity.putsLtp, MainActivity.putsOI);
            callArrayToList(MainActivity.modifiedcallOI, MainActivity.newlymodifiedcalLtp, MainActivity.modifiedcallStrike);
            putArrayToList(MainActivity.modifiedputOI, MainActivity.newlymodifiedputLtp, MainActivity.modifiedputStrike);
            clearSixarray(MainActivity.modifiedcallOI, MainActivity.modifiedcallLtp, MainActivity.modifiedcallStrike, MainActivity.modifiedputOI, MainActivity.modifiedputLtp, MainActivity.modifiedputStrike);
        } catch (Exception e) {

        }
    }

    public static void filter_callOption_Arbitrage(ArrayList<String> oiArray, ArrayList<String> ltpArray, ArrayList<String> strikearray) {
        try {
            for (int i = 0; i <= ltpArray.size() - 1; i++) {
                String filteredcallOI;
                String filteredcallLtp;
                String filteredcallStrike;
                filteredcallOI = oiArray.get(i);
                filteredcallLtp = ltpArray.get(i);
                filteredcallStrike = strikearray.get(i);
                // Each '-' becomes '0', so a missing price parses to 0.0 and the row stays. The
                // lists therefore keep one entry per data row of the page.
                String modifiedcallLtp = filteredcallLtp.replace("-", "0");
                MainActivity.modifiedcallOI.add(filteredcallOI);
                MainActivity.modifiedcallLtp.add(modifiedcallLtp);
                MainActivity.modifiedcallStrike.add(filteredcallStrike);


            }
            MainActivity.newlymodifiedcalLtp.clear();
            // No row is dropped, so when the modified lists start empty they have the same length
            // as ltpArray.
            for (int l = 0; l <= ltpArray.size() - 1; l++) {
                Double db = stringToDouble11(MainActivity.modifiedcallLtp.get(l));
                MainActivity.newlymodifiedcalLtp.add(db);
            }
        } catch (Exception e) {

        }

    }

    public static void filter_putOption_Arbitrage(ArrayList<String> oiArray, ArrayList<String> ltpArray, ArrayList<String> strikearray) {
        try {
            String filteredputOI;
            String filteredputLtp;
            String filteredputStrike;
            for (int i = 0; i <= ltpArray.size() - 1; i++) {
                filteredputOI = oiArray.get(i);
                filteredputLtp = ltpArray.get(i);
                filteredputStrike = strikearray.get(i);
                // Same dash-to-zero rule as the call side, so when the modified lists start empty,
                // the call and put lists end with equal length.
                String modifiedputLtp = filteredputLtp.replace("-", "0");
                MainActivity.modifiedputOI.add(filteredputOI);
                MainActivity.modifiedputLtp.add(modifiedputLtp);
                MainActivity.modifiedputStrike.add(filteredputStrike);


            }
            MainActivity.newlymodifiedputLtp.clear();
            // Like the call loop, this indexes modifiedputLtp by ltpArray's size, which relies on
            // no row having been dropped.
            for (int l = 0; l <= ltpArray.size() - 1; l++) {
                Double db = stringToDouble11(MainActivity.modifiedputLtp.get(l));

                MainActivity.newlymodifiedputLtp.add(db);

            }
        } catch (Exception e) {

        }

    }


}
