/*
 * Lists the options of one QuestInfoBean, each row labelled with a letter by position and coloured
 * by whether the option is marked correct. setQuestion stores the question and redraws; the row
 * count comes from its option list, and each row reads its option by position when bound.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

public class CheckItemAdapter extends RecyclerView.Adapter {

    private QuestInfoBean question;
    /**
     * Maps an option position to its label: position 0 is "A", position 2 is "C"; it has 26
     * entries.
     */
    private String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G",
                                            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                                            "U", "V", "W", "X", "Y", "Z"};
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public PhotoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItemHolder(PhotoViewHolder holder, int position) {
        ((ViewHolder) holder).bindOption(position);
    }

    @Override
    public int getItemCount() {
        // A non-null question must have a non-null option list, since its size is read directly.
        return question == null ? 0 : question.getOptions().size();
    }

    public void setQuestion(QuestInfoBean question){
        this.question = question;
        notifyDataSetChanged();
    }

    class ViewHolder extends PhotoViewHolder{
        @BindView(R.id.check_content)
        TextView checkContent;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Reads question from the enclosing adapter rather than from the holder, so a rebind after
         * setQuestion shows the current question.
         */
        public void bindOption(int position){
            this.position = position;
            if(question != null){
                // Position 1 with option title "Yes" shows "B. Yes".
                checkContent.setText(letters[position] + ". " + question.getOptions().get(position).getTitle());
                // The flag is compared as text: only exactly "1" gets the theme colour, anything
                // else gets grey, and the value must not be null.
                if(question.getOptions().get(position).isIsRight()
                    .equals("1")){
                    checkContent.setTextColor(RmyhApplication.getAppContext().getResources().getColor(R.color.theme));
                }else{
                    // Setting grey explicitly matters because rows are recycled and may still
                    // carry the theme colour from an earlier correct option.
                    checkContent.setTextColor(Color.parseColor("#444444"));
                }
            }
        }
    }
}
