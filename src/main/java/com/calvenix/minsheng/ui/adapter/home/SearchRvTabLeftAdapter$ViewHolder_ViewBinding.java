/*
 * Binds the fields of a search-result row holder to views in its layout, in Butter Knife's form.
 * The constructor looks up each required view by id in the source view and assigns it to the
 * holder, failing with an exception if a view is missing or has the wrong type. The select button
 * is also given a debouncing click listener that calls the holder's onViewClicked. unbind clears
 * every bound field and that listener, and calling it a second time throws instead of passing
 * silently.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class SearchRvTabLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  private SearchRvTabLeftAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same button it was set on.
   */
  private View clickView;

  public SearchRvTabLeftAdapter$ViewHolder_ViewBinding(
      final SearchRvTabLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
    target.homefragmentItem3TabNum = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_num, "field 'homefragmentItem3TabNum'", TextView.class);
    target.homefragment_item3_tab_active = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_active, "field 'homefragment_item3_tab_active'", TextView.class);
    // Found untyped first because the same view serves both as the field and as the click source;
    // it is cast separately for the field.
    view = Utils.findRequiredView(source, R.id.homefragment_select_image, "field 'mHomefragmentSelectImage' and method 'onViewClicked'");
    target.mHomefragmentSelectImage = Utils.castView(view, R.id.homefragment_select_image, "field 'mHomefragmentSelectImage'", Button.class);
    clickView = view;
    // The debouncing listener ignores further clicks until its re-enable is posted on the main
    // thread, so a rapid double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.baseView = Utils.findRequiredViewAsType(source, R.id.baseView, "field 'baseView'", RelativeLayout.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.homefragment_bottom_view, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    SearchRvTabLeftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabTime = null;
    target.homefragmentItem3TabNum = null;
    target.homefragment_item3_tab_active = null;
    target.mHomefragmentSelectImage = null;
    target.baseView = null;
    target.mBottomView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
