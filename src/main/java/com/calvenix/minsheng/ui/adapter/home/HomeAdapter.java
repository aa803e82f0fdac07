/*
 * Drives a home list that holds at most one row, a header: setData stores the message list and the
 * HomeTwoInfo, getItemCount reports one row once the list is non-null, and that row is always
 * created and bound as a headHolder. The header's constructor copies its banner pager, dot
 * container and guide layer into adapter fields so the Handler and PageChangeListener can reach
 * them. bindData gives the pager a very large virtual page count, starts in its middle and arms
 * the handler, which moves one page forward every 5000 ms. The listener maps each page to a dot by
 * taking the position modulo the banner count.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.DeviceUtil;
import com.calvenix.minsheng.util.NetworkUtil;
import com.calvenix.minsheng.util.ToastUtil;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.HomeTwoInfo;
import com.calvenix.minsheng.model.bean.MessageBean;
import com.calvenix.minsheng.ui.activity.home.InformationActivity;
import com.calvenix.minsheng.ui.activity.message.NoticeActivity;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.calvenix.minsheng.ui.adapter.BaseViewHolder;
import com.calvenix.minsheng.ui.fragment.HomeFragment;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Only whether this is null is read in this class, by getItemCount; its contents are not shown
     * in the row.
     */
    private List<MessageBean> messages;
    /**
     * Created once in the constructor and attached to the header's inner RecyclerView each time a
     * header is built.
     */
    private HomeRvItem2Adapter rvItem2Adapter;
    private HomeFragment fragment;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Set by the headHolder constructor; the handler dereferences it, so a message must not be
     * posted before a header exists.
     */
    ViewPager bannerPager;
    LinearLayout pointsContainer;
    public LinearLayout guideLayer;
    /**
     * Each message moves one page forward and posts the next one 5000 ms later, so the loop keeps
     * running until removeCallbacksAndMessages clears it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            handler.sendMessageDelayed(Message.obtain(), 5000);
        }
    };
    /**
     * Read by bindHeadHolder and by PageChangeListener, which skips dot updates while it is null.
     */
    HomeTwoInfo info;
    /**
     * Index of the highlighted dot; it starts at 0, matching the dot that bindData turns white.
     */
    int currentDot;
    private int virtualCount;

    public HomeAdapter(HomeFragment homeFragment) {
        fragment = homeFragment;
        rvItem2Adapter = new HomeRvItem2Adapter();
    }

    /**
     * Stores both references as given, and notifyDataSetChanged makes the single header rebind
     * with the new info.
     */
    public void setData(List<MessageBean> messageList, HomeTwoInfo homeTwoInfo) {
        messages = messageList;
        info = homeTwoInfo;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindHeadHolder(baseViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHeadHolder(viewGroup, viewType);
    }

    public BaseViewHolder createHeadHolder(ViewGroup viewGroup, int viewType) {
        return new headHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_2_head, viewGroup, false));
    }

    /**
     * The position is ignored and the cast holds because createHeadHolder is the only place
     * holders are made.
     */
    public void bindHeadHolder(BaseViewHolder holder, int position) {
        ((headHolder) holder).bindData(info);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData gives a non-null list, then 1 whatever the list's size, so an
        // empty list still shows the header.
        return messages == null ? 0 : 1;
    }

    /**
     * onClick opens InformationActivity with the url and title of firstMessage for rl1_onclick or
     * secondMessage for rl2_onclick; the constructor passes a null view to the base class.
     */
    class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @InjectView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @InjectView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @InjectView(R.id.homefragment_item3_tab_author)
        TextView homefragmentItem3TabAuthor;
        @InjectView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        @InjectView(R.id.homefragment_item3_icon1)
        SimpleDraweeView homefragmentItem3Icon1;
        @InjectView(R.id.homefragment_item3_tab_desc1)
        TextView homefragmentItem3TabDesc1;
        @InjectView(R.id.homefragment_item3_tab_author1)
        TextView homefragmentItem3TabAuthor1;
        @InjectView(R.id.homefragment_item3_tab_time1)
        TextView homefragmentItem3TabTime1;

        private MessageBean firstMessage;
        private MessageBean secondMessage;

        @InjectView(R.id.rl1_onclick)
        RelativeLayout rl1_onclick;
        @InjectView(R.id.rl2_onclick)
        RelativeLayout rl2_onclick;

        protected ViewHolder() {
            super(null);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.rl1_onclick:
                    // With no network a toast is shown and the method returns before any Intent is
                    // built.
                    if (!NetworkUtil.isNetworkAvailable(RmyhApplication.getContext())) {
                        ToastUtil.show("网络不可用，请检查网络！");
                        return;
                    }
                    intent = new Intent(v.getContext(), InformationActivity.class);
                    intent.putExtra("url", firstMessage.getUrl());
                    intent.putExtra("title", firstMessage.getTitle());
                    v.getContext().startActivity(intent);
                    break;
                case R.id.rl2_onclick:
                    if (!NetworkUtil.isNetworkAvailable(RmyhApplication.getContext())) {
                        ToastUtil.show("网络不可用，请检查网络！");
                        return;
                    }
                    intent = new Intent(v.getContext(), InformationActivity.class);
                    intent.putExtra("url", secondMessage.getUrl());
                    intent.putExtra("title", secondMessage.getTitle());
                    v.getContext().startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Header row holding the banner carousel, its dots, three top entries and the nested list
     * served by rvItem2Adapter.
     */
    class headHolder extends BaseViewHolder implements View.OnClickListener {

        @InjectView(R.id.homefragment_rv_item2)
        RecyclerView homefragmentRvItem2;
        @InjectView(R.id.fragment_home_top_notice)
        LinearLayout fragmentHomeTopNotice;
        @InjectView(R.id.fragment_home_top_assess)
        LinearLayout fragmentHomeTopAssess;
        @InjectView(R.id.fragment_home_top_homework)
        LinearLayout fragmentHomeTopHomework;
        @InjectView(R.id.banners_vp)
        ViewPager bannersVp;
        @InjectView(R.id.points)
        LinearLayout points;
        @InjectView(R.id.homefragment_tv_title2)
        TextView homefragmentTvTitle2;
        @InjectView(R.id.guide_layer)
        LinearLayout guideLayer;

        private HomeTwoInfo homeInfo;

        headHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // Copied into adapter fields because the handler and PageChangeListener belong to the
            // adapter, not to this holder.
            bannerPager = bannersVp;
            pointsContainer = points;
            HomeAdapter.this.guideLayer = guideLayer;
            // Tablets get a three-column grid and other devices a vertical list; both branches
            // make the list unfocusable and share the same adapter.
            if (DeviceUtil.isTablet(RmyhApplication.getContext())) {
                homefragmentRvItem2.setLayoutManager(new GridLayoutManager(RmyhApplication.getContext(), 3));
                homefragmentRvItem2.setFocusable(false);
                homefragmentRvItem2.setAdapter(rvItem2Adapter);
            } else {
                homefragmentRvItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getContext()));
                homefragmentRvItem2.setFocusable(false);
                homefragmentRvItem2.setAdapter(rvItem2Adapter);
            }
            view.setOnClickListener(this);
            fragmentHomeTopNotice.setOnClickListener(this);
            fragmentHomeTopAssess.setOnClickListener(this);
            fragmentHomeTopHomework.setOnClickListener(this);
        }

        /**
         * A null info leaves the header exactly as it was bound before.
         */
        public void bindData(HomeTwoInfo info) {
            if (info != null) {
                homeInfo = info;
                addPoints(info.getBanner().size());
                // With 3 banners this gives 3 × 500000 × 2 = 3,000,000 pages; it stays within int
                // range up to 2147 banners.
                virtualCount = info.getBanner().size() * 500000 * 2;//虚拟页数，便于循环轮播
                bannerAdapter = new BannerPagerAdapter(virtualCount);
                bannersVp.setAdapter(bannerAdapter);
                points.getChildAt(0).setBackgroundResource(R.mipmap.pic_circle_white);
                // Clearing first keeps repeated binds from stacking listeners on the same pager.
                bannersVp.clearOnPageChangeListeners();
                bannersVp.addOnPageChangeListener(new PageChangeListener());
                // With 3 banners the start page is 1,500,000, and 1,500,000 % 3 = 0, so the first
                // banner lines up with dot 0.
                bannersVp.setCurrentItem(virtualCount / 2);

                // Dropping pending messages before posting keeps a single auto-scroll loop;
                // without it each rebind would add a loop and speed up the scrolling.
                handler.removeCallbacksAndMessages(null);
                handler.sendMessageDelayed(Message.obtain(), 5000);
                if (info.getClasses().size() == 0) {
                }
                // An empty area list hides both the guide layer and the second title; otherwise
                // both are shown again, undoing any earlier hide.
                if (info.getArea().size() == 0) {
                    guideLayer.setVisibility(View.GONE);
                    homefragmentTvTitle2.setVisibility(View.GONE);
                } else {
                    guideLayer.setVisibility(View.VISIBLE);
                    homefragmentTvTitle2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Only the notice and assess entries open a screen, through the fragment; the homework
         * entry and the row itself match no action.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_home_top_notice:
                    fragment.openActivity(NoticeActivity.class);
                    break;
                case R.id.fragment_home_top_assess:
                    fragment.openActivity(CourseInfoActivity.class);
                    break;
                case R.id.fragment_home_top_homework:
                    break;
            }
        }

        /**
         * Removes old dots first so rebinding does not pile them up, then adds count empty
         * circles, each with a left margin of 16 pixels.
         */
        private void addPoints(int count) {
            points.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView view = new ImageView(RmyhApplication.getContext());
                view.setBackgroundResource(R.mipmap.pic_circle_empty);
                points.addView(view);
                // addView without params lets the LinearLayout supply LinearLayout.LayoutParams,
                // which is why this cast holds.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.leftMargin = 16;
                view.setLayoutParams(lp);
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (null != info) {
                // Clears the previous dot; with 3 banners, page 1,500,004 gives 1,500,004 % 3 = 1,
                // so dot 1 is lit next and stored as currentDot.
                pointsContainer.getChildAt(currentDot).setBackgroundResource(R.mipmap.pic_circle_empty);
                //对banner数量取模，得到当前对应的小圆点
                pointsContainer.getChildAt(position % info.getBanner().size()).setBackgroundResource(R.mipmap.pic_circle_white);
                //每次ViewPager信号变换时 设置当前圆点 方便倒层的小圆点显示
                currentDot = position % info.getBanner().size();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
