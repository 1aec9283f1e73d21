package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's server (theme store API, packs, wallpapers, fonts, images), which can't be had:
 * a small HTTP server on this machine that answers GET /a/b?x=1 with the file stubs/data/a/b/x=1.json
 * (the first query parameter that has such a file), else stubs/data/a/b.json, else stubs/data/a/b.
 * Port: system property stub.port (8089); data folder: system property stub.data (stubs/data).
 * In JSON files {base} stands for this server's address.
 * While {@link #failing} is set it answers 500 to everything.
 */
public final class StubServer {

    public static volatile boolean failing;

    private static HttpServer server;

    private StubServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            int port = Integer.getInteger("stub.port", 8089);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't start", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        File file = failing ? null : find(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        if (file != null && file.getName().endsWith(".json")) {
            // Data files name this server's own files as {base}/path: the base is where the request came to.
            body = new String(body, StandardCharsets.UTF_8).replace("{base}",
                    "http://" + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(failing ? 500 : file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static File find(String path, String query) {
        File root = new File(System.getProperty("stub.data", "stubs/data"));
        File base = new File(root, path.replaceAll("^/+|/+$", ""));
        if (query != null) {
            for (String pair : query.split("&")) {
                File match = new File(base, URLDecoder.decode(pair, StandardCharsets.UTF_8) + ".json");
                if (match.isFile()) {
                    return match;
                }
            }
        }
        File json = new File(base.getPath() + ".json");
        if (json.isFile()) {
            return json;
        }
        return base.isFile() ? base : null;
    }
}
