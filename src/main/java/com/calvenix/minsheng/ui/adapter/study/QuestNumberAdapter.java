/*
 * Shows one numbered circle per question in a RecyclerView and moves a ViewPager to that question
 * when its circle is tapped. setQuestions replaces the list and refreshes every row. Each holder
 * stores its bound index, so the click listener, set once in the constructor, always targets the
 * most recent bind. A circle gets one background when its question has a non-empty title and
 * another when it does not.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import android.support.v4.view.ViewPager;

import java.util.List;

public class QuestNumberAdapter extends RecyclerView.Adapter<QuestNumberAdapter.QuestNumberViewHolder> {

    private List<QuestInfoBean> questions;
    private ViewPager pager;
    public int selectedPosition = 0;

    public QuestNumberAdapter(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public QuestNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item_here, parent, false);
        return new QuestNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestNumberViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Zero circles until setQuestions supplies a list.
        return questions == null ? 0 : questions.size();
    }

    public void setQuestions(List<QuestInfoBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    class QuestNumberViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private int position;

        public QuestNumberViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(R.id.tv_here);
            // The listener is created once per holder and reads the position field only when
            // tapped, so recycling a holder needs no new listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing false switches pages without the scroll animation.
                    pager.setCurrentItem(position,false);
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            // Labels are 1-based: index 0 shows "1", index 9 shows "10".
            numberView.setText((position + 1) + "");
            if (null != questions) {
                // A non-empty title selects the first background; a null or empty title falls
                // through to the grey-named one.
                if (!TextUtils.isEmpty(questions.get(position).getTitle())) {
                    numberView.setBackgroundResource(R.drawable.bg_ovel_shape);
                } else if (!TextUtils.isEmpty(questions.get(position).getTitle())) {
                    numberView.setBackgroundResource(R.drawable.bg_ovel_shape);
                } else {
                    numberView.setBackgroundResource(R.drawable.bg_ovel_gral_shape);
                }
            }
        }
    }
}
