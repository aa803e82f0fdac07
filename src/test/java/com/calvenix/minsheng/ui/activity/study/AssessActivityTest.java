package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.minsheng.CourseQuestionCheckActivity;
import com.calvenix.minsheng.ui.fragment.AssessPageFragment;
import com.calvenix.minsheng.ui.fragment.minsheng.QuestionListFragment;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AssessActivityTest extends AppTest {
    private static RecyclerView list(AssessActivity hub, Class<? extends Fragment> tab) throws Exception {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView rows = f.getView().findViewById(R.id.assess_page_recycler);
                await(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
                return rows;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static Intent open(AssessActivity hub, RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.layout_course_item_image).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void bothTabsListTheAnsweredItemsWhichOpenTheirReviews() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher01");
        AssessActivity hub = Robolectric.setupActivity(AssessActivity.class);

        RecyclerView papers = list(hub, AssessPageFragment.class);
        assertEquals(1, papers.getAdapter().getItemCount());
        Intent review = open(hub, papers);
        assertEquals(AssessQuestionCheckActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1", review.getStringExtra("questionid"));
        assertEquals("1", review.getStringExtra("type"));

        AssessQuestionCheckActivity check = Robolectric.buildActivity(AssessQuestionCheckActivity.class, review).setup().get();
        RecyclerView questions = check.findViewById(R.id.check_recycler);
        await(() -> questions.getAdapter().getItemCount() == 3 && questions.getChildCount() > 0);
        RecyclerView options = questions.getChildAt(0).findViewById(R.id.checkone_recycler);
        int theme = check.getResources().getColor(R.color.theme);
        assertEquals(theme, ((TextView) options.getChildAt(1).findViewById(R.id.check_content)).getCurrentTextColor());
        assertEquals(false, theme == ((TextView) options.getChildAt(0).findViewById(R.id.check_content)).getCurrentTextColor());

        RecyclerView questionnaires = list(hub, QuestionListFragment.class);
        assertEquals(1, questionnaires.getAdapter().getItemCount());
        review = open(hub, questionnaires);
        assertEquals(CourseQuestionCheckActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("3", review.getStringExtra("questionid"));
        assertEquals("2", review.getStringExtra("type"));
    }
}
