/*
 * Looks up the six views of HomePhoneAdapter.headHolder and assigns them to the holder's fields:
 * three top LinearLayouts, the banner ViewPager, the indicator dot row and the course
 * AutoLoadRecyclerView. unbind undoes that. The constructor must run before the holder touches any
 * of these fields, and unbind may run only once.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class HomePhoneAdapter$headHolder_ViewBinding implements Unbinder {
  private HomePhoneAdapter.headHolder target;

  public HomePhoneAdapter$headHolder_ViewBinding(HomePhoneAdapter.headHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class doesn't match, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.fragmentHomeTopNotice = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_notice, "field 'fragmentHomeTopNotice'", LinearLayout.class);
    target.fragmentHomeTopAssess = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_assess, "field 'fragmentHomeTopAssess'", LinearLayout.class);
    target.fragmentHomeTopHomework = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_homework, "field 'fragmentHomeTopHomework'", LinearLayout.class);
    target.bannersVp = Utils.findRequiredViewAsType(source, R.id.banners_vp, "field 'bannersVp'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.homeCourseAllRecycler = Utils.findRequiredViewAsType(source, R.id.home_course_all_recycler, "field 'homeCourseAllRecycler'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePhoneAdapter.headHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.fragmentHomeTopNotice = null;
    target.fragmentHomeTopAssess = null;
    target.fragmentHomeTopHomework = null;
    target.bannersVp = null;
    target.points = null;
    target.homeCourseAllRecycler = null;
  }
}
