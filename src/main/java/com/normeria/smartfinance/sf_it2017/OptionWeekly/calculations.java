package com.normeria.smartfinance.sf_it2017.OptionWeekly;

import com.normeria.smartfinance.sf_it2017.MainActivity;

public class calculations {
    static MainActivity varobj = new MainActivity();

    /**
     * Standard normal density of asPerSqrtDays, times nt_initial and the square root of the years
     * to expiry, scaled by 0.01 so the result is per one volatility point.
     */
    public static Double vega(Double asPerSqrtDays, Double nt_initial, Double expiryDays) {
        Double vegaFrmla = Double.valueOf(1 / (Math.sqrt(2 * Math.PI)));
        vegaFrmla = vegaFrmla * Math.exp(-(asPerSqrtDays * asPerSqrtDays) / 2) * nt_initial
                * Math.sqrt(expiryDays / 365) * 0.01;
        return vegaFrmla;
    }

    /**
     * Standard normal cumulative probability. Example: z = -1 gives 0.5 * (1 - 0.6827), about
     * 0.1587.
     */
    public static Double NormalDistribution(Double z) {
        Double y = 0.0;

        double if1_nd = 1;
        if (z < 0) {
            if1_nd = -1;
        }

        // The approximation only holds for non-negative input, so it gets |z|/sqrt(2) and the sign
        // is put back afterwards.
        Double val1 = if1_nd * ErrorFactor(Math.abs(z) / Math.sqrt(2));
        y = 0.5 * (1 + val1);

        return y;
    }

    /**
     * Polynomial approximation of the error function for x >= 0. At x = 0, t = 1 and the
     * coefficients sum to 0.999999999, so it returns about 1e-9 and N(0) is about 0.5.
     */
    public static Double ErrorFactor(Double x) {

        Double a1 = 0.254829592;
        Double a2 = -0.284496736;
        Double a3 = 1.421413741;
        Double a4 = -1.453152027;
        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double t = 1 / (1 + p * Math.abs(x));
        Double y = 1 - (a1 * t + a2 * t * t + a3 * t * t * t +
                a4 * t * t * t * t + a5 * t * t * t * t * t) *
                Math.exp(-x * x);
        return y;

    }

    //---- Get Implied Volatility ----//
    public static Double ImpliedVolatility(Double callPremium, Double expiryTime, Double spotPrice, Double strike, Double riskFree, Boolean callNput) {

        // A NaN premium, a zero spot, expiry, strike or premium, any exception, or a result
        // outside 0 to 1 all return 0.0.
        if (Double.isNaN(callPremium))
            return 0.0;

        Double volatilityInitial = 1.0;
        Double factor = 0.05;
        Double impliedVolatility = 0.0;


        try {

            if (spotPrice != 0 && expiryTime != 0 && strike != 0 && callPremium != 0) {

                if (callNput) {

                    // Newton steps: volatility moves by the pricing error divided by the unscaled
                    // vega, starting from 1.0.
                    while (true) {
                        Double d1_value = get_d1(spotPrice, strike, volatilityInitial, expiryTime, riskFree);
                        Double d2_value = get_d2(d1_value, volatilityInitial, expiryTime);

                        Double premiumInitial = get_Premium(spotPrice, d1_value, d2_value, strike, riskFree, expiryTime, callNput);

                        Double nd1fun = get_nd1(d1_value);
                        Double vega_or_vol = get_vega(spotPrice, expiryTime, nd1fun);

                        vega_or_vol = (premiumInitial - callPremium) / vega_or_vol;
                        volatilityInitial = volatilityInitial - vega_or_vol;
                        // Stops within 0.05 of the target on either side, or on a NaN premium.
                        if (Math.abs(premiumInitial - callPremium) < factor || premiumInitial.isNaN())
                            break;
                    }
                } else {
                    while (true) {

                        Double d1_value = get_d1(spotPrice, strike, volatilityInitial, expiryTime, riskFree);
                        Double d2_value = get_d2(d1_value, volatilityInitial, expiryTime);

                        Double premiumInitial = get_Premium(spotPrice, d1_value, d2_value, strike, riskFree, expiryTime, callNput);

                        Double nd1fun = get_nd1(d1_value);
                        Double vega_or_vol = get_vega(spotPrice, expiryTime, nd1fun);

                        vega_or_vol = (premiumInitial - callPremium) / vega_or_vol;
                        volatilityInitial = volatilityInitial - vega_or_vol;
                        if (Math.abs(premiumInitial - callPremium) < factor || premiumInitial.isNaN())
                            break;
                    }
                }
                if ((volatilityInitial < 0) || (volatilityInitial > 1)) {
                    return 0.0;
                }
                impliedVolatility = volatilityInitial;
            }
        } catch (Exception e) {

        }

        return impliedVolatility;

    }



    /**
     * Same result as NormalDistribution, except that an exception such as unboxing a null z
     * returns 0.0.
     */
    public static Double calculate_NormalDistribution(Double z) {
        Double y2 = 0.0;

        try {
            double if1to2nd_iv = 1;
            if (z < 0) {
                if1to2nd_iv = -1;
            }

            Double val1 = if1to2nd_iv * get_ErrorFactor(Math.abs(z) / Math.sqrt(2));
            y2 = 0.5 * (1 + val1);
        } catch (Exception ex) {
        }
        return y2;
    }

    private static Double get_ErrorFactor(Double x) {

        Double a1 = 0.254829592;
        Double a2 = -0.284496736;
        Double a3 = 1.421413741;
        Double a4 = -1.453152027;
        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double t = 1 / (1 + p * Math.abs(x));
        Double y2 = 1 - (a1 * t + a2 * t * t + a3 * t * t * t +
                a4 * t * t * t * t + a5 * t * t * t * t * t) *
                Math.exp(-x * x);
        return y2;
    }

    public static Double theta(Double nt_initial, Double t_or_dTime, Double asYearExp, Double spot_initial, Double radRate, Double sqrtDays, Boolean oppCEorPE) {
        Double thetaFrmla = 0.0;
        Double days = 0.0;
        if (radRate != 0)
            days = radRate / 365;
        // 1/sqrt(6.28) approximates 1/sqrt(2*pi), the normal density constant.
        Double thetaFrmla1 = Double.valueOf(1 / (Math.sqrt(6.28)));
        thetaFrmla1 = thetaFrmla1 * Math.exp(-(nt_initial * nt_initial) / 2);
        Double thetaFrmla2 = 0.0;
        // When radRate is zero, days stays zero and theta is returned as 0.0.
        if (days != 0) {
            thetaFrmla2 = -(spot_initial * thetaFrmla1 * sqrtDays) / (2 * Math.sqrt(days));
            Double thetaFrmla3 = 0.0;
            // With false the second term uses N(-t_or_dTime) and is added; with true it uses
            // N(t_or_dTime) and is subtracted. Both branches use a fixed rate of 0.1.
            if (!oppCEorPE) {
                double db1 = -t_or_dTime;
                Double db1mul = calculate_NormalDistribution(db1);
                thetaFrmla3 = asYearExp * 0.1 * Math.exp(-0.1 * days) * db1mul;
                thetaFrmla = thetaFrmla2 + thetaFrmla3;
            } else {
                Double db1mul = calculate_NormalDistribution(t_or_dTime);
                thetaFrmla3 = asYearExp * 0.1 * Math.exp(-0.1 * days) * db1mul;
                thetaFrmla = thetaFrmla2 - thetaFrmla3;
            }
            // Dividing by 365 turns the yearly figure into a per-day one.
            thetaFrmla = thetaFrmla / 365;
        }
        return thetaFrmla;
    }

    //---- Get Delta Calculation ----//
    public static Double delta(Double t_or_dTime, Boolean oppCEorPE) {
        Double gtnd = 0.0;
        // With false the result lies between -1 and 0; with true it lies between 0 and 1.
        if (!oppCEorPE)
            gtnd = calculate_NormalDistribution(t_or_dTime) - 1;
        else gtnd = calculate_NormalDistribution(t_or_dTime);
        return gtnd;
    }


    //Get Option Gamma//
    public static Double gamma(Double nt_initial, Double spot_initial,Double expirycal,Double setVolatility) {
        Double gamma = 1 / Math.sqrt(2 * Math.PI);
        Double vexpirytime = expirycal;
        Double soqt = Math.sqrt(vexpirytime / 365);//squrt of expirytimedays/365
        Double sic = setVolatility;
        // If spot, volatility or days is zero, Double division gives infinity or NaN rather than
        // throwing.
        Double divideval = sic * soqt;
        Double gammaVal = Double.valueOf(gamma);
       gammaVal = gammaVal * Math.exp(-(nt_initial * nt_initial) / 2);
        Double trueGammaVal = gammaVal / (spot_initial * divideval);
         return (trueGammaVal * 100);
    }

    //----- Option Omega -----//
    public static Double omega(Double Delta_val, Double spot_init, Double premium) {

            // A zero premium gives infinity or NaN rather than an exception.
            return ((Delta_val * spot_init) / premium);
    }


    //Get Premium

    public static Double get_Premium(Double spotPrice, Double d1_value, Double d2_value, Double strikePrice, Double riskFreeRate, Double timeToExpirationDays, Boolean callPutOptionCheckbox) {
        Double discount = 0.0;
        Double premium = 0.0;

            // The rate is a yearly decimal fraction and days are turned into years before
            // discounting.
            Double exp = riskFreeRate * (timeToExpirationDays / 365) * -1;
           discount = Math.exp(exp);
            if (callPutOptionCheckbox)
                premium = spotPrice * NormalDistribution(d1_value) - strikePrice * discount * NormalDistribution(d2_value);
            else if (!callPutOptionCheckbox)
                premium = strikePrice * discount * (NormalDistribution(-d2_value)) - spotPrice * NormalDistribution(-d1_value);
            // Premiums are clamped at zero.
            if (premium < 0)
                premium = 0.0;
        return premium;

    }

	//Get Vega//
    public static Double get_vega(Double spotPrice, Double timeToExpirationDays, Double nd1) {

        Double saytt = timeToExpirationDays / 365;
        saytt = Math.sqrt(saytt);
        Double vega = saytt * spotPrice * nd1;
        return vega;

    }

    //Get nd1 Value//
       public static Double get_nd1(Double d1) {
        Double nd1_value = 1 / Double.valueOf(Math.sqrt(2 * Math.PI));
        nd1_value = nd1_value * Math.exp(-(d1 * d1) / 2);
        return nd1_value;
    }

    public static Double vegaDisplay(Double spotPrice, Double timeToExpirationDays, Double nd1) {

        Double saytt = timeToExpirationDays / 365;
        saytt = Math.sqrt(saytt);
        Double vega = (saytt * spotPrice * nd1);
        return vega * 0.01;
    }



      /**
       * Example: spot equal to strike, rate 0, volatility 0.2, 365 days gives (0 + 0.02) / 0.2 =
       * 0.1, and get_d2 then gives 0.1 - 0.2 = -0.1.
       */
      public static Double get_d1(Double spotPrice,Double strike, Double impliedVolatility, Double timeToExpiration, Double riskFreeRate) {

                //Square Root of T//
                Double sr = Math.sqrt(timeToExpiration / 365);
                Double volSqrt = impliedVolatility * sr;

                //Time to expiration in years//
                Double expVal = timeToExpiration / 365;
                Double drift = (((impliedVolatility * impliedVolatility) / 2) + riskFreeRate) * expVal;

                //Formulla Creating//
                Double div = Math.log(spotPrice / strike);

                return (div + drift) / volSqrt;

    }

    //Get d2 Value//
    public static Double get_d2(Double d1_value, Double impliedVolatility, Double timeToExpirationDays) {
        double t_or_dTime = Math.sqrt(timeToExpirationDays / 365);
        double vol_sqrt = impliedVolatility * t_or_dTime;
        double d2_value = d1_value - vol_sqrt;
        return d2_value;
    }

    /**
     * Same shape as get_d1 but with the rate fixed at 0.1.
     */
    public static Double get_dValueA(Double impliedVolatilityDaily, Double currentPrice, Double spotPrice, Double timeToExpirationDays) {
        Double division = spotPrice / currentPrice;
        Double loged = Math.log(division);
        Double curExponent1 = 0.1;
        Double powVal1 = curExponent1;
        Double curExponent2 = 2.0;
        Double powVal2 = Math.pow(impliedVolatilityDaily, curExponent2) / 2;
        Double timedays=timeToExpirationDays / 365;
        Double sumVal = (powVal1 + powVal2) * timedays;

        Double clcntrof = (loged+sumVal);
        Double sigmaCalc = impliedVolatilityDaily * Math.sqrt(timedays);
        return clcntrof / sigmaCalc;
    }
    public static Double get_dValueB(Double impliedVolatilityDaily, Double currentPrice, Double spotPrice, Double timeToExpirationDays) {
        Double d2_is = (Math.log(spotPrice / currentPrice) + (0.1 - (Math.pow(impliedVolatilityDaily, 2) / 2)) * (timeToExpirationDays / 365)) / (impliedVolatilityDaily * Math.sqrt(timeToExpirationDays / 365));
        return d2_is;
    }

    /**
     * Unlike get_Premium, the result is not clamped at zero, and the rate is fixed at 0.1.
     */
    public static Double premium(Double dvalA, Double dvalB, Double currentPrice, Double spotPrice, Double timeToExpirationDays,Boolean userCheckCECheck) {
         Double premium = 0.0;
        Double callAPrice = calculate_NormalDistribution(dvalA);//N(da)
        Double callBPrice = calculate_NormalDistribution(dvalB);//N(db)
        Double putAPrice = calculate_NormalDistribution(-dvalA);//N(-da)
        Double putBPrice = calculate_NormalDistribution(-dvalB);//N(-db)
        Double discount = Math.exp(-Double.valueOf(0.1) * (timeToExpirationDays / 365));

        if (userCheckCECheck)
            premium = spotPrice * callAPrice - currentPrice * callBPrice * discount;
        else if (!userCheckCECheck)
            premium = currentPrice * putBPrice * discount - spotPrice * putAPrice;
return premium;
    }


}
