/*
 * Scales an annual volatility to the expected price move over one day, or over a given number of
 * days by √days.
 */
package com.normeria.smartfinance.sf_it2017.Option;

public class calculateoptions {
   public double pricerange(Double price,Double volatility){
       return volatility*price/ Math.sqrt(365);
   }
    public double positionalPricerange(Double price, Double volatility, Double days){
        return volatility*price*Math.sqrt(days)/ Math.sqrt(365);
    }
}
