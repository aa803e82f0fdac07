package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeAdapter.ViewHolder target;

    /**
     * Binds each field to the view with the matching id under source. findRequiredView throws when
     * an id is absent, and the quoted field name goes into that error message. The layout must
     * therefore contain all ten ids, including both clickable rows.
     */
    public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.homefragmentItem3Icon = (SimpleDraweeView) Utils.findRequiredView(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'");
        target.homefragmentItem3TabDesc = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'");
        target.homefragmentItem3TabAuthor = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_author, "field 'homefragmentItem3TabAuthor'");
        target.homefragmentItem3TabTime = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'");
        target.homefragmentItem3Icon1 = (SimpleDraweeView) Utils.findRequiredView(source, R.id.homefragment_item3_icon1, "field 'homefragmentItem3Icon1'");
        target.homefragmentItem3TabDesc1 = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_desc1, "field 'homefragmentItem3TabDesc1'");
        target.homefragmentItem3TabAuthor1 = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_author1, "field 'homefragmentItem3TabAuthor1'");
        target.homefragmentItem3TabTime1 = (TextView) Utils.findRequiredView(source, R.id.homefragment_item3_tab_time1, "field 'homefragmentItem3TabTime1'");
        target.rl1_onclick = (RelativeLayout) Utils.findRequiredView(source, R.id.rl1_onclick, "field 'rl1_onclick'");
        target.rl2_onclick = (RelativeLayout) Utils.findRequiredView(source, R.id.rl2_onclick, "field 'rl2_onclick'");
    }

    /**
     * Nulls every bound field so the holder stops referencing its views after unbinding. It must
     * list the same fields that the constructor sets.
     */
    @Override
    public void unbind() {
        HomeAdapter.ViewHolder target = this.target;
        this.target = null;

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
