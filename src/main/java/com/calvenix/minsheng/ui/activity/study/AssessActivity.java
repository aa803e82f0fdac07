/*
 * Hosts the assessment screen: a sliding tab bar over a ViewPager with two pages, a test paper
 * list and a questionnaire list. onCreate binds views through ButterKnife, styles the status bar,
 * hides the shared bottom view and sets the title. It then sizes the tabs so that both together
 * span the screen width. initFragments must run before the pager adapter is built, because the
 * adapter takes the titles array and the fragments list together and pairs them by index. The back
 * icon closes the activity, and so does onClick.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.calvenix.minsheng.ui.adapter.study.StudyPagerAdapter;
import com.calvenix.minsheng.ui.fragment.AssessPageFragment;
import com.calvenix.minsheng.ui.fragment.minsheng.QuestionListFragment;

import java.util.ArrayList;
import java.util.List;

public class AssessActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.commom_iv_back)
    ImageView mCommomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView mCommomIvTitle;
    @BindView(R.id.activity_assess_tablayout)
    SlidingTabLayout mActivityAssessTablayout;
    @BindView(R.id.activity_assess_viewpager)
    ViewPager mActivityAssessViewpager;
    @BindView(R.id.commom_tv_bottom_view)
    View mCommomTvBottomView;

    /**
     * Tab labels; their order must match the order in which initFragments adds the fragments.
     */
    private String[] titles = new String[]{"试卷","调查问卷"};
    private List<Fragment> fragments;
    private StudyPagerAdapter pagerAdapter;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        mCommomTvBottomView.setVisibility(View.GONE);
        mCommomIvTitle.setText("考核");
        WindowManager wm = (WindowManager)this
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float density = metrics.density;
        int densityDpi = metrics.densityDpi;
        // Screen width in dp, truncated. For example, 1080px at density 3.0 gives 360dp, so each
        // of the two tabs is set to 180dp.
        int widthDp = (int) (width / density);

        mActivityAssessTablayout.setTabWidth(widthDp/titles.length);
        token = SpUtils.getString(this, Constants.KEY_TOKEN, "");
        initFragments();
        pagerAdapter = new StudyPagerAdapter(getSupportFragmentManager(),titles,fragments);
        mActivityAssessViewpager.setAdapter(pagerAdapter);
        // The tab bar reads its tabs from the pager, so the adapter has to be set first.
        mActivityAssessTablayout.setViewPager(mActivityAssessViewpager);
    }
    private void initFragments() {
        // Each fragment gets a type code ("1" for the paper, "2" for the questionnaire) and its
        // title through its arguments bundle.
        Bundle bundleexam = new Bundle();
        bundleexam.putString("type","1");
        bundleexam.putString("title","试卷");
        Bundle bundlequestion = new Bundle();
        bundlequestion.putString("type","2");
        bundlequestion.putString("title","调查问卷");

        fragments = new ArrayList<>();

        //testpaper,question
        AssessPageFragment fragmenttestpaper = new AssessPageFragment();
        fragmenttestpaper.setArguments(bundleexam);
        QuestionListFragment fragmentquestion = new QuestionListFragment();
        fragmentquestion.setArguments(bundlequestion);

        fragments.add(fragmenttestpaper);
        fragments.add(fragmentquestion);
    }

    /**
     * Any view given this activity as its click listener closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
        }
    }
}
