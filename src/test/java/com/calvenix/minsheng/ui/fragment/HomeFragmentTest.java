/*
 * Robolectric tests of HomeFragment inside HomeActivity. Each test stores a token, builds the
 * activity, finds the fragment by tag "0", and waits until its main list holds 8 rows. One test
 * walks the header shortcuts, the banner, the course groups with check more, the resume card and
 * pull to refresh; one checks the back-to-top icon; one checks the error view and its retry. The
 * 4000dp height lays the whole list out, so getChildAt can reach rows far down. The back-to-top
 * test narrows the screen to 480dp so the list has room to scroll.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.play.player.PlayerViewActivity;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.ui.activity.home.RecordActivity;
import com.calvenix.minsheng.ui.activity.message.NoticeActivity;
import com.calvenix.minsheng.ui.activity.minsheng.RankListActivity;
import com.calvenix.minsheng.ui.activity.minsheng.UserGuideActivity;
import com.calvenix.minsheng.ui.activity.study.AssessActivity;
import com.calvenix.minsheng.ui.activity.study.HomeWorkListActivity;
import com.calvenix.minsheng.ui.activity.study.SelectCourseActivity;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class HomeFragmentTest extends AppTest {
    /**
     * These are set by open. next reads the activities started from home, and the tests reach the
     * fragment's views and refresh fields through fragment.
     */
    private HomeActivity home;
    private HomeFragment fragment;

    /**
     * Both preferences are written before setupActivity, because the activity and its first
     * fragment are created there.
     */
    private RecyclerView open(String token) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isShowHomeDialog", true);
        home = Robolectric.setupActivity(HomeActivity.class);
        fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("0");
        return fragment.getView().findViewById(R.id.homefragment_rv_item3);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * This takes the next started intent in order and fails unless it targets screen. Each click
     * that starts a screen must therefore be matched by one call, in the same order.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsBothGroupsAndOpensTheScreensItsLinksName() throws Exception {
        // The last watched course's title and ccId are stored before the screen is built. The
        // resume card below shows that title and hands the ccId to the player.
        SpUtils.put(RuntimeEnvironment.getApplication(), "title", "教师职业道德规范");
        SpUtils.put(RuntimeEnvironment.getApplication(), "ccId", "c101");
        RecyclerView list = open("token-teacher01");
        // Of the 8 rows, the header sits at 0, 通识课程 heads row 1 and 专题课程 heads row 5, with course
        // groups in between.
        await(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("通识课程", text(list.getChildAt(1), R.id.layout_home_course_list_parent_title1));
        assertEquals("专题课程", text(list.getChildAt(5), R.id.layout_home_course_list_parent_title1));
        View group = list.getChildAt(2);
        assertEquals("师德修养", text(group, R.id.layout_home_course_list_parent_title2));
        RecyclerView cards = group.findViewById(R.id.layout_home_course_list_parent_rv_item);
        assertEquals("教师职业道德规范", text(cards.getChildAt(0), R.id.layout_course_video_item_title));
        // Check more opens the course list for that group's category, here id 11 with the group's
        // name as title.
        group.findViewById(R.id.layout_home_course_list_parent_checkMore_Layout).performClick();
        Intent more = next(SelectCourseActivity.class);
        assertEquals("11", more.getStringExtra("cId"));
        assertEquals("师德修养", more.getStringExtra("title"));

        int[] shortcuts = {R.id.fragment_home_top_notice, R.id.fragment_home_top_rank_list,
                R.id.fragment_home_top_homework, R.id.fragment_home_top_assess};
        Class<?>[] screens = {NoticeActivity.class, RankListActivity.class, HomeWorkListActivity.class, AssessActivity.class};
        // Each of the four header shortcuts starts one screen, checked in the same order as the
        // arrays.
        for (int i = 0; i < shortcuts.length; i++) {
            list.getChildAt(0).findViewById(shortcuts[i]).performClick();
            next(screens[i]);
        }
        // the banner's pages alternate: the current page and its neighbours open both screens
        ViewGroup banner = list.getChildAt(0).findViewById(R.id.banners_vp);
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        // Which screen the first tapped page starts depends on the banner's current page. The test
        // reads that first intent and expects the second tap to have started the other screen.
        Class<?> first = shadowOf(shadowOf(home).getNextStartedActivity()).getIntentClass();
        next(first == RecordActivity.class ? UserGuideActivity.class : RecordActivity.class);

        View resume = fragment.getView().findViewById(R.id.home_video_rl);
        assertEquals("教师职业道德规范", text(resume, R.id.home_title));
        resume.performClick();
        assertEquals("c101", next(PlayerViewActivity.class).getStringExtra("ccId"));

        // Pull to refresh is driven by hand through the fragment's fields: the spinner is turned
        // on and the listener is called, and the reload must turn the spinner off again.
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshListener.onRefresh();
        await(() -> !fragment.refreshLayout.isRefreshing());
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void theBackToTopIconShowsOnlyPastTwoThousandPixelsDown() throws Exception {
        // At 480dp the content is taller than the list, so it scrolls. A 500 px scroll stays under
        // the 2000 px in the test's name, and the large scroll passes it.
        RecyclerView list = open("token-teacher01");
        await(() -> list.getAdapter().getItemCount() == 8);
        View backTop = fragment.getView().findViewById(R.id.back_top);
        list.scrollBy(0, 500);
        assertEquals(View.GONE, backTop.getVisibility());
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, backTop.getVisibility());
        // Scrolling back to the top hides the icon again.
        list.scrollBy(0, -100000);
        assertEquals(View.GONE, backTop.getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        // With an empty token the first load is refused. The error view is reached as the third
        // child of the fragment's root view.
        RecyclerView list = open("");
        View error = ((ViewGroup) fragment.getView()).getChildAt(2);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The valid token is stored before the tap, so the retry loads the 8 rows and hides the
        // error view.
        SpUtils.put(home, "token", "token-teacher01");
        error.performClick();
        await(() -> list.getAdapter().getItemCount() == 8 && error.getVisibility() == View.GONE);
    }
}
