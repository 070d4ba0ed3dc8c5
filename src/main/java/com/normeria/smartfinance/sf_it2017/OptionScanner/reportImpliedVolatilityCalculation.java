/*
 * Prices European calls and puts with the Black-Scholes formulas and derives the Greeks and an
 * implied volatility from them. ImpliedVolatility runs a Newton-Raphson loop: each pass calls
 * get_d1, get_d2, get_Premium, get_nd1 and get_vega, then moves the volatility by the price error
 * divided by vega. The normal CDF comes from an erf polynomial approximation, which exists as two
 * identical copies: NormalDistribution/ErrorFactor, used by get_Premium, and
 * calculate_NormalDistribution/get_ErrorFactor, used by theta and delta. Every method is static
 * and shares no state, and every method turns days into years as days/365.
 */
package com.normeria.smartfinance.sf_it2017.OptionScanner;

public class reportImpliedVolatilityCalculation {
    /**
     * Converts days to expiry into years and scales the result by 0.01, so it gives the premium
     * change for a one-point change in volatility. For example, daysToExpiry = 30 gives t ≈ 0.0822 and √t ≈
     * 0.287.
     */
    public static double vega(Double d1, Double underlyingPrice, Double daysToExpiry) {
        Double timeToExpiry=0.0;

        timeToExpiry = daysToExpiry/365.0;

        Double nd1 = (1.0/Math.sqrt(Math.PI * 2.0))*Math.exp(-(d1*d1)/2.0);

        // Unlike get_vega, which the Newton step divides by, this value includes the 0.01 scale.
        return nd1 * underlyingPrice * Math.sqrt(timeToExpiry) * 0.01;
    }

    /**
     * Gives the CDF as (1 + erf(z/√2))/2, with the sign handled here because ErrorFactor works on
     * |x|. For z = 0, ErrorFactor(0) gives t = 1 and y = a1+…+a5 ≈ 0.999999999, so erf ≈ 1e-9 and
     * the result ≈ 0.5.
     */
    public static double NormalDistribution(Double z) {
        Double erf = 0.0;

        Double result = 1.0;

        Double scaledZ = 0.0;

        scaledZ = Math.abs(z) / Math.sqrt(2.0);

        // erf is odd, so a negative z takes the negated value of the positive argument.
        erf = z < 0 ? -1.0 * ErrorFactor(scaledZ) : ErrorFactor(scaledZ);

        result = (1.0 + erf) * 0.5;

        return result;
    }

    /**
     * Always evaluates at |x|, so the result is erf(|x|), and the caller has to restore the sign.
     */
    public static double ErrorFactor(Double x) {
        Double result = 0.0;

        Double a1 = 0.254829592;
        Double a2 = -0.284496736;
        Double a3 = 1.421413741;
        Double a4 = -1.453152027;
        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double t = 0.0;

        Double y = 0.0;



        x = Math.abs(x);

        t = 1.0/(1.0 + (p*x));

        // Horner form of a fifth-degree polynomial in t, multiplied by exp(-x²).
        y = (((((((a5*t) + a4)*t) + a3)*t) + a2)*t + a1)*t*(Math.exp(1.0*-1.0*x*x));

        result = 1.0 - y;

        return result;

    }

    /**
     * premium is the market premium. The result is a volatility as a fraction in [0, 1], or 0.0
     * when no result is found.
     */
    public static Double ImpliedVolatility(Double premium, Double daysToExpiry, Double underlyingPrice, Double strike, Double riskFreeInterest, Boolean callPut ) {

        if(Double.isNaN(premium)) return 0.0;

        boolean call = callPut;


        // The search starts at 100% volatility, expressed as 1.0.
        Double volatility = 1.0;

        Double result = 0.0;

        Double step = 0.0;

        Double vega = 0.0;

        Double nd1 = 0.0;

        Double d1 = 0.0;
        Double modelPremium = 0.0;

        Double d2 =0.0;

        // The tolerance is an absolute premium difference in price units, not a relative one.
        Double tolerance = 0.05;

        // Any exception thrown inside, such as unboxing a null strike or underlying, ends in a 0.0
        // return.
        try {


            // A zero price, strike, expiry or premium would make d1 undefined or the search
            // meaningless, so any of them returns 0.0 at once.
            if (underlyingPrice != 0.0 && daysToExpiry != 0.0 && strike != 0.0 && premium != 0.0) {

                // Newton-Raphson iteration on the volatility until the model premium is close to the market premium
                if (call) {

                    do {

                        d1 = get_d1(underlyingPrice,strike,volatility,daysToExpiry,riskFreeInterest);


                        d2 = get_d2(d1,volatility,daysToExpiry);
                        modelPremium = get_Premium(underlyingPrice,d1,d2,strike,riskFreeInterest,daysToExpiry, call );


                        nd1 =  get_nd1(d1);

                        vega = get_vega(underlyingPrice,daysToExpiry,nd1);

                        // Newton step in volatility units, because get_vega is the premium change
                        // per 1.0 of volatility. Example: model 5.2, market 5.0, vega 20 gives
                        // step 0.01, so volatility moves from 1.0 to 0.99.
                        step =  (modelPremium - premium)/vega;

                        volatility =  volatility - step;

                    }

                    while (Math.abs(modelPremium - premium) >= tolerance);

                } else {

                    // Same loop as the call branch, except that get_Premium prices a put.
                    do {

                        d1 = get_d1(underlyingPrice,strike,volatility,daysToExpiry,riskFreeInterest);

                        d2 = get_d2(d1,volatility,daysToExpiry);


                        modelPremium = get_Premium(underlyingPrice,d1,d2,strike,riskFreeInterest,daysToExpiry, call );


                        nd1 =  get_nd1(d1);

                        vega = get_vega(underlyingPrice, daysToExpiry, nd1);

                        step =  (modelPremium - premium)/vega;

                        volatility =  volatility - step;

                    }

                    while (Math.abs(modelPremium - premium)  >= tolerance);

                }

                // A converged volatility outside [0, 1] is reported as 0.0, the same value used
                // for failure.
                if (volatility < 0.0 || volatility > 1.0) {

                    result = 0.0;

                } else {

                    result = volatility;

                }

                return result;

            } else {

                return 0.0;

            }


        } catch (Exception e) {

            return 0.0;
        }


    }

    /**
     * Same CDF as NormalDistribution, except that any exception returns 0.0. theta and delta use
     * this copy.
     */
    public static Double calculate_NormalDistribution(Double z) {

        try {
            Double erf = 0.0;

            Double result = 1.0;

            Double scaledZ = 0.0;

            scaledZ = Math.abs(z) / Math.sqrt(2.0);

            erf = z < 0 ? -1.0 * get_ErrorFactor(scaledZ) : get_ErrorFactor(scaledZ);

            result = (1.0 + erf) * 0.5;

            return result;
        }
        catch (Exception e)
        {

            return 0.0;
        }

    }

    /**
     * Private duplicate of ErrorFactor with the same coefficients.
     */
    private static double get_ErrorFactor(Double x)
    {
        Double result = 0.0;

        Double a1 = 0.254829592;

        Double a2 = -0.284496736;

        Double a3 = 1.421413741;

        Double a4 = -1.453152027;

        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double t = 0.0;

        Double y = 0.0;

        x = Math.abs(x);

        t = 1.0/(1.0 + (p*x));

        y = (((((((a5*t) + a4)*t) + a3)*t) + a2)*t + a1)*t*(Math.exp(1.0*-1.0*x*x));

        result = 1.0 - y;

        return result;
    }

    /**
     * d1 and d2 must come from get_d1/get_d2 with the same inputs. The result is per year, because
     * nothing divides it by 365.
     */
    public static double theta(Double d1,Double d2, Double strike, Double lastClosePrice, Double daysToExpiry,Double volatilityPercent,Boolean callPut) {
        Double volatility = 0.0;

        Double timeInYears = 0.0;

        Double density = 0.0;

        Double probability = 0.0;

        Double theta = 0.0;

        timeInYears = (daysToExpiry/365.0);

        // 25 percent becomes 0.25. The strike's present value at the 10% rate makes the carry
        // term.
        volatility = volatilityPercent / 100.0;

        // Standard normal density at d1, the same value get_nd1 returns.
        density = (1.0 /Math.sqrt(Math.PI * 2.0))*Math.exp((-Math.pow(d1,2.0) / 2.0));

        if(callPut) {

            probability = calculate_NormalDistribution(d2);

            // Call: the decay term minus the discounted-strike carry weighted by N(d2).
            theta = -((lastClosePrice * density * volatility)/(Math.sqrt(timeInYears) * 2.0)) - (strike * 0.1 * Math.exp(-0.10 * timeInYears) * probability);


        } else {

            probability = calculate_NormalDistribution(-d2);

            // Put: the same decay term, plus the carry weighted by N(-d2).
            theta =   -((lastClosePrice * density * volatility)/(Math.sqrt(timeInYears) * 2.0)) + (strike * 0.1 * Math.exp(-0.10 * timeInYears) * probability);


        }

        return theta;

    }

    /**
     * A call gives N(d1) in [0, 1] and a put gives N(d1)−1 in [-1, 0]. For d1 = 0 these are 0.5
     * and -0.5.
     */
    public static Double delta(Double d1, Boolean callPut) {

        Double v = 0.0;

        if (callPut) {

            v = calculate_NormalDistribution(d1);

        } else {

            v = calculate_NormalDistribution(d1) - 1.0;

        }

        return v;

    }

    public static double gamma(Double d1, Double lastClosePrice, Double daysToExpiry,Double volatility) {
        Double sqrtTime = 0.0;

        Double volatilityTime = 0.0;

        Double gamma = 0.0;

        Double density = 0.0;

        sqrtTime = Math.sqrt(daysToExpiry / 365.0);

        // volatility is a fraction here, without the /100 that theta applies. Zero days or a zero
        // price gives an infinite or NaN result.
        volatilityTime = volatility * sqrtTime;

        density =  (1.0/Math.sqrt(Math.PI * 2.0))*Math.exp(-d1 * d1 / 2.0);
        // Gamma is φ(d1)/(S·σ·√t).
        gamma = density / (lastClosePrice * volatilityTime);

        return gamma;

    }

    /**
     * Elasticity: the percentage change in the option per percentage change in the underlying.
     * Because the arithmetic is done in double, a zero optionPrice yields an infinite or NaN value
     * rather than an exception.
     */
    public static double omega(Double delta, Double lastClosePrice, Double optionPrice) {
        Double omega = 0.0;

        omega = (delta*lastClosePrice)/optionPrice;

        return omega;

    }

    public static Double get_Premium(Double underlyingPrice, Double d1, Double d2, Double strike, Double interestRate, Double daysToExpiry, Boolean callPut )
    {
        Double discount = 0.0;

        Double exponent = 0.0;

        Double premium = 0.0;


        // Continuous discount exponent −r·t. For r = 0.1 and 365 days this is −0.1, so discount ≈
        // 0.905.
        exponent = interestRate * (daysToExpiry / 365.0) * -1.0;

        discount = Math.exp(exponent);

        if (callPut) {

            // Call premium is S·N(d1) − K·e^(−rt)·N(d2).
            premium = (underlyingPrice * NormalDistribution(d1) - (strike * discount * NormalDistribution(d2)));

        } else if (!callPut) {

            // Put premium is K·e^(−rt)·N(−d2) − S·N(−d1).
            premium = ((strike * discount * NormalDistribution(-d2)) - (underlyingPrice * NormalDistribution(-d1)));

        } else {

            premium = 0.0;

        }


        // Clamps small negative values, which the CDF approximation can produce, to zero.
        if (premium < 0.0) {

            premium = 0.0;

        }

        return premium;

    }

    /**
     * Vega per 1.0 of volatility, with no 0.01 scale. This keeps ImpliedVolatility's step in
     * volatility units.
     */
    public static Double get_vega(Double underlyingPrice,Double daysToExpiry, Double nd1) {

        Double sqrtTime = Math.sqrt(daysToExpiry/365.0);
        Double vega = 0.0;


        vega= (underlyingPrice*sqrtTime)*nd1;


        return vega;

    }

    /**
     * Standard normal density. For d1 = 0 it returns 1/√(2π) ≈ 0.3989.
     */
    public static double get_nd1(Double d1) {
        Double density = 0.0;
        Double twoPi = 0.0;
        Double sqrtTwoPi = 0.0;
        Double nd1 = 0.0;
        Double d1Squared = 0.0;


        twoPi = 2.0 * Math.PI;
        sqrtTwoPi = Math.sqrt(twoPi);

        d1Squared = d1*d1;
        density = Math.exp(-d1Squared / 2.0);
        nd1 = (1.0 / sqrtTwoPi) * density;


        return nd1;

    }

    /**
     * d1 = (ln(S/K) + (r + σ²/2)·t)/(σ·√t). Example: S = K, r = 0, σ = 1, 365 days gives 0.5/1 =
     * 0.5. A zero volatility or zero days divides by zero.
     */
    public static Double get_d1(Double underlyingPrice, Double strike, Double volatility, Double daysToExpiry, Double interestRate){

        Double sqrtTime = Math.sqrt(daysToExpiry/365.0);
        Double volatilitySqrtTime = 0.0;

        volatilitySqrtTime = (volatility*sqrtTime);

        Double halfVariance = 0.0;

        Double drift = 0.0;

        Double driftOverTime = 0.0;

        Double logMoneyness = 0.0;

        Double numerator = 0.0;

        halfVariance = (volatility*volatility)/2.0;

        drift = halfVariance + interestRate;

        driftOverTime = drift * (daysToExpiry/365.0);

        logMoneyness = Math.log(underlyingPrice/strike);

        numerator = logMoneyness + driftOverTime;
        Double d1 = (numerator/volatilitySqrtTime);


        return d1;

    }

    /**
     * d2 = d1 − σ·√t, so the example above gives 0.5 − 1 = −0.5.
     */
    public static double get_d2(Double d1, Double volatility, Double daysToExpiry){
        Double sqrtTime =  Math.sqrt(daysToExpiry/365.0);
        Double volatilitySqrtTime = (volatility*sqrtTime);

        return d1 - volatilitySqrtTime;
    }
}
