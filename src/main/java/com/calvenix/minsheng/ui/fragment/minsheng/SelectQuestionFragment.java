/*
 * Shows one questionnaire question as a scrolling list: the first row is the numbered title with
 * an optional red star and a type tag, and each further row is one answer option with a letter
 * prefix. newInstance packs the question and its index into the arguments, onCreateView reads them
 * back and installs the adapter, and the adapter's holders then read the shared questInfo and
 * position fields. Tapping an option toggles the selected flag on the question's option objects
 * and refreshes the host activity's questionNumberAdapter, so onAttach must already have stored
 * the activity. At most one option can be selected at a time.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.calvenix.minsheng.util.ToastUtils;

public class SelectQuestionFragment extends Fragment {
    /**
     * Question being shown; its option objects carry the selection flags that option clicks
     * change.
     */
    private QuestInfoBean questInfo;
    /**
     * Zero-based index of the question, shown in the title as this value plus one.
     */
    private int position;
    private Typeface typeface;
    /**
     * Host activity, set in onAttach and cleared in onDetach; option clicks use it to refresh its
     * question number adapter.
     */
    private QuestionnaireActivity activity;
    //A-Z的大写字母选项
    private int[] optionIcons = {
            R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d, R.mipmap.e,
            R.mipmap.f, R.mipmap.g, R.mipmap.h, R.mipmap.i, R.mipmap.j,
            R.mipmap.k, R.mipmap.l, R.mipmap.m, R.mipmap.n, R.mipmap.o,
            R.mipmap.p, R.mipmap.q, R.mipmap.r, R.mipmap.s, R.mipmap.t,
            R.mipmap.u, R.mipmap.v, R.mipmap.w, R.mipmap.x, R.mipmap.y,
            R.mipmap.z
    };
    /**
     * Letter prefixes for the option rows; the modulo in OptionHolder.bind wraps option index 26
     * back to "A.", 27 to "B.", and so on.
     */
    private String[] optionLetters = {
            "A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.",
            "K.", "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.",
            "U.", "V.", "W.", "X.", "Y.", "Z."
    };


    /**
     * The position is stored as a string and parsed back with Integer.parseInt in onCreateView;
     * for example, position 3 travels as "3".
     */
    public static SelectQuestionFragment newInstance(QuestInfoBean questInfo, int position) {
        Bundle bundle = new Bundle();
        SelectQuestionFragment fragment = new SelectQuestionFragment();
        bundle.putSerializable("questionNaireItem", questInfo);
        bundle.putString("position", position + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is dereferenced here, so the fragment must be added to a view container rather
        // than inflated without a parent.
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);
        Bundle bundle = getArguments();
        // Without arguments, questInfo stays null and position keeps its default of 0.
        if (bundle != null) {
            questInfo = (QuestInfoBean) bundle.getSerializable("questionNaireItem");
            position = Integer.parseInt(bundle.getString("position"));
        }
        RecyclerView selectRv = (RecyclerView) view.findViewById(R.id.select_rv);
        selectRv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        selectRv.setAdapter(new SelectQuestionAdapter());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast restricts hosts to QuestionnaireActivity; attaching to any other activity
        // throws ClassCastException.
        activity = (QuestionnaireActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Row 0 is the title, and rows 1 to n map to options 0 to n-1, so the view type, binding and
     * item count all account for that one-row shift.
     */
    class SelectQuestionAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false));
            } else {
                return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ques, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This branches on position rather than view type; the two agree because
            // getItemViewType maps only position 0 to type 0.
            if (position == 0) {
                ((TitleHolder) holder).bind(position);
            } else {
                ((OptionHolder) holder).bind(position);
            }
        }


        @Override
        public int getItemCount() {
            // One title row plus one row per option; for example, 4 options give 5 rows.
            return questInfo == null ? 1 : questInfo.getOptions().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 makes onCreateViewHolder build a TitleHolder, and type 1 an OptionHolder.
            return position == 0 ? 0 : 1;
        }


        /**
         * 题目显示
         */
        class TitleHolder extends PhotoViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            private int boundPosition;

            TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(int position) {
                boundPosition = position;
                // An isRequired value of "1" adds the red star. The number passed is the
                // fragment's question index, not the adapter row.
                if (questInfo.getIsRequired().equals("1")) {
                    tvTitle.setText(buildTitleText(true, questInfo.getTitle(), SelectQuestionFragment.this.position, questInfo.getType()));
                } else {
                    tvTitle.setText(buildTitleText(false, questInfo.getTitle(), SelectQuestionFragment.this.position, questInfo.getType()));
                }
            }
        }

        class OptionHolder extends RecyclerView.ViewHolder {
            private final ImageView selectIcon;
            private final TextView detailText;
            private LinearLayout selectLayout;


            public OptionHolder(View itemView) {
                super(itemView);
                selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
                selectLayout = (LinearLayout) itemView.findViewById(R.id.select_ll);
                detailText = (TextView) itemView.findViewById(R.id.tv_quesDetail);
            }

            public void bind(final int position) {
                // Adapter row 1 is option 0; for example, row 3 shows option 2 with the prefix
                // "C.".
                final int index = position - 1;
                detailText.setText(optionLetters[index % optionLetters.length] + questInfo.getOptions().get(index).getTitle());
                // Holders are recycled, so every bind resets the colour from the option's current
                // flag: green when selected, grey otherwise.
                if (questInfo.getOptions().get(index).isSelect()) {
                    detailText.setTextColor(Color.parseColor("#6EAB70"));
                } else {
                    detailText.setTextColor(Color.parseColor("#444444"));
                }
                // The listener captures index, so each rebind replaces it with one for the
                // holder's current row.
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // only one option may be selected at a time
                        for (int j = 0; j < questInfo.getOptions().size(); j++) {
                            // If any other option is already selected, the tap is refused with a
                            // toast; switching answers therefore means first tapping the selected
                            // option to clear it.
                            if (questInfo.getOptions().get(j).isSelect() && j != index) {
                                ToastUtils.show("这是单选题哦");
                                return;
                            }
                        }
                        // Otherwise the tap toggles this option, updating the text colour and the
                        // model flag together, then notifies the activity's question number
                        // adapter to rebind against the changed selection.
                        if (!questInfo.getOptions().get(index).isSelect()) {
                            detailText.setTextColor(Color.parseColor("#6EAB70"));
                            questInfo.getOptions().get(index).setSelect(true);
                            activity.questionNumberAdapter.notifyDataSetChanged();
                        } else {
                            detailText.setTextColor(Color.parseColor("#444444"));
                            questInfo.getOptions().get(index).setSelect(false);
                            activity.questionNumberAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }


    /**
     * Joins an optional red star, the numbered title and a 14dp type tag into one styled string;
     * for example, required, index 0, title "Age" and type "1" give "*1.Age[单选]". Any type other
     * than "1" or "2", including null, gets the "[填空]" tag.
     */
    private SpannableStringBuilder buildTitleText(boolean isRequired, String title, int position, String type) {
        SpannableStringBuilder star = null;
        if (isRequired) {
            star = new SpannableStringBuilder("*");
            star.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, "*".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            star = new SpannableStringBuilder("");
        }

        // The number is position + 1, so index 0 is shown as "1.".
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder((position + 1) + "." + title);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = null;
        if ("1".equals(type)) {
            builder = new SpannableStringBuilder("[单选]");
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, new String("[单选]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, new String("[单选]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("2".equals(type)) {
            builder = new SpannableStringBuilder("[多选]");
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, new String("[多选]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, new String("[多选]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder("[填空]");
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, new String("[填空]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, new String("[填空]").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The parts are appended to star, so the returned builder is star itself, and each
        // appended part keeps its own spans.
        stringBuilder = star.append(stringBuilder).append(builder);
        return stringBuilder;
    }
}
