/*
 * Links CourseQuestionCheckActivity's bound fields to its layout and undoes that link. The
 * constructor finds the back icon and the recycler by id in the given root view and assigns them
 * to the activity. It routes clicks on the icon to onViewClicked through a ButterKnife debouncing
 * listener. unbind nulls those fields, detaches the listener, and may run only once.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class CourseQuestionCheckActivity_ViewBinding implements Unbinder {
  private CourseQuestionCheckActivity target;

  private View imaBackView;

  public CourseQuestionCheckActivity_ViewBinding(final CourseQuestionCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
    target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
    imaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.checkRecycler = Utils.findRequiredViewAsType(source, R.id.check_recycler, "field 'checkRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseQuestionCheckActivity target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaBack = null;
    target.checkRecycler = null;

    imaBackView.setOnClickListener(null);
    imaBackView = null;
  }
}
