/*
 * Connects CheckItemAdapter.ViewHolder to its option row. The constructor finds the check_content
 * TextView by id in the row view and stores it, and unbind nulls that field, throwing if it was
 * already cleared.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CheckItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckItemAdapter.ViewHolder target;

  public CheckItemAdapter$ViewHolder_ViewBinding(CheckItemAdapter.ViewHolder target, View source) {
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
