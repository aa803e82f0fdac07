package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.widget.EditText;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.util.SpUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeWorkActivityTest extends AppTest {
    @Before
    public void loggedIn() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", "token-teacher01");
        SpUtils.put(RuntimeEnvironment.getApplication(), "username", "teacher01");
    }

    private static HomeWorkActivity open(int status) {
        HomeWorkList homework = new Gson().fromJson("{status:" + status + ",tType:1,demand:'不少于500字',title:'服务器上的标题',"
                + "content:'服务器上的内容',category:[{id:1,title:'学习心得'},{id:3,title:'教育叙事'}]}", HomeWorkList.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkActivity.class)
                .putExtra("homework", homework).putExtra("homeworkTitle", "学习心得").putExtra("tType", "1");
        return Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
    }

    private static EditText field(HomeWorkActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void tap(HomeWorkActivity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    @Test
    public void commitRefusesAMissingTitleOrContentUnder500Characters() {
        HomeWorkActivity activity = open(1);
        field(activity, R.id.home_work_content_edit).setText("内容");
        tap(activity, R.id.home_work_commit_button);
        assertEquals("请填写作业标题", ShadowToast.getTextOfLatestToast());
        field(activity, R.id.home_work_title_edit).setText("标题");
        char[] content = new char[499];
        Arrays.fill(content, '字');
        field(activity, R.id.home_work_content_edit).setText(new String(content));
        tap(activity, R.id.home_work_commit_button);
        assertEquals("作业内容不能少于500字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedDraftIsShownOnReopeningAndPreferredToTheServersTextAfterAFail() {
        HomeWorkActivity failed = open(3);
        assertEquals("服务器上的标题", field(failed, R.id.home_work_title_edit).getText().toString());

        HomeWorkActivity activity = open(1);
        field(activity, R.id.home_work_title_edit).setText("草稿标题");
        field(activity, R.id.home_work_content_edit).setText("草稿内容");
        tap(activity, R.id.home_work_save_button);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        assertEquals("草稿标题", field(open(1), R.id.home_work_title_edit).getText().toString());
        assertEquals("草稿内容", field(open(3), R.id.home_work_content_edit).getText().toString());
    }
}
