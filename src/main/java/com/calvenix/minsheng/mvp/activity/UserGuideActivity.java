/*
 * Screen that lists message type "4" in a pull-to-refresh list. BaseActivity supplies presenter
 * and model. initViews sets the model's type and page before binding, initData wires the adapter
 * and refresh listener, and onRefresh resets to page 1 and asks the model to fetch. showMessages
 * hands a list to the adapter, and the loading methods manage a single blocking dialog.
 */
package com.calvenix.minsheng.mvp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.mvp.base.BaseActivity;
import com.calvenix.minsheng.mvp.logic.UserGuidePresenter;
import com.calvenix.minsheng.mvp.presenter.MessageListPresenter;
import com.calvenix.minsheng.ui.adapter.message.MessageRvTab1Adapter;

import java.util.List;

/**
 * 使用指南
 */

public class UserGuideActivity extends BaseActivity<UserGuidePresenter, MessageListPresenter> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.commom_iv_back)
    ImageView mCommomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView mCommomIvTitle;
    @BindView(R.id.user_guide_recycler)
    EasyRecyclerView mUserGuideRecycler;

    private MessageRvTab1Adapter messageAdapter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    public void initViews() {
        // Hands the view and model to the presenter. presenter and model come from
        // BaseActivity's two type parameters.
        model.setMessageType("4");
        // Starting at page 1 makes the first request begin at the top of the list.
        model.setPage(1);
        presenter.bind(this, model);
    }

    @Override
    public void initData() {
        mCommomIvTitle.setText("使用指南");
        mUserGuideRecycler.setLayoutManager(new LinearLayoutManager(this));
        // showMessages writes to this adapter, so it depends on initData having set this field
        // first.
        messageAdapter = new MessageRvTab1Adapter();
        mUserGuideRecycler.setAdapter(messageAdapter);
        mUserGuideRecycler.setRefreshingColorResources(R.color.theme);
        // A pull-down gesture calls onRefresh below.
        mUserGuideRecycler.setRefreshListener(this);

    }

    public void showMessages(List<MessageListBean> messageItems) {
        messageAdapter.setItems(messageItems);//刷新数据
    }

    public void showLoading(String title) {
        // Sets the type again so any load started after this still requests type "4".
        model.setMessageType("4");
        // Each call creates a new dialog, and the field keeps only the latest. hideLoading and
        // showError cancel only that dialog and need showLoading to have run first.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle(title);
        // The user cannot dismiss it; only hideLoading or showError closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.cancel();
    }


    public void showError(String msg) {
        loadingDialog.cancel();
        // The dialog is closed before the toast appears, so the message is not hidden behind it.
        ToastUtils.show(msg);
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes a refresh reload the first page instead of continuing from a
        // later one.
        model.setPage(1);
        model.loadMessageList();
    }
}
