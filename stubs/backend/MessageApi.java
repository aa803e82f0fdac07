// Part of the stand-in backend server: the notice and message endpoints (message/*) and attachment files.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Notices are data.json "messages" (type "1" 通知公告, "2" 项目动态, "3" 展示空间 with a video code,
 * "4" 使用指南); system messages are "systemMessages"; "messageReads" keeps, per username, the ids of
 * the system messages the user has opened. Attachment files are under stubs/backend/files and are
 * served at /attachment/{file} to a POST whose form carries a user's token.
 */
final class MessageApi {
    static final String FILES = "stubs/backend/files/";

    private MessageApi() {
    }

    static void register(BackendServer server) {
        server.handle("message/list", form -> list(server, form));
        server.handle("message/index", form -> index(server, form));
        server.handle("message/read", form -> unread(server, form));
        // message/info answers attachment URLs on the host the app called, so it reads the Host header
        server.context("/message/info", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            BackendServer.send(exchange, 200, "application/json; charset=utf-8",
                    new Gson().toJson(info(server, BackendServer.form(exchange), host)).getBytes(StandardCharsets.UTF_8));
        });
        server.context("/attachment/", exchange -> attachment(server, exchange));
    }

    /** The notices of a type, in data.json's order, one page of "limit" items. */
    private static JsonObject list(BackendServer server, Map<String, String> form) {
        if (server.userByToken(form) == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (message.get("type").getAsString().equals(form.get("type"))) {
                JsonObject item = new JsonObject();
                item.add("id", message.get("id"));
                item.add("title", message.get("title"));
                item.add("posttime", message.get("posttime"));
                found.add(item);
            }
        }
        return BackendServer.ok(page(found, form));
    }

    /** The system messages, in data.json's order, paged, each with isRead "1"/"0" for this user. */
    private static JsonObject index(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonArray read = reads(server, user);
        JsonArray found = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("systemMessages")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("content");
            item.addProperty("isRead", read.contains(item.get("id")) ? "1" : "0");
            found.add(item);
        }
        return BackendServer.ok(page(found, form));
    }

    /** The number of system messages this user has not opened, as a string. */
    private static JsonObject unread(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonArray read = reads(server, user);
        int count = 0;
        for (JsonElement e : server.data().getAsJsonArray("systemMessages")) {
            if (!read.contains(e.getAsJsonObject().get("id"))) {
                count++;
            }
        }
        return BackendServer.ok(new Gson().toJsonTree(String.valueOf(count)));
    }

    /**
     * A message's content and attachments. "type" "2" is a system message (it is then marked read
     * for the user), otherwise a notice; "from", when sent, is the message's source. The attachments
     * come twice: "attachments" (name, url) and "attach" (the same with realname), the two forms the app reads.
     */
    private static JsonObject info(BackendServer server, Map<String, String> form, String host) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        boolean system = "2".equals(form.get("type"));
        JsonObject message = null;
        for (JsonElement e : server.data().getAsJsonArray(system ? "systemMessages" : "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsString().equals(form.get("id"))
                    && (form.get("from") == null || m.get("source").getAsString().equals(form.get("from")))) {
                message = m;
            }
        }
        if (message == null) {
            return BackendServer.fail("404", "消息不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", message.has("code") ? message.get("code").getAsString() : "");
        data.add("content", message.get("content"));
        JsonArray attachments = new JsonArray();
        JsonArray attach = new JsonArray();
        if (message.has("attachments")) {
            for (JsonElement e : message.getAsJsonArray("attachments")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                String url = "http://" + host + "/attachment/" + e.getAsJsonObject().get("file").getAsString();
                JsonObject a = new JsonObject();
                a.addProperty("name", name);
                a.addProperty("url", url);
                attachments.add(a);
                JsonObject b = a.deepCopy();
                b.addProperty("realname", name);
                attach.add(b);
            }
        }
        data.add("attachments", attachments);
        data.add("attach", attach);
        if (system && !reads(server, user).contains(message.get("id"))) {
            reads(server, user).add(message.get("id"));
        }
        return BackendServer.ok(data);
    }

    /** The file of an attachment some notice lists, to a POST carrying a user's token; else 401/404. */
    private static void attachment(BackendServer server, HttpExchange exchange) throws IOException {
        Map<String, String> form = BackendServer.form(exchange);
        String file = exchange.getRequestURI().getPath().substring("/attachment/".length());
        if (!"POST".equals(exchange.getRequestMethod()) || server.userByToken(form) == null) {
            BackendServer.send(exchange, 401, "text/plain; charset=utf-8", "请先登录".getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (JsonElement m : server.data().getAsJsonArray("messages")) {
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("attachments")) {
                if (a.getAsJsonObject().get("file").getAsString().equals(file)) {
                    BackendServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(Paths.get(FILES + file)));
                    return;
                }
            }
        }
        BackendServer.send(exchange, 404, "text/plain; charset=utf-8", "没有这个附件".getBytes(StandardCharsets.UTF_8));
    }

    /** The user's read system-message ids, created empty on first use. */
    private static JsonArray reads(BackendServer server, JsonObject user) {
        JsonObject all = server.data().getAsJsonObject("messageReads");
        String username = user.get("username").getAsString();
        if (!all.has(username)) {
            all.add(username, new JsonArray());
        }
        return all.getAsJsonArray(username);
    }

    /** Items of page "page" (from 1) of "limit" items each; a page past either end is empty. */
    private static JsonArray page(JsonArray items, Map<String, String> form) {
        int limit = Integer.parseInt(form.get("limit"));
        int from = (Integer.parseInt(form.get("page")) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < items.size() && i < from + limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
