/*
 * Tests of the homework screens. The list shows categories still waiting for work, and each row
 * opens the editor with the category's work. A commit needs a title and at least 500 characters;
 * it sends the work, stores the text locally as a Note, and finishes. The list then keeps only the
 * committed category, now awaiting review with its buttons hidden. Saving a draft makes its title
 * appear in place of the server's on later openings.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.dao.HomeworkDao;
import com.calvenix.minsheng.model.db.Note;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class HomeWorkActivityTest extends AppTest {
    private static HomeWorkActivity open(int status) {
        // Lenient Gson JSON builds a homework with the given status, the server's title and
        // content, and one category. The editor receives it as an extra.
        HomeWorkList homework = new Gson().fromJson("{status:" + status + ",tType:1,title:'服务器上的标题',content:'服务器上的内容',"
                + "category:[{id:1,title:'学习心得'}]}", HomeWorkList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkActivity.class)
                .putExtra("homework", homework).putExtra("homeworkTitle", "学习心得").putExtra("tType", "1");
        return Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
    }

    private static void fill(HomeWorkActivity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.home_work_title_edit)).setText(title);
        ((EditText) activity.findViewById(R.id.home_work_content_edit)).setText(content);
    }

    private static String title(HomeWorkActivity activity) {
        return ((EditText) activity.findViewById(R.id.home_work_title_edit)).getText().toString();
    }

    private static void tap(HomeWorkActivity activity, int id) {
        // Idling first lets a second tap in the same test register after an earlier one.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    private static String title(RecyclerView rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.layout_home_work_category_title)).getText().toString();
    }

    private static HomeWorkActivity openRow(ActivityController<HomeWorkListActivity> list, RecyclerView rows, int index) {
        // Robolectric records the started intent without launching it, so the row's intent is
        // built into a real editor here.
        rows.getChildAt(index).findViewById(R.id.item_home_work).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
    }

    @Test
    public void aCommittedHomeworkLeavesOnlyItsCategoryWaitingForReview() throws Exception {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.TOKEN, "token-teacher02");
        ActivityController<HomeWorkListActivity> list = Robolectric.buildActivity(HomeWorkListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.activity_homework_recycler);
        // This account has three categories waiting for work.
        await(() -> rows.getChildCount() == 3);

        HomeWorkActivity homework = openRow(list, rows, 1);
        assertEquals("课堂观察报告", ((TextView) homework.findViewById(R.id.commom_iv_title)).getText().toString());
        // char[500] holds 500 '\0' characters, and each is replaced, giving exactly 500 copies of
        // one character, the minimum length a commit accepts.
        String content = new String(new char[500]).replace('\0', '记');
        fill(homework, "一节数学课的观察", content);
        assertEquals("500/500", ((TextView) homework.findViewById(R.id.home_work_content_edit_size)).getText().toString());
        tap(homework, R.id.home_work_commit_button);
        await(homework::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The commit also writes a local Note whose Author equals tType. unique() expects at most
        // one match, and the asserts show the title stored in the date field and the content in
        // the summary.
        Note draft = RmyhApplication.getInstance().getDaoSession().getHomeworkDao().queryBuilder()
                .where(HomeworkDao.Properties.Author.eq(homework.getIntent().getStringExtra("tType"))).unique();
        assertEquals("一节数学课的观察", draft.getDate());
        assertEquals(content, draft.getSummary());

        // Pausing and resuming reloads the list, which now holds only the committed category.
        list.pause().resume();
        await(() -> rows.getChildCount() == 1 && "课堂观察报告".equals(title(rows, 0)));
        homework = openRow(list, rows, 0);
        assertEquals("您的作业正在等待评定中，请您耐心等待",
                ((TextView) homework.findViewById(R.id.home_work_opinion_content)).getText().toString());
        // Work that is waiting for review hides the bottom buttons, so it cannot be committed
        // again.
        assertEquals(View.GONE, homework.findViewById(R.id.home_work_bottom_button).getVisibility());
    }

    @Test
    public void commitNeedsATitleAnd500CharactersAndASavedDraftComesBackBeforeTheServersText() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", "teacher01");
        HomeWorkActivity activity = open(1);
        // Checks run in order: the empty title is reported first, and only then does a
        // 499-character text fail the length rule.
        fill(activity, "", "内容");
        tap(activity, R.id.home_work_commit_button);
        assertEquals("请填写作业标题", ShadowToast.getTextOfLatestToast());
        fill(activity, "标题", new String(new char[499]).replace('\0', '字'));
        tap(activity, R.id.home_work_commit_button);
        assertEquals("作业内容不能少于500字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Before any draft is saved, a status-3 homework shows the title that came from the
        // server.
        assertEquals("服务器上的标题", title(open(3)));
        fill(activity, "草稿标题", "草稿内容");
        tap(activity, R.id.home_work_save_button);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After the save, both status 1 and status 3 show the draft title in place of the
        // server's.
        assertEquals("草稿标题", title(open(1)));
        assertEquals("草稿标题", title(open(3)));
    }
}
