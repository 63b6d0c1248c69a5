package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's Parse backend, on this machine. It answers the cloud functions "today"
 * (the newest wallpaper dated no later than now) and "history" (every such wallpaper, newest
 * first) from the data folder's wallpapers.tsv (date, author, licence, small, large; one wallpaper
 * a line), and serves the image files beside it.
 */
public class Backend {

    /** Starts the server on the port (0: any free one) of the loopback address. */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** Runs the server: PORT (1337) and DATA_DIR (stubs/backend/data) may be given. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 1337,
                new File(args.length > 1 ? args[1] : "stubs/backend/data"));
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        // The request method and headers are never checked, so a call without
        // X-Parse-Application-Id succeeds here, where Parse Server refuses it as unauthorized.
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String json;
        if (path.equals("/parse/functions/today")) {
            List<String> wallpapers = published(dataDir, base);
            json = wallpapers.isEmpty() ? "null" : wallpapers.get(0);
        } else if (path.equals("/parse/functions/history")) {
            json = "[" + String.join(",", published(dataDir, base)) + "]";
        } else {
            // Any other function name also ends up here as a file lookup and gets an empty 404,
            // where Parse Server answers an unknown function with a JSON error.
            File image = new File(dataDir, path.substring(1));
            if (path.contains("..") || !image.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            }
            return;
        }
        send(exchange, 200, "application/json",
                ("{\"result\":" + json + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The wallpapers dated no later than now, newest first, as Parse objects in JSON. */
    private static List<String> published(File dataDir, String base) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, "wallpapers.tsv").toPath())) {
            String[] row = line.split("\t");
            if (row.length == 5 && !Instant.parse(row[0]).isAfter(Instant.now())) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Instant.parse(b[0]).compareTo(Instant.parse(a[0])));
        List<String> objects = new ArrayList<>();
        for (String[] row : rows) {
            objects.add("{\"date\":{\"__type\":\"Date\",\"iso\":" + quote(row[0])
                    + "},\"author\":" + quote(row[1]) + ",\"licence\":" + quote(row[2])
                    + ",\"small\":" + quote(base + row[3]) + ",\"large\":" + quote(base + row[4]) + "}");
        }
        return objects;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
