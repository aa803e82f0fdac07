package com.calvenix.minsheng.ui.activity.minsheng;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class QuestionnaireActivityTest extends AppTest {
    private QuestionnaireActivity activity;

    @Before
    public void openQuestionnaire() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class)
                .putExtra("qid", "3").putExtra("title", "调查问卷").putExtra("courseTitle", "培训满意度调查").putExtra("type", "2");
        activity = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        await(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount() == 3);
    }

    private Fragment page(int index) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getString("position").equals("" + index)) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private android.view.View option(int page, int index) throws Exception {
        RecyclerView options = page(page).getView().findViewById(R.id.select_rv);
        options.scrollToPosition(index + 1);
        await(() -> options.findViewHolderForAdapterPosition(index + 1) != null);
        return options.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.select_ll);
    }

    private void submit() {
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button1).performClick();
    }

    @Test
    public void theGridJumpsAndTheLastPageRefusesWhileARequiredQuestionIsOpen() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        await(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.here_title)).getText().toString());
        assertEquals("提交", ((TextView) activity.findViewById(R.id.button1)).getText().toString());

        ((EditText) page(2).getView().findViewById(R.id.fillString)).setText("  多安排案例研讨  ");
        option(0, 1).performClick();
        page(2);
        submit();
        assertEquals("您第2个必选题还没做，请前往答题！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(!activity.isFinishing());

        option(0, 0).performClick();
        assertEquals("这是单选题哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAnswersAreStoredAndTheReviewShowsThem() throws Exception {
        option(0, 1).performClick();
        option(1, 0).performClick();
        option(1, 2).performClick();
        ((EditText) page(2).getView().findViewById(R.id.fillString)).setText("  多安排案例研讨  ");
        submit();
        await(() -> "恭喜您提交答案成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        Intent intent = new Intent(activity, CourseQuestionCheckActivity.class)
                .putExtra("questionid", "3").putExtra("title", "调查问卷").putExtra("type", "2");
        CourseQuestionCheckActivity check = Robolectric.buildActivity(CourseQuestionCheckActivity.class, intent).setup().get();
        RecyclerView rows = check.findViewById(R.id.check_recycler);
        await(() -> rows.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        assertEquals("多安排案例研讨", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.checkone_content)).getText().toString());
        RecyclerView multi = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkone_recycler);
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            colours[i] = ((TextView) multi.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check_content)).getCurrentTextColor();
        }
        assertEquals(Color.parseColor("#6EAB70"), colours[0]);
        assertTrue(colours[1] != colours[0]);
        assertEquals(Color.parseColor("#6EAB70"), colours[2]);
    }
}
