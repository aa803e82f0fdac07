/*
 * Wires a fill-in question row into CheckAdapter.ViewEditHolder. The constructor finds the title
 * and content TextViews by id in the row view and stores them in the holder's fields, and unbind
 * clears those fields.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CheckAdapter$ViewEditHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewEditHolder target;

  public CheckAdapter$ViewEditHolder_ViewBinding(CheckAdapter.ViewEditHolder target, View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneContent = Utils.findRequiredViewAsType(source, R.id.checkone_content, "field 'checkoneContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckAdapter.ViewEditHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneContent = null;
  }
}
