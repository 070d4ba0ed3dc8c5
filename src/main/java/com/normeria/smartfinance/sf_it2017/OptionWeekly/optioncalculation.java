package com.normeria.smartfinance.sf_it2017.OptionWeekly;

public class optioncalculation {

    public double pricerange(Double ltp, Double ivVal) {
       // Example: ltp 100, iv 0.2 gives about 1.047.
       return  ivVal * ltp / Math.sqrt(365);
    }

    public double positionalPricerange(Double ltp, Double ivVal, Double days) {
        // Scales with the square root of the days.
        return ivVal * ltp * Math.sqrt(days) / Math.sqrt(365);
    }

}
