/*
 * Attaches a MediaPlayAdapter1.ViewHolder's image view and two text views, each looked up by id
 * and required to exist with the stated type. unbind nulls them; the holder reference is cleared
 * first, so a second unbind throws.
 */
package com.calvenix.minsheng.play.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class MediaPlayAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private MediaPlayAdapter1.ViewHolder holder;

  public MediaPlayAdapter1$ViewHolder_ViewBinding(MediaPlayAdapter1.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mediaplayIcon = Utils.findRequiredViewAsType(source, R.id.mediaplay_icon, "field 'mediaplayIcon'", SimpleDraweeView.class);
    holder.mediaplayTeacher = Utils.findRequiredViewAsType(source, R.id.mediaplay_teacher, "field 'mediaplayTeacher'", TextView.class);
    holder.mediaplayContent = Utils.findRequiredViewAsType(source, R.id.mediaplay_content, "field 'mediaplayContent'", TextView.class);
  }

  @Override public void unbind() {
    MediaPlayAdapter1.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mediaplayIcon = null;
    holder.mediaplayTeacher = null;
    holder.mediaplayContent = null;
  }
}
