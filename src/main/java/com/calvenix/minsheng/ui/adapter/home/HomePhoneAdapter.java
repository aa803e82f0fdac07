/*
 * Drives a RecyclerView that shows a single header row once a course list has been set. The row
 * holds shortcut buttons that open notice, homework and course-list screens through the owning
 * HomeFragment, an auto-advancing banner ViewPager with two indicator dots, and a nested course
 * recycler. setCourseList stores the list and triggers a rebind; the header holder's bindData then
 * builds the banner and starts a Handler loop that steps the pager every 3000 ms. The holder
 * copies its pager and dot row into adapter fields, which the handler and PageChangeListener read,
 * so those fields are set only after a holder is created.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.AllCourseBean;
import com.calvenix.minsheng.model.bean.MessageBean;
import com.calvenix.minsheng.ui.activity.home.InformationActivity;
import com.calvenix.minsheng.ui.activity.message.NoticeActivity;
import com.calvenix.minsheng.ui.activity.study.CourseListActivity;
import com.calvenix.minsheng.ui.activity.study.HomeWorkListActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.calvenix.minsheng.ui.fragment.HomeFragment;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import java.util.List;

public class HomePhoneAdapter extends RecyclerView.Adapter {
    private BannerPagerAdapter bannerAdapter;
    private List<AllCourseBean> courses;
    /**
     * Each message advances the banner by one page and posts the next message 3000 ms later. Once
     * started, the loop keeps running until removeCallbacksAndMessages clears it, and bannerPager
     * must be set by headHolder before the first message arrives.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            handler.sendMessageDelayed(Message.obtain(), 3000);
        }
    };
    private HomeFragment fragment;
    ViewPager bannerPager;
    LinearLayout pointsLayout;
    /**
     * Index of the dot currently drawn as filled, 0 or 1; PageChangeListener reads it to empty the
     * previous dot before filling the new one.
     */
    int currentIndex;
    private int virtualCount;

    public HomePhoneAdapter(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    public void setCourseList(List<AllCourseBean> courseList) {
        courses = courseList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createHeadHolder, so the cast in bindHeadHolder always
        // finds a headHolder.
        bindHeadHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createHeadHolder(group, viewType);
    }

    @Override
    public int getItemCount() {
        // At most one row: zero until setCourseList supplies a non-null list, then exactly one
        // header row whatever the list's size.
        return courses==null?0:1;
    }

    public PhotoViewHolder createHeadHolder(ViewGroup parent, int viewType) {
        return new headHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_2_head, null));
    }

    public void bindHeadHolder(PhotoViewHolder holder, int position) {
        ((headHolder) holder).bindData(courses);

    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageSelected(int position) {
            // two indicator dots, the virtual page index is mapped onto them
            pointsLayout.getChildAt(currentIndex).setBackgroundResource(R.mipmap.pic_circle_empty);
            // Example: moving from virtual page 1000000 to 1000001 empties dot 0 and fills dot 1,
            // since 1000001 % 2 is 1.
            pointsLayout.getChildAt(position % 2).setBackgroundResource(R.mipmap.pic_circle_white);
            currentIndex = position % 2;
        }
    }

    /**
     * Row holder for a message item: a click opens InformationActivity with the message's url and
     * title when the network is available, and otherwise shows a toast. Its four views are filled
     * by the matching ViewBinding class.
     */
    static class ViewHolder extends PhotoViewHolder implements View.OnClickListener {
        private MessageBean message;
        @BindView(R.id.homefragment_item3_icon) SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc) TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_author) TextView homefragmentItem3TabAuthor;
        @BindView(R.id.homefragment_item3_tab_time) TextView homefragmentItem3TabTime;

        protected ViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View v) {
            // The network is checked on every click, using the application context rather than the
            // clicked view's context.
            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                Intent intent = new Intent(v.getContext(), InformationActivity.class);
                intent.putExtra("url", message.getUrl());
                intent.putExtra("title", message.getTitle());
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.show("网络不可用，请检查网络！");
            }

        }
    }

    class headHolder extends PhotoViewHolder implements View.OnClickListener {
        @BindView(R.id.fragment_home_top_notice) LinearLayout fragmentHomeTopNotice;
        @BindView(R.id.fragment_home_top_assess) LinearLayout fragmentHomeTopAssess;
        @BindView(R.id.fragment_home_top_homework) LinearLayout fragmentHomeTopHomework;
        @BindView(R.id.banners_vp) ViewPager bannersVp;
        @BindView(R.id.points) LinearLayout points;
        @BindView(R.id.home_course_all_recycler) AutoLoadRecyclerView homeCourseAllRecycler;

        headHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Publishes this holder's pager and dot row to the adapter so the shared handler and
            // PageChangeListener can reach them; any later holder overwrites these fields.
            bannerPager = bannersVp;
            pointsLayout = points;
            homeCourseAllRecycler.setLayoutManager(new LinearLayoutManager(RmyhApplication.getAppContext()));
            homeCourseAllRecycler.setFocusable(false);
            // The whole row and the three shortcut layouts all share this holder's onClick, which
            // dispatches by view id.
            itemView.setOnClickListener(this);
            fragmentHomeTopNotice.setOnClickListener(this);
            fragmentHomeTopAssess.setOnClickListener(this);
            fragmentHomeTopHomework.setOnClickListener(this);
        }

        public void bindData(List<AllCourseBean> data) {
            if (data != null) {
                // The dot row is rebuilt on every bind; addPoints removes the old dots first, so
                // repeated binds never leave more than two.
                addPoints(2);
                // large virtual page count so the banner can scroll endlessly from the middle
                virtualCount = 2000000;
                bannerAdapter = new BannerPagerAdapter(virtualCount);
                bannersVp.setAdapter(bannerAdapter);
                // Dot 0 starts filled because the starting page virtualCount / 2 = 1000000 is
                // even, and 1000000 % 2 is 0.
                points.getChildAt(0).setBackgroundResource(R.mipmap.pic_circle_white);
                // Clearing old listeners before adding one keeps repeated binds from stacking
                // listeners that would each toggle the dots.
                bannersVp.clearOnPageChangeListeners();
                bannersVp.addOnPageChangeListener(new PageChangeListener());
                bannersVp.setCurrentItem(virtualCount / 2);
                // Dropping any pending message before posting keeps repeated binds from running
                // several advance loops at once, which would step the banner more than once per
                // 3000 ms.
                handler.removeCallbacksAndMessages(null);
                handler.sendMessageDelayed(Message.obtain(), 3000);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks on itemView, or on any other id, match no case and do nothing.
            switch (v.getId()) {
                case R.id.fragment_home_top_notice:
                    fragment.startActivity(NoticeActivity.class);
                    break;
                case R.id.fragment_home_top_homework:
                    fragment.startActivity(HomeWorkListActivity.class);
                    break;
                case R.id.fragment_home_top_assess:
                    fragment.startActivity(CourseListActivity.class);
                    break;
            }
        }

        private void addPoints(int size) {
            points.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView img = new ImageView(RmyhApplication.getAppContext());
                img.setBackgroundResource(R.mipmap.pic_circle_empty);
                points.addView(img);
                // The params are read after addView because only then has the LinearLayout given
                // the image its own LinearLayout.LayoutParams, which makes the cast valid.
                LinearLayout.LayoutParams layoutParamsPoint = (LinearLayout.LayoutParams) img.getLayoutParams();
                // The margin is in raw pixels, not density-independent units.
                layoutParamsPoint.leftMargin = 16;
                img.setLayoutParams(layoutParamsPoint);
            }
        }
    }
}
