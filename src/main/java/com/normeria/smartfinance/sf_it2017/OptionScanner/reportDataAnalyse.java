/*
 * Turns the option, condition and parameter spinner choices into static MainActivity flags and
 * shows the tables for the chosen side. TargetCalculation reads these flags later. reportcall,
 * reportput and allbtn pick the side; greater, lesser and reportEntry pick the comparison; and
 * five parameter flags pick which test applies. A choice that matches no string leaves the earlier
 * flags in place, so results can depend on a previous click.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

import android.view.View;

import com.normeria.smartfinance.sf_it2017.MainActivity;

public class reportDataAnalyse {
    public static void analyseData(String option, String condition, String parameter) {
        // ALL sets both sides and allbtn but leaves the condition and parameter flags as they
        // were. Those flags are not read on the ALL path in TargetCalculation, which does no
        // filtering.
        if (option.equals("ALL")){
            condition = condition.replace(condition,"");
            parameter = parameter.replace(parameter,"");
            MainActivity.reportcall=true;
            MainActivity.reportput = true;
            MainActivity.allbtn = true;
            hideAndDisplay();
        }

        // CALL and PUT also set isreportcall. They set the condition and parameter flags before
        // hideAndDisplay reads the side flags.
        if(option.equals("CALL")){
            MainActivity.reportcall=true;
            MainActivity.reportput = false;
            MainActivity.allbtn = false;
            MainActivity.isreportcall = true;
            conditionsToApply(condition);
            parametersToDescribe(parameter);
            hideAndDisplay();
        }

        if(option.equals("PUT")){
            MainActivity.reportcall=false;
            MainActivity.reportput = true;
            MainActivity.allbtn = false;
            MainActivity.isreportcall = false;
            conditionsToApply(condition);
            parametersToDescribe(parameter);
            hideAndDisplay();
        }

    }
    /**
     * At most one branch matches. "<->" sets greater, lesser and reportEntry together, so
     * callOrPutOrAll runs both comparisons and the between-targets test.
     */
    public static void conditionsToApply(String condition){
        if (condition.equals(">=")){
            MainActivity.greater = true;
            MainActivity.lesser = false;
            MainActivity.reportEntry = false;
        }

        if (condition.equals("<=")){
            MainActivity.greater = false;
            MainActivity.lesser = true;
            MainActivity.reportEntry = false;
        }

        if (condition.equals("<->")){
            MainActivity.greater = true;
            MainActivity.lesser = true;
            MainActivity.reportEntry = true;
        }
    }
    /**
     * Each recognised parameter leaves exactly one of the five flags true. The weekly parameters
     * share flags with the between-targets ones; their seven-day range is chosen separately in
     * calculatePremium from the parameter text.
     */
    public static void parametersToDescribe(String parameter){
        if (parameter.equals("Last Traded Price")){
            MainActivity.lastPrice = true;
            MainActivity.buyEntryStrikes =false;
            MainActivity.sellEntryStrikes=false;
            MainActivity.buyEntryStrikesBetweenTargets=false;
            MainActivity.sellEntryStrikesBetweenTargets=false;
        }
        if (parameter.equals("Call to Buy in Uptrend") || parameter.equals("Put to Sell in Uptrend")){
            MainActivity.lastPrice = false;
            MainActivity.buyEntryStrikes =true;
            MainActivity.sellEntryStrikes=false;
            MainActivity.buyEntryStrikesBetweenTargets=false;
            MainActivity.sellEntryStrikesBetweenTargets=false;
        }
        if (parameter.equals("Call to Sell in Downtrend") || parameter.equals("Put to Buy in Downtrend")){
            MainActivity.lastPrice = false;
            MainActivity.buyEntryStrikes =false;
            MainActivity.sellEntryStrikes=true;
            MainActivity.buyEntryStrikesBetweenTargets=false;
            MainActivity.sellEntryStrikesBetweenTargets=false;
        }
        // The two between-targets flags act only under "<->". reportEntry gates the
        // between-targets test, and the greater and lesser tests need lastPrice, buyEntryStrikes
        // or sellEntryStrikes, all false here. So with ">=" or "<=", no strike is kept.
        if (parameter.equals("Strikes Between Buy Entry Targets") ||parameter.equals("Best Weekly Call to Buy in Uptrend") ||
                (parameter.equals("Best Weekly Put to Sell in Uptrend"))){
            MainActivity.lastPrice = false;
            MainActivity.buyEntryStrikes =false;
            MainActivity.sellEntryStrikes=false;
            MainActivity.buyEntryStrikesBetweenTargets=true;
            MainActivity.sellEntryStrikesBetweenTargets=false;
        }
        if (parameter.equals("Strikes Between Sell Entry Targets") ||parameter.equals("Best Weekly Call to Sell in DownTrend") ||
                (parameter.equals("Best Weekly Put to Buy in DownTrend"))){
            MainActivity.lastPrice = false;
            MainActivity.buyEntryStrikes =false;
            MainActivity.sellEntryStrikes=false;
            MainActivity.buyEntryStrikesBetweenTargets=false;
            MainActivity.sellEntryStrikesBetweenTargets=true;
        }
    }
    /**
     * ALL shows all twelve tables. Otherwise the six call tables are shown and the six put tables
     * hidden, or the reverse, according to reportcall or reportput.
     */
    public static void hideAndDisplay(){
        if (MainActivity.allbtn){
            MainActivity.calltableReport.setVisibility(View.VISIBLE);
            MainActivity.callDowntrendTable.setVisibility(View.VISIBLE);
            MainActivity.putTableReport.setVisibility(View.VISIBLE);
            MainActivity.sellDowntrendTable.setVisibility(View.VISIBLE);
            MainActivity.callTargets.setVisibility(View.VISIBLE);
            MainActivity.callDowntrendTargetTable.setVisibility(View.VISIBLE);
            MainActivity.putTargets.setVisibility(View.VISIBLE);
            MainActivity.sellDowntrendTargetTable.setVisibility(View.VISIBLE);
            MainActivity.callBuyTable.setVisibility(View.VISIBLE);
            MainActivity.callSellTable.setVisibility(View.VISIBLE);
            MainActivity.putBuyTable.setVisibility(View.VISIBLE);
            MainActivity.putSellTable.setVisibility(View.VISIBLE);
        }else{
            if (MainActivity.reportcall) {
                MainActivity.calltableReport.setVisibility(View.VISIBLE);
                MainActivity.callDowntrendTable.setVisibility(View.VISIBLE);
                MainActivity.putTableReport.setVisibility(View.GONE);
                MainActivity.sellDowntrendTable.setVisibility(View.GONE);
                MainActivity.callTargets.setVisibility(View.VISIBLE);
                MainActivity.callDowntrendTargetTable.setVisibility(View.VISIBLE);
                MainActivity.putTargets.setVisibility(View.GONE);
                MainActivity.sellDowntrendTargetTable.setVisibility(View.GONE);
                MainActivity.callBuyTable.setVisibility(View.VISIBLE);
                MainActivity.callSellTable.setVisibility(View.VISIBLE);
                MainActivity.putBuyTable.setVisibility(View.GONE);
                MainActivity.putSellTable.setVisibility(View.GONE);
            }
            if (MainActivity.reportput) {
                MainActivity.calltableReport.setVisibility(View.GONE);
                MainActivity.callDowntrendTable.setVisibility(View.GONE);
                MainActivity.putTableReport.setVisibility(View.VISIBLE);
                MainActivity.sellDowntrendTable.setVisibility(View.VISIBLE);
                MainActivity.callTargets.setVisibility(View.GONE);
                MainActivity.callDowntrendTargetTable.setVisibility(View.GONE);
                MainActivity.putTargets.setVisibility(View.VISIBLE);
                MainActivity.sellDowntrendTargetTable.setVisibility(View.VISIBLE);
                MainActivity.callBuyTable.setVisibility(View.GONE);
                MainActivity.callSellTable.setVisibility(View.GONE);
                MainActivity.putBuyTable.setVisibility(View.VISIBLE);
                MainActivity.putSellTable.setVisibility(View.VISIBLE);
            }
        }
    }
}
