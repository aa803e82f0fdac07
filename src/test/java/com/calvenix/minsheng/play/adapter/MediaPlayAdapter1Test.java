package com.calvenix.minsheng.play.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvenix.minsheng.AppTest;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.CourseInfo;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class MediaPlayAdapter1Test extends AppTest {
    @Test
    public void aRecycledRowShowsOnlyTheIntroOfItsOwnExpert() {
        Activity host = Robolectric.setupActivity(Activity.class);
        MediaPlayAdapter1 adapter = new MediaPlayAdapter1();
        Gson gson = new Gson();
        adapter.setExperts(Arrays.asList(gson.fromJson("{name:'王芳',intro:'<p>特级教师</p>'}", CourseInfo.Expert.class),
                gson.fromJson("{name:'李明',intro:''}", CourseInfo.Expert.class)));
        PhotoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        TextView intro = holder.itemView.findViewById(R.id.mediaplay_content);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("特级教师", intro.getText().toString().trim());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("李明", ((TextView) holder.itemView.findViewById(R.id.mediaplay_teacher)).getText().toString());
        assertEquals("", intro.getText().toString());
    }
}
