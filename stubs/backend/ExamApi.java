// Part of the stand-in backend server: the test, questionnaire and homework endpoints (exam/*),
// and the elective course lists and ranking (course/tinyall, course/tinycourse, course/charts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * data.json: "questions" holds the test papers (type "1") and questionnaires (type "2"), each with
 * its questions and their options; "answers" holds, per username, the items the user has finished,
 * each a map qcId -> the stored answer (an option id, option ids joined by commas, or a text).
 * "tasks" holds the homework's demand and categories, and under "work" each user's homework.
 */
final class ExamApi {
    private ExamApi() {
    }

    static void register(BackendServer server) {
        server.handle("exam/queslist", form -> questionList(server, form));
        server.handle("exam/quesinfo", form -> questionInfo(server, form));
        server.handle("exam/quesfinish", form -> finishQuestion(server, form));
        server.handle("exam/tasklist", form -> taskList(server, form));
        server.handle("exam/taskcommit", form -> commitTask(server, form));
        server.handle("course/tinyall", form -> tinyCourses(server, form, false));
        server.handle("course/tinycourse", form -> tinyCourses(server, form, true));
        server.handle("course/charts", form -> courseCharts(server, form));
    }

    /** The items of one type, each marked answered or not for this user. */
    private static JsonObject questionList(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("questions")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("type").getAsString().equals(form.get("type"))) {
                JsonObject row = new JsonObject();
                row.add("qid", item.get("qid"));
                row.add("title", item.get("title"));
                row.add("content", item.get("content"));
                row.addProperty("isAnswer", answersOf(server, user).has(item.get("qid").getAsString()));
                row.add("open", item.get("open"));
                list.add(row);
            }
        }
        return BackendServer.ok(list);
    }

    /** The questions of an item; where the user has finished it, each carries the stored answer. */
    private static JsonObject questionInfo(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject item = findItem(server, form.get("id"));
        if (item == null) {
            return BackendServer.fail("201", "试卷不存在");
        }
        JsonObject stored = answersOf(server, user).getAsJsonObject(item.get("qid").getAsString());
        JsonArray questions = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            String qcId = question.get("qcId").getAsString();
            if (stored != null && stored.has(qcId)) {
                question.add("answer", stored.get(qcId));
            }
            questions.add(question);
        }
        return BackendServer.ok(questions);
    }

    /**
     * Records the item as finished by the user. A questionnaire sends its answers as JSON
     * {"qcId": opId, "qcId": [opId, ...], "qcId": "text"}, a test paper {"qcId": opId}; they are
     * stored as strings.
     */
    private static JsonObject finishQuestion(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject item = findItem(server, form.get("id"));
        if (item == null) {
            return BackendServer.fail("201", "试卷不存在");
        }
        JsonObject stored = new JsonObject();
        if (form.get("answer") != null) {
            JsonObject answers;
            try {
                answers = new JsonParser().parse(form.get("answer")).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                return BackendServer.fail("201", "答案格式错误");
            }
            for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
                stored.addProperty(answer.getKey(), answerText(answer.getValue()));
            }
        }
        answersOf(server, user).add(item.get("qid").getAsString(), stored);
        return BackendServer.ok(null);
    }

    /** The homework: its demand and categories, with this user's status, category and work. */
    private static JsonObject taskList(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject tasks = server.data().getAsJsonObject("tasks");
        JsonObject work = tasks.getAsJsonObject("work").getAsJsonObject(user.get("username").getAsString());
        JsonObject homework = new JsonObject();
        homework.addProperty("status", work == null ? 1 : work.get("status").getAsInt());
        homework.addProperty("tType", work == null ? 0 : work.get("tType").getAsInt());
        homework.add("demand", tasks.get("demand"));
        homework.addProperty("title", work == null ? "" : work.get("title").getAsString());
        homework.addProperty("content", work == null ? "" : work.get("content").getAsString());
        homework.addProperty("remark", work == null ? "" : work.get("remark").getAsString());
        homework.add("category", tasks.get("category"));
        return BackendServer.ok(homework);
    }

    /** Stores the user's homework in the category tType; it then waits for review (status 2). */
    private static JsonObject commitTask(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject tasks = server.data().getAsJsonObject("tasks");
        boolean known = false;
        for (JsonElement e : tasks.getAsJsonArray("category")) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(form.get("tType"));
        }
        if (!known) {
            return BackendServer.fail("201", "作业类别不存在");
        }
        JsonObject work = new JsonObject();
        work.addProperty("status", 2);
        work.addProperty("tType", Integer.parseInt(form.get("tType")));
        work.addProperty("title", form.get("title"));
        work.addProperty("content", form.get("content"));
        work.addProperty("remark", "");
        tasks.getAsJsonObject("work").add(user.get("username").getAsString(), work);
        return BackendServer.ok(null);
    }

    /** One page of the courses (all, or those of category cId), as the user sees them. */
    private static JsonObject tinyCourses(BackendServer server, Map<String, String> form, boolean byCategory) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return notLoggedIn();
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!byCategory || course.get("cId").getAsString().equals(form.get("cId"))) {
                courses.add(server.courseFor(user, course));
            }
        }
        int page = number(form.get("page"), 1);
        int limit = number(form.get("limit"), 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < courses.size() && i < page * limit; i++) {
            list.add(courses.get(i));
        }
        return BackendServer.ok(list);
    }

    /** The courses by popularity: their choose count plus the users who have chosen them. */
    private static JsonObject courseCharts(BackendServer server, Map<String, String> form) {
        if (server.userByToken(form) == null) {
            return notLoggedIn();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            int num = course.get("chooseCount").getAsInt();
            for (JsonElement u : server.data().getAsJsonArray("users")) {
                if (u.getAsJsonObject().getAsJsonArray("chosen").contains(course.get("tcId"))) {
                    num++;
                }
            }
            JsonObject row = new JsonObject();
            row.add("tcId", course.get("tcId"));
            row.add("title", course.get("title"));
            row.add("cName", course.get("cName"));
            row.addProperty("num", String.valueOf(num));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return BackendServer.ok(list);
    }

    private static JsonObject findItem(BackendServer server, String qid) {
        for (JsonElement e : server.data().getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get("qid").getAsString().equals(qid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's finished items (qid -> answers), created empty on first use. */
    private static JsonObject answersOf(BackendServer server, JsonObject user) {
        JsonObject all = server.data().getAsJsonObject("answers");
        String username = user.get("username").getAsString();
        if (!all.has(username)) {
            all.add(username, new JsonObject());
        }
        return all.getAsJsonObject(username);
    }

    /** An answer as stored: an option id, option ids joined by commas, or the text. */
    private static String answerText(JsonElement answer) {
        if (!answer.isJsonArray()) {
            return answer.getAsString();
        }
        StringBuilder ids = new StringBuilder();
        for (JsonElement id : answer.getAsJsonArray()) {
            ids.append(ids.length() == 0 ? "" : ",").append(id.getAsString());
        }
        return ids.toString();
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject notLoggedIn() {
        return BackendServer.fail("201", "登录已失效，请重新登录");
    }
}
