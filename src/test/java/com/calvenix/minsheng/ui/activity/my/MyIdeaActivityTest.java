/*
 * Submits the feedback form with each required field missing in turn, then with all of them
 * filled. It checks the toast of each try and the entry the account API stores last for the user.
 */
package com.calvenix.minsheng.ui.activity.my;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.ScreenTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** MyIdeaActivity is started by nothing in the app; the test starts it. */
public class MyIdeaActivityTest extends ScreenTest {
    @Test
    public void feedbackNeedsTitleContentAndPhoneAndIsStoredForTheUser() throws Exception {
        logIn("teacher02");
        MyIdeaActivity idea = Robolectric.setupActivity(MyIdeaActivity.class);
        // Each case gives a title, content, phone and the toast it must produce; a phone of one
        // space counts as missing, so blanks are trimmed before the check.
        String[][] cases = {{"", "内容", "139", "请填写标题"}, {"视频卡顿", "", "139", "请填写内容"},
                {"视频卡顿", "第三节卡顿", " ", "请填写联系方式"}, {"视频卡顿", "第三节卡顿", "139", "反馈成功"}};
        for (String[] c : cases) {
            // Every refused case must leave the form open for the next one.
            assertFalse(idea.isFinishing());
            type(idea, R.id.myidea_title, c[0]);
            type(idea, R.id.myidea_idea, c[1]);
            type(idea, R.id.myidea_phone, c[2]);
            click(idea, R.id.myidea_commit);
            await(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the last, complete case succeeds and closes the form.
        await(idea::isFinishing);
        JsonArray stored = AccountApi.feedback();
        // The newest feedback entry is the last one in the array.
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("teacher02|视频卡顿|第三节卡顿|139", last.get("username").getAsString() + "|" + last.get("title").getAsString()
                + "|" + last.get("idea").getAsString() + "|" + last.get("phone").getAsString());
    }
}
