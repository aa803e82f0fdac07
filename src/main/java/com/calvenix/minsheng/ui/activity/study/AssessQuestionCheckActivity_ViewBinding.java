/*
 * Binds the back icon and the recycler view of AssessQuestionCheckActivity from the given source
 * view, and sends back-icon clicks to onViewClicked. unbind undoes this once and throws if it is
 * called again.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class AssessQuestionCheckActivity_ViewBinding implements Unbinder {
  private AssessQuestionCheckActivity target;

  private View backView;

  public AssessQuestionCheckActivity_ViewBinding(final AssessQuestionCheckActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field description
    // otherwise.
    target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
    backView = view;
    // The listener is debounced, so rapid repeated taps on the back icon call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.checkRecycler = Utils.findRequiredViewAsType(source, R.id.check_recycler, "field 'checkRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssessQuestionCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaBack = null;
    target.checkRecycler = null;

    // Detaching the listener stops the view from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
