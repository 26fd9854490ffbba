/*
 * Hosts a tabbed pager of "My Activities" sections whose titles come from a resource array.
 * onResume configures the host MainActivity's toolbar and drawer, then posts a 5 ms delayed
 * message whose handler re-applies the title, home button, menu icon and colour. onActivityResult
 * restores the same toolbar state. For request code 1 it refreshes the pager based on the current
 * tab and result extras, and at tab 0 also tells the shortlist page to refresh. refreshFragment
 * notifies the pager's adapter.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.MyActivitiesPagerAdapter;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;

public class MyActivitiesFragment extends Fragment {


    Context mContext;

    /**
     * Kept as a field so onActivityResult can read the current tab and refreshFragment can reach
     * the adapter.
     */
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_activities, container,
                false);
        mContext = getActivity();
        setPadding(rootView);
        initViews(rootView);
        return rootView;
    }

    /**
     * Pads the top by the toolbar height so the tabs sit below the toolbar.
     */
    private void setPadding(View rootView) {
        RelativeLayout layout_my_activities = (RelativeLayout) rootView.findViewById(R.id
                .layout_my_activities);
        layout_my_activities.setPadding(0, (CommonUtils.getToolbarHeight(getActivity())), 0, 0);
    }

    private void initViews(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_my_activities);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs_sliding);
        // Child fragment manager so the pages are nested in this fragment's lifecycle.
        MyActivitiesPagerAdapter myActivitesPagerAdapter = new MyActivitiesPagerAdapter
                (getChildFragmentManager(), getResources().getStringArray(R.array
                        .my_activities_tab_title));
        mViewPager.setAdapter(myActivitesPagerAdapter);
        // Called after setAdapter so the tabs take the adapter's page titles.
        tabLayout.setupWithViewPager(mViewPager);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color
                .color_valrorel_selected));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_lightest),
                getResources().getColor(R.color.color_valrorel_selected));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setHomeAsEnabled(false);
            ((MainActivity) getActivity()).setToolbarTitle("My Activities");
            ((MainActivity) getActivity()).setSettingsHeaderVisible(true);
            ((MainActivity) getActivity()).manageDrawerLayout(false);
            ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) getActivity()).manageMenuIcon(6, true);
        }

        // The delayed message re-applies the toolbar state shortly after this resume has run.
        handle.sendMessageDelayed(new Message(), 5L);

    }



    /**
     * A no-argument Handler is bound to the Looper of the thread that creates this fragment. The
     * getActivity check skips the update if the fragment detached during the delay.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (getActivity() != null) {
                ((MainActivity) getActivity()).setHomeAsEnabled(false);
                ((MainActivity) getActivity()).setToolbarTitle("My Activities");
                ((MainActivity) getActivity()).manageMenuIcon(6, true);
                ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent_black), false);

            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restores the same toolbar and drawer state as onResume after returning from another
        // activity.
        setHasOptionsMenu(false);

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setHomeAsEnabled(false);
            ((MainActivity) getActivity()).setToolbarTitle("My Activities");
            ((MainActivity) getActivity()).setSettingsHeaderVisible(true);
            ((MainActivity) getActivity()).manageDrawerLayout(false);
            ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) getActivity()).manageMenuIcon(6, true);
        }

        // A fresh adapter finds the page on screen for the current position.
        if (requestCode == 1) {
            // Example: position 0 may refresh shortlists, 1 refreshes only when contacted, and 2
            // always refreshes.
            int currentPosition = mViewPager.getCurrentItem();
            MyActivitiesPagerAdapter myActivitesPagerAdapter = new MyActivitiesPagerAdapter
                    (getChildFragmentManager(), getResources().getStringArray(R.array
                            .my_activities_tab_title));

            // instantiateItem with the pager and position gives the page object for the current
            // tab.
            Fragment f = (Fragment) myActivitesPagerAdapter.instantiateItem(mViewPager, currentPosition);

            // A null result intent skips the tab 0 refresh.
            if (data != null && currentPosition == 0) {
                // When data is present at tab 0, it must carry IS_BOOKMARK_CHANGED, because
                // getStringExtra returns null for a missing extra and the call would then throw.
                if (data.getStringExtra("IS_BOOKMARK_CHANGED").equalsIgnoreCase("normal")) {
                    refreshFragment();
                    // The cast requires the page at position 0 to be a MyShortListsFragment.
                    MyShortListsFragment myShortListsFragment = (MyShortListsFragment) f;
                    // Passes the result intent through so the shortlist page can read what
                    // changed.
                    myShortListsFragment.refreshShortlists(data, getActivity());
                }

            }

            // The default of true means a missing IS_CONTACTED extra counts as contacted. An
            // explicit false skips the refresh.
            if (currentPosition==1  &&  data!=null && data.getBooleanExtra("IS_CONTACTED", true)) {
                refreshFragment();
            }else if(currentPosition==2){
                refreshFragment();
            }

        }
    }

    /**
     * Which pages rebuild depends on the pager adapter's handling of data-set changes.
     */
    public void refreshFragment() {
        mViewPager.getAdapter().notifyDataSetChanged();
    }
}
