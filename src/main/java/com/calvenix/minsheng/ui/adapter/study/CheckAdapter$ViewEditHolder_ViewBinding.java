/*
 * Wires CheckAdapter.ViewEditHolder's title and content TextViews to the checkone_title and
 * checkone_content views inside the item view, then releases them on unbind; construction fails if
 * either view is missing or is not a TextView.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CheckAdapter$ViewEditHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewEditHolder target;

  public CheckAdapter$ViewEditHolder_ViewBinding(CheckAdapter.ViewEditHolder target,
      View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneContent = Utils.findRequiredViewAsType(source, R.id.checkone_content, "field 'checkoneContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckAdapter.ViewEditHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind hit the check above and throw instead of
    // clearing the fields twice.
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneContent = null;
  }
}
