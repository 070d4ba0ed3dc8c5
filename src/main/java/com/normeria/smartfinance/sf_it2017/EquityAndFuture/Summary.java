/*
 * Scores the current traded price against the band lists from nine level calculators and draws the
 * result as a buy/sell/neutral pie chart in MainActivity.piechartLayout. The constructor stores
 * the activity and the holding-days text in static fields that analysedSummary and piechart read,
 * so an instance must exist before analysedSummary runs. MainActivity.intradayBoolean picks
 * intraday or positional ratio sets for the first three calculators, and the other six are called
 * the same way in both branches. Each list counts toward buy, sell, both or neutral, and those
 * counts become the chart's slices.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.normeria.smartfinance.sf_it2017.MainActivity;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class Summary {

    /**
     * These are static so the static methods can reach them; each new Summary overwrites both
     * values for every later call.
     */
    static Activity globalActivity;
    static String holdingDaysText;
    public Summary(Activity activity, String _holdingDaysText) {
        globalActivity = activity;
        holdingDaysText = _holdingDaysText;
    }

    public static void analysedSummary(){
        ArrayList master2D = new ArrayList();
        ArrayList subMaster =  new ArrayList();
        // Both branches add nine lists, and the loop below treats every list alike, so their order
        // does not affect the counts.
        if(MainActivity.intradayBoolean){
            subMaster = OneSDTrend.calculateOneSdTrendUsingFormulae(GlobalConstant.baseRatioBEorSL,
                    GlobalConstant.intraT1ratio, GlobalConstant.intraT2ratio,
                    GlobalConstant.intraT3ratio, GlobalConstant.intraT4ratio,
                    GlobalConstant.intraT5ratio, GlobalConstant.intraT6ratio,
                    GlobalConstant.intraT7ratio,holdingDaysText);
            master2D.add(subMaster);
            // Fibonaccis
            subMaster =  Fibonacci.fibonacciCalculation(GlobalConstant.fiboIntraBuyratio, GlobalConstant.fiboIntraT1ratio,
                    GlobalConstant.fiboIntraT2ratio, GlobalConstant.fiboIntraT3ratio,
                    GlobalConstant.fiboIntraT4ratio, GlobalConstant.fiboIntraT5ratio,
                    GlobalConstant.fiboIntraT6ratio, GlobalConstant.fiboIntraT7ratio,
                    holdingDaysText,"summary");
            master2D.add(subMaster);
            // parallel Fibonaccis
            subMaster =  FibonacciParallel.fibonacciParallelCalculation(GlobalConstant.fiboParallelIntraBuyratio, GlobalConstant.fiboParallelIntraT1ratio, GlobalConstant.fiboParallelIntraT2ratio,
                    GlobalConstant.fiboParallelIntraT3ratio, GlobalConstant.fiboParallelIntraT4ratio,1.236, 1.618,holdingDaysText,"summary");
            master2D.add(subMaster);
            // volatilities
            subMaster =  Volatility.volatilityCalculation(GlobalConstant.ratioA,GlobalConstant.ratioB,GlobalConstant.ratioC,GlobalConstant.ratioD,GlobalConstant.ratioE,GlobalConstant.ratioF,holdingDaysText,"summary");
            master2D.add(subMaster);
            // Camarila
            subMaster =  Camarila.camarilaCalculation();
            master2D.add(subMaster);
            // elliot Impulsives
            subMaster =  ElliotImpulsive.elliotImpulsiveCalculation(holdingDaysText);
            master2D.add(subMaster);
            // elliot correctives
            subMaster =  ElliotCorrective.elliotCorrectiveCalculation();
            master2D.add(subMaster);
            // pivot points
            subMaster =  PivotPoint.pivotPointCalculation();
            master2D.add(subMaster);
            // gav
            subMaster =  Gav.gavCalculation("summary");
            master2D.add(subMaster);
        }else{
            // In the positional branch, only the ratio sets for OneSDTrend, Fibonacci and
            // FibonacciParallel differ from the intraday branch.
            subMaster = OneSDTrend.calculateOneSdTrendUsingFormulae(GlobalConstant.baseRatioBEorSL,
                    GlobalConstant.posiT1ratio, GlobalConstant.posiT2ratio,
                    GlobalConstant.posiT3ratio, GlobalConstant.posiT4ratio,
                    GlobalConstant.posiT5ratio, GlobalConstant.posiT6ratio,
                    GlobalConstant.posiT7ratio,holdingDaysText);
            master2D.add(subMaster);
            // Fibonaccis
            subMaster =  Fibonacci.fibonacciCalculation(GlobalConstant.fiboPosiBuyratio, GlobalConstant.fiboPosiT1ratio,
                    GlobalConstant.fiboPosiT2ratio, GlobalConstant.fiboPosiT3ratio,
                    GlobalConstant.fiboPosiT4ratio, GlobalConstant.fiboPosiT5ratio,
                    GlobalConstant.fiboPosiT6ratio, GlobalConstant.fiboPosiT7ratio,
                    holdingDaysText,"summary");
            master2D.add(subMaster);
            // parallel Fibonaccis
            subMaster =  FibonacciParallel.fibonacciParallelCalculation(GlobalConstant.fiboParallelPosSellratio, GlobalConstant.fiboParallelPosT1ratio,
                    GlobalConstant.fiboParallelPosT2ratio, GlobalConstant.fiboParallelPosT3ratio,
                    GlobalConstant.fiboParallelPosT4ratio,0.5, 0.618,holdingDaysText,"summary");
            master2D.add(subMaster);
            // volatilities
            subMaster =  Volatility.volatilityCalculation(GlobalConstant.ratioA,GlobalConstant.ratioB,GlobalConstant.ratioC,GlobalConstant.ratioD,GlobalConstant.ratioE,GlobalConstant.ratioF,holdingDaysText,"summary");
            master2D.add(subMaster);
            // Camarila
            subMaster =  Camarila.camarilaCalculation();
            master2D.add(subMaster);
            // elliot Impulsives
            subMaster =  ElliotImpulsive.elliotImpulsiveCalculation(holdingDaysText);
            master2D.add(subMaster);
            // elliot correctives
            subMaster =  ElliotCorrective.elliotCorrectiveCalculation();
            master2D.add(subMaster);
            // pivot points
            subMaster =  PivotPoint.pivotPointCalculation();
            master2D.add(subMaster);
            // gav
            subMaster =  Gav.gavCalculation("summary");
            master2D.add(subMaster);
        }

        // LTP is unboxed in every comparison, so it must be non-null; each list must also hold at
        // least twelve Double values, or the get calls and casts throw.
        Double cmp = MainActivity.downloadedRequiredLiveData.LTP;
        boolean buyBucket, sellBucket;
        int buy = 0, sell = 0, neutral = 0;
        // each result list holds three buy ranges (indices 0-5) followed by three sell ranges (indices 6-11)
        for(int j=0; j<=master2D.size()-1; j++) {
            ArrayList levels =  (ArrayList) master2D.get(j);
            // These are open intervals, so a price equal to a bound is outside. Each pair is
            // (lower, upper), so a pair whose first value is larger can never match. With the
            // pivot example and LTP 105, the band (100, 120) matches.
            buyBucket = (cmp > (Double) levels.get(0) && cmp < (Double) levels.get(1))
                    || (cmp > (Double) levels.get(2) && cmp < (Double) levels.get(3))
                    || (cmp > (Double) levels.get(4) && cmp < (Double) levels.get(5));
            // After this if/else, buyBucket holds the opposite: true means the price lay in no buy
            // band, which the neutral test relies on.
            if(buyBucket) {
                buy++;
                buyBucket = false;
            }else{
                buyBucket = true;
            }
            // Sell bands are (upper, lower) pairs. In the pivot example, LTP 105 also lies in tier
            // two's (120, 100) band, so that list counts toward both buy and sell and not neutral.
            sellBucket = (cmp < (Double)levels.get(6) && cmp > (Double)levels.get(7))
                    || (cmp < (Double)levels.get(8) && cmp > (Double)levels.get(9))
                    || (cmp < (Double)levels.get(10) && cmp > (Double)levels.get(11));
            if(sellBucket) {
                sell++;
                sellBucket = false;
            }else{
                sellBucket = true;
            }
            // A list counts as neutral only when neither side matched, so every list adds at least
            // one count and the total is at least the number of lists.
            if(buyBucket && sellBucket) {
                neutral++;
            }
        }
        // The layout is cleared first so repeated runs replace the previous chart instead of
        // stacking views.
        MainActivity.piechartLayout.removeAllViews();
        piechart(buy, sell, neutral);
    }
    /**
     * Builds an AChartEngine pie from the three counts and adds it to piechartLayout at full width
     * and 500 pixels high, using the Activity saved by the constructor as the chart's context.
     */
    private static void piechart(int buy, int sell, int neutral) {

        double total;
        //instantiating CategorySeries
        CategorySeries categorySeries = new CategorySeries("Pie chart categories");
        Double b = (double) buy;
        // total cannot be zero because each of the nine lists adds at least one count, so the
        // percentage divisions below are defined.
        total = buy+sell+neutral;
        Double s = (double) sell;
        Double t = total;
        Double n = (double) neutral;
        // The int cast truncates each percentage, so they can sum below 100: buy 5, sell 4 and
        // neutral 2 out of 11 give 45%, 36% and 18%.
        categorySeries.add("Buy\t-\t"+String.valueOf((int) (( b*100)/t))+"%",b);
        categorySeries.add("Sell\t-\t"+String.valueOf((int) (( s*100)/t))+"%",s);
        categorySeries.add("Neutral\t-\t"+String.valueOf((int) (( n*100)/t))+"%",n);

        //instantiating DefaultRenderer - Used to apply visual properties to the view
        DefaultRenderer defaultRenderer = new DefaultRenderer();

        // There is one colour per category in add order (buy, sell, neutral); the loop indexes
        // this array by item count, so a fourth category would need a fourth colour.
        int[] colors = {Color.parseColor("#3335a6"), Color.parseColor("#a63333"), Color.parseColor("#1b8426")};
        for(int j = 0 ; j<categorySeries.getItemCount(); j++){
            SimpleSeriesRenderer simpleSeriesRenderer = new SimpleSeriesRenderer();
            simpleSeriesRenderer.setColor(colors[j]);
            defaultRenderer.addSeriesRenderer(simpleSeriesRenderer);
        }

        //background, labels and legend settings
        defaultRenderer.setApplyBackgroundColor(true);
        defaultRenderer.setBackgroundColor(Color.parseColor("#e4dfdf"));
        defaultRenderer.setLabelsColor(Color.parseColor("#452e2e"));
        // Panning is turned off so the pie stays fixed inside the layout.
        defaultRenderer.setPanEnabled(false);
        defaultRenderer.setAntialiasing(true);
        defaultRenderer.setShowLabels(true);
        defaultRenderer.setShowLegend(true);
        defaultRenderer.setLabelsTextSize(40);
        defaultRenderer.setLegendTextSize(40);

        //creating a view from the data
        GraphicalView pieChart = ChartFactory.getPieChartView(globalActivity, categorySeries, defaultRenderer);

        //adding the chart to the view
        MainActivity.piechartLayout.addView(pieChart, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 500 ));

    }
}
