/*
 * Connects HomeAdapter.headHolder to the inflated header layout: inject finds eight views by id,
 * casts them and stores them on the holder, and reset nulls the same fields. The headHolder
 * constructor calls ButterKnife.inject(this, view), which reaches inject here, and then at once
 * reads bannersVp, points, guideLayer and homefragmentRvItem2, so all of them must be filled
 * first.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

public class HomeAdapter$headHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HomeAdapter.headHolder target, Object source) {
        target.fragmentHomeTopNotice = (LinearLayout) finder.findRequiredView(source, R.id.fragment_home_top_notice, "field 'fragmentHomeTopNotice'");
        target.fragmentHomeTopAssess = (LinearLayout) finder.findRequiredView(source, R.id.fragment_home_top_assess, "field 'fragmentHomeTopAssess'");
        target.fragmentHomeTopHomework = (LinearLayout) finder.findRequiredView(source, R.id.fragment_home_top_homework, "field 'fragmentHomeTopHomework'");
        // The headHolder constructor copies this pager and the dot container below into the
        // adapter, where the auto-scroll handler and the page listener use them.
        target.bannersVp = (ViewPager) finder.findRequiredView(source, R.id.banners_vp, "field 'bannersVp'");
        target.points = (LinearLayout) finder.findRequiredView(source, R.id.points, "field 'points'");
        target.homefragmentTvTitle2 = (TextView) finder.findRequiredView(source, R.id.homefragment_tv_title2, "field 'homefragmentTvTitle2'");
        target.guideLayer = (LinearLayout) finder.findRequiredView(source, R.id.guide_layer, "field 'guideLayer'");
        target.homefragmentRvItem2 = (RecyclerView) finder.findRequiredView(source, R.id.homefragment_rv_item2, "field 'homefragmentRvItem2'");
    }

    /**
     * Only the holder's fields are cleared; the adapter's copies in bannerPager, pointsContainer
     * and guideLayer keep their references.
     */
    public static void reset(HomeAdapter.headHolder target) {
        target.fragmentHomeTopNotice = null;
        target.fragmentHomeTopAssess = null;
        target.fragmentHomeTopHomework = null;
        target.bannersVp = null;
        target.points = null;
        target.homefragmentTvTitle2 = null;
        target.guideLayer = null;
        target.homefragmentRvItem2 = null;
    }
}
