package com.calvenix.minsheng.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds CheckItemAdapter.ViewHolder's checkContent field to the check_content TextView of an
 * option row and clears it on unbind; construction fails if that view is absent, and a second
 * unbind throws.
 */
public class CheckItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckItemAdapter.ViewHolder target;

  public CheckItemAdapter$ViewHolder_ViewBinding(CheckItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkContent = Utils.findRequiredViewAsType(source, R.id.check_content, "field 'checkContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkContent = null;
  }
}
