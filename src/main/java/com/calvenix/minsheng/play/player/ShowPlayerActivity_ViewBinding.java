/*
 * Connects ShowPlayerActivity's fields to the views of its layout: the constructor looks each one
 * up by id in source and stores it on the target, and unbind reverses that. Only the cancel text
 * has a click handler, wrapped so rapid repeated clicks are suppressed. Construct once per layout
 * and call unbind at most once.
 */
package com.calvenix.minsheng.play.player;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds ShowPlayerActivity's eleven views and sends clicks on commom_iv_cancel to onViewClicked.
 */
public class ShowPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ShowPlayerActivity target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View commomIvCancelView;

    public ShowPlayerActivity_ViewBinding(final ShowPlayerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.adjustBottom = Utils.findRequiredViewAsType(source, R.id.adjust_bottom, "field 'adjustBottom'", RecyclerView.class);
        target.commomIvBack = Utils.findRequiredViewAsType(source, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        // Fetched untyped first because the same view also receives the listener; castView then
        // checks it is a TextView.
        view = Utils.findRequiredView(source, R.id.commom_iv_cancel, "field 'commomIvCancel' and method 'onViewClicked'");
        target.commomIvCancel = Utils.castView(view, R.id.commom_iv_cancel, "field 'commomIvCancel'", TextView.class);
        commomIvCancelView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
        target.noticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'noticeTime'", TextView.class);
        target.noticeTissue = Utils.findRequiredViewAsType(source, R.id.notice_tissue, "field 'noticeTissue'", TextView.class);
        target.wieViewLayout = Utils.findRequiredViewAsType(source, R.id.wie_view_layout, "field 'wieViewLayout'", LinearLayout.class);
        target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowPlayerActivity target = this.target;
        // A second unbind throws here, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.adjustBottom = null;
        target.commomIvBack = null;
        target.commomIvCancel = null;
        target.commomIvTitle = null;
        target.titleView = null;
        target.noticeTitle = null;
        target.noticeTime = null;
        target.noticeTissue = null;
        target.wieViewLayout = null;
        target.infoView = null;

        // The listener is detached through the saved view because target.commomIvCancel was nulled
        // just above.
        commomIvCancelView.setOnClickListener(null);
        commomIvCancelView = null;
    }
}
