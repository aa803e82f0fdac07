/*
 * Ties MySafePwdActivity's nine view fields to its layout. The constructor finds each id in
 * source, casts the view and stores it. The back arrow, the three clear icons and the save button
 * each get a listener that passes the clicked view to target.onViewClicked. The three EditText
 * inputs are stored without listeners, and unbind nulls all nine fields.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds the activity's annotated fields and click handlers to views by id.
 */
public class MySafePwdActivity_ViewBinding implements Unbinder {
    /**
     * The listeners capture the constructor's final parameter, not this field, so clearing it in
     * unbind does not stop them reaching the activity.
     */
    private MySafePwdActivity target;

    /**
     * Utils.findRequiredView searches source for each view, so this must run after the layout is set.
     */
    public MySafePwdActivity_ViewBinding(final MySafePwdActivity target, View source) {
        this.target = target;
        View view;
        // The description names the field and method for the error ButterKnife raises when the id
        // is absent from the layout.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = (ImageView) view;
        // Every clickable view forwards to onViewClicked, which picks the action by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the input fields get no click listener.
        target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
        // mysafepwdOld, mysafepwdNew and mysafepwdConfirm are cast to EditText, so their ids must
        // name EditText views, or subclasses of it, in the layout.
        target.mysafepwdOld = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_old, "field 'mysafepwdOld'");
        // Each clear icon is looked up right after its input; the order only aids reading, as
        // every lookup is independent.
        view = Utils.findRequiredView(source, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear' and method 'onViewClicked'");
        target.mysafepwdOldClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mysafepwdNew = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_new, "field 'mysafepwdNew'");
        view = Utils.findRequiredView(source, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear' and method 'onViewClicked'");
        target.mysafepwdNewClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mysafepwdConfirm = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_confirm, "field 'mysafepwdConfirm'");
        view = Utils.findRequiredView(source, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear' and method 'onViewClicked'");
        target.mysafepwdConfirmClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button is the last lookup; the cast to Button throws ClassCastException if the
        // id names another widget type.
        view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafepwdSave' and method 'onViewClicked'");
        target.mysafepwdSave = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops only the view references; the click listeners set in the constructor stay attached to the
     * views.
     */
    @Override
    public void unbind() {
        MySafePwdActivity target = this.target;
        // Clearing the field before the views keeps the binding from holding the activity once
        // unbind has started.
        this.target = null;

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
