/*
 * Robolectric test of CourseListAdapter's picture tap on an unanswered item. One item parsed from
 * JSON is fed to the adapter and bound into a holder by hand, then the intent the tap started on a
 * bare host activity is read back. Type "1" opens CourseInfoActivity with the item's id and title.
 * Type "2" opens QuestionnaireActivity when the item is open, and otherwise only toasts.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.ui.activity.minsheng.QuestionnaireActivity;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CourseListAdapterTest extends AppTest {
    /**
     * A plain Activity hosts the adapter so that the activities it starts can be read through its
     * shadow. It is made once per test instance.
     */
    private final Activity host = Robolectric.setupActivity(Activity.class);

    /** Taps the picture of an unanswered item of the type and returns what it started. */
    private Intent tapUnanswered(String type, boolean open) {
        CourseListAdapter adapter = new CourseListAdapter(host);
        adapter.setType(type);
        adapter.setTitle("考核");
        // Gson's lenient reading accepts the unquoted keys and single quotes. The open flag is
        // spliced in as the literal true or false.
        adapter.setQuestions(Arrays.asList(new Gson().fromJson(
                "{qid:'7',title:'问卷七',content:'<p>说明</p>',isAnswer:false,open:" + open + "}", QuestListBean.class)));
        // A throwaway FrameLayout serves as parent with view type 0. Binding position 0 is what
        // attaches the tap listener to the picture.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.layout_course_item_image).performClick();
        // This is null when the tap started nothing, as for a questionnaire that is not open.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void anUnansweredItemOpensItsAnswerScreenAndAClosedQuestionnaireOnlyToasts() {
        Intent paper = tapUnanswered("1", false);
        assertEquals(CourseInfoActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("7", paper.getStringExtra("qid"));
        assertEquals("问卷七", paper.getStringExtra("courseTitle"));

        Intent questionnaire = tapUnanswered("2", true);
        assertEquals(QuestionnaireActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertEquals("2", questionnaire.getStringExtra("type"));

        assertNull(tapUnanswered("2", false));
        assertEquals("调查问卷暂未开放...", ShadowToast.getTextOfLatestToast());
    }
}
