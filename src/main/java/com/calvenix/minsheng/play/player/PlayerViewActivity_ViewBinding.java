/*
 * Binds six views of PlayerViewActivity from a root view by id: the title, attribute, total-time
 * and time text views, the course list and an empty-state layout. The constructor writes them
 * straight into the activity's fields, so those fields hold views as soon as binding finishes.
 * unbind sets all six back to null and drops the activity reference.
 */
package com.calvenix.minsheng.play.player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class PlayerViewActivity_ViewBinding implements Unbinder {
    private PlayerViewActivity target;

    /**
     * A missing id or a mismatched view type makes the lookup throw, so the layout passed in must
     * contain all six views.
     */
    public PlayerViewActivity_ViewBinding(PlayerViewActivity target, View source) {
        this.target = target;

        target.mMediaplayTitle = Utils.findRequiredViewAsType(source, R.id.mediaplay_title, "field 'mMediaplayTitle'", TextView.class);
        target.mMediaplayAttribute = Utils.findRequiredViewAsType(source, R.id.mediaplay_attribute, "field 'mMediaplayAttribute'", TextView.class);
        target.mMediaplayTotaltime = Utils.findRequiredViewAsType(source, R.id.mediaplay_totaltime, "field 'mMediaplayTotaltime'", TextView.class);
        target.mMediaplayTime = Utils.findRequiredViewAsType(source, R.id.mediaplay_time, "field 'mMediaplayTime'", TextView.class);
        target.mMediaPlayCourseList = Utils.findRequiredViewAsType(source, R.id.media_play_course_list, "field 'mMediaPlayCourseList'", AutoLoadRecyclerView.class);
        target.playerEmpty = Utils.findRequiredViewAsType(source, R.id.player_empty, "field 'playerEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PlayerViewActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMediaplayTitle = null;
        target.mMediaplayAttribute = null;
        target.mMediaplayTotaltime = null;
        target.mMediaplayTime = null;
        target.mMediaPlayCourseList = null;
        target.playerEmpty = null;
    }
}
