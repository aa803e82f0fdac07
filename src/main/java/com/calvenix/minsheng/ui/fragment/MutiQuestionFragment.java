/*
 * Shows one questionnaire question as a list in which row 0 is the numbered title and each further
 * row is one option. The question and its index come from the arguments, and onAttach keeps the
 * host CourseInfoActivity. Tapping an option flips its select flag on the QuestionNaireItem held
 * by the fragment and notifies the activity's numberAdapter. The selection state therefore lives
 * in that item rather than in the rows, which restore it on each bind.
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
import com.calvenix.minsheng.model.bean.QuestionNaireItem;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.calvenix.minsheng.view.CustomTypefaceSpan;

/**
 * 多选题
 */

public class MutiQuestionFragment extends Fragment {
    /**
     * Zero-based question index parsed from the "position" argument; the title shows it plus one.
     */
    private int position;
    /**
     * Options are read and toggled directly on this object; with no arguments it stays null and
     * the list has no rows.
     */
    private QuestionNaireItem questionItem;
    private CourseInfoActivity courseActivity;
    /**
     * One letter icon per option, a through z, so a question can have at most 26 options; option n
     * uses the (n+1)th letter.
     */
    private int[] optionIcons = {R.mipmap.a, R.mipmap.b, R.mipmap.c, R.mipmap.d, R.mipmap.e, R.mipmap.f,
            R.mipmap.g, R.mipmap.h, R.mipmap.i, R.mipmap.j, R.mipmap.k, R.mipmap.l, R.mipmap.m, R.mipmap.n, R.mipmap.o, R.mipmap.p,
            R.mipmap.q, R.mipmap.r, R.mipmap.s, R.mipmap.t, R.mipmap.u, R.mipmap.v, R.mipmap.w, R.mipmap.x, R.mipmap.y, R.mipmap.z};
    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded from assets on each view creation and used by buildTitle for the question text.
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_select, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionItem = (QuestionNaireItem) bundle.getSerializable("questionNaireItem");
            // The index arrives as a string; Integer.parseInt throws if it is missing or not a
            // number.
            position = Integer.parseInt(bundle.getString("position"));
        }
        RecyclerView optionList = (RecyclerView) rootView.findViewById(R.id.select_rv);
        optionList.setLayoutManager(new LinearLayoutManager(container.getContext()));
        optionList.setAdapter(new SelectQuestionAdapter());

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CourseInfoActivity, or this cast throws; option clicks rely on its
        // numberAdapter.
        courseActivity = (CourseInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        courseActivity = null;
    }

    /**
     * 绘制标题
     */
    private SpannableStringBuilder buildTitle(boolean isStar, String title, int questionIndex, String type) {
        // Builds the title as star, number, text and type tag: for example isStar true,
        // questionIndex 2, title "Color" and type "2" give "*3.Color[多选]", with a red star, black
        // numbered text in the custom typeface and a white tag at 14 dp.
        SpannableStringBuilder star;
        if (isStar) {
            star = new SpannableStringBuilder("*");
            star.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, "*".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            star = new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder((questionIndex + 1) + "." + title);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan(builder.toString(), typeface), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder questionType;
        // Type "1" gets the single-choice tag, "2" the multiple-choice tag, and any other value,
        // null included, the fill-in tag; putting the literal first keeps a null type from
        // throwing.
        if (("1").equals(type)) {
            questionType = new SpannableStringBuilder("[单选]");
            questionType.setSpan(new AbsoluteSizeSpan(14, true), 0, "[单选]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionType.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, "[单选]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (("2").equals(type)) {
            questionType = new SpannableStringBuilder("[多选]");
            questionType.setSpan(new AbsoluteSizeSpan(14, true), 0, "[多选]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionType.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, "[多选]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            questionType = new SpannableStringBuilder("[填空]");
            questionType.setSpan(new AbsoluteSizeSpan(14, true), 0, "[填空]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionType.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, "[填空]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // append returns the same builder, so the result is star with the other two appended, and
        // their spans are kept.
        builder = star.append(builder).append(questionType);
        return builder;
    }

    /**
     * Row count and row content are read from questionItem at bind time, so changes to its options
     * show once the list is notified.
     */
    class SelectQuestionAdapter extends RecyclerView.Adapter {
        private static final int TYPE_TITLE = 0;
        private static final int TYPE_QUES = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
                return new TitleHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ques, parent, false);
                return new OptionHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Row 0 is always a TitleHolder and every other row an OptionHolder, matching
            // getItemViewType, so these casts hold.
            if (position == 0) {
                ((TitleHolder) holder).bindTitle(position);
            } else {
                ((OptionHolder) holder).bindOption(position);
            }
        }

        @Override
        public int getItemCount() {
            // One title row plus one row per option; without questionItem there is no row.
            return questionItem == null ? 0 : questionItem.getOptions().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_TITLE;
            }
            return TYPE_QUES;
        }

        /**
         * 标题
         */
        class TitleHolder extends PhotoViewHolder {
            private int position;
            @BindView(R.id.tv_title)
            TextView tvTitle;

            TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindTitle(int position) {
                this.position = position;
                // getIsRequired must be non-null, and "1" adds the red star; the title is numbered
                // from the fragment's question index, not from the row position.
                if (questionItem.getIsRequired().equals("1")) {
                    tvTitle.setText(buildTitle(true, questionItem.getTitle(), MutiQuestionFragment.this.position, questionItem.getType()));
                } else {
                    tvTitle.setText(buildTitle(false, questionItem.getTitle(), MutiQuestionFragment.this.position, questionItem.getType()));
                }
            }

        }

        /**
         * 选项
         */
        class OptionHolder extends RecyclerView.ViewHolder {
            private final ImageView selectIcon;
            private final TextView detailText;
            private LinearLayout selectLayout;
            private int optionIndex;

            public OptionHolder(View itemView) {
                super(itemView);
                selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
                selectLayout = (LinearLayout) itemView.findViewById(R.id.select_ll);
                detailText = (TextView) itemView.findViewById(R.id.tv_quesDetail);
            }

            public void bindOption(int position) {
                // Row 1 maps to option 0 with icon a, and row 3 to option 2 with icon c.
                optionIndex = position - 1;
                selectIcon.setImageResource(optionIcons[optionIndex]);
                detailText.setText(questionItem.getOptions().get(optionIndex).getTitle());
                // Green marks a selected option and yellow an unselected one; the bind restores
                // this from the option, so recycled rows show the right state.
                if (questionItem.getOptions().get(optionIndex).isSelect()) {
                    selectLayout.setBackgroundResource(R.drawable.green);
                } else {
                    selectLayout.setBackgroundResource(R.drawable.yellow);
                }
                // The listener reads optionIndex at click time, so after a rebind it acts on the
                // option the row now shows.
                selectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the option's select flag and its background together, then
                        // notifies the activity's numberAdapter.
                        if (!questionItem.getOptions().get(optionIndex).isSelect()) {
                            selectLayout.setBackgroundResource(R.drawable.green);
                            questionItem.getOptions().get(optionIndex).setSelect(true);
                            courseActivity.numberAdapter.notifyDataSetChanged();
                        } else {
                            selectLayout.setBackgroundResource(R.drawable.yellow);
                            questionItem.getOptions().get(optionIndex).setSelect(false);
                            courseActivity.numberAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
