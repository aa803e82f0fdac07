/*
 * Links QuestionnaireActivity's seven bound views to its layout and undoes that link. The
 * constructor finds each view by id in the given root and stores it on the activity, failing with
 * the quoted field description when a view is missing or has the wrong type. The back icon and
 * button1 both get ButterKnife debouncing listeners, which pass the clicked view to the single
 * onViewClicked(View); that method switches on the view's id. The two clickable views are also
 * kept here so that unbind can remove their listeners after nulling the activity's fields. unbind
 * may run once; a second call throws IllegalStateException.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  private View imaBackView;

  private View button1View;

  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ima_back, "field 'imaBack' and method 'onViewClicked'");
    target.imaBack = Utils.castView(view, R.id.ima_back, "field 'imaBack'", ImageView.class);
    imaBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.here_title = Utils.findRequiredViewAsType(source, R.id.here_title, "field 'here_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1View = view;
    // Setting this listener marks button1 clickable, which is why the activity disables it again
    // right after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.kaohe = Utils.findRequiredViewAsType(source, R.id.kaohe, "field 'kaohe'", TextView.class);
    target.kaihebiaoti = Utils.findRequiredViewAsType(source, R.id.kaihebiaoti, "field 'kaihebiaoti'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.imaBack = null;
    target.here_title = null;
    target.button1 = null;
    target.recyclerview = null;
    target.kaohe = null;
    target.kaihebiaoti = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    imaBackView.setOnClickListener(null);
    imaBackView = null;
    button1View.setOnClickListener(null);
    button1View = null;
  }
}
