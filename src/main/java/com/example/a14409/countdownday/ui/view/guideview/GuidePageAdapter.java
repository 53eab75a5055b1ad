/*
 * Feeds a ViewPager the guide pages from a caller-built list, using each position as a direct
 * index into that list, so page order and count follow the list exactly.
 */
package com.example.a14409.countdownday.ui.view.guideview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The guide's pages, one GuideFragment each.
 */
public class GuidePageAdapter extends FragmentPagerAdapter {
    /**
     * Kept as passed, not copied.
     */
    private final List<GuideFragment> fragments;

    public GuidePageAdapter(@NonNull FragmentManager fm, int behavior, List<GuideFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
