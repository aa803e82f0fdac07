/*
 * Tests of the test-paper screen. Each question is a fragment in a ViewPager, and the pager's
 * adapter fills once the paper has loaded. start() stores teacher02's token, builds the screen
 * from an intent, and waits for the pages. choose() finds the fragment of the page currently shown
 * through its "position" argument and taps an option row. The tests cover moving on only after
 * right answers, submitting and checking the server's record, resending after a failed submit,
 * closing while a submit is in flight, and resuming a paper left through the back icon.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseInfoActivityTest extends AppTest {
    private static CourseInfoActivity open(String qid) throws Exception {
        return start(qid).get();
    }

    /**
     * Returns the controller so tests can drive the lifecycle, such as pausing and destroying
     * while a submit is in flight.
     */
    private static ActivityController<CourseInfoActivity> start(String qid) throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class)
                .putExtra("qid", qid).putExtra("title", "试卷").putExtra("courseTitle", "测试").putExtra("type", "1");
        ActivityController<CourseInfoActivity> controller = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup();
        await(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter().getCount() > 0);
        return controller;
    }

    /** Answers both questions of paper 2 rightly and goes to its submit button. */
    private static void answerPaper2(CourseInfoActivity activity) throws Exception {
        // Option 1 is the right answer to both questions of paper 2. Button1 moves on after the
        // first answer and becomes the submit button on the last page, which is left untapped
        // here.
        choose(activity, 1);
        click(activity, R.id.button1);
        choose(activity, 1);
    }

    /** Taps option index (from 0) on the page the pager shows. */
    private static void choose(CourseInfoActivity activity, int index) throws Exception {
        // The fragments store their position as a string argument, so the current index is turned
        // into text to match it.
        String page = "" + ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getString("position").equals(page)) {
                RecyclerView options = f.getView().findViewById(R.id.select_rv);
                // Option rows start at adapter position 1, so index 0 maps to position 1. The wait
                // covers the time before the row has been laid out.
                await(() -> options.findViewHolderForAdapterPosition(index + 1) != null);
                options.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.select_ll).performClick();
            }
        }
    }

    /** Taps a view bound by ButterKnife once its click debouncing has let go. */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        // Idling first means two taps in a row within one test both register.
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaperMovesOnOnlyAfterRightAnswersAndIsRecordedAsFinished() throws Exception {
        CourseInfoActivity activity = open("2");
        choose(activity, 0);
        assertEquals("答案错了，请您思考以后重新作答", text(activity, R.id.is_right_text));
        click(activity, R.id.button1);
        // A wrong answer keeps the pager on question 1 of 2.
        assertEquals("答案不正确无法进行下一题", ShadowToast.getTextOfLatestToast());
        assertEquals("1/2", text(activity, R.id.here_title));
        choose(activity, 1);
        click(activity, R.id.button1);
        assertEquals("2/2", text(activity, R.id.here_title));
        assertEquals("提交", text(activity, R.id.button1));
        choose(activity, 1);
        click(activity, R.id.button1);

        // The success message arrives asynchronously in an alert dialog. Its positive button
        // closes the screen.
        await(() -> "恭喜您提交答案成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        boolean answered = false;
        for (QuestListBean paper : ApiClient.getInstance().getService().getQuestionList("token-teacher02", "1")
                .toBlocking().first().getData()) {
            // The flags are OR-ed across the whole list, so only paper "2" being answered decides
            // the result.
            answered |= paper.getQid().equals("2") && paper.isIsAnswer();
        }
        assertTrue(answered);
        for (QuestInfoBean question : ApiClient.getInstance().getService().getQuestionInfo("token-teacher02", "2", "1")
                .toBlocking().first().getData()) {
            // The server must hold the chosen answer for each question: "212" for question 21 and
            // "222" for the other.
            assertEquals(question.getQcId().equals("21") ? "212" : "222", question.getAnswer());
        }
    }

    @Test
    public void aFailedSubmitCanBeSentAgainAndClosingWhileSendingLeavesNoDialog() throws Exception {
        CourseInfoActivity activity = open("2");
        answerPaper2(activity);
        // A server-side logout invalidates the token, so the first submit fails with the
        // expired-login toast. The answers are kept, and after the login below the same button
        // sends them again.
        ApiClient.getInstance().getService().logout("token-teacher02").toBlocking().first();
        click(activity, R.id.button1);
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        ApiClient.getInstance().getService().login("teacher02", "abc123").toBlocking().first();
        click(activity, R.id.button1);
        await(() -> "恭喜您提交答案成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        ActivityController<CourseInfoActivity> closed = start("2");
        answerPaper2(closed.get());
        click(closed.get(), R.id.button1);
        // Closes the screen while the second submit is still pending. The dialog must be gone
        // immediately, and still gone after the late response is delivered.
        closed.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingThroughTheBackIconAsksAndReopeningResumesThere() throws Exception {
        // Paper 1 has three questions. The test answers the first, moves to the second, then
        // leaves through the back icon and confirms the dialog.
        CourseInfoActivity activity = open("1");
        choose(activity, 1);
        click(activity, R.id.button1);
        click(activity, R.id.ima_back);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_play_confirm).performClick();
        assertTrue(activity.isFinishing());

        CourseInfoActivity again = open("1");
        // Reopening the same paper resumes on the page that was left, index 1, shown as "2/3".
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2/3", text(again, R.id.here_title));
    }
}
