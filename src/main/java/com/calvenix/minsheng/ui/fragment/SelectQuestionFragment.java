/*
 * Shows one quiz question as a list whose first row is the numbered title and whose remaining rows
 * are the lettered options. The question bean and its number arrive through the arguments built by
 * newInstance and are read back in onCreateView before the adapter is attached. Tapping an option
 * records it as selected and recolours the rows: the chosen one turns green if correct or red if
 * wrong. It also posts an AnswerEvent with that result on the default EventBus. The host must be a
 * CourseInfoActivity, since onAttach casts the context to it.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.AnswerEvent;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import org.greenrobot.eventbus.EventBus;

public class SelectQuestionFragment extends Fragment {

    private CourseInfoActivity activity;
    private QuestInfoBean questionInfo;
    private int position;
   private Typeface typeface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (CourseInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * The position is stored as a string and parsed back with Integer.parseInt in onCreateView. It
     * is the question's zero-based index, so position 0 is titled "1.".
     */
    public static SelectQuestionFragment newInstance(QuestInfoBean questionnaireItem,int position) {
        Bundle args = new Bundle();
        SelectQuestionFragment fragment = new SelectQuestionFragment();
        args.putSerializable("questionNaireItem", questionnaireItem);
        args.putString("position",""+position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);
        Bundle arguments = getArguments();
        // Without arguments, questionInfo stays null and position stays 0, and the adapter then
        // counts only the title row.
        if (arguments != null) {
            questionInfo = (QuestInfoBean) arguments.getSerializable("questionNaireItem");
            position = Integer.parseInt(arguments.getString("position"));

        }
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.select_rv);
        rv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        rv.setAdapter(new SelectQuestionAdapter());
        return view;
    }


    /**
     * Labels and icons run in parallel, 26 entries each in alphabet order. Option index i uses
     * entry i modulo 26, so a 27th option would be labelled "A." again.
     */
    private final String[] optionLabels = {"A.", "B.", "C.", "D.","E.", "F.", "G.", "H.","I.", "J.", "K.", "L.","M.", "N.", "O.", "P.",
            "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
    private final int[] optionIcons = {R.mipmap.a,R.mipmap.b,R.mipmap.c,R.mipmap.d,R.mipmap.e,R.mipmap.f,R.mipmap.g,R.mipmap.h,
            R.mipmap.i,R.mipmap.j,R.mipmap.k,R.mipmap.l,R.mipmap.m,R.mipmap.n,R.mipmap.o,R.mipmap.p,R.mipmap.q,R.mipmap.r,
            R.mipmap.s,R.mipmap.t,R.mipmap.u,R.mipmap.v,R.mipmap.w,R.mipmap.x,R.mipmap.y,R.mipmap.z};

    class SelectQuestionAdapter extends RecyclerView.Adapter {
        /**
         * Index of the tapped option among the options, not among the rows, or -1 while nothing is
         * chosen. It decides the colour of every option row.
         */
        int selectedIndex = -1;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            }
            return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ques, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 0 is always the title and holds a TitleHolder, matching getItemViewType; every
            // other row holds an OptionHolder.
            if (position == 0) {
                ((TitleHolder) holder).bind(position);
            } else {
                ((OptionHolder) holder).bind(position);
            }

        }

        @Override
        public int getItemCount() {
            // One title row plus one row per option, so 4 options give 5 rows. Without a question,
            // only the title row is counted.
            return questionInfo == null ? 1 : questionInfo.getOptions().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }


        class OptionHolder extends RecyclerView.ViewHolder {
            private final ImageView icon;
            private LinearLayout container;

            private final TextView detailText;

            public OptionHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iv_select);
                container = (LinearLayout) itemView.findViewById(R.id.select_ll);
                detailText = (TextView) itemView.findViewById(R.id.tv_quesDetail);

            }

            public void bind(final int position) {
                // Rows are shifted by one for the title, so row 3 shows option index 2, labelled
                // "C.".
                final int index = position - 1;
                detailText.setText(optionLabels[index % optionLabels.length] + questionInfo.getOptions().get(index).getTitle());
                // Only the selected row is coloured by correctness: green when isIsRight is "1",
                // red otherwise. Every other row goes back to grey, which also resets recycled
                // rows.
                if (index == selectedIndex) {
                    if (questionInfo.getOptions().get(index).isIsRight().equals("1")) {
                        detailText.setTextColor(Color.parseColor("#6EAB70"));
                    } else {
                        detailText.setTextColor(Color.RED);
                    }
                } else detailText.setTextColor(Color.parseColor("#444444"));
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap, even on the same option, updates the selection, rebinds all
                        // rows through notifyDataSetChanged and posts a fresh AnswerEvent. The
                        // direct colour change shows at once, before the rebind applies the same
                        // colour.
                        if (questionInfo.getOptions().get(index).isIsRight().equals("1")) {
                            selectedIndex = index;
                            SelectQuestionAdapter.this.notifyDataSetChanged();
                            detailText.setTextColor(Color.parseColor("#6EAB70"));
                            EventBus.getDefault().post(new AnswerEvent(true));
                        } else {
                            selectedIndex = index;
                            SelectQuestionAdapter.this.notifyDataSetChanged();
                            detailText.setTextColor(Color.RED);
                            EventBus.getDefault().post(new AnswerEvent(false));
                        }

                    }
                });
            }
        }

        class TitleHolder extends PhotoViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            private int position;

            TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            /**
             * Type 1 adds the red required star. The number comes from the fragment's question
             * position rather than this row's position, which is always 0.
             */
            public void bind(int position) {
                this.position = position;
                if ((questionInfo.getType() + "").equals("1")) {
                    tvTitle.setText(buildTitle(true, questionInfo.getTitle(), SelectQuestionFragment.this.position, questionInfo.getType() + ""));
                } else {
                    tvTitle.setText(buildTitle(false, questionInfo.getTitle(), SelectQuestionFragment.this.position, questionInfo.getType() + ""));
                }
            }
        }

    }

    /**
     * Builds the title as an optional red star followed by position+1, a dot and the title, in
     * dark grey. For example, position 2 with title "Q" gives "*3.Q" when required.
     */
    private SpannableStringBuilder buildTitle(boolean required, String title, int position, String type) {
        SpannableStringBuilder requiredLabel;
        // An empty builder for optional questions lets the same append chain at the end serve both
        // cases.
        if(required){
            requiredLabel = new SpannableStringBuilder("*");
            requiredLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, "*".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
             requiredLabel = new SpannableStringBuilder("");
        }


        SpannableStringBuilder stringBuilder = new SpannableStringBuilder((position+1) + "." + title);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, stringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
       stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, stringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Picks the bracket label by type: 1 is single choice, 2 is multiple choice and anything
        // else is fill-in. Each label is sized at 14 pixels without density scaling and coloured
        // dark grey.
        if("1".equals(type)){
            SpannableStringBuilder optionStringBuilder = new SpannableStringBuilder("[单选]");
            optionStringBuilder.setSpan(new AbsoluteSizeSpan(14,false), 0, "[单选]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            optionStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, "[单选]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }else if("2".equals(type)){
            SpannableStringBuilder optionStringBuilder = new SpannableStringBuilder("[多选]");
            optionStringBuilder.setSpan(new AbsoluteSizeSpan(14,false), 0, "[多选]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            optionStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, "[多选]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }else {
            SpannableStringBuilder optionStringBuilder = new SpannableStringBuilder("[填空]");
            optionStringBuilder.setSpan(new AbsoluteSizeSpan(14,false), 0, "[填空]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            optionStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, "[填空]".length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        return requiredLabel.append(stringBuilder).append("");
    }

}
