// Part of the stand-in backend server: the video endpoints (video/*, videoCheck/*), the player's course list
// (course/randtines) and the HLS streams.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VideoApi {
    /** Every stream: SEGMENTS segments of SEGMENT_SECONDS seconds of silent AAC audio (ADTS). */
    static final int SEGMENTS = 2;
    static final int SEGMENT_SECONDS = 2;

    private VideoApi() {
    }

    static void register(BackendServer server) {
        // user -> course tcId -> the session that last started watching it (videoCheck/set)
        server.data().add("watching", new JsonObject());
        server.handle("video/view", form -> view(server, form));
        server.handle("course/randtines", form -> randomCourses(server, form));
        // videoCheck/* needs the session cookie, which form handlers do not see
        server.context("/videoCheck/", exchange -> videoCheck(server, exchange));
        // the player's video.base.url points here: {code}.m3u8 and its segments {code}-{n}.aac
        server.context("/stream/", exchange -> stream(server, exchange));
    }

    /** A progress report: status "1" paused, "2" playing, "3" finished, at "length" seconds of course "tcId". */
    private static JsonObject view(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        String status = form.get("status");
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        if (!has(server.data().getAsJsonArray("courses"), "tcId", form.get("tcId")) || !"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            return BackendServer.fail("202", "参数错误");
        }
        JsonObject progress = user.getAsJsonObject("progress");
        JsonObject entry = progress.has(form.get("tcId")) ? progress.getAsJsonObject(form.get("tcId")) : new JsonObject();
        entry.addProperty("view", form.get("length"));
        if ("3".equals(status) || !entry.has("isFinish")) {
            entry.addProperty("isFinish", "3".equals(status) ? "1" : "0");
        }
        progress.add(form.get("tcId"), entry);
        return BackendServer.ok(entry);
    }

    /** Up to "limit" courses in random order, as the user sees them. */
    private static JsonObject randomCourses(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        List<JsonElement> courses = new ArrayList<>();
        server.data().getAsJsonArray("courses").forEach(courses::add);
        Collections.shuffle(courses);
        int limit;
        try {
            limit = Math.min(Integer.parseInt(form.get("limit")), courses.size());
        } catch (NumberFormatException e) {
            return BackendServer.fail("202", "参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement course : courses.subList(0, Math.max(limit, 0))) {
            list.add(server.courseFor(user, course.getAsJsonObject()));
        }
        return BackendServer.ok(list);
    }

    /**
     * videoCheck/set: the session (cookie JSESSIONID, given here if the request has none) now watches the
     * course "tcId" for the user. videoCheck/check: "203" when another session has since started the same
     * course for the user, else "200".
     */
    private static void videoCheck(BackendServer server, HttpExchange exchange) throws IOException {
        Map<String, String> form = BackendServer.form(exchange);
        JsonObject user = server.userByToken(form);
        String tcId = form.get("tcId");
        String session = null;
        for (String cookie : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String pair : cookie.split(";")) {
                if (pair.trim().startsWith("JSESSIONID=")) {
                    session = pair.trim().substring("JSESSIONID=".length());
                }
            }
        }
        JsonObject response;
        if (user == null) {
            response = BackendServer.fail("201", "登录已失效，请重新登录");
        } else if (!has(server.data().getAsJsonArray("courses"), "tcId", tcId)) {
            response = BackendServer.fail("202", "参数错误");
        } else {
            JsonObject watching = server.data().getAsJsonObject("watching");
            String username = user.get("username").getAsString();
            if (!watching.has(username)) {
                watching.add(username, new JsonObject());
            }
            JsonObject courses = watching.getAsJsonObject(username);
            if (exchange.getRequestURI().getPath().endsWith("/set")) {
                if (session == null) {
                    session = UUID.randomUUID().toString();
                    exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                }
                courses.addProperty(tcId, session);
                response = BackendServer.ok(new JsonObject());
            } else if (courses.has(tcId) && !courses.get(tcId).getAsString().equals(session)) {
                response = BackendServer.fail("203", "您的账号正在其他设备上观看该课程");
            } else {
                response = BackendServer.ok(new JsonObject());
            }
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /** GET {code}.m3u8 (a course's or a notice's code) and {code}-{n}.aac, for requests with a user's token header. */
    private static void stream(BackendServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/stream/".length());
        Matcher segment = Pattern.compile("(.+)-(\\d{1,9})\\.aac").matcher(name);
        String code = segment.matches() ? segment.group(1) : name.replaceFirst("\\.m3u8$", "");
        int n = segment.matches() ? Integer.parseInt(segment.group(2)) : -1;
        if (server.findUser("token", exchange.getRequestHeaders().getFirst("token")) == null) {
            BackendServer.send(exchange, 403, "text/plain", "token".getBytes(StandardCharsets.UTF_8));
        } else if (code.isEmpty() || !has(server.data().getAsJsonArray("courses"), "code", code) && !has(server.data().getAsJsonArray("messages"), "code", code)) {
            BackendServer.send(exchange, 404, "text/plain", name.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                    + "#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(code).append('-').append(i).append(".aac\n");
            }
            playlist.append("#EXT-X-ENDLIST\n");
            BackendServer.send(exchange, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (n >= 0 && n < SEGMENTS) {
            BackendServer.send(exchange, 200, "audio/aac", segment(n));
        } else {
            BackendServer.send(exchange, 404, "text/plain", name.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Whether one of the items has the field with the value. */
    private static boolean has(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Segment n: an ID3 tag with its start time (the PRIV frame HLS packed audio carries, 90 kHz clock), then
     * ADTS frames of silent AAC-LC audio, 44.1 kHz mono, 1024 samples a frame.
     */
    private static byte[] segment(int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.US_ASCII);
        int frameSize = owner.length + 8;
        out.write(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize), 'P', 'R', 'I', 'V', 0, 0, 0, (byte) frameSize, 0, 0}, 0, 20);
        out.write(owner, 0, owner.length);
        long timestamp = 90000L * SEGMENT_SECONDS * n;
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (timestamp >> shift));
        }
        byte[] silence = {0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        int length = 7 + silence.length;
        for (int i = 0; i < (SEGMENT_SECONDS * 44100 + 1023) / 1024; i++) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xf1, 0x50, (byte) (0x40 | length >> 11), (byte) (length >> 3),
                    (byte) ((length & 7) << 5 | 0x1f), (byte) 0xfc}, 0, 7);
            out.write(silence, 0, silence.length);
        }
        return out.toByteArray();
    }
}
