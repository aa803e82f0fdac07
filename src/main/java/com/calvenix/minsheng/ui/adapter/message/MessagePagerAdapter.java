/*
 * Feeds a view pager with notice-list fragments and their tab titles, both passed in by the caller
 * and kept as given.
 */
package com.calvenix.minsheng.ui.adapter.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvenix.minsheng.ui.fragment.NoticeListFragment;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<NoticeListFragment> fragments;


    public MessagePagerAdapter(FragmentManager fm, String[] titles, List<NoticeListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least titles.length entries or
        // getItem throws for the missing positions.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
