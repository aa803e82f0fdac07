/*
 * Drives the notice detail screen that can play a video. Each test builds the extras a notice row
 * passes, starts the screen through the shared open helper, and waits for the asynchronous load
 * before checking any view. Notice 301 is expected to come back with a video, content and two
 * attachments. Notice 302 has no video, so the player and the attachment list stay gone.
 */
package com.calvenix.minsheng.play.player;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowPlayerActivityTest extends PlayerTest {
    /** Opens the page with the extras a type "3" notice row passes. */
    private ActivityController<ShowPlayerActivity> open(String id, String title) {
        // The notice is parsed from JSON so that only id, title and post time are set. The id and
        // title are spliced in unescaped, so they must not hold quotes or backslashes.
        MessageListBean notice = new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"posttime\":\"2024-02-26\"}", MessageListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPlayerActivity.class)
                .putExtra("messageInfo", notice).putExtra("title", "通知公告");
        return open(ShowPlayerActivity.class, intent);
    }

    @Test
    public void aNoticeWithAVideoCodePlaysItAboveItsContentAndAttachments() throws Exception {
        ShowPlayerActivity activity = open("301", "新学期师德培训视频").get();
        // A visible player view shows that the notice's video code has arrived. Only after that is
        // playback driven to the ready state and checked to start on its own.
        await(() -> activity.findViewById(R.id.player_view).getVisibility() == View.VISIBLE);
        assertTrue(playUntil(activity, Player.STATE_READY).getPlayWhenReady());
        assertEquals("通知公告", ((TextView) activity.findViewById(R.id.commom_iv_title)).getText().toString());
        assertEquals("新学期师德培训视频", ((TextView) activity.findViewById(R.id.notice_title)).getText().toString());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.startsWith("<p>请观看本次培训视频。</p>"));
        RecyclerView attachments = activity.findViewById(R.id.adjust_bottom);
        assertEquals(View.VISIBLE, attachments.getVisibility());
        assertEquals(2, attachments.getAdapter().getItemCount());
        playUntil(activity, Player.STATE_ENDED);
    }

    @Test
    public void aNoticeWithoutOneHidesThePlayer() throws Exception {
        ShowPlayerActivity activity = open("302", "培训视频上线预告").get();
        WebView content = activity.findViewById(R.id.webView);
        // Waiting for content to load shows that the notice request has answered. Without this
        // wait, the GONE checks below could pass just because nothing had returned yet.
        await(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.player_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adjust_bottom).getVisibility());
    }
}
