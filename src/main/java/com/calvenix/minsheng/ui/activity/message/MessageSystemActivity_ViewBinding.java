/*
 * Looks up each bound view of MessageSystemActivity in the source view and assigns it to the
 * matching field, throwing if a required view is missing or has the wrong type. The back button
 * gets a debounced listener that calls onViewClicked. unbind clears every field and the listener,
 * and it can run only once.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MessageSystemActivity_ViewBinding implements Unbinder {
    private MessageSystemActivity target;

    private View commomIvBackView;

    public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, so a failed lookup reports which binding
        // broke.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        commomIvBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
        target.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
        target.noticeTissue = Utils.findRequiredViewAsType(source, R.id.notice_tissue, "field 'noticeTissue'", TextView.class);
        // noticeContent is the TextView that later receives the HTML rendered by showMessage.
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageSystemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw at the check above.
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.noticeTitle = null;
        target.noticeTime = null;
        target.noticeTissue = null;
        target.noticeContent = null;

        // The listener is removed through the stored view because the activity's field has already
        // been nulled.
        commomIvBackView.setOnClickListener(null);
        commomIvBackView = null;
    }
}
