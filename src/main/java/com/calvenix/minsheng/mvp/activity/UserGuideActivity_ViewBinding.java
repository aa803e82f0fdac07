/*
 * Finds the three views of UserGuideActivity in the given source view and stores them in the
 * activity's fields. It also routes back-button clicks to onViewClicked. unbind clears the fields
 * and the listener again and may run only once.
 */
package com.calvenix.minsheng.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvenix.minsheng.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  private View backView;

  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mCommomIvBack' and method 'onViewClicked'");
    target.mCommomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'mCommomIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it just handled, so a
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mCommomIvTitle'", TextView.class);
    target.mUserGuideRecycler = Utils.findRequiredViewAsType(source, R.id.user_guide_recycler, "field 'mUserGuideRecycler'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommomIvBack = null;
    target.mCommomIvTitle = null;
    target.mUserGuideRecycler = null;

    // Removing the listener stops the view from keeping the activity reachable through the click
    // callback.
    backView.setOnClickListener(null);
    backView = null;
  }
}
