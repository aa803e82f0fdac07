/*
 * Drives the home screen list. Position 0 is a header with an auto-scrolling banner pager,
 * indicator dots and four shortcut entries, and every later position shows one entry of a flat
 * course list. setCourseList splits the incoming categories into two groups by type, puts a title
 * row ahead of each non-empty group and refreshes the list. onBindViewHolder then shifts positions
 * by one, so course rows index that flat list. The header holder publishes its pager and dot
 * container into adapter fields, which the shared Handler and BannerPageListener use to advance
 * pages every 3000 ms and move the lit dot.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.model.bean.MessageBean;
import com.calvenix.minsheng.model.bean.MyCourseFenLeiBean;
import com.calvenix.minsheng.ui.activity.home.InformationActivity;
import com.calvenix.minsheng.ui.activity.message.NoticeActivity;
import com.calvenix.minsheng.ui.activity.minsheng.RankListActivity;
import com.calvenix.minsheng.ui.activity.study.AssessActivity;
import com.calvenix.minsheng.ui.activity.study.HomeWorkListActivity;
import com.calvenix.minsheng.ui.activity.study.SelectCourseActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.calvenix.minsheng.ui.adapter.minsheng.TSCourseAdapter;
import com.calvenix.minsheng.ui.fragment.HomeFragment;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的适配器
 */

public class HomeCourseAdapter extends RecyclerView.Adapter {
    /**
     * Flat list shown after the header, holding title rows and categories in display order.
     * Because it starts empty, getItemCount is 1 until setCourseList runs.
     */
    private List<MyCourseFenLeiBean> courseItems = new ArrayList<>();
    /**
     * Rebuilt on every setCourseList call; these hold the categories typed "1" and all other
     * categories, respectively.
     */
    private List<MyCourseFenLeiBean> commonCourses;
    private List<MyCourseFenLeiBean> specialCourses;

    private BannerPagerAdapter bannerAdapter;
    private int bannerCount = 0;
    /**
     * Set by the header holder's constructor. The Handler and BannerPageListener read these, so
     * they refer to whichever header holder was created last.
     */
    ViewPager bannerPager;
    LinearLayout indicatorLayout;
    /**
     * Each message advances the pager one page and posts the next message 3000 ms later. The loop
     * therefore keeps running until removeCallbacksAndMessages clears the queue.
     */
    public Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
            autoScrollHandler.sendMessageDelayed(Message.obtain(), 3000);
        }
    };
    /**
     * Index, 0 or 1, of the dot currently drawn white, kept so that onPageSelected can turn it
     * back to empty.
     */
    int currentIndicator = 0;
    private Context context;
    HomeFragment fragment;


    public HomeCourseAdapter(HomeFragment homeFragment) {
        fragment = homeFragment;
        // The Activity is read once here and used as the context for each nested grid's layout
        // manager and adapter.
        context = homeFragment.getActivity();
    }

    /**
     * Example: categories c0, c1, c2 typed "1", "2", "1" become [title, c0, c2, title, c1], which
     * gives six adapter positions once the header is counted. Within a group, order follows the
     * input, and a group with no members gets no title row. equals is called on getType()'s
     * result, so courseList and every category's type must be non-null.
     */
    public void setCourseList(List<MyCourseFenLeiBean> courseList) {
        this.courseItems = new ArrayList<>();
        this.commonCourses = new ArrayList<>();
        this.specialCourses = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            if(courseList.get(i).getType().equals("1")){
                commonCourses.add(courseList.get(i));
            }else {
                specialCourses.add(courseList.get(i));
            }
        }
        if(commonCourses.size() != 0){
            // Title row placed before its group, holding only a name and the title flag that
            // bindCourse checks to draw a centered heading.
            MyCourseFenLeiBean bean  = new MyCourseFenLeiBean();
            bean.setName("通识课程");
            bean.setTitle(true);
            courseItems.add(bean);
            courseItems.addAll(commonCourses);
        }
        if(specialCourses.size() != 0){
            MyCourseFenLeiBean bean  = new MyCourseFenLeiBean();
            bean.setName("专题课程");
            bean.setTitle(true);
            courseItems.add(bean);
            courseItems.addAll(specialCourses);
        }
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, which returns 1 for the header at position 0 and 2
        // for every course row.
        switch (viewType) {
            // banner header
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_head_item, parent, false);
                holder = new headHolder(view);
                break;

            // course list item
            case 2:
                holder = new MyHomeCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_list_parent_item, parent, false));
                break;
            default:
                holder = new MyHomeCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_list_parent_item, null));
        }

        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Course rows are offset by one because the header occupies position 0; for example,
        // adapter position 3 binds courseItems index 2.
        if (position == 0) {
            ((headHolder) holder).bindBanners(position);

        } else {
            ((MyHomeCourseViewHolder) holder).bindCourse(position - 1);
        }

    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the header, so an empty course list still shows the banner.
        return courseItems == null ? 1 : courseItems.size() + 1;
    }


    /**
     * Header row that binds its views, hands the pager and dot container to the adapter, and
     * routes taps on the four entry layouts to their screens.
     */
    class headHolder extends PhotoViewHolder implements View.OnClickListener{

        @BindView(R.id.head_view_layout)
        LinearLayout fragmentHomeheadView;
        @BindView(R.id.fragment_home_top_notice)
        LinearLayout fragmentHomeTopNotice;
        @BindView(R.id.fragment_home_top_assess)
        LinearLayout fragmentHomeTopAssess;
        @BindView(R.id.fragment_home_top_homework)
        LinearLayout fragmentHomeTopHomework;
        @BindView(R.id.banners_vp)
        ViewPager bannersVp;
        @BindView(R.id.points)
        LinearLayout points;



        @BindView(R.id.fragment_home_top_rank_list)
        LinearLayout fragmentHomeTopRankList;


        headHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // These adapter fields must be set before bindBanners starts the Handler, since
            // handleMessage and onPageSelected dereference them.
            bannerPager = bannersVp;
            indicatorLayout = points;

            itemView.setOnClickListener(this);
            fragmentHomeTopNotice.setOnClickListener(this);
            fragmentHomeTopAssess.setOnClickListener(this);
            fragmentHomeTopHomework.setOnClickListener(this);
            fragmentHomeTopRankList.setOnClickListener(this);
            bannersVp.setFocusableInTouchMode(false);
            bannersVp.setFocusable(false);
        }

        /**
         * Rebuilds the banner on every bind with two dots and a pager adapter sized 2,000,000,
         * starting at page 1,000,000. That page is even, so it matches dot 0, which is lit
         * directly. Paging forward then alternates dots by position % 2; for example, page
         * 1,000,001 lights dot 1. addIndicatorDots must run before dot 0 is lit, since it creates
         * the child views that are read.
         */
        public  void bindBanners(int position) {
            if (courseItems != null) {
                //添加圆点指示器
                addIndicatorDots(2);
                bannerCount = 2000000;
                bannerAdapter = new BannerPagerAdapter(bannerCount);
                bannersVp.setAdapter(bannerAdapter);
                bannersVp.setFocusableInTouchMode(false);
                bannersVp.requestFocus();
                // 设置第一个原点
                points.getChildAt(0).setBackgroundResource(R.mipmap.pic_circle_white);
                // Clearing first keeps repeated binds from stacking listeners that would each
                // repaint the dots.
                bannersVp.clearOnPageChangeListeners();
                bannersVp.addOnPageChangeListener(new BannerPageListener());
                bannersVp.setCurrentItem(bannerCount / 2);
                // Dropping pending messages before posting keeps a single 3000 ms loop, however
                // many times the header is rebound.
                autoScrollHandler.removeCallbacksAndMessages(null);
                autoScrollHandler.sendMessageDelayed(Message.obtain(), 3000);
            }
        }

        @Override
        public void onClick(View view) {
            // Taps on itemView itself match no case and do nothing.
            switch (view.getId()){
                case  R.id.fragment_home_top_notice:
                    fragment.startActivity(NoticeActivity.class);
                    break;
                case R.id.fragment_home_top_rank_list:
                    fragment.startActivity(RankListActivity.class);
                    break;
                case R.id.fragment_home_top_homework:
                    fragment.startActivity(HomeWorkListActivity.class);
                    break;
                case R.id.fragment_home_top_assess:
                    fragment.startActivity(AssessActivity.class);
                    break;
            }
        }

        /**
         * Replaces all dots with count empty circles, each with a 16 px left margin.
         */
        private void addIndicatorDots(int count) {
            points.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(RmyhApplication.getAppContext());
                iv.setBackgroundResource(R.mipmap.pic_circle_empty);
                // The view is added before its layout params are read, because addView supplies
                // LinearLayout params to a child that has none; before that, getLayoutParams
                // returns null.
                points.addView(iv);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
                params.leftMargin = 16;
                iv.setLayoutParams(params);
            }
        }


    }

    /**
     * Keeps the lit dot in step with the pager; only onPageSelected does any work.
     */
    class BannerPageListener implements  ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Relies on the two dots made by addIndicatorDots(2), matching position % 2. The old
            // dot is cleared before the new one is lit, so only one dot is white.
            indicatorLayout.getChildAt(currentIndicator).setBackgroundResource(R.mipmap.pic_circle_empty);
            indicatorLayout.getChildAt(position % 2).setBackgroundResource(R.mipmap.pic_circle_white);
            currentIndicator = position % 2;
        }
    }

    /**
     * Row for one courseItems entry, drawn either as a centered section title or as a category
     * name with a grid of its courses and a more link.
     */
    class MyHomeCourseViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.layout_home_course_list_parent_title)
        LinearLayout mLayoutMyCourseListParentTitle;
        @BindView(R.id.layout_home_course_list_parent_title1)
        TextView mLayoutMyCourseListParentTitle1;
        @BindView(R.id.layout_home_course_list_parent_title2)
        TextView mLayoutMyCourseListParentTitle2;
        @BindView(R.id.layout_home_course_list_parent_rv_item)
        AutoLoadRecyclerView mLayoutMyCourseListParentRvItem;
        @BindView(R.id.layout_home_course_list_parent_checkMore_Layout)
        RelativeLayout mLayoutMyCourseListParentCheckMore;
        @BindView(R.id.course_bottom_view)
        View bottomView;


        private List<CourseInfoBean> tinyCourses;

        private TSCourseAdapter tinyAdapter;
        private MyCourseFenLeiBean currentBean;

        public MyHomeCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLayoutMyCourseListParentRvItem.setFocusableInTouchMode(false);
            mLayoutMyCourseListParentRvItem.requestFocus();
        }

        /**
         * position is already offset past the header. Title rows show the centered title1 text and
         * hide title2 and bottomView, while category rows do the reverse. When getTinycourse() is
         * null or empty, the grid and the more link are hidden; otherwise bindTinyCourses fills
         * them.
         */
        private void bindCourse(int position) {
            currentBean = courseItems.get(position);
            tinyCourses = currentBean.getTinycourse();
            String name = courseItems.get(position).getName();
            if (courseItems.get(position).isTitle) {
                mLayoutMyCourseListParentTitle1.setText(name);
                mLayoutMyCourseListParentTitle1.setVisibility(View.VISIBLE);
                mLayoutMyCourseListParentTitle1.setGravity(Gravity.CENTER);
                mLayoutMyCourseListParentTitle2.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);

            } else {
                mLayoutMyCourseListParentTitle2.setText(name);
                mLayoutMyCourseListParentTitle2.setVisibility(View.VISIBLE);
                mLayoutMyCourseListParentTitle1.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
            }
            if (tinyCourses == null || tinyCourses.size() == 0) {
                mLayoutMyCourseListParentRvItem.setVisibility(View.GONE);
                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
            } else {
                mLayoutMyCourseListParentRvItem.setVisibility(View.VISIBLE);
                bindTinyCourses(tinyCourses);
            }

        }

        private void bindTinyCourses(List<CourseInfoBean> tinyCourses) {
            if (tinyCourses.size() != 0) {
                mLayoutMyCourseListParentTitle.setVisibility(View.VISIBLE);
                mLayoutMyCourseListParentRvItem.setVisibility(View.VISIBLE);
                // Uses a two-column grid, and a new TSCourseAdapter is set on every bind.
                GridLayoutManager courseLayoutManager = new GridLayoutManager(context, 2);
                mLayoutMyCourseListParentRvItem.setLayoutManager(courseLayoutManager);
                tinyAdapter = new TSCourseAdapter(context);
                tinyAdapter.setCourseList(tinyCourses);
                mLayoutMyCourseListParentRvItem.setAdapter(tinyAdapter);
                String courseTypeId = String.valueOf(tinyCourses.get(0).getCId());

                mLayoutMyCourseListParentCheckMore.setVisibility(View.VISIBLE);
                // The listener reads currentBean at click time, so after the holder is recycled it
                // opens the category bound most recently. With no network it only shows a toast.
                // Otherwise it passes the category id as a string under "cId" and the category
                // name under "title".
                mLayoutMyCourseListParentCheckMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())){
                            ToastUtils.show("网络不可用，请检查网络！");
                            return;
                        }
                        Intent intent = new Intent(view.getContext(), SelectCourseActivity.class);
                        intent.putExtra("cId",currentBean.getId() + "");
                        intent.putExtra("title",currentBean.getName());
                        view.getContext().startActivity(intent);
                    }
                });
            } else {
                mLayoutMyCourseListParentTitle.setVisibility(View.GONE);
                mLayoutMyCourseListParentRvItem.setVisibility(View.GONE);
                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Message row holder. Its onClick, when the network is available, opens InformationActivity
     * with the message's url and title as extras; with no network it only shows a toast.
     */
    static class ViewHolder extends PhotoViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item3_icon)
        SimpleDraweeView homefragmentItem3Icon;
        @BindView(R.id.homefragment_item3_tab_desc)
        TextView homefragmentItem3TabDesc;
        @BindView(R.id.homefragment_item3_tab_author)
        TextView homefragmentItem3TabAuthor;
        @BindView(R.id.homefragment_item3_tab_time)
        TextView homefragmentItem3TabTime;
        private MessageBean message;


        @Override
        public void onClick(View view) {
            if(!NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())){
                ToastUtils.show("网络不可用，请检查网络！");
                return;
            }
            Intent intent = new Intent(view.getContext(), InformationActivity.class);
            intent.putExtra("url",message.getUrl());
            intent.putExtra("title",message.getTitle());
            view.getContext().startActivity(intent);
        }

        protected ViewHolder() {
            super(null);
        }
    }


}
