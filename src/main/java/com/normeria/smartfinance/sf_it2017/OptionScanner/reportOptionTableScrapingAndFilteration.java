/*
 * Scrapes an option-chain HTML page into call and put lists, then narrows them to strikes with a
 * computed implied volatility. get_RequiredTable parses the sixth table with Jsoup and copies five
 * cell columns per row into static lists. filter_callOption and filter_putOption drop rows whose
 * LTP is "-", and the survivors are rebuilt as string lists inside a two-entry call/put list.
 * filterMultiArrayList takes a list of that shape, calls reportImpliedVolatilityCalculation for
 * the rows that qualify, and replaces the list's contents with six result lists. State lives in
 * static fields reused across calls, and filterMultiArrayList reads the numeric LTP lists left by
 * the latest get_RequiredTable, so a scrape must come first.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class reportOptionTableScrapingAndFilteration {

    /**
     * Zero-based cell positions within a table row: call OI in cell 1, call LTP in 3, strike in
     * 10, put LTP in 17 and put OI in 18.
     */
    static int cOIindex=1;
    static int cLTPindex=3;
    static int StrikePrice=10;
    static int pOIindex=18;
    static int pLTPindex=17;
    static Double calculated_pricerange;
    static ArrayList<String> callsIv=new ArrayList<>();
    static ArrayList<String> callsLtp=new ArrayList<>();
    static ArrayList<String> strike=new ArrayList<>();
    static ArrayList<String> putsLtp=new ArrayList<>();
    static ArrayList<String> putsIv=new ArrayList<>();
    /**
     * Raw cell texts from one scrape. Entry i of each list comes from the same row, and
     * get_RequiredTable empties them through clearallarray once the filters have read them.
     */
    public static ArrayList<String> callsOI=new ArrayList<>();
    public static ArrayList<String> putsOI=new ArrayList<>();

    /**
     * Rows whose LTP is not "-", kept separately for calls and puts, so the two sides can differ
     * in length. They are emptied by clearSixarray at the end of each scrape.
     */
    static ArrayList<String> modifiedcallIv=new ArrayList<>();
    static ArrayList<String> modifiedcallLtp=new ArrayList<>();
    static ArrayList<String> modifiedcallStrike=new ArrayList<>();
    public static ArrayList<String> modifiedcallOI=new ArrayList<>();

    static ArrayList<String> modifiedputIv=new ArrayList<>();
    static ArrayList<String> modifiedputLtp=new ArrayList<>();
    static ArrayList<String> modifiedputStrike=new ArrayList<>();
    public static ArrayList<String> modifiedputOI=new ArrayList<>();


    /**
     * callArrayToList and putArrayToList replace these list objects rather than filling them, so a
     * holder of an earlier list keeps the earlier data.
     */
    static List<String> caliv=new ArrayList<>();
    public static List<String> calOI=new ArrayList<>();
    static List<String> calltp=new ArrayList<>();

    static List<String> putiv=new ArrayList<>();
    public static List<String> putOI=new ArrayList<>();
    static List<String> putltp=new ArrayList<>();
    static List<String> calstrike=new ArrayList<>();
    static List<String> putstrike=new ArrayList<>();

    static List<List> mutliArrayListOfCall=new ArrayList<>();
    static List<List> mutliArrayListOfPut=new ArrayList<>();

    static ArrayList<String> fillemptylist=new ArrayList<>();
    /**
     * Numeric LTPs of the kept rows, in the same order as the modified strike lists. They are
     * cleared only when a filter rebuilds them, so they outlive the scrape and
     * filterMultiArrayList can index them by row position.
     */
    static ArrayList<Double> newlymodifiedcalLtp=new ArrayList<>();
    static ArrayList<Double> newlymodifiedputLtp=new ArrayList<>();


    static List<List> mutliArrayListOfCallReturn=new ArrayList<>();
    static List<List> mutliArrayListOfPutReturn=new ArrayList<>();
    static List<List>  mutliArrayListOfCallAndPut=new ArrayList<>();




    /**
     * Returns a two-entry list, calls first, each entry holding [caliv or putiv, LTP strings,
     * strike strings]. The steps must run in this order: the filters read the raw lists before
     * clearallarray empties them, and the ...ArrayToList methods read the modified lists before
     * clearSixarray does. An exception thrown before both results are added returns the combined
     * list as cleared at entry, which is empty.
     */
    public static List get_RequiredTable(String htmlSourceCode)  {
        //clears
        mutliArrayListOfCallReturn.clear();
        mutliArrayListOfPutReturn.clear();
        mutliArrayListOfCallAndPut.clear();

        try {
            Document doc = Jsoup.parse(htmlSourceCode);
            // Index 5 picks the sixth table in document order. With fewer tables, get throws and
            // the method ends through the catch below.
            Element childTable = doc.select("table").get(5);
            Elements rowElements = childTable.select("tr");
            // Starts at row 2 to skip the two header rows. A row with fewer than 19 cells, such as
            // a totals row, is passed over.
            for (int i = 2; i < rowElements.size(); i++) {
                Elements tdELements = rowElements.get(i).select("td");
                if (tdELements.size() < 19) continue;

                // Each accepted row adds one entry to every raw list, which keeps the five lists
                // the same length.
                callsOI.add(tdELements.get(cOIindex).text());
                callsLtp.add(tdELements.get(cLTPindex).text());
                strike.add(tdELements.get(StrikePrice).text());

                putsLtp.add(tdELements.get(pLTPindex).text());
                putsOI.add(tdELements.get(pOIindex).text());

            }

            //getting filter calloptions
            filter_callOption(callsOI,callsLtp,strike);
            //getting filter putoptions
            filter_putOption(putsOI,putsLtp,strike);

            //clear all arrays
            //clear 5  arrays
            clearallarray(callsOI,callsLtp,strike,putsLtp,putsOI);

            //filtered eligible by call near atm
            mutliArrayListOfCallReturn=callArrayToList(modifiedcallOI,newlymodifiedcalLtp,modifiedcallStrike);

            //filtered eligible by put near atm
            mutliArrayListOfPutReturn=putArrayToList(modifiedputOI,newlymodifiedputLtp,modifiedputStrike);


            //add the both list
            mutliArrayListOfCallAndPut.add(mutliArrayListOfCallReturn);
            mutliArrayListOfCallAndPut.add(mutliArrayListOfPutReturn);


            // The returned lists are new copies made by stringToList, so clearing the modified
            // lists here does not empty the result. newlymodifiedcalLtp and newlymodifiedputLtp
            // are left as they are for filterMultiArrayList.
            clearSixarray(modifiedcallOI,modifiedcallLtp,modifiedcallStrike,modifiedputOI,modifiedputLtp,modifiedputStrike);
        }
        catch (Exception e)
        {
        }
        return mutliArrayListOfCallAndPut;
    }

    /**
     * Walks the three parallel lists by index, so OI and strike must be at least as long as LTP. A
     * row is kept only when its LTP text is not exactly "-": "12.50" is kept and "-" is dropped.
     * Kept rows are appended to the modified lists, and any exception is swallowed, leaving the
     * lists as far as they got.
     */
    public static void filter_callOption(ArrayList<String> OI,ArrayList<String> LTP,ArrayList<String>strike){
        try {
            int size = (int) LTP.size() - 1;
            for (int i = 0; i <= size; i++) {
                String oi = OI.get(i);
                String ltp = LTP.get(i);
                String strikeValue = strike.get(i);
                //filter calls
                if (!ltp.equals("-"))
                {
                    modifiedcallOI.add(oi);
                    modifiedcallLtp.add(ltp);
                    modifiedcallStrike.add(strikeValue);
                }

            }
            // Cleared before refilling so its entries match modifiedcallLtp one for one; for
            // example, "1,234.50" becomes 1234.5.
            newlymodifiedcalLtp.clear();
            for (int i = 0; i <= modifiedcallLtp.size() - 1; i++) {
                String ltp = modifiedcallLtp.get(i);
                //convert ltp to double
                Double ltpValue = stringToDouble11(ltp);
                newlymodifiedcalLtp.add(ltpValue);
            }

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Applies the same filter to the put columns. It shares the strike list with the call filter,
     * so index i still refers to the same table row.
     */
    public static void filter_putOption(ArrayList<String> OI,ArrayList<String> LTP,ArrayList<String>strike){
    try
    {
        int size = (int) LTP.size() - 1;
        for (int i = 0; i <= size; i++) {
                String oi = OI.get(i);
                String ltp = LTP.get(i);
                String strikeValue = strike.get(i);

                //filter putss
                if (!ltp.equals("-")) {
                    modifiedputOI.add(oi);
                    modifiedputLtp.add(ltp);
                    modifiedputStrike.add(strikeValue);
                }
            }
        newlymodifiedputLtp.clear();
        for (int i = 0; i <= modifiedputLtp.size() - 1; i++) {
            String ltp = modifiedputLtp.get(i);
            //convert ltp to double
            Double ltpValue = stringToDouble11(ltp);
            newlymodifiedputLtp.add(ltpValue);
        }
        }
        catch (Exception e)
        {
        }
        }


    /**
     * Joins each input list with commas and splits it again, which yields new lists. "100,200,"
     * splits to ["100","200"] because split drops the trailing empty field, while an empty input
     * gives the one-element list [""]. The OI list is stored in calOI but is not placed in the
     * result.
     */
    public static ArrayList callArrayToList(ArrayList<String> OI,ArrayList<Double> LTP,ArrayList<String>strike) {

        String callOI = new String();
        String callLTP = new String();
        String callStrike = new String();

        //oi
        for (String oi : OI) {
            callOI += oi + ",";
        }
        calOI = stringToList(callOI);


        //ltp
        for (int i = 0; i <= LTP.size() - 1; i++) {
            String ltp = Double.toString(LTP.get(i));
            callLTP += ltp + ",";
        }
        calltp = stringToList(callLTP);


        //strke
        for (String name : strike) {
            callStrike += name + ",";
        }
        calstrike = stringToList(callStrike);

        // mutliArrayListOfCall is cleared at the start of get_RequiredTable, through
        // mutliArrayListOfCallReturn, which refers to it from the first scrape on.
        mutliArrayListOfCall.add(caliv);
        mutliArrayListOfCall.add(calltp);
        mutliArrayListOfCall.add(calstrike);

        return (ArrayList) mutliArrayListOfCall;
    }


    /**
     * Mirror of callArrayToList for puts. The static putOI is qualified by class name because the
     * local String putOI shadows it.
     */
    public static ArrayList putArrayToList(ArrayList<String> OI,ArrayList<Double> LTP,ArrayList<String>strike) {

        String putOI = new String();
        String putLTP = new String();
        String putStrike = new String();

        //oi
        for (String oi : OI) {
            putOI += oi + ",";
        }
        reportOptionTableScrapingAndFilteration.putOI= stringToList(putOI);


        //ltp
        for (int i = 0; i <= LTP.size() - 1; i++) {
            String ltp = Double.toString(LTP.get(i));
            putLTP += ltp + ",";
        }
        putltp = stringToList(putLTP);

        //strke
        for (String name : strike) {
            putStrike += name + ",";
        }
        putstrike = stringToList(putStrike);


        mutliArrayListOfPut.add(putiv);
        mutliArrayListOfPut.add(putltp);
        mutliArrayListOfPut.add(putstrike);

        return (ArrayList) mutliArrayListOfPut;
    }

    /**
     * Wraps the split array in a new ArrayList, so the result can be resized independently of the
     * array.
     */
    public static List<String> stringToList(String str) {
        List<String> myList = new ArrayList<String>(Arrays.asList(str.split(",")));
        return myList;
    }


    public static void clearallarray(ArrayList callOI,ArrayList callLTP,ArrayList callStrike,ArrayList putOI,ArrayList putLtp)
    {
        try
        {
            //clear 5  arrays
            callOI.clear();
            callLTP.clear();
            callStrike.clear();
            //PUT
            putLtp.clear();
            putOI.clear();

        }
        catch (Exception e)
        {
        }
    }

    public static void clearSixarray(ArrayList modifiedcallOI,ArrayList modifiedcallLtp,ArrayList modifiedcallStrike,ArrayList modifiedputOI,ArrayList modifiedputLtp,ArrayList modifiedputStrike)
{
    //clear 6  arrays
    try
    {
        modifiedcallOI.clear();
        modifiedcallLtp.clear();
        modifiedcallStrike.clear();
        //PUT
        modifiedputOI.clear();
        modifiedputLtp.clear();
        modifiedputStrike.clear();
    }
    catch (Exception e)
    {
    }
}

    /**
     * Parses with US conventions, so "1,234.50" gives 1234.5. Only the leading numeric part is
     * read, so "12x" gives 12. An empty entry, as for a strike that did not trade, gives 0.
     */
    public static Double stringToDouble11(String str) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(str);
        } catch (ParseException e) {
        }
        return number == null ? 0.0 : number.doubleValue();
    }

    /**
     * Reads slot 2 of each side as strikes and slot 1 as the values it names open interest. Given
     * a list from get_RequiredTable, slot 1 holds the LTP strings. A row passes when that value is
     * at least 2.0 and its strike lies on the side of MainActivity.ref_price tested below. Its IV
     * is then computed from newlymodifiedcalLtp or newlymodifiedputLtp at the same index. The
     * argument is refilled in place with call IVs, call strikes and call slot-1 values, then the
     * same three for puts, and is also returned.
     */
    public static List filterMultiArrayList(Boolean EXECUTE_MAIN,String selected_expiry_date,List<List> optionChain) {
            ArrayList<Double> IV1 = new ArrayList<Double>();
            ArrayList<Double> IV2 = new ArrayList<Double>();
            ArrayList<String> call_strike_price = new ArrayList<String>();
            ArrayList<String> op_chain_iv_puts_strike_price = new ArrayList<String>();
            ArrayList<String> IV_Call_OpenInterest = new ArrayList<String>();
            ArrayList<String> IV_Put_OpenInterest = new ArrayList<String>();

                    Double interestRate = MainActivity.intRate;

        //no of days for calculate IV
         double no_of_days = noOfDays(selected_expiry_date);
          // These flags go to the last argument of ImpliedVolatility to choose the call or the put
          // case.
          Boolean call = true;
          double implied_volatility_call = 0;
          Boolean put = false;
          double implied_volatility_put = 0;

          List op_chain_calls_strike_price = (List) optionChain.get(0).get(2);
           List op_chain_call_open_interest = (List) optionChain.get(0).get(1);
           List op_chain_puts_strike_price = (List) optionChain.get(1).get(2);
           List op_chain_puts_open_interest = (List) optionChain.get(1).get(1);

        //filter ----call option---
        for (int i = 0; i <= op_chain_calls_strike_price.size()-1; i++) {
            //LAST TRADED PRICE
            String open_interest = String.valueOf(op_chain_call_open_interest.get(i));
            Double open_interest_c = stringToDouble11(open_interest);
            // Example: strike 100 with value 5 gives atm_sum 105. With ref_price 103 the IV is
            // computed; with ref_price 110 it is set to 0 and the row is dropped.
            if (open_interest_c >= 2.0) {
                //STRIKE PRICE
                String strike_price = String.valueOf(op_chain_calls_strike_price.get(i));
                Double strike_price_c = stringToDouble11(strike_price);
                double atm_sum = strike_price_c + open_interest_c;
                if(atm_sum >= MainActivity.ref_price){
                    // Index i matches between the strike list and newlymodifiedcalLtp because both
                    // come from the same kept rows of the latest scrape.
                    implied_volatility_call = reportImpliedVolatilityCalculation.ImpliedVolatility(newlymodifiedcalLtp.get(i), no_of_days, MainActivity.underlyingValue, strike_price_c, interestRate, call);
                }
                else
                    implied_volatility_call =0;

                //NaN CHECK IF SO IGNORE THIS
                boolean isNaN = Double.isNaN(implied_volatility_call);
                // Folding NaN to 0 lets the single != 0 test below drop both unsolved rows and
                // rows outside the ref_price test.
                if (isNaN) implied_volatility_call = 0;
                //FILTER
                if(implied_volatility_call != 0)
                {
                    IV1.add(implied_volatility_call);
                    call_strike_price.add(String.valueOf(op_chain_calls_strike_price.get(i)));
                    IV_Call_OpenInterest.add(String.valueOf(op_chain_call_open_interest.get(i)));
                }
            }

        }

        //------put option------------
        for (int i = 0; i <= op_chain_puts_strike_price.size() - 1; i++) {
            String open_interest = String.valueOf(op_chain_puts_open_interest.get(i));
            Double open_interest_c = stringToDouble11(open_interest);
            if (open_interest_c >= 2.0) {
                String strike_price = String.valueOf(op_chain_puts_strike_price.get(i));
                Double strike_price_c = stringToDouble11(strike_price);
                // Mirror of the call test: strike 100 with value 5 gives 95, which passes for any
                // ref_price of 95 or more.
                if (strike_price_c - open_interest_c <= MainActivity.ref_price) {
                    implied_volatility_put = reportImpliedVolatilityCalculation.ImpliedVolatility(newlymodifiedputLtp.get(i), no_of_days, MainActivity.underlyingValue, strike_price_c, interestRate, put);
                } else
                    implied_volatility_put = 0;
                boolean isNaN = Double.isNaN(implied_volatility_put);
                if (isNaN) implied_volatility_put = 0;
                if (implied_volatility_put != 0) {
                    IV2.add(implied_volatility_put);
                    op_chain_iv_puts_strike_price.add(String.valueOf(op_chain_puts_strike_price.get(i)));
                    IV_Put_OpenInterest.add(String.valueOf(op_chain_puts_open_interest.get(i)));
                }
            }
        }
        // After the clear, the input lists are no longer reachable through this list, because the
        // six results replace them.
        optionChain.clear();
        optionChain.add(IV1);
        optionChain.add(call_strike_price);
        optionChain.add(IV_Call_OpenInterest);
        optionChain.add(IV2);
        optionChain.add(op_chain_iv_puts_strike_price);
        optionChain.add(IV_Put_OpenInterest);
        return optionChain;
    }

    /**
     * Formats today with the same pattern and parses it back, which sets both dates to midnight so
     * the difference counts whole days. An expiry two days after today gives 2 + 1 = 3.
     */
    public static double noOfDays(String selected_expiry_date) {
        //TODAY DATE
        String DATE_FORMAT = "ddMMMyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        java.util.Date today = new Date();
        String date = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(today).toUpperCase();

        Date firstDate = null;
        Date secondDate = null;
        try {
            secondDate = sdf.parse(date);
            firstDate = sdf.parse(selected_expiry_date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure of either date returns 1, the same value as an expiry of today.
            return  0 + 1;
        }
        // taking difference
        double dif_date = firstDate.getTime() - secondDate.getTime();
        // The divisor, 86,400,000 milliseconds per day, fits in an int. The + 1 makes an expiry of
        // today give 1 rather than 0.
        return  (dif_date/(1000*60*60*24) ) + 1;

    }
}
