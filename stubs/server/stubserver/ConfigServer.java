package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's remote config and heartbeat server (not to be had here): answers
 * /api/v1/config and /api/v1/hb from stubs/data/config.json, read anew on each request so that a
 * run can change it to ban, pend or update; each device that asks gets a ticket of its own, and a
 * banned or pending one no token or config.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.ConfigServer
 * [-Dexec.args="PORT DATA_FILE"] (port 8090, the app's default come.cfg.url).
 */
public final class ConfigServer {
    private final Path dataFile;
    private final HttpServer server;

    public ConfigServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = StubHttp.start(port, this::answer);
    }

    public static void main(String[] args) throws IOException {
        ConfigServer config = new ConfigServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                Path.of(args.length > 1 ? args[1] : "stubs/data/config.json"));
        System.out.println("Config stub on " + config.configUrl());
    }

    /** The value for come.cfg.url. */
    public String configUrl() {
        return base() + "/api/v1/config";
    }

    /** The host part, as a backup address is given. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized Object answer(HttpExchange exchange) {
        JsonObject config;
        try {
            config = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, String> query = StubHttp.query(exchange);
        config.addProperty("ticket", UUID.nameUUIDFromBytes(query.getOrDefault("d", "").getBytes()).toString());
        boolean heartbeat = exchange.getRequestURI().getPath().equals("/api/v1/hb");
        // a heartbeat carries no config, and a banned or pending device gets none
        if (heartbeat || config.get("banned").getAsBoolean() || config.get("pending").getAsBoolean()) {
            config.remove("data");
            config.remove("token");
        }
        return config;
    }
}
