/*
 * Binds the title holder's tvTitle field to the TextView with id tv_title in the row view, failing
 * with a named exception if it is missing. unbind clears the field and throws if called a second
 * time.
 */
package com.calvenix.minsheng.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class SelectQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target;

  public SelectQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding(SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectQuestionFragment.SelectQuestionAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
