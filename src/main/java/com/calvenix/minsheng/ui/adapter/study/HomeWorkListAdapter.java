/*
 * Shows a homework's categories as rows in a RecyclerView and opens the homework screen when a row
 * is tapped. setHomeWork builds the row list from the homework's status: status 1 or 3 keeps every
 * category, and any other status keeps only categories whose id equals the homework's type. Each
 * row holder binds by index against that shared list and the stored homework, and picks its icon,
 * title, bottom spacer and click behaviour from the status. Rows appear only after setHomeWork has
 * run, because the item count stays zero until then.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.ui.activity.study.HomeWorkActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkListAdapter extends RecyclerView.Adapter<HomeWorkListAdapter.HomeWorkListViewHolder> {

    /**
     * Rows in display order after filtering. It is replaced by a new list on every setHomeWork
     * call and is read by holders both when they bind and when a row is tapped.
     */
    private List<HomeWorkList.CategoryBean> categories;
    private HomeWorkList homeWork;
    private Context context;

    public HomeWorkListAdapter(Context context) {
        this.context = context;
    }

    /**
     * homeWork and its category list must be non-null. Example: status 2, type 5 and category ids
     * [3,5,7] give one row, for id 5; status 1 with the same ids gives three rows.
     */
    public void setHomeWork(HomeWorkList homeWork) {
        this.homeWork = homeWork;
        categories = new ArrayList<>();
        if (homeWork.getStatus() == 1 || homeWork.getStatus() == 3) {
            categories.addAll(homeWork.getCategory());
        } else {
            // If several categories share the matching id, each one gets its own row.
            for (int i = 0; i < homeWork.getCategory().size(); i++) {
                if (homeWork.getCategory().get(i).getId() == homeWork.getTType()) {
                    categories.add(homeWork.getCategory().get(i));
                }
            }
        }
        // A full refresh is needed because the whole list object has been replaced.
        notifyDataSetChanged();
    }

    @Override
    public HomeWorkListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_work_list, parent, false);
        return new HomeWorkListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeWorkListViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Zero rows until setHomeWork has supplied both the homework and its filtered list.
        return homeWork == null || categories == null ? 0 : categories.size();
    }

    //自定义ViewHolder
    class HomeWorkListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_home_work_category_title)
        TextView mHomeWorkCategoryTitle;
        @BindView(R.id.item_home_work)
        RelativeLayout itemHomeWork;
        @BindView(R.id.homefragment_item2_tab_contentIC)
        SimpleDraweeView homefragmentItem2TabContentIC;
        @BindView(R.id.home_work_list_bottom_view)
        View mBottomView;

        int position = -1;
        boolean clickEnabled = false;
        /**
         * Icons are cycled by row index, so rows 0, 3 and 6 share the first icon and rows 1 and 4
         * share the second.
         */
        int categoryIcons[] = new int[]{R.mipmap.pic_zuoye_xuexi,R.mipmap.pic_zuoye_guancha,R.mipmap.pic_zuoye_jiaoyu};

        public HomeWorkListViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the binding class, which throws if any of the
            // four ids is missing from the row layout.
            ButterKnife.bind(this, view);
        }

        /**
         * index is final so the click listeners can use it later. They call categories.get(index)
         * when tapped, so the id they send comes from the list as it is at that moment.
         */
        public void bind(final int index) {
            ///最后一个显示底部View
            if (index == categories.size() - 1) {
                mBottomView.setVisibility(View.VISIBLE);
            } else {
                mBottomView.setVisibility(View.GONE);
            }
            position = index;

            //分类图标
            homefragmentItem2TabContentIC.setImageResource(categoryIcons[index % 3]);
            //点击标签
            switch (homeWork.getStatus()) {
                case 1:
                    // A null category is skipped, so the row keeps whatever title and listener the
                    // recycled holder last had.
                    if (categories.get(index)!=null) {
                        final String title = categories.get(index).getTitle();
                        // A null or empty title shows a fixed fallback label, but the intent still
                        // carries the raw title, which may be empty.
                        if (!TextUtils.isEmpty(title)) {
                            mHomeWorkCategoryTitle.setText(title);
                        } else {
                            mHomeWorkCategoryTitle.setText("作业");
                        }
                        clickEnabled = false;
                        itemHomeWork.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The category id is sent as a String built by concatenation; for
                                // example, id 5 becomes "5".
                                Intent intent = new Intent(context, HomeWorkActivity.class);
                                intent.putExtra("homework", homeWork);
                                intent.putExtra("homeworkTitle",title);
                                intent.putExtra("tType", categories.get(index).getId() + "");
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 2:
                    if (categories.get(index)!=null) {
                        final String title = categories.get(index).getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            mHomeWorkCategoryTitle.setText(title);
                        } else {
                            mHomeWorkCategoryTitle.setText("作业");

                        }
                        // setHomeWork already kept only rows whose id equals the type. So with a
                        // non-zero type every row gets a listener, and with type 0 the kept rows
                        // have id 0 and none gets one.
                        if (homeWork.getTType() != 0 ) {
                            // Example: type 5 with kept row id 5 passes; a row with id 3 would get
                            // no listener.
                            if (homeWork.getTType() == categories.get(index).getId()){
                                itemHomeWork.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, HomeWorkActivity.class);
                                        intent.putExtra("homework", homeWork);
                                        intent.putExtra("homeworkTitle",title);
                                        intent.putExtra("tType", categories.get(index).getId() + "");
                                        context.startActivity(intent);
                                    }
                                });
                            }

                        }
                    }
                    break;
                case 3:
                    if (categories.get(index)!=null) {
                        final String title = categories.get(index).getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            mHomeWorkCategoryTitle.setText(title);
                        } else {
                            mHomeWorkCategoryTitle.setText("作业");
                        }
                        // Status 3 behaves like status 1: every non-null row opens the homework
                        // screen, with no type check.
                        itemHomeWork.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, HomeWorkActivity.class);
                                intent.putExtra("homework", homeWork);
                                intent.putExtra("homeworkTitle",title);
                                intent.putExtra("tType", categories.get(index).getId() + "");
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 4:
                    if (categories.get(index)!=null) {
                        final String title = categories.get(index).getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            mHomeWorkCategoryTitle.setText(title);
                        } else {
                            mHomeWorkCategoryTitle.setText("作业");
                        }

                        // Same rule as status 2, written as a single test.
                        if (homeWork.getTType() != 0 && homeWork.getTType() == categories.get(index).getId()) {
                            itemHomeWork.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, HomeWorkActivity.class);
                                    intent.putExtra("homeworkTitle",title);
                                    intent.putExtra("homework", homeWork);
                                    intent.putExtra("tType", categories.get(index).getId() + "");
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // Rows that fail the test are hidden instead of being left without a
                            // listener. Since the list was filtered to id == type, this happens
                            // when the type is 0: the kept rows have id 0 and fail the non-zero
                            // check.
                            itemHomeWork.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    }
}
