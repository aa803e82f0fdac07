/*
 * Links the fragment's @BindView fields and @OnClick handlers to views found by id under the given
 * source view, and undoes that in unbind. The constructor looks up each id as required, so a
 * layout that lacks any of them fails at bind time. Three clickable views call
 * onViewClicked(View), and goto_select_course calls the no-argument onViewClicked().
 */
package com.calvenix.minsheng.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * This field and the next three keep the clickable views; only unbind reads them, to remove
   * their listeners.
   */
  private View view2131624536;

  private View view2131624538;

  private View view2131624542;

  private View view2131624537;

  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_my_course_home_search, "field 'mMyCourseHomeSearch' and method 'onViewClicked'");
    target.mMyCourseHomeSearch = Utils.castView(view, R.id.fragment_my_course_home_search, "field 'mMyCourseHomeSearch'", RelativeLayout.class);
    view2131624536 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_course_top_setting, "field 'mMyCourseTopSetting' and method 'onViewClicked'");
    target.mMyCourseTopSetting = Utils.castView(view, R.id.fragment_my_course_top_setting, "field 'mMyCourseTopSetting'", RelativeLayout.class);
    view2131624538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, failing with the quoted field name if the id is
    // missing or the view has another type.
    target.mMyCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_course_rv_item3, "field 'mMyCourseRecyclerView'", AutoLoadRecyclerView.class);
    target.mMyCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_course_refreshlayout, "field 'mMyCourseRefreshLayout'", SwipeRefreshLayout.class);
    target.mMyCourseLoadingLogin = Utils.findRequiredViewAsType(source, R.id.fragment_my_course_loading_login, "field 'mMyCourseLoadingLogin'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.baseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'baseMenuLoad'", LinearLayout.class);
    target.baseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'baseMenuBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_select_course, "field 'gotoSelectCourse' and method 'onViewClicked'");
    target.gotoSelectCourse = Utils.castView(view, R.id.goto_select_course, "field 'gotoSelectCourse'", Button.class);
    view2131624542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gotoSelectCourseLayout = Utils.findRequiredViewAsType(source, R.id.goto_select_course_layout, "field 'gotoSelectCourseLayout'", RelativeLayout.class);
    // No field exists for this id; it is looked up only so that its clicks reach
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.fragment_my_course_message, "method 'onViewClicked'");
    view2131624537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind throws, so a caller must drop the Unbinder after one call, as onDestroyView
    // does by setting it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no bound views; MyCourseFragment's callbacks test its
    // unbinder field before using them.
    target.mMyCourseHomeSearch = null;
    target.mMyCourseTopSetting = null;
    target.mMyCourseRecyclerView = null;
    target.mMyCourseRefreshLayout = null;
    target.mMyCourseLoadingLogin = null;
    target.loading = null;
    target.baseMenuLoad = null;
    target.baseMenuBottom = null;
    target.gotoSelectCourse = null;
    target.gotoSelectCourseLayout = null;

    // Removing the listeners stops the views from reaching the fragment through handlers that
    // capture target.
    view2131624536.setOnClickListener(null);
    view2131624536 = null;
    view2131624538.setOnClickListener(null);
    view2131624538 = null;
    view2131624542.setOnClickListener(null);
    view2131624542 = null;
    view2131624537.setOnClickListener(null);
    view2131624537 = null;
  }
}
