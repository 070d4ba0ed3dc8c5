/*
 * Stand-in server: replaces, on 127.0.0.1, the app's own server (lists, scanner and pair-trade data,
 * the licence check) and the exchange's quote pages, neither of which can be reached here. Every
 * answer is computed from the request and the small data set in stubs/data; the licence check
 * always refuses. Tests and the start harness start it and point URL/allLinks at it.
 */
package standin;

import com.normeria.smartfinance.sf_it2017.URL.allLinks;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInServer {

    static final Path DATA = Paths.get("stubs", "data");
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("ddMMMyyyy", Locale.ENGLISH);

    private static HttpServer server;

    /** Starts the server once (on a free port) and points every allLinks URL at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (Field f : allLinks.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                try {
                    String url = (String) f.get(null);
                    f.set(null, url.replace("https://app-server.example", base).replace("https://www1.nseindia.com", base));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return base;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            body = answer(path.substring(path.lastIndexOf('/') + 1), query(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String answer(String page, Map<String, String> q) {
        switch (page) {
            // the licence server: always refuses
            case "smartItDirectLogin.php": return "<p id=\"index\">newuser</p>";
            case "smartItLogin.php": return "<div id=\"username\">invalidusername</div>";
            case "smartItLogout.php": return "<span id=\"isLog\">NOTLOGGEDOUT</span>";
            // lists
            case "IDX-STKexpiry.txt":
            case "CURexpiry.txt": return lines(monthlyExpiries());
            case "IDX-STKexpiryWeek.txt": return lines(weeklyExpiries());
            case "expiry.txt": return "Select Expiry\n" + lines(monthlyExpiries());
            case "instrument.txt":
            case "IDX.txt":
            case "STK.txt":
            case "EQ.txt":
            case "CUR.txt": return read(page.equals("instrument.txt") ? DATA.resolve(page) : DATA.resolve("symbols").resolve(page));
            // quotes
            case "GetQuote.jsp": return equityQuote(q.get("symbol"));
            case "GetQuoteFO.jsp":
            case "ajaxCIDGetQuoteJSON.jsp": return futuresQuote(q.get("underlying"), q.get("expiry"));
            case "vola_value.php": {
                List<Double> closes = closes(q.get("script"));
                return closes.size() < 2 ? "" : number(100 * volatility(closes));
            }
            // history tables
            case "getHistoricalData.jsp": return history(q.get("symbol"), null, true);
            case "productsSymbolMapping.jsp": return history(q.get("symbol"), q.get("expiryDate"), false);
            case "getCIDHistoricalData.jsp": return history(q.get("underlying"), q.get("expiry"), false);
            // option chains
            case "mtOptionKeys.jsp": return optionChain("OPTIDX".equals(q.get("instrument")) ? q.get("indexSymbol") : q.get("companySymbol"), q.get("date"));
            case "optChainDataByExpDates.jsp": return optionChain(q.get("symbol"), q.get("expiryDt"));
            // stock scanner: the last data row is today; its open against the day before
            case "fetch-symbol.php": return String.join(",", stocks());
            case "fetch-prevDayLtp.php": return perStock(4, 2);
            case "fetch-data-for-openprice.php": return perStock(1, 1);
            case "fetch-11day-for-stock.php": {
                List<String> pieces = new ArrayList<>();
                for (String stock : stocks()) {
                    List<String[]> rows = prices(stock);
                    List<String> closes = new ArrayList<>();
                    for (String[] row : rows.subList(rows.size() - 12, rows.size() - 1)) closes.add(row[4]);
                    pieces.add(String.join(",", closes));
                }
                return String.join("!", pieces);
            }
            // pair trade: the closes, oldest first
            case "pairTradeIndexDataDownload.php":
            case "pairTradeFutureDataDownload.php": {
                StringBuilder sb = new StringBuilder();
                for (String[] row : prices(q.get("symbol"))) sb.append(row[4]).append("<br>");
                return sb.toString();
            }
            default: return "";
        }
    }

    static List<String> stocks() {
        return Arrays.asList(read(DATA.resolve("symbols").resolve("STK.txt")).trim().split("\n"));
    }

    /** One column of each stock's row, counted back from its last, joined by commas. */
    static String perStock(int column, int back) {
        List<String> values = new ArrayList<>();
        for (String stock : stocks()) {
            List<String[]> rows = prices(stock);
            values.add(rows.get(rows.size() - back)[column]);
        }
        return String.join(",", values);
    }

    /**
     * Five tables, then the chain: two header rows and a row a strike, ten strikes either side of
     * the spot at a round step of about 1 % of it, priced by Black-Scholes. Cells: 1 call OI,
     * 3 call LTP, 10 strike, 17 put LTP, 18 put OI.
     */
    static String optionChain(String symbol, String expiry) {
        List<Double> closes = closes(symbol);
        if (closes.size() < 2) return "";
        double spot = closes.get(closes.size() - 1);
        double sigma = volatility(closes);
        double years = daysTo(expiry) / 365.0;
        double step = roundStep(spot / 100);
        double atm = Math.round(spot / step) * step;
        StringBuilder sb = new StringBuilder();
        for (int t = 0; t < 5; t++) sb.append("<table><tr><td>").append(symbol).append("</td></tr></table>\n");
        sb.append("<table><tr><th colspan=\"10\">CALLS</th><th>Strike</th><th colspan=\"10\">PUTS</th></tr>\n<tr>");
        for (int c = 0; c < 21; c++) sb.append("<th>").append(c).append("</th>");
        sb.append("</tr>\n");
        for (int i = -10; i <= 10; i++) {
            double strike = atm + i * step;
            String[] cells = new String[21];
            Arrays.fill(cells, "-");
            long openInterest = 1000L * (11 - Math.abs(i));
            cells[1] = String.valueOf(openInterest);
            cells[3] = premium(spot, strike, sigma, years, true);
            cells[10] = step < 1 ? String.format(Locale.US, "%.2f", strike) : String.valueOf(Math.round(strike));
            cells[17] = premium(spot, strike, sigma, years, false);
            cells[18] = String.valueOf(openInterest);
            sb.append("<tr>");
            for (String cell : cells) sb.append("<td>").append(cell).append("</td>");
            sb.append("</tr>\n");
        }
        return sb.append("</table>").toString();
    }

    /** 1, 2 or 5 times a power of ten, the one nearest to the wanted step. */
    static double roundStep(double wanted) {
        double best = 1;
        for (double power = 0.01; power <= 1e6; power *= 10) {
            for (double m : new double[]{1, 2, 5}) {
                if (Math.abs(Math.log(m * power / wanted)) < Math.abs(Math.log(best / wanted))) best = m * power;
            }
        }
        return best;
    }

    /** Black-Scholes at rate 0.1; a premium under 0.05 is written "-". */
    static String premium(double spot, double strike, double sigma, double years, boolean call) {
        double rate = 0.1, value;
        if (years <= 0) {
            value = Math.max(0, call ? spot - strike : strike - spot);
        } else {
            double d1 = (Math.log(spot / strike) + (rate + sigma * sigma / 2) * years) / (sigma * Math.sqrt(years));
            double d2 = d1 - sigma * Math.sqrt(years);
            double discounted = strike * Math.exp(-rate * years);
            value = call ? spot * normal(d1) - discounted * normal(d2) : discounted * normal(-d2) - spot * normal(-d1);
        }
        return value < 0.05 ? "-" : number(value);
    }

    /** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
    static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
        double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }

    /** The data rows of a symbol, oldest first: date, open, high, low, close; none for an unknown one. */
    static List<String[]> prices(String symbol) {
        List<String[]> rows = new ArrayList<>();
        if (symbol == null || !symbol.matches("[A-Z&]+")) return rows;
        Path file = DATA.resolve("prices").resolve(symbol + ".csv");
        if (!Files.exists(file)) return rows;
        String[] lines = read(file).split("\n");
        for (int i = 1; i < lines.length; i++) rows.add(lines[i].split(","));
        return rows;
    }

    static List<Double> closes(String symbol) {
        List<Double> closes = new ArrayList<>();
        for (String[] row : prices(symbol)) closes.add(Double.parseDouble(row[4]));
        return closes;
    }

    /** Annualised volatility (a fraction) of the daily log returns of the closes. */
    static double volatility(List<Double> closes) {
        double sum = 0, squares = 0;
        int n = closes.size() - 1;
        for (int i = 0; i < n; i++) {
            double r = Math.log(closes.get(i + 1) / closes.get(i));
            sum += r;
            squares += r * r;
        }
        double mean = sum / n;
        return Math.sqrt((squares - n * mean * mean) / (n - 1)) * Math.sqrt(365);
    }

    /** Days to an expiry written ddMMMyyyy, counting the expiry day itself; 0 when there is none. */
    static long daysTo(String expiry) {
        if (expiry == null || expiry.isEmpty()) return 0;
        try {
            LocalDate day = LocalDate.parse(expiry, new DateTimeFormatterBuilder().parseCaseInsensitive()
                    .appendPattern("ddMMMyyyy").toFormatter(Locale.ENGLISH));
            return Math.max(0, day.toEpochDay() - LocalDate.now().toEpochDay() + 1);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A price carried to expiry at 10 % a year. */
    static double carried(double price, long days) {
        return price * (1 + 0.1 * days / 365);
    }

    static String number(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String equityQuote(String symbol) {
        List<String[]> rows = prices(symbol);
        if (rows.size() < 2) return "";
        String[] last = rows.get(rows.size() - 1);
        return "{\"data\":[{\"symbol\":\"" + symbol + "\",\"lastPrice\":\"" + last[4] + "\",\"previousClose\":\""
                + rows.get(rows.size() - 2)[4] + "\",\"open\":\"" + last[1] + "\",\"dayHigh\":\"" + last[2]
                + "\",\"dayLow\":\"" + last[3] + "\"}]}";
    }

    static String futuresQuote(String symbol, String expiry) {
        List<String[]> rows = prices(symbol);
        if (rows.size() < 2) return "";
        long days = daysTo(expiry);
        String[] last = rows.get(rows.size() - 1);
        String lot = "1";
        for (String line : read(DATA.resolve("lots.csv")).split("\n")) {
            if (line.startsWith(symbol + ",")) lot = line.substring(symbol.length() + 1).trim();
        }
        return "{\"valid\":\"true\",\"data\":[{\"underlying\":\"" + symbol
                + "\",\"openPrice\":\"" + number(carried(Double.parseDouble(last[1]), days))
                + "\",\"highPrice\":\"" + number(carried(Double.parseDouble(last[2]), days))
                + "\",\"lowPrice\":\"" + number(carried(Double.parseDouble(last[3]), days))
                + "\",\"prevClose\":\"" + number(carried(Double.parseDouble(rows.get(rows.size() - 2)[4]), days + 1))
                + "\",\"lastPrice\":\"" + number(carried(Double.parseDouble(last[4]), days))
                + "\",\"marketLot\":\"" + lot + "\",\"underlyingValue\":\"" + last[4] + "\"}]}";
    }

    /**
     * The first table of a history page: a header row, then a row a day. Equity: newest first,
     * close in td 6. Futures (an expiry given): oldest first, priced to the expiry from each day,
     * close in td 7, or in td 5 for currency futures.
     */
    static String history(String symbol, String expiry, boolean equity) {
        List<String[]> rows = prices(symbol);
        if (rows.isEmpty()) return "";
        boolean currency = symbol.endsWith("INR");
        StringBuilder sb = new StringBuilder("<table><tr><th>Date</th><th>Symbol</th><th>Series</th><th>Open</th>"
                + "<th>High</th><th>Low</th><th>Close</th></tr>\n");
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(equity ? rows.size() - 1 - i : i);
            List<String> cells = new ArrayList<>();
            cells.add(row[0]);
            if (!equity) {
                // futures are priced as on each past day: one more day to expiry for each row back
                long days = daysTo(expiry) + (rows.size() - 1 - i);
                row = row.clone();
                for (int c = 1; c <= 4; c++) row[c] = number(carried(Double.parseDouble(row[c]), days));
            }
            if (equity) {
                cells.add(symbol);
                cells.add("EQ");
            } else if (!currency) {
                cells.add(symbol);
                cells.add(expiry);
                cells.add("-");
            } else {
                cells.add(expiry);
            }
            for (int c = 1; c <= 4; c++) cells.add(row[c]);
            sb.append("<tr>");
            for (String cell : cells) sb.append("<td>").append(cell).append("</td>");
            sb.append("</tr>\n");
        }
        return sb.append("</table>").toString();
    }

    static String lines(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) sb.append(item).append('\n');
        return sb.toString();
    }

    static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static LocalDate lastThursday(LocalDate inMonth) {
        return inMonth.with(TemporalAdjusters.lastInMonth(DayOfWeek.THURSDAY));
    }

    /** The last Thursday of this month (if not past) and of the next two months. */
    static List<String> monthlyExpiries() {
        LocalDate today = LocalDate.now();
        List<String> out = new ArrayList<>();
        if (!lastThursday(today).isBefore(today)) out.add(format(lastThursday(today)));
        for (int m = 1; m <= 2; m++) out.add(format(lastThursday(today.plusMonths(m))));
        return out;
    }

    /** The next four Thursdays. */
    static List<String> weeklyExpiries() {
        LocalDate day = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.THURSDAY));
        List<String> out = new ArrayList<>();
        for (int w = 0; w < 4; w++) out.add(format(day.plusWeeks(w)));
        return out;
    }

    static String format(LocalDate day) {
        return day.format(EXPIRY).toUpperCase(Locale.ENGLISH);
    }
}
