package com.valrorel.photoalbum.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrorel.photoalbum.fragments.ContactedFragment;
import com.valrorel.photoalbum.fragments.MyShortListsFragment;
import com.valrorel.photoalbum.fragments.ViewedFragment;

/**
 * My Activities' tabs: the shortlist, the contacted and the viewed photographers. Every page's
 * view is rebuilt when the data changes (POSITION_NONE), so a refresh shows the database as it
 * is; the pages themselves are found again by their tags, so another adapter's instantiateItem
 * answers the page on screen.
 */
public class MyActivitiesPagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;

    public MyActivitiesPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyShortListsFragment();
            case 1:
                return new ContactedFragment();
            default:
                return new ViewedFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
