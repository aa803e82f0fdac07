/*
 * Backs a fragment pager with a list of questions. setQuestions stores the list and notifies the
 * pager, getCount reports the list's size, and getItem builds the fragment for one position. Until
 * setQuestions is called, getCount is 0.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.adapter.study.QuestNumberAdapter;
import com.calvenix.minsheng.ui.fragment.minsheng.EditQuestionFragment;
import com.calvenix.minsheng.ui.fragment.minsheng.MutiQuestionFragment;
import com.calvenix.minsheng.ui.fragment.minsheng.SelectQuestionFragment;

import java.util.List;

/**
 * Supplies one questionnaire page per question, created from that question and its index: type "1"
 * is single choice, "2" multiple choice and any other type fill-in.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuestInfoBean> questions;
    private QuestNumberAdapter numberAdapter;

    public QuestionPagerAdapter(FragmentManager fm, QuestNumberAdapter numberAdapter) {
        super(fm);
        this.numberAdapter = numberAdapter;
    }

    @Override
    public Fragment getItem(int position) {
        // Prefixing with "" turns getType's value into text whatever its type. For example, a
        // question of type 2 at position 3 yields MutiQuestionFragment.newInstance(question, 3).
        String type = "" + questions.get(position).getType();
        if (type.equals("1")) {
            return SelectQuestionFragment.newInstance(questions.get(position), position);
        } else if (type.equals("2")) {
            return MutiQuestionFragment.newInstance(questions.get(position), position);
        } else {
            return EditQuestionFragment.newInstance(questions.get(position), position);
        }
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the pager from asking getItem, which reads questions
        // without a null check.
        return questions == null ? 0 : questions.size();
    }

    public void setQuestions(List<QuestInfoBean> questions) {
        this.questions = questions;
        // getItemPosition is not overridden, so pages already created keep their fragments; this
        // call makes the pager re-read getCount.
        notifyDataSetChanged();
    }
}
