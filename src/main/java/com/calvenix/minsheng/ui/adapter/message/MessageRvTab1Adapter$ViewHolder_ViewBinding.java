/*
 * Looks up the two text views of a Tab1 row holder by id and stores them in the holder's fields,
 * then nulls them again on unbind; each lookup throws when the view is missing or has another
 * class.
 */
package com.calvenix.minsheng.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MessageRvTab1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRvTab1Adapter.ViewHolder target;

  public MessageRvTab1Adapter$ViewHolder_ViewBinding(MessageRvTab1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mesfragmentTvtab1Title = Utils.findRequiredViewAsType(source, R.id.mesfragment_tvtab1_title, "field 'mesfragmentTvtab1Title'", TextView.class);
    target.mesfragmentTvtab1Time = Utils.findRequiredViewAsType(source, R.id.mesfragment_tvtab1_time, "field 'mesfragmentTvtab1Time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageRvTab1Adapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesfragmentTvtab1Title = null;
    target.mesfragmentTvtab1Time = null;
  }
}
