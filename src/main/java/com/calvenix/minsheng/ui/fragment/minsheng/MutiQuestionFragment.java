/*
 * Shows one choice question as a list in which row 0 is the title and each later row is one
 * option, lettered from "A.". The bean and the zero-based question position arrive through
 * newInstance's arguments and are read in onCreateView before the adapter is set. Tapping an
 * option row flips that option's select flag in the shared bean, recolours its text at once and
 * redraws the host QuestionnaireActivity's questionNumberAdapter. buildTitleSpan picks the
 * bracketed tag from the bean's type.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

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
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.activity.minsheng.QuestionnaireActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

public class MutiQuestionFragment extends Fragment {

    /**
     * Selection changes are written straight into this bean's option objects, so any other holder
     * of the same bean sees them.
     */
    private QuestInfoBean questInfo;
    private QuestionnaireActivity activity;
    private int position;
    private Typeface typeface;
    private int[] mipmapIds = new int[]{R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d, R.mipmap.e, R.mipmap.f, R.mipmap.g, R.mipmap.h, R.mipmap.i, R.mipmap.j, R.mipmap.k, R.mipmap.l, R.mipmap.m, R.mipmap.n, R.mipmap.o, R.mipmap.p, R.mipmap.q, R.mipmap.r, R.mipmap.s, R.mipmap.t, R.mipmap.u, R.mipmap.v, R.mipmap.w, R.mipmap.x, R.mipmap.y, R.mipmap.z};
    /**
     * Indexed by option index modulo 26, so a 27th option is labelled "A." again.
     */
    private String[] optionLabels = new String[]{"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.", "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};

    public static MutiQuestionFragment newInstance(QuestInfoBean questionNaireItem, int position) {
        Bundle args = new Bundle();
        MutiQuestionFragment fragment = new MutiQuestionFragment();
        args.putSerializable("questionNaireItem", questionNaireItem);
        // The position is passed as a string and parsed back in onCreateView, so the key and
        // format must match there.
        args.putString("position", position + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);

        Bundle bundle = getArguments();
        // If arguments are missing, questInfo stays null and getItemCount reports only the title
        // row.
        if (bundle != null) {
            questInfo = (QuestInfoBean) bundle.getSerializable("questionNaireItem");
            position = Integer.parseInt(bundle.getString("position"));
        }
        RecyclerView selectAnswers = (RecyclerView) view.findViewById(R.id.select_rv);
        selectAnswers.setLayoutManager(new LinearLayoutManager(container.getContext()));
        selectAnswers.setAdapter(new SelectQuestionAdapter());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a QuestionnaireActivity, because the option click handler calls through
        // activity. onDetach() clears activity.
        activity = (QuestionnaireActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Type "1" gives "[单选]", "2" gives "[多选]", and anything else, null included, gives "[填空]".
     * Calling equals on the literal keeps a null type from throwing. For example, not required,
     * position 0, title "Color" and type "2" gives "1.Color[多选]".
     */
    private SpannableStringBuilder buildTitleSpan(boolean isRequired, String title, int position, String type) {
        SpannableStringBuilder ssbString;
        if (isRequired) {
            String prefix = "*";
            ssbString = new SpannableStringBuilder(prefix);
            ssbString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String prefix = "";
            ssbString = new SpannableStringBuilder(prefix);
        }
        String quesTitle = (position + 1) + "." + title;
        SpannableStringBuilder spannableQuesText = new SpannableStringBuilder(quesTitle);
        spannableQuesText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableQuesText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableQuesText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableQuesText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableLabelText;
        if ("1".equals(type)) {
            String tip = "[单选]";
            spannableLabelText = new SpannableStringBuilder(tip);
            spannableLabelText.setSpan(new AbsoluteSizeSpan(14, true), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableLabelText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(type)) {
            String tip = "[多选]";
            spannableLabelText = new SpannableStringBuilder(tip);
            spannableLabelText.setSpan(new AbsoluteSizeSpan(14, true), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableLabelText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String tip = "[填空]";
            spannableLabelText = new SpannableStringBuilder(tip);
            spannableLabelText.setSpan(new AbsoluteSizeSpan(14, true), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableLabelText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssbString.append(spannableQuesText).append(spannableLabelText);
    }

    class SelectQuestionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns 0 only for position 0, so item_title is inflated for the
            // title row and item_ques for every option row.
            return viewType == 0
                    ? new TitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_title, parent, false))
                    : new OptionHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ques, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts depend on getItemViewType mapping position 0 to the title type; changing
            // one without the other causes a ClassCastException.
            if (position == 0) {
                ((TitleHolder) holder).bind(position);
            } else {
                ((OptionHolder) holder).bind(position);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the title. For example, 4 options give 5 rows, and rows 1 to 4 map
            // to options 0 to 3. getOptions() must not return null.
            return questInfo == null ? 1 : questInfo.getOptions().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        class OptionHolder extends RecyclerView.ViewHolder {

            private final TextView detailText;
            private final ImageView selectIcon;
            private LinearLayout selectLayout;
            /**
             * Holds the option index rather than the adapter position. It is rewritten on every
             * bind, so the click listener acts on the option this recycled holder currently shows.
             */
            private int position;

            public OptionHolder(View itemView) {
                super(itemView);
                selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
                selectLayout = (LinearLayout) itemView.findViewById(R.id.select_ll);
                detailText = (TextView) itemView.findViewById(R.id.tv_quesDetail);
            }

            public void bind(int position) {
                // Adapter row 1 becomes option 0, which is labelled "A.".
                this.position = position - 1;
                detailText.setText(optionLabels[this.position % optionLabels.length] + questInfo.getOptions().get(this.position).getTitle());
                // The colour is set in both branches because holders are reused: a holder that
                // showed a selected option must be reset when it is bound to an unselected one.
                if (questInfo.getOptions().get(this.position).isSelect()) {
                    detailText.setTextColor(Color.parseColor("#6EAB70"));
                } else {
                    detailText.setTextColor(Color.parseColor("#444444"));
                }
                // Each bind replaces the previous listener. The text colour is changed directly on
                // click, so this list needs no rebind to show the new state.
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap flips only this option's flag; the other options' flags are left
                        // as they are.
                        if (!questInfo.getOptions().get(OptionHolder.this.position).isSelect()) {
                            detailText.setTextColor(Color.parseColor("#6EAB70"));
                            questInfo.getOptions().get(OptionHolder.this.position).setSelect(true);
                            // activity is non-null only between onAttach and onDetach; this
                            // redraws the host's questionNumberAdapter after the bean has changed.
                            activity.questionNumberAdapter.notifyDataSetChanged();
                        } else {
                            detailText.setTextColor(Color.parseColor("#444444"));
                            questInfo.getOptions().get(OptionHolder.this.position).setSelect(false);
                            activity.questionNumberAdapter.notifyDataSetChanged();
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

            public void bind(int position) {
                this.position = position;
                if (questInfo.getIsRequired().equals("1")) {
                    // Numbers the title with the fragment's question position rather than the
                    // holder's row position, which is always 0 for this row.
                    tvTitle.setText(buildTitleSpan(true, questInfo.getTitle(), MutiQuestionFragment.this.position, questInfo.getType()));
                } else {
                    tvTitle.setText(buildTitleSpan(false, questInfo.getTitle(), MutiQuestionFragment.this.position, questInfo.getType()));
                }
            }
        }

    }
}
