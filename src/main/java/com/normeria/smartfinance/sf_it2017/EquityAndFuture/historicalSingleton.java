package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import java.util.List;

/*This class loads all ltps in singleton(It will be used to OptionCalculator)*/
public class historicalSingleton {
    private static List<Double> allLtps;
    //the single instance of this class
    private static historicalSingleton myobj = null;

    //private constructor restricted to this class itself
    private historicalSingleton()
    {

    }

    //static method to create instance of Singleton class
    public static historicalSingleton getInstance()
    {
        if (myobj == null)
            myobj = new historicalSingleton();

        return myobj;
    }

    public void setAllLtps(List<Double> _10Ltps){
        allLtps = _10Ltps;
    }

    public List<Double> getAllLtps(){
        return allLtps;
    }

}
