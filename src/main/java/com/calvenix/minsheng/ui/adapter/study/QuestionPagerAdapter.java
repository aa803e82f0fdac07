/*
 * Supplies one question page per entry of the list given to setQuestions. Each page is made by
 * SelectQuestionFragment.newInstance with the question and its index. Because this is a
 * FragmentStatePagerAdapter, pages away from the current one may be destroyed and later rebuilt
 * through getItem.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.ui.fragment.SelectQuestionFragment;

import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuestInfoBean> questions;
    private QuestNumberAdapter numberAdapter;

    public QuestionPagerAdapter(FragmentManager fm, QuestNumberAdapter numberAdapter) {
        super(fm);
        this.numberAdapter = numberAdapter;
    }

    @Override
    public Fragment getItem(int position) {
        // The type is turned into text before the comparison; for example, a numeric 1 becomes
        // "1".
        if(("" + questions.get(position).getType()).equals("1")) {
            return SelectQuestionFragment.newInstance(questions.get(position), position);
        }else{
            return SelectQuestionFragment.newInstance(questions.get(position), position);
        }
    }

    @Override
    public int getCount() {
        // Zero pages until setQuestions supplies a list.
        return questions == null ? 0 : questions.size();
    }

    public void setQuestions(List<QuestInfoBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }
}
