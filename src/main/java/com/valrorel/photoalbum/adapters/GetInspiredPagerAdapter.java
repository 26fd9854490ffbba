/*
 * Creates the Get Inspired tab fragments, one per tab title. Position 0 is an inspirations
 * fragment and position 1 a collections fragment; both receive the same response list,
 * notification context and their position through a Bundle. Any other position gets a bare
 * inspirations fragment with no arguments.
 */
package com.valrorel.photoalbum.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrorel.photoalbum.fragments.CollectionsFragment;
import com.valrorel.photoalbum.fragments.InspirationsFragment;
import com.valrorel.photoalbum.model.GetInspiredResponseList;
import com.valrorel.photoalbum.model.NotificationContext;

/*
 * This class is adapter class for Get inspired
 * Use for viewpager of get inspired
 *
 */
public class GetInspiredPagerAdapter extends FragmentPagerAdapter {

    /**
     * The tab count and tab titles both come from this array.
     */
    private String[] mTabTitles = null;
    private GetInspiredResponseList mGetInspiredResponseList;
    /**
     * Passed unchanged into the arguments of the first two tabs.
     */
    NotificationContext mNotificationContext;

    public GetInspiredPagerAdapter(FragmentManager fm, String[] tabTitles,
                                   GetInspiredResponseList getInspiredResponseList, NotificationContext notify) {
        super(fm);
        mTabTitles = tabTitles;
        mGetInspiredResponseList = getInspiredResponseList;
        mNotificationContext = notify;
    }

    @Override
    public int getCount() {
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int i) {

        Fragment fragment;
        Bundle args;
        switch (i) {

            case 0:

                args = new Bundle();
                // The fragments read these three keys: the tab index, the shared response list and
                // the notification context.
                args.putSerializable("position", i);
                args.putSerializable("mGetInspiredResponseList", mGetInspiredResponseList);
                args.putSerializable("notify", mNotificationContext);

                fragment = new InspirationsFragment();
                fragment.setArguments(args);

                break;

            case 1:

                args = new Bundle();
                args.putSerializable("position", i);
                args.putSerializable("mGetInspiredResponseList", mGetInspiredResponseList);
                args.putSerializable("notify", mNotificationContext);

                fragment = new CollectionsFragment();
                fragment.setArguments(args);

                break;

            // Fragments for positions beyond 1 get no arguments at all.
            default:
                fragment = new InspirationsFragment();
                break;

        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The index must lie within the titles array.
        return mTabTitles[i];
    }

    /**
     * Stores the list used by later getItem calls. FragmentPagerAdapter reuses fragments already
     * created, so only fragments built after this call receive the new list in their arguments.
     */
    public void setData(GetInspiredResponseList getInspiredResponseList) {
        mGetInspiredResponseList = getInspiredResponseList;
        notifyDataSetChanged();
    }
}
