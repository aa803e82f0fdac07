/*
 * Binds the five views of HomeRvItem2Adapter.ViewHolder by resource id from the item view: two
 * SimpleDraweeView images and three text views. unbind releases them. Each lookup throws with the
 * field's name if the view is missing or of the wrong type.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class HomeRvItem2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRvItem2Adapter.ViewHolder target;

  public HomeRvItem2Adapter$ViewHolder_ViewBinding(HomeRvItem2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // A wrong class for an id fails here rather than later, when the holder calls setImageURI or
    // setText.
    target.homefragmentItem2TabIcon = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_icon, "field 'homefragmentItem2TabIcon'", SimpleDraweeView.class);
    target.homefragmentTime = Utils.findRequiredViewAsType(source, R.id.homefragment_time, "field 'homefragmentTime'", TextView.class);
    target.homefragmentItem2TabContentIC = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_contentIC, "field 'homefragmentItem2TabContentIC'", SimpleDraweeView.class);
    target.homefragmentTitle = Utils.findRequiredViewAsType(source, R.id.homefragment_title, "field 'homefragmentTitle'", TextView.class);
    target.homefragmentContent = Utils.findRequiredViewAsType(source, R.id.homefragment_content, "field 'homefragmentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRvItem2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call fails at the check above instead of
    // clearing anything twice.
    this.target = null;

    target.homefragmentItem2TabIcon = null;
    target.homefragmentTime = null;
    target.homefragmentItem2TabContentIC = null;
    target.homefragmentTitle = null;
    target.homefragmentContent = null;
  }
}
