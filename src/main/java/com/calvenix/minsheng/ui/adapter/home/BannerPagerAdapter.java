/*
 * Supplies a fixed number of banner pages to a ViewPager, alternating between two images by
 * position: odd pages show the study-record picture and open RecordActivity on tap, even pages
 * show the assessment-standard picture and open UserGuideActivity. Each page is inflated fresh in
 * instantiateItem and removed in destroyItem, and the page view itself serves as the pager's key
 * object. notifyDataSetChanged records the page count so that up to that many following
 * getItemPosition calls answer POSITION_NONE, making the pager discard and recreate those pages
 * instead of keeping the old ones.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.activity.home.RecordActivity;
import com.calvenix.minsheng.ui.activity.minsheng.UserGuideActivity;

public class BannerPagerAdapter extends PagerAdapter {

    private int pageCount = 0;
    /**
     * Counts how many upcoming getItemPosition calls must still answer POSITION_NONE; it is only
     * raised in notifyDataSetChanged.
     */
    private int pendingRemoveCount = 0;

    public BannerPagerAdapter(int count) {
        this.pageCount = count;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = LayoutInflater
                .from(container.getContext()).inflate(R.layout.viewpager_item, container, false);
        View view = root.findViewById(R.id.viewpager_tiem);
        // The image view is taken out of its inflated root and added to the container directly;
        // adding a view that still has a parent throws IllegalStateException, so the detach must
        // come first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent)
            parent.removeView(view);
        // Parity picks the page: position 3 gives the study-record image, while positions 0 and 2
        // give the assessment-standard image.
        if (position % 2 == 1) {
            ((SimpleDraweeView) view).setImageResource(R.mipmap.pic_xuexidangan);
            ((SimpleDraweeView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到《学习档案》
                    Intent intent = new Intent(container.getContext(), RecordActivity.class);
                    container.getContext().startActivity(intent);
                }
            });
        } else {
            // 跳转到《首页——考核标准》
            ((SimpleDraweeView) view).setImageResource(R.mipmap.pic_shouye_kaohebiaozhun);
            ((SimpleDraweeView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(container.getContext(), UserGuideActivity.class);
                    container.getContext().startActivity(intent);
                }
            });
        }
        container.addView(view);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, because the pager's getItemPosition calls made during that
        // update must already see the count.
        pendingRemoveCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRemoveCount > 0) {
            pendingRemoveCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
