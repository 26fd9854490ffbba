/*
 * Supplies the fragments for a tabbed photobook screen, one page per title. Two fragments are
 * created once in the constructor. getItem hands them out again each time, with the page position
 * and the notification context written into the fragment's arguments bundle. Position 1 gets the
 * shared-photobook fragment, while 0, 2 and any higher position reuse the same my-photobook
 * fragment.
 */
package com.valrorel.photoalbum.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrorel.photoalbum.fragments.MyPhotoBookFragment;
import com.valrorel.photoalbum.fragments.SharedPhotobookFragment;
import com.valrorel.photoalbum.model.NotificationContext;

public class PhotobookPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabTitles = null;
    NotificationContext mNotificationContext;
    MyPhotoBookFragment myPhotoBookFragment;
    SharedPhotobookFragment sharedPhotobookFragment;

    /**
     * bundle serves every page but 1 and stays attached to myPhotoBookFragment, so a later put for
     * position 2 rewrites the arguments that fragment already holds.
     */
    Bundle bundle = new Bundle();
    Bundle bundleS = new Bundle();

    public PhotobookPagerAdapter(FragmentManager fm, String[] titles, NotificationContext notificationContext) {
        super(fm);
        mTabTitles = titles;
        mNotificationContext = notificationContext;
        myPhotoBookFragment = new MyPhotoBookFragment();
        sharedPhotobookFragment = new SharedPhotobookFragment();
    }

    @Override
    public int getCount() {
        // The tab count comes from the titles, not from the two fragments.
        return mTabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                bundle.putSerializable("position", position);
                bundle.putSerializable("noti_context", mNotificationContext);
                myPhotoBookFragment.setArguments(bundle);
                return myPhotoBookFragment;

            case 1:
                bundleS.putSerializable("position", position);
                bundleS.putSerializable("noti_context", mNotificationContext);
                sharedPhotobookFragment.setArguments(bundleS);
                return sharedPhotobookFragment;
            case 2:
            default:
                bundle.putSerializable("position", position);
                bundle.putSerializable("noti_context", mNotificationContext);
                myPhotoBookFragment.setArguments(bundle);
                return myPhotoBookFragment;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    // Pages are always rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
