// Stand-in for the app's backend server: answers the ApiService endpoints from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A small HTTP server on this machine. Each request is a form-encoded POST on an ApiService path
 * (relative to the base URL); each answer is JSON {"status": ..., "info": ..., "data": ...}.
 * The data file is read once at start; changes made by requests stay in memory only.
 * Requests are handled one at a time on the server's thread.
 */
public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/data.json";

    interface Handler {
        JsonObject handle(Map<String, String> form);
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    /** Tokens whose session a logout ended: refused as unknown until their user logs in again. */
    private final Set<String> loggedOut = new HashSet<>();

    private BackendServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);

        // path (as in ApiService's @POST) -> handler, one class per area of the app
        handle("user/login", this::login);
        CourseApi.register(this);
        ExamApi.register(this);
        MessageApi.register(this);
        AccountApi.register(this);
        VideoApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend server at http://localhost:" + backend.port() + "/");
    }

    // ---- endpoints ----

    private JsonObject login(Map<String, String> form) {
        JsonObject user = findUser("username", form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            return fail("201", "用户名或密码错误");
        }
        if (user.has("status")) {
            // an account the programme has not opened: the login is refused with its notice
            return fail(user.get("status").getAsString(), user.get("notice").getAsString());
        }
        JsonObject info = new JsonObject();
        loggedOut.remove(user.get("token").getAsString());
        info.add("token", user.get("token"));
        info.add("username", user.get("username"));
        info.add("realName", user.get("realName"));
        return ok(info);
    }

    // ---- helpers ----

    /** Serves the ApiService path (as in its @POST) with the handler. */
    void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Serves every request whose path starts with the prefix (files rather than JSON). */
    void context(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    JsonObject data() {
        return data;
    }

    /** Ends the session of the token: it is refused until its user logs in again. */
    void logOut(String token) {
        loggedOut.add(token);
    }

    /** The user the form's token belongs to, or null. */
    JsonObject userByToken(Map<String, String> form) {
        return findUser("token", form.get("token"));
    }

    /** The user whose field equals value, or null; none for a token whose session a logout ended. */
    JsonObject findUser(String field, String value) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return field.equals("token") && loggedOut.contains(value) ? null : user;
            }
        }
        return null;
    }

    /**
     * A course as the app reads it for this user: the course's own fields, with "view" (seconds
     * watched), "isFinish" ("1" finished, "0" not) from the user's progress and "isChoose"
     * ("true"/"false") from the courses the user has chosen.
     */
    JsonObject courseFor(JsonObject user, JsonObject course) {
        JsonObject result = course.deepCopy();
        String tcId = course.get("tcId").getAsString();
        JsonObject progress = user == null ? null : user.getAsJsonObject("progress").getAsJsonObject(tcId);
        result.addProperty("view", progress == null ? "0" : progress.get("view").getAsString());
        result.addProperty("isFinish", progress == null ? "0" : progress.get("isFinish").getAsString());
        boolean chosen = user != null && user.getAsJsonArray("chosen").contains(course.get("tcId"));
        result.addProperty("isChoose", String.valueOf(chosen));
        return result;
    }

    static JsonObject ok(JsonElement payload) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "200");
        response.addProperty("info", "成功");
        response.add("data", payload);
        return response;
    }

    static JsonObject fail(String status, String info) {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("info", info);
        return response;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = handlers.get(path);
        int code = 200;
        JsonObject response;
        if (handler == null) {
            code = 404;
            response = fail("404", "no endpoint " + path);
        } else {
            response = handler.handle(form(exchange));
        }
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /** The form a request carries in its body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return parseForm(readAll(exchange.getRequestBody()));
    }

    /** Answers the request with the status code, content type and body. */
    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}
