/*
 * Fills a RecyclerView with ranked entries, each row showing its 1-based place, a title, a name
 * and a count. The list starts empty, can be replaced with setRankList or extended with
 * addRankList, and either call refreshes every row. RecyclerView inflates one row layout per
 * holder and asks each holder to read its entry from the shared list by position; the place
 * number's size, colour and zero padding, and the bottom view's visibility, depend only on that
 * position.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.RankListBean;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<RankListBean> rankList;

    public RankListAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets addRankList append before any setRankList call.
        rankList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RankListViewHolder) viewHolder, position);
    }

    public void setRankList(List<RankListBean> rankList) {
        // Replaces the reference itself, so later appends go into the caller's list.
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    public void addRankList(List<RankListBean> beans) {
        rankList.addAll(beans);
        notifyDataSetChanged();
    }

    public RankListViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_rank_list_item, parent, false);
        return new RankListViewHolder(itemView);
    }

    public void bindItem(RankListViewHolder holder, int position) {
        holder.bindRank(position);
    }

    @Override
    public int getItemCount() {
        return (rankList != null) ? rankList.size() : 0;
    }

    class RankListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_rank_list_number)
        TextView mLayoutRankListNumber;
        @BindView(R.id.layout_rank_list_title)
        TextView mLayoutRankListTitle;
        @BindView(R.id.layout_rank_list_cName)
        TextView mLayoutRankListCName;
        @BindView(R.id.layout_rank_list_num)
        TextView mLayoutRankListNum;
        @BindView(R.id.layout_rank_list_bottom_view)
        View mLayoutRankListBottomView;

        public RankListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindRank(int position) {
            RankListBean rank = rankList.get(position);
            // A null entry leaves the row showing whatever an earlier bind set.
            if (rank != null) {
                // Positions 0 to 2 get 17sp green #6EAB70 numbers, all later ones 15sp dark grey
                // #333333; both branches set size and colour so a recycled row loses the top
                // style.
                if(position < 3){
                    mLayoutRankListNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    mLayoutRankListNumber.setTextColor(Color.parseColor("#6EAB70"));
                }
                else{
                    mLayoutRankListNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    mLayoutRankListNumber.setTextColor(Color.parseColor("#333333"));
                }
                // Positions 0 to 8 become "01" to "09" with the bottom view shown; from position 9
                // the place reads "10", "11" and so on, unpadded, with the bottom view gone.
                if(position < 9){
                    mLayoutRankListNumber.setText("0"+(position+1));
                    mLayoutRankListBottomView.setVisibility(View.VISIBLE);
                }else
                {
                    mLayoutRankListNumber.setText(""+(position+1));
                    mLayoutRankListBottomView.setVisibility(View.GONE);
                }
                mLayoutRankListTitle.setText(rank.getTitle());
                mLayoutRankListNum.setText("选课人数：" + rank.getNum());
                mLayoutRankListCName.setText(rank.getCName());
            }
        }
    }
}
