/*
 * Prices options with Black-Scholes formulas, and derives Greeks and implied volatility from those
 * prices. Time is passed as calendar days and divided by 365, and volatility is a fraction. Values
 * flow from get_d1 and get_d2 into the normal distribution helpers, and from there into a premium
 * or a Greek. get_dValueA and get_dValueB do the same job with the rate fixed at 0.1, and they
 * feed premium(). ImpliedVolatility runs Newton steps, and each pass calls get_d1, get_d2,
 * get_Premium, get_nd1 and get_vega in that order. All methods are static and share no state.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

public class calculations {

    /**
     * Standard normal density of d1, times spotPrice and the square root of the years
     * to expiry, scaled by 0.01 so the result is per one volatility point.
     */
    public static Double vega(Double d1, Double spotPrice, Double expiryDays) {
        Double vegaFrmla = 1 / (Math.sqrt(2 * Math.PI));
        // Example: d1 = 0, spotPrice 100 and expiryDays 365 give 0.3989 × 100 × 1 × 0.01 ≈ 0.399.
        vegaFrmla = vegaFrmla * Math.exp(-(d1 * d1) / 2) * spotPrice
                * Math.sqrt(expiryDays / 365) * 0.01;
        return vegaFrmla;
    }

    /**
     * Builds the normal cumulative probability from the error function, evaluated at |z|/√2 with
     * the sign of z reapplied, so N(-z) = 1 − N(z). At z = 0 the coefficients sum to about 1, erf
     * is about 0, and the result is 0.5. A null z throws to the caller, unlike
     * calculate_NormalDistribution.
     */
    public static Double NormalDistribution(Double z) {
        Double y = 0.0;

        double sign = 1;
        if (z < 0) {
            sign = -1;
        }

        Double erf = sign * ErrorFactor(Math.abs(z) / Math.sqrt(2));
        y = 0.5 * (1 + erf);

        return y;
    }

    /**
     * Approximates the error function as 1 minus a five-term polynomial in t = 1/(1 + p·|x|),
     * times exp(-x²). It returns the same value for x and -x, which is why callers pass |x| and
     * apply the sign themselves.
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
    public static Double ImpliedVolatility(Double callPremium, Double expiryTime, Double spotPrice, Double strike, Double riskFree, Boolean isCall) {

        // A NaN target returns 0.0 at once. The result is also 0.0 for any zero input, for an
        // exception inside the search, or for a solution outside 0 to 1.
        if (Double.isNaN(callPremium))
            return 0.0;

        // The Newton search starts at 100% volatility and accepts a premium within 0.05 of the
        // target, in price units.
        Double volatilityInitial = 1.0;
        Double tolerance = 0.05;
        Double impliedVolatility = 0.0;


        try {

            // A zero spot, days, strike or target skips the search entirely.
            if (spotPrice != 0 && expiryTime != 0 && strike != 0 && callPremium != 0) {

                // The two loops are identical apart from the isCall value handed to get_Premium.
                if (isCall) {

                    while (true) {
                        Double d1_value = get_d1(spotPrice, strike, volatilityInitial, expiryTime, riskFree);
                        Double d2_value = get_d2(d1_value, volatilityInitial, expiryTime);

                        Double premiumInitial = get_Premium(spotPrice, d1_value, d2_value, strike, riskFree, expiryTime, isCall);

                        Double nd1 = get_nd1(d1_value);
                        Double vega_or_vol = get_vega(spotPrice, expiryTime, nd1);

                        // The Newton step is the price error divided by raw vega per unit of
                        // volatility, so the step is in volatility units. Example: a premium of 12
                        // against a target of 10, with vega 40, lowers volatility by 0.05.
                        vega_or_vol = (premiumInitial - callPremium) / vega_or_vol;
                        // Volatility is updated before the tolerance check, so the value returned
                        // is one step past the one that priced within tolerance.
                        volatilityInitial = volatilityInitial - vega_or_vol;
                        // Stops within 0.05 of the target on either side, or on a NaN premium.
                        if (Math.abs(premiumInitial - callPremium) < tolerance || premiumInitial.isNaN())
                            break;
                    }
                } else {
                    while (true) {

                        Double d1_value = get_d1(spotPrice, strike, volatilityInitial, expiryTime, riskFree);
                        Double d2_value = get_d2(d1_value, volatilityInitial, expiryTime);

                        Double premiumInitial = get_Premium(spotPrice, d1_value, d2_value, strike, riskFree, expiryTime, isCall);

                        Double nd1 = get_nd1(d1_value);
                        Double vega_or_vol = get_vega(spotPrice, expiryTime, nd1);

                        vega_or_vol = (premiumInitial - callPremium) / vega_or_vol;
                        volatilityInitial = volatilityInitial - vega_or_vol;
                        if (Math.abs(premiumInitial - callPremium) < tolerance || premiumInitial.isNaN())
                            break;
                    }
                }
                // Values below 0 or above 1 are reported as 0.0. A NaN volatility fails both
                // comparisons and is returned as it is.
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
     * Same computation as NormalDistribution, but any exception, such as unboxing a null z, is
     * swallowed and 0.0 is returned.
     */
    public static Double calculate_NormalDistribution(Double z) {
        Double y2 = 0.0;

        try {
            double sign = 1;
            if (z < 0) {
                sign = -1;
            }

            Double erf = sign * get_ErrorFactor(Math.abs(z) / Math.sqrt(2));
            y2 = 0.5 * (1 + erf);
        } catch (Exception ex) {
        }
        return y2;
    }

    /**
     * A private copy of ErrorFactor with the same coefficients, used only by
     * calculate_NormalDistribution.
     */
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

    /**
     * Returns theta per calendar day. It expects d1 and d2 already computed for the same inputs,
     * and takes days rather than years.
     */
    public static Double theta(Double d1, Double d2, Double strike, Double spotPrice, Double daysToExpiry, Double volatility, Boolean isCall) {
        Double thetaFrmla = 0.0;
        Double years = 0.0;
        if (daysToExpiry != 0)
            years = daysToExpiry / 365;
        Double thetaFrmla1 = 1 / (Math.sqrt(6.28));
        thetaFrmla1 = thetaFrmla1 * Math.exp(-(d1 * d1) / 2);
        Double thetaFrmla2 = 0.0;
        // When daysToExpiry is zero, years stays zero and theta is returned as 0.0.
        if (years != 0) {
            // The decay term is -S·φ(d1)·σ / (2√T), with T in years. It is negative for positive
            // spot and volatility.
            thetaFrmla2 = -(spotPrice * thetaFrmla1 * volatility) / (2 * Math.sqrt(years));
            Double thetaFrmla3 = 0.0;
            // With false the second term uses N(-d2) and is added; with true it uses
            // N(d2) and is subtracted. Both branches use a fixed rate of 0.1.
            if (!isCall) {
                Double probability = calculate_NormalDistribution(-d2);
                thetaFrmla3 = strike * 0.1 * Math.exp(-0.1 * years) * probability;
                thetaFrmla = thetaFrmla2 + thetaFrmla3;
            } else {
                Double probability = calculate_NormalDistribution(d2);
                thetaFrmla3 = strike * 0.1 * Math.exp(-0.1 * years) * probability;
                thetaFrmla = thetaFrmla2 - thetaFrmla3;
            }
            // Converts annual theta to a daily figure. Example: an annual -7.3 becomes -0.02 per
            // day.
            thetaFrmla = thetaFrmla / 365;
        }
        return thetaFrmla;
    }

    //---- Get Delta Calculation ----//
    public static Double delta(Double d1, Boolean isCall) {
        Double result = 0.0;
        // A put's delta is N(d1) − 1, in the range -1 to 0, and a call's is N(d1), in 0 to 1.
        // Example: d1 = 0 gives 0.5 for a call and -0.5 for a put.
        if (!isCall)
            result = calculate_NormalDistribution(d1) - 1;
        else result = calculate_NormalDistribution(d1);
        return result;
    }


    //Get Option Gamma//
    public static Double gamma(Double d1, Double spotPrice,Double expiryDays,Double volatility) {
        // Zero days or zero volatility makes the divisor on the next lines zero, so the result is
        // infinite or NaN.
        Double sqrtTime = Math.sqrt(expiryDays / 365);
        Double volatilitySqrtTime = volatility * sqrtTime;
        Double gammaVal = 1 / Math.sqrt(2 * Math.PI);
       gammaVal = gammaVal * Math.exp(-(d1 * d1) / 2);
        Double trueGammaVal = gammaVal / (spotPrice * volatilitySqrtTime);
         // Callers receive 100 times the raw gamma.
         return (trueGammaVal * 100);
    }

    //----- Option Omega -----//
    public static Double omega(Double delta, Double spotPrice, Double premium) {

            // This is the elasticity, delta × spot / premium. Example: delta 0.5, spot 100 and
            // premium 5 give 10. A zero premium gives an infinite or NaN result.
            return ((delta * spotPrice) / premium);
    }


    //Get Premium

    public static Double get_Premium(Double spotPrice, Double d1_value, Double d2_value, Double strikePrice, Double riskFreeRate, Double timeToExpirationDays, Boolean isCall) {
        Double discount = 0.0;
        Double premium = 0.0;

            // This exponent makes the discount factor e^(-rT), with T = days/365. Example: r = 0.1
            // and 73 days give exp(-0.02) ≈ 0.980.
            Double exp = riskFreeRate * (timeToExpirationDays / 365) * -1;
           discount = Math.exp(exp);
            // A call is S·N(d1) − K·e^(-rT)·N(d2), and a put is K·e^(-rT)·N(-d2) − S·N(-d1).
            if (isCall)
                premium = spotPrice * NormalDistribution(d1_value) - strikePrice * discount * NormalDistribution(d2_value);
            else if (!isCall)
                premium = strikePrice * discount * (NormalDistribution(-d2_value)) - spotPrice * NormalDistribution(-d1_value);
            // A negative price is floored at 0.0, and ImpliedVolatility compares against this
            // floored value.
            if (premium < 0)
                premium = 0.0;
        return premium;

    }

	//Get Vega//
    public static Double get_vega(Double spotPrice, Double timeToExpirationDays, Double nd1) {

        // Raw vega, √T·S·φ(d1), is per unit of volatility, and ImpliedVolatility divides by it.
        // Zero days makes it 0.
        Double sqrtTime = Math.sqrt(timeToExpirationDays / 365);
        Double vega = sqrtTime * spotPrice * nd1;
        return vega;

    }

    //Get nd1 Value//
       public static Double get_nd1(Double d1) {
        Double nd1_value = 1 / Math.sqrt(2 * Math.PI);
        nd1_value = nd1_value * Math.exp(-(d1 * d1) / 2);
        return nd1_value;
    }

    /**
     * Same as get_vega, scaled by 0.01 to give the change per one volatility point, which matches
     * vega().
     */
    public static Double vegaDisplay(Double spotPrice, Double timeToExpirationDays, Double nd1) {

        Double sqrtTime = Math.sqrt(timeToExpirationDays / 365);
        Double vega = (sqrtTime * spotPrice * nd1);
        return vega * 0.01;
    }



      /**
       * d1 = (ln(S/K) + (r + σ²/2)·T) / (σ√T). Example: S = K = 100, σ = 0.2, 365 days and r = 0.1
       * give (0 + 0.12) / 0.2 = 0.6.
       */
      public static Double get_d1(Double spotPrice,Double strike, Double impliedVolatility, Double timeToExpiration, Double riskFreeRate) {

                //Square Root of T//
                Double sqrtTime = Math.sqrt(timeToExpiration / 365);
                Double volSqrt = impliedVolatility * sqrtTime;

                //Time to expiration in years//
                Double years = timeToExpiration / 365;
                Double drift = (((impliedVolatility * impliedVolatility) / 2) + riskFreeRate) * years;

                //Formulla Creating//
                Double logMoneyness = Math.log(spotPrice / strike);

                return (logMoneyness + drift) / volSqrt;

    }

    //Get d2 Value//
    public static Double get_d2(Double d1_value, Double impliedVolatility, Double timeToExpirationDays) {
        // d2 = d1 − σ√T. Continuing the get_d1 example, 0.6 − 0.2 = 0.4.
        double sqrtTime = Math.sqrt(timeToExpirationDays / 365);
        double vol_sqrt = impliedVolatility * sqrtTime;
        double d2_value = d1_value - vol_sqrt;
        return d2_value;
    }

    /**
     * Same d1 form as get_d1 but with the rate fixed at 0.1. spotPrice is the numerator of the log
     * ratio, and currentPrice takes the strike role, as it does in premium().
     */
    public static Double get_dValueA(Double impliedVolatilityDaily, Double currentPrice, Double spotPrice, Double timeToExpirationDays) {
        Double division = spotPrice / currentPrice;
        Double logMoneyness = Math.log(division);
        Double rate = 0.1;
        Double halfVariance = Math.pow(impliedVolatilityDaily, 2.0) / 2;
        Double years=timeToExpirationDays / 365;
        Double sumVal = (rate + halfVariance) * years;

        Double numerator = (logMoneyness+sumVal);
        Double sigmaCalc = impliedVolatilityDaily * Math.sqrt(years);
        return numerator / sigmaCalc;
    }
    public static Double get_dValueB(Double impliedVolatilityDaily, Double currentPrice, Double spotPrice, Double timeToExpirationDays) {
        // The d2 counterpart of get_dValueA, with the same fixed rate. Algebraically it equals
        // get_dValueA minus σ√T.
        Double d2_is = (Math.log(spotPrice / currentPrice) + (0.1 - (Math.pow(impliedVolatilityDaily, 2) / 2)) * (timeToExpirationDays / 365)) / (impliedVolatilityDaily * Math.sqrt(timeToExpirationDays / 365));
        return d2_is;
    }

    /**
     * Prices from precomputed d values, with currentPrice as the strike and a fixed 0.1 rate in
     * the discount. Unlike get_Premium, the result is not floored at zero.
     */
    public static Double premium(Double dvalA, Double dvalB, Double currentPrice, Double spotPrice, Double timeToExpirationDays,Boolean isCall) {
         Double premium = 0.0;
        Double callAPrice = calculate_NormalDistribution(dvalA);//N(da)
        Double callBPrice = calculate_NormalDistribution(dvalB);//N(db)
        Double putAPrice = calculate_NormalDistribution(-dvalA);//N(-da)
        Double putBPrice = calculate_NormalDistribution(-dvalB);//N(-db)
        Double discount = Math.exp(-0.1 * (timeToExpirationDays / 365));

        if (isCall)
            premium = spotPrice * callAPrice - currentPrice * callBPrice * discount;
        else if (!isCall)
            premium = currentPrice * putBPrice * discount - spotPrice * putAPrice;
return premium;
    }


}
