/*
 * Connects the activity's annotated view fields to views found under the given root and sends
 * clicks on the back icon and the add button to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and can run only once.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class SelectCourseActivity_ViewBinding implements Unbinder {
  private SelectCourseActivity target;

  private View commomIvBackView;

  private View selectcourseAddView;

  /**
   * Each lookup is a required one, so a missing id or a view of the wrong type stops binding with
   * an error that names the field.
   */
  public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    // Keeps the clickable view so that unbind can detach its listener after the target's fields
    // are cleared.
    commomIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.selectcourse = Utils.findRequiredViewAsType(source, R.id.selectcourse, "field 'selectcourse'", AutoLoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectcourse_add, "field 'selectcourseAdd' and method 'onViewClicked'");
    target.selectcourseAdd = Utils.castView(view, R.id.selectcourse_add, "field 'selectcourseAdd'", TextView.class);
    selectcourseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.baseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'baseMenuLoad'", LinearLayout.class);
    target.baseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'baseMenuBottom'", LinearLayout.class);
    target.studyRefresh = Utils.findRequiredViewAsType(source, R.id.study_refresh, "field 'studyRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectCourseActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.selectcourse = null;
    target.selectcourseAdd = null;
    target.baseMenuLoad = null;
    target.baseMenuBottom = null;
    target.studyRefresh = null;

    // Detaching the click listeners stops a late click from reaching an activity whose fields are
    // now null.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    selectcourseAddView.setOnClickListener(null);
    selectcourseAddView = null;
  }
}
