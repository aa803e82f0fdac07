/*
 * Wires SearchActivity's annotated fields to views in the given layout and routes clicks on the
 * canle and delete views to onViewClicked. The constructor looks up each view by id and fails if a
 * required one is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind clears every field and listener, and a second call throws.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View canleView;

  private View deleteView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // canle is both a field and a click source, so the view is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.canle, "field 'canle' and method 'onViewClicked'");
    target.canle = Utils.castView(view, R.id.canle, "field 'canle'", TextView.class);
    canleView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewmore = Utils.findRequiredView(source, R.id.viewmore, "field 'viewmore'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.flowLayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.flowLayout_viewgroup, "field 'flowLayoutViewgroup'", RelativeLayout.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", LinearLayout.class);
    target.searchEmpty = Utils.findRequiredViewAsType(source, R.id.search_empty, "field 'searchEmpty'", RelativeLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", RelativeLayout.class);
    // delete has no field, only a click handler, so its view is kept just to detach the listener
    // later.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.canle = null;
    target.tablayout = null;
    target.viewmore = null;
    target.viewpager = null;
    target.searchTv = null;
    target.flowLayout = null;
    target.flowLayoutViewgroup = null;
    target.keyword = null;
    target.searchEmpty = null;
    target.searchContent = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    canleView.setOnClickListener(null);
    canleView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
