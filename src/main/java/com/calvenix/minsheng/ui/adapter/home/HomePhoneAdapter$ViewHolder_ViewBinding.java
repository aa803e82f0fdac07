/*
 * Wires the four views of a HomePhoneAdapter.ViewHolder from a source view hierarchy and later
 * releases them. The constructor looks each view up by resource id and stores it in the holder's
 * field. unbind drops the holder reference and nulls every bound field.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class HomePhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private HomePhoneAdapter.ViewHolder target;

  public HomePhoneAdapter$ViewHolder_ViewBinding(HomePhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view is of another type.
    target.homefragmentItem3Icon = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_icon, "field 'homefragmentItem3Icon'", SimpleDraweeView.class);
    target.homefragmentItem3TabDesc = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_desc, "field 'homefragmentItem3TabDesc'", TextView.class);
    target.homefragmentItem3TabAuthor = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_author, "field 'homefragmentItem3TabAuthor'", TextView.class);
    target.homefragmentItem3TabTime = Utils.findRequiredViewAsType(source, R.id.homefragment_item3_tab_time, "field 'homefragmentItem3TabTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePhoneAdapter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homefragmentItem3Icon = null;
    target.homefragmentItem3TabDesc = null;
    target.homefragmentItem3TabAuthor = null;
    target.homefragmentItem3TabTime = null;
  }
}
