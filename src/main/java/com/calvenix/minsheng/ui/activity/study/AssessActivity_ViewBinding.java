/*
 * Connects AssessActivity's annotated fields to views found in the given source view, and routes
 * back-icon clicks to onViewClicked. The constructor fills the fields; unbind clears them and the
 * listener, and may be called only once.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.minsheng.R;

public class AssessActivity_ViewBinding implements Unbinder {
  private AssessActivity target;

  private View backView;

  public AssessActivity_ViewBinding(final AssessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is missing, so a layout without
    // the back icon makes binding fail.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mCommomIvBack' and method 'onViewClicked'");
    target.mCommomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'mCommomIvBack'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCommomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mCommomIvTitle'", TextView.class);
    target.mActivityAssessTablayout = Utils.findRequiredViewAsType(source, R.id.activity_assess_tablayout, "field 'mActivityAssessTablayout'", SlidingTabLayout.class);
    target.mActivityAssessViewpager = Utils.findRequiredViewAsType(source, R.id.activity_assess_viewpager, "field 'mActivityAssessViewpager'", ViewPager.class);
    target.mCommomTvBottomView = Utils.findRequiredView(source, R.id.commom_tv_bottom_view, "field 'mCommomTvBottomView'");
  }

  @Override
  public void unbind() {
    AssessActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommomIvBack = null;
    target.mCommomIvTitle = null;
    target.mActivityAssessTablayout = null;
    target.mActivityAssessViewpager = null;
    target.mCommomTvBottomView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
