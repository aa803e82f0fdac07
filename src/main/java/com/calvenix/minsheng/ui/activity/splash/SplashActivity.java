/*
 * Shows a three-page swipeable guide with a page indicator, then hands off to the login screen.
 * onCreate connects the pager to an adapter over the guide image array and records in shared
 * preferences that the guide has been shown. It then builds three gray dots in the points
 * container, with the red dot drawn over them. A page-change listener moves the red dot by 20dp
 * per page of scroll, hides the gray dot under it, and shows the enter button on the last page;
 * that button opens LoginActivity and finishes this screen.
 */
package com.calvenix.minsheng.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DensityUtil;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.activity.login.LoginActivity;
import com.calvenix.minsheng.ui.adapter.SplashPagerAdapter;

public class SplashActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView skipButton;
    private LinearLayout pointsContainer;
    private ImageView redPoint;
    /**
     * Drawable resources for the guide pages, in paging order; the indicator logic below handles
     * only positions 0 to 2, so it expects exactly three entries.
     */
    private int[] guideImages = new int[]{R.mipmap.guide22, R.mipmap.guide11, R.mipmap.guide33};
    private ImageView dotOne, dotTwo, dotThree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        viewPager = (ViewPager) findViewById(R.id.splash_VP);
        skipButton = (TextView) findViewById(R.id.splash_tv_but);
        pointsContainer = (LinearLayout) findViewById(R.id.guide_ll_points);
        redPoint = (ImageView) findViewById(R.id.guide_iv_red);

        SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(this, guideImages);
        viewPager.setAdapter(pagerAdapter);
        // The flag is written as soon as the screen is created, so it is set even if the user
        // leaves before reaching the last page.
        SpUtils.putBoolean(this, Constants.KEY_GUIDE_SHOWN, true);

        redPoint.setBackgroundResource(R.drawable.gudie_red_point);

        // Each call appends to pointsContainer, so this call order fixes the dots from left to
        // right.
        dotOne = createGrayPoint();
        dotTwo = createGrayPoint();
        dotThree = createGrayPoint();

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from the login screen
                // does not return here.
                SplashActivity.this.finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Slides the red indicator with the pages and shifts the gray points
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // At position 1 with offset 0.5, the red dot sits 1.5 × 20dp = 30dp from its
                // start, converted to pixels for the current density.
                redPoint.setTranslationX((position + positionOffset) * DensityUtil.dip2px(SplashActivity.this, 20));
                // In each branch the gray dot under the red dot is hidden, the others are made
                // visible, and one gray dot is shifted by the same 20dp-per-page offset.
                if (position == 0){
                    dotOne.setVisibility(View.INVISIBLE);
                    dotTwo.setTranslationX(-positionOffset * DensityUtil.dip2px(SplashActivity.this, 20));
                    dotThree.setVisibility(View.VISIBLE);
                    dotTwo.setVisibility(View.VISIBLE);
                }else if (position == 1){
                    dotTwo.setVisibility(View.INVISIBLE);
                    dotThree.setVisibility(View.VISIBLE);
                    dotOne.setVisibility(View.VISIBLE);
                    dotThree.setTranslationX(-positionOffset * DensityUtil.dip2px(SplashActivity.this, 20));
                }else if (position == 2){
                    dotTwo.setVisibility(View.VISIBLE);
                    dotOne.setVisibility(View.VISIBLE);
                    dotThree.setVisibility(View.INVISIBLE);
                    dotTwo.setTranslationX(DensityUtil.dip2px(SplashActivity.this, 20) * positionOffset);
                }
            }

            // The enter button is shown only on the last page
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private ImageView createGrayPoint() {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setBackgroundResource(R.drawable.guide_gray_point);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 10dp right margin sets the gap between neighbouring gray dots.
        params.rightMargin = DensityUtil.dip2px(this, 10);
        imageView.setLayoutParams(params);
        pointsContainer.addView(imageView);
        return imageView;
    }

}
