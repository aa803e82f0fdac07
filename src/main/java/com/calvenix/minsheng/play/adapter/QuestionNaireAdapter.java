/*
 * Lists the questions of one CourseInfo as rows, each showing a title, a status text and a button.
 * setCourseInfo supplies the data and refreshes the list, and until it is called the list is
 * empty. Rows are inner holders that read the adapter's courseInfo and activity directly. A button
 * click opens either an answering screen, started for a result, or a read-only checking screen,
 * depending on the question's status.
 */
package com.calvenix.minsheng.play.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.CourseInfo;
import com.calvenix.minsheng.ui.activity.study.AssessQuestionCheckActivity;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

public class QuestionNaireAdapter extends RecyclerView.Adapter {
    private CourseInfo courseInfo;
    /**
     * Set by a row click to that row's index; nothing in this class reads it.
     */
    public int selectedPosition;
    private Activity activity;

    public QuestionNaireAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the whole data set and rebinds every visible row; passing null empties the list
     * through getItemCount.
     */
    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Rows are inflated without attaching them to the parent, because RecyclerView attaches them
     * itself.
     */
    public PhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_naire, parent, false);
        return new QuestionNaireAdapter.ViewHolder(v);
    }

    /**
     * The cast holds because every holder in this adapter is created by createItemViewHolder.
     */
    public void bindItemViewHolder(PhotoViewHolder holder, int position) {
        ((QuestionNaireAdapter.ViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return courseInfo == null ? 0 : courseInfo.getQuestion().size();
    }

    class ViewHolder extends PhotoViewHolder implements View.OnClickListener {
        @BindView(R.id.questionnaire_title)
        TextView questionnaireTitle;
        @BindView(R.id.questionnaire_state)
        TextView questionnaireState;
        @BindView(R.id.questionnaire_submit)
        Button questionnaireSubmit;
        /**
         * The index is captured at bind time so the click handler knows which question its row
         * shows.
         */
        private int position;

        ViewHolder(View itemView) {
            super(itemView);

            // Binding must run before the listener is set, because binding is what fills
            // questionnaireSubmit.
            ButterKnife.bind(this, itemView);
            questionnaireSubmit.setOnClickListener(this);
        }

        public void bindData(int position) {
            this.position = position;

            if (courseInfo != null) {
                CourseInfo.Question question = courseInfo.getQuestion().get(position);

                questionnaireTitle.setText(question.getTitle());
                // Status "1" shows the not-submitted and write strings. Any other value, including
                // null, shows the submitted and check strings.
                if ("1".equals(question.getStatus())) {
                    questionnaireState.setText(activity.getResources().getString(R.string.nocommit));
                    questionnaireSubmit.setText(activity.getResources().getString(R.string.gowrite));
                } else {
                    questionnaireState.setText(activity.getResources().getString(R.string.yescommit));
                    questionnaireSubmit.setText(activity.getResources().getString(R.string.gocheck));
                }
            }
        }

        @Override
        public void onClick(View v) {
            selectedPosition = position;

            // This uses the same status test as bindData, so the button's text matches the screen
            // it opens. Status "1" starts the answering screen with request code 0 so the activity
            // can get a result back. Any other status starts the check screen without expecting a
            // result. Both screens receive the question id under "questionid".
            if ("1".equals(courseInfo.getQuestion().get(position).getStatus())) {
                /*未提交*/
                Intent intent = new Intent(v.getContext(), CourseInfoActivity.class);
                intent.putExtra("questionid", courseInfo.getQuestion().get(position).getQuId());
                activity.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(v.getContext(), AssessQuestionCheckActivity.class);
                intent.putExtra("questionid", courseInfo.getQuestion().get(position).getQuId());
                activity.startActivity(intent);
            }
        }
    }
}
