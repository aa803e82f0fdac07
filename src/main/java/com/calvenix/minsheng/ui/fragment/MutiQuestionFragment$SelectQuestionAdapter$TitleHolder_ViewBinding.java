/*
 * Binds TitleHolder's tvTitle to the tv_title TextView in the item view and throws if that view is
 * missing or has another type; unbind clears the field and drops the holder.
 */
package com.calvenix.minsheng.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MutiQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding implements Unbinder {
    private MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target;

    public MutiQuestionFragment$SelectQuestionAdapter$TitleHolder_ViewBinding(MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MutiQuestionFragment.SelectQuestionAdapter.TitleHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
