/*
 * Connects a question-list fragment to the views of its inflated layout and disconnects it again.
 * The constructor resolves seven views by id from source and assigns each, cast to its field's
 * type, to the fragment. unbind nulls the same fields so the fragment no longer holds those views.
 * The stored target also ensures unbind can succeed only once.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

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

public class QuestionListFragment_ViewBinding implements Unbinder {
  private QuestionListFragment target;

  public QuestionListFragment_ViewBinding(QuestionListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // a different type; the quoted field name only appears in that message.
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
    QuestionListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.error = null;
    target.loading11 = null;
    target.stateLayout = null;
    target.mAssessPageRecycler = null;
    target.mAssessPageRefreshLayout = null;
    target.nullContenttext = null;
  }
}
