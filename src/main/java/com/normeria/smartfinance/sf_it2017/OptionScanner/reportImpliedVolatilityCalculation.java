package com.normeria.smartfinance.sf_it2017.OptionScanner;

import com.normeria.smartfinance.sf_it2017.MainActivity;

public class reportImpliedVolatilityCalculation {
    static MainActivity varobj = new MainActivity();
    /**
     * Converts days to expiry into years and scales the result by 0.01, so it gives the premium
     * change for a one-point change in volatility. For example, d = 30 gives t ≈ 0.0822 and √t ≈
     * 0.287.
     */
    public static double vega(Double d1, Double underlyingPrice, Double d) {
        Double time_to_expiry=0.0;

        time_to_expiry = d/365.0;

        Double nd1 = (1.0/Math.sqrt(Math.PI * 2.0))*Math.exp(-(d1*d1)/2.0);

        return nd1 * underlyingPrice * Math.sqrt(time_to_expiry) * 0.01;
    }

    public static double NormalDistribution(Double inputz) {
        Double Distribution = 0.0;

        Double Expression = 1.0;

        Double Expression1 = 0.0;

        // ErrorFactor works on |z| only, so the sign is put back here. N(z) = (1 + erf(z/√2)) / 2,
        // so z = 0 gives 0.5.
        Expression1 = Math.abs(inputz) / Math.sqrt(2.0);

        Distribution = inputz < 0 ? -1.0 * ErrorFactor(Expression1) : ErrorFactor(Expression1);

        Expression = (1.0 + Distribution) * 0.5;

        return Expression;
    }

    /**
     * Polynomial approximation of erf for a non-negative argument. A negative input is folded to
     * |x|, and the result lies in [0, 1).
     */
    public static double ErrorFactor(Double inputz) {
        Double Distribution = 0.0;

        Double a1 = 0.254829592;
        Double a2 = -0.284496736;
        Double a3 = 1.421413741;
        Double a4 = -1.453152027;
        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double t = 0.0;

        Double y = 0.0;



        inputz = Math.abs(inputz);

        t = 1.0/(1.0 + (p*inputz));

        y = (((((((a5*t) + a4)*t) + a3)*t) + a2)*t + a1)*t*(Math.exp(1.0*-1.0*inputz*inputz));

        Distribution = 1.0 - y;

        return Distribution;

    }

    /**
     * Arguments are positional. callPrice is the underlying price, d is the strike, D1 is days to
     * expiry and premium is the market premium. The result is a volatility as a fraction in [0,
     * 1], or 0.0 when no result is found.
     */
    public static Double ImpliedVolatility(Double premium, Double D1, Double callPrice, Double d, Double riskFreeInterest, Boolean callPut ) {

        // This runs outside the try block, so a null premium or callPut throws here instead of
        // returning 0.0.
        if(Double.isNaN(premium)) return 0.0;

        boolean call = callPut;


        // Newton iteration starts at 100% volatility.
        Double volatility = 1.0;

        Double volatility_ = 0.0;

        Double Delta = 0.0;

        Double VEGA = 0.0;

        Double NDunction = 0.0;

        Double D1_function = 0.0;
        Double Premium_v = 0.0;

        Double D2_function =0.0;

        Double Errorr = 0.05;

        try {


            // A zero price, strike, days or premium makes the logarithm or the √T divisor
            // degenerate, so these inputs return 0.0.
            if (callPrice != 0.0 && D1 != 0.0 && d != 0.0 && premium != 0.0) {

                // Newton-Raphson iteration on the volatility until the model premium is close to the market premium
                if (call) {

                    do {

                        D1_function = get_d1(callPrice,d,volatility,D1,riskFreeInterest);


                        D2_function = get_d2(D1_function,volatility,D1);
                        Premium_v = get_Premium(callPrice,D1_function,D2_function,d,riskFreeInterest,D1, call );


                        NDunction =  get_nd1(D1_function);

                        VEGA = get_vega(callPrice,D1,NDunction);

                        Delta =  (Premium_v - premium)/VEGA;

                        volatility =  volatility - Delta;

                    }

                    while (Math.abs(Premium_v - premium) >= Errorr);

                } else {

                    // Same iteration as the call branch. Only the call flag passed to get_Premium
                    // differs.
                    do {

                        D1_function = get_d1(callPrice,d,volatility,D1,riskFreeInterest);

                        D2_function = get_d2(D1_function,volatility,D1);


                        Premium_v = get_Premium(callPrice,D1_function,D2_function,d,riskFreeInterest,D1, call );


                        NDunction =  get_nd1(D1_function);

                        VEGA = get_vega(callPrice, D1, NDunction);

                        Delta =  (Premium_v - premium)/VEGA;

                        volatility =  volatility - Delta;

                    }

                    while (Math.abs(Premium_v - premium)  >= Errorr);

                }

                // A result outside 0% to 100% is reported as 0.0.
                if (volatility < 0.0 || volatility > 1.0) {

                    volatility_ = 0.0;

                } else {

                    volatility_ = volatility;

                }

                return volatility_;

            } else {

                return 0.0;

            }


        } catch (Exception e) {

            return 0.0;
        }


    }

    /**
     * Same as NormalDistribution, except that any exception returns 0.0.
     */
    public static Double calculate_NormalDistribution(Double inputz) {

        try {
            Double outputd = 0.0;

            Double Eo = 1.0;

            Double Exp_one = 0.0;

            Exp_one = Math.abs(inputz) / Math.sqrt(2.0);

            outputd = inputz < 0 ? -1.0 * get_ErrorFactor(Exp_one) : get_ErrorFactor(Exp_one);

            Eo = (1.0 + outputd) * 0.5;

            return Eo;
        }
        catch (Exception e)
        {

            return 0.0;
        }

    }

    private static double get_ErrorFactor(Double Num)
    {
        Double Error_Dsd = 0.0;

        Double a1 = 0.254829592;

        Double a2 = -0.284496736;

        Double a3 = 1.421413741;

        Double a4 = -1.453152027;

        Double a5 = 1.061405429;
        Double p = 0.3275911;

        Double Error = 0.0;

        Double one = 0.0;

        Double two = 0.0;

        Num = Math.abs(Num);

        one = 1.0*-1.0*Num*Num;

        Error = 1.0/(1.0 + (p*Num));

        two = (((((((a5*Error) + a4)*Error) + a3)*Error) + a2)*Error + a1)*Error*(Math.exp(1.0*-1.0*Num*Num));

        Error_Dsd = 1.0 - two;

        return Error_Dsd;
    }

    public static double theta(Double d1,Double d2, Double riskFreeInterest, Double lastClosePrice, Double time_to_expiry,Double callPrice,Boolean callPut) {
        Double vol_s = 0.0;

        Double time_yr = 0.0;

        Double dx = 0.0;

        Double d = 0.0;

        Double v = 0.0;

        time_yr = (time_to_expiry/365.0);

        // callPrice is volatility in percent here: 25 becomes 0.25. riskFreeInterest is the strike,
        // whose present value at the 10% rate makes the carry term.
        vol_s = callPrice / 100.0;

        dx = (1.0 /Math.sqrt(Math.PI * 2.0))*Math.exp((-Math.pow(d1,2.0) / 2.0));

        if(callPut) {

            d = calculate_NormalDistribution(d2);

            v = -((lastClosePrice * dx * vol_s)/(Math.sqrt(time_yr) * 2.0)) - (riskFreeInterest * 0.1 * Math.exp(-0.10 * time_yr) * d);


        } else {

            // A put uses N(-d2) where a call uses N(d2).
            d = calculate_NormalDistribution(-d2);

            v =   -((lastClosePrice * dx * vol_s)/(Math.sqrt(time_yr) * 2.0)) + (riskFreeInterest * 0.1 * Math.exp(-0.10 * time_yr) * d);


        }

        return v;

    }

    /**
     * A call delta lies in [0, 1] and a put delta in [-1, 0].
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

    public static double gamma(Double d1, Double lastClosePrice, Double time_to_expiry,Double callPrice) {
        Double time_yr = 0.0;

        Double vol_s = 0.0;

        Double v = 0.0;

        Double dx = 0.0;

        time_yr = Math.sqrt(time_to_expiry / 365.0);

        // callPrice is used here as volatility without the /100 that theta applies. Zero days or a
        // zero price gives an infinite or NaN result.
        vol_s = callPrice * time_yr;

        dx =  (1.0/Math.sqrt(Math.PI * 2.0))*Math.exp(-d1 * d1 / 2.0);
        v = dx / (lastClosePrice * vol_s);

        return v;

    }

    /**
     * Elasticity is delta × underlying / option price. A zero option price gives infinity.
     */
    public static double omega(Double delta, Double lastClosePrice, Double callPrice) {
        Double v = 0.0;

        v = (delta*lastClosePrice)/callPrice;

        return v;

    }

    public static Double get_Premium(Double callPrice, Double Price_D, Double spot_price, Double Ex_one, Double expiry_price, Double interest_rate, Boolean callPut )
    {
        Double ex = 0.0;

        Double toErrorF = 0.0;

        Double Premium = 0.0;


        // Only the product rate × days / 365 matters, so callers may pass rate and days in either
        // order. For example, r = 0.1 over 365 days gives a discount of e^-0.1 ≈ 0.905.
        toErrorF = expiry_price * (interest_rate / 365.0) * -1.0;

        ex = Math.exp(toErrorF);

        if (callPut) {

            Premium = (callPrice * NormalDistribution(Price_D) - (Ex_one * ex * NormalDistribution(spot_price)));

        } else if (!callPut) {

            Premium = ((Ex_one * ex * NormalDistribution(-spot_price)) - (callPrice * NormalDistribution(-Price_D)));

        } else {

            Premium = 0.0;

        }


        // A negative model premium is floored at zero.
        if (Premium < 0.0) {

            Premium = 0.0;

        }

        return Premium;

    }

    /**
     * There is no 0.01 scaling, unlike vega(). The Newton step needs the premium change per unit
     * of volatility.
     */
    public static Double get_vega(Double premium_volatility,Double D1_function, Double nd) {

        Double t = Math.sqrt(D1_function/365.0);
        Double v = 0.0;


        v= (premium_volatility*t)*nd;


        return v;

    }

    public static double get_nd1(Double Price_D) {
        Double ex = 0.0;
        Double f_pi = 0.0;
        Double sq_f_pi = 0.0;
        Double d1 = 0.0;
        Double sq = 0.0;


        f_pi = 2.0 * Math.PI;
        sq_f_pi = Math.sqrt(f_pi);

        sq = Price_D*Price_D;
        ex = Math.exp(-sq / 2.0);
        d1 = (1.0 / sq_f_pi) * ex;


        return d1;

    }

    /**
     * d1 = (ln(S/K) + (σ²/2 + r)·T) / (σ√T), with T in days / 365. For example, S = K, σ = 0.2, r
     * = 0 and 365 days give 0.02 / 0.2 = 0.1.
     */
    public static Double get_d1(Double Price_D, Double Ex_one, Double spot_price, Double expiry_price, Double interest_rate){

        Double t = Math.sqrt(expiry_price/365.0);
        Double v = 0.0;

        v = (spot_price*t);

        Double vol_power_sq = 0.0;

        Double r_plus_q = 0.0;

        Double p_r_plus_q = 0.0;

        Double l = 0.0;

        Double v_power_square = 0.0;

        vol_power_sq = (spot_price*spot_price)/2.0;

        r_plus_q = vol_power_sq + interest_rate;

        p_r_plus_q = r_plus_q * (expiry_price/365.0);

        l = Math.log(Price_D/Ex_one);

        v_power_square = l + p_r_plus_q;
        Double f1 = (v_power_square/v);


        return f1;

    }

    /**
     * d2 = d1 − σ√T. Continuing that example: 0.1 − 0.2 = −0.1.
     */
    public static double get_d2(Double d1, Double spot_price, Double expiry_price){
        Double t =  Math.sqrt(expiry_price/365.0);
        Double f2 = (spot_price*t);

        return d1 - f2;
    }
}
