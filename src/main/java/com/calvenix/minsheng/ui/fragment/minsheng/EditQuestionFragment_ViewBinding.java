/*
 * Connects EditQuestionFragment's tvTitle and fillString fields to the views with those ids under
 * a given root, and sets both to null again in unbind. The constructor fails if either id is
 * missing or has the wrong view type. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class EditQuestionFragment_ViewBinding implements Unbinder {
    private EditQuestionFragment target;

    public EditQuestionFragment_ViewBinding(EditQuestionFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fillString = Utils.findRequiredViewAsType(source, R.id.fillString, "field 'fillString'", EditText.class);
    }

    @Override
    public void unbind() {
        EditQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.tvTitle = null;
        target.fillString = null;
    }
}
