/*
 * Drives the user-guide screen against the local server. With a token saved, it waits for the list
 * to fill and taps a row. Without one, it expects the server's refusal text as a toast. Both cases
 * expect the latest dialog to be closed at the end.
 */
package com.calvenix.minsheng.mvp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.ui.activity.message.MessageNoticeEduActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calvenix.minsheng.ui.activity.message.MessageScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserGuideActivityTest extends AppTest {
    @Test
    public void listsTheGuidesAndARowOpensItsPage() throws Exception {
        // The assertions below expect this token to give three guides, the first with id 403.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        UserGuideActivity activity = Robolectric.setupActivity(UserGuideActivity.class);
        // The view with the recycler id is a container whose first child holds the list. The
        // RecyclerView is that child's last child.
        ViewGroup refresh = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.user_guide_recycler)).getChildAt(0);
        final RecyclerView list = (RecyclerView) refresh.getChildAt(refresh.getChildCount() - 1);
        // The list fills only after the server replies, so the test waits for the count rather
        // than reading it at once.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the first row should start the notice screen with that row's bean as the
        // "messageInfo" extra.
        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageNoticeEduActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("403", ((MessageListBean) intent.getSerializableExtra("messageInfo")).getId());
    }

    @Test
    public void aRefusedListShowsTheServersTextAndClosesTheDialog() throws Exception {
        Robolectric.setupActivity(UserGuideActivity.class);
        // The toast appears only after the reply arrives, hence the wait before reading its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
