/*
 * Serves the app's API paths over loopback HTTP from a JSON data file that is read once at start.
 * The advert, recommend and category-video paths answer anyone. The user, history and cache paths
 * need a token header that matches a user in the data. Each such token keeps its own history in
 * memory, keyed by video id, so syncing a video again replaces its entry. Every answer carries
 * code, msg, data and no_content_permission, and answer is synchronized because the history maps
 * are shared across requests.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (not to be had here): answers every endpoint of api.ApiService
 * from stubs/data/api.json, and keeps each user's history as the app syncs, removes or clears it.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.ApiServer
 * [-Dexec.args="PORT DATA_FILE"] (port 8089, the app's default come.api.url).
 */
public final class ApiServer {
    static final int PAGE_SIZE = 30;

    private final JsonObject data;
    private final Map<String, Map<Integer, JsonObject>> historyByToken = new HashMap<>();
    private final HttpServer server;

    public ApiServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = StubHttp.start(port, this::answer);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Path.of(args.length > 1 ? args[1] : "stubs/data/api.json"));
        System.out.println("API stub on " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Object answer(HttpExchange exchange) {
        Map<String, String> query = StubHttp.query(exchange);
        JsonObject user = user(exchange.getRequestHeaders().getFirst("token"));
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/api/advert/list":
                return ok(select(data.getAsJsonArray("adverts"), "type", query.get("type")), false);
            case "/api/index/recommend":
                JsonArray recommended = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("recommend")) {
                    recommended.addAll(select(data.getAsJsonArray("videos"), "vod_id", id.getAsString()));
                }
                return ok(recommended, false);
            case "/api/vod/type":
                return videos(query, user == null);
            default:
                break;
        }
        if (user == null) {
            return response(0, "未登录", null, false);
        }
        Map<Integer, JsonObject> history = historyByToken.computeIfAbsent(user.get("token").getAsString(),
                token -> new LinkedHashMap<>());
        switch (path) {
            case "/api/user/info":
                return ok(user, false);
            case "/api/user/clear_cache":
                history.clear();
                return ok(null, false);
            case "/api/history/sync":
                JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement entry : body.getAsJsonArray("data")) {
                    history.put(entry.getAsJsonObject().get("vod_id").getAsInt(), entry.getAsJsonObject());
                }
                return ok(null, false);
            case "/api/history/list":
                List<JsonObject> newest = new ArrayList<>(history.values());
                newest.sort(Comparator.comparingLong((JsonObject e) -> e.get("time").getAsLong()).reversed());
                return ok(page(newest, query.get("pg"), query.get("limit"), 20), false);
            case "/api/history/remove":
                history.remove(Integer.parseInt(query.get("id")));
                return ok(null, false);
            default:
                return response(404, "no such endpoint: " + path, null, false);
        }
    }

    /** A category's videos, filtered by each filter given a value, a page at a time. */
    private Object videos(Map<String, String> query, boolean noPermission) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : select(data.getAsJsonArray("videos"), "type_id", query.get("tid"))) {
            JsonObject video = element.getAsJsonObject();
            boolean match = true;
            for (String filter : new String[] {"class", "area", "lang", "year"}) {
                String wanted = query.getOrDefault(filter, "");
                match &= wanted.isEmpty() || wanted.equals(video.get(filter).getAsString());
            }
            if (match) {
                matching.add(video);
            }
        }
        return ok(page(matching, query.get("pg"), null, PAGE_SIZE), noPermission);
    }

    private JsonObject user(String token) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray select(JsonArray items, String field, String value) {
        JsonArray selected = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                selected.add(item);
            }
        }
        return selected;
    }

    private static JsonArray page(List<JsonObject> items, String pg, String limit, int defaultSize) {
        int size = limit == null ? defaultSize : Integer.parseInt(limit);
        int from = (pg == null ? 0 : Integer.parseInt(pg) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static Object ok(JsonElement data, boolean noPermission) {
        return response(1, "ok", data, noPermission);
    }

    private static Object response(int code, String msg, JsonElement data, boolean noPermission) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        response.add("data", data);
        response.addProperty("no_content_permission", noPermission);
        return response;
    }
}
