/*
 * Binds HomeWorkActivity's fields to the views of its layout. It connects three clickable views,
 * the back image, the save button and the commit button, to the activity's single onViewClicked
 * handler, which tells them apart by view id. The constructor resolves each required view under
 * source, casts it to the field's declared type and assigns it, failing if any id is missing or of
 * the wrong type. unbind() may run only once: it drops the target reference, nulls all seventeen
 * fields and removes the three click listeners.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class HomeWorkActivity_ViewBinding implements Unbinder {
    private HomeWorkActivity target;
    /**
     * These three hold the clickable views so unbind() can detach their listeners after the fields
     * are cleared.
     */
    private View backView;
    private View saveButtonView;
    private View commitButtonView;

    public HomeWorkActivity_ViewBinding(final HomeWorkActivity target, View source) {
        this.target = target;

        // view is reused for each clickable id, since those need both the raw View for the
        // listener and a cast copy for the field.
        View view;
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mCommomIvBack' and method 'onViewClicked'");
        target.mCommomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'mCommomIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first one's
        // frame has finished, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mCommomIvTitle'", TextView.class);
        target.mHomeWorkRequireContent = Utils.findRequiredViewAsType(source, R.id.home_work_require_content, "field 'mHomeWorkRequireContent'", TextView.class);
        target.mHomeWorkRequireLayout = Utils.findRequiredViewAsType(source, R.id.home_work_require_layout, "field 'mHomeWorkRequireLayout'", LinearLayout.class);
        target.mHomeWorkOpinionResult = Utils.findRequiredViewAsType(source, R.id.home_work_opinion_result, "field 'mHomeWorkOpinionResult'", TextView.class);
        target.mHomeWorkOpinionContent = Utils.findRequiredViewAsType(source, R.id.home_work_opinion_content, "field 'mHomeWorkOpinionContent'", TextView.class);
        target.mHomeWorkOpinionLayout = Utils.findRequiredViewAsType(source, R.id.home_work_opinion_layout, "field 'mHomeWorkOpinionLayout'", LinearLayout.class);
        target.mHomeWorkTitleText = Utils.findRequiredViewAsType(source, R.id.home_work_title_text, "field 'mHomeWorkTitleText'", TextView.class);
        target.mHomeWorkContentText = Utils.findRequiredViewAsType(source, R.id.home_work_content_text, "field 'mHomeWorkContentText'", TextView.class);
        target.mHomeWorkLayout = Utils.findRequiredViewAsType(source, R.id.home_work_layout, "field 'mHomeWorkLayout'", LinearLayout.class);
        target.mHomeWorkTitleEdit = Utils.findRequiredViewAsType(source, R.id.home_work_title_edit, "field 'mHomeWorkTitleEdit'", EditText.class);
        target.mHomeWorkContentEdit = Utils.findRequiredViewAsType(source, R.id.home_work_content_edit, "field 'mHomeWorkContentEdit'", EditText.class);
        target.mHomeWorkEditLayout = Utils.findRequiredViewAsType(source, R.id.home_work_edit_layout, "field 'mHomeWorkEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_work_save_button, "field 'mHomeWorkSaveButton' and method 'onViewClicked'");
        target.mHomeWorkSaveButton = Utils.castView(view, R.id.home_work_save_button, "field 'mHomeWorkSaveButton'", Button.class);
        saveButtonView = view;
        // Save and commit use the same pattern; which action runs is decided in onViewClicked by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_work_commit_button, "field 'mHomeWorkCommitButton' and method 'onViewClicked'");
        target.mHomeWorkCommitButton = Utils.castView(view, R.id.home_work_commit_button, "field 'mHomeWorkCommitButton'", Button.class);
        commitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHomeWorkBottomButton = Utils.findRequiredViewAsType(source, R.id.home_work_bottom_button, "field 'mHomeWorkBottomButton'", LinearLayout.class);
        target.mHomeWorkContentEditSize = Utils.findRequiredViewAsType(source, R.id.home_work_content_edit_size, "field 'mHomeWorkContentEditSize'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeWorkActivity target = this.target;
        // target serves as the bound flag: once it is nulled, a repeat call fails here instead of
        // clearing the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommomIvBack = null;
        target.mCommomIvTitle = null;
        target.mHomeWorkRequireContent = null;
        target.mHomeWorkRequireLayout = null;
        target.mHomeWorkOpinionResult = null;
        target.mHomeWorkOpinionContent = null;
        target.mHomeWorkOpinionLayout = null;
        target.mHomeWorkTitleText = null;
        target.mHomeWorkContentText = null;
        target.mHomeWorkLayout = null;
        target.mHomeWorkTitleEdit = null;
        target.mHomeWorkContentEdit = null;
        target.mHomeWorkEditLayout = null;
        target.mHomeWorkSaveButton = null;
        target.mHomeWorkCommitButton = null;
        target.mHomeWorkBottomButton = null;
        target.mHomeWorkContentEditSize = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which references the activity through the captured target.
        backView.setOnClickListener(null);
        backView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }
}
