/*
 * Walks QuestionnaireActivity through answering, submitting and reviewing a questionnaire, and
 * covers two edge cases: a questionnaire with no questions and a screen closed while its answers
 * are being sent. Each question is a ViewPager page whose fragment carries its index in a position
 * argument. page finds a page that way, and choose and submit are built on page. The activity
 * field holds the screen under test so these helpers can reach it, and it must be set before any
 * of them is called.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen, so the pages and their option lists are laid out whole and rows can be looked up
 * by adapter position.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class QuestionnaireActivityTest extends AppTest {
    private QuestionnaireActivity activity;

    /** The page of the question at index, shown. */
    private View page(int index) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Lets the pager attach and lay out the page's fragment before it is searched for.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their position argument rather than by their order in the
            // fragment manager.
            if (f.getArguments().getString("position").equals("" + index)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private void choose(int page, int option) {
        RecyclerView options = page(page).findViewById(R.id.select_rv);
        // Option numbers count from the list's second row, so option 0 is at adapter position 1;
        // the click goes to the select_ll view inside the row.
        options.findViewHolderForAdapterPosition(option + 1).itemView.findViewById(R.id.select_ll).performClick();
    }

    private void submit() {
        // Shows the last page, where the button reads as submit, before clicking it.
        page(2);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button1).performClick();
    }

    private static ActivityController<QuestionnaireActivity> open(String username, String qid) {
        // The token is built from the username.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-" + username);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class)
                .putExtra("qid", qid).putExtra("title", "调查问卷").putExtra("courseTitle", "问卷").putExtra("type", "2");
        return Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup();
    }

    /** A finger's tap, which only a clickable view takes. */
    private static void tap(View view) {
        // Down and up at (1,1) go through the view's touch handling, whereas performClick runs the
        // listener no matter what.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void requiredQuestionsMustBeAnsweredThenTheAnswersAreStoredAndReviewed() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class)
                .putExtra("qid", "3").putExtra("title", "调查问卷").putExtra("courseTitle", "培训满意度调查").putExtra("type", "2");
        activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The grid shows one cell per question, three here; tapping the third cell jumps to the
        // last page.
        await(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.here_title)).getText().toString());
        assertEquals("提交", ((TextView) activity.findViewById(R.id.button1)).getText().toString());

        ((EditText) page(2).findViewById(R.id.fillString)).setText("  多安排案例研讨  ");
        choose(0, 1);
        // Question 0 is single choice, so this second pick is refused with a toast and option 1
        // stays chosen, as the review colours confirm.
        choose(0, 0);
        assertEquals("这是单选题哦", ShadowToast.getTextOfLatestToast());
        submit();
        // Question 1 is required and still unanswered, so submit stops with its toast; together
        // with the refusal above that makes two toasts.
        assertEquals("您第2个必选题还没做，请前往答题！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        choose(1, 0);
        // Question 1 takes several options, and both 0 and 2 are kept.
        choose(1, 2);
        submit();
        await(() -> "恭喜您提交答案成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Confirming the success dialog closes the questionnaire.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // The review screen reads the stored answers back for qid 3.
        intent = new Intent(activity, CourseQuestionCheckActivity.class).putExtra("questionid", "3").putExtra("type", "2");
        RecyclerView rows = Robolectric.buildActivity(CourseQuestionCheckActivity.class, intent).setup().get()
                .findViewById(R.id.check_recycler);
        await(() -> rows.getChildCount() == 3);
        assertEquals("多安排案例研讨", ((TextView) row(rows, 2, R.id.checkone_content)).getText().toString());
        RecyclerView single = (RecyclerView) row(rows, 0, R.id.checkone_recycler);
        RecyclerView multi = (RecyclerView) row(rows, 1, R.id.checkone_recycler);
        // Chosen options are drawn in this green and the others are not.
        int green = Color.parseColor("#6EAB70");
        assertEquals(green, ((TextView) row(single, 1, R.id.check_content)).getCurrentTextColor());
        assertTrue(green != ((TextView) row(single, 0, R.id.check_content)).getCurrentTextColor());
        assertEquals(green, ((TextView) row(multi, 0, R.id.check_content)).getCurrentTextColor());
        assertTrue(green != ((TextView) row(multi, 1, R.id.check_content)).getCurrentTextColor());
        assertEquals(green, ((TextView) row(multi, 2, R.id.check_content)).getCurrentTextColor());
    }

    @Test
    public void aQuestionnaireWithoutQuestionsLeavesTheButtonUntappable() throws Exception {
        JsonObject item = null;
        // Reads the server's data and keeps the last questionnaire whose qid is 4; if none
        // matches, item stays null and the next line fails.
        for (JsonElement e : ReflectionHelpers.<JsonObject>callInstanceMethod(server, "data").getAsJsonArray("questions")) {
            item = e.getAsJsonObject().get("qid").getAsString().equals("4") ? e.getAsJsonObject() : item;
        }
        // The question list is swapped for an empty array and put back in the finally block, so
        // later tests see qid 4 unchanged.
        JsonElement questions = item.remove("questions");
        item.add("questions", new JsonArray());
        try {
            activity = open("teacher04", "4").get();
            // Waits until the latest dialog has closed after the load.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A real tap is used because performClick would run the button's listener even if the
            // button is not clickable.
            tap(activity.findViewById(R.id.button1));
            assertFalse(activity.isFinishing());
        } finally {
            item.add("questions", questions);
        }
    }

    @Test
    public void closingWhileTheAnswersAreSentLeavesNoDialog() throws Exception {
        ActivityController<QuestionnaireActivity> controller = open("teacher04", "4");
        activity = controller.get();
        // Questionnaire 4 has one question.
        await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount() == 1);
        choose(0, 0);
        activity.findViewById(R.id.button1).performClick();
        // The screen is destroyed while the submit request is still pending.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Gives the pending response time to arrive and its callback time to run; no dialog may
        // come back after the screen is gone.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
