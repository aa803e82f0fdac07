/*
 * Attaches a MediaPlayAdapter2.ViewHolder's image view and text view by id, each required to exist
 * with the stated type. unbind nulls both, and because the holder reference is cleared first, a
 * second unbind throws.
 */
package com.calvenix.minsheng.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class MediaPlayAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MediaPlayAdapter2.ViewHolder holder;

  public MediaPlayAdapter2$ViewHolder_ViewBinding(MediaPlayAdapter2.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mediaplayIcon = Utils.findRequiredViewAsType(source, R.id.mediaplay_icon, "field 'mediaplayIcon'", SimpleDraweeView.class);
    holder.mediaplayTeacher = Utils.findRequiredViewAsType(source, R.id.mediaplay_teacher, "field 'mediaplayTeacher'", TextView.class);
  }

  @Override public void unbind() {
    MediaPlayAdapter2.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mediaplayIcon = null;
    holder.mediaplayTeacher = null;
  }
}
