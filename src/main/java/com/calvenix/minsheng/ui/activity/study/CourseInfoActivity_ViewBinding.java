/*
 * Connects CourseInfoActivity's layout views to its fields and routes taps on the back icon and
 * the main button to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind then clears every field and both click listeners, and it
 * may run only once.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.NoScrollViewPager;

public class CourseInfoActivity_ViewBinding implements Unbinder {
  private CourseInfoActivity target;

  /**
   * Kept so unbind can remove the listeners the constructor sets.
   */
  private View imaBackView;

  private View button1View;

  public CourseInfoActivity_ViewBinding(final CourseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
    target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
    imaBackView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.here_title = Utils.findRequiredViewAsType(source, R.id.here_title, "field 'here_title'", TextView.class);
    // The main button gets the same handler, and the activity tells the two taps apart by view id.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.isRightText = Utils.findRequiredViewAsType(source, R.id.is_right_text, "field 'isRightText'", TextView.class);
    target.kaohe = Utils.findRequiredViewAsType(source, R.id.kaohe, "field 'kaohe'", TextView.class);
    target.kaihebiaoti = Utils.findRequiredViewAsType(source, R.id.kaihebiaoti, "field 'kaihebiaoti'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.imaBack = null;
    target.here_title = null;
    target.button1 = null;
    target.isRightText = null;
    target.kaohe = null;
    target.kaihebiaoti = null;
    target.recyclerview = null;

    imaBackView.setOnClickListener(null);
    imaBackView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
