/*
 * Computes buy and sell price ladders from recent prices, writes them into MainActivity's static
 * views and returns some of the prices as a list. calculateOneSdTrendUsingFormulae first sets the
 * holding period. It then picks a price window: up to the last 11 historical prices for FUTCUR,
 * otherwise MainActivity.onlyLtp. From that window it derives a scaled volatility and a mid value;
 * for a single-day holding, an open or last price that falls outside a band around the mid value
 * can reset it. It then picks a reference price and calls FMathCls.CalcTargets with each ratio to
 * build three chained buy cycles and three chained sell cycles, each cycle starting from the
 * previous cycle's T4 target. All state is shared through MainActivity statics, which must be
 * filled in before the call, and totalHoldingDays, vola and _midValue are overwritten by it, as is
 * _AllLTP on the FUTCUR path.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds only static members, so callers use the class directly without creating an instance.
 */
public class OneSDTrend {

    /**
     * Fetched once when the class is initialized and read only on the FUTCUR path, where
     * getAllLtps supplies the price history.
     */
    static historicalSingleton historicalData = historicalSingleton.getInstance();
    static boolean validateHistoricalData()
    {
        boolean ret=true;

        return ret;
    }

    static boolean validateLiveData()
    {
        boolean ret=true;

        return ret;
    }    

    /**
     * Takes an entry ratio and seven target ratios, each passed unchanged to FMathCls.CalcTargets
     * together with the reference price, the scaled volatility and the holding days, and returns
     * twelve of the resulting prices.
     */
    public static ArrayList calculateOneSdTrendUsingFormulae(Double buyEntryRatio,Double t1Ratio,Double t2Ratio,Double t3Ratio,Double t4Ratio,Double t5Ratio,Double t6Ratio,Double t7Ratio, String Label )
    {
        // The buy1_ copies and the ratioT copies further down hold the same values as the
        // parameters. Targets are priced with the ratioT copies, while the clusters and every
        // label use the buy1_ copies, so changing only one set would make the displayed labels and
        // prices disagree.
        Double buy1_T1_Ratio = t1Ratio;
        Double buy1_T2_Ratio = t2Ratio;
        Double buy1_T3_Ratio = t3Ratio;
        Double buy1_T4_Ratio = t4Ratio;
        Double buy1_T5_Ratio = t5Ratio;
        Double buy1_T6_Ratio = t6Ratio;
        Double buy1_T7_Ratio = t7Ratio;

        ArrayList retVal = new ArrayList<>();

        // A visible holding-days field is parsed and then truncated by intValue, so "3.7" becomes
        // 3. When the field is hidden, the period is fixed at 1 day, which selects the single-day
        // path below.
        if (MainActivity.holdingDaysText.isShown()) {
            MainActivity.totalHoldingDays = helperCls.stringToDouble(MainActivity.holdingDaysText.getText().toString()).intValue();
        } else {
            MainActivity.totalHoldingDays = 1;
        }

        Double[] ltpList = null;

        // When the comparison against "FUTCUR" holds, prices come from the historical singleton
        // and the full history is also cached in MainActivity._AllLTP; otherwise
        // MainActivity.onlyLtp is used as it is.
        if( MainActivity.selectedInstrument == "FUTCUR") {
            // With a history of 30 prices, the subList below takes indices 19 to 29, which is
            // eleven prices. With 5 prices, Math.max clamps the start to 0 and all 5 are kept in
            // their original order.
            MainActivity._AllLTP = historicalData.getAllLtps();
            // If the history is null, ltpList stays null. It holds at most the last 11 prices.
            if( MainActivity._AllLTP != null )
                ltpList = MainActivity._AllLTP.subList(Math.max(MainActivity._AllLTP.size()-11, 0), MainActivity._AllLTP.size()).toArray(new Double[0]);
        }
        else {
            // onlyLtp is used directly, and the ArrayUtils remove and add steps below return new
            // arrays, so the window shifts never change the array held in MainActivity.
            ltpList = MainActivity.onlyLtp;
        }

        // Multi-day holdings keep the live LTP as the mid value and skip both band checks. NIFTY
        // and BANKNIFTY also skip the volatility calculation here, because their volatility is
        // replaced by _databaseVolatility further down.
        if( MainActivity.totalHoldingDays > 1 )
        {
            // On this path intraday mode also starts the ladders from the live LTP, since the mid
            // value and LTP are the same here.
            MainActivity._midValue = MainActivity.downloadedRequiredLiveData.LTP;

            if( ! ( ( MainActivity.selectedSymbol.equals("NIFTY") ) || ( MainActivity.selectedSymbol.equals("BANKNIFTY") ) ) ) {
                MainActivity.vola = FMathCls.get_Volatility(ltpList);
                // Volatility is compressed by range: below 25 it is kept, from 25 up to 75 it is
                // halved, from 75 up to 100 it is divided by 3, and from 100 upward it is divided
                // by 5. For example, 40 becomes 20, 90 becomes 30 and 150 becomes 30. At the edge,
                // 24.9 stays 24.9 while 25 drops to 12.5.
                if (MainActivity.vola >= 25.0 && MainActivity.vola < 75.0) {
                    MainActivity.vola = MainActivity.vola / 2.0;
                } else if (MainActivity.vola >= 75.0 && MainActivity.vola < 100.0) {
                    MainActivity.vola = MainActivity.vola / 3.0;
                } else if (MainActivity.vola >= 100.0) {
                    MainActivity.vola = MainActivity.vola / 5.0;
                }
            }
        }
        else {
            // The same compression is applied to every symbol here, including NIFTY and BANKNIFTY,
            // because the _databaseVolatility override further down only applies when more than
            // one day is held.
            MainActivity.vola = FMathCls.get_Volatility( ltpList );
            if( MainActivity.vola >= 25.0 && MainActivity.vola < 75.0 ) {
                MainActivity.vola = MainActivity.vola/2.0;
            }else if( MainActivity.vola >= 75.0  && MainActivity.vola < 100.0 ){
                MainActivity.vola = MainActivity.vola/3.0;
            }else if( MainActivity.vola >= 100.0 ){
                MainActivity.vola = MainActivity.vola/5.0;
            }

            // The last slot is the newest price of the window. It needs a non-null ltpList.
            MainActivity._midValue = ltpList[ltpList.length - 1];

            // The range comes from FMathCls.get_1SDPriceRange using the holding days, the scaled
            // volatility and the mid value; both band checks below scale it by a GlobalConstant
            // ratio.
            double twoSDPriceRange = FMathCls.get_1SDPriceRange(MainActivity.totalHoldingDays, MainActivity.vola, MainActivity._midValue);

            // The first band is the mid value plus or minus baseRatioBEorSL times the range. For
            // example, a mid value of 100 with a ratio-times-range product of 2 gives a band from
            // 98 to 102, and an open of 103 falls outside it.
            double upperRange_1T_Ratio = MainActivity._midValue + (GlobalConstant.baseRatioBEorSL) * (twoSDPriceRange);
            double lowerRange_1T_Ratio = MainActivity._midValue - (GlobalConstant.baseRatioBEorSL) * (twoSDPriceRange);
            // An open outside the band replaces the oldest price and becomes the new mid value
            if (((MainActivity.downloadedRequiredLiveData.OPEN) > upperRange_1T_Ratio) || ((MainActivity.downloadedRequiredLiveData.OPEN) < lowerRange_1T_Ratio)) {
                MainActivity._midValue = MainActivity.downloadedRequiredLiveData.OPEN;
                // Dropping the first element and appending keeps the window's length, with the newest
                // price last. Volatility and the range are then recomputed on the shifted
                // window.
                ltpList = (Double[]) ArrayUtils.remove(ltpList, 0);
                ltpList = (Double[]) ArrayUtils.add(ltpList, MainActivity._midValue);

                // The recomputed volatility goes through the same compression, so later steps see
                // a value on the same scale as before the shift.
                MainActivity.vola = FMathCls.get_Volatility( ltpList);
                if( MainActivity.vola >= 25.0 && MainActivity.vola < 75.0 ) {
                    MainActivity.vola = MainActivity.vola/2.0;
                }else if( MainActivity.vola >= 75.0  && MainActivity.vola < 100.0 ){
                    MainActivity.vola = MainActivity.vola/3.0;
                }else if( MainActivity.vola >= 100.0 ){
                    MainActivity.vola = MainActivity.vola/5.0;
                }

                // The updated range feeds the T3 band below, so that band is centred on the open
                // rather than on the last historical price.
                twoSDPriceRange = FMathCls.get_1SDPriceRange(MainActivity.totalHoldingDays, MainActivity.vola, MainActivity._midValue);
            }

            // The second band uses intraT3ratio around the current mid value, which is the open if
            // the first check moved it.
            double upperRange_T3_Ratio = MainActivity._midValue + (GlobalConstant.intraT3ratio) * (twoSDPriceRange);
            double lowerRange_T3_Ratio = MainActivity._midValue - (GlobalConstant.intraT3ratio) * (twoSDPriceRange);

            // A live LTP outside this band shifts the window once more and makes LTP the mid
            // value, so after both checks the window may have lost its two oldest prices. The
            // volatility recomputed here is the one CalcTargets receives.
            if (((MainActivity.downloadedRequiredLiveData.LTP) > upperRange_T3_Ratio) || ((MainActivity.downloadedRequiredLiveData.LTP) < lowerRange_T3_Ratio)) {
                MainActivity._midValue = MainActivity.downloadedRequiredLiveData.LTP;
                ltpList = (Double[]) ArrayUtils.remove(ltpList, 0);
                ltpList = (Double[]) ArrayUtils.add(ltpList, MainActivity._midValue);

                MainActivity.vola = FMathCls.get_Volatility( ltpList);
                if( MainActivity.vola >= 25.0 && MainActivity.vola < 75.0 ) {
                    MainActivity.vola = MainActivity.vola/2.0;
                }else if( MainActivity.vola >= 75.0  && MainActivity.vola < 100.0 ){
                    MainActivity.vola = MainActivity.vola/3.0;
                }else if( MainActivity.vola >= 100.0 ){
                    MainActivity.vola = MainActivity.vola/5.0;
                }

                twoSDPriceRange = FMathCls.get_1SDPriceRange(MainActivity.totalHoldingDays, MainActivity.vola, MainActivity._midValue);
            }
        }

        // For NIFTY and BANKNIFTY held for more than one day, the volatility is taken unscaled
        // from MainActivity._databaseVolatility, overriding whatever vola held; all other cases
        // keep the value computed above.
        if( ( ( MainActivity.selectedSymbol.equals("NIFTY") ) || ( MainActivity.selectedSymbol.equals("BANKNIFTY") ) ) && MainActivity.totalHoldingDays > 1 ) {
            MainActivity.vola = MainActivity._databaseVolatility;
        }

        Double priceToCalculateFrom = null;
        // Intraday mode starts the ladders from _midValue. On the single-day path this is the last
        // window price, the open or the live LTP, depending on the band checks. Otherwise the live
        // LTP is used.
        if( MainActivity.intradayBoolean ) {
            priceToCalculateFrom = MainActivity._midValue;
        }
        else
        {
            priceToCalculateFrom = MainActivity.downloadedRequiredLiveData.LTP;
        }
                          
        // Every CalcTargets call below takes this copy, so all six cycles use the same holding
        // period.
        int localTotalHoldingDays = MainActivity.totalHoldingDays;

        Double ratioT1 = buy1_T1_Ratio;
        Double ratioT2 = buy1_T2_Ratio;
        Double ratioT3 = buy1_T3_Ratio;
        Double ratioT4 = buy1_T4_Ratio;
        Double ratioT5 = buy1_T5_Ratio;
        Double ratioT6 = buy1_T6_Ratio;
        Double ratioT7 = buy1_T7_Ratio;

        // Buy cycle 1, from the reference price
        Double bsPrice1 = FMathCls.CalcTargets( priceToCalculateFrom, buyEntryRatio, MainActivity.vola ,
                localTotalHoldingDays,1);
        // Prices are shown with four decimals using the default locale's separator, so 101.23456
        // is displayed as 101.2346; the value kept in bsPrice1 and returned in the list is not
        // rounded.
        MainActivity.uc1BuyEntry.setText( String.format("%.4f", bsPrice1) );
        // Labels embed the ratio through Double's string form, so a ratio of 1.5 shows as "Buy
        // Entry(1.5)".
        MainActivity.cyc1buyratio.setText("Buy Entry(" + buyEntryRatio + ")" );

        // Each target repeats the same pattern with the same reference price, volatility and
        // holding days, differing only in the ratio; every buy-cycle call passes 1 as the last
        // argument.
        Double T1Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays, 1 );
        MainActivity.uc1Target1.setText( String.format("%.4f", T1Price1) );
        MainActivity.cyc1buyT1ratio.setText("T1(" + buy1_T1_Ratio + ")" );

        Double T2Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target2.setText( String.format("%.4f", T2Price1) );
        MainActivity.cyc1buyT2ratio.setText("T2(" + buy1_T2_Ratio + ")" );

        Double T3Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT3 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target3.setText(String.format("%.4f", T3Price1));
        MainActivity.cyc1buyT3ratio.setText("T3(" + buy1_T3_Ratio + ")" );

        Double T4Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT4 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target4.setText(String.format("%.4f", T4Price1));
        MainActivity.cyc1buyT4ratio.setText("T4(" + buy1_T4_Ratio + ")" );

        Double T5Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT5 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target5.setText(String.format("%.4f", T5Price1));
        MainActivity.cyc1buyT5ratio.setText("T5(" + buy1_T5_Ratio + ")" );

        Double T6Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT6 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target6.setText(String.format("%.4f", T6Price1));
        MainActivity.cyc1buyT6ratio.setText("T6(" + buy1_T6_Ratio + ")" );

        Double T7Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT7 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc1Target7.setText(String.format("%.4f", T7Price1));
        MainActivity.cyc1buyT7ratio.setText("T7(" + buy1_T7_Ratio + ")");

        // Cluster price: midpoint of the T3 and T4 targets
        double Target3Price1 = FMathCls.CalcTargets( priceToCalculateFrom, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        double Target4Price1 = FMathCls.CalcTargets( priceToCalculateFrom, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        // Midpoint example: a T3 of 105 and a T4 of 110 give a cluster price of 107.5.
        // Target3Price1, Target4Price1 and scPrice are reused as scratch variables for the cluster
        // of every later cycle.
        Double scPrice = (Target3Price1 + Target4Price1)/2.0;
        MainActivity.uc1GrowthC.setText(String.format("%.4f", scPrice));
        MainActivity.cyc1buyGrowth.setText( "Growth Cluster");

        // Buy cycle 2, from the cycle 1 T4 target
        Double bsPrice2 = FMathCls.CalcTargets( T4Price1, buyEntryRatio , MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2BuyEntry.setText( String.format("%.4f", bsPrice2) );
        MainActivity.cyc2buyratio.setText("Buy Entry(" + buyEntryRatio + ")");

        // Because cycle 2 is anchored on T4Price1, its prices depend on the T4 ratio as well as
        // their own; changing ratioT4 moves every price in cycles 2 and 3.
        Double T1Price2 = FMathCls.CalcTargets( T4Price1, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays, 1 );
        MainActivity.uc2Target1.setText(String.format("%.4f", T1Price2));
        // Cycle 2 and cycle 3 labels show the same ratio values as cycle 1, because the ratios
        // stay the same across cycles and only the anchor price changes.
        MainActivity.cyc2buyT1ratio.setText("T1(" + buy1_T1_Ratio + ")");

        Double T2Price2 = FMathCls.CalcTargets( T4Price1, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target2.setText(String.format("%.4f", T2Price2));
        MainActivity.cyc2buyT2ratio.setText("T2(" + buy1_T2_Ratio + ")");

        Double T3Price2 = FMathCls.CalcTargets( T4Price1, ratioT3 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target3.setText(String.format("%.4f", T3Price2));
        MainActivity.cyc2buyT3ratio.setText("T3(" + buy1_T3_Ratio + ")");

        // T4Price2 computed here becomes the anchor of buy cycle 3.
        Double T4Price2 = FMathCls.CalcTargets( T4Price1, ratioT4 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target4.setText(String.format("%.4f", T4Price2));
        MainActivity.cyc2buyT4ratio.setText("T4(" + buy1_T4_Ratio + ")");

        Double T5Price2 = FMathCls.CalcTargets( T4Price1, ratioT5 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target5.setText(String.format("%.4f", T5Price2));
        MainActivity.cyc2buyT5ratio.setText("T5(" + buy1_T5_Ratio + ")");

        Double T6Price2 = FMathCls.CalcTargets( T4Price1, ratioT6 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target6.setText(String.format("%.4f", T6Price2));
        MainActivity.cyc2buyT6ratio.setText("T6(" + buy1_T6_Ratio + ")");

        Double T7Price2 = FMathCls.CalcTargets( T4Price1, ratioT7 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc2Target7.setText(String.format("%.4f", T7Price2));
        MainActivity.cyc2buyT7ratio.setText("T7(" + buy1_T7_Ratio + ")" );

        // The cycle 2 cluster is computed from T4Price1 as well, midway between this cycle's T3
        // and T4 prices.
        Target3Price1 = FMathCls.CalcTargets( T4Price1, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        Target4Price1 = FMathCls.CalcTargets( T4Price1, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        scPrice = (Target3Price1 + Target4Price1)/2.0;
        MainActivity.uc2GrowthC.setText(String.format("%.4f", scPrice));
        MainActivity.cyc2buyGrowth.setText("Growth Cluster");

        // Buy cycle 3, from the cycle 2 T4 target
        Double bsPrice3 = FMathCls.CalcTargets( T4Price2, buyEntryRatio , MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3BuyEntry.setText( String.format("%.4f", bsPrice3) );
        MainActivity.cyc3buyratio.setText("Buy Entry(" + buyEntryRatio + ")");

        Double T1Price3 = FMathCls.CalcTargets( T4Price2, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays, 1 );
        MainActivity.uc3Target1.setText(String.format("%.4f", T1Price3));
        MainActivity.cyc3buyT1ratio.setText("T1(" + buy1_T1_Ratio + ")");

        Double T2Price3 = FMathCls.CalcTargets( T4Price2, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target2.setText(String.format("%.4f", T2Price3));
        MainActivity.cyc3buyT2ratio.setText("T2(" + buy1_T2_Ratio + ")");

        Double T3Price3 = FMathCls.CalcTargets( T4Price2, ratioT3 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target3.setText(String.format("%.4f", T3Price3));
        MainActivity.cyc3buyT3ratio.setText("T3(" + buy1_T3_Ratio + ")");

        // T4Price3 is only displayed; the ladder stops at three cycles, so it anchors nothing
        // further.
        Double T4Price3 = FMathCls.CalcTargets( T4Price2, ratioT4 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target4.setText(String.format("%.4f", T4Price3));
        MainActivity.cyc3buyT4ratio.setText("T4(" + buy1_T4_Ratio + ")");

        Double T5Price3 = FMathCls.CalcTargets( T4Price2, ratioT5 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target5.setText(String.format("%.4f", T5Price3));
        MainActivity.cyc3buyT5ratio.setText("T5(" + buy1_T5_Ratio + ")");

        Double T6Price3 = FMathCls.CalcTargets( T4Price2, ratioT6 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target6.setText(String.format("%.4f", T6Price3));
        MainActivity.cyc3buyT6ratio.setText("T6(" + buy1_T6_Ratio + ")");

        Double T7Price3 = FMathCls.CalcTargets( T4Price2, ratioT7 ,  MainActivity.vola ,
                localTotalHoldingDays,1);
        MainActivity.uc3Target7.setText(String.format("%.4f", T7Price3));
        MainActivity.cyc3buyT7ratio.setText("T7(" + buy1_T7_Ratio + ")" );

        Target3Price1 = FMathCls.CalcTargets( T4Price2, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        Target4Price1 = FMathCls.CalcTargets( T4Price2, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, 1 );
        scPrice = (Target3Price1 + Target4Price1)/2.0;
        MainActivity.uc3GrowthC.setText(String.format("%.4f", scPrice));
        MainActivity.cyc3buyGrowth.setText("Growth Cluster");

        // Sell cycle 1, from the reference price
        Double sellPrice1 = FMathCls.CalcTargets( priceToCalculateFrom, buyEntryRatio , MainActivity.vola ,
                localTotalHoldingDays,-1);
        // The sell side mirrors the buy side, using the same ratios and the same reference price
        // but passing -1 as the last CalcTargets argument.
        MainActivity.dc1SellEntry.setText(String.format("%.4f", sellPrice1) );
        MainActivity.cyc1sellratio.setText("Sell Entry(" + buyEntryRatio + ")" );

        Double sellT1Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target1.setText(String.format("%.4f", sellT1Price1));
        MainActivity.cyc1sellT1ratio.setText("T1(" + buy1_T1_Ratio + ")" );

        Double sellT2Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target2.setText(String.format("%.4f", sellT2Price1));
        MainActivity.cyc1sellT2ratio.setText("T2(" + buy1_T2_Ratio + ")" );

        Double sellT3Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT3 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target3.setText(String.format("%.4f", sellT3Price1));
        MainActivity.cyc1sellT3ratio.setText("T3(" + buy1_T3_Ratio + ")" );

        // sellT4Price1 anchors sell cycle 2, in the same way that T4Price1 anchors buy cycle 2.
        Double sellT4Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT4 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target4.setText(String.format("%.4f", sellT4Price1));
        MainActivity.cyc1sellT4ratio.setText("T4(" + buy1_T4_Ratio + ")" );

        Double sellT5Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT5 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target5.setText(String.format("%.4f", sellT5Price1));
        MainActivity.cyc1sellT5ratio.setText("T5(" + buy1_T5_Ratio + ")" );

        Double sellT6Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT6 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target6.setText(String.format("%.4f", sellT6Price1));
        MainActivity.cyc1sellT6ratio.setText("T6(" + buy1_T6_Ratio + ")" );

        Double sellT7Price1 = FMathCls.CalcTargets( priceToCalculateFrom, ratioT7 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc1Target7.setText(String.format("%.4f", sellT7Price1));
        MainActivity.cyc1sellT7ratio.setText("T7(" + buy1_T7_Ratio + ")" );

        Target3Price1 = FMathCls.CalcTargets( priceToCalculateFrom, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        Target4Price1 = FMathCls.CalcTargets( priceToCalculateFrom, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        scPrice = (Target3Price1 + Target4Price1)/2.0;
        // The sell cluster is written into the dc1GrowthC view, while its label reads Decay
        // Cluster.
        MainActivity.dc1GrowthC.setText(String.format("%.4f", scPrice));
        MainActivity.cyc1sellDecay.setText("Decay Cluster");

        // Sell cycle 2, from the sell cycle 1 T4 target
        Double sellPrice2 = FMathCls.CalcTargets( sellT4Price1, buyEntryRatio , MainActivity.vola ,
                localTotalHoldingDays, -1);
        MainActivity.dc2SellEntry.setText(String.format("%.4f", sellPrice2) );
        MainActivity.cyc2sellratio.setText("Sell Entry(" + buyEntryRatio + ")" );

        Double sellT1Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target1.setText(String.format("%.4f", sellT1Price2));
        MainActivity.cyc2sellT1ratio.setText("T1(" + buy1_T1_Ratio + ")" );

        Double sellT2Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target2.setText(String.format("%.4f", sellT2Price2));
        MainActivity.cyc2sellT2ratio.setText("T2(" + buy1_T2_Ratio + ")" );

        Double sellT3Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT3 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target3.setText(String.format("%.4f", sellT3Price2));
        MainActivity.cyc2sellT3ratio.setText("T3(" + buy1_T3_Ratio + ")" );

        // sellT4Price2 anchors sell cycle 3.
        Double sellT4Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT4 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target4.setText(String.format("%.4f", sellT4Price2));
        MainActivity.cyc2sellT4ratio.setText("T4(" + buy1_T4_Ratio + ")" );

        Double sellT5Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT5 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target5.setText(String.format("%.4f", sellT5Price2));
        MainActivity.cyc2sellT5ratio.setText("T5(" + buy1_T5_Ratio + ")" );

        Double sellT6Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT6 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target6.setText(String.format("%.4f", sellT6Price2));
        MainActivity.cyc2sellT6ratio.setText("T6(" + buy1_T6_Ratio + ")" );

        Double sellT7Price2 = FMathCls.CalcTargets( sellT4Price1, ratioT7 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc2Target7.setText(String.format("%.4f", sellT7Price2));
        MainActivity.cyc2sellT7ratio.setText("T7(" + buy1_T7_Ratio + ")" );

        Target3Price1 = FMathCls.CalcTargets( sellT4Price1, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        Target4Price1 = FMathCls.CalcTargets( sellT4Price1, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        scPrice = (Target3Price1 + Target4Price1)/2.0;
        MainActivity.dc2GrowthC.setText( String.format("%.4f", scPrice) );
        MainActivity.cyc2sellDecay.setText( "Decay Cluster" );

        // Sell cycle 3, from the sell cycle 2 T4 target
        Double sellPrice3 = FMathCls.CalcTargets( sellT4Price2, buyEntryRatio , MainActivity.vola ,
                localTotalHoldingDays, -1);
        MainActivity.dc3SellEntry.setText(String.format("%.4f", sellPrice3) );
        MainActivity.cyc3sellratio.setText("Sell Entry(" + buyEntryRatio + ")" );

        Double sellT1Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT1 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target1.setText(String.format("%.4f", sellT1Price3));
        MainActivity.cyc3sellT1ratio.setText("T1(" + buy1_T1_Ratio + ")" );

        Double sellT2Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT2 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target2.setText(String.format("%.4f", sellT2Price3));
        MainActivity.cyc3sellT2ratio.setText("T2(" + buy1_T2_Ratio + ")" );

        Double sellT3Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT3 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target3.setText(String.format("%.4f", sellT3Price3));
        MainActivity.cyc3sellT3ratio.setText("T3(" + buy1_T3_Ratio + ")" );

        // This last sell T4 is only displayed and anchors no further cycle.
        Double sellT4Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT4 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target4.setText(String.format("%.4f", sellT4Price3));
        MainActivity.cyc3sellT4ratio.setText("T4(" + buy1_T4_Ratio + ")" );

        Double sellT5Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT5 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target5.setText(String.format("%.4f", sellT5Price3));
        MainActivity.cyc3sellT5ratio.setText("T5(" + buy1_T5_Ratio + ")" );

        Double sellT6Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT6 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target6.setText(String.format("%.4f", sellT6Price3));
        MainActivity.cyc3sellT6ratio.setText("T6(" + buy1_T6_Ratio + ")" );

        Double sellT7Price3 = FMathCls.CalcTargets( sellT4Price2, ratioT7 , MainActivity.vola ,
                localTotalHoldingDays,-1);
        MainActivity.dc3Target7.setText(String.format("%.4f", sellT7Price3));
        MainActivity.cyc3sellT7ratio.setText("T7(" + buy1_T7_Ratio + ")" );

        Target3Price1 = FMathCls.CalcTargets( sellT4Price2, buy1_T3_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        Target4Price1 = FMathCls.CalcTargets( sellT4Price2, buy1_T4_Ratio , MainActivity.vola,
                localTotalHoldingDays, -1 );
        scPrice = (Target3Price1 + Target4Price1)/2.0;
        MainActivity.dc3GrowthC.setText(String.format("%.4f", scPrice));
        MainActivity.cyc3sellDecay.setText("Decay Cluster");

        // Entry and T2 price of every buy and sell cycle
        retVal.add( bsPrice1 );
        retVal.add( T2Price1 );
        retVal.add( bsPrice2 );
        retVal.add( T2Price2 );
        retVal.add( bsPrice3 );
        retVal.add( T2Price3 );
        retVal.add( sellPrice1 );
        retVal.add( sellT2Price1 );
        retVal.add( sellPrice2 );
        retVal.add( sellT2Price2 );
        retVal.add( sellPrice3 );
        retVal.add( sellT2Price3 );

        // Indexes 0 to 5 hold the buy side and 6 to 11 the sell side. Within each side, even
        // indexes are entry prices and odd indexes are T2 targets; for example, index 3 is
        // T2Price2 and index 10 is sellPrice3. The list is a raw ArrayList, so callers cast each
        // element to Double.
        return retVal;
    }
}
