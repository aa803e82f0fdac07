/*
 * Connects MSSearchActivity's annotated fields to the views of its layout. The constructor looks
 * up each id in the source view and assigns the result straight to the activity field, and unbind
 * later sets every field back to null. One instance serves one activity, and unbind may be called
 * once.
 */
package com.calvenix.minsheng.ui.activity.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.FlowLayout;

public class MSSearchActivity_ViewBinding implements Unbinder {
    private MSSearchActivity target;

    /**
     * findRequiredView throws IllegalStateException naming the field when an id is absent.
     * findRequiredViewAsType also casts the view to the declared class and throws when the view is
     * of another type.
     */
    public MSSearchActivity_ViewBinding(MSSearchActivity target, View source) {
        this.target = target;

        target.msSearchEdit = Utils.findRequiredViewAsType(source, R.id.ms_search_edit, "field 'msSearchEdit'", EditText.class);
        target.msSearchText = Utils.findRequiredViewAsType(source, R.id.ms_search_text, "field 'msSearchText'", TextView.class);
        // viewmore and msKindsView are declared as plain View, so they need only the lookup and no
        // type check.
        target.viewmore = Utils.findRequiredView(source, R.id.viewmore, "field 'viewmore'");
        target.msKindsView = Utils.findRequiredView(source, R.id.ms_kinds_view, "field 'msKindsView'");
        target.msSearchRecycler = Utils.findRequiredViewAsType(source, R.id.ms_search_recycler, "field 'msSearchRecycler'", AutoLoadRecyclerView.class);
        target.msSearchRefresh = Utils.findRequiredViewAsType(source, R.id.ms_search_refresh, "field 'msSearchRefresh'", SwipeRefreshLayout.class);
        target.nullContent = Utils.findRequiredViewAsType(source, R.id.nullContent, "field 'nullContent'", ImageView.class);
        target.nullContenttext = Utils.findRequiredViewAsType(source, R.id.nullContenttext, "field 'nullContenttext'", TextView.class);
        target.loadingLogin = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loadingLogin'", ProgressBar.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.baseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'baseMenuLoad'", LinearLayout.class);
        target.itemTextview = Utils.findRequiredViewAsType(source, R.id.item_textview, "field 'itemTextview'", TextView.class);
        target.baseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'baseMenuBottom'", LinearLayout.class);
        target.msSearchRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.ms_search_recycler_layout, "field 'msSearchRecyclerLayout'", LinearLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.flowLayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.flowLayout_viewgroup, "field 'flowLayoutViewgroup'", RelativeLayout.class);
        target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MSSearchActivity target = this.target;
        // Clearing target below makes a second unbind reach this check and throw instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from keeping references to views of a layout it no
        // longer uses.
        target.msSearchEdit = null;
        target.msSearchText = null;
        target.viewmore = null;
        target.msKindsView = null;
        target.msSearchRecycler = null;
        target.msSearchRefresh = null;
        target.nullContent = null;
        target.nullContenttext = null;
        target.loadingLogin = null;
        target.loading = null;
        target.baseMenuLoad = null;
        target.itemTextview = null;
        target.baseMenuBottom = null;
        target.msSearchRecyclerLayout = null;
        target.searchTv = null;
        target.delete = null;
        target.flowLayout = null;
        target.flowLayoutViewgroup = null;
        target.keyword = null;
    }
}
