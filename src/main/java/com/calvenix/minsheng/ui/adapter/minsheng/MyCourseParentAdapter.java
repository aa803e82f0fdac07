/*
 * Shows course categories as a vertical list in which each row has a title, a nested list of
 * course cards and a check more footer that pages in more courses for that category. setCategories
 * resets all paging state and gathers every category's courses into one flat list, which
 * updateCourseStatus searches by course code to apply status changes. Each row holder builds its
 * own card adapter. Its footer click advances that category's page in pageNumbers and asks the
 * service for four more courses. A reply with fewer than four marks the category as fully loaded
 * in loadedFlags, so a rebound row keeps the footer hidden.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.model.bean.MyCourseFenLeiBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

public class MyCourseParentAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show. While this is null, getItemCount returns 0.
     */
    private List<MyCourseFenLeiBean> categories;
    private Context context;
    /**
     * Page counter shared by all rows. The footer click sets it back to 1 each time, so the page
     * that is actually requested comes from pageNumbers.
     */
    private int currentPage = 1;
    /**
     * Last page requested for each category, keyed by the category's first course CId as a string.
     * No entry means only the first page has been shown.
     */
    private Map<String, Integer> pageNumbers = new HashMap<>();
    /**
     * Categories whose paging has ended. A true entry hides the check more footer whenever the row
     * is bound again.
     */
    private Map<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Holds the same bean objects as the categories' course lists, because addAll copies
     * references, so a setter called on an item here changes what the rows show on rebind.
     */
    private List<CourseInfoBean> courseList = new ArrayList<>();//所有分类下的课程，用来按课程编号更新课程状态
    private boolean loadingMore = false;
    /**
     * 更新课程状态
     *
     * @param courseStatusInfo 课程信息，仅更新courseList中与之对应的课程状态
     */
    public void updateCourseStatus(CourseStatusInfo courseStatusInfo) {
        // Without a code nothing can match, because items with an empty code are skipped below as
        // well.
        if (TextUtils.isEmpty(courseStatusInfo.getCode())) {
            return;
        }
        // Only the first course with a matching code is updated, since the loop returns after it.
        // A duplicate code that appears later keeps its old state.
        for (int i = 0; i < courseList.size(); i++) {
            CourseInfoBean item = courseList.get(i);
            if (item != null
                    && !TextUtils.isEmpty(courseStatusInfo.getCode())
                    && !TextUtils.isEmpty(item.getCode())
                    && item.getCode().equals(courseStatusInfo.getCode())) {
                // A blank field in the update leaves the course's current value as it is.
                if (!TextUtils.isEmpty(courseStatusInfo.getView())) {
                    item.setView(courseStatusInfo.getView());
                }
                if (!TextUtils.isEmpty(courseStatusInfo.getIsFinish())) {
                    item.setIsFinish(courseStatusInfo.getIsFinish());
                }
                //因为课程状态有变化，所以更新一级课程列表
                notifyDataSetChanged();
                return;
            }
        }
    }

    public MyCourseParentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data and restarts paging. The flat course list is rebuilt from every non-null
     * category that has courses, and the page numbers, loaded flags and page counter go back to
     * their start values. The adapter is notified once with no categories, which drops all rows,
     * and then notified again with the new list. Passing null leaves the list empty with no rows.
     */
    public void setCategories(List<MyCourseFenLeiBean> categories) {
        this.courseList = new ArrayList<>();
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i) != null && categories.get(i).getTinycourse() != null) {
                    courseList.addAll(categories.get(i).getTinycourse());
                }
            }
        }
        this.categories = null;
        this.loadingMore = false;
        this.loadedFlags = new HashMap<>();
        this.currentPage = 1;
        pageNumbers = new HashMap<>();
        this.notifyDataSetChanged();
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. viewType is passed on, but the holder constructor does
        // not use it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_course_list_parent_item, parent, false);
        return new MyCourseParentAdapter.MyCourseParentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyCourseParentViewHolder) holder).bindItem(position);
    }

    @Override
    public int getItemCount() {
        if (this.categories != null) {
            return categories.size();
        }
        return 0;
    }

    public class MyCourseParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_my_course_list_parent_title)
        LinearLayout mLayoutMyCourseListParentTitle;
        @BindView(R.id.layout_my_course_list_parent_title1)
        TextView mLayoutMyCourseListParentTitle1;
        @BindView(R.id.layout_my_course_list_parent_title2)
        TextView mLayoutMyCourseListParentTitle2;
        @BindView(R.id.layout_my_course_list_parent_rv_item)
        AutoLoadRecyclerView mLayoutMyCourseListParentRvItem;
        @BindView(R.id.layout_my_course_list_parent_checkMore_Layout)
        RelativeLayout mLayoutMyCourseListParentCheckMore;
        @BindView(R.id.layout_my_course_list_parent_checkMore)
        TextView mLayoutMyCourseListParentCheckMoreText;
        @BindView(R.id.my_course_isLoading)//我的课程加载中。
        LinearLayout mIsLoading;
        @BindView(R.id.course_bottom_view)
        View bottomView;
        private List<CourseInfoBean> courseList;
        private TSCourseAdapter courseCardsAdapter;
        private boolean noMoreData = false;//表示没有更多的数据

        public MyCourseParentViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mLayoutMyCourseListParentRvItem.setFocusableInTouchMode(false);
            mLayoutMyCourseListParentRvItem.requestFocus();
        }

        /**
         * A title row centers its name in the first text view and hides the divider. Other rows
         * use the second text view and show the divider, except on the last row. A row with no
         * courses hides its card list and footer; otherwise bindCourses builds them.
         */
        private void bindItem(int position) {

            // This assigns the holder's own courseList, which hides the adapter's flat list of the
            // same name inside this class.
            courseList = categories.get(position).getTinycourse();
            final String title = categories.get(position).getName();
            if (categories.get(position).isTitle()) {
                mLayoutMyCourseListParentTitle1.setText(title);
                mLayoutMyCourseListParentTitle1.setVisibility(View.VISIBLE);
                mLayoutMyCourseListParentTitle1.setGravity(Gravity.CENTER);
                mLayoutMyCourseListParentTitle2.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else {
                mLayoutMyCourseListParentTitle2.setText(title);
                mLayoutMyCourseListParentTitle2.setVisibility(View.VISIBLE);
                mLayoutMyCourseListParentTitle1.setVisibility(View.GONE);
                if (position == categories.size() - 1) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
            }

            if (courseList == null || courseList.size() == 0) {
                mLayoutMyCourseListParentRvItem.setVisibility(View.GONE);
                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
            } else {
                mLayoutMyCourseListParentRvItem.setVisibility(View.VISIBLE);
                bindCourses(courseList);
            }
        }


        /**
         * The footer is always made visible. The flag switches its text to the loading indicator
         * when true and back to the text when false.
         */
        private void showLoading(boolean isshowLoading) {
            mLayoutMyCourseListParentCheckMore.setVisibility(View.VISIBLE);
            if (isshowLoading) {
                mLayoutMyCourseListParentCheckMoreText.setVisibility(View.GONE);
                mIsLoading.setVisibility(View.VISIBLE);
            } else {
                mLayoutMyCourseListParentCheckMoreText.setVisibility(View.VISIBLE);
                mIsLoading.setVisibility(View.GONE);
            }
        }

        private void bindCourses(List<CourseInfoBean> courseList) {
            if (courseList.size() == 0) {
                mLayoutMyCourseListParentTitle.setVisibility(View.GONE);
                mLayoutMyCourseListParentRvItem.setVisibility(View.GONE);
                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
                return;
            }
            mLayoutMyCourseListParentTitle.setVisibility(View.VISIBLE);
            mLayoutMyCourseListParentRvItem.setVisibility(View.VISIBLE);
            // Phones list the cards in a single column; tablets use a two-column grid.
            if (!DeviceUtils.isTablet(context)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                mLayoutMyCourseListParentRvItem.setLayoutManager(layoutManager);

            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                mLayoutMyCourseListParentRvItem.setLayoutManager(layoutManager);
            }
            // A new card adapter is created on every bind. The click listener below reads this
            // field when it runs, so loaded courses go to the adapter of the latest bind.
            courseCardsAdapter = new TSCourseAdapter(context);
            courseCardsAdapter.setCourseList(courseList);
            mLayoutMyCourseListParentRvItem.setAdapter(courseCardsAdapter);
            // Four is also the page size asked of the service, so a category with fewer courses
            // fits on one page. For example, 3 courses give no footer, while 4 show check more.
            if (courseList.size() < 4) {
                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
                return;
            } else {
                showLoading(false);
                // The first course's CId is the category key for both pageNumbers and loadedFlags.
                final String courseId = String.valueOf(courseList.get(0).getCId());
                // Both checks are needed because unboxing a missing Boolean would throw.
                if (loadedFlags.get(courseId) != null && loadedFlags.get(courseId)) {
                    mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
                } else {
                    mLayoutMyCourseListParentCheckMore.setVisibility(View.VISIBLE);//如果没有标记或者不为true，则显示查看更多
                    mLayoutMyCourseListParentCheckMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showLoading(true);//显示正在载入中
                            // Works out and stores the next page for this category. A stored 2
                            // becomes 3. With no stored entry, the shared counter (1 after
                            // setCategories or an earlier click) is advanced, so 2 is stored.
                            if (pageNumbers != null) {
                                if (pageNumbers.get(courseId) != null) {
                                    currentPage = (pageNumbers.get(courseId) + 1);
                                    pageNumbers.put(courseId, currentPage);
                                } else {
                                    currentPage++;
                                    if (pageNumbers != null)
                                        pageNumbers.put(courseId, currentPage);

                                }
                            } else {
                                currentPage++;

                            }

                            // The shared counter is reset after every click, so it never carries
                            // over between categories. loadMoreCourses reads only the stored page.
                            currentPage = 1;
                            loadMoreCourses(courseCardsAdapter, courseId);
                        }
                    });
                }

            }
        }

        /**
         * Asks for the stored page of this category, four courses per page, sending the saved
         * token. The call runs on an IO thread and its results are delivered on the main thread.
         */
        private void loadMoreCourses(final TSCourseAdapter adapter, final String courseId) {
            int currentPageSafeValue = 1;//给个安全的实际值

            // If no page is stored yet, page 1 is requested.
            if (pageNumbers.get(courseId) == null) {
                currentPageSafeValue = 1;
            } else {
                currentPageSafeValue = pageNumbers.get(courseId);
            }
            ApiClient.getInstance().getService().getMoreCourses(SpUtils.getString(context, Constants.TOKEN, ""), courseId, currentPageSafeValue + "", "4")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<CourseInfoBean>>, Observable<List<CourseInfoBean>>>() {
                        @Override
                        public Observable<List<CourseInfoBean>> call(TopResponse<List<CourseInfoBean>> listTopResponse) {
                            // Only the status "200" passes the data on. Any other status becomes
                            // an error that carries the server's info text, so it ends in onError.
                            if ("200".equals(listTopResponse.getStatus())) {
                                return Observable.just(listTopResponse.getData());
                            } else {
                                return Observable.error(new Throwable(listTopResponse.getInfo()));
                            }
                        }
                    })
                    .subscribe(new Subscriber<List<CourseInfoBean>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error message is shown as a toast, the footer offers check more
                            // again, and the failed page is asked for on the next click.
                            ToastUtils.show(e.getMessage());
                            showLoading(false);
                            // Steps the stored page back by one. loadMoreCourses is only called
                            // from the footer click, which stores a page for this key first, so
                            // the entry is present.
                            pageNumbers.put(courseId, pageNumbers.get(courseId) - 1);
                        }


                        @Override
                        public void onNext(List<CourseInfoBean> courseInfos) {

                            handleCourses(courseInfos);
                        }

                        public void handleCourses(List<CourseInfoBean> courseInfoBeans) {
                            showLoading(false);
                            // A page with fewer than four courses is the last one. The category is
                            // flagged as loaded, and the footer stays hidden even after a rebind.
                            // A full page keeps the footer, so the next click asks for the
                            // following page, even if that page turns out to be empty. In both
                            // cases the new courses go to the card adapter and to the flat list,
                            // so updateCourseStatus can find them.
                            if (courseInfoBeans.size() < 4) {
                                loadedFlags.put(courseId, true);
                                adapter.addCourseList(courseInfoBeans);
                                MyCourseParentAdapter.this.courseList.addAll(courseInfoBeans);
                                noMoreData = true;
                                mLayoutMyCourseListParentCheckMore.setVisibility(View.GONE);
                            } else {
                                noMoreData = false;
                                adapter.addCourseList(courseInfoBeans);
                                MyCourseParentAdapter.this.courseList.addAll(courseInfoBeans);
                                mLayoutMyCourseListParentCheckMore.setVisibility(View.VISIBLE);
                            }
                        }


                    });

        }
    }
}
