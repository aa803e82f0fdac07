/*
 * Checks the study record screen against figures the server computes for a user whose session and
 * names are stored straight in preferences. One course is reported watched first, and the screen
 * is read once its school line has filled in.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class RecordActivityTest extends AppTest {
    private static String text(RecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecordActivity open() throws Exception {
        RecordActivity activity = Robolectric.setupActivity(RecordActivity.class);
        // The school text is the sign that the record request has answered, so the other fields
        // are only read after it is non-empty.
        await(() -> !text(activity, R.id.record_user_info_school).isEmpty());
        return activity;
    }

    @Test
    public void theRecordShowsTheUsersFiguresFromTheServer() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", "teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "realname", "张丽");
        // teacher01 finishes its chosen general course 101 (2 hours); its special course 201 stays unfinished
        ApiClient.getInstance().getService().reportVideoView("token-teacher01", "3", "1800", "101").toBlocking().first();
        RecordActivity activity = open();
        assertEquals("张丽", text(activity, R.id.record_user_info_name));
        assertEquals("账号：teacher01", text(activity, R.id.record_user_info_username));
        assertEquals("幼儿园：阳光幼儿园", text(activity, R.id.record_user_info_school));
        // Joining the six counters puts every mismatch in one message. The general course's 4
        // target hours minus the 2 finished leave 2, and the special course, with 0 done, leaves
        // all 4.
        assertEquals("4学时达标|已完成2学时|未完成2学时|4学时达标|已完成0学时|未完成4学时", String.join("|",
                text(activity, R.id.ts_dabaio), text(activity, R.id.ts_yiwancheng), text(activity, R.id.ts_weiwancheng),
                text(activity, R.id.zt_dabaio), text(activity, R.id.zt_yiwancheng), text(activity, R.id.zt_weiwancheng)));
        // its homework failed review (status 3) and test paper 2 is unanswered
        assertEquals("未达标", text(activity, R.id.zuoye_zhuangtai));
        assertEquals("未达标", text(activity, R.id.zhuanye_kecheng_zhuangtai));
        assertEquals("未达标", text(activity, R.id.zhuangtai));
    }
}
