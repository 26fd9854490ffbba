/*
 * Shows inspiration content in a tabbed pager, fetched from a REST service for the current user's
 * consumer id. onCreateView sizes and binds the views, reads an optional "type" argument and, when
 * the network is up, calls getInspiredResponse. That method shows a progress dialog and runs an
 * async Retrofit request. On success it builds the pager adapter from the response, picks the
 * starting tab and links the tabs. On failure it shows a failure layout whose try-again button
 * repeats the same request. onResume and onPause change toolbar, menu and drawer state on the host
 * MainActivity, which every lifecycle method here assumes is the host.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.GetInspiredPagerAdapter;
import com.valrorel.photoalbum.model.GetInspiredResponseList;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.GetInspiredResults;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.google.android.material.tabs.TabLayout;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registered as the click listener for the try-again button in initViews.
 */
public class GetInspiredFragment extends Fragment implements View.OnClickListener {


    Context mContext;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RelativeLayout mLayoutFailure;
    /**
     * Holds the latest successful response, replaced on each successful fetch and passed whole to
     * the pager adapter.
     */
    public GetInspiredResponseList mGetInspiredResponseList;
  private UserModel userModel;
    private RestAdapter mRestAdapter;
    /**
     * Optional "type" argument: "collection" in any case opens tab 1, and any other non-null value
     * opens tab 0.
     */
    private String mType;

    GetInspiredPagerAdapter getInspiredPagerAdapter;
    /**
     * Passed to the pager adapter and used to choose the starting tab only when no type argument
     * was given.
     */
    public NotificationContext notificationContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_get_inspired, container,
                false);
        mContext = getActivity();
        // The shared RestAdapter comes from the host activity, so the request uses that activity's
        // endpoint and settings.
        mRestAdapter = ((MainActivity) getActivity()).getRestAdapter();
        ((MainActivity) mContext).setToolbarTitle("");
        userModel = UserModel.getInstance(mContext);
        // Both view setups must run before the request starts, because its callbacks use
        // mLayoutFailure and mViewPager.
        setPadding(rootView);
        initViews(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");

        }
        // With no network, only a toast is shown; the pager stays empty until try-again succeeds.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getInspiredResponse();
        } else {
            Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Retrofit delivers the callbacks asynchronously, so the progress dialog opened here is closed
     * in both success and failure.
     */
    private void getInspiredResponse() {
        ((MainActivity) mContext).initializeProgresssDialog(mContext.getResources().getString(R.string.fetching_results));

        GetInspiredResults getInspiredResults = mRestAdapter.create(GetInspiredResults.class);

        System.out.println("inspired result - " + getInspiredResults);
        System.out.println("inspired result - " + userModel.getConsumerId());

        getInspiredResults.getInspiredResultList(userModel.getConsumerId(), new Callback<GetInspiredResponseList>() {
            @Override
            public void success(GetInspiredResponseList getInspiredResponseList, Response response) {
                // Hides a failure layout left visible by an earlier failed attempt.
                mLayoutFailure.setVisibility(View.GONE);
                ((MainActivity) mContext).dismissProgressDialog();
                mGetInspiredResponseList = getInspiredResponseList;

                // The response can arrive after the fragment has detached, and
                // getChildFragmentManager and getResources throw when it is not added.
                if (isAdded()) {
                    getInspiredPagerAdapter = new GetInspiredPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.get_inspired_tab_title),
                            mGetInspiredResponseList, notificationContext);
                    mViewPager.setAdapter(getInspiredPagerAdapter);

                    // Example: type "Collection" gives tab 1 and type "offers" gives tab 0. With
                    // no type and a notification object of "COLLECTIONS", tab 1 is chosen. With
                    // any object other than COLLECTIONS or INSPIRATIONS, no tab is set and the
                    // pager keeps its default.
                    if (mType != null) {
                        if (mType.equalsIgnoreCase("collection")) {
                            mViewPager.setCurrentItem(1);
                        } else {
                            mViewPager.setCurrentItem(0);
                        }
                    } else if (notificationContext != null) {
                        if (notificationContext.getObject().equalsIgnoreCase("COLLECTIONS")) {
                            mViewPager.setCurrentItem(1);
                        } else if (notificationContext.getObject().equalsIgnoreCase("INSPIRATIONS")) {
                            mViewPager.setCurrentItem(0);
                        }
                    } else {
                        mViewPager.setCurrentItem(0);
                    }
                    // Must follow setAdapter so the tabs are built from the adapter's page titles.
                    mTabLayout.setupWithViewPager(mViewPager);
                    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_valrorel_selected));
                    mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_lightest),
                            getResources().getColor(R.color.color_valrorel_selected));
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);


                }

            }

            @Override
            public void failure(RetrofitError error) {
                ((MainActivity) mContext).dismissProgressDialog();
                mLayoutFailure.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Pads the top by the toolbar height so the content starts below the toolbar.
     */
    private void setPadding(View rootView) {
        RelativeLayout layout_get_inspired = (RelativeLayout) rootView.findViewById(R.id.layout_get_inspired);
        layout_get_inspired.setPadding(0, (CommonUtils.getToolbarHeight(getActivity())), 0, 0);
    }

    private void initViews(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_get_inspired);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs_sliding);
        mLayoutFailure = (RelativeLayout) rootView.findViewById(R.id.layout_failure);
        TextView btn_TryAgain = (TextView) rootView.findViewById(R.id.try_again);
        btn_TryAgain.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.i("resume", "resume");
        // The toolbar state is applied twice: first when the activity is present, and again below
        // when the activity reports it is not yet resumed.
        setHasOptionsMenu(true);
        ((MainActivity) mContext).setToolbarTitle("");
        if (getActivity() != null) {
            ((MainActivity) getActivity()).disableHome(false);
            ((MainActivity) getActivity()).disableGetInspired(true);
            ((MainActivity) mContext).setToolbarTitle("");
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent), false);
            ((MainActivity) mContext).manageMenuIcon(2, true);
            ((MainActivity) getActivity()).setHomeAsEnabled(true);
            ((MainActivity) getActivity()).manageDrawerLayout(true);

        }

        // Covers the case where this fragment resumes before MainActivity finishes its own resume,
        // which may reset the toolbar.
        if (!(((MainActivity) mContext).isActivityResumed())) {
            ((MainActivity) mContext).manageMenuIcon(2, true);
            ((MainActivity) mContext).disableGetInspired(true);
            ((MainActivity) getActivity()).disableHome(false);
            ((MainActivity) mContext).setToolbarTitle("");
            ((MainActivity) getActivity()).setHomeAsEnabled(true);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes disableGetInspired(true) from onResume so the entry is usable again once this
        // screen leaves.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).disableGetInspired(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_tool_back:
                ((MainActivity) mContext).onBackpressed();
                break;
            // Repeats the same network check and fetch as onCreateView.
            case R.id.try_again:
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    getInspiredResponse();
                } else {
                    Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
