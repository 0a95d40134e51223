package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import config.ConfigStore;

/**
 * Stand-in for the company's HTTP servers (which can't be had): a plain HTTP server on 127.0.0.1, on a free
 * port, that every host the app calls is pointed at through the settings (pointApp: build_appHost and
 * standin_url; RetrofitManager then sends every host through StandInRewrite). It answers each call, whatever its
 * path, in one envelope that the app's response models all read: the code fields they test (code, errCode,
 * errcode, errorCode, errno set to 0, return_code SUCCESS, success true) and the records under data and content;
 * the records are what a run or a test put for that path (put), or none (an empty success). An error answer put
 * for a path (putError) carries the code and message under each of their names and success false; putBody gives
 * a whole answer of its own. It records every call (method, path, query, headers, body) for a test or run to
 * read back. Nothing is answered per endpoint in this code.
 */
public final class StandInServer {

    /** The setting that makes the app's client send every host to the stand-in (read where the client is built). */
    public static final String SETTING = "standin_url";

    private static final String[] CODE_NAMES = {"code", "errCode", "errcode", "errorCode", "errno"};
    private static final String[] MESSAGE_NAMES = {"msg", "message", "errmsg", "errMsg"};

    private static StandInServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Recorded> recorded = new ArrayList<>();

    /** One call as the app sent it. */
    public static final class Recorded {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Recorded(String method, String host, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** A parameter of the query or of a form body. */
        public String param(String name) {
            String value = decodeForm(body).get(name);
            return value != null ? value : decodeForm(query).get(name);
        }
    }

    private static final class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The running stand-in, started on a free port the first time. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's hosts at the stand-in through the settings store. */
    public StandInServer pointApp() {
        ConfigStore.putString(SETTING, url());
        ConfigStore.putString("build_appHost", "127.0.0.1:" + server.getAddress().getPort());
        return this;
    }

    /** Forgets what was put and what was recorded. */
    public synchronized StandInServer reset() {
        answers.clear();
        recorded.clear();
        return this;
    }

    /** Records for a path: a JSON text, or an object written as JSON; answered in the envelope. */
    public StandInServer put(String path, Object data) {
        JsonElement element = data instanceof String ? JsonParser.parseString((String) data) : gson.toJsonTree(data);
        answers.put(key(path), new Answer(200, gson.toJson(envelope(new JsonPrimitive(0), true, null, element))));
        return this;
    }

    /** An error answer for a path: the code and message under each name the models read, success false. */
    public StandInServer putError(String path, String code, String message) {
        JsonPrimitive value = code.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(code)) : new JsonPrimitive(code);
        answers.put(key(path), new Answer(200, gson.toJson(envelope(value, false, message, JsonNull.INSTANCE))));
        return this;
    }

    /** A whole answer of a run's or test's own for a path: HTTP status and body as given. */
    public StandInServer putBody(String path, int status, String body) {
        answers.put(key(path), new Answer(status, body));
        return this;
    }

    /** Puts the records of a JSON file holding {"/path": data, ...}; nothing when file is null. */
    public StandInServer putFile(String file) throws IOException {
        if (file != null) {
            String text = new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                put(e.getKey(), e.getValue().toString());
            }
        }
        return this;
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(recorded);
    }

    /** The first call recorded for the path, waiting up to timeoutMillis for it; null if none came. */
    public Recorded takeRequest(String path, long timeoutMillis) throws InterruptedException {
        return takeRequest(path, r -> true, timeoutMillis);
    }

    /**
     * The first call recorded for the path that the test's filter takes, waiting up to timeoutMillis; null if
     * none came. A test filters out a late call left by the test before it, which a reset can't stop.
     */
    public synchronized Recorded takeRequest(String path, Predicate<Recorded> which, long timeoutMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        String key = key(path);
        while (true) {
            for (Recorded r : recorded) {
                if (r.path.equals(key) && which.test(r)) {
                    return r;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Writes the recorded calls as JSON (for a run to read back). */
    public void writeRequests(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), gson.toJson(requests()).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject envelope(JsonPrimitive code, boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        for (String name : CODE_NAMES) {
            o.add(name, code);
        }
        o.addProperty("return_code", success ? "SUCCESS" : "FAIL");
        o.addProperty("success", success);
        if (message != null) {
            for (String name : MESSAGE_NAMES) {
                o.addProperty(name, message);
            }
        }
        o.add("data", data);
        o.add("content", data);
        return o;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, List<String>> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Recorded call = new Recorded(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                path, exchange.getRequestURI().getRawQuery(), headers, body);
        synchronized (this) {
            recorded.add(call);
            notifyAll();
        }
        Answer answer = answers.get(key(path));
        if (answer == null) {
            answer = new Answer(200, gson.toJson(envelope(new JsonPrimitive(0), true, null, JsonNull.INSTANCE)));
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String key(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty() || text.startsWith("{") || text.startsWith("[")) {
            return map;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }
}
