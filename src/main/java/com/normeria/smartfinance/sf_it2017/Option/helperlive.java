/*
 * Builds a live futures-position URL. getLivePosURL picks a MessageFormat template from allLinks
 * by instrument code, with FUTSTK and FUTIDX sharing one template. constructURL then passes
 * symbol, instrument and expiry as arguments 0, 1 and 2. Any other code gives the literal
 * "DEFAULT", which is returned unchanged, and getlivedata returns its argument as it is.
 */
package com.normeria.smartfinance.sf_it2017.Option;

import com.google.gson.JsonObject;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;

public class helperlive {

    static JsonObject json;


    public static String constructURL(String symbol, String instr, String expDate) {


        return MessageFormat.format(getLivePosURL(instr), symbol, instr, expDate);
    }

    static String getLivePosURL(String instr) {
        String url = "DEFAULT";

        switch (instr) {
            case "FUTSTK":
                url = allLinks.stkindx;
                break;
            case "FUTIDX":
                url = allLinks.stkindx;
                break;
            case "FUTCUR":
                url = allLinks.curlive;
                break;
        }
        return url;
    }

    public static String getlivedata(String url) {


        return url;
    }
}
