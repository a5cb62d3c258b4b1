/*
 * Stand-in for the servers the app talks to that cannot be had here (the weather service, the
 * compose-widget styles, the photo frames, the theme store): a small HTTP server on this machine.
 * "weather?city=<code>" answers the weather of one of the places in <root>/weather/places.json at
 * the place's time of the request; any other path is served as a file under <root>.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class LocalServer {

    private final HttpServer server;
    private final File root;

    private LocalServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port that serves the files under root. */
    public static LocalServer start(File root) throws IOException {
        return new LocalServer(root);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = null;
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (path.equals("/weather") && query != null && query.startsWith("city=")) {
                body = weather(query.substring(5));
            } else {
                File file = new File(root, path).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
                    body = Files.readAllBytes(file.toPath());
                }
            }
        } catch (Exception e) {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * The place's temperature follows a day curve between its low (at 4 o'clock) and its high (at
     * 16 o'clock); its sky gives the condition for each hour of the day.
     */
    private byte[] weather(String code) throws Exception {
        JSONArray places = new JSONArray(new String(Files.readAllBytes(new File(root, "weather/places.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (!place.getString("code").equals(code)) {
                continue;
            }
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of(place.getString("zone")));
            int low = place.getInt("low");
            int high = place.getInt("high");
            String sky = place.getString("sky");
            JSONArray hours = new JSONArray();
            for (int h = 1; h <= 6; h++) {
                int hour = (now.getHour() + h) % 24;
                hours.put(new JSONObject().put("time", String.format("%02d:00", hour))
                        .put("condition", sky.charAt(hour) - '0')
                        .put("max", Math.max(temperature(low, high, hour), temperature(low, high, hour + 1)))
                        .put("min", Math.min(temperature(low, high, hour), temperature(low, high, hour + 1))));
            }
            return new JSONObject().put("city", place.getString("name")).put("code", code)
                    .put("temp", temperature(low, high, now.getHour() + now.getMinute() / 60.0))
                    .put("high", high).put("low", low).put("condition", sky.charAt(now.getHour()) - '0')
                    .put("hours", hours).toString().getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static long temperature(int low, int high, double hour) {
        return Math.round(low + (high - low) * (1 - Math.cos(2 * Math.PI * (hour - 4) / 24)) / 2);
    }
}
