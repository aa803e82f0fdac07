/*
 * Attaches the nine text views of the first course-detail row to a
 * MediaPlayAdapter.MediaItem1Holder, and detaches them again. The constructor looks up each view
 * by id in the row's root view and stores it in the holder's matching field. unbind nulls those
 * fields and drops the holder. The constructor must run before the holder's bindCourse touches any
 * field, and unbind may run only once.
 */
package com.calvenix.minsheng.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MediaPlayAdapter$MediaItem1Holder_ViewBinding implements Unbinder {
  private MediaPlayAdapter.MediaItem1Holder holder;

  public MediaPlayAdapter$MediaItem1Holder_ViewBinding(MediaPlayAdapter.MediaItem1Holder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field if the layout has no such id or the view is
    // not a TextView, so the layout and these ids must stay in step.
    holder.mediaplayTitle = Utils.findRequiredViewAsType(source, R.id.mediaplay_title, "field 'mediaplayTitle'", TextView.class);
    holder.mediaplayAttribute = Utils.findRequiredViewAsType(source, R.id.mediaplay_attribute, "field 'mediaplayAttribute'", TextView.class);
    holder.mediaplayHour = Utils.findRequiredViewAsType(source, R.id.mediaplay_hour, "field 'mediaplayHour'", TextView.class);
    holder.mediaplayTime = Utils.findRequiredViewAsType(source, R.id.mediaplay_time, "field 'mediaplayTime'", TextView.class);
    holder.mediaplayTotaltime = Utils.findRequiredViewAsType(source, R.id.mediaplay_totaltime, "field 'mediaplayTotaltime'", TextView.class);
    holder.mediaplayDetail = Utils.findRequiredViewAsType(source, R.id.mediaplay_detail, "field 'mediaplayDetail'", TextView.class);
    holder.mainTeacher = Utils.findRequiredViewAsType(source, R.id.main_teacher, "field 'mainTeacher'", TextView.class);
    holder.mediaplayFrom = Utils.findRequiredViewAsType(source, R.id.mediaplay_from, "field 'mediaplayFrom'", TextView.class);
    holder.mediaplayFromDetail = Utils.findRequiredViewAsType(source, R.id.mediaplay_from_detail, "field 'mediaplayFromDetail'", TextView.class);
  }

  @Override public void unbind() {
    MediaPlayAdapter.MediaItem1Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so any second unbind call fails the check above and throws.
    this.holder = null;

    holder.mediaplayTitle = null;
    holder.mediaplayAttribute = null;
    holder.mediaplayHour = null;
    holder.mediaplayTime = null;
    holder.mediaplayTotaltime = null;
    holder.mediaplayDetail = null;
    holder.mainTeacher = null;
    holder.mediaplayFrom = null;
    holder.mediaplayFromDetail = null;
  }
}
