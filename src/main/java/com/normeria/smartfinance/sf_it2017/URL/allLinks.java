/*
 * Holds the web addresses the app calls, as public static strings: its own server's data files and
 * PHP endpoints, plus NSE quote, history and option-chain pages. Most are templates with numbered
 * placeholders such as {0} and {1}, and callers must supply values in placeholder order before
 * making a request. A few addresses appear under several field names with identical text, so
 * changing one field leaves its twins untouched.
 */
package com.normeria.smartfinance.sf_it2017.URL;

/**
 * Every member is a public static String without final, so any code can read it through the class
 * name or reassign it at runtime.
 */
public class allLinks {

    /**
     * expiry, indexExpiryUrl and stockExpiryUrl hold the same address, so index and stock expiries
     * come from one file.
     */
    public static String expiry                   = "https://app-server.example/expiry/IDX-STKexpiry.txt";
    public static String expiryUrl                = "https://app-server.example/workweb/expiry/expiry.txt";
    public static String indexExpiryUrl           = "https://app-server.example/expiry/IDX-STKexpiry.txt";
    public static String stockExpiryUrl           = "https://app-server.example/expiry/IDX-STKexpiry.txt";
    public static String currencyExpiryUrl        = "https://app-server.example/expiry/CURexpiry.txt";

    public static String instrumentUrl            = "https://app-server.example/workweb/instrument.txt";

    /**
     * Takes instrument, script and expiry as {0}, {1} and {2}, the same order historicUrl uses.
     */
    public static String databaseVolatilityUrl    ="https://app-server.example/workweb/app/vola_value.php?instrument={0}&script={1}&expiry={2}";
    /**
     * Fifteen values, {0} to {14}, must be passed in exactly this order; a shift by one sends each
     * value to the wrong query key.
     */
    public static String optionWebUrl             ="https://app-server.example/workweb/checkpreviousanalysis/optionITinsert.php?userid={0}&instrument={1}&script={2}&expiry={3}&iv={4}&daysHold={5}&strike={6}&callORput={7}&premium={8}&refPrice={9}&interestRate={10}&vola={11}&PRoptions={12}&LTP={13}&underlyingPrice={14}";
    /**
     * Needs twenty-six values, {0} to {25}, in the order of the query keys from userid through
     * SEvolaAnalys.
     */
    public static String EquityAndFutureDatabseUrl="https://app-server.example/workweb/checkpreviousanalysis/smartITinsert.php?userid={0}&instrument={1}&script={2}&expiry={3}&vola={4}&LTP={5}&date={6}&daysHold={7}&strike={8}&callORput={9}&premium={10}&oneSDtLTP={11}&open={12}&VAtLTP={13}&VAvola={14}&Fmidvalue={15}&FcFactY={16}&low={17}&high={18}&rangeFP={19}&PRgav={20}&PRvolaAnalys={21}&VApdLTP={22}&preClose={23}&BEvolaAnalys={24}&SEvolaAnalys={25}";

    /**
     * Both the u and p keys read {0}, so one argument fills both.
     */
    public static String previousAnalysisUrl      ="https://app-server.example/workweb/checkpreviousanalysis/mySmartITtrades.php?u={0}&p={0}";

   /**
    * directToLogin and logoutUrl take the same pair, unique_id as {0} and logDate as {1}.
    */
   public static String directToLogin             ="https://app-server.example/workweb/app/smartItDirectLogin.php?unique_id={0}&logDate={1}";
   public static String logoutUrl                 ="https://app-server.example/workweb/app/smartItLogout.php?unique_id={0}&logDate={1}";
   /**
    * Here unique_id and logDate move to {2} and {3} because userid and password come first.
    */
   public static String loginUrl                  ="https://app-server.example/workweb/app/smartItLogin.php?userid={0}&password={1}&unique_id={2}&logDate={3}";
   /**
    * Fixes type and strike to "-"; only underlying, instrument and expiry vary. The same text is
    * repeated in stockFutureLiveURL, liveOptionUrl, stkindx, nseIndexFutureUrl and
    * nseStockFutureLiveUrl.
    */
   public static String indexFutureLiveURL        = "https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";
   public static String stockFutureLiveURL        = "https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";
    /**
     * Series EQ and a one-month period are fixed in the template; only the symbol varies.
     */
    public static String EQUITYPATHPATH0          = "https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/getHistoricalData.jsp?symbol={0}&series=EQ&fromDate=undefined&toDate=undefined&datePeriod=1month";
    public static String EQUITYPATHPATH1          = "https://www1.nseindia.com/products/dynaContent/common/productsSymbolMapping.jsp?symbol={0}&segmentLink=3&symbolCount=1&series=EQ&dateRange=1month&dataType=PRICEVOLUME";
    /**
     * {2} sets datePeriod, while fromDate and toDate stay empty.
     */
    public static String CURRENCYPATH             ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/getCIDHistoricalData.jsp?underlying={0}&instrument=FUTCUR&expiry={1}&type=-&strike=-&fromDate=&toDate=&datePeriod={2}";
    /**
     * Differs from INDEXPATH only in instrumentType, FUTSTK here and FUTIDX there; {2} fills
     * dateRange.
     */
    public static String STOCKFUTUREPATH          ="https://www1.nseindia.com/products/dynaContent/common/productsSymbolMapping.jsp?instrumentType=FUTSTK&symbol={0}&expiryDate={1}&optionType=select&strikePrice=0&dateRange={2}&fromDate=&toDate=&segmentLink=9&symbolCount=";
    public static String INDEXPATH                ="https://www1.nseindia.com/products/dynaContent/common/productsSymbolMapping.jsp?instrumentType=FUTIDX&symbol={0}&expiryDate={1}&optionType=select&strikePrice=0&dateRange={2}&fromDate=&toDate=&segmentLink=9&symbolCount=";
   public static String optionTableIndexUrl         ="https://www1.nseindia.com/live_market/dynaContent/live_watch/option_chain/optionKeys.jsp?segmentLink=17&instrument={0}&symbol={1}&date={2}";
    /**
     * The key is built by reusing the arguments as {1}{0}{2} followed by "--"; for underlying
     * USDINR, instrument FUTCUR and expiry EXP it becomes key=FUTCURUSDINREXP--. currencyLiveURL
     * has the same text.
     */
    public static String curlive                 ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/ajaxCIDGetQuoteJSON.jsp?underlying={0}&instrument={1}&expiry={2}&key={1}{0}{2}--";

    public static String CurrencyFutureUrl        ="https://www1.nseindia.com/live_market/dynaContent/live_watch/fxTracker/optChainDataByExpDates.jsp?instrument={0}&symbol={1}&expiryDt={2}";
    /**
     * companySymbol is fixed to ACC and {1} fills indexSymbol, while {0}, the instrument, comes
     * later in the query.
     */
    public static String IndexFutureUrl           ="https://www1.nseindia.com/marketinfo/companyTracker/mtOptionKeys.jsp?companySymbol=ACC&indexSymbol={1}&series=EQ&instrument={0}&date={2}";
    /**
     * Mirrors IndexFutureUrl with the roles swapped: {1} fills companySymbol and indexSymbol is
     * fixed to NIFTY.
     */
    public static String StkFutureUrl             ="https://www1.nseindia.com/marketinfo/companyTracker/mtOptionKeys.jsp?companySymbol={1}&indexSymbol=NIFTY&series=EQ&instrument={0}&date={2}";
    public static String getUserIdUrl             = "https://app-server.example/workweb/downloadSfItAppUserId.php?ssid={0}";
    public static String liveOptionUrl  ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";
    public static String stkindx         ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";
    public static String nseIndexFutureUrl        ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";
    public static String nseEquityLiveURL         ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuote.jsp?symbol={0}&illiquid=0&smeFlag=0&itpFlag=0";
    public static String nseStockFutureLiveUrl         ="https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuoteFO.jsp?underlying={0}&instrument={1}&type=-&strike=-&expiry={2}";

    public static String commodity                      = "https://app-server.example/workweb/commodity-IT.php";

   public static String commodityMainpage  = "https://app-server.example/workweb/howtouse.php";
    public static String commodityLiveURL   = "";
    public static String currencyLiveURL    = "https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/ajaxCIDGetQuoteJSON.jsp?underlying={0}&instrument={1}&expiry={2}&key={1}{0}{2}--";
    public static String equityLiveURL      = "https://www1.nseindia.com/live_market/dynaContent/live_watch/get_quote/GetQuote.jsp?symbol={0}&illiquid=0&smeFlag=0&itpFlag=0";

    /**
     * Each of the fetch endpoints in this group takes only an expiry as {0}.
     */
    public static String openpriceUrl       ="https://app-server.example/workweb/fetch-data-for-openprice.php?expiry={0}";
    public static String prevDaysLtpUrl     ="https://app-server.example/workweb/fetch-prevDayLtp.php?expiry={0}";

    public static String _11daysLtpUrl      ="https://app-server.example/workweb/fetch-11day-for-stock.php?expiry={0}";
    public static String symbols            ="https://app-server.example/workweb/fetch-symbol.php?expiry={0}";
    public static String historicUrl        ="https://app-server.example/workweb/fetch-historic-data.php?instrument={0}&script={1}&expiry={2}";

    /**
     * Symbol lists per segment: index, stock, equity and currency.
     */
    public static String indexScriptUrl               = "https://app-server.example/symbols/IDX.txt";
    public static String stockScriptUrl               = "https://app-server.example/symbols/STK.txt";
    public static String equityScriptUrl              = "https://app-server.example/symbols/EQ.txt";
    public static String currencyScriptUrl            = "https://app-server.example/symbols/CUR.txt";
     /**
      * Weekly counterpart of the shared index and stock expiry file.
      */
     public static String indexWeeklyExpiryUrl        = "https://app-server.example/expiry/IDX-STKexpiryWeek.txt";


    /**
     * Both pair-trade download templates take only a symbol as {0}.
     */
    public static String pairTradeIndexDataDownloadURL = "https://app-server.example/workweb/pairTradeIndexDataDownload.php?symbol={0}";
    public static String pairTradeDataFutureDownloadURL = "https://app-server.example/workweb/pairTradeFutureDataDownload.php?symbol={0}";

}
