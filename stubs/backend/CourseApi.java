// Part of the stand-in backend server: the course endpoints (course/*, my/archive, user/checkupdate).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class CourseApi {
    private CourseApi() {
    }

    static void register(BackendServer server) {
        server.handle("course/all", form -> allCourses(server, form));
        server.handle("course/mytinies", form -> myTinies(server, form));
        server.handle("course/mymore", form -> myMore(server, form));
        server.handle("course/search", form -> search(server, form));
        server.handle("course/choose", form -> choose(server, form));
        server.handle("my/archive", form -> archive(server, form));
        // raw contexts: the update answer names a download URL on the host the app asked, and the APK itself
        server.context("/user/checkupdate", exchange -> BackendServer.send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(checkUpdate(server, exchange.getRequestHeaders().getFirst("Host")))
                        .getBytes(StandardCharsets.UTF_8)));
        server.context("/download/", exchange -> BackendServer.send(exchange, 200, "application/vnd.android.package-archive", apk(server)));
    }

    // ---- endpoints ----

    /** Every category with all its courses, as the token's user sees them. */
    private static JsonObject allCourses(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray courses = new JsonArray();
            for (JsonObject course : coursesIn(server, category.get("id").getAsString())) {
                courses.add(server.courseFor(user, course));
            }
            groups.add(group(category, courses));
        }
        return BackendServer.ok(groups);
    }

    /** The user's chosen courses: categories that hold any, split by type, the first `limit` courses of each. */
    private static JsonObject myTinies(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        int limit = Integer.parseInt(form.get("limit"));
        JsonArray ts = new JsonArray();
        JsonArray zt = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray chosen = chosenIn(server, user, category.get("id").getAsString(), 1, limit);
            if (chosen.size() == 0) {
                continue;
            }
            ("1".equals(category.get("type").getAsString()) ? ts : zt).add(group(category, chosen));
        }
        JsonObject lists = new JsonObject();
        lists.add("ts", ts);
        lists.add("zt", zt);
        return BackendServer.ok(lists);
    }

    /** One page of the user's chosen courses in category cId. */
    private static JsonObject myMore(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        return BackendServer.ok(chosenIn(server, user, form.get("cId"),
                Integer.parseInt(form.get("page")), Integer.parseInt(form.get("limit"))));
    }

    /** One page (size in "offset") of the courses whose title contains every word of "title". */
    private static JsonObject search(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        String[] words = form.get("title").trim().split("\\s+");
        int page = Integer.parseInt(form.get("page"));
        int size = Integer.parseInt(form.get("offset"));
        JsonArray found = new JsonArray();
        int index = 0;
        for (JsonElement e : server.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (containsAll(course.get("title").getAsString(), words)) {
                if (index >= (page - 1) * size && index < page * size) {
                    found.add(server.courseFor(user, course));
                }
                index++;
            }
        }
        return BackendServer.ok(found);
    }

    /** Adds course "id" (a tcId) to the user's chosen courses, which the rank list counts. */
    private static JsonObject choose(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonObject course = courseById(server, form.get("id"));
        if (course == null) {
            return BackendServer.fail("201", "课程不存在");
        }
        JsonArray chosen = user.getAsJsonArray("chosen");
        if (!chosen.contains(course.get("tcId"))) {
            chosen.add(course.get("tcId"));
        }
        return BackendServer.ok(null);
    }

    /**
     * The study record: per course type ("1" general, "2" special) the hours needed, the hours of
     * the chosen courses the user finished and the hours still missing; the homework met once it
     * passed review (status 4 in "tasks"), the tests once every test paper (type "1") is in the
     * user's "answers"; the nursery from the "archive" section.
     */
    private static JsonObject archive(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "登录已失效，请重新登录");
        }
        JsonObject archive = server.data().getAsJsonObject("archive");
        String username = user.get("username").getAsString();
        JsonObject own = archive.getAsJsonObject("users").getAsJsonObject(username);
        int cNeed = archive.get("cStudyNeed").getAsInt();
        int zNeed = archive.get("zStudyNeed").getAsInt();
        int cDone = finishedHours(server, user, "1");
        int zDone = finishedHours(server, user, "2");
        JsonObject work = server.data().getAsJsonObject("tasks").getAsJsonObject("work").getAsJsonObject(username);
        boolean taskDone = work != null && work.get("status").getAsInt() == 4;
        JsonObject answers = server.data().getAsJsonObject("answers").getAsJsonObject(username);
        boolean questionDone = true;
        for (JsonElement e : server.data().getAsJsonArray("questions")) {
            JsonObject item = e.getAsJsonObject();
            questionDone &= !"1".equals(item.get("type").getAsString())
                    || answers != null && answers.has(item.get("qid").getAsString());
        }
        JsonObject record = new JsonObject();
        record.add("nursery", own.get("nursery"));
        record.addProperty("cStudyNeed", String.valueOf(cNeed));
        record.addProperty("cStudyTime", String.valueOf(cDone));
        record.addProperty("cStudyTimeN", String.valueOf(Math.max(0, cNeed - cDone)));
        record.addProperty("cStudy", cDone >= cNeed ? "2" : "1");
        record.addProperty("zStudyNeed", String.valueOf(zNeed));
        record.addProperty("zStudyTime", String.valueOf(zDone));
        record.addProperty("zStudyTimeN", String.valueOf(Math.max(0, zNeed - zDone)));
        record.addProperty("zStudy", zDone >= zNeed ? "2" : "1");
        record.addProperty("task", taskDone ? "0" : "1");
        record.addProperty("question", questionDone ? "0" : "1");
        record.addProperty("finish", cDone >= cNeed && zDone >= zNeed && taskDone && questionDone ? "1" : "0");
        return BackendServer.ok(record);
    }

    /** The "update" section, its download path made a URL on host (the request's Host header). */
    private static JsonObject checkUpdate(BackendServer server, String host) {
        JsonObject info = server.data().getAsJsonObject("update").deepCopy();
        info.addProperty("download", "http://" + host + info.get("download").getAsString());
        return BackendServer.ok(info);
    }

    /** The APK the update offers: a zip holding the update's version name. */
    private static byte[] apk(BackendServer server) throws IOException {
        // These bytes are served with the Android package content type, but they form a zip that
        // holds only version.txt with the update's version name, so unlike a real APK there is no
        // manifest or code in it and Android cannot install it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(server.data().getAsJsonObject("update").get("versionName").getAsString()
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- helpers ----

    private static JsonObject group(JsonObject category, JsonArray courses) {
        JsonObject group = category.deepCopy();
        group.add("tinycourse", courses);
        return group;
    }

    private static List<JsonObject> coursesIn(BackendServer server, String cId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("courses")) {
            if (cId.equals(e.getAsJsonObject().get("cId").getAsString())) {
                courses.add(e.getAsJsonObject());
            }
        }
        return courses;
    }

    /** Page `page` (of `limit` each) of the user's chosen courses in category cId. */
    private static JsonArray chosenIn(BackendServer server, JsonObject user, String cId, int page, int limit) {
        JsonArray result = new JsonArray();
        int index = 0;
        for (JsonObject course : coursesIn(server, cId)) {
            if (user.getAsJsonArray("chosen").contains(course.get("tcId"))) {
                if (index >= (page - 1) * limit && index < page * limit) {
                    result.add(server.courseFor(user, course));
                }
                index++;
            }
        }
        return result;
    }

    private static JsonObject courseById(BackendServer server, String tcId) {
        for (JsonElement e : server.data().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("tcId").getAsString().equals(tcId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Study hours of the user's chosen courses of the type whose progress says finished. */
    private static int finishedHours(BackendServer server, JsonObject user, String type) {
        int hours = 0;
        for (JsonElement c : server.data().getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (!type.equals(category.get("type").getAsString())) {
                continue;
            }
            for (JsonObject course : coursesIn(server, category.get("id").getAsString())) {
                JsonObject shown = server.courseFor(user, course);
                if ("true".equals(shown.get("isChoose").getAsString()) && "1".equals(shown.get("isFinish").getAsString())) {
                    hours += course.get("studyTime").getAsInt();
                }
            }
        }
        return hours;
    }

    private static boolean containsAll(String title, String[] words) {
        for (String word : words) {
            if (!title.contains(word)) {
                return false;
            }
        }
        return true;
    }
}
