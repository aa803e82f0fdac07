/*
 * Wires the header holder's seven view fields to views found by id under the header root, and
 * releases them on unbind. These are the banner pager, its dot container and the tappable entry
 * layouts. HomeCourseAdapter's header constructor relies on this having run inside
 * ButterKnife.bind. Right after binding, it copies bannersVp and points into adapter fields and
 * attaches click listeners to the entry layouts.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class HomeCourseAdapter$headHolder_ViewBinding implements Unbinder {
  private HomeCourseAdapter.headHolder target;

  /**
   * All seven ids must exist in source with the requested types. Otherwise this constructor throws
   * inside ButterKnife.bind, before the holder sets any listener.
   */
  public HomeCourseAdapter$headHolder_ViewBinding(HomeCourseAdapter.headHolder target, View source) {
    this.target = target;

    target.fragmentHomeTopRankList = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_rank_list, "field 'fragmentHomeTopRankList'", LinearLayout.class);
    target.fragmentHomeheadView = Utils.findRequiredViewAsType(source, R.id.head_view_layout, "field 'fragmentHomeheadView'", LinearLayout.class);
    target.fragmentHomeTopNotice = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_notice, "field 'fragmentHomeTopNotice'", LinearLayout.class);
    target.fragmentHomeTopAssess = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_assess, "field 'fragmentHomeTopAssess'", LinearLayout.class);
    target.fragmentHomeTopHomework = Utils.findRequiredViewAsType(source, R.id.fragment_home_top_homework, "field 'fragmentHomeTopHomework'", LinearLayout.class);
    target.bannersVp = Utils.findRequiredViewAsType(source, R.id.banners_vp, "field 'bannersVp'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeCourseAdapter.headHolder target = this.target;
    // Unbinding twice fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHomeTopRankList = null;
    target.fragmentHomeheadView = null;
    target.fragmentHomeTopNotice = null;
    target.fragmentHomeTopAssess = null;
    target.fragmentHomeTopHomework = null;
    target.bannersVp = null;
    target.points = null;
  }
}
