/*
 * Robolectric tests of the study tab of HomeActivity, a fragment that lists the user's chosen
 * courses by category, each group row with its own card list. Each test stores a token, builds the
 * activity, clicks the study tab and idles the main looper so the tab's fragment is attached
 * before its list is looked up. The tests cover a course status posted on EventBus updating a
 * card, check more paging through a group and retrying a refused page, and the empty state
 * offering course choice with a reload on returning to the tab. Backend state is changed directly
 * through ApiClient's blocking calls.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.ui.activity.study.SelectCourseActivity;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class MyCourseFragmentTest extends AppTest {
    private HomeActivity home;

    private RecyclerView open(String token) throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "isShowHomeDialog", true);
        home = Robolectric.setupActivity(HomeActivity.class);
        // Clicking the study tab and idling the looper attaches its fragment, whose list is then
        // looked up on the activity.
        home.findViewById(R.id.home_bottomtab_study).performClick();
        ShadowLooper.idleMainLooper();
        return home.findViewById(R.id.fragment_my_course_rv_item3);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Each group row holds its own RecyclerView of course cards.
     */
    private static RecyclerView cards(View group) {
        return group.findViewById(R.id.layout_my_course_list_parent_rv_item);
    }

    @Test
    public void showsTheChosenCoursesByGroupAndThePlayersFinishUpdatesTheCardButAnEmptyStatusNoReload() throws Exception {
        RecyclerView list = open("token-teacher01");
        // Row 0 carries the category title and row 1 the first group with its cards.
        await(() -> list.getChildCount() >= 4);
        assertEquals("通识课程", text(list.getChildAt(0), R.id.layout_my_course_list_parent_title1));
        assertEquals("师德修养", text(list.getChildAt(1), R.id.layout_my_course_list_parent_title2));
        assertEquals("教师职业道德规范", text(cards(list.getChildAt(1)).getChildAt(0), R.id.layout_course_video_item_title));

        // The status names course c101 with finish "1" and a play position of 1800. Once the
        // looper runs the EventBus delivery, c101's card shows 已完.
        CourseStatusInfo finished = new CourseStatusInfo();
        finished.setCcId("c101");
        finished.setPlayPosition("1800");
        finished.setFinish("1");
        EventBus.getDefault().post(finished);
        ShadowLooper.idleMainLooper();
        assertEquals("已完", text(cards(list.getChildAt(1)).getChildAt(0), R.id.layout_course_video_item_isFinish));
        // an empty status reloads only while the list is empty
        EventBus.getDefault().post(new CourseStatusInfo());
        // The list is not empty here, so posting an empty status starts no refresh and the refresh
        // layout stays idle.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.fragment_my_course_refreshlayout)).isRefreshing());
    }

    @Test
    public void checkMoreLoadsTheGroupsNextPageUntilAShortOneAndRetriesARefusedPage() throws Exception {
        // Choosing courses 131 to 135 for teacher02 on the backend gives the 幼儿教育 group five
        // courses, one more than the 4 its first page shows. Check more therefore has a second
        // page of 1 to load.
        for (int id = 131; id <= 135; id++) {
            ApiClient.getInstance().getService().chooseCourse("token-teacher02", "" + id).toBlocking().first();
        }
        RecyclerView list = open("token-teacher02");
        await(() -> list.getChildCount() >= 2);
        View group = list.getChildAt(1);
        assertEquals("幼儿教育", text(group, R.id.layout_my_course_list_parent_title2));
        assertEquals(4, cards(group).getAdapter().getItemCount());
        View more = group.findViewById(R.id.layout_my_course_list_parent_checkMore_Layout);
        // a refused request leaves check more offered again, and the next click asks for the same page
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-nobody");
        more.performClick();
        // The loading mark going away means the refused request has finished.
        await(() -> group.findViewById(R.id.my_course_isLoading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, group.findViewById(R.id.layout_my_course_list_parent_checkMore).getVisibility());
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-teacher02");
        // With the valid token back, the same page loads: 4 + 1 = 5 cards. That page is short, so
        // check more is hidden.
        more.performClick();
        await(() -> more.getVisibility() == View.GONE);
        assertEquals(5, cards(group).getAdapter().getItemCount());
    }

    @Test
    public void withNoCoursesItOffersChoosingAndTheTabSwitchReloads() throws Exception {
        // teacher03 has no chosen courses, so the prompt to choose courses shows in place of the
        // list.
        RecyclerView list = open("token-teacher03");
        View choose = home.findViewById(R.id.goto_select_course_layout);
        await(() -> choose.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.goto_select_course).performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCourseActivity.class.getName(), select.getComponent().getClassName());
        // Choosing opens SelectCourseActivity for every category, cId "0".
        assertEquals("0", select.getStringExtra("cId"));

        // A course chosen on the backend shows only after leaving the study tab and returning,
        // which reloads it. The list then has 2 rows and the prompt is hidden.
        ApiClient.getInstance().getService().chooseCourse("token-teacher03", "203").toBlocking().first();
        home.findViewById(R.id.home_bottomtab_home).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.home_bottomtab_study).performClick();
        await(() -> list.getAdapter().getItemCount() == 2 && choose.getVisibility() == View.GONE);
    }
}
