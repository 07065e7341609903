/*
 * Stand-in for the app's backend at UrlCenter.BASE_URL (http://backend.example/, which stubs/hosts
 * points at 127.0.0.1 through -Djdk.net.hosts.file): a small HTTP server on port 80 answering the
 * three UrlCenter paths. The two ad answers are read from a config file (stubs/backend/ads.json);
 * feedback is kept in memory, and an empty one is refused with code 1.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private final HttpServer server;
    private final Path config;
    private final List<String> feedback = new CopyOnWriteArrayList<>();

    public BackendServer(int port, Path config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/adStatus/getAdPlatform", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, configAnswer("getAdPlatform"));
            }
        });
        server.createContext("/api/adStatus/getAdStatus", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, configAnswer("getAdStatus"));
            }
        });
        server.createContext("/api/feedback/problems", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex, problem(query(ex)));
            }
        });
    }

    public static BackendServer start(Path config) throws IOException {
        BackendServer backend = new BackendServer(80, config);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> feedback() {
        return feedback;
    }

    private String configAnswer(String name) throws IOException {
        JsonObject all = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        return all.get(name).toString();
    }

    private String problem(Map<String, String> query) {
        String content = query.getOrDefault("feedbackContent", "").trim();
        JsonObject answer = new JsonObject();
        if (content.isEmpty()) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "反馈内容不能为空");
        } else {
            feedback.add(content);
            answer.addProperty("code", 0);
            answer.addProperty("msg", "反馈成功");
        }
        return answer.toString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }


    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
