/*
 * Binds the title TextView of a question-title row holder and releases it on unbind; TitleHolder's
 * constructor creates this binding, so tvTitle is set before the holder's bind writes text into
 * it.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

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
    // Clearing target first makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
