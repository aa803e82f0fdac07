/*
 * Binds MySettingActivity's nine view fields, routes clicks on five of them to its onViewClicked,
 * and undoes both on unbind. The constructor fills the fields from source. For each clickable view
 * it also keeps its own reference, so unbind can detach the listener after the activity's fields
 * are already nulled.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.suke.widget.SwitchButton;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind clears the activity's
   * fields first and still needs these views to remove their listeners.
   */
  private View commomIvBackView;

  private View item1View;

  private View item2View;

  private View aboutMeView;

  private View exitView;

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the typed field and the click listener. The description names
    // both, so a missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable step. It then forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.tx_version = Utils.findRequiredViewAsType(source, R.id.tx_version, "field 'tx_version'", TextView.class);
    target.mysettingSd = Utils.findRequiredViewAsType(source, R.id.mysetting_sd, "field 'mysettingSd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mysettingButton = Utils.findRequiredViewAsType(source, R.id.mysetting_button, "field 'mysettingButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysetting_aboutMe, "field 'mysettingAboutMe' and method 'onViewClicked'");
    target.mysettingAboutMe = Utils.castView(view, R.id.mysetting_aboutMe, "field 'mysettingAboutMe'", RelativeLayout.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mysetting_exit, "field 'mysettingExit' and method 'onViewClicked'");
    target.mysettingExit = Utils.castView(view, R.id.mysetting_exit, "field 'mysettingExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // A second unbind on the same binder throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.tx_version = null;
    target.mysettingSd = null;
    target.item1 = null;
    target.mysettingButton = null;
    target.item2 = null;
    target.mysettingAboutMe = null;
    target.mysettingExit = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
