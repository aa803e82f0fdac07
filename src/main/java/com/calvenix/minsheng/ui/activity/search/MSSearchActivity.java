/*
 * Search screen that inflates activity_mssearch and binds its views into the annotated fields
 * through ButterKnife. The shown code attaches no listeners and loads no data.
 */
package com.calvenix.minsheng.ui.activity.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.FlowLayout;

public class MSSearchActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills each annotated field from the view with the given id. The fields are
     * package-private because the binding class assigns them directly.
     */
    @BindView(R.id.ms_search_edit)
    EditText msSearchEdit;
    @BindView(R.id.ms_search_text)
    TextView msSearchText;
    @BindView(R.id.viewmore)
    View viewmore;
    @BindView(R.id.ms_kinds_view)
    View msKindsView;
    @BindView(R.id.ms_search_recycler)
    AutoLoadRecyclerView msSearchRecycler;
    @BindView(R.id.ms_search_refresh)
    SwipeRefreshLayout msSearchRefresh;
    @BindView(R.id.nullContent)
    ImageView nullContent;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    @BindView(R.id.loading_login)
    ProgressBar loadingLogin;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.base_menu_load)
    LinearLayout baseMenuLoad;
    @BindView(R.id.item_textview)
    TextView itemTextview;
    @BindView(R.id.base_menu_bottom)
    LinearLayout baseMenuBottom;
    @BindView(R.id.ms_search_recycler_layout)
    LinearLayout msSearchRecyclerLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.flowLayout_viewgroup)
    RelativeLayout flowLayoutViewgroup;
    @BindView(R.id.keyword)
    LinearLayout keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mssearch);
        // Must come after setContentView, since the binding looks each id up in the layout just
        // inflated. An id missing from that layout makes the bind throw.
        ButterKnife.bind(this);

    }
}
