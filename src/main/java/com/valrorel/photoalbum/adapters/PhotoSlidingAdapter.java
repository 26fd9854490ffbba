/*
 * Maps each tab position to a new fragment and skips the Videos page when only three tabs are
 * shown. Titles are taken from the given array by position. As a FragmentStatePagerAdapter it
 * saves the state of pages that leave view and rebuilds them through getItem when they return.
 */
package com.valrorel.photoalbum.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrorel.photoalbum.fragments.AboutFragment;
import com.valrorel.photoalbum.fragments.GalleryFragment;
import com.valrorel.photoalbum.fragments.RatingFragment;
import com.valrorel.photoalbum.fragments.VideoFragment;

/**
 * A photographer's profile tabs: Gallery, Videos, About and Rating, or without Videos when there
 * are three tabs (the order of four_tab_title and three_tab_title).
 */
public class PhotoSlidingAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles;
    private final int mNumberOfTabs;

    public PhotoSlidingAdapter(FragmentManager fm, String[] titles, int numberOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
        mNumberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // With three tabs, positions after Gallery move up by one: 1 becomes 2 (About) and 2
        // becomes 3, which reaches Rating through the default case, so VideoFragment is never
        // made.
        if (mNumberOfTabs == 3 && position > 0) {
            position++;
        }
        switch (position) {
            case 0:
                return new GalleryFragment();
            case 1:
                return new VideoFragment();
            case 2:
                return new AboutFragment();
            default:
                return new RatingFragment();
        }
    }

    @Override
    public int getCount() {
        // The count comes from numberOfTabs, not from the titles array, so the array needs at
        // least that many entries for getPageTitle.
        return mNumberOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
