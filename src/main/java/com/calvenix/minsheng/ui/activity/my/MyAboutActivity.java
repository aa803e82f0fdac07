/*
 * Shows a fixed statement page. onCreate loads the layout, styles the status bar, binds the header
 * views and sets the title. A tap on the back arrow, routed by binding to onViewClicked, closes
 * the activity.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class MyAboutActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myabout);

        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        // Comes after setContentView so the bound ids already exist in the view tree.
        ButterKnife.bind(this);
        commomIvTitle.setText("“幼教云课堂”APP声明");
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}
