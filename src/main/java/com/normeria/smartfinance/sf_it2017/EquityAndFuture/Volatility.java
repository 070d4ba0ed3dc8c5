/*
 * Computes entry levels and four targets for three buy cycles and three sell cycles from a recent
 * price series and the day's live quote. It writes each level into MainActivity's display fields
 * and returns either twelve levels or a six-value summary. The series is the historicalSingleton's
 * last traded prices, cut to the last eleven, or MainActivity.onlyLtp when that list is null.
 * Volatility comes from the series when it has exactly eleven values and from the day's high-low
 * range otherwise, and entries are recomputed when the open or last traded price falls outside
 * them. Every step reads MainActivity.downloadedRequiredLiveData, so that quote must be loaded
 * before the call, and the period picks positional formulas (above 1) or intraday ones.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Volatility {
    /**
     * Shared by every call and overwritten by each one; the range, trigger, targets and web result
     * all read the value set earlier in the same call.
     */
    static double volatility;
    /**
     * Obtained once when the class is initialised; each call asks it for its current list of last
     * traded prices.
     */
    static historicalSingleton historicalData = historicalSingleton.getInstance();
    /**
     * target1Factor to target4Factor give T1 to T4 in intraday mode. period must parse as an
     * integer, and clientType "web" selects the six-value result. Both possible results are plain
     * lists of Double that callers read by position.
     */
    public static ArrayList volatilityCalculation(Double target1Factor, Double target2Factor, Double target3Factor, Double target4Factor, Double target5Factor, Double target6Factor, String period, String clientType)
    {
        ArrayList<Double> buySellLevels = new ArrayList<Double>();
        ArrayList<Double> webResult = new ArrayList<Double>();
        Double[] history;
        // Unadjusted price series, kept for the web result
        Double[] unadjustedHistory;

        // Stores the list back on MainActivity, so other code reading that field sees this call's
        // prices.
        MainActivity._AllLTP = historicalData.getAllLtps();
        if(MainActivity._AllLTP!=null){
            // Takes at most the last 11 prices; fewer give a shorter array and the day-range
            // fallback below.
            history = MainActivity._AllLTP.subList(Math.max(MainActivity._AllLTP.size() - 11, 0), MainActivity._AllLTP.size()).toArray(new Double[0]);
        }
        else{
            // With no stored list, the series is whatever MainActivity.onlyLtp holds, of any
            // length; unless it has exactly eleven values, the day-range volatility below is used.
            history=MainActivity.onlyLtp;
        }
        // Holds the series as it is now. The LTP adjustment below reassigns history but not
        // this, so the web result reports the unadjusted last price.
        unadjustedHistory = history;
        // Exactly eleven prices select the series formula; any other count, ten included, falls
        // back to the day's range.
        if(history.length==11)
        {
            volatility = FMathCls.get_Volatility1(history,1);
        }
        else
        {
            // Day range as a fraction of the high: HIGH 110 and LOW 99 give (110 - 99) / 110 =
            // 0.1.
            volatility = (MainActivity.downloadedRequiredLiveData.HIGH-MainActivity.downloadedRequiredLiveData.LOW)/MainActivity.downloadedRequiredLiveData.HIGH;

        }
        // A non-numeric period throws NumberFormatException here, before any display field is
        // written. Every branch below tests p > 1: 2 and up are positional, while 1, 0 and
        // negative values are intraday.
        int p=Integer.parseInt(period);
        Double buytrg, selltrg;
        if(p>1)
        {
            // Positional entries receive the period; the intraday calls below pass 0.0 in that
            // position instead.
            buytrg=FMathCls.get_buyEntryPostional(history,p,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            selltrg=FMathCls.get_sellEntryPositional(history,p,volatility,MainActivity.downloadedRequiredLiveData.LTP);
        }
        else
        {
            buytrg=FMathCls.get_buyEntry(history, 0.0,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            selltrg=FMathCls.get_sellEntry(history,0.0,volatility, MainActivity.downloadedRequiredLiveData.LTP);
        }


        // Opening price outside the entry band: recompute with it as the last value
        if (MainActivity.downloadedRequiredLiveData.OPEN > buytrg || MainActivity.downloadedRequiredLiveData.OPEN < selltrg)
        {
            // The rebuilt series is used only for the two entries. history is not replaced, so
            // range and targets still use the downloaded prices. The entries are recomputed with
            // the formulas of the period.
            List<Double> list = Arrays.asList(history);
            // Copies every price but the last, then appends OPEN in its place: eleven prices give
            // ten plus OPEN, eleven in all, and an empty series yields just [OPEN].
            ArrayList<Double> list1=new ArrayList<Double>();
            for (int n=0;n<=list.size()-2;n++)
            {
                list1.add(list.get(n));
            }
            list1.add(MainActivity.downloadedRequiredLiveData.OPEN);
            // Moves the values into a Double array because the entry methods take the series as
            // Double[].
            Double[] adjustedHistory = new Double[list1.size()];
            for (int m=0; m < adjustedHistory.length; ++m)
            {
                adjustedHistory[m] = list1.get(m).doubleValue();
            }
            buytrg = p>1 ? FMathCls.get_buyEntryPostional(adjustedHistory,p,volatility,MainActivity.downloadedRequiredLiveData.LTP) : FMathCls.get_buyEntry(adjustedHistory,0.0, volatility,  MainActivity.downloadedRequiredLiveData.LTP);
            selltrg = p>1 ? FMathCls.get_sellEntryPositional(adjustedHistory,p,volatility,MainActivity.downloadedRequiredLiveData.LTP) : FMathCls.get_sellEntry(adjustedHistory, 0.0,volatility, MainActivity.downloadedRequiredLiveData.LTP);
        }


        // Last traded price outside the entry band: recompute with it as the last value
        if (MainActivity.downloadedRequiredLiveData.LTP > buytrg || MainActivity.downloadedRequiredLiveData.LTP < selltrg)
        {

            // Rebuilds from history, not from the OPEN-adjusted copy. It tests against the band
            // the OPEN check may already have changed, so when both checks fire only the LTP
            // version survives.
            List<Double> list = Arrays.asList(history);
            // Same copy as the OPEN case, with LTP taking the place of the last price.
            ArrayList<Double> list1=new ArrayList<Double>();
            for (int n=0;n<=list.size()-2;n++)
            {
                list1.add(list.get(n));
            }
            list1.add(MainActivity.downloadedRequiredLiveData.LTP);
            Double[] adjustedHistory = new Double[list1.size()];
            for (int m=0; m < adjustedHistory.length; ++m)
            {
                adjustedHistory[m] = list1.get(m).doubleValue();
            }

            buytrg = p>1 ? FMathCls.get_buyEntryPostional(adjustedHistory,p,volatility,MainActivity.downloadedRequiredLiveData.LTP) : FMathCls.get_buyEntry(adjustedHistory, 0.0,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            selltrg = p>1 ? FMathCls.get_sellEntryPositional(adjustedHistory,p,volatility,MainActivity.downloadedRequiredLiveData.LTP) : FMathCls.get_sellEntry(adjustedHistory, 0.0,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            // From here on, range, trigger and every target use the LTP-adjusted series; only the
            // web result's last price still comes from unadjustedHistory.
            history = adjustedHistory;

        }

        // Positional range also depends on the period; intraday range uses only the series,
        // volatility and LTP.
        Double range=0.0;
        if(p>1)
        {
            range = FMathCls.get_PositionalPriceRange(history, p, volatility,MainActivity.downloadedRequiredLiveData.LTP);
        }
        else
        {
            range = FMathCls.get_IntradayPriceRange(history,volatility, MainActivity.downloadedRequiredLiveData.LTP);
        }

        Double trigger=0.0;
        // Computed in both modes, but only the intraday targets and the web result use it;
        // positional targets are built from the entries and the positional formulas instead.
        trigger = FMathCls.calculate_trigger(history,0.08333,volatility,MainActivity.downloadedRequiredLiveData.LTP);


        Double bt1=0.0,bt2=0.0,bt3=0.0,bt4=0.0;
        Double cyc2bt1=0.0,cyc2bt2=0.0,cyc2bt3=0.0,cyc2bt4=0.0;
        Double cyc3bt1=0.0,cyc3bt2=0.0,cyc3bt3=0.0,cyc3bt4=0.0;
        Double cyc2Buytrigger=0.0,cyc3Buytrigger=0.0;

        // Positional buy cycle 1 takes its targets from get_BuyPositionaltarget with 40, 49 and 69
        // as the third argument. T4 extends the entry by 1.272 ranges: entry 100 and range 10 give
        // 112.72.
        if(p>1)
        {
            MainActivity.uc1BuyEntry.setText((String.format("%.4f",buytrg)));
            MainActivity.cyc1buyratio.setText("Buy Entry");
            bt1 = FMathCls.get_BuyPositionaltarget(history, p,40,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc1Target1.setText(String.format("%.4f",bt1));

            MainActivity.cyc1buyT1ratio.setText("T1");
            bt2 = FMathCls.get_BuyPositionaltarget(history, p,49,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc1Target2.setText(String.format("%.4f",bt2));

            MainActivity.cyc1buyT2ratio.setText("T2");
            bt3 = FMathCls.get_BuyPositionaltarget(history, p,69,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc1Target3.setText(String.format("%.4f",bt3));
            MainActivity.cyc1buyT3ratio.setText("T3");
            bt4 = buytrg + range * 1.272;
            MainActivity.uc1Target4.setText(String.format("%.4f",bt4));

            MainActivity.cyc1buyT4ratio.setText("T4");
        }
        else
        {
            // Intraday buy cycle 1 shows buytrg as its entry but measures every target from
            // trigger, as get_buyTarget(trigger, range, factor) with factors 1 to 4.
            MainActivity.uc1BuyEntry.setText((String.format("%.4f",buytrg)));
            MainActivity.cyc1buyratio.setText("Buy Entry");
            bt1 = FMathCls.get_buyTarget(trigger,range,target1Factor);
            MainActivity.uc1Target1.setText(String.format("%.4f",bt1));

            MainActivity.cyc1buyT1ratio.setText("T1");
            bt2 = FMathCls.get_buyTarget(trigger,range,target2Factor);
            MainActivity.uc1Target2.setText(String.format("%.4f",bt2));

            MainActivity.cyc1buyT2ratio.setText("T2");
            bt3 = FMathCls.get_buyTarget(trigger,range,target3Factor);
            MainActivity.uc1Target3.setText(String.format("%.4f",bt3));

            MainActivity.cyc1buyT3ratio.setText("T3");
            bt4 = FMathCls.get_buyTarget(trigger,range,target4Factor);
            MainActivity.uc1Target4.setText(String.format("%.4f",bt4));

            MainActivity.cyc1buyT4ratio.setText("T4");
        }
        // Positional buy cycle 2 uses the same call as cycle 1's T1 (40) for its entry, steps its
        // targets through 49, 69 and 81, and sets T4 to cycle 1's T3 plus 1.272 ranges.
        if(p>1)
        {
            cyc2Buytrigger = FMathCls.get_BuyPositionaltarget(history, p,40,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc2BuyEntry.setText(String.format("%.4f",cyc2Buytrigger));

            MainActivity.cyc2buyratio.setText("Buy Entry");
            cyc2bt1 = FMathCls.get_BuyPositionaltarget(history, p,49,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc2Target1.setText(String.format("%.4f",cyc2bt1));

            MainActivity.cyc2buyT1ratio.setText("T1");
            cyc2bt2 = FMathCls.get_BuyPositionaltarget(history, p,69,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc2Target2.setText(String.format("%.4f",cyc2bt2));

            MainActivity.cyc2buyT2ratio.setText("T2");
            cyc2bt3 = FMathCls.get_BuyPositionaltarget(history, p,81,volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc2Target3.setText(String.format("%.4f",cyc2bt3));

            MainActivity.cyc2buyT3ratio.setText("T3");
            cyc2bt4 = bt3 + range * 1.272;
            MainActivity.uc2Target4.setText(String.format("%.4f",cyc2bt4));

            MainActivity.cyc2buyT4ratio.setText("T4");
        }
        else
        {
            // Intraday buy cycle 2 starts at cycle 1's T3 and reuses the same range and factors,
            // so each cycle is chained onto the previous one.
            cyc2Buytrigger = bt3;
            MainActivity.uc2BuyEntry.setText((String.format("%.4f",bt3)));

            MainActivity.cyc2buyratio.setText("Buy Entry");
            cyc2bt1 = FMathCls.get_buyTarget(cyc2Buytrigger,range,target1Factor);
            MainActivity.uc2Target1.setText(String.format("%.4f",cyc2bt1));

            MainActivity.cyc2buyT1ratio.setText("T1");
            cyc2bt2 = FMathCls.get_buyTarget(cyc2Buytrigger,range,target2Factor);
            MainActivity.uc2Target2.setText(String.format("%.4f",cyc2bt2));

            MainActivity.cyc2buyT2ratio.setText("T2");
            cyc2bt3 = FMathCls.get_buyTarget(cyc2Buytrigger,range,target3Factor);
            MainActivity.uc2Target3.setText(String.format("%.4f",cyc2bt3));

            MainActivity.cyc2buyT3ratio.setText("T3");
            cyc2bt4 = FMathCls.get_buyTarget(cyc2Buytrigger,range,target4Factor);
            MainActivity.uc2Target4.setText(String.format("%.4f",cyc2bt4));

            MainActivity.cyc2buyT4ratio.setText("T4");
        }
        // Positional buy cycle 3 makes the same calls with the same arguments as cycle 2 for its
        // entry and T1 to T3. Only its T4 differs, because it starts from cycle 2's T3.
        if(p>1)
        {
            cyc3Buytrigger = FMathCls.get_BuyPositionaltarget(history, p, 40,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc3BuyEntry.setText(String.format("%.4f",cyc3Buytrigger));

            MainActivity.cyc3buyratio.setText("Buy Entry");
            cyc3bt1 = FMathCls.get_BuyPositionaltarget(history, p, 49,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc3Target1.setText(String.format("%.4f",cyc3bt1));

            MainActivity.cyc3buyT1ratio.setText("T1");
            cyc3bt2 = FMathCls.get_BuyPositionaltarget(history, p, 69,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc3Target2.setText(String.format("%.4f",cyc3bt2));

            MainActivity.cyc3buyT2ratio.setText("T2");
            cyc3bt3 = FMathCls.get_BuyPositionaltarget(history, p, 81,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.uc3Target3.setText(String.format("%.4f",cyc3bt3));

            MainActivity.cyc3buyT3ratio.setText("T3");
            cyc3bt4 = cyc2bt3 + range * 1.272;
            MainActivity.uc3Target4.setText(String.format("%.4f",cyc3bt4));

            MainActivity.cyc3buyT4ratio.setText("T4");

        }
        else
        {
            // Intraday buy cycle 3 chains on again, starting from cycle 2's T3.
            cyc3Buytrigger = cyc2bt3;
            MainActivity.uc3BuyEntry.setText(String.format("%.4f",cyc3Buytrigger));

            MainActivity.cyc3buyratio.setText("Buy Entry");
            cyc3bt1 = FMathCls.get_buyTarget(cyc3Buytrigger,range,target1Factor);
            MainActivity.uc3Target1.setText(String.format("%.4f",cyc3bt1));

            MainActivity.cyc3buyT1ratio.setText("T1");
            cyc3bt2 = FMathCls.get_buyTarget(cyc3Buytrigger,range,target2Factor);
            MainActivity.uc3Target2.setText(String.format("%.4f",cyc3bt2));

            MainActivity.cyc3buyT2ratio.setText("T2");
            cyc3bt3 = FMathCls.get_buyTarget(cyc3Buytrigger,range,target3Factor);
            MainActivity.uc3Target3.setText(String.format("%.4f",cyc3bt3));

            MainActivity.cyc3buyT3ratio.setText("T3");
            cyc3bt4 = FMathCls.get_buyTarget(cyc3Buytrigger,range,target4Factor);
            MainActivity.uc3Target4.setText(String.format("%.4f",cyc3bt4));

            MainActivity.cyc3buyT4ratio.setText("T4");
        }
        Double selt1=0.0,selt2=0.0,selt3=0.0,selt4=0.0;
        Double cyc2selt1=0.0,cyc2selt2=0.0,cyc2selt3=0.0,cyc2selt4=0.0;
        Double cyc3selt1=0.0,cyc3selt2=0.0,cyc3selt3=0.0,cyc3selt4=0.0;
        Double cyc2Selltrigger=0.0,cyc3Selltrigger=0.0;
        // The sell side mirrors the buy side with the Sell formulas, and positional T4 subtracts
        // 1.272 ranges: entry 90 and range 10 give 77.28.
        if(p>1)
        {
            MainActivity.dc1SellEntry.setText(String.format("%.4f",selltrg));

            MainActivity.cyc1sellratio.setText("Sell Entry");
            selt1 = FMathCls.get_SellPositionaltarget(history, p, 40,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc1Target1.setText(String.format("%.4f",selt1));

            MainActivity.cyc1sellT1ratio.setText("T1");
            selt2 = FMathCls.get_SellPositionaltarget(history, p, 49,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc1Target2.setText(String.format("%.4f",selt2));

            MainActivity.cyc1sellT2ratio.setText("T2");
            selt3 = FMathCls.get_SellPositionaltarget(history, p, 69, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc1Target3.setText(String.format("%.4f",selt3));

            MainActivity.cyc1sellT3ratio.setText("T3");
            selt4 = selltrg - range * 1.272;
            MainActivity.dc1Target4.setText(String.format("%.4f",selt4));

            MainActivity.cyc1sellT4ratio.setText("T4");
        }
        else
        {
            MainActivity.dc1SellEntry.setText(String.format("%.4f",selltrg));

            MainActivity.cyc1sellratio.setText("Sell Entry");
            // Intraday sell targets are measured from trigger as well, not from selltrg.
            selt1 = FMathCls.get_sellTarget(trigger,range,target1Factor);
            MainActivity.dc1Target1.setText(String.format("%.4f",selt1));

            MainActivity.cyc1sellT1ratio.setText("T1");
            selt2 = FMathCls.get_sellTarget(trigger,range,target2Factor);
            MainActivity.dc1Target2.setText(String.format("%.4f",selt2));

            MainActivity.cyc1sellT2ratio.setText("T2");
            selt3 = FMathCls.get_sellTarget(trigger,range,target3Factor);
            MainActivity.dc1Target3.setText(String.format("%.4f",selt3));

            MainActivity.cyc1sellT3ratio.setText("T3");
            selt4 = FMathCls.get_sellTarget(trigger,range,target4Factor);
            MainActivity.dc1Target4.setText(String.format("%.4f",selt4));

            MainActivity.cyc1sellT4ratio.setText("T4");
        }
        if(p>1)
        {
            cyc2Selltrigger = FMathCls.get_SellPositionaltarget(history, p, 40,volatility, MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc2SellEntry.setText(String.format("%.4f",cyc2Selltrigger));

            MainActivity.cyc2sellratio.setText("Sell Entry");
            cyc2selt1 = FMathCls.get_SellPositionaltarget(history, p, 49, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc2Target1.setText(String.format("%.4f",cyc2selt1));

            MainActivity.cyc2sellT1ratio.setText("T1");
            cyc2selt2 = FMathCls.get_SellPositionaltarget(history, p, 69, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc2Target2.setText(String.format("%.4f",cyc2selt2));

            MainActivity.cyc2sellT2ratio.setText("T2");
            cyc2selt3 = FMathCls.get_SellPositionaltarget(history, p, 81, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc2Target3.setText(String.format("%.4f",cyc2selt3));

            MainActivity.cyc2sellT3ratio.setText("T3");
            cyc2selt4 = selt3 - range * 1.272;
            MainActivity.dc2Target4.setText(String.format("%.4f",cyc2selt4));

            MainActivity.cyc2sellT4ratio.setText("T4");
        }
        else
        {
            // Intraday sell cycle 2 starts at sell cycle 1's T3, the same chaining as on the buy
            // side.
            cyc2Selltrigger = selt3;
            MainActivity.dc2SellEntry.setText(String.format("%.4f",selt3));

            MainActivity.cyc2sellratio.setText("Sell Entry");
            cyc2selt1 = FMathCls.get_sellTarget(cyc2Selltrigger,range,target1Factor);
            MainActivity.dc2Target1.setText(String.format("%.4f",cyc2selt1));

            MainActivity.cyc2sellT1ratio.setText("T1");
            cyc2selt2 = FMathCls.get_sellTarget(cyc2Selltrigger,range,target2Factor);
            MainActivity.dc2Target2.setText(String.format("%.4f",cyc2selt2));

            MainActivity.cyc2sellT2ratio.setText("T2");
            cyc2selt3 = FMathCls.get_sellTarget(cyc2Selltrigger,range,target3Factor);
            MainActivity.dc2Target3.setText(String.format("%.4f",cyc2selt3));

            MainActivity.cyc2sellT3ratio.setText("T3");
            cyc2selt4 = FMathCls.get_sellTarget(cyc2Selltrigger,range,target4Factor);
            MainActivity.dc2Target4.setText(String.format("%.4f",cyc2selt4));

            MainActivity.cyc2sellT4ratio.setText("T4");
        }
        if(p>1)
        {
            // Positional sell cycle 3 uses the same arguments as sell cycle 2 for its entry and T1
            // to T3; its T4 starts from sell cycle 2's T3.
            cyc3Selltrigger = FMathCls.get_SellPositionaltarget(history, p, 40, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc3SellEntry.setText(String.format("%.4f",cyc3Selltrigger));

            MainActivity.cyc3sellratio.setText("Sell Entry");
            cyc3selt1 = FMathCls.get_SellPositionaltarget(history, p, 49, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc3Target1.setText(String.format("%.4f",cyc3selt1));

            MainActivity.cyc3sellT1ratio.setText("T1");
            cyc3selt2 = FMathCls.get_SellPositionaltarget(history, p, 69, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc3Target2.setText(String.format("%.4f",cyc3selt2));

            MainActivity.cyc3sellT2ratio.setText("T2");
            cyc3selt3 = FMathCls.get_SellPositionaltarget(history, p, 81, volatility,MainActivity.downloadedRequiredLiveData.LTP);
            MainActivity.dc3Target3.setText(String.format("%.4f",cyc3selt3));

            MainActivity.cyc3sellT3ratio.setText("T3");
            cyc3selt4 = cyc2selt3 - range * 1.272;
            MainActivity.dc3Target4.setText(String.format("%.4f",cyc3selt4));

            MainActivity.cyc3sellT4ratio.setText("T4");
        }
        else
        {
            // Intraday sell cycle 3 starts at sell cycle 2's T3.
            cyc3Selltrigger = cyc2selt3;
            MainActivity.dc3SellEntry.setText(String.format("%.4f",cyc2selt3));

            MainActivity.cyc3sellratio.setText("Sell Entry");
            cyc3selt1 = FMathCls.get_sellTarget(cyc3Selltrigger,range,target1Factor);
            MainActivity.dc3Target1.setText(String.format("%.4f",cyc3selt1));

            MainActivity.cyc3sellT1ratio.setText("T1");
            cyc3selt2 = FMathCls.get_sellTarget(cyc3Selltrigger,range,target2Factor);
            MainActivity.dc3Target2.setText(String.format("%.4f",cyc3selt2));

            MainActivity.cyc3sellT2ratio.setText("T2");
            cyc3selt3 = FMathCls.get_sellTarget(cyc3Selltrigger,range,target3Factor);
            MainActivity.dc3Target3.setText(String.format("%.4f",cyc3selt3));

            MainActivity.cyc3sellT3ratio.setText("T3");

            cyc3selt4 = FMathCls.get_sellTarget(cyc3Selltrigger,range,target4Factor);
            MainActivity.dc3Target4.setText(String.format("%.4f",cyc3selt4));

            MainActivity.cyc3sellT4ratio.setText("T4");

        }

        // Twelve values in fixed order: the entry and then T2 for buy cycles 1 to 3, followed by
        // the same six for sell. Callers index this list by position.
        buySellLevels.add(buytrg);
        buySellLevels.add(bt2);
        buySellLevels.add(cyc2Buytrigger);
        buySellLevels.add(cyc2bt2);
        buySellLevels.add(cyc3Buytrigger);
        buySellLevels.add(cyc3bt2);

        buySellLevels.add(selltrg);
        buySellLevels.add(selt2);
        buySellLevels.add(cyc2Selltrigger);
        buySellLevels.add(cyc2selt2);
        buySellLevels.add(cyc3Selltrigger);
        buySellLevels.add(cyc3selt2);
        // Every display field has already been written by this point, whichever list is returned.
        // clientType must not be null, because equals is called on it.
        if(clientType.equals("web"))
        {
            // Web order: trigger, volatility, range, unadjusted last price, buy entry, sell entry.
            webResult.add(trigger);
            webResult.add(volatility);
            webResult.add(range);
            webResult.add(unadjustedHistory[unadjustedHistory.length - 1]);
            webResult.add(buytrg);
            webResult.add(selltrg);
            return webResult;
        }
        // Any clientType other than "web" gets the twelve levels.
        return buySellLevels;
    }

}
