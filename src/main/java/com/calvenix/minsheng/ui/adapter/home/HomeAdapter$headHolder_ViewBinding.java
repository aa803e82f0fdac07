package com.calvenix.minsheng.ui.adapter.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class HomeAdapter$headHolder_ViewBinding implements Unbinder {
    private HomeAdapter.headHolder target;

    /**
     * All eight ids must exist in the inflated home_2_head layout. A missing one fails inside
     * ButterKnife.bind, before the holder constructor wires listeners or adapters.
     */
    public HomeAdapter$headHolder_ViewBinding(HomeAdapter.headHolder target, View source) {
        this.target = target;
        target.fragmentHomeTopNotice = (LinearLayout) Utils.findRequiredView(source, R.id.fragment_home_top_notice, "field 'fragmentHomeTopNotice'");
        target.fragmentHomeTopAssess = (LinearLayout) Utils.findRequiredView(source, R.id.fragment_home_top_assess, "field 'fragmentHomeTopAssess'");
        target.fragmentHomeTopHomework = (LinearLayout) Utils.findRequiredView(source, R.id.fragment_home_top_homework, "field 'fragmentHomeTopHomework'");
        target.bannersVp = (ViewPager) Utils.findRequiredView(source, R.id.banners_vp, "field 'bannersVp'");
        target.points = (LinearLayout) Utils.findRequiredView(source, R.id.points, "field 'points'");
        target.homefragmentTvTitle2 = (TextView) Utils.findRequiredView(source, R.id.homefragment_tv_title2, "field 'homefragmentTvTitle2'");
        target.guideLayer = (LinearLayout) Utils.findRequiredView(source, R.id.guide_layer, "field 'guideLayer'");
        target.homefragmentRvItem2 = (RecyclerView) Utils.findRequiredView(source, R.id.homefragment_rv_item2, "field 'homefragmentRvItem2'");
    }

    /**
     * Clears the same eight fields that the constructor sets, leaving the holder without view references.
     */
    @Override
    public void unbind() {
        HomeAdapter.headHolder target = this.target;
        this.target = null;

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
