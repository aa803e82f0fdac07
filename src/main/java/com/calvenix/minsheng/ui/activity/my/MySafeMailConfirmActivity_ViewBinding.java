/*
 * Binds five views of MySafeMailConfirmActivity from source into its fields. It makes the commit
 * button call target.onViewClicked with no arguments, so the handler never sees which view was
 * clicked. The back arrow is stored here but gets no listener from this class. unbind clears the
 * same five fields.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds the activity's annotated fields to views in the given source and routes the commit
 * button's clicks to onViewClicked.
 */
public class MySafeMailConfirmActivity_ViewBinding implements Unbinder {
    private MySafeMailConfirmActivity target;

    public MySafeMailConfirmActivity_ViewBinding(final MySafeMailConfirmActivity target, View source) {
        this.target = target;
        // Every lookup uses findRequiredView, so each of these ids must exist in the inflated
        // layout for injection to succeed.
        target.commomIvBack = (ImageView) Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack'");
        target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
        target.mysafemailconfirmTitle = (TextView) Utils.findRequiredView(source, R.id.mysafemailconfirm_title, "field 'mysafemailconfirmTitle'");
        target.mysafemailconfirmMail = (TextView) Utils.findRequiredView(source, R.id.mysafemailconfirm_mail, "field 'mysafemailconfirmMail'");
        // Only the commit button gets a listener; the title and mail text views are stored without
        // one.
        View view = Utils.findRequiredView(source, R.id.mysafemailconfirm_commit, "field 'mysafemailconfirmCommit' and method 'onViewClicked'");
        target.mysafemailconfirmCommit = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // The clicked view p0 is dropped, which works because only one view is routed to
                // this handler.
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls every injected field. mailIcon is left as is because onCreate looks it up separately.
     */
    @Override
    public void unbind() {
        MySafeMailConfirmActivity target = this.target;
        // The activity reference goes first; the fields below are cleared through the local copy.
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.mysafemailconfirmTitle = null;
        target.mysafemailconfirmMail = null;
        target.mysafemailconfirmCommit = null;
    }
}
