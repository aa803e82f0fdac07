package com.calvenix.minsheng.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class HomeFragmentTest extends AppTest {
    private HomeActivity home;
    private HomeFragment fragment;

    @Before
    public void pastTheFirstRunDialog() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isShowHomeDialog", true);
    }

    private RecyclerView open(String token) throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        home = Robolectric.setupActivity(HomeActivity.class);
        fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("0");
        return fragment.getView().findViewById(R.id.homefragment_rv_item3);
    }

    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Class<?> next() {
        return shadowOf(shadowOf(home).getNextStartedActivity()).getIntentClass();
    }

    @Test
    public void showsTheTwoGroupsAndOpensWhatTheHeaderAndMoreLinksName() throws Exception {
        RecyclerView list = open("token-teacher01");
        await(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("通识课程", ((TextView) row(list, 1).findViewById(R.id.layout_home_course_list_parent_title1)).getText());
        View first = row(list, 2);
        assertEquals("师德修养", ((TextView) first.findViewById(R.id.layout_home_course_list_parent_title2)).getText());
        RecyclerView cards = first.findViewById(R.id.layout_home_course_list_parent_rv_item);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("教师职业道德规范", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.layout_course_video_item_title)).getText());
        assertEquals("专题课程", ((TextView) row(list, 5).findViewById(R.id.layout_home_course_list_parent_title1)).getText());

        first.findViewById(R.id.layout_home_course_list_parent_checkMore_Layout).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCourseActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("11", more.getStringExtra("cId"));
        assertEquals("师德修养", more.getStringExtra("title"));

        View header = row(list, 0);
        int[] shortcuts = {R.id.fragment_home_top_notice, R.id.fragment_home_top_rank_list,
                R.id.fragment_home_top_homework, R.id.fragment_home_top_assess};
        Class<?>[] screens = {NoticeActivity.class, RankListActivity.class, HomeWorkListActivity.class, AssessActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            header.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i], next());
        }
        ViewGroup banner = (ViewPager) header.findViewById(R.id.banners_vp);
        Set<Class<?>> opened = new HashSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            opened.add(next());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(RecordActivity.class, UserGuideActivity.class)), opened);

        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshListener.onRefresh();
        await(() -> !fragment.refreshLayout.isRefreshing());
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        RecyclerView list = open("");
        View error = ((ViewGroup) fragment.getView()).getChildAt(2);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        SpUtils.put(home, "token", "token-teacher01");
        error.performClick();
        await(() -> list.getAdapter().getItemCount() == 8 && error.getVisibility() == View.GONE);
    }

    @Test
    public void theResumeBarOpensThePlayerWithTheSavedVideo() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "title", "教师职业道德规范");
        SpUtils.put(RuntimeEnvironment.getApplication(), "ccId", "c101");
        SpUtils.put(RuntimeEnvironment.getApplication(), "videoView", "120");
        open("token-teacher01");
        View bar = fragment.getView().findViewById(R.id.home_video_rl);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("教师职业道德规范", ((TextView) fragment.getView().findViewById(R.id.home_title)).getText());
        bar.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("c101", play.getStringExtra("ccId"));
        assertEquals("120", play.getStringExtra("videoView"));
    }
}
