/*
 * Connects HomeActivity's bound fields to views found in the given source and sends clicks on both
 * bottom tabs to onViewClicked. unbind undoes this, clearing the fields and detaching the
 * listeners.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View homeTabHomeView;
  private View homeTabStudyView;

  /**
   * Each required lookup throws if the id is missing or has the wrong type, naming the quoted
   * field in the message. The tab views are kept so unbind can remove their listeners. The
   * debouncing listener drops rapid repeat clicks.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.homeFl = Utils.findRequiredViewAsType(source, R.id.home_fl, "field 'homeFl'", FrameLayout.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_home, "field 'homeBottomtabHome' and method 'onViewClicked'");
    target.homeBottomtabHome = Utils.castView(view, R.id.home_bottomtab_home, "field 'homeBottomtabHome'", LinearLayout.class);
    homeTabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyImage = Utils.findRequiredViewAsType(source, R.id.study_image, "field 'studyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_bottomtab_study, "field 'homeBottomtabStudy' and method 'onViewClicked'");
    target.homeBottomtabStudy = Utils.castView(view, R.id.home_bottomtab_study, "field 'homeBottomtabStudy'", LinearLayout.class);
    homeTabStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Single use: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFl = null;
    target.homeImage = null;
    target.homeBottomtabHome = null;
    target.studyImage = null;
    target.homeBottomtabStudy = null;

    homeTabHomeView.setOnClickListener(null);
    homeTabHomeView = null;
    homeTabStudyView.setOnClickListener(null);
    homeTabStudyView = null;
  }
}
