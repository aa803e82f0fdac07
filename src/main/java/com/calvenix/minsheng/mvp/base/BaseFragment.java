/*
 * Base fragment. onCreateView inflates the layout once and keeps it in rootView; on each call it
 * then creates a fresh RxManager, binds views, builds presenter and model through GenericUtils,
 * and runs initViews and initData. onDestroyView releases the binding, the presenter and the
 * subscriptions made by that call.
 */
package com.calvenix.minsheng.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvenix.minsheng.mvp.bus.RxManager;
import com.calvenix.minsheng.mvp.commonutils.GenericUtils;

/**
 * 描述: Fragment 基类
 */

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    private Unbinder unbinder;
    protected View rootView;//视图
    public T presenter;
    public E model;

    public RxManager rxManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A kept rootView is reused when the view is recreated, but binding and the hooks still
        // run again each time.
        if (null == rootView) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        rxManager = new RxManager();
        unbinder = ButterKnife.bind(this, rootView);
        presenter = (T) GenericUtils.getGenericType(this, 0);
        model = (E) GenericUtils.getGenericType(this, 1);
        if (null != presenter)
            presenter.context = getContext();
        initViews();
        initData();
        return rootView;
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取布局文件ID
     *
     */
    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (null != presenter)
            presenter.onDestroy();
        rxManager.unsubscribeAll();
    }
}
