/*
 * Mutable holder for one instrument's last, previous close, open, high, low and spot prices.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

public class LiveDataCls {
    public double LTP ;
    public String Name ;
    public  double PreviousClose;
    public  double OPEN;
    public  double HIGH;
    public double LOW;
    public  double spotPrice;
}
