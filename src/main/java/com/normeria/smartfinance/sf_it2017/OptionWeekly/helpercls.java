/*
 * Turns the HTML of an option chain table into parallel call and put lists held in static lists on
 * MainActivity. get_RequiredTable parses the table with Jsoup, picks column positions from
 * MainActivity.selectposins, and copies each row's IV, LTP and strike text into raw lists. The
 * filters then keep rows whose LTP is not "-" and convert the LTPs to doubles. After that the raw
 * lists are cleared, the display lists caliv, calltp, calstrike, putiv, putltp and putstrike are
 * rebuilt, and the filtered lists are cleared. Each step reads lists the one before it filled, so
 * the order must hold. Any exception is swallowed, leaving whatever was filled so far.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class helpercls {

	//To Find Strike Price Column in Table
    static int StrikePrice = 11;
	//To Find The column iv in Table
    static int cIVindex = 4;
	//To Find the column LTP [ Last Traded Price ] in Table
    static int  cLTPindex = 5;
    /**
     * The column indices are static. Each parse sets them for its layout: currency (OPTCUR) or
     * index and stock.
     */
    static int pIVindex = 17;
    /**
     * This is the largest index in either layout, so the row-size check makes every column read in
     * range.
     */
    static int pLTPindex = 18;
    //---- Parses the option chain table and fills the call and put lists ---- //
    public static void get_RequiredTable(String av){

        try{

            // The HTML arrives as a string, and nothing is fetched here.
            Document urldoc = Jsoup.parse(av);

            // Only a table with the id octable is read. If none matches, the row loop adds
            // nothing.
            Elements useidTable = urldoc.getElementsByTag("table").select("table#octable");

            // remove() detaches the body from the document but still returns it, so its rows can
            // be selected next.
            Elements useTbody = useidTable.select("tbody").remove();

            //---- Here Extracting the values from table which need ----//
            Elements useTr = useTbody.select("tr");


            // selectposins must be set before this call. The currency layout has one column fewer
            // before the strike and two fewer before the put columns.
            if (MainActivity.selectposins.equals("OPTCUR")) {
                cIVindex = 4;
                cLTPindex = 5;
                StrikePrice = 10;
                pIVindex= 15;
                pLTPindex= 16;
            } else {
                cIVindex = 4;
                cLTPindex = 5;
                StrikePrice = 11;
                pIVindex = 17;
                pLTPindex = 18;
            }


            // The last row of the table body is never read. A row with too few cells is passed
            // over.
            for (int i = 0; i < useTr.size() - 1; i++) {
                Elements useTd = useTr.get(i).select("td");
                // Example: in the index layout pLTPindex is 18, so a row needs at least 19 cells.
                if (useTd.size() <= pLTPindex) continue;

                //---- Fetching Call Option IV and LTP and Aligning into Array ----//

                    MainActivity.callsIv.add(useTd.get(cIVindex).text());
                    MainActivity.callsLtp.add(useTd.get(cLTPindex).text());
                    MainActivity.strike.add(useTd.get(StrikePrice).text());


                    // Put side: the pIVindex column goes into putsLtp and the pLTPindex column into putsIv
                    MainActivity.putsLtp.add(useTd.get(pIVindex).text());
                    MainActivity.putsIv.add(useTd.get(pLTPindex).text());


            }

                 // The filters must run before clearallarray, which empties the raw lists they
                 // read. Both filters use the same strike list.
                 filter_callOption(MainActivity.callsIv,MainActivity.callsLtp,MainActivity.strike);
                 filter_putOption(MainActivity.putsIv,MainActivity.putsLtp,MainActivity.strike);

                // Clearing here keeps the next parse from appending to this parse's rows.
                clearallarray(MainActivity.callsIv, MainActivity.callsLtp, MainActivity.strike, MainActivity.putsLtp, MainActivity.putsIv);

                // These read the filtered lists, so clearSixarray must come after them.
                callArrayToList(MainActivity.modifiedcallIv,MainActivity.newlymodifiedcalLtp,MainActivity.modifiedcallStrike);
                putArrayToList(MainActivity.modifiedputIv,MainActivity.newlymodifiedputLtp,MainActivity.modifiedputStrike);

	    		  // The newlymodified LTP lists are not cleared here, because each filter clears
	    		  // its own at the start.
	    		  clearSixarray(MainActivity.modifiedcallIv,MainActivity.modifiedcallLtp, MainActivity.modifiedcallStrike, MainActivity.modifiedputIv, MainActivity.modifiedputLtp, MainActivity.modifiedputStrike);
	        }
	        catch(Exception ex){

	        }
	    }

    //--- Check the option is call or put option Prices are in "-"
    public static void filter_callOption(ArrayList<String> modifiedcallIvs, ArrayList<String> modifiedcallLtps, ArrayList<String> modifiedcallstrikes) {
        String callIv, callLtp, callStrike;
        try {
            // The three inputs are parallel by index, and a row is kept only when its LTP text is
            // not exactly "-". Example: LTPs "12.5", "-" and "3" keep the first and third rows.
            for (int i = 0; i <= modifiedcallLtps.size() - 1; ++i) {
                callIv = modifiedcallIvs.get(i);
                callLtp = modifiedcallLtps.get(i);
                callStrike = modifiedcallstrikes.get(i);
                if (!callLtp.equals("-")) {
                    MainActivity.modifiedcallIv.add(callIv);
                    MainActivity.modifiedcallLtp.add(callLtp);
                    MainActivity.modifiedcallStrike.add(callStrike);
                }
            }

            // The double list is rebuilt from scratch on each call, from the kept LTP strings.
            MainActivity.newlymodifiedcalLtp.clear();
            for (int j = 0; j <= modifiedcallLtps.size() - 1; ++j) {
                MainActivity.newlymodifiedcalLtp.add(stringToDouble11(MainActivity.modifiedcallLtp.get(j)));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Mirrors filter_callOption for the put lists, writing to the modifiedput lists and
     * newlymodifiedputLtp.
     */
    public static void filter_putOption(ArrayList<String> modifiedputIvs, ArrayList<String> modifiedputLtps, ArrayList<String> modifiedputstrikes) {
        String putIv, putLtp, putStrike;
        try {
            for (int i = 0; i <= modifiedputLtps.size() - 1; ++i) {
                putIv = modifiedputIvs.get(i);
                putLtp = modifiedputLtps.get(i);
                putStrike = modifiedputstrikes.get(i);
                if (!putLtp.equals("-")) {
                    MainActivity.modifiedputIv.add(putIv);
                    MainActivity.modifiedputLtp.add(putLtp);
                    MainActivity.modifiedputStrike.add(putStrike);
                }
            }

            MainActivity.newlymodifiedputLtp.clear();
            for (int j = 0; j <= modifiedputLtps.size() - 1; ++j) {
                MainActivity.newlymodifiedputLtp.add(stringToDouble11(MainActivity.modifiedputLtp.get(j)));
            }
        } catch (Exception ex) {
        }
    }

    //-- Double To List Conversion --//
    public static void callArrayToList(ArrayList<String> callivarrayslt,ArrayList<Double> calltparrayslt,ArrayList<String> callstrikearrayslt) {

		// Each list is joined into one comma-separated string and split back by stringToList, so
		// every output element is a String. Doubles pass through Double.toString, so 12.5 becomes
		// "12.5".
		String ivText="";
		
        String ltpText="";

        String strikeText="";

            for(int i=0;i<=callivarrayslt.size()-1;i++) {

                ivText = ivText + callivarrayslt.get(i) + ",";
            }
        // Replaces MainActivity.caliv with a new list rather than adding to the old one.
        MainActivity.caliv=(stringToList(ivText));

            for(int i=0;i<=calltparrayslt.size()-1;i++) {

                ltpText = ltpText + Double.toString(calltparrayslt.get(i)) + ",";
            }

            MainActivity.calltp=(stringToList(ltpText));
            for(String callstrikearrayslts: callstrikearrayslt ) {

                strikeText = strikeText + callstrikearrayslts + ",";
            }

            MainActivity.calstrike=(stringToList(strikeText));

    }

    /**
     * Performs the same join and split as callArrayToList, and assigns MainActivity.putiv, putltp
     * and putstrike.
     */
    public static void putArrayToList(ArrayList<String> putivarrayslt,ArrayList<Double> putparrayslt,ArrayList<String> putstrikearrayslt) {
        String putIvText="";
		
        String putLtpText="";

        String putStrikeText="";

	    	   for(String putivarraysltss: putivarrayslt)
	           {
	    		   putIvText=putIvText+putivarraysltss+",";
	           }
            MainActivity.putiv=(stringToList(putIvText));

	    	   for(int i=0;i<=putparrayslt.size()-1;i++) {

	               putLtpText = putLtpText + Double.toString(putparrayslt.get(i)) + ",";
	           }

            MainActivity.putltp=(helpercls.stringToList(putLtpText));
	    	   for(String putstrikearrayslts: putstrikearrayslt ) {

	               putStrikeText = putStrikeText + putstrikearrayslts + ",";
	           }
	    	  MainActivity.putstrike=(helpercls.stringToList(putStrikeText));
    }


    /**
     * String.split drops trailing empty strings, so the joins' final comma adds no empty element:
     * "a,b," gives [a, b].
     */
    public static List<String> stringToList(String userLstString) {
        String[] values = userLstString.split(",");
        return new ArrayList<String>(Arrays.asList(values));
    }

    /**
     * Raw ArrayList parameters let lists of any element type be cleared.
     */
    public static void clearallarray(ArrayList callivarrays, ArrayList calltparrays, ArrayList strikearrays, ArrayList putltparrays, ArrayList putivarrays){
        try{
            callivarrays.clear();
            calltparrays.clear();
            strikearrays.clear();
            putivarrays.clear();
            putltparrays.clear();
        }
        catch(Exception g){

        }
    }

    /**
     * Empties the six filtered lists after the display lists have been built from them.
     */
    public static void clearSixarray(ArrayList modifiedcalIvLitc,ArrayList modifiedcallLtpLitc,ArrayList modifiedcallStrikeLitc,ArrayList modifiedputIvLitc,ArrayList modifiedputLtpLitc,ArrayList modifiedputStrikeLitc){
        try{
            modifiedcalIvLitc.clear();
            modifiedcallLtpLitc.clear();
            modifiedcallStrikeLitc.clear();

            modifiedputLtpLitc.clear();
            modifiedputIvLitc.clear();
            modifiedputStrikeLitc.clear();

        }
        catch(Exception g){

        }
    }

    /**
     * Parses with US conventions, so a comma counts as grouping and "1,234.50" gives 1234.5. Text
     * that fails to parse leaves number null, and doubleValue then throws a NullPointerException,
     * which the filters' catch blocks absorb.
     */
    public static Double stringToDouble11(String rateInString) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(rateInString);
        } catch (ParseException e) {

        }
        return (number).doubleValue();

    }

}
