/*
 * Builds one ImageView per drawable resource id up front and serves them to a ViewPager as its
 * pages. The constructor fills the view list, and getCount reports its size. instantiateItem and
 * destroyItem attach and detach those same cached views rather than creating new ones, so each
 * page keeps one view for the adapter's lifetime.
 */
package com.calvenix.minsheng.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvenix.minsheng.ui.activity.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<ImageView> imageViews;
    private int[] imageResIds;
    public SplashPagerAdapter(SplashActivity splashActivity, int[] imageResIds) {
        this.activity = splashActivity;
        this.imageResIds = imageResIds;
        imageViews = new ArrayList<>();
        imageViews.clear();
        for ( int i = 0; i < imageResIds.length; i++ ){
            addImageView(i);
        }
    }
    /**
     * 将图片加载到ImageView中
     * @param position
     */
    private void addImageView(int position) {
        ImageView imageView = new ImageView(activity);

        // The drawable is set as the view's background, so it is drawn over the view's full
        // bounds.
        imageView.setBackgroundResource(imageResIds[position]);
        imageViews.add(imageView);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity, because instantiateItem returns the ImageView itself as
        // the page object.
        return view ==  o;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 将图片设置到container中
        ImageView imageView = imageViews.get(position);
        // The cached view is added directly, which relies on destroyItem having removed it from
        // the container before its position is instantiated again.
        container.addView(imageView);
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 删除演示的视图
        container.removeView((View) object);
    }
}
