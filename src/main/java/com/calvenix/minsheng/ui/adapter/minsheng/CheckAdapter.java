/*
 * Shows a list of questions with their stored answers in a RecyclerView, one row per question.
 * setQuestions replaces the list and redraws it. getItemViewType maps each question's type code to
 * a view type, onCreateViewHolder inflates the matching row, and onBindViewHolder casts the holder
 * back using the same type code. Rows for types "1" and "2" nest a CheckItemAdapter that lists the
 * options, and every other type shows the answer as text; both kinds of row build their heading
 * with buildTitle.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

public class CheckAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    /**
     * Set only through setQuestions; while it is null the adapter reports zero rows.
     */
    private List<QuestInfoBean> questions;

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder baseViewHolder = null;
        View view;
        // View types 1 and 2 share the choice layout, and every other value, including 3 from
        // getItemViewType, gets the fill-in layout.
        switch (viewType) {
            case 1:
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_one, parent, false);
                baseViewHolder = new ViewOneHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_fill, parent, false);
                baseViewHolder = new ViewEditHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The cast re-reads the type code, which matches the holder chosen in onCreateViewHolder,
        // since "1" or "2" always produced a ViewOneHolder. Each question's type must be non-null,
        // because equals is called on it.
        if (questions.get(position).getType().equals("1")||questions.get(position).getType().equals("2")) {
            ((ViewOneHolder) holder).bind(questions.get(position), position);
        } else {
            ((ViewEditHolder) holder).bind(questions.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The 0 default applies only when questions is null, and then getItemCount returns 0, so
        // no position is ever requested.
        int type = 0;
        if (questions != null) {
            if (questions.get(position).getType().equals("1")) {
                type = 1;
            } else if(questions.get(position).getType().equals("2")){
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    /**
     * Keeps the caller's list itself and redraws every row, so later changes to that list appear
     * only after another notify call.
     */
    public void setQuestions(List<QuestInfoBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }


    /**
     * Row for single- and multiple-choice questions: a numbered title above a nested list of
     * options.
     */
    class ViewOneHolder extends PhotoViewHolder {

        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_recycler)
        RecyclerView checkoneRecycler;
        private QuestInfoBean question;

        ViewOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null question leaves the views holding whatever an earlier binding put there.
         * Otherwise every bind attaches a fresh LinearLayoutManager and CheckItemAdapter, so a
         * recycled row never keeps the previous question's options.
         */
        public void bind(QuestInfoBean question, int position) {
            this.question = question;
            if (question != null) {
                if(question.getIsRequired().equals("1")){
                    checkoneTitle.setText(buildTitle(true, question.getTitle(), position,question.getType()));
                }else {
                    checkoneTitle.setText(buildTitle(false, question.getTitle(), position,question.getType()));
                }
                checkoneRecycler.setLayoutManager(new LinearLayoutManager(RmyhApplication.getAppContext()));
                CheckItemAdapter adapter = new CheckItemAdapter();
                checkoneRecycler.setAdapter(adapter);
                // The question is passed in after setAdapter, and setQuestion's
                // notifyDataSetChanged then fills the nested list with its options.
                adapter.setQuestion(question);
            }
        }

    }
    /**
     * Row for any question type other than "1" and "2": the title plus the stored answer as plain
     * text.
     */
    class ViewEditHolder extends PhotoViewHolder{

        @BindView(R.id.checkone_title)
        TextView checkoneTitle;
        @BindView(R.id.checkone_content)
        TextView checkoneContent;
        private QuestInfoBean question;

        ViewEditHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(QuestInfoBean question, int position) {
            this.question = question;
            if (question != null) {
                if(question.getIsRequired().equals("1")){
                    checkoneTitle.setText(buildTitle(true, question.getTitle(), position,question.getType()));
                }else {
                    checkoneTitle.setText(buildTitle(false, question.getTitle(), position,question.getType()));
                }
                // A non-empty answer is written to the content view; otherwise it is cleared.
                if(question.getAnswer()!=null&&!TextUtils.isEmpty(question.getAnswer())){
                    checkoneContent.setText(question.getAnswer());
                }else {
                    // Clearing is needed because holders are recycled; without it, an unanswered
                    // question could show another row's answer.
                    checkoneContent.setText("");
                }
            }
        }
    }

    // Numbered question title, prefixed with a red asterisk when required and followed by a grey type tag
    private SpannableStringBuilder buildTitle(boolean isRequire, String title, int position,String type) {
        // Example: required, position 0, title "Size", type "1" gives "*1.Size [单选]", with a red
        // asterisk, #1f1f1f text numbered from one, and a grey tag.
        SpannableStringBuilder builder;
        if (isRequire) {
            builder = new SpannableStringBuilder("*");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, "*".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder("");
        }
        SpannableStringBuilder nextText = new SpannableStringBuilder((position + 1) + "." + title);
        nextText.setSpan(new ForegroundColorSpan(Color.parseColor("#1f1f1f")), 0, nextText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder endStr;
        // Types "1" and "2" each get their own tag text, and any other type, including null, gets
        // the third tag, shown grey at 14 density-independent pixels.
        if("1".equals(type)){
             endStr = new SpannableStringBuilder(" [单选]");
             endStr.setSpan(new AbsoluteSizeSpan(14, true), 0, " [单选]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
             endStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, " [单选]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else if("2".equals(type)){
             endStr = new SpannableStringBuilder(" [多选]");
             endStr.setSpan(new AbsoluteSizeSpan(14, true), 0, " [多选]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
             endStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, " [多选]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
             endStr = new SpannableStringBuilder(" [填空]");
             endStr.setSpan(new AbsoluteSizeSpan(14, true), 0, " [填空]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
             endStr.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, " [填空]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // append returns the same builder, so the asterisk prefix stays in front.
        builder = builder.append(nextText).append(endStr);
        return builder;
    }
}
