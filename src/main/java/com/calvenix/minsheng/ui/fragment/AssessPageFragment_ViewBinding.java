/*
 * Generated-style binding for AssessPageFragment: ButterKnife.bind in onCreateView builds it to
 * fill the fragment's seven view fields, and the fragment's onDestroyView calls unbind to clear
 * them.
 */
package com.calvenix.minsheng.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class AssessPageFragment_ViewBinding implements Unbinder {
  private AssessPageFragment target;

  /**
   * Looks up each view by id in the inflated layout and casts it to the field's type. A missing id
   * or a wrong type fails with an exception that names the quoted field.
   */
  public AssessPageFragment_ViewBinding(AssessPageFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    target.loading11 = Utils.findRequiredViewAsType(source, R.id.loading11, "field 'loading11'", ProgressBar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.assess_page_state, "field 'stateLayout'", LinearLayout.class);
    target.mAssessPageRecycler = Utils.findRequiredViewAsType(source, R.id.assess_page_recycler, "field 'mAssessPageRecycler'", AutoLoadRecyclerView.class);
    target.mAssessPageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.assess_page_refresh_layout, "field 'mAssessPageRefreshLayout'", SwipeRefreshLayout.class);
    target.nullContenttext = Utils.findRequiredViewAsType(source, R.id.nullContenttext, "field 'nullContenttext'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessPageFragment target = this.target;
    // A second unbind throws, which is why the fragment sets its unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the fragment must not touch its views, which is what its
    // unbinder checks guard against.
    target.empty = null;
    target.error = null;
    target.loading11 = null;
    target.stateLayout = null;
    target.mAssessPageRecycler = null;
    target.mAssessPageRefreshLayout = null;
    target.nullContenttext = null;
  }
}
