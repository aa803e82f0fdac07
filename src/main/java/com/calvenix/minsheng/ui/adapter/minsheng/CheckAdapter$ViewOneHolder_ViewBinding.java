/*
 * Wires a choice question row into CheckAdapter.ViewOneHolder. The constructor finds the title
 * TextView and the nested options RecyclerView by id in the row view and assigns them to the
 * holder, and unbind nulls both fields.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CheckAdapter$ViewOneHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewOneHolder target;

  public CheckAdapter$ViewOneHolder_ViewBinding(CheckAdapter.ViewOneHolder target, View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneRecycler = Utils.findRequiredViewAsType(source, R.id.checkone_recycler, "field 'checkoneRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckAdapter.ViewOneHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneRecycler = null;
  }
}
