/*
 * Binding used by ButterKnife.bind in EditQuestionFragment to fill its title and answer views
 * after inflation, and to clear them in unbind.
 */
package com.calvenix.minsheng.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class EditQuestionFragment_ViewBinding implements Unbinder {
    private EditQuestionFragment target;

    /**
     * Each view must exist under its id with the declared type; otherwise the lookup throws an
     * exception that names the field.
     */
    public EditQuestionFragment_ViewBinding(EditQuestionFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fillString = Utils.findRequiredViewAsType(source, R.id.fillString, "field 'fillString'", EditText.class);
    }

    @Override
    public void unbind() {
        EditQuestionFragment target = this.target;
        // Unbinding twice throws, so the fragment clears its unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.fillString = null;
    }
}
