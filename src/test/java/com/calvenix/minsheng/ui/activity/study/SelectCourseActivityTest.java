/*
 * Robolectric tests of SelectCourseActivity. Each test stores a token, builds the screen with a
 * category id, and waits for its list to load. It then checks the rows, paging past the last page,
 * the empty message, and the error picture with its retry. The token is stored before the activity
 * is built, so the load that setup starts already runs with it. An empty token is how the failure
 * tests get a refused load.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SelectCourseActivityTest extends AppTest {
    /**
     * The token is written to shared preferences before buildActivity. setup() then runs the
     * activity through create to resume, so the first load has started by the time this returns.
     */
    private static SelectCourseActivity open(String token, String cId) {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourseActivity.class)
                .putExtra("cId", cId).putExtra("title", "选课");
        return Robolectric.buildActivity(SelectCourseActivity.class, intent).setup().get();
    }

    /**
     * The same nullContenttext view carries both the empty-category message and the network error
     * text, so tests tell the two states apart by its text.
     */
    private static String message(SelectCourseActivity activity) {
        return ((TextView) activity.findViewById(R.id.nullContenttext)).getText().toString();
    }

    @Test
    public void allOrOneCategorysCoursesAreListedForTheUserAndLoadingPastTheLastPageEndsTheList() throws Exception {
        // Category id "0" lists every category, and the first page holds 10 rows.
        SelectCourseActivity activity = open("token-teacher01", "0");
        RecyclerView rows = activity.findViewById(R.id.selectcourse);
        // The item count alone is not enough, because getChildAt(0) below needs rows already laid
        // out, hence the child count check.
        await(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        assertEquals("教师职业道德规范", ((TextView) rows.getChildAt(0).findViewById(R.id.homefragment_item3_tab_desc)).getText().toString());
        // For teacher01, the first course's select picture must not take clicks.
        assertFalse(rows.getChildAt(0).findViewById(R.id.homefragment_select_image).isClickable());

        // A scroll far larger than the list reaches its end and asks for the next page: 10 + 10
        // gives 20 rows.
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 20);
        // The main looper is idled before the second scroll, so the rows from page two are settled
        // before the list is asked past its last page.
        ShadowLooper.idleMainLooper();
        rows.scrollBy(0, 100000);
        // Asking past the last page shows base_menu_bottom and adds no rows, so the count stays at
        // 20.
        await(() -> activity.findViewById(R.id.base_menu_bottom).getVisibility() == View.VISIBLE);
        assertEquals(20, rows.getAdapter().getItemCount());

        ShadowLooper.idleMainLooper();
        // No new course has been ticked, so the add button only toasts.
        activity.findViewById(R.id.selectcourse_add).performClick();
        assertEquals("您未选择新课程", ShadowToast.getTextOfLatestToast());

        // Each open builds a fresh activity for teacher02. Category 21 lists 2 courses, while
        // category 99 has none, so its list is hidden and the message is shown instead.
        RecyclerView category = open("token-teacher02", "21").findViewById(R.id.selectcourse);
        await(() -> category.getAdapter().getItemCount() == 2);
        SelectCourseActivity empty = open("token-teacher02", "99");
        await(() -> "暂无选修课可以学习".equals(message(empty)));
        assertEquals(View.GONE, empty.findViewById(R.id.selectcourse).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorPictureWhoseTapAsksAgain() throws Exception {
        // With an empty token the first load is refused. The error picture and its text show, and
        // a toast says the login has expired.
        SelectCourseActivity activity = open("", "0");
        await(() -> "网络出错了，点击刷新".equals(message(activity)));
        assertTrue(activity.findViewById(R.id.common_default).isShown());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        // A tap hides the picture at once and asks again. The retry is refused the same way, so
        // the picture returns and the toast count reaches 2.
        activity.findViewById(R.id.common_default).performClick();
        assertFalse(activity.findViewById(R.id.common_default).isShown());
        await(() -> ShadowToast.shownToastCount() == 2 && activity.findViewById(R.id.common_default).isShown());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        SelectCourseActivity activity = open("token-teacher02", "0");
        RecyclerView rows = activity.findViewById(R.id.selectcourse);
        await(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        // The session is ended on the backend between pages, so the request for page two is
        // refused.
        ApiClient.getInstance().getService().logout("token-teacher02").toBlocking().first();
        rows.scrollBy(0, 100000);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in again makes the same token accepted, as the later load of page two shows.
        ApiClient.getInstance().getService().login("teacher02", "abc123").toBlocking().first();
        // After the refusal the loading footer is hidden, so a new scroll can ask again.
        assertEquals(View.GONE, activity.findViewById(R.id.base_menu_load).getVisibility());

        // Scrolling up a little and then down again re-enters the end of the list, which is what
        // asks for the page again.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 20);
        // Scrolling to position 10 and idling the looper binds that row;
        // findViewHolderForAdapterPosition gives null for a row not laid out. Row 10, the first of
        // page two, must be the expected course, so the refused page was asked for again rather
        // than skipped.
        rows.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        assertEquals("幼儿科学探究活动", ((TextView) rows.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.homefragment_item3_tab_desc)).getText().toString());
    }
}
