/*
 * Wires MySafeMailActivity to its layout. The constructor looks up ten views in source, casts each
 * to its widget type and stores it in the activity. Seven of them get a listener that forwards the
 * clicked view to target.onViewClicked, while the three EditText fields are only stored. unbind
 * belongs after construction and clears the same ten fields. Since this class writes the fields
 * directly, they must be reachable from this package.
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
 * View binding for MySafeMailActivity. The three edit fields get no click listener. The back
 * arrow, the three clear buttons, the send-code text and the save button all send clicks to
 * onViewClicked, which picks the action by view id.
 */
public class MySafeMailActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; it is the only link this object keeps to the
     * activity.
     */
    private MySafeMailActivity target;

    public MySafeMailActivity_ViewBinding(final MySafeMailActivity target, View source)
    {
        this.target = target;
        View view;

        // findRequiredView fails with this description if the id is not in the inflated layout, so
        // every id bound here must exist there.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field \'commomIvBack\' and method \'onViewClicked\'");
        target.commomIvBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field \'commomIvTitle\'");

        // The field mysafepmailPwd is filled from the id mysafepmail_user, and the clear icon
        // below from mysafepmail_user_clear, so a layout edit must keep these ids even though the
        // field names say Pwd.
        target.mysafepmailPwd = (EditText) Utils.findRequiredView(source, R.id.mysafepmail_user, "field \'mysafepmailPwd\'");

        view = Utils.findRequiredView(source, R.id.mysafepmail_user_clear, "field \'mysafepmailPwdClear\' and method \'onViewClicked\'");
        target.mysafepmailPwdClear = (ImageView) view;
        // Passing v rather than nothing is what lets the single handler tell this clear icon from
        // the other two.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        // mysafepmailMail and mysafepmailConfirm are bound like the first input: stored without a
        // listener, and their ids match their field names.
        target.mysafepmailMail = (EditText) Utils.findRequiredView(source, R.id.mysafepmail_mail, "field \'mysafepmailMail\'");

        view = Utils.findRequiredView(source, R.id.mysafepmail_mail_clear, "field \'mysafepmailMailClear\' and method \'onViewClicked\'");
        target.mysafepmailMailClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        target.mysafepmailConfirm = (EditText) Utils.findRequiredView(source, R.id.mysafepmail_confirm, "field \'mysafepmailConfirm\'");

        // The id mysafemail_commit fills mysafepmailSendmes, the send-code text. Field names and
        // ids differ here, so match by id when changing the layout.
        view = Utils.findRequiredView(source, R.id.mysafemail_commit, "field \'mysafepmailSendmes\' and method \'onViewClicked\'");
        target.mysafepmailSendmes = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        // This lookup comes after the send-code text although its field belongs with the third
        // input; each lookup is independent, so only the id matters, not the order.
        view = Utils.findRequiredView(source, R.id.mysafepmail_confirm_clear, "field \'mysafepmailConfirmClear\' and method \'onViewClicked\'");
        target.mysafepmailConfirmClear = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });

        // The id mysafepwd_save fills mysafemailCommit, the button that submits the form.
        view = Utils.findRequiredView(source, R.id.mysafepwd_save, "field \'mysafemailCommit\' and method \'onViewClicked\'");
        // The cast to Button throws ClassCastException if the view under mysafepwd_save is another
        // widget type; the same holds for every cast in this constructor.
        target.mysafemailCommit = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets all ten bound fields to null. The click listeners set in the constructor stay on the views.
     */
    @Override
    public void unbind()
    {
        MySafeMailActivity target = this.target;
        // The local copy keeps the activity reachable for the field clearing below after the
        // binding's own reference is dropped.
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.mysafepmailPwd = null;
        target.mysafepmailPwdClear = null;
        target.mysafepmailMail = null;
        target.mysafepmailMailClear = null;
        target.mysafepmailConfirm = null;
        target.mysafepmailSendmes = null;
        target.mysafepmailConfirmClear = null;
        target.mysafemailCommit = null;
    }
}
