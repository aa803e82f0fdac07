/*
 * Wires CheckAdapter.ViewOneHolder's title TextView and nested option RecyclerView to the
 * checkone_title and checkone_recycler views of an inflated item, and drops both references on
 * unbind; a missing view or a view of the wrong type fails at construction.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CheckAdapter$ViewOneHolder_ViewBinding implements Unbinder {
  private CheckAdapter.ViewOneHolder target;

  public CheckAdapter$ViewOneHolder_ViewBinding(CheckAdapter.ViewOneHolder target,
      View source) {
    this.target = target;

    target.checkoneTitle = Utils.findRequiredViewAsType(source, R.id.checkone_title, "field 'checkoneTitle'", TextView.class);
    target.checkoneRecycler = Utils.findRequiredViewAsType(source, R.id.checkone_recycler, "field 'checkoneRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckAdapter.ViewOneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single-use: a repeat unbind meets the
    // null check and throws.
    this.target = null;

    target.checkoneTitle = null;
    target.checkoneRecycler = null;
  }
}
