/*
 * Drives the message screens through Robolectric after putting a login token into SpUtils, which
 * each screen reads when it is built. The notice tabs and the system message list load ten rows
 * first, then two more when scrolled to their end. Row clicks start detail screens through
 * intents, which next() reads back; some tests then start those screens from the intents
 * themselves. Other screen tests also use the helpers row and next, so row's fixed 480x800 layout
 * is part of what they rely on.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageInfo;
import com.calvenix.minsheng.model.bean.MessageInfo1;
import com.calvenix.minsheng.model.bean.MessageInfoBean.AttachmentsBean;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.play.player.ShowPlayerActivity;
import com.calvenix.minsheng.ui.activity.question.QuesFileDocActivity;
import com.calvenix.minsheng.ui.activity.question.QuesImageActivity;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageScreensTest extends AppTest {
    /**
     * Stores the token under Constants.TOKEN; screens read it when they load, so call this before
     * building them.
     */
    static void logIn(String token) {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, token);
    }

    /** The row at position, laid out in a 480x800 list. */
    public static View row(RecyclerView list, int position) {
        // Brings the position into range so the measure and layout below create its view holder;
        // without them nothing is bound, findViewHolderForAdapterPosition returns null, and the
        // next line fails with a NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next() {
        // Takes the next started activity off the application's queue, so each intent is read only
        // once; null means nothing was started since the last call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noticeTabsListTheirTypeByPageAndOpenTheNoticeOrThePlayer() throws Exception {
        logIn("token-teacher01");
        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        ViewPager pager = activity.findViewById(R.id.activity_notice_viewpager);
        View tab = activity.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView list = tab.findViewById(R.id.notice_list_rv);
        // The first page holds ten notices.
        await(() -> list.getAdapter().getItemCount() == 10);
        // Lays the list out so it has rows to scroll; the scroll below reaches the end and asks
        // for the next page, which adds two rows for twelve in all.
        row(list, 0);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // Once every page is in, the footer row shows the all-loaded text.
        assertEquals("已加载全部", ((TextView) tab.findViewById(R.id.item_textview)).getText().toString());
        // Row 0 is notice 112; it opens the notice detail screen with the tab's title and the
        // row's bean.
        row(list, 0).performClick();
        Intent intent = next();
        assertEquals(MessageNoticeEduActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("通知公告", intent.getStringExtra("title"));
        assertEquals("112", ((MessageListBean) intent.getSerializableExtra("messageInfo")).getId());

        // The third tab lists two shows, and its rows open the player instead of the notice
        // detail.
        pager.setCurrentItem(2);
        final RecyclerView shows = activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.notice_list_rv);
        await(() -> shows.getAdapter().getItemCount() == 2);
        row(shows, 0).performClick();
        intent = next();
        assertEquals(ShowPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("302", ((MessageListBean) intent.getSerializableExtra("messageInfo")).getId());
    }

    @Test
    public void noticeDetailShowsTheContentAndRoutesAttachmentsByFileType() throws Exception {
        logIn("token-teacher01");
        // The bean is built from JSON, the way a list row would pass it; the detail screen loads
        // its content and attachments by id 112.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MessageNoticeEduActivity.class).putExtra("title", "通知公告")
                .putExtra("messageInfo", new Gson().fromJson("{id:'112',title:'研修通知',posttime:'2024-07-13'}", MessageListBean.class));
        MessageNoticeEduActivity activity = Robolectric.buildActivity(MessageNoticeEduActivity.class, start).setup().get();
        final RecyclerView attachments = activity.findViewById(R.id.adjust_bottom);
        // Three attachments: a document at 0, an image at 1 and an xls sheet at 2, as the clicks
        // below show.
        await(() -> attachments.getAdapter().getItemCount() == 3);
        WebView web = activity.findViewById(R.id.webView);
        // The content goes into the WebView as HTML data with a base URL, not as an address to
        // load.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>关于开展2024年暑期教师研修的通知</p>"));

        row(attachments, 1).performClick();
        Intent image = next();
        assertEquals(QuesImageActivity.class.getName(), image.getComponent().getClassName());
        // The image viewer gets a list that holds only the image attachments, here one of the
        // three.
        List<AttachmentsBean> images = (List<AttachmentsBean>) image.getSerializableExtra("url");
        assertTrue(images.size() == 1 && images.get(0).getUrl().endsWith("/attachment/photo.png"));
        row(attachments, 0).performClick();
        Intent doc = next();
        assertEquals(QuesFileDocActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("研修安排.doc", ((AttachmentsBean) doc.getSerializableExtra("url")).getName());
        row(attachments, 2).performClick();
        // An xls attachment starts nothing and only shows the toast that names the format.
        assertNull(next());
        assertEquals("暂不支持xls格式附件的查看,请到PC端查看。", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the system message list for the token and waits for its first page of ten.
     */
    static RecyclerView systemMessages(String token) throws Exception {
        logIn(token);
        final RecyclerView list = Robolectric.setupActivity(MessageActivity.class).findViewById(R.id.study_rv);
        await(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /**
     * The title colour marks read state, #999999 for read and #333333 for unread, as the asserts
     * below expect.
     */
    static int titleColor(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.mesfragment_item2_title)).getCurrentTextColor();
    }

    @Test
    public void systemMessagesPageAndAnOpenedOneShowsAsRead() throws Exception {
        final RecyclerView list = systemMessages("token-teacher01");
        // Message 0 arrives already read and message 1 unread.
        assertEquals(Color.parseColor("#999999"), titleColor(list, 0));
        assertEquals(Color.parseColor("#333333"), titleColor(list, 1));
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);

        // Opening message s11 turns its title to the read colour at once, before the detail screen
        // is even built.
        row(list, 1).performClick();
        Intent intent = next();
        assertEquals("s11", ((MessageInfo1) intent.getSerializableExtra("messageInfo1")).getId());
        assertEquals(Color.parseColor("#999999"), titleColor(list, 1));
        // The detail screen is started from the same intent, to show that its content loads.
        MessageSystemActivity detail = Robolectric.buildActivity(MessageSystemActivity.class, intent).setup().get();
        final TextView content = detail.findViewById(R.id.notice_content);
        await(() -> content.getText().toString().trim().equals("这是第11条系统消息。"));

        // A new screen that loads the list again still shows s11 as read, so the read state
        // outlives the screen that set it.
        assertEquals(Color.parseColor("#999999"), titleColor(systemMessages("token-teacher01"), 1));
    }

    @Test
    public void aLoadMoreRefusedWhileTheSessionIsEndedAsksForThatPageAgainAfterLogin() throws Exception {
        // Both lists load their first page under teacher04 before the logout ends that token's
        // session.
        logIn("token-teacher04");
        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        View tab = activity.getSupportFragmentManager().getFragments().get(0).getView();
        final RecyclerView notices = tab.findViewById(R.id.notice_list_rv);
        await(() -> notices.getAdapter().getItemCount() == 10);
        row(notices, 0);
        final RecyclerView system = systemMessages("token-teacher04");
        // Ends the session through the service directly, so both screens still hold the old token.
        ApiClient.getInstance().getService().logout("token-teacher04").toBlocking().first();
        notices.scrollBy(0, 100000);
        system.scrollBy(0, 100000);
        await(() -> ShadowToast.shownToastCount() == 2);

        // After this login the stored token is accepted again, as the twelve rows awaited below
        // show.
        ApiClient.getInstance().getService().login("teacher04", "123456").toBlocking().first();
        for (RecyclerView list : new RecyclerView[]{notices, system}) {
            // A list already at its end does not move on a further scrollBy and so fires no
            // scroll; each list is moved back a little first, so the second scroll asks for page
            // two again.
            list.scrollBy(0, -100);
            list.scrollBy(0, 100000);
        }
        await(() -> notices.getAdapter().getItemCount() == 12 && system.getAdapter().getItemCount() == 12);
    }

    @Test
    public void olderNoticeDetailShowsTheTextAndItsAttachmentsOpenInTheViewers() throws Exception {
        logIn("token-teacher01");
        // This older detail screen takes a MessageInfo rather than a MessageListBean and shows the
        // content as text in a TextView.
        MessageInfo info = new Gson().fromJson("{id:'112',title:'研修通知',posttime:'1720000000',from:'项目办',source:'notice'}", MessageInfo.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class).putExtra("messageInfo", info);
        MessageNoticeActivity activity = Robolectric.buildActivity(MessageNoticeActivity.class, start).setup().get();
        final RecyclerView attachments = activity.findViewById(R.id.listview);
        await(() -> attachments.getAdapter().getItemCount() == 3);
        assertTrue(((TextView) activity.findViewById(R.id.notice_content)).getText().toString().startsWith("关于开展2024年暑期教师研修的通知"));
        // Row 0 is the document attachment, which opens QuesFileDocActivity.
        row(attachments, 0).performClick();
        // Written after the click and before the viewer is built from the captured intent, so the
        // key is in place when the viewer sets up.
        SpUtils.put(RuntimeEnvironment.getApplication(), "storagb", true);
        final WebView web = Robolectric.buildActivity(QuesFileDocActivity.class, next()).setup().get().findViewById(R.id.activity_filedoc);
        // The viewer loads the document's address only some time after setup, so the test waits
        // for it.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/yanxun/研修安排.doc"));
    }
}
