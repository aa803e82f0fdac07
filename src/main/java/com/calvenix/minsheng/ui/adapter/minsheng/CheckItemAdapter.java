/*
 * Lists the options of one choice question, each labeled with a letter and colored by whether the
 * stored answer selects it. The owning row calls setQuestion, which makes the option count the
 * item count and redraws. Each bound row then reads the shared question to build its label and
 * color.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

public class CheckItemAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private QuestInfoBean question;
    /**
     * Indexed by option position, so the letters cover up to 26 options: position 0 is "A" and
     * position 25 is "Z".
     */
    private String[] optionLetters= {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S","T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_check_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
            ((ViewHolder)holder).bindItem(position);
    }

    @Override
    public int getItemCount() {
        // Once a question is set, its options list must be non-null, because its size is the row
        // count.
        return question == null ? 0 : question.getOptions().size();
    }
    public void setQuestion(QuestInfoBean question) {
        this.question = question;
        notifyDataSetChanged();
    }
    class ViewHolder extends PhotoViewHolder{
        @BindView(R.id.check_content)
        TextView checkContent;
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void bindItem(int position) {
            this.position = position;
            if (question != null) {
                // Example: position 2 with option title "Blue" shows "C. Blue".
                checkContent.setText(optionLetters[position] + ". " + question.getOptions().get(position).getTitle());
                String answer  = question.getAnswer();
                // Type "1" compares the answer directly with this option's id: a matching answer
                // turns the text green, and any other answer sets it dark grey.
                if(question.getType().equals("1")){
                    if(answer!=null&&!TextUtils.isEmpty(answer)){
                        if(answer.equals(question.getOptions().get(position).getOpId())){
                            checkContent.setTextColor(Color.parseColor("#6EAB70"));
                        }else {
                            checkContent.setTextColor(Color.parseColor("#444444"));
                        }
                    }
                }else {
                    if(answer!=null&&!TextUtils.isEmpty(answer)){
                        // multiple choice: answer is a comma-separated list of option ids
                        String[] ansArray = answer.split(",");
                        checkContent.setTextColor(Color.parseColor("#444444"));

                        for(int i = 0; i<ansArray.length; i++){
                            String optionId = question.getOptions().get(position).getOpId();
                            if(ansArray[i].equals(optionId)){
                                checkContent.setTextColor(Color.parseColor("#6EAB70"));
                            }
                        }
                    }
                }

            }
        }
    }
}
