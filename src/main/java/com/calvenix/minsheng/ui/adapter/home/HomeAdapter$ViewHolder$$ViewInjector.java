/*
 * Connects HomeAdapter.ViewHolder to its layout: inject looks up ten views by resource id in the
 * given source, casts each to its field's type and stores it on the holder, and reset sets the
 * same ten fields back to null. inject has to run before the holder reads any of these fields, and
 * reset drops the view references once the holder is done with them.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class HomeAdapter$ViewHolder$$ViewInjector {
    /**
     * Each findRequiredView call fails, quoting the field description, when the id is absent from
     * source, so a layout missing any of these ten ids stops binding at that line.
     */
    public static void inject(ButterKnife.Finder finder, HomeAdapter.ViewHolder target, Object source) {
        target.homefragmentItem3Icon = (SimpleDraweeView) finder.findRequiredView(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'");
        target.homefragmentItem3TabDesc = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'");
        target.homefragmentItem3TabAuthor = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_author, "field 'homefragmentItem3TabAuthor'");
        target.homefragmentItem3TabTime = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'");
        target.homefragmentItem3Icon1 = (SimpleDraweeView) finder.findRequiredView(source, R.id.homefragment_item3_icon1, "field 'homefragmentItem3Icon1'");
        target.homefragmentItem3TabDesc1 = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_desc1, "field 'homefragmentItem3TabDesc1'");
        target.homefragmentItem3TabAuthor1 = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_author1, "field 'homefragmentItem3TabAuthor1'");
        target.homefragmentItem3TabTime1 = (TextView) finder.findRequiredView(source, R.id.homefragment_item3_tab_time1, "field 'homefragmentItem3TabTime1'");
        // These two layouts are the tap areas whose ids ViewHolder.onClick switches on to choose
        // between the first and second message.
        target.rl1_onclick = (RelativeLayout) finder.findRequiredView(source, R.id.rl1_onclick, "field 'rl1_onclick'");
        target.rl2_onclick = (RelativeLayout) finder.findRequiredView(source, R.id.rl2_onclick, "field 'rl2_onclick'");
    }

    public static void reset(HomeAdapter.ViewHolder target) {
        target.homefragmentItem3Icon = null;
        target.homefragmentItem3TabDesc = null;
        target.homefragmentItem3TabAuthor = null;
        target.homefragmentItem3TabTime = null;
        target.homefragmentItem3Icon1 = null;
        target.homefragmentItem3TabDesc1 = null;
        target.homefragmentItem3TabAuthor1 = null;
        target.homefragmentItem3TabTime1 = null;
        target.rl1_onclick = null;
        target.rl2_onclick = null;
    }
}
