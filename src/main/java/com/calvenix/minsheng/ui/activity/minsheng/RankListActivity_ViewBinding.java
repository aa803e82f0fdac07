/*
 * Connects RankListActivity's annotated view fields and its onViewClicked handler to views found
 * under a given root, and undoes this in unbind. The constructor looks up each id with
 * ButterKnife's Utils, which throw if a required view is absent or has the wrong type. It stores
 * the views in the activity's fields and gives the back and title views debounced listeners.
 * backView and titleView are kept only so unbind can remove those listeners.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;
    private View backView;
    private View titleView;

    public RankListActivity_ViewBinding(final RankListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that comes before the previous click's reset has
        // run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle' and method 'onViewClicked'");
        target.commomIvTitle = Utils.castView(view, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRankListRv = Utils.findRequiredViewAsType(source, R.id.rank_list_rv, "field 'mRankListRv'", AutoLoadRecyclerView.class);
        target.mRankListRefresh = Utils.findRequiredViewAsType(source, R.id.rank_list_refresh, "field 'mRankListRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RankListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.mRankListRv = null;
        target.mRankListRefresh = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
