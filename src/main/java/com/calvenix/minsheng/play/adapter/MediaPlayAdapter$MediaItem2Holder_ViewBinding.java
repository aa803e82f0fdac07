/*
 * Attaches the nested RecyclerView of the second course-detail row to a
 * MediaPlayAdapter.MediaItem2Holder, and throws if the id is missing or the view is of another
 * type. unbind nulls the field and throws if it is called a second time.
 */
package com.calvenix.minsheng.play.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MediaPlayAdapter$MediaItem2Holder_ViewBinding implements Unbinder {
  private MediaPlayAdapter.MediaItem2Holder holder;

  public MediaPlayAdapter$MediaItem2Holder_ViewBinding(MediaPlayAdapter.MediaItem2Holder holder,
      View source) {
    this.holder = holder;

    holder.playInfoItem2 = Utils.findRequiredViewAsType(source, R.id.play_info_item2, "field 'playInfoItem2'", RecyclerView.class);
  }

  @Override public void unbind() {
    MediaPlayAdapter.MediaItem2Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.playInfoItem2 = null;
  }
}
