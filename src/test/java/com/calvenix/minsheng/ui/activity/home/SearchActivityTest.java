/*
 * Drives the course search screen. Typing words and clicking the search control loads results in
 * pages of ten, reaching the bottom of the list asks for the next page, and past searches are kept
 * in preferences under history and shown as tags. The tests cover paging and the end marker, a
 * page refused after logout, the five-entry history, and choosing a course before it plays. Item
 * counts are awaited because results arrive asynchronously.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.play.player.PlayerViewActivity;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTest {
    private static SearchActivity open(String token) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        return Robolectric.setupActivity(SearchActivity.class);
    }

    private static RecyclerView search(SearchActivity activity, String words) {
        ((EditText) activity.findViewById(R.id.search)).setText(words);
        // The control with id canle is what starts the search. The looper is then idled so the
        // work the click posted has run.
        activity.findViewById(R.id.canle).performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.study_rv);
    }

    private static String title(RecyclerView list, int position) {
        // A row that has not been laid out has no view holder, so this only works for positions on
        // screen, such as those just scrolled to.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.homefragment_item3_tab_desc)).getText().toString();
    }

    @Test
    public void resultsComeInPagesOfTenUntilAShortPageAndATagStartsAfresh() throws Exception {
        // One stored entry gives the screen a tag to click later, and that tag's search is
        // expected to return two courses.
        SpUtils.putList("history", Arrays.asList("课堂"));
        SearchActivity activity = open("token-teacher01");
        RecyclerView list = search(activity, "幼儿");
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("幼儿游戏的组织与指导", title(list, 0));
        // Scrolling far past the end reaches the last row and loads page two: ten rows plus a page
        // of two makes twelve.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        assertEquals("幼儿园环境创设", title(list, 11));
        // a page of two was the last one: this scroll asks for nothing and marks the end at once
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_menu_bottom).getVisibility());
        ((ViewGroup) activity.findViewById(R.id.flowLayout)).getChildAt(0).performClick();
        // A tag click starts a fresh search, so the two results replace the twelve rows instead of
        // being appended.
        await(() -> list.getAdapter().getItemCount() == 2);

        search(activity, "没有这样的课程");
        await(() -> activity.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLoadMoreRefusedWhileTheSessionIsEndedHidesItsFooterAndAsksForThatPageAgainAfterLogin() throws Exception {
        SearchActivity activity = open("token-teacher04");
        RecyclerView list = search(activity, "幼儿");
        await(() -> list.getAdapter().getItemCount() == 10);
        // The logout ends the token on the server while the screen still holds it, so the next
        // page request is refused.
        ApiClient.getInstance().getService().logout("token-teacher04").toBlocking().first();
        list.scrollBy(0, 100000);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.base_menu_load).getVisibility());

        ApiClient.getInstance().getService().login("teacher04", "123456").toBlocking().first();
        // Scrolling up a little and back down reaches the bottom again, so the refused page is
        // asked for once more. Twelve rows shows that page two was retried, not skipped.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theLastFiveSearchesAreKeptAsTagsThatSearchAgain() throws Exception {
        SearchActivity activity = open("token-teacher01");
        // The repeated words are not added again and do not move up, which leaves six distinct
        // searches. Keeping the newest five, newest first, drops the oldest, so the first search
        // is missing even though it was repeated.
        for (String words : new String[]{"幼儿", "课堂", "班级", "幼儿", "教育", "师德", "心理"}) {
            search(activity, words);
        }
        assertEquals(Arrays.asList("心理", "师德", "教育", "班级", "课堂"), SpUtils.getList("history", String.class));

        activity = open("token-teacher01");
        ViewGroup tags = activity.findViewById(R.id.flowLayout);
        // Index 4 is the oldest entry kept, the second search. Clicking it fills the search box
        // and runs the search.
        tags.getChildAt(4).performClick();
        RecyclerView list = activity.findViewById(R.id.study_rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("课堂", ((EditText) activity.findViewById(R.id.search)).getText().toString());
        activity.findViewById(R.id.delete).performClick();
        assertEquals(0, tags.getChildCount());
        assertEquals(0, SpUtils.getList("history", String.class).size());
    }

    @Test
    public void anUnchosenCourseIsChosenAfterConfirmingThenPlays() throws Exception {
        SearchActivity activity = open("token-teacher02");
        RecyclerView list = search(activity, "信息技术");
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = list.getChildAt(0);
        // Clicking a course that has not been chosen only shows a toast and starts nothing.
        row.findViewById(R.id.baseView).performClick();
        assertEquals("请选课观看", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.homefragment_select_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play_confirm).performClick();
        await(() -> "选课成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.baseView).performClick();
        // The play intent names the player screen and carries the course's ccId, here c202.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c202", play.getStringExtra("ccId"));

        RecyclerView again = search(open("token-teacher02"), "信息技术");
        await(() -> again.getChildCount() == 1);
        // A fresh screen for the same user finds the choose control no longer clickable, so the
        // choice was kept on the server and not only in the row.
        assertFalse(again.getChildAt(0).findViewById(R.id.homefragment_select_image).isClickable());
    }
}
