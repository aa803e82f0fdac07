/*
 * Shows one school year's score rows in a RecyclerView whose list mixes two classes:
 * MyScoreListInfo term headers and MyScoreList.Term1Bean course entries. getItemViewType picks a
 * layout from each element's runtime class, and createHolder inflates the matching holder.
 * bindItem repeats the same class test to cast and fill that holder. Both holders read from the
 * shared items list by position. Tapping a course row opens MyScoreTab2Activity for that entry.
 */
package com.calvenix.minsheng.ui.adapter.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.DateFormatUtil;
import com.calvenix.minsheng.model.bean.MyScoreList;
import com.calvenix.minsheng.model.bean.MyScoreListInfo;
import com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter {

    /**
     * Only MyScoreListInfo maps to VIEW_TYPE_ITEM1, and every other element falls to
     * VIEW_TYPE_ITEM2, so any other class in the list fails the Term1Bean cast in
     * ViewItem2Holder.bind.
     */
    private static final int VIEW_TYPE_ITEM1 = 0;
    private static final int VIEW_TYPE_ITEM2 = 1;

    List<Object> items = new ArrayList<>();

    public MyScoreAdapter(List<Object> datas) {
        items.clear();
        // Keeps the caller's list by reference rather than copying it, so the list passed in is
        // the one read on every bind.
        items = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) instanceof MyScoreListInfo ? VIEW_TYPE_ITEM1 : VIEW_TYPE_ITEM2);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder baseViewHolder;
        switch (viewType) {
            case VIEW_TYPE_ITEM1:
                baseViewHolder = new ViewItem1Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_sel_item1, parent, false));
                break;
            default:
                baseViewHolder = new ViewItem2Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_sel_item2, parent, false));
                break;
        }
        return baseViewHolder;
    }

    public void bindItem(PhotoViewHolder viewHolder, int position) {
        // Uses the same instanceof test as getItemViewType, so the holder created for a position
        // is the one cast here.
        if (items.get(position) instanceof MyScoreListInfo) {
            ((ViewItem1Holder) viewHolder).bind(position);
        }else {
            ((ViewItem2Holder) viewHolder).bind(position);
        }
    }

    class ViewItem1Holder extends PhotoViewHolder{
        @BindView(R.id.myscore_tv_time)
        TextView myscoreTvTime;
        @BindView(R.id.myscore_tv_total)
        TextView myscoreTvTotal;

        private int position;//显示数据在RecyclerView的位置

        ViewItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            this.position = position;
            // Views are only filled when the list has elements.
            if (items.size() > 0) {
                MyScoreListInfo myScoreListInfo = (MyScoreListInfo) items.get(position);
                myscoreTvTime.setText(myScoreListInfo.getYear());
                myScoreListInfo.getScore();
                // For example, a score of 12.5 is shown as "共计12.5分".
                myscoreTvTotal.setText("共计" + myScoreListInfo.getScore() + "分");
            }
        }
    }

    class ViewItem2Holder extends PhotoViewHolder implements View.OnClickListener{

        @BindView(R.id.myscore_tab1_title)
        TextView myscoreTab1Title;
        @BindView(R.id.myscore_tab1_time)
        TextView myscoreTab1Time;
        @BindView(R.id.myscore_tab1_score)
        TextView myscoreTab1Score;

        private int position;//显示数据在RecyclerView的位置
        /**
         * Set on each bind so that onClick reads the record id of the row this holder currently
         * shows.
         */
        private MyScoreList.Term1Bean term;

        ViewItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);//单击事件
        }

        public void bind(int position) {
            this.position = position;
            if (items.size() > 0) {
                 term = (MyScoreList.Term1Bean) items.get(position);
                myscoreTab1Title.setText(term.getCourseName());
                // The creation time is stored as a string and parsed to a long before formatting;
                // a non-numeric value throws NumberFormatException.
                myscoreTab1Time.setText(DateFormatUtil.formatDate(Long.parseLong(term.getCreatetime())));
                // The credit string is shown with a leading plus sign, so "2" becomes "+2".
                myscoreTab1Score.setText("+" +term.getCredit());
            }
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), MyScoreTab2Activity.class);
            // The record id travels to the next screen as an extra under the key "recordId".
            intent.putExtra("recordId", term.getRecordId());
            v.getContext().startActivity(intent);
        }
    }
}
