/*
 * Shows three tabs, each a NoticeListFragment that receives its list type through a "type"
 * argument of "1", "2" or "3" and a matching title. onCreate sizes the sliding tabs so that three
 * fit across the screen and builds the fragments. It then hands the titles and fragments to
 * MessagePagerAdapter, and the tab layout follows the pages through the ViewPager. The back button
 * finishes the activity.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.message.MessagePagerAdapter;
import com.calvenix.minsheng.ui.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.commom_iv_back)
    ImageView mCommomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView mCommomIvTitle;
    @BindView(R.id.activity_notice_tablayout)
    SlidingTabLayout mActivityNoticeTablayout;
    @BindView(R.id.activity_notice_viewpager)
    ViewPager mActivityNoticeViewpager;
    @BindView(R.id.commom_tv_bottom_view)
    View mCommomTvBottomView;
    /**
     * The order must match the fragments built in initFragments, whose "type" values are
     * "1", "2" and "3" in this order.
     */
    private String[] tabTitles = {"通知公告", "项目动态", "展示空间"};
    private MessagePagerAdapter pagerAdapter;
    private List<NoticeListFragment> fragments;
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // Hides the shared header's bottom view on this screen.
        mCommomTvBottomView.setVisibility(View.GONE);
        mCommomIvTitle.setText("动态");
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        // 三个标签平分屏幕宽度（dp）
        mActivityNoticeTablayout.setTabWidth((int) (width / density) / 3);

        userToken = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        // Must run before the adapter is built, since fragments stays null until this call.
        initFragments();
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mActivityNoticeViewpager.setAdapter(pagerAdapter);
        mActivityNoticeTablayout.setViewPager(mActivityNoticeViewpager);

    }

    /**
     * Each fragment gets its own Bundle set through setArguments, so the values are available to
     * it when it is created.
     */
    private void initFragments() {
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        bundle1.putString("title", "通知公告");
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        bundle2.putString("title", "项目动态");
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        bundle3.putString("title", "展示空间");
        fragments = new ArrayList<>();
        NoticeListFragment fragment1 = new NoticeListFragment();
        fragment1.setArguments(bundle1);
        NoticeListFragment fragment2 = new NoticeListFragment();
        fragment2.setArguments(bundle2);
        NoticeListFragment fragment3 = new NoticeListFragment();
        fragment3.setArguments(bundle3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked(View view) {
        // The binding registers only the back button for this method, so the default branch is not
        // reached from it.
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
