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
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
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
            default: return "";
        }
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
