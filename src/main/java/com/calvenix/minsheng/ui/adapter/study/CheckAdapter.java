/*
 * Shows a list of questions, one row per QuestInfoBean, each with a styled numbered title and a
 * nested list of its options. setQuestions stores the list and redraws every row. Each row,
 * whatever its view type, is inflated from question_check_one and bound through ViewOneHolder.
 * That holder builds the title with buildTitle and hands the question to a fresh CheckItemAdapter
 * in its inner RecyclerView. Until setQuestions is called the list is null and the adapter shows
 * nothing.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter{

    private List<QuestInfoBean> questions; 
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ViewOneHolder.
        bindOneHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOneHolder(parent, viewType);
    }

    public PhotoViewHolder createOneHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_one, parent, false);
        return new ViewOneHolder(itemView);
    }

    /**
     * Indexes questions directly, so the list must be non-null and hold at least position+1
     * entries; getItemCount keeps RecyclerView within that range.
     */
    public void bindOneHolder(PhotoViewHolder holder, int position) {
        ((ViewOneHolder) holder).bindQuestion(questions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public void setQuestions(List<QuestInfoBean> questions){
        this.questions = questions;
        notifyDataSetChanged();
    }

    class ViewOneHolder extends PhotoViewHolder{

        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_recycler)
        RecyclerView checkoneRecycler;
        private QuestInfoBean question;

        ViewOneHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * The layout manager and inner adapter are rebuilt on every bind, so a recycled row never
         * keeps the option list of its earlier question. A null question leaves the row's previous
         * title and options in place.
         */
        public void bindQuestion(QuestInfoBean question, int position){
            this.question = question;
            if(question != null){
                // Always passes required=true and type "1", so every title gets the red asterisk
                // and the type "1" label; position 2 with title "Fire drill" becomes "*3.Fire
                // drill" followed by the grey label.
                checkoneTitle.setText(buildTitle(true,question.getTitle(),position,"1"));
                checkoneRecycler.setLayoutManager( new LinearLayoutManager(RmyhApplication.getAppContext()));
                CheckItemAdapter adapter = new CheckItemAdapter();
                checkoneRecycler.setAdapter(adapter);
                adapter.setQuestion(question);
            }
        }
    }


    class ViewEditHolder extends PhotoViewHolder{
        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_content)
        TextView checkoneContent;

        protected ViewEditHolder() {
            super(null);
        }
    }


    /**
     * Joins three spans: an optional red asterisk, the 1-based number and title in near-black, and
     * a bracketed type label at 14dp in grey. Types "1" and "2" each pick their own label; any
     * other value, null included, falls to the third. A null title shows as the text "null".
     */
    private SpannableStringBuilder buildTitle(boolean required, String title, int position, String type){
        SpannableStringBuilder requiredBuilder = null;
        if(required){
            String requiredStr = "*";
            requiredBuilder = new SpannableStringBuilder(requiredStr);
            requiredBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),0, requiredStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            requiredBuilder = new SpannableStringBuilder("");
        }
        // position is 0-based, so the shown number adds one: position 0 displays "1.".
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder((position + 1) + "." + title);
        titleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1f1f1f")),0, titleBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder typeBuilder;
        if("1".equals(type)){
            String typeStr = " [单选]";
            typeBuilder = new SpannableStringBuilder(typeStr);
            typeBuilder.setSpan(new AbsoluteSizeSpan(14, true),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if("2".equals(type)){
            String typeStr = " [多选]";
            typeBuilder = new SpannableStringBuilder(typeStr);
            typeBuilder.setSpan(new AbsoluteSizeSpan(14, true),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            String typeStr = " [填空]";
            typeBuilder = new SpannableStringBuilder(typeStr);
            typeBuilder.setSpan(new AbsoluteSizeSpan(14, true),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The asterisk builder is the object returned, with the other two appended, so with
        // required=false the text starts directly with the number.
        return requiredBuilder.append(titleBuilder).append(typeBuilder);
    }
}
