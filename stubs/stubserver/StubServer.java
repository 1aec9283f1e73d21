package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (theme store API, packs, wallpapers, fonts, images), which can't be had:
 * a small HTTP server on this machine. It answers the calls of com.bralerix.request.ApiService from one
 * catalog, stubs/data/catalog.json (themes, home tabs, wallpapers, popular fonts), computing each answer
 * from the request; any other GET /a/b gets the file stubs/data/a/b (packs, images, sounds).
 * Port: system property stub.port (8089); data folder: system property stub.data (stubs/data).
 * In the catalog {base} stands for this server's address.
 * While {@link #failing} is set it answers 500 to everything.
 */
public final class StubServer {

    public static volatile boolean failing;

    /** Themes on one page of a home tab. */
    private static final int THEME_PAGE_SIZE = 6;

    /** Fonts on one page of the popular fonts. */
    private static final int FONT_PAGE_SIZE = 20;

    private static HttpServer server;

    private static File root;

    /** The catalog, read once when the server starts. */
    private static JsonObject catalog;

    private StubServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        root = new File(System.getProperty("stub.data", "stubs/data"));
        try (Reader reader = Files.newBufferedReader(new File(root, "catalog.json").toPath(), StandardCharsets.UTF_8)) {
            catalog = new JsonParser().parse(reader).getAsJsonObject();
            int port = Integer.getInteger("stub.port", 8089);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't start", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status = 500;
        byte[] body = new byte[0];
        if (!failing) {
            JsonElement data = answer(path, query(exchange.getRequestURI().getRawQuery()));
            File file = new File(root, path);
            if (data != null && !data.isJsonNull()) {
                JsonObject result = new JsonObject();
                result.addProperty("errorCode", 0);
                result.addProperty("errorMsg", "");
                result.add("data", data);
                // The catalog names this server's own files as {base}/path: the base is where the request came to.
                body = result.toString().replace("{base}", "http://" + exchange.getRequestHeaders().getFirst("Host"))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                status = 200;
            } else if (data == null && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                status = 200;
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * The data of the API call at path, computed from the catalog: JsonNull where what it asks for is not found,
     * null where path is no API call.
     */
    private static JsonElement answer(String path, Map<String, String> query) {
        switch (path) {
            case "home/tabs": {
                JsonArray tabs = new JsonArray();
                for (JsonElement tab : catalog.getAsJsonArray("tabs")) {
                    JsonObject title = new JsonObject();
                    title.add("title", tab.getAsJsonObject().get("title"));
                    title.add("key", tab.getAsJsonObject().get("key"));
                    tabs.add(title);
                }
                return tabs;
            }
            case "theme/detail":
                return theme(query.get("key"));
            case "theme/list": {
                String key = query.getOrDefault("key", "");
                JsonArray themes = key.isEmpty() ? catalog.getAsJsonArray("themes") : tabThemes(key);
                if (themes == null) {
                    return JsonNull.INSTANCE;
                }
                JsonObject list = new JsonObject();
                list.add("themeList", themes);
                return list;
            }
            case "wallpaper/more":
                return catalog.getAsJsonArray("wallpapers");
            case "zallerio/list": {
                JsonObject fonts = new JsonObject();
                fonts.add("list", page(catalog.getAsJsonArray("fonts"), query.get("page"), FONT_PAGE_SIZE));
                return fonts;
            }
            default: {
                if (!path.startsWith("home/themes/")) {
                    return null;
                }
                // home/themes/{key}?page=n: that page of the tab's themes, as page items
                JsonArray themes = tabThemes(path.substring("home/themes/".length()));
                if (themes == null) {
                    return JsonNull.INSTANCE;
                }
                JsonArray items = new JsonArray();
                for (JsonElement element : page(themes, query.get("page"), THEME_PAGE_SIZE)) {
                    JsonObject theme = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("title", theme.get("name"));
                    item.add("thumbUrl", theme.get("previewCompress"));
                    item.add("key", theme.get("key"));
                    item.add("pkgName", theme.get("pkg_name"));
                    items.add(item);
                }
                return items;
            }
        }
    }

    /** The catalog's theme with that key, else JsonNull. */
    private static JsonElement theme(String key) {
        for (JsonElement theme : catalog.getAsJsonArray("themes")) {
            if (theme.getAsJsonObject().get("key").getAsString().equals(key)) {
                return theme;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The themes of the tab with that key, in its order, else null. */
    private static JsonArray tabThemes(String key) {
        for (JsonElement tab : catalog.getAsJsonArray("tabs")) {
            if (tab.getAsJsonObject().get("key").getAsString().equals(key)) {
                JsonArray themes = new JsonArray();
                for (JsonElement themeKey : tab.getAsJsonObject().getAsJsonArray("themes")) {
                    themes.add(theme(themeKey.getAsString()));
                }
                return themes;
            }
        }
        return null;
    }

    /** Page number (from 1; 1 when absent or not a number) of the items, size of a page each; past the end empty. */
    private static JsonArray page(JsonArray all, String number, int size) {
        int page;
        try {
            page = number == null ? 1 : Integer.parseInt(number);
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        return items;
    }
}
