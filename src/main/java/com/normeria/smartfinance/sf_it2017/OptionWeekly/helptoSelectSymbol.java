/*
 * Builds an option chain URL by choosing an allLinks template from the instrument type and filling
 * it with MessageFormat.
 */
package com.normeria.smartfinance.sf_it2017.OptionWeekly;

import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;

public class helptoSelectSymbol {
    public static String constructURL(String uniqueStringURLPrefix, String urlParamMapKey, String expiryDate) {
        // Template arguments 0, 1 and 2 receive the prefix, the map key and the expiry date, in
        // that order.
        return MessageFormat.format(getLivePosURL(uniqueStringURLPrefix), uniqueStringURLPrefix, urlParamMapKey, expiryDate);
    }
    static String getLivePosURL(String uniqueStringURLPrefix) {
        String url = "DEFAULT";
        // An unknown prefix yields the literal DEFAULT, and a null prefix throws from the switch.
        switch (uniqueStringURLPrefix) {
            case "OPTIDX":
                url = allLinks.IndexFutureUrl;
                break;
            case "OPTSTK":
                url = allLinks.StkFutureUrl;
                break;
            case "OPTCUR":
                url = allLinks.CurrencyFutureUrl;
                break;
            default:
                break;
        }
        return url;
    }
}
