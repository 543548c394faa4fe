// Stand-in for the app's web server: answers the app's API and uploads from stubs/server/data.json.
package com.valreto.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.fileupload.MultipartStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static StubServer running;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final JsonObject data;
    private final File images;
    private final File uploads = new File("target/stub-uploads");
    private final String base;

    /** Starts the server once per JVM on daemon threads; later calls return the running one. */
    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                running = new StubServer(port);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return running;
    }

    private StubServer(int port) throws IOException, InterruptedException {
        File file = new File("stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, JsonObject.class);
        }
        images = new File(file.getAbsoluteFile().getParentFile(), "images");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon state of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                send(ex, 200, json(api(query(ex.getRequestURI().getRawQuery()))));
            } else if (path.equals("/upload/update")) {
                send(ex, 200, json(result(data.get("newestVersion"))));
            } else if (path.equals("/upload/formupload") || path.equals("/upload/formuploads")) {
                send(ex, 200, json(upload(ex)));
            } else if (path.startsWith("/images/")) {
                file(ex, new File(images, new File(path).getName()));
            } else if (path.startsWith("/uploads/")) {
                file(ex, new File(uploads, new File(path).getName()));
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(Map<String, String> q) {
        JsonObject r = new JsonObject();
        String method = q.getOrDefault("json", "");
        String p = q.getOrDefault("page", "");
        int page = p.matches("[1-9][0-9]{0,8}") ? Integer.parseInt(p) : 1;
        switch (method) {
            case "slider": {
                JsonElement slider = data.getAsJsonObject("sliders").get(q.getOrDefault("id", "1"));
                r.addProperty("status", slider == null ? "error" : "ok");
                r.add("slider", slider == null ? new JsonArray() : slider);
                return r;
            }
            case "get_category_index":
                return list(r, "categories", data.getAsJsonArray("categories"));
            case "get_posts":
                return list(r, "posts", page(select("post", q.get("cat"), null), page));
            case "get_products":
                return list(r, "posts", page(select("product", q.get("cat"), null), page));
            case "get_category_product":
                return list(r, "categories", page(data.getAsJsonArray("shops"), page));
            case "get_search_results": {
                String key = q.getOrDefault("search", "").trim();
                return list(r, "posts", key.isEmpty() ? new JsonArray() : select(null, null, key.toLowerCase()));
            }
            case "get_page": {
                JsonElement post = data.getAsJsonObject("pages").get(q.getOrDefault("page_id", ""));
                r.addProperty("status", post == null ? "error" : "ok");
                if (post != null) r.add("page", post);
                return r;
            }
            default:
                r.addProperty("status", "error");
                return r;
        }
    }

    // Posts of a type (null: any) in a category or shop (null: any) whose title or content holds key (null: any).
    private JsonArray select(String type, String cat, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (type != null && !type.equals(p.get("type").getAsString())) continue;
            if (cat != null && !cat.equals(p.get("cat").getAsString())) continue;
            if (key != null && !(p.get("title").getAsString() + p.get("content").getAsString()).toLowerCase().contains(key)) continue;
            out.add(p);
        }
        return out;
    }

    private JsonArray page(JsonArray all, int page) {
        int size = data.get("pageSize").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject list(JsonObject r, String name, JsonArray items) {
        r.addProperty("status", "ok");
        r.addProperty("count", items.size());
        r.add(name, items);
        return r;
    }

    private static JsonObject result(JsonElement payload) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("message", "ok");
        r.add("data", payload);
        return r;
    }

    // Stores each file part under target/stub-uploads as <uuid>_<cleaned name> and answers its URL.
    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        JsonArray urls = new JsonArray();
        if (at >= 0) {
            byte[] boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim().getBytes(StandardCharsets.ISO_8859_1);
            MultipartStream parts = new MultipartStream(ex.getRequestBody(), boundary, 4096, null);
            parts.setHeaderEncoding("UTF-8");
            uploads.mkdirs();
            for (boolean more = parts.skipPreamble(); more; more = parts.readBoundary()) {
                Matcher m = FILENAME.matcher(parts.readHeaders());
                if (!m.find() || m.group(1).isEmpty()) {
                    parts.discardBodyData();
                    continue;
                }
                String name = m.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                File out = new File(uploads, UUID.randomUUID() + "_" + name);
                try (OutputStream os = new FileOutputStream(out)) {
                    parts.readBodyData(os);
                }
                urls.add("{base}/uploads/" + out.getName());
            }
        }
        if (urls.size() == 0) {
            JsonObject r = result(null);
            r.addProperty("code", 400);
            r.addProperty("message", "no file part");
            return r;
        }
        JsonObject d = new JsonObject();
        d.add("urls", urls);
        return result(d);
    }

    private byte[] json(JsonObject r) {
        return GSON.toJson(r).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static void file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        ex.getResponseHeaders().set("Content-Type", n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        send(ex, 200, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (!ex.getResponseHeaders().containsKey("Content-Type"))
            ex.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return q;
    }
}
