/*
 * Looks up the seven views of a system-message row by id and stores them in the holder's fields,
 * then nulls all of them on unbind. Each lookup throws when the view is missing, and the typed
 * lookups also throw when the view has another class, so a layout change shows up as soon as the
 * holder is created.
 */
package com.calvenix.minsheng.ui.adapter.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MessageRvTab2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRvTab2Adapter.ViewHolder target;

  public MessageRvTab2Adapter$ViewHolder_ViewBinding(MessageRvTab2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mesfragmentItem2Title = Utils.findRequiredViewAsType(source, R.id.mesfragment_item2_title, "field 'mesfragmentItem2Title'", TextView.class);
    target.mesfragmentItem2Content = Utils.findRequiredViewAsType(source, R.id.mesfragment_item2_content, "field 'mesfragmentItem2Content'", TextView.class);
    // The divider and the line are kept as plain View, so no cast is checked for these two.
    target.mesfragmentItem2View = Utils.findRequiredView(source, R.id.mesfragment_item2_view, "field 'mesfragmentItem2View'");
    target.txtDateContent = Utils.findRequiredViewAsType(source, R.id.txt_date_content, "field 'txtDateContent'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    MessageRvTab2Adapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDateTime = null;
    target.rlTitle = null;
    target.mesfragmentItem2Title = null;
    target.mesfragmentItem2Content = null;
    target.mesfragmentItem2View = null;
    target.txtDateContent = null;
    target.vLine = null;
  }
}
