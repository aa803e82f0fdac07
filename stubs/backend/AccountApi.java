// Part of the stand-in backend server: the account endpoints (user/* beyond login, credit/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Contact details, verification codes, password, phone and email changes, logout, feedback and
 * credits. Changes are written on the user objects, where login and later look-ups read them.
 * No mail or SMS can be sent here: a code is kept in the data's "codes" (username -> code and the
 * address it went to), where {@link #code(String)} reads it, and is used up once it is accepted.
 */
public final class AccountApi {
    private static BackendServer current;
    private static final Random random = new Random();

    private AccountApi() {
    }

    static void register(BackendServer server) {
        current = server;
        server.handle("user/contact", form -> contact(server, form));
        server.handle("user/code", form -> sendCode(server, form));
        server.handle("user/modifyPwd", form -> resetPassword(server, form));
        server.handle("user/logout", form -> logout(server, form));
        server.handle("user/feedback", form -> feedback(server, form));
        server.handle("user/modifyPassword", form -> changePassword(server, form));
        server.handle("user/bindEmail", form -> bindEmail(server, form));
        server.handle("user/sendPhoneCode", form -> sendPhoneCode(server, form));
        server.handle("user/changePhone", form -> changePhone(server, form));
        server.handle("credit/index", form -> creditIndex(server, form));
        server.handle("credit/list", form -> creditList(server, form));
        server.handle("credit/detail", form -> creditDetail(server, form));
    }

    /** The verification code last made for the user and not yet used, or null. */
    public static synchronized String code(String username) {
        JsonObject entry = current.data().getAsJsonObject("codes").getAsJsonObject(username);
        return entry == null ? null : entry.get("code").getAsString();
    }

    /** The feedback stored so far, oldest first. */
    public static synchronized JsonArray feedback() {
        return current.data().getAsJsonArray("feedback").deepCopy();
    }

    // ---- endpoints ----

    /** The user's email and mobile; "***" for one the user has not bound. */
    private static JsonObject contact(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("username", form.get("username"));
        if (user == null) {
            return BackendServer.fail("201", "用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("email", bound(user, "email"));
        info.addProperty("mobile", bound(user, "mobile"));
        return BackendServer.ok(info);
    }

    /**
     * A code for username: to the address in "mail" when given (binding an email), else to the
     * user's own mobile (type "1") or email (type "2") for password recovery.
     */
    private static JsonObject sendCode(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("username", form.get("username"));
        if (user == null) {
            return BackendServer.fail("201", "用户不存在");
        }
        String to = form.get("mail");
        if (to == null) {
            boolean mail = "2".equals(form.get("type"));
            to = bound(user, mail ? "email" : "mobile");
            if ("***".equals(to)) {
                return BackendServer.fail("201", mail ? "您尚未绑定邮箱" : "您尚未绑定手机号");
            }
        }
        keepCode(server, user, to);
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    /** Password recovery: the code identifies the user; only a code sent to the user's own email or mobile counts. */
    private static JsonObject resetPassword(BackendServer server, Map<String, String> form) {
        JsonObject user = null;
        for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("codes").entrySet()) {
            JsonObject owner = server.findUser("username", e.getKey());
            String to = e.getValue().getAsJsonObject().get("to").getAsString();
            if (e.getValue().getAsJsonObject().get("code").getAsString().equals(form.get("code"))
                    && !"***".equals(to) && (to.equals(bound(owner, "email")) || to.equals(bound(owner, "mobile")))) {
                user = owner;
            }
        }
        if (user == null) {
            return BackendServer.fail("201", "验证码错误");
        }
        JsonObject refused = checkNewPassword(form.get("password"), form.get("password1"));
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", form.get("password"));
        useCode(server, user);
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject logout(BackendServer server, Map<String, String> form) {
        if (server.userByToken(form) == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        server.logOut(form.get("token"));
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject feedback(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        JsonObject item = new JsonObject();
        item.add("username", user.get("username"));
        item.addProperty("title", form.get("title"));
        item.addProperty("idea", form.get("idea"));
        item.addProperty("phone", form.get("phone"));
        item.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        synchronized (AccountApi.class) {
            server.data().getAsJsonArray("feedback").add(item);
        }
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject changePassword(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        if (!user.get("password").getAsString().equals(form.get("oldPwd"))) {
            return BackendServer.fail("201", "旧密码错误");
        }
        JsonObject refused = checkNewPassword(form.get("newPwd"), form.get("confirmPwd"));
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", form.get("newPwd"));
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject bindEmail(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("username", form.get("username"));
        return changeContact(server, user, form, "email", form.get("mail"));
    }

    /** userId carries the token (the app stores no other id). */
    private static JsonObject sendPhoneCode(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("token", form.get("userId"));
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        keepCode(server, user, form.get("phone"));
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject changePhone(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("token", form.get("userId"));
        return changeContact(server, user, form, "mobile", form.get("mobile"));
    }

    /** The sums of the user's credits: score1..score7 by second type, extraScore of type "4". */
    private static JsonObject creditIndex(BackendServer server, Map<String, String> form) {
        JsonObject user = server.userByToken(form);
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        BigDecimal[] scores = new BigDecimal[8];
        Arrays.fill(scores, BigDecimal.ZERO);
        for (JsonElement e : records(server, user)) {
            JsonObject record = e.getAsJsonObject();
            int slot = "4".equals(record.get("creditType").getAsString())
                    ? 0 : Integer.parseInt(record.get("cSecondType").getAsString());
            scores[slot] = scores[slot].add(new BigDecimal(record.get("credit").getAsString()));
        }
        JsonObject group1 = new JsonObject();
        group1.addProperty("score1", scores[1].doubleValue());
        group1.addProperty("score2", scores[2].doubleValue());
        group1.addProperty("score3", scores[3].doubleValue());
        JsonObject group2 = new JsonObject();
        group2.addProperty("score4", scores[4].doubleValue());
        group2.addProperty("score5", scores[5].doubleValue());
        JsonObject group3 = new JsonObject();
        group3.addProperty("score6", scores[6].doubleValue());
        group3.addProperty("score7", scores[7].doubleValue());
        JsonObject score = new JsonObject();
        score.add("group1", group1);
        score.add("group2", group2);
        score.add("group3", group3);
        score.addProperty("extraScore", scores[0].doubleValue());
        return BackendServer.ok(score);
    }

    /**
     * The user's records of one credit type and second type, by year, newest year first. The app
     * labels term1 autumn and term2 spring; a record's term is "1" for spring (as the detail reads it).
     */
    private static JsonObject creditList(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("token", form.get("userId"));
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        TreeMap<Integer, JsonObject> years = new TreeMap<>(Collections.reverseOrder());
        for (JsonElement e : records(server, user)) {
            JsonObject record = e.getAsJsonObject();
            if (!record.get("creditType").getAsString().equals(form.get("creditType"))
                    || !record.get("cSecondType").getAsString().equals(form.get("cSecondType"))) {
                continue;
            }
            int year = Integer.parseInt(record.get("year").getAsString());
            JsonObject item = years.get(year);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("year", year);
                item.add("term1", new JsonArray());
                item.add("term2", new JsonArray());
                years.put(year, item);
            }
            JsonObject row = new JsonObject();
            row.add("courseName", record.get("courseName"));
            row.add("createtime", record.get("createtime"));
            row.add("credit", record.get("credit"));
            row.add("recordId", record.get("recordId"));
            item.getAsJsonArray("1".equals(record.get("term").getAsString()) ? "term2" : "term1").add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : years.values()) {
            list.add(item);
        }
        return BackendServer.ok(list);
    }

    /** One record of the user, with its credit type and second type by name. */
    private static JsonObject creditDetail(BackendServer server, Map<String, String> form) {
        JsonObject user = server.findUser("token", form.get("userId"));
        if (user == null) {
            return BackendServer.fail("201", "用户未登录");
        }
        JsonObject credits = server.data().getAsJsonObject("credits");
        for (JsonElement e : records(server, user)) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("recordId").getAsString().equals(form.get("recordId"))) {
                JsonObject info = record.deepCopy();
                info.add("creditType", credits.getAsJsonObject("types").get(record.get("creditType").getAsString()));
                JsonElement second = credits.getAsJsonObject("secondTypes").get(record.get("cSecondType").getAsString());
                info.addProperty("cSecondType", second == null ? "" : second.getAsString());
                return BackendServer.ok(info);
            }
        }
        return BackendServer.fail("201", "没有该学分记录");
    }

    // ---- helpers ----

    /** The field's value, or "***" when the user has none. */
    private static String bound(JsonObject user, String field) {
        String value = user.has(field) ? user.get(field).getAsString() : "";
        return value.isEmpty() ? "***" : value;
    }

    /** Makes a six-digit code for the user, unlike every code kept now, and keeps it in place of the last one. */
    private static synchronized void keepCode(BackendServer server, JsonObject user, String to) {
        JsonObject codes = server.data().getAsJsonObject("codes");
        String code;
        boolean taken;
        do {
            code = String.format("%06d", random.nextInt(1000000));
            taken = false;
            for (Map.Entry<String, JsonElement> e : codes.entrySet()) {
                taken |= e.getValue().getAsJsonObject().get("code").getAsString().equals(code);
            }
        } while (taken);
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("to", to);
        codes.add(user.get("username").getAsString(), entry);
    }

    private static synchronized void useCode(BackendServer server, JsonObject user) {
        server.data().getAsJsonObject("codes").remove(user.get("username").getAsString());
    }

    /** Null when the new password and its confirmation are accepted, else the refusal. */
    private static JsonObject checkNewPassword(String password, String confirmation) {
        if (password == null || password.length() < 6) {
            return BackendServer.fail("201", "密码长度不能小于6位");
        }
        if (!password.equals(confirmation)) {
            return BackendServer.fail("201", "两次的密码不一致");
        }
        return null;
    }

    /** Stores value in the user's field after checking the password and the code sent to value. */
    private static JsonObject changeContact(BackendServer server, JsonObject user, Map<String, String> form,
                                            String field, String value) {
        if (user == null) {
            return BackendServer.fail("201", "用户不存在");
        }
        if (!user.get("password").getAsString().equals(form.get("password"))) {
            return BackendServer.fail("201", "密码错误");
        }
        JsonObject entry = server.data().getAsJsonObject("codes").getAsJsonObject(user.get("username").getAsString());
        if (entry == null || !entry.get("code").getAsString().equals(form.get("code"))
                || !entry.get("to").getAsString().equals(value)) {
            return BackendServer.fail("201", "验证码错误");
        }
        user.addProperty(field, value);
        useCode(server, user);
        return BackendServer.ok(JsonNull.INSTANCE);
    }

    private static JsonArray records(BackendServer server, JsonObject user) {
        JsonArray records = server.data().getAsJsonObject("credits").getAsJsonObject("records")
                .getAsJsonArray(user.get("username").getAsString());
        return records == null ? new JsonArray() : records;
    }
}
