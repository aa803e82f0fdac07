/*
 * Opens the help list for a logged-in teacher and waits for its three guides. It then checks that
 * tapping the first guide opens the notice detail screen with its title and the guide's bean. It
 * uses row from MessageScreensTest, which lays the list out so the clicked row exists.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.ui.activity.message.MessageNoticeEduActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.calvenix.minsheng.ui.activity.message.MessageScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyHelpActivityTest extends AppTest {
    @Test
    public void listsTheGuidesAndARowOpensItsPage() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        MyHelpActivity activity = Robolectric.setupActivity(MyHelpActivity.class);
        final RecyclerView list = activity.findViewById(R.id.notice_list_rv);
        await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        // The intent is read from the activity's shadow rather than the application's.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageNoticeEduActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("使用指南", intent.getStringExtra("title"));
        // Guide 403 is the first row.
        assertEquals("403", ((MessageListBean) intent.getSerializableExtra("messageInfo")).getId());
    }
}
