/*
 * Finds the text view and selection-mark image of PopAdapter.ViewHolder by id and assigns them to
 * its fields. unbind nulls both fields and throws if called again after the bindings were cleared.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class PopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopAdapter.ViewHolder target;

  public PopAdapter$ViewHolder_ViewBinding(PopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if pop_all is missing or is not a TextView.
    target.popAll = Utils.findRequiredViewAsType(source, R.id.pop_all, "field 'popAll'", TextView.class);
    target.isselect = Utils.findRequiredViewAsType(source, R.id.isselect, "field 'isselect'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popAll = null;
    target.isselect = null;
  }
}
