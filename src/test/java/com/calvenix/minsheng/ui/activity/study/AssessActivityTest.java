/*
 * Tests of the assessment hub, whose two fragments list test papers (tab 0) and questionnaires
 * (tab 1) from the server. Answered items open their review screens, and a paper that has not been
 * answered opens the test itself. The helpers find each tab's view through the fragment manager
 * and tap the first row's image to capture the intent it starts. Further cases cover a
 * pull-to-refresh, a failed first load whose error view retries, and a review closed before its
 * data arrives.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.minsheng.CourseQuestionCheckActivity;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class AssessActivityTest extends AppTest {
    /** The list of tab 0 (test papers) or 1 (questionnaires). */
    private static View tab(AssessActivity hub, int index) {
        // The tab index is used as the position in the fragment manager's list, so that list must
        // hold the tabs in order.
        Fragment tab = hub.getSupportFragmentManager().getFragments().get(index);
        return tab.getView();
    }

    private static Intent openFirst(AssessActivity hub, RecyclerView rows) throws Exception {
        // Rows appear only after the asynchronous load, so the test waits for the first child
        // before tapping it.
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.layout_course_item_image).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void bothTabsListTheAnsweredItemsWhichOpenTheirReviews() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        AssessActivity hub = Robolectric.setupActivity(AssessActivity.class);
        RecyclerView papers = tab(hub, 0).findViewById(R.id.assess_page_recycler);
        Intent review = openFirst(hub, papers);
        assertEquals(1, papers.getAdapter().getItemCount());
        assertEquals(AssessQuestionCheckActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("questionid"));

        // The captured review intent is built into a real activity, because Robolectric records
        // started intents without launching them.
        RecyclerView questions = Robolectric.buildActivity(AssessQuestionCheckActivity.class, review).setup().get()
                .findViewById(R.id.check_recycler);
        await(() -> questions.getChildCount() > 0);
        RecyclerView options = questions.getChildAt(0).findViewById(R.id.checkone_recycler);
        int theme = hub.getResources().getColor(R.color.theme);
        assertNotEquals(theme, ((TextView) options.getChildAt(0).findViewById(R.id.check_content)).getCurrentTextColor());
        // Among the first question's options, only the second is drawn in the theme colour.
        assertEquals(theme, ((TextView) options.getChildAt(1).findViewById(R.id.check_content)).getCurrentTextColor());

        RecyclerView questionnaires = tab(hub, 1).findViewById(R.id.assess_page_recycler);
        review = openFirst(hub, questionnaires);
        assertEquals(1, questionnaires.getAdapter().getItemCount());
        assertEquals(CourseQuestionCheckActivity.class.getName(), review.getComponent().getClassName());
        // Questionnaires open a different review screen from papers and carry their own question
        // id.
        assertEquals("3", review.getStringExtra("questionid"));
    }

    @Test
    public void withNothingAnsweredAllPapersShowAndOpenTheTestAndATabRefreshes() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher03");
        CourseListActivity list = Robolectric.setupActivity(CourseListActivity.class);
        RecyclerView rows = list.findViewById(R.id.course_list_recycler);
        // This account has nothing answered, so the course list shows both papers. Tapping the
        // second one opens the test with qid "2" instead of a review.
        await(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.layout_course_item_image).performClick();
        Intent test = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("2", test.getStringExtra("qid"));

        AssessActivity hub = Robolectric.setupActivity(AssessActivity.class);
        RecyclerView papers = tab(hub, 0).findViewById(R.id.assess_page_recycler);
        // With nothing answered, the papers tab also lists all papers.
        await(() -> papers.getChildCount() == 2);
        SwipeRefreshLayout refresh = tab(hub, 0).findViewById(R.id.assess_page_refresh_layout);
        refresh.setRefreshing(true);
        // The fragment's private refreshListener is invoked by reflection, after the spinner has
        // been turned on by hand, to stand in for a pull gesture. The wait then needs the spinner
        // off and both rows still present.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(hub.getSupportFragmentManager().getFragments().get(0), "refreshListener").onRefresh();
        await(() -> !refresh.isRefreshing() && papers.getChildCount() == 2);
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorWhoseTapRetries() throws Exception {
        // No token is stored yet, so the first load fails with the expired-login toast and shows
        // the error view.
        AssessActivity hub = Robolectric.setupActivity(AssessActivity.class);
        View papers = tab(hub, 0);
        await(() -> papers.findViewById(R.id.error).isShown());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        SpUtils.put(hub, Constants.TOKEN, "token-teacher01");
        // Once a token is stored, tapping the state view retries the load, and the list becomes
        // visible.
        papers.findViewById(R.id.assess_page_state).performClick();
        await(() -> papers.findViewById(R.id.assess_page_recycler).isShown());
    }

    @Test
    public void closingAReviewWhileItLoadsLeavesNoDialogAndNoLateRows() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        Intent review = new Intent(RuntimeEnvironment.getApplication(), AssessQuestionCheckActivity.class)
                .putExtra("questionid", "1").putExtra("type", "1");
        // Only create() runs, and the activity is destroyed right after, while its request is
        // still pending.
        ActivityController<AssessQuestionCheckActivity> controller = Robolectric.buildActivity(AssessQuestionCheckActivity.class, review).create();
        RecyclerView questions = controller.get().findViewById(R.id.check_recycler);
        controller.destroy();
        // Destroying the screen must dismiss its loading dialog at once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waiting and then idling lets the late response be delivered. The adapter stays empty, so
        // the result arriving after destroy is dropped.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, questions.getAdapter().getItemCount());
    }
}
