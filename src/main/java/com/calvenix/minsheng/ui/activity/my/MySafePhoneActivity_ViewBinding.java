/*
 * Connects MySafePhoneActivity to its layout. The constructor finds ten views in source and stores
 * each in the activity with a cast to its widget type. It attaches listeners to five of them, and
 * each listener calls target.onClick with the clicked view. The three EditText fields and the two
 * text views are stored without listeners. unbind then nulls the same ten fields, so it belongs
 * after the activity no longer touches them.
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
 * Binds the activity's fields to views in the source. The back button, the three clear icons and
 * the save button are routed to the activity's onClick, which dispatches on view id.
 */
public class MySafePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Kept from construction until unbind, which sets it to null.
     */
    private MySafePhoneActivity target;

    public MySafePhoneActivity_ViewBinding(final MySafePhoneActivity target, View source) {
        this.target = target;
        // The local view is reused for each clickable view. Each listener forwards the clicked
        // view p0, so onClick can still tell them apart by id.
        View view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onClick'");
        target.commomIvBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // commomIvTitle and mysafepwdMobile are stored without a listener.
        target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
        target.mysafepwdMobile = (TextView) Utils.findRequiredView(source, R.id.mysafepwd_mobile, "field 'mysafepwdMobile'");
        // Every lookup here is required, so each id must exist in the inflated layout or injection
        // fails.
        target.mysafepwdPwd = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_pwd, "field 'mysafepwdPwd'");
        // findRequiredView searches only within source, so these mysafepwd_ ids, also looked up by
        // MySafePwdActivity_ViewBinding, do not clash between the two layouts.
        view = Utils.findRequiredView(source, R.id.mysafepwd_old_clear, "field 'mysafepwdOldClear' and method 'onClick'");
        target.mysafepwdOldClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // mysafepwdPhone is cast to EditText. The TextView cast used for mysafepwdMobile would
        // also accept an EditText, since EditText extends TextView, but this cast would fail on a
        // plain TextView.
        target.mysafepwdPhone = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_phone, "field 'mysafepwdPhone'");
        view = Utils.findRequiredView(source, R.id.mysafepwd_new_clear, "field 'mysafepwdNewClear' and method 'onClick'");
        target.mysafepwdNewClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mysafepwdConfirm = (EditText) Utils.findRequiredView(source, R.id.mysafepwd_confirm, "field 'mysafepwdConfirm'");
        view = Utils.findRequiredView(source, R.id.mysafepwd_confirm_clear, "field 'mysafepwdConfirmClear' and method 'onClick'");
        target.mysafepwdConfirmClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field 'mysafepwdSave' and method 'onClick'");
        // Casting to Button throws ClassCastException if the layout gives mysafepwd_save a
        // different widget type.
        target.mysafepwdSave = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every injected field. loadingBar and sendCodeView are assigned in onCreate and are not
     * touched here. The click listeners set during injection stay on their views.
     */
    @Override
    public void unbind() {
        MySafePhoneActivity target = this.target;
        // Copying to a local and clearing this.target first leaves the binding with no reference
        // to the activity while the fields are nulled.
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.mysafepwdMobile = null;
        target.mysafepwdPwd = null;
        target.mysafepwdOldClear = null;
        target.mysafepwdPhone = null;
        target.mysafepwdNewClear = null;
        target.mysafepwdConfirm = null;
        target.mysafepwdConfirmClear = null;
        target.mysafepwdSave = null;
    }
}
