/*
 * Shows one fill-in questionnaire item as a numbered title, marked when required, above an edit
 * box whose trimmed text is written back into the item as the user types. The item and its
 * zero-based position come from the argument keys "questionNaireItem" and "position", where
 * position is a numeric string. The host must be a CourseInfoActivity, and its numberAdapter is
 * refreshed after every edit. The title is built once in onCreateView, using a typeface loaded
 * from the app's assets.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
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
import com.calvenix.minsheng.model.bean.QuestionNaireItem;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;
import com.calvenix.minsheng.view.CustomTypefaceSpan;

/**
 * 问卷调查
 * 填空题
 */

public class EditQuestionFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fillString)
    EditText fillString;

    private Unbinder unbinder;
    private QuestionNaireItem questionItem;
    private CourseInfoActivity courseActivity;
    private int position;

    private Typeface typeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The typeface must be loaded before buildQuestionTitle runs, because that method reads
        // this field for the typeface span.
        typeface = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/selftext.TTF");
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_edit, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            questionItem = (QuestionNaireItem) bundle.getSerializable("questionNaireItem");
            // The position is passed as a string, and parseInt throws NumberFormatException if it
            // is not a decimal integer.
            position = Integer.parseInt(bundle.getString("position"));
        }

        // The saved answer is restored before the watcher is added, so restoring it does not write
        // the item back or notify the adapter.
        if (!TextUtils.isEmpty(questionItem.getFileString())) {
            fillString.setText(questionItem.getFileString());
        }

        // Only the value "1" counts as required; any other value builds an unmarked title.
        if (questionItem.getIsRequired().equals("1")) {
            tvTitle.setText(buildQuestionTitle(true, questionItem.getTitle(), position));
        } else {
            tvTitle.setText(buildQuestionTitle(false, questionItem.getTitle(), position));
        }

        fillString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is stored as an empty string, since the text is trimmed
                // before it is saved.
                String answer = s.toString().trim();
                questionItem.setFileString(answer);

                // Refreshes the host's adapter on every change, so whatever it shows for this item
                // follows the current answer.
                courseActivity.numberAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException for any other host, and afterTextChanged depends on
        // this reference to reach numberAdapter.
        courseActivity = (CourseInfoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        courseActivity = null;
    }

    /**
     * Example: position 2, title "Name", required gives a red "*", then "3.Name" in black with the
     * asset typeface, then the tag in white at 14dp. When the item is not required, the "*" part
     * is an empty builder.
     */
    private SpannableStringBuilder buildQuestionTitle(boolean isRequired, String title, int position) {
        final SpannableStringBuilder tip;
        if (isRequired) {
            final String str = "*";
            tip = new SpannableStringBuilder(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a span's start take the style, while
            // text added at its end does not.
            tip.setSpan(span, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            tip = new SpannableStringBuilder("");
        }
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder((position + 1) + "." + title);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        titleBuilder.setSpan(span1, 0, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(titleBuilder.toString(), typeface);
        titleBuilder.setSpan(typefaceSpan, 0, titleBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        final String tag = "[\u586b\u7a7a]";
        SpannableStringBuilder format = new SpannableStringBuilder(tag);
        // The true flag makes 14 a size in density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(14, true);
        format.setSpan(size, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        format.setSpan(span2, 0, tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return tip.append(titleBuilder).append(format);
    }


}
