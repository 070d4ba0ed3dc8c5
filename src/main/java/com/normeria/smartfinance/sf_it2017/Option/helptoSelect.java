/*
 * Builds an option URL by choosing an allLinks template for OPTSTK, OPTIDX or OPTCUR and
 * formatting it with MessageFormat. Instrument, symbol and expiry are passed as arguments 0, 1 and
 * 2, with the first two in the reverse order of helperlive. An unknown code gives "DEFAULT", which
 * is returned as is.
 */
package com.normeria.smartfinance.sf_it2017.Option;

import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;

public class helptoSelect {


    public static String constructURL(String instr, String symbol, String expDate) {

        return MessageFormat.format(getLivePosURL(instr), instr, symbol, expDate);
    }

    static String getLivePosURL(String instr) {
        String url = "DEFAULT";
        switch (instr) {
            case "OPTSTK":
                url = allLinks.StkFutureUrl;
                break;
            case "OPTIDX":
                url = allLinks.IndexFutureUrl;
                break;
            case "OPTCUR":
                url = allLinks.CurrencyFutureUrl;
                break;
        }
        return url;
    }
}
