/*
 * Prices one side (calls or puts) of an option chain at shifted underlying levels. For every
 * strike it computes an entry premium and seven target premiums with the underlying moved up, and
 * the same with it moved down. Each shifted level is the underlying plus or minus priceRange times
 * a reportBaseRatio value, priced through calculation's d1 and d2 and get_Premium. Results are
 * packed 19 doubles per strike into a flat list, which is either stored whole (ALL) or filtered
 * block by block by callOrPutOrAll and applyCondition into MainActivity lists before
 * displayCalculatedValues draws it. The shifted levels also collect in
 * MainActivity.displayCallTargets or displayPutTargets, which the caller must clear before each
 * run.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.app.Activity;

import com.normeria.smartfinance.sf_it2017.MainActivity;
import com.normeria.smartfinance.sf_it2017.Option.calculation;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TargetCalculation {
    Activity activities;
    public TargetCalculation(Activity activity){
        this.activities = activity;
    }
    /**
     * Treats the three tables as parallel by row index: row k gives strike, last price and implied
     * volatility. The last-price and strike tables therefore need at least as many rows as the
     * volatility table, and at least one row is needed for the fallback below. The activity
     * parameter, not the field, is passed to the display calls.
     */
    public void calculatePremium(List<List> tableImpliedVolatilities, List<List> tableLastPrice, List<List> tableStrikes, Boolean reportcall, String parameter, Activity activity){

        ArrayList<Double> strikeToT7 = new ArrayList<>();
        Double daystoExpiry;

        Double strikePrice,EntryPrice,Target1Price,Target2Price,Target3Price,Target4Price,Target5Price,Target6Price,Target7Price;
        //selecting the expiry date in reportExpiryDate

        daystoExpiry= noOfDays(MainActivity.reportExpiryDate.getSelectedItem().toString());
        // Holds the implied volatility that sizes the price range for every row; it stays null
        // until a strike above the underlying is found.
        Double decrementCallIV=null;
        //For O.T.M Call price calculation

        for (int i=0;i<=tableImpliedVolatilities.size()-1;i++){
            // The null check keeps the first match in list order. With strikes 10000, 10100 and
            // 10200 and an underlying of 10050, the 10100 row's volatility is taken and later rows
            // are ignored.
            if(stringToDouble1(String.valueOf((tableStrikes.get(i)))) > MainActivity.underlyingValue && decrementCallIV==null){
                decrementCallIV = stringToDouble1(String.valueOf(tableImpliedVolatilities.get(i)));
            }
        }
        //For incase if atm strike is missing
        if(decrementCallIV==null){
            // When no strike lies above the underlying, the last row's volatility is used.
            decrementCallIV = stringToDouble1(String.valueOf(tableImpliedVolatilities.get(tableStrikes.size()-1)));
        }

        Double lastPricediff = MainActivity.ref_price - MainActivity.underlyingValue;

        Double underlyingValue = MainActivity.underlyingValue;
        Double priceRange;

        // The ALL option always uses a one-day range. The four weekly parameters use seven days,
        // which multiplies the range by the square root of 7, about 2.65.
        if(MainActivity.allbtn) {
            priceRange = pricerange(decrementCallIV, underlyingValue, 1);
        }
        else if (parameter.equals("Best Weekly Call to Buy in Uptrend") ||
                parameter.equals("Best Weekly Call to Sell in DownTrend") ||
                (parameter.equals("Best Weekly Put to Sell in Uptrend")) ||
                (parameter.equals("Best Weekly Put to Buy in DownTrend"))){
            priceRange = pricerange(decrementCallIV, underlyingValue, 7);
        }
        else{
            priceRange = pricerange(decrementCallIV, underlyingValue, 1);
        }


        // Each row yields 16 premiums: 8 with the underlying moved up (updown 1) and 8 with it
        // moved down (updown -1), using the entry ratio and then target ratios one to seven.
        for(int k=0; k<=tableImpliedVolatilities.size()-1;k++){

            //Iteration loop was taken so that each time strike is been fetched for calculation
            strikePrice = stringToDouble1(String.valueOf(tableStrikes.get(k)));
            Double lastPrice = stringToDouble1(String.valueOf(tableLastPrice.get(k)));
            Double impliedVolatility = stringToDouble1(String.valueOf(tableImpliedVolatilities.get(k)));

            // reportcall is forwarded to get_Premium and also decides which MainActivity target
            // list Uptargets feeds.
            EntryPrice =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.buyratio,1,reportcall,lastPricediff);
            Target1Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target1ratio,1,reportcall,lastPricediff);
            Target2Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target2ratio,1,reportcall,lastPricediff);
            Target3Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target3ratio,1,reportcall,lastPricediff);
            Target4Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target4ratio,1,reportcall,lastPricediff);
            Target5Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target5ratio,1,reportcall,lastPricediff);
            Target6Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry,
                    reportBaseRatio.target6ratio,1,reportcall,lastPricediff);
            Target7Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target7ratio, 1,reportcall,lastPricediff);

            Double putEntryPrice =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.buyratio,-1,reportcall,lastPricediff);
            Double putTarget1Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target1ratio,-1,reportcall,lastPricediff);
            Double putTarget2Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target2ratio,-1,reportcall,lastPricediff);
            Double putTarget3Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target3ratio,-1,reportcall,lastPricediff);
            Double putTarget4Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target4ratio,-1,reportcall,lastPricediff);
            Double putTarget5Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target5ratio,-1,reportcall,lastPricediff);
            Double putTarget6Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry,
                    reportBaseRatio.target6ratio,-1,reportcall,lastPricediff);
            Double putTarget7Price =  Uptargets(underlyingValue,priceRange,strikePrice,impliedVolatility,daystoExpiry
                    ,reportBaseRatio.target7ratio,-1,reportcall,lastPricediff);

            // Each row is packed as 19 doubles: 0 strike, 1 last price, 2 implied volatility, 3 up
            // entry, 4 to 10 up targets one to seven, 11 down entry, and 12 to 18 down targets one
            // to seven. callOrPutOrAll and applyCondition depend on this stride of 19.
            strikeToT7.add(strikePrice);
            strikeToT7.add(lastPrice);
            strikeToT7.add(impliedVolatility);
            strikeToT7.add(EntryPrice);
            strikeToT7.add(Target1Price);
            strikeToT7.add(Target2Price);
            strikeToT7.add(Target3Price);
            strikeToT7.add(Target4Price);
            strikeToT7.add(Target5Price);
            strikeToT7.add(Target6Price);
            strikeToT7.add(Target7Price);
            strikeToT7.add(putEntryPrice);
            strikeToT7.add(putTarget1Price);
            strikeToT7.add(putTarget2Price);
            strikeToT7.add(putTarget3Price);
            strikeToT7.add(putTarget4Price);
            strikeToT7.add(putTarget5Price);
            strikeToT7.add(putTarget6Price);
            strikeToT7.add(putTarget7Price);
        }
        // The navigation button handlers are set up on each run, before the tables are filled.
        displayCalculatedValues.buyAndt1btn(activity);
        displayCalculatedValues.prevBtnOfT2Andt3(activity);
        displayCalculatedValues.nextBtnOfT2Andt3(activity);
        displayCalculatedValues.prevBtnOfT4Andt5(activity);
        displayCalculatedValues.nextBtnOfT4Andt5(activity);
        displayCalculatedValues.prevOfT7Btn(activity);

        // In ALL mode the whole packed list replaces the side's MainActivity list without
        // filtering, so every strike is shown.
        if(MainActivity.allbtn){
                if (reportcall){
                    MainActivity.strikeToT7 = strikeToT7;
                    displayCalculatedValues.displayCallTargets(0,1,8,9,MainActivity.callTargets,MainActivity.callDowntrendTargetTable, activity);
                    displayCalculatedValues.displayCallValues(0,1,2,3,4,11,12,
                            "#3D6F1D","#151ca4",MainActivity.calltableReport, MainActivity.callDowntrendTable,"CE", activity);
                }
                if (!reportcall){
                    MainActivity.strikeToT7Put = strikeToT7;
                    displayCalculatedValues.displayPutTargets(0,1,8,9,MainActivity.putTargets,MainActivity.sellDowntrendTargetTable, activity);
                    displayCalculatedValues.displayPutValues(0,1,2,3,4,11,12,"#3D6F1D","#151ca4",
                            MainActivity.putTableReport,MainActivity.sellDowntrendTable,"PE", activity);
                }

        }else{
            // Both branches go through callOrPutOrAll, which itself picks the call or put list
            // from MainActivity.reportcall.
            if (MainActivity.reportcall){
                callOrPutOrAll(strikeToT7);
            }else{
                callOrPutOrAll(strikeToT7);
            }
        }
    }

    /**
     * Returns the option premium at a moved underlying. buyorsell shifts the underlying,
     * calculation gives d1 and d2 for that price, and get_Premium prices the option; the moved
     * price itself is recorded for display.
     */
    public double Uptargets(Double underlyingValue, Double priceRange, Double strikePrice, Double impliedVolatility, Double daystoExpiry, double ratio, int updown, Boolean reportcall, Double lastPricediff ){
        calculation obj = new calculation();
        double d1,d2,premiumPrice;
        Double targetPrice = buyorsell(underlyingValue,priceRange,ratio,updown);
        d1=obj.get_d1(targetPrice,strikePrice,impliedVolatility,daystoExpiry,MainActivity.intRate);
        d2=obj.get_d2(d1,impliedVolatility,daystoExpiry);
        premiumPrice = reportImpliedVolatilityCalculation.get_Premium(targetPrice,d1,d2,
                strikePrice,MainActivity.intRate,daystoExpiry,reportcall);
        if(reportcall){
            // Only the first 16 levels are kept, which are those of the first row as long as the
            // lists were empty when calculatePremium started. Indexes 0 to 7 hold the up entry and
            // up targets one to seven, and 8 to 15 the down ones. The levels repeat for every row,
            // since they depend only on underlying, range, ratio and direction; callOrPutOrAll
            // relies on these indexes.
            if(MainActivity.displayCallTargets.size() < 16)
                MainActivity.displayCallTargets.add(targetPrice);
        }else if(!reportcall){
            if(MainActivity.displayPutTargets.size() < 16)
                MainActivity.displayPutTargets.add(targetPrice);
        }
        return premiumPrice;
    }

    /**
     * Copies into MainActivity.strikeToT7 or strikeToT7Put the 19-value blocks whose strike passes
     * the chosen tests, then redraws that side's tables. A block is appended once for each test it
     * passes, so with both greater and lesser set, a strike equal to ref_price1 is added twice.
     */
    public void callOrPutOrAll(ArrayList<Double> strikeToT7){
        int range = 0;
        int offset=0;
        Double strikeValues=null,lastPriceTrgt=null,lessTrgt7;
        if (MainActivity.reportcall || MainActivity.reportput){
            // range is one less than the number of blocks. For example, 5 strikes give 95 values
            // and range 4, and the loop runs i = 1 to 5 with offsets 0, 19, 38, 57 and 76.
            range =  (strikeToT7.size()/19) - 1;
        }else{
            range = 0;
        }

        int a=0;
        for (int i=1;i<=range+1;i++){
            //each strike occupies 19 consecutive values, starting at offset 0
            offset= a;

            if (MainActivity.reportcall || MainActivity.reportput){
                strikeValues= strikeToT7.get(offset + 0);//it has strike values
            }

            // Only the three plain parameters use these two tests. Strikes are compared with
            // ref_price1, not with the moved target levels.
            if (MainActivity.greater && (MainActivity.lastPrice || MainActivity.buyEntryStrikes || MainActivity.sellEntryStrikes)) {
                if (strikeValues >= MainActivity.ref_price1 && (MainActivity.reportcall || MainActivity.reportput)) {
                    applyCondition(offset, strikeToT7);
                }
            }
            if (MainActivity.lesser && (MainActivity.lastPrice || MainActivity.buyEntryStrikes || MainActivity.sellEntryStrikes)) {
                if (strikeValues <= MainActivity.ref_price1 && (MainActivity.reportcall || MainActivity.reportput)){
                    applyCondition(offset, strikeToT7);
                }
            }
            // reportEntry is set only by the "<->" condition, and this branch reads indexes up to
            // 15, so it needs all 16 entries in the display target lists.
            if (MainActivity.reportEntry){//applying entry condition of strikes lies between targets
                // The buy case keeps strikes between the up entry level (index 0) and up target
                // seven (index 7). With an underlying of 10000 and a range of 78.51, that is
                // 10018.53 to 10127.03, so a 10100 strike passes.
                if(MainActivity.buyEntryStrikesBetweenTargets) {
                    if (MainActivity.reportcall) {
                        lessTrgt7 = MainActivity.displayCallTargets.get(7);
                        lastPriceTrgt = MainActivity.displayCallTargets.get(0);
                        if (strikeValues >= lastPriceTrgt && strikeValues <= lessTrgt7) {
                            applyCondition(offset, strikeToT7);
                        }
                    }else{
                        lessTrgt7 = MainActivity.displayPutTargets.get(7);
                        lastPriceTrgt = MainActivity.displayPutTargets.get(0);
                        if (strikeValues >= lastPriceTrgt && strikeValues <= lessTrgt7) {
                            applyCondition(offset, strikeToT7);
                        }
                    }
                }else if (MainActivity.sellEntryStrikesBetweenTargets){
                    if (MainActivity.reportcall){
                        lessTrgt7 = MainActivity.displayCallTargets.get(15);
                        lastPriceTrgt = MainActivity.displayCallTargets.get(8);
                        if(strikeValues  >= lessTrgt7 && strikeValues <= lastPriceTrgt ){
                            applyCondition(offset, strikeToT7);
                        }
                    }else{
                        lessTrgt7 = MainActivity.displayPutTargets.get(15);
                        lastPriceTrgt = MainActivity.displayPutTargets.get(8);
                        if(strikeValues  >= lessTrgt7 && strikeValues <= lastPriceTrgt ){
                            applyCondition(offset, strikeToT7);
                        }
                    }
                }


            }
            // Moves offset to the start of the next block: after i = 1 it is 19, and after i = 2
            // it is 38.
            a=i*19;
        }

        // Redraws only the side chosen by reportcall.
        if (MainActivity.reportcall){
            displayCalculatedValues.displayCallTargets(0,1,8,9,MainActivity.callTargets,MainActivity.callDowntrendTargetTable, activities);
            displayCalculatedValues.displayCallValues(0,1,2,3,4,11,12,
                    "#3D6F1D","#151ca4",MainActivity.calltableReport, MainActivity.callDowntrendTable,"CE", activities);
        }else{
            displayCalculatedValues.displayPutTargets(0,1,8,9,MainActivity.putTargets,MainActivity.sellDowntrendTargetTable, activities);
            displayCalculatedValues.displayPutValues(0,1,2,3,4,11,12,"#3D6F1D","#151ca4",
                    MainActivity.putTableReport,MainActivity.sellDowntrendTable,"PE", activities);
        }


    }

    /**
     * Appends the 19 values from offset to offset + 18 to the MainActivity list of the side chosen
     * by reportcall. offset must be a block start with a full block after it.
     */
    public void applyCondition(int offset, ArrayList<Double> strikeToT7){
        for (int j=0;j<=18;j++){
            if (MainActivity.allbtn){
                if (MainActivity.reportcall){
                    MainActivity.strikeToT7.add(strikeToT7.get(offset + j));
                }else{
                    MainActivity.strikeToT7Put.add(strikeToT7.get(offset + j));
                }
            }else if (MainActivity.reportcall){
                MainActivity.strikeToT7.add(strikeToT7.get(offset + j));
            }else{
                MainActivity.strikeToT7Put.add(strikeToT7.get(offset + j));
            }

        }
    }





    //target price: the base value shifted up or down by the price range times the ratio
    public double buyorsell(Double ltpPrice,Double pricerange,Double ratio, int Up_Down ){

        // For example, 10000 + 78.51 × 0.382 × 1 gives 10029.99, and with Up_Down -1 the result is
        // 9970.01.
        double targetPrice = ltpPrice+((pricerange*(ratio))*Up_Down);


        return targetPrice;
    }

    /**
     * Parses with US grouping, so "10,500.5" becomes 10500.5. An empty or non-numeric cell gives 0.
     */
    public static Double stringToDouble1(String str){
        NumberFormat instance = NumberFormat.getInstance(Locale.US);
        Number amount = null;
        try {
            // parse reads from the start and stops at the first character it cannot use, so
            // "12.5abc" gives 12.5, while "abc" fails and yields 0.
            amount = instance.parse(str);
        } catch (ParseException e) {
            //do nothing
        }
        double doubleValue = amount == null ? 0.0 : amount.doubleValue();
        return doubleValue;
    }

    /**
     * Scales the underlying by volatility over the square root of 365 days and of the horizon. For
     * example, 10000 with volatility 0.15 gives about 78.51 over 1 day and about 207.7 over 7
     * days.
     */
    public double pricerange(Double impliedVolatility,Double originalValue,int time){

        Double daysInYear=365.0;
        Double priceRange;
        priceRange= (originalValue*impliedVolatility/Math.sqrt(daysInYear))*Math.sqrt(time);

        return priceRange;
    }

    /**
     * Counts calendar days to the expiry string, counting today as day one. Today is formatted and
     * reparsed with the same ddMMMyyy pattern so both dates fall at midnight, and 1 is then added.
     * An expiry seven days ahead gives 8, and an expiry of today gives 1. If either parse fails,
     * the trace is printed and 1 is returned.
     */
    public double  noOfDays(String fetchedItem){

        String inputString1 = fetchedItem;
        SimpleDateFormat parser = new SimpleDateFormat("ddMMMyyy", Locale.ENGLISH);
        Date todayDate = new Date();
        SimpleDateFormat converter = new SimpleDateFormat("ddMMMyyy", Locale.ENGLISH);
        String today = converter.format(todayDate).toUpperCase();
        double diff=0;
        try {
            Date date1 = parser.parse(today);
            Date date2 = parser.parse(inputString1);
            long difference = date2.getTime() - date1.getTime();
            diff = (double) difference/(24*60*60*1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff+1;
    }

}
