/*
 * Binds the help item holder's single title text view by resource id, failing with the field name
 * if the view is missing or has another type. It clears the field on unbind. The target is dropped
 * first, so a second unbind throws.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyHelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHelpAdapter.ViewHolder target;

  public MyHelpAdapter$ViewHolder_ViewBinding(MyHelpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mesfragmentTvtab1Title = Utils.findRequiredViewAsType(source, R.id.mesfragment_tvtab1_title, "field 'mesfragmentTvtab1Title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHelpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mesfragmentTvtab1Title = null;
  }
}
