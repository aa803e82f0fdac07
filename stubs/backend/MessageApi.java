// Part of the stand-in backend server: the notice and message endpoints (message/*) and attachment files.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MessageApi {
    private MessageApi() {
    }

    static void register(BackendServer server) {
        server.handle("message/info", form -> info(server, form));
    }

    /** One notice by id: its video code ("" for none), HTML content and attachments. */
    private static JsonObject info(BackendServer server, Map<String, String> form) {
        if (server.userByToken(form) == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        for (JsonElement e : server.data().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) {
                return BackendServer.ok(e);
            }
        }
        return BackendServer.fail("202", "通知不存在");
    }
}
