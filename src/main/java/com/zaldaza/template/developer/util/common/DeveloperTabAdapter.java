/*
 * Hands a ViewPager a fixed list of fragments by index, with the list's size as the count. Only
 * the page on screen is moved to the resumed state.
 */
package com.zaldaza.template.developer.util.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a ViewPager, in list order.
 */
public class DeveloperTabAdapter extends FragmentPagerAdapter {
    /**
     * The list is held as passed, not copied.
     */
    private final List<Fragment> pages;

    public DeveloperTabAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
