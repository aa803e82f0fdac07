/*
 * Shows one fill-in-the-blank questionnaire item: a numbered title and an edit box whose text is
 * written back into the shared QuestInfoBean on every edit. newInstance puts the bean and the
 * zero-based position into the arguments, and onCreateView reads them back. onCreateView then
 * restores any earlier answer, builds the title and attaches the watcher. Each edit redraws the
 * host QuestionnaireActivity's questionNumberAdapter, so the fragment must stay attached while the
 * user types. onDestroyView releases the view bindings.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.activity.minsheng.QuestionnaireActivity;

public class EditQuestionFragment extends Fragment {

    private Unbinder unbinder;
    private QuestInfoBean questInfo;
    private int position;
    private Typeface typeface;
    private QuestionnaireActivity activity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fillString)
    EditText fillString;

    /**
     * The position is stored as a string and parsed back with Integer.parseInt in onCreateView, so
     * the "position" key must match in both places. Position 0 is stored as "0" and shown as "1."
     * in the title.
     */
    public static EditQuestionFragment newInstance(QuestInfoBean questionNaireItem, int position) {
        Bundle args = new Bundle();
        EditQuestionFragment fragment = new EditQuestionFragment();
        args.putSerializable("questionNaireItem", questionNaireItem);
        args.putString("position", position + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        // questInfo is only assigned when arguments exist, but the lines below dereference it, so
        // the fragment has to be created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            questInfo = (QuestInfoBean) bundle.getSerializable("questionNaireItem");
            position = Integer.parseInt(bundle.getString("position"));
        }
        // Puts a previously stored answer back into the box, for example when the view is
        // recreated. A null or empty stored string leaves the box as the layout defines it.
        if (!TextUtils.isEmpty(questInfo.getFileString())) {
            fillString.setText(questInfo.getFileString());
        }
        // Only the exact value "1" adds the red asterisk; any other value renders the title
        // without it. A null value would throw here.
        if (questInfo.getIsRequired().equals("1")) {
            tvTitle.setText(buildTitleSpan(true, questInfo.getTitle(), position));
        } else {
            tvTitle.setText(buildTitleSpan(false, questInfo.getTitle(), position));
        }
        // The watcher is added after the setText above, so restoring the saved answer neither
        // writes back to the bean nor refreshes the host adapter.
        fillString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This runs on every edit. It stores the trimmed text, so "  ab " is saved as "ab",
            // and then calls activity.questionNumberAdapter.notifyDataSetChanged(). activity must be non-null here;
            // it is set in onAttach and cleared in onDetach().
            @Override
            public void afterTextChanged(Editable editable) {
                String result = editable.toString().trim();
                questInfo.setFileString(result);
                activity.questionNumberAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a QuestionnaireActivity.
        // afterTextChanged uses this reference, and onDetach clears it.
        activity = (QuestionnaireActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Joins an optional red "*", then "(position+1).title" in #333333, then a 14sp "[填空]" tag. For
     * example, required with position 2 and title "Age" gives "*3.Age[填空]". Each span is set on
     * its own piece before the pieces are appended, so every style stays on its own segment.
     */
    private SpannableStringBuilder buildTitleSpan(boolean isRequired, String title, int position) {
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
        String tip = "[填空]";
        spannableLabelText = new SpannableStringBuilder(tip);
        spannableLabelText.setSpan(new AbsoluteSizeSpan(14, true), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableLabelText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssbString.append(spannableQuesText).append(spannableLabelText);
    }
}
