/*
 * Builds live-quote URLs from allLinks templates chosen by future type and filled by
 * MessageFormat.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

import com.google.gson.JsonObject;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;

public class livehelper {

    static JsonObject json;

    public static String constructURL(String prefixurl,String symbolparam,String comparewith){
        // The template is chosen from symbolparam, the second argument. Arguments 0, 1 and 2
        // receive prefixurl, symbolparam and comparewith.
        return MessageFormat.format(getLivePosURL(symbolparam),prefixurl,symbolparam,comparewith);
    }

    static String getLivePosURL(String pos){
        String link="";
        // FUTSTK and FUTIDX share one template, and any other value yields DEFAULT.
        switch(pos){
            case "FUTSTK":
                link= allLinks.stkindx;
                break;
            case "FUTIDX":
                link= allLinks.stkindx;
                break;
            case "FUTCUR":
                link= allLinks.curlive;
                break;
            default:
                link="DEFAULT";
                break;
        }
        return link;
    }

    public static String getlivedata(String liveData){

        // The argument is returned unchanged.
        return liveData;
    }
}
