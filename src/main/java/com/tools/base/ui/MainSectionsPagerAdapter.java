/*
 * Feeds a ViewPager from a replaceable list of fragments. setFragments swaps the list and tells
 * the pager to refresh its page count.
 */
package com.tools.base.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter over a list of fragments.
 */
public class MainSectionsPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments = new ArrayList<>();

    public MainSectionsPagerAdapter(FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
