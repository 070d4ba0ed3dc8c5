/*
 * Builds the live-quote URL for a market segment and turns the downloaded JSON into a LiveDataCls
 * held in a static field. Callers build the URL with constructURL and pass the downloaded text to
 * convertDownloadedSiteToJson. They then call the equity or future feed, which reads the first
 * element of the stored "data" array and hands its fields to initializeLiveData. getLiveData
 * returns the last object built.
 */
package com.normeria.smartfinance.sf_it2017.EquityAndFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normeria.smartfinance.sf_it2017.URL.allLinks;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class helperCls {
    static JsonObject json;
    static LiveDataCls _liveData;
    public static String constructURL(String segmentType, String symbol, String expiryDate)
    {

        String url=getLiveURL(segmentType);
        // The template receives symbol as {0}, segmentType as {1} and expiryDate as {2}. An
        // unknown segment gives "DEFAULT", which has no placeholders and comes back unchanged.
        return MessageFormat.format(url, symbol,segmentType,expiryDate);
    }
    public static LiveDataCls getLiveData()
    {
        return _liveData;
    }
    static String getLiveURL(String segmentType)
    {
        String url="DEFAULT";
        // Matches only the all-upper or all-lower form of each name, so "Eq" falls through to
        // "DEFAULT".
        switch (segmentType)
        {
            case "FUTIDX":
            case "futidx":
                url=allLinks.indexFutureLiveURL;
                break;
            case "FUTSTK":
            case "futstk":
                url=allLinks.stockFutureLiveURL;
                break;
            case "COMMOLIVE":
            case "commolive":
                url=allLinks.commodityLiveURL;
                break;
            case "EQ":
            case "eq":
                url=allLinks.equityLiveURL;
                break;
            case "FUTCUR":
            case "futcur":
                url=allLinks.currencyLiveURL;
                break;
            default:
                url="DEFAULT";
        }
        return url;
    }
    public static JsonObject convertToJSON(String downloadedText)
    {
        JsonParser jp=new JsonParser();
        // Gson throws when the text is malformed or when its top level is not a JSON object.
        return jp.parse(downloadedText).getAsJsonObject();
    }
    public static void convertDownloadedSiteToJson(String downloadedText)
    {
        // Kept in a static field so the feed methods can read it; they do nothing until this has
        // run.
        json=convertToJSON(downloadedText);
    }
    public static void feedEquityLiveDataCls()
    {
        if(json==null) return;

        // Any failure here (no "data", a missing field, an unparseable number) is thrown on to the
        // caller, as in the future feed, rather than leaving the previous _liveData in place.
        try
        {
            JsonArray jArray=json.getAsJsonArray("data");
            // An empty array, or a first element without "symbol", leaves _liveData as it was.
            if(jArray.size()>0)
            {
                JsonObject jo=jArray.get(0).getAsJsonObject();
                if(jo.has("symbol"))
                {
                    initializeLiveData(jo.get("symbol").getAsString(), jo.get("lastPrice").getAsString(), jo.get("previousClose").getAsString(),
                            jo.get("open").getAsString(), jo.get("dayHigh").getAsString(),
                            jo.get("dayLow").getAsString());
                }

            }
        }
        catch (Exception f)
        {
            throw new IllegalStateException(f);
        }
    }
    public static void feedFutureLiveDataCls()
    {
        if(json==null) return;
        // An empty "data" array or a missing field throws straight from these calls. The field
        // names here differ from the equity feed's.
        JsonArray jArray=json.getAsJsonArray("data");
        JsonObject jo=jArray.get(0).getAsJsonObject();
        initializeLiveData(jo.get("underlying").getAsString(), jo.get("lastPrice").getAsString(), jo.get("prevClose").getAsString(),
                jo.get("openPrice").getAsString(), jo.get("highPrice").getAsString(),
                jo.get("lowPrice").getAsString());

    }
    public static LiveDataCls initializeLiveData(String Name, String LTP, String PreviousClose, String OPEN, String HIGH, String LOW)
    {
        // Creates a fresh object on each call, so a reference obtained earlier from getLiveData
        // keeps the old values.
        _liveData=new LiveDataCls();
        _liveData.Name=Name;
        _liveData.LTP=stringToDouble(LTP);
        _liveData.PreviousClose=stringToDouble(PreviousClose);
        _liveData.OPEN=stringToDouble(OPEN);
        _liveData.HIGH=stringToDouble(HIGH);
        _liveData.LOW=stringToDouble(LOW);
        return _liveData;

    }
    public static Double stringToDouble(String Value)
    {
        // The US format reads commas as grouping, so "1,234.50" gives 1234.5. A value it cannot
        // parse leaves number null, and doubleValue then throws NullPointerException.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Number number = null;
        try {
            number = format.parse(Value);
        } catch (ParseException e) {

        }
        return number.doubleValue();
    }
}
