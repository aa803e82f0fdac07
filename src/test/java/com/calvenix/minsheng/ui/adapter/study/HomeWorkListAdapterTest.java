package com.calvenix.minsheng.ui.adapter.study;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class HomeWorkListAdapterTest extends AppTest {
    private final Activity host = Robolectric.setupActivity(Activity.class);
    private final HomeWorkListAdapter adapter = new HomeWorkListAdapter(host);

    private void show(int status) {
        adapter.setHomeWork(new Gson().fromJson("{status:" + status + ",tType:3,"
                + "category:[{id:1,title:'学习心得'},{id:2,title:''},{id:3,title:'教育叙事'}]}", HomeWorkList.class));
    }

    private String title(int position) {
        HomeWorkListAdapter.HomeWorkListViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.layout_home_work_category_title)).getText().toString();
    }

    @Test
    public void statusOneOrThreeListsEveryCategoryTwoOrFourOnlyTheCommittedOne() {
        for (int status : new int[]{1, 3}) {
            show(status);
            assertEquals(3, adapter.getItemCount());
            assertEquals("作业", title(1));
        }
        for (int status : new int[]{2, 4}) {
            show(status);
            assertEquals(1, adapter.getItemCount());
            assertEquals("教育叙事", title(0));
        }
    }
}
