package com.normeria.smartfinance.sf_it2017.Option;

public class calculateoptions {
   /**
    * Expected one-day move: price times volatility over the square root of 365. For example, 100 ×
    * 0.2 / 19.105 ≈ 1.05.
    */
   public double pricerange(Double s,Double vl){
       double D;
       D=(vl*s/ Math.sqrt((double)365));
       return D;
   }
    public double positionalPricerange(Double s, Double vl, Double ld){
        double D;
        D=(vl*s*Math.sqrt(ld)/ Math.sqrt((double)365));
        return D;
    }
}
