package com.calvenix.minsheng.ui.adapter.study;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.t;

import java.util.List;

/**
 * The page count is titles.length. fragments must hold at least that many entries, matched
 * position for position, or lookups past its end throw.
 */
public class StudyPagerAdapter extends t {

    private String[] titles;
    private List<Fragment> fragments;

    public StudyPagerAdapter(p fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return titles.length;
    }

    @Override
    public CharSequence c(int position) {
        return titles[position];
    }
}
