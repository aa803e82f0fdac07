/*
 * Shows one row per MyScoreList, each covering one year, and each row holds a nested RecyclerView
 * driven by MyScoreAdapter. On bind, a row flattens the year's two term lists into one list. Each
 * non-empty term adds a MyScoreListInfo header with its summed credits and the year plus 秋季 or 春季,
 * followed by that term's entries. Credits are added through sumCredits, which works in
 * BigDecimal. setData replaces the outer list, and filterByYear narrows it to a single year.
 */
package com.calvenix.minsheng.ui.adapter.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.MyScoreList;
import com.calvenix.minsheng.model.bean.MyScoreListInfo;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyScoreTab1Adapter extends RecyclerView.Adapter {

    /**
     * Drives the outer item count, with one element per year.
     */
    private List<MyScoreList> scoreList = new ArrayList<>();
    /**
     * Replaced with a fresh list on every bind, so each nested adapter keeps its own rows.
     */
    private List<Object> rows = new ArrayList<>();

    public MyScoreTab1Adapter() {
    }

    @Override
    public int getItemCount() {
        return scoreList == null ? 0 : scoreList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_lv_item1, parent, false));
    }

    public void bindItem(PhotoViewHolder viewHolder, int position) {
        ((ViewHolder) viewHolder).bind(position);
    }

    public void setData(List<MyScoreList> data) {
        // Stores the caller's list by reference, so later calls to filterByYear clear and refill
        // that same list object.
        scoreList = data;
        notifyDataSetChanged();
    }

    public void filterByYear(List<MyScoreList> data, String selectedYear) {
        // Years are collected as strings so they can be compared directly with the selectedYear
        // text.
        List<String> years = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            years.add("" + data.get(i).getYear())   ;
        }
        // When no entry has the year, a toast is shown and the loop below matches nothing, so the
        // list stays as it was.
        if (!years.contains(selectedYear)){
            ToastUtils.show("您在" +  selectedYear + "还没有学习内容");
        }
        for (int i = 0; i < data.size(); i++) {
            // Integer.parseInt throws NumberFormatException for non-numeric text. Each match
            // clears the list first, so if two entries share a year, only the last one remains.
            // For example, with years 2019 and 2020 and "2020" selected, the list becomes the 2020
            // entry alone.
            if (data.get(i).getYear() == Integer.parseInt(selectedYear)) {
                MyScoreList myScoreList = data.get(i);
                scoreList.clear();
                scoreList.add(myScoreList);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends PhotoViewHolder {

        @BindView(R.id.myscore_item1)
        RecyclerView myscoreItem1;


        private int position;
        private double termOneCredits;
        private double termTwoCredits;
        private MyScoreList scoreItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            this.position = position;
            // Totals are reset on every bind because holders are recycled between positions.
            termOneCredits = 0;
            termTwoCredits = 0;
            // each item gets its own list, the nested adapter keeps a reference to it
            rows = new ArrayList<>();

            // With an empty list, the nested view gets an adapter over an empty rows list.
            if (scoreList.size() > 0) {
                scoreItem = scoreList.get(position);
                int year = scoreItem.getYear();
                List<MyScoreList.Term1Bean> term1 = scoreItem.getTerm1();
                List<MyScoreList.Term1Bean> term2 = scoreItem.getTerm2();
                if (term1 != null) {
                    if (term1.size() > 0) {
                        for (int i = 0; i < term1.size(); i++) {
                            // Credits are strings parsed to doubles, and a non-numeric credit
                            // throws NumberFormatException.
                            double credit = Double.parseDouble(term1.get(i).getCredit());
                            termOneCredits = MyScoreTab1Adapter.sumCredits(termOneCredits, credit);
                        }
                        // The header is added before its entries. For example, year 2020 with
                        // credits 1.5 and 2 yields a header of 3.5 labelled "2020秋季", then both
                        // entries.
                        rows.add(new MyScoreListInfo(termOneCredits, year + "秋季"));

                        for (int i = 0; i < term1.size(); i++) {
                            rows.add(term1.get(i));
                        }
                    }
                }
                if (term2 != null) {
                    if (term2.size() > 0) {
                        for (int i = 0; i < term2.size(); i++) {
                            double credit = Double.parseDouble(term2.get(i).getCredit());
                            termTwoCredits = MyScoreTab1Adapter.sumCredits(termTwoCredits, credit);
                        }
                        rows.add(new MyScoreListInfo(termTwoCredits, year + "春季"));

                        for (int i = 0; i < term2.size(); i++) {
                            rows.add(term2.get(i));
                        }
                    }
                }
            }
            // A new layout manager and adapter are attached on each bind, replacing whatever the
            // recycled holder showed before.
            myscoreItem1.setLayoutManager(new LinearLayoutManager(myscoreItem1.getContext()));
            MyScoreAdapter myScoreAdapter = new MyScoreAdapter(rows);
            myscoreItem1.setAdapter(myScoreAdapter);
        }
    }

    /**
     * Each double is turned into its decimal string before adding, so 0.1 plus 0.2 returns 0.3
     * rather than the binary sum 0.30000000000000004.
     */
    public static double sumCredits(double d1, double d2) {
        //提供（相对）精确的加法运算。
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }
}
