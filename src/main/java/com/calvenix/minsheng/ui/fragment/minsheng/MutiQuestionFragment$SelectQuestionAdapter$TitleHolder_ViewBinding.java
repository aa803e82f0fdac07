/*
 * Connects a TitleHolder's tvTitle field to the tv_title view under the holder's root, and sets it
 * to null again in unbind. The constructor fails if the id is missing or is not a TextView. unbind
 * may run once; a later call throws IllegalStateException.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target afterwards marks these bindings as already cleared.
        this.target = null;

        target.tvTitle = null;
    }
}
