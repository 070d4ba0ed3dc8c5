/*
 * Static statistics and trading-signal helpers over lists of prices or returns, with no shared
 * state. The return measures build on each other: Beta divides CoVariance by Variance, and Alpha,
 * JensenAlpha and TreynorRatio combine Beta with Average, while BetaDecoupling refits that slope
 * on sliding windows. Paired lists are read index by index, so the second list needs at least as
 * many entries as the first. BDCVal4I, BDCVal4P and MaxMin write their verdict as stock symbols
 * into caller-supplied TextViews, while CRVal and Spread return recommendation text.
 */
package com.normeria.smartfinance.sf_it2017.PairTrades;

import android.widget.TextView;

import java.util.ArrayList;

import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public class PairTradeFormulae {
    public static boolean withOption;

    /**
     * Takes n-1 log returns ln(p[i]/p[i-1]) and returns sqrt(mean of squares minus squared mean),
     * with both means over n-1. Example: 100, 110, 99 give returns 0.0953 and -0.1054 and a result
     * near 0.1003; a single value gives NaN.
     */
    public static Double Volatility(ArrayList<Double> dailyChanges)
    {
        int n =0;
        Double sdevTot=0.0,meanTot = 0.0,meanSdevSq=0.0,devMeanSq = 0.0,vola =0.0;
        n =dailyChanges.size();

        for(int i=1;i<n;i++)
        {
            sdevTot=log( dailyChanges.get(i)/dailyChanges.get(i-1) );
            meanSdevSq =pow(sdevTot,2);
            meanTot+=sdevTot;
            devMeanSq += meanSdevSq;
        }
        meanTot/= (n-1); //sample
        devMeanSq/=(n-1); //Sample
        vola =sqrt(devMeanSq - pow(meanTot,2));
        return vola;
    }

    /**
     * Refills percent with the n-1 step changes in percent and returns the loop's end index: n for
     * a non-empty list, 1 for an empty one. Example: 100, 110, 99 give 10.0 and -10.0 and return
     * 3.
     */
    public static int Percentage(ArrayList<Double> historical_data, ArrayList<Double> percent) {

        int n = historical_data.size();
        percent.clear();

        int i;
        for (i = 1; i < n; i++) {

            percent.add((historical_data.get(i) - historical_data.get(i - 1)) / (historical_data.get(i - 1)) * 100);


        }

        return i;


    }

    /**
     * Only values above 20 change: below 30 they lose a seventh, above 40 a fifth, and 30 through
     * 40 keep a zero correction. Example: 28 gives 24, 50 gives 40, 35 stays 35.
     */
    public static Double doErrorFCheck(Double caltarget) {
        Double finalpred = caltarget;

        if (caltarget > 20) {
            Double correction = 0.0;
            if (caltarget < 30) {
                correction = caltarget / 7;
            }
            if (caltarget > 40) {
                correction = caltarget / 5;
            }
            finalpred = caltarget - correction;
        }
        return finalpred;


    }

    /**
     * The average of historical_data less a fixed 0.035 is divided by Volatility(vol) times
     * sqrt(365); vol is treated as a price series because Volatility takes log ratios of its
     * neighbouring entries.
     */
    public static Double SharpRatio(ArrayList<Double> historical_data,ArrayList<Double> vol) {
        Double riskFreeRate = 0.035;


        Double returns = 0.0;
        Double sharp = 0.0;
        returns = Average(historical_data);
        sharp = (returns - riskFreeRate) / (Volatility(vol) *sqrt(365));

        return sharp;
    }



    public static Double Beta(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        Double beta = 0.0;
        Double cov = 0.0;
        int n;
        n = benchmark_Return_.size() + 1;
        Double var = 0.0;

        cov = CoVariance(benchmark_Return_, portfolio_Return_);
        var = Variance(benchmark_Return_);

        // n/(n-1) is int division with n one above the benchmark size, so for two or more values
        // the factor is 1 (e.g. 11/10 gives 1).
        beta = (cov / var) * ( n/(n-1));
        return beta;
    }


    /**
     * Sample variance with an n-1 divisor: 1, 2, 3 give (1+0+1)/2 = 1; a single value gives 0/0,
     * i.e. NaN.
     */
    public static Double Variance(ArrayList<Double> Portfolio_Return__) {

        Double varience = 0.0;
        Double mean = 0.0;
        Double sumOfSquaredDifferences = 0.0;
        Double differenceofAverageAndObservation;
        int n;
        n = Portfolio_Return__.size();
        mean = Mean(Portfolio_Return__);


        for (int i = 0; i < n; i++) {
            differenceofAverageAndObservation = Portfolio_Return__.get(i) - mean;

            differenceofAverageAndObservation = pow(differenceofAverageAndObservation, 2);

            sumOfSquaredDifferences += differenceofAverageAndObservation;

        }


        varience = sumOfSquaredDifferences / (n - 1);



        return varience;

    }

    /**
     * Sample covariance over the benchmark's length, divided by that length minus one; a shorter
     * portfolio list throws. Example: 1,2,3 with 2,4,6 give (2+0+2)/2 = 2.
     */
    public static Double CoVariance(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        Double meanPortfolio = 0.0;
        Double meanBenchmark = 0.0;
        Double differenceBenchmarkAndMeanBenchmark = 0.0;
        Double differencePortfolioAndMeanPortfolio = 0.0;
        meanBenchmark = Mean(benchmark_Return_);
        meanPortfolio = Mean(portfolio_Return_);
        Double sumofProductSAndDifferences = 0.0;
        Double covarience = 0.0;
        int n;

        n = benchmark_Return_.size() - 1;

        for (int i = 0; i < benchmark_Return_.size(); i++) {
            differenceBenchmarkAndMeanBenchmark = benchmark_Return_.get(i) - meanBenchmark;
            differencePortfolioAndMeanPortfolio = portfolio_Return_.get(i) - meanPortfolio;
            sumofProductSAndDifferences += differenceBenchmarkAndMeanBenchmark * differencePortfolioAndMeanPortfolio;
        }

        covarience = sumofProductSAndDifferences / (n);
        return covarience;
    }

    /**
     * An empty list gives 0.0/0, so NaN rather than an exception.
     */
    public static Double Mean(ArrayList<Double> value) {

        Double sumAll = 0.0, Mean;
        int n = value.size();
        for (int i = 0; i < n; i++) {
            sumAll += value.get(i);
        }

        Mean = (sumAll) / n;

        return Mean;
    }

    /**
     * sigma*sqrt(3), widened by 12.5% and scaled by 100, is used as a rate over 3/365 of a year,
     * and LTP grows by exp of it. Example: sigma 0.02 and LTP 100 give exponent 0.0320 and about
     * 103.26.
     */
    public static Double upTrend(Double sigma , Double LTP)
    {
        int t = 3; //days
        Double calc =  t/365D ;
        Double calc1 =  sigma * sqrt(t) ;
        Double upperCI =  + (calc1 + calc1 * (12.5/100)) * 100;
        Double calc2 = upperCI * calc ;
        Double uptarget = LTP * exp(calc2) ;
        return uptarget;
    }


    /**
     * Same exponent as upTrend but negated, so sigma 0.02 and LTP 100 give about 96.85.
     */
    public static Double downTrend(Double sigma , Double LTP)
    {
        int t = 3; //days
        Double calc =  t/365D ;
        Double calc1 =  sigma * sqrt(t) ;
        Double lowerCI =  + (calc1 + calc1 * (12.5/100)) * 100;
        Double calc2 = -lowerCI * calc ;
        Double downtarget = LTP * exp(calc2) ;
        return downtarget;
    }


    /**
     * Portfolio average minus Beta times benchmark average: 0.05 and 0.04 with beta 1.2 give
     * 0.002.
     */
    public static Double Alpha(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        Double alpha = 0.0;
        Double beta;
        Double portfolioMean = 0.0;
        Double benchmarkMean = 0.0;

        portfolioMean = Average(portfolio_Return_);

        beta = Beta(benchmark_Return_, portfolio_Return_);

        benchmarkMean = Average(benchmark_Return_);

        alpha = portfolioMean - (beta) * benchmarkMean;
        return alpha;
    }


    /**
     * Portfolio average minus rf + beta*(benchmark average - rf), with rf fixed at 0.035: 0.05 and
     * 0.04 with beta 1.2 give 0.009.
     */
    public static Double JensenAlpha(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        Double Jalpha = 0.0;
        Double beta = 0.0;
        Double riskFreeRate = 0.035;
        Double benchmarkMean = 0.0;
        Double portfolioMean = 0.0;
        portfolioMean = Average(portfolio_Return_);


        benchmarkMean = Average(benchmark_Return_);

        beta = Beta(benchmark_Return_, portfolio_Return_);


        Jalpha = portfolioMean - (riskFreeRate + ((beta) * (benchmarkMean - riskFreeRate)));
        return Jalpha;
    }


    /**
     * Portfolio excess over 0.035 per unit of Beta; a zero beta yields Infinity or NaN, not an
     * exception.
     */
    public static Double TreynorRatio(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        Double treynor = 0.0;
        Double beta;
        Double riskFreeRate;
        Double portfolioMean = 0.0;
        riskFreeRate = 0.035;

        portfolioMean = Average(portfolio_Return_);


        beta = Beta(benchmark_Return_, portfolio_Return_);


        treynor = (portfolioMean - riskFreeRate) / beta;
        return treynor;
    }

    /**
     * Pearson correlation: sy sums cross deviations, sxy and sx2 sum the benchmark's and the
     * portfolio's squared deviations, and the finally block always forms sy/sqrt(sxy*sx2). A
     * portfolio list shorter than the benchmark ends the loop through the catch. Example: 1,2,3
     * against 3,2,1 give -2/sqrt(4) = -1.
     */
    public static Double CorRelations(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_) {
        int n;
        Double sp = 0.0, sx = 0.0, sy = 0.0, sxy = 0.0, sx2 = 0.0;
        Double meanPortfolio = 0.0;
        Double meanBenchmark = 0.0;
        Double correlation = 0.0;

        n = benchmark_Return_.size();

        meanBenchmark = Mean(benchmark_Return_);
        meanPortfolio = Mean(portfolio_Return_);

        try {
            for (int i = 0; i < n; i++) {
                sp = benchmark_Return_.get(i) - meanBenchmark;
                sx = portfolio_Return_.get(i) - meanPortfolio;

                sy = sy + sp * sx;
                sxy = sxy + Math.pow(sp, 2);
                sx2 = sx2 + Math.pow(sx, 2);

            }
        } catch (Exception e) {
            // keep the sums gathered so far
        } finally {
            correlation = sy / sqrt(sxy * sx2);
        }

        return correlation;

    }

    /**
     * Slides a ten-value window (indices i to m, first 0 to 9) by one each pass and fits slope
     * CoVariance/Variance of portfolio on benchmark. It adds the newest pair's residual, portfolio
     * minus slope times benchmark, to the cleared decouplingarray and returns the residuals' sum.
     * Example: 12 values give three windows and three residuals, and fewer than ten give 0. Any
     * exception returns 0.0 and leaves the residuals added so far in decouplingarray.
     */
    public static double BetaDecoupling(ArrayList<Double> benchmark_Return_, ArrayList<Double> portfolio_Return_, ArrayList<Double> decouplingarray) {
        int n, k=0;
        int m = 9 , i = 0; //base value of m and k
        ArrayList<Double> benchmark = new ArrayList<>();
        ArrayList<Double> future_Return = new ArrayList<>();
        Double last_decoupling, sumofalldecoupling ;
        Double y_intercept = 1.0;
        Double cov = 0.0;
        int l = 0;

        decouplingarray.clear();
        benchmark.clear();
        future_Return.clear();
        n = benchmark_Return_.size();
        try {

            // k and i stay equal to m-9, so m < n alone ends the loop.
            while (k < n && m < n) {

                l = 0;
                for (int y = i; y <= m; y++) {
                    benchmark.add(benchmark_Return_.get(y));
                    future_Return.add(portfolio_Return_.get(y));
                    l++;
                }

                l = l - 1;
                cov = CoVariance(benchmark, future_Return) / Variance(benchmark);
                Double t = cov * y_intercept * benchmark.get(l);

                last_decoupling = future_Return.get(l) - t;
                decouplingarray.add(last_decoupling);

                benchmark.clear();
                future_Return.clear();

                m++;
                i++;
                k++;
            }

            sumofalldecoupling = 0.0;
            int a = decouplingarray.size(); //size of decoupling value array

            for (i = 0; i < a; i++) {
                sumofalldecoupling += decouplingarray.get(i);
            }

        }

        catch(Exception e){
            return 0.0;
            }
            return sumofalldecoupling;


    }

    /**
     * Same arithmetic as Mean; empty input gives NaN.
     */
    public static Double Average(ArrayList<Double> data){
        int n;
        n=data.size();
        Double total =0.0;
        for(int i=0;i<n;i++){
            total+=data.get(i);
        }
        total=total/n;
        return total;
    }

    /**
     * The total excluding the last value is below the full total when, rounding aside, the last
     * value is positive. If that holds and the total is outside [-1, 1], a total below -1 shows
     * stockSymbol2 in ss and stockSymbol1 in ls, a total above 1 does the reverse, and true is
     * returned. Example: -0.8, -0.9, 0.3 total -1.4, so the result is true. An empty list returns
     * false.
     */
    public static boolean BDCVal4I(ArrayList<Double> decouplevalue ,String stockSymbol1,String stockSymbol2,TextView ls,TextView ss){

        Boolean lowerVal =false;
        Double lastDecouple=0.0;
        double alldeCoupledvalue = 0.0;
        int m;
        m = decouplevalue.size();
        for(int i=0;i<m;i++) {
            alldeCoupledvalue = alldeCoupledvalue + decouplevalue.get(i);
        }

        for(int l=0;l<(m-1);l++)
        {
            lastDecouple = lastDecouple + decouplevalue.get(l);
        }


        if(lastDecouple < alldeCoupledvalue && (alldeCoupledvalue < -1 | alldeCoupledvalue > 1)) {
            if (alldeCoupledvalue < -1) {
                ss.setText(stockSymbol2);
                ls.setText(stockSymbol1);

            }
            if (alldeCoupledvalue > 1) {
                ss.setText(stockSymbol1);
                ls.setText(stockSymbol2);
            }

            lowerVal = true;
        }
        return lowerVal;
    }

    /**
     * Symmetric in magnitude: |val| up to 0.5 is NOT RECOMMENDED, above 0.5 up to 0.75 is WITH
     * option hedging, and above 0.75 is WITHOUT. Example: 0.7 and -0.7 give WITH and -0.9 gives
     * WITHOUT; NaN fails every test and ends in WITHOUT.
     */
    public static String CRVal(Double val){

        String y = "recommended WITHOUT option hedging";
        if(val>=0){
            if(val >= 0 & val <= 0.5)
            {
                y= "NOT RECOMMENDED";
            }
            else if((val > 0.5 & val<= 0.6018) || (val > 0.6018 & val<= 0.75))
            {
                y= "recommended WITH option hedging";
            }
            else
            {
                y= "recommended WITHOUT option hedging";
            }
        }
        else{

            if(val < 0 & val >= -0.5)
            {
                y= "NOT RECOMMENDED";
            }
            else if((val < -0.5 & val>=-0.6018) || (val < -0.6018 & val>=-0.75))
            {
                y= "recommended WITH option hedging";
            }
            else
            {
                y= "recommended WITHOUT option hedging";
            }

        }

        return y;
    }

    /**
     * Spreads are benchmark minus portfolio per index; a trade is recommended when the last spread
     * lies strictly outside mean ± 2% of |mean|. Example: a mean of 50 gives a band of 49 to 51,
     * so 52 is Trade Recommended. An empty benchmark or a shorter portfolio throws and returns
     * null.
     */
    public static String Spread(ArrayList<Double> benchmark, ArrayList<Double> portfolio) {
        ArrayList<Double> spreads = new ArrayList<>();
        Double lastSpread = 0.0;
        Double BufferPerc = 2.0, inBoundary = 0.0,outBoundary = 0.0;
        String recomandation = null;

        Double spread = 0.0;
        try{
            // k is not reset per row, so each benchmark value pairs with the portfolio value at the same index
            int k = 0;
            for (int i=0;i<=benchmark.size()-1;i++){
                for(;k<=i;k++){
                    spread=benchmark.get(i)-portfolio.get(k);
                    spreads.add(spread);
                }
            }
            lastSpread = spreads.get(spreads.size()-1);

            // From here BufferPerc holds an absolute band width, no longer the 2.0 percent.
            BufferPerc = (Math.abs(Mean(spreads)) * BufferPerc)/100;

            inBoundary = Mean(spreads)+ BufferPerc;
            outBoundary = Mean(spreads) - BufferPerc;

            if (ShowDecision(lastSpread, inBoundary, outBoundary)) {
                recomandation ="Trade Recommended";
            }
            else {
                recomandation= "Trade not Recommended";
            }

        }catch (Exception e){
            return null;
        }

        return recomandation;
    }
    static boolean ShowDecision(Double Val, Double inBoundary, Double outBoundary){
        if(Val > inBoundary || Val < outBoundary)
        {
            return true;
        }
        else
            return false;
    }


    /**
     * rs gets the symbol of the larger value and ns the other; ties and NaN put stockSymbol2 in
     * rs. Always returns 0.0.
     */
    public static Double MaxMin(Double value1,Double value2,String stockSymbol1,String stockSymbol2,TextView rs,TextView ns){

        Double result=0.0;
        if(value1>value2){
            rs.setText(stockSymbol1);
            ns.setText(stockSymbol2);

        }
        else{
            rs.setText(stockSymbol2);
            ns.setText(stockSymbol1);
        }
        return result;
    }


    /**
     * Same labelling as BDCVal4I on one value with no positivity test; -1 through 1 leaves both
     * TextViews untouched and returns false.
     */
    public static boolean BDCVal4P(Double previousDcoupled,String stockSymbol1,String stockSymbol2,TextView ls,TextView ss){
        Boolean lowerVal =false;
        Double w;
        w = previousDcoupled;
        if((w < -1 | w > 1)) {
            if (w < -1) {
                ss.setText(stockSymbol2);
                ls.setText(stockSymbol1);

            }
            if (w > 1) {
                ss.setText(stockSymbol1);
                ls.setText(stockSymbol2);
            }

            lowerVal = true;
        }
        return lowerVal;
    }

    /**
     * One-day one-standard-deviation move with sigma as a fraction: LTP 100 and sigma 0.2 give
     * about 1.047.
     */
    public static Double get1SDPriceRange(Double sigma,Double LTP){
        Double OneSD =   LTP * sigma * sqrt(1)/sqrt(365) ;
        return OneSD;
    }


}
