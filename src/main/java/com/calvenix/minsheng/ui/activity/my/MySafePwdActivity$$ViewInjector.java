package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

/**
 * Binds the activity's annotated fields and click handlers to views by id.
 */
public class MySafePwdActivity$$ViewInjector {
    /**
     * The finder searches source for each view, so this must run after the layout is set.
     */
    public static void inject(ButterKnife.Finder finder, final MySafePwdActivity target, Object source) {
        View view;
        // The description names the field and method for the error ButterKnife raises when the id
        // is absent from the layout.
        view = finder.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = (ImageView) view;
        // Every clickable view forwards to onViewClicked, which picks the action by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the input fields get no click listener.
        target.commomIvTitle = (TextView) finder.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
        target.mysafepwdOld = (EditText) finder.findRequiredView(source, R.id.mysafepwd_old, "field 'mysafepwdOld'");
        view = finder.findRequiredView(source, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear' and method 'onViewClicked'");
        target.mysafepwdOldClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mysafepwdNew = (EditText) finder.findRequiredView(source, R.id.mysafepwd_new, "field 'mysafepwdNew'");
        view = finder.findRequiredView(source, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear' and method 'onViewClicked'");
        target.mysafepwdNewClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mysafepwdConfirm = (EditText) finder.findRequiredView(source, R.id.mysafepwd_confirm, "field 'mysafepwdConfirm'");
        view = finder.findRequiredView(source, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear' and method 'onViewClicked'");
        target.mysafepwdConfirmClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafepwdSave' and method 'onViewClicked'");
        target.mysafepwdSave = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops only the view references; the click listeners set in inject stay attached to the
     * views.
     */
    public static void reset(MySafePwdActivity target) {
        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.mysafepwdOld = null;
        target.mysafepwdOldClear = null;
        target.mysafepwdNew = null;
        target.mysafepwdNewClear = null;
        target.mysafepwdConfirm = null;
        target.mysafepwdConfirmClear = null;
        target.mysafepwdSave = null;
    }
}
