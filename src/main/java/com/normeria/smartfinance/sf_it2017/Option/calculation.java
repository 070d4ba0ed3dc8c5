/*
 * Black-Scholes pricing helpers: d1 and d2, premium, the Greeks, and an implied-volatility solver.
 * Time arguments are given in days and divided by 365 inside each method, and volatility and rates
 * are annual decimals such as 0.2. ImpliedVolatility drives get_d1, get_d2, get_Premium and
 * get_vega in a Newton loop. When the static weekly flag is set, it also stores a theta value in
 * the static thetaspot. NormalDistribution and calculate_NormalDistribution compute the same
 * standard normal CDF through the same erf approximation, and several methods fix the rate at 0.10
 * instead of taking it as an argument.
 */
package com.normeria.smartfinance.sf_it2017.Option;

public class calculation {
    /**
     * When true, each ImpliedVolatility run with non-zero inputs also stores theta divided by 6 in
     * thetaspot.
     */
    public static boolean weekly;
    public static double thetaspot;
    /**
     * Takes d1 itself, despite the parameter name, and computes the normal density from it; the
     * 0.01 factor gives vega per one point of volatility. Example: d1 = 0.6, s = 100, t = 365
     * gives a density of 0.3332 and a vega of 0.333.
     */
    public static Double vega(Double nd1, Double s, Double t) {
        Double v = 0.00;
        Double tm = t / 365;
        Double vFormula = (1 / Math.sqrt(2 * Math.PI)) * Math.exp(-(nd1 * nd1) / 2);
        v = (s * vFormula * Math.sqrt(tm)) * 0.01;
        return v;

    }

    //N(x) = 0.5*(1+erf(x/sqrt(2)))
    public static Double NormalDistribution(Double x) {
        // The erf approximation only holds for non-negative inputs, so the sign is taken out here
        // and applied to erf(|x|/√2), using erf(-z) = -erf(z). Example: x = -1 gives 0.5·(1 -
        // 0.6827) = 0.1587.
        double sign = 0;
        if (x < 0)
            sign = -1;
        else
            sign = 1;

        Double result = 0.5 * (1.0 + sign * ErrorFactor((Math.abs(x) / (Math.sqrt(2.0)))));
        return result;
    }

    /**
     * Polynomial approximation of erf in t = 1/(1 + p·|x|). The abs makes a negative x give
     * erf(|x|), so callers apply the sign themselves.
     */
    public static Double ErrorFactor(Double x) {
        double a1 = 0.254829592;
        double a2 = -0.284496736;
        double a3 = 1.421413741;
        double a4 = -1.453152027;
        double a5 = 1.061405429;
        double p = 0.3275911;
        double x0 = Math.abs(x);
        double t = 1.0 / (1.0 + p * x0);
        double result = 1.0 - (a1 * t + a2 * (t * t) + a3 * (t * t * t) + a4 * (t * t * t * t) + a5 * (t * t * t * t * t)) * Math.exp(-1.0 * x0 * x0);
        return result;
    }

    /**
     * Searches for the volatility whose get_Premium price matches marketPrice, using Newton steps
     * iv -= (price - market)/vega from a start of 1.0 until the price is within 0.05. It returns
     * 0.0 for a NaN price, for any zero input, or for a result outside 0..1. Example: a price of
     * 30 at iv = 1 against a market price of 10, with vega 40, gives a next iv of 1 - 20/40 = 0.5.
     */
    public static Double ImpliedVolatility(Double marketPrice, Double dayToExpiry,
                                           Double stockPrice, Double strikePrice, Double r, Boolean isCall) {
        Double vol = 0.00;
        if (Double.isNaN(marketPrice)) {
            return vol;
        }
        boolean call = isCall;
        double tolerance = 0.05;
        double iv = 1;
        try {
            if (stockPrice == 0 || dayToExpiry == 0 || strikePrice == 0 || marketPrice == 0) {
                return vol;
            } else {
                double d1;
                double d2;
                double price;
                // Newton-Raphson iteration on the volatility
                if (call) {
                    do {
                        d1 = get_d1(stockPrice, strikePrice, iv, dayToExpiry, r);
                        d2 = get_d2(d1, iv, dayToExpiry);
                        price = get_Premium(stockPrice, d1, d2, strikePrice, r, dayToExpiry, call);
                        // get_vega has no 0.01 scaling, so it is the price change per whole unit
                        // of volatility, and diff is directly a change in iv.
                        double vega = get_vega(stockPrice, dayToExpiry, get_nd1(d1));
                        double diff = ((price - marketPrice) / vega);
                        iv = iv - diff;
                    } while (Math.abs(price - marketPrice) >= tolerance);
                } else {
                    do {
                        d1 = get_d1(stockPrice, strikePrice, iv, dayToExpiry, r);
                        d2 = get_d2(d1, iv, dayToExpiry);
                        price = get_Premium(stockPrice, d1, d2, strikePrice, r, dayToExpiry, call);
                        double vega = get_vega(stockPrice, dayToExpiry, get_nd1(d1));
                        double diff = ((price - marketPrice) / vega);
                        iv = iv - diff;
                    } while (Math.abs(price - marketPrice) >= tolerance);
                }

                vol = iv;
                if (vol < 0 || vol > 1) {
                    vol = 0.00;
                }


                // d1 and d2 here come from the last iteration, computed before the final iv
                // update, while vol is the final and possibly zeroed value.
                if (weekly) {
                    thetaspot = (calculation.theta(d1, d2, strikePrice, stockPrice, dayToExpiry, vol, call)) / 6;
                }
            }
        } catch (Exception e) {
            // An exception before vol is set returns 0.0; one thrown by theta returns the solved
            // value.
            return vol;
        }
        return vol;
    }

    /**
     * Same CDF as NormalDistribution, but a null x fails on unboxing inside the try and gives 0.0.
     */
    public static Double calculate_NormalDistribution(Double x) {
        double result = 0.00;
        try {
            double sign = 0, x0 = Math.abs(x);
            if (x < 0)
                sign = -1;
            else
                sign = 1;
            result = (1 + sign * get_ErrorFactor(x0 / (Math.sqrt(2)))) * 0.5;
        } catch (Exception e) {

        }
        return result;
    }

    private static Double get_ErrorFactor(Double x) {
        double p = 0.3275911, a1 = 0.254829592, a2 = -0.284496736, a3 = 1.421413741, a4 = -1.453152027, a5 = 1.061405429, x0 = Math.abs(x);
        double t = 1 / (1 + p * x0);
        double e2 = Math.exp(-1 * x0 * x0);
        return (1 - (a1 * t + a2 * (t * t) + a3 * (t * t * t) + a4 * (t * t * t * t) + a5 * (t * t * t * t * t)) * e2);
    }

    /**
     * Theta per calendar day: the annual Black-Scholes value divided by 365. The rate is fixed at
     * 0.1 here, and 6.28 is used as 2π for the density. When y is 0, the method returns 0.0
     * instead of dividing by zero.
     */
    public static Double theta(Double d1, Double d2, Double k, Double s, Double y, Double v, Boolean isCall) {

        Double result = 0.0;
        Double t = y != 0 ? (y / 365) : 0;
        Double R = 0.1;
        Double negated = -(d1 * d1);
        Double pow = negated / 2.0;
        Double normFactor = (1 / Math.sqrt(6.28));
        Double expTerm = Math.exp(pow);
        Double nd1 = normFactor * expTerm;
        Double negated2 = -(s * nd1 * v);
        Double sqrtT = Math.sqrt(t);
        Double twoSqrtT = 2.0 * sqrtT;
        if (t != 0) {
            if (isCall) {
                result = (negated2 / twoSqrtT) - R * k * Math.exp(-R * t) * calculate_NormalDistribution(d2);
            } else {
                result = (negated2 / twoSqrtT) + R * k * Math.exp(-R * t) * calculate_NormalDistribution(-d2);
            }
            result = result / 365;
        }

        return result;
    }

    /**
     * Put delta is N(d1) - 1, so d1 = 0 gives 0.5 for a call and -0.5 for a put.
     */
    public static Double delta(Double d1, Boolean isCall) {
        if (isCall) {
            return calculate_NormalDistribution(d1);
        } else {
            return calculate_NormalDistribution(d1) - 1;
        }
    }

    //Gamma Formula= (1/ (sqrt(2 * Pie) )* e ^ (-(x*x)/2)/ (S *(sd*(SQRT(y))))
    public static Double gamma(Double d1, Double s, Double y, Double v) {
        // y is in days, and the standard gamma is multiplied by 100 at the end. Example: d1 = 0.6,
        // s = 100, v = 0.2, y = 365 gives 0.3332/(100·0.2)·100 = 1.666.
        Double t = y / 365;
        Double sqrtY = (Math.sqrt(t));
        Double nd1 = (1 / Math.sqrt(2 * Math.PI)) * Math.exp(-(d1 * d1) / 2);
        Double g = (nd1 / (s * (v * sqrtY))) * 100;
        return g;
    }

    /**
     * Delta times spot over premium p. Example: delta 0.5, s 100, p 10 gives 5. A p of 0 gives an
     * infinite or NaN Double rather than an exception.
     */
    public static Double omega(Double delta, Double s, Double p) {
        return (delta * s) / p;
    }

    //Formula Call= s*nd1-k*e^(-rt)*nd2;
    // Put= k*e^(-rt)*nd(-d2)-s*nd(-d1);
    public static Double get_Premium(Double s, Double d1, Double d2, Double k, Double r, Double t, Boolean isCall) {
        // The strike is discounted by e^(-r·t) with t in years, and a negative result is clamped
        // to 0. Example: s = k = 100, r = 0.1, 365 days, d1 = 0.6, d2 = 0.4 gives 72.57 -
        // 100·0.9048·0.6554 = 13.27 for a call.
        double price = 0.00;
        double discountFactor = Math.exp((r * (t / 365)) * -1);
        if (isCall) {
            price = (s * NormalDistribution(d1)) - (k * discountFactor * NormalDistribution(d2));

        } else if (!isCall) {
            price = (k * discountFactor * NormalDistribution(-d2)) - (s * NormalDistribution(-d1));
        }
        if (price < 0)
            price = 0;
        return price;
    }

    //Formula Vega=(S*sd(sqrt(t)))*nd1
    public static Double get_vega(Double s, Double y, Double nd1) {
        // Unlike vegaDisplay there is no 0.01 factor, and nd1 must already be the density, as
        // returned by get_nd1.
        Double t = y / 365;
        Double sqrtT = (Math.sqrt(t));
        Double vega = (s * (sqrtT)) * nd1;
        return vega;
    }

    //nd1= (e^(-x*x)/2))/(sqrt(2*Pie)
    public static Double get_nd1(Double d1) {
        // Standard normal density at d1; d1 = 0 gives about 0.3989.
        Double nd1 = 0.00;
        Double twoPi = 2 * Math.PI;
        Double sq = d1 * d1;
        nd1 = (1.00 / Math.sqrt(twoPi)) * Math.exp(-(sq) / 2);
        return nd1;

    }

    //=S*sd(sqrt(t))*nd1*0.01
    public static Double vegaDisplay(Double s, Double y, Double n1) {
        // Equal to get_vega times 0.01. n1 is taken as the density, not as d1 the way vega() takes
        // it.
        Double t = y / 365;
        Double sqrtT = (Math.sqrt(t));

        Double vegaFormula1 = (s * (sqrtT));
        Double vegaFormula = vegaFormula1 * n1;
        Double vegaDisplay = (vegaFormula) * 0.01;

        return vegaDisplay;
    }

    //d1=(Ln(S/K)+((r+(sd*sd)/2 )*t))/ (sd*(SQRT(t)));
    public static Double get_d1(Double s, Double k, Double v, Double y, Double r) {
        // Example: s = k = 100, v = 0.2, y = 365, r = 0.1 gives ln 1 = 0, (0.1 + 0.02)·1 = 0.12,
        // and 0.12/0.2 = 0.6. A v or y of 0 divides by zero and gives an infinite or NaN result.
        Double t = y / 365;
        Double sqrtT = (Math.sqrt(t));
        Double num = s / k;
        Double lN = Math.log(num);
        Double denom = v * sqrtT;
        Double variance = (Math.pow(v, 2));
        Double rate = (r + (variance / 2));
        Double D1Numerator = lN + (rate * t);
        Double d1 = (D1Numerator / denom);
        return d1;
    }

    /**
     * Continuing the example: 0.6 - 0.2·1 = 0.4.
     */
    public static Double get_d2(Double d1, Double v, Double y) {
        double t = y / 365;
        Double sqrtT = (Math.sqrt(t));
        Double d2 = d1 - (v * sqrtT);
        return d2;
    }

    /**
     * Same as get_d1 with the rate fixed at 0.10 and the strike and spot arguments in the opposite
     * order; the get_d1 example inputs give 0.6.
     */
    public static Double get_dValueA(Double dV, Double strikePrice, Double stockPrice, Double daysToExpiry) {
        Double logMoneyness = Math.log(stockPrice / strikePrice);
        Double rate = 0.10;
        Double halfVariance = (Math.pow(dV, 2)) / 2;
        Double t = daysToExpiry / 365;
        Double sqrtT = (Math.sqrt(t));
        return (logMoneyness + (rate + halfVariance) * t) / (dV * sqrtT);
    }

    /**
     * The d2 counterpart, using rate minus half variance. The same inputs give (0 + 0.08)/0.2 =
     * 0.4, matching get_d2.
     */
    public static Double get_dValueB(Double dV, Double strikePrice, Double stockPrice, Double daysToExpiry) {
        Double logMoneyness = Math.log(stockPrice / strikePrice);
        Double rate = 0.10;
        Double halfVariance = (Math.pow(dV, 2)) / 2;
        Double t = daysToExpiry / 365;
        Double sqrtT = (Math.sqrt(t));
        return (logMoneyness + (rate - halfVariance) * t) / (dV * sqrtT);
    }

    /**
     * Prices from ready d1 and d2 with the rate fixed at 0.10, and unlike get_Premium it does not
     * clamp a negative result to 0. Example: d1 = 0.6, d2 = 0.4, strike = spot = 100, 365 days
     * gives about 13.27 for a call and 3.75 for a put.
     */
    public static Double premium(Double d1, Double d2, Double strikePrice, Double stockPrice, Double daysToExpiry, Boolean isCall) {
        double premium = 0.00;
        Double nd1 = calculate_NormalDistribution(d1);
        Double nd2 = calculate_NormalDistribution(d2);
        Double nnd1 = calculate_NormalDistribution(-d1);
        Double nnd2 = calculate_NormalDistribution(-d2);
        Double r = 0.10;
        Double t = daysToExpiry / 365;
        Double discountFactor = Math.exp(-r * t);

        if (isCall) {
            premium = (stockPrice * nd1) - (strikePrice * nd2) * discountFactor;
        } else if (!isCall) {
            premium = (strikePrice * nnd2) * discountFactor - (stockPrice * nnd1);
        }

        return premium;
    }


}
