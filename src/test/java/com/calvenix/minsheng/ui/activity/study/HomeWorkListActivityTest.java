package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeWorkListActivityTest extends AppTest {
    private static String title(RecyclerView rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.layout_home_work_category_title)).getText().toString();
    }

    @Test
    public void aCommittedHomeworkLeavesOnlyItsCategoryWaitingForReview() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher02");
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", "teacher02");
        ActivityController<HomeWorkListActivity> controller = Robolectric.buildActivity(HomeWorkListActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.activity_homework_recycler);
        await(() -> rows.getChildCount() == 3);
        assertEquals("课堂观察报告", title(rows, 1));

        rows.getChildAt(1).findViewById(R.id.item_home_work).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("tType"));
        HomeWorkActivity homework = Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
        assertEquals("课堂观察报告", ((TextView) homework.findViewById(R.id.commom_iv_title)).getText().toString());
        assertEquals(View.VISIBLE, homework.findViewById(R.id.home_work_edit_layout).getVisibility());
        ((EditText) homework.findViewById(R.id.home_work_title_edit)).setText("一节数学课的观察");
        char[] content = new char[500];
        Arrays.fill(content, '记');
        ((EditText) homework.findViewById(R.id.home_work_content_edit)).setText(new String(content));
        assertEquals("500/500", ((TextView) homework.findViewById(R.id.home_work_content_edit_size)).getText().toString());
        ShadowLooper.idleMainLooper();
        homework.findViewById(R.id.home_work_commit_button).performClick();
        await(homework::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        await(() -> rows.getChildCount() == 1 && "课堂观察报告".equals(title(rows, 0)));
        rows.getChildAt(0).findViewById(R.id.item_home_work).performClick();
        homework = Robolectric.buildActivity(HomeWorkActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("您的作业正在等待评定中，请您耐心等待",
                ((TextView) homework.findViewById(R.id.home_work_opinion_content)).getText().toString());
        assertEquals(View.GONE, homework.findViewById(R.id.home_work_bottom_button).getVisibility());
    }
}
