package com.calvenix.minsheng.ui.activity.home;

import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class RecordActivityTest extends AppTest {
    private static String text(RecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordShowsTheUsersFiguresFromTheServer() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", "teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "realname", "张丽");
        RecordActivity activity = Robolectric.setupActivity(RecordActivity.class);
        await(() -> !text(activity, R.id.record_user_info_school).isEmpty());
        assertEquals("张丽", text(activity, R.id.record_user_info_name));
        assertEquals("账号：teacher01", text(activity, R.id.record_user_info_username));
        assertEquals("幼儿园：阳光幼儿园", text(activity, R.id.record_user_info_school));
        // the hours done depend on the progress other tests may report; done and missing make the need
        int[][] groups = {{R.id.ts_dabaio, R.id.ts_yiwancheng, R.id.ts_weiwancheng},
                {R.id.zt_dabaio, R.id.zt_yiwancheng, R.id.zt_weiwancheng}};
        for (int[] ids : groups) {
            assertEquals("4学时达标", text(activity, ids[0]));
            int done = Integer.parseInt(text(activity, ids[1]).replaceAll("\\D", ""));
            assertEquals("未完成" + Math.max(0, 4 - done) + "学时", text(activity, ids[2]));
        }
        assertEquals("未达标", text(activity, R.id.zuoye_zhuangtai));
        assertEquals("已达标", text(activity, R.id.zhuanye_kecheng_zhuangtai));
        assertEquals("未达标", text(activity, R.id.zhuangtai));
    }
}
