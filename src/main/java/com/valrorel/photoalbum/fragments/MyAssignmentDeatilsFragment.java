/*
 * Shows the details of one assignment. The caller hands in an id, a title and a count through
 * getJodId. onCreateView then builds the views and, when a network is available, requests the
 * details for that id through the PostAnAssignment Retrofit service. The success callback fills
 * the date, location and budget texts from the first returned item, picks an applied-count label
 * from the count, and binds that item's photographer list to the RecyclerView. onResume puts the
 * title in the toolbar and onDestroyView puts the list heading back; getJodId must run before the
 * view is created, because the request uses whatever id is stored then.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.MyAssignmentDetailsAdapter;
import com.valrorel.photoalbum.model.MyAssignmentModel;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.PostAnAssignment;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class MyAssignmentDeatilsFragment extends Fragment {

    private RecyclerView mRecyclerView_myassignments;
    private Utils mUtils;
    private TextView vhTxtDate, vhTxtLocation, vhTxtcost, vhTxtnoofapplied;
    /**
     * Starts as an empty string, so if getJodId was never called the request is sent with an empty
     * id rather than null.
     */
    private String mMyAssignmentJodId = "";
    /**
     * Holds the count text that chooses the applied label; it must not be null, because the
     * success callback calls equalsIgnoreCase on it.
     */
    private String mNoOfdays = "";
    Context mContext;
    private String mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_assignment_details, container, false);
        mContext = getActivity();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView_myassignments = (RecyclerView) view.findViewById(R.id.recylerview_assignment);
        mRecyclerView_myassignments.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_myassignments.setHasFixedSize(true);


        vhTxtDate = (TextView) view.findViewById(R.id.assignment_date);
        vhTxtLocation = (TextView) view.findViewById(R.id.assignment_location);
        vhTxtcost = (TextView) view.findViewById(R.id.assignment_cost);
        vhTxtnoofapplied = (TextView) view.findViewById(R.id.assignment_next_text);


        UserModel.getInstance(mContext);

        ((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
        // Built before the network check because the offline branch and both callbacks show their
        // toasts through it.
        mUtils = new Utils(mContext);

        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getMyAssignmentLsits();
        } else {
            mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check));
        }
    }

    /**
     * Only stores the three values and fetches nothing, so calling it after the view exists
     * changes the toolbar title on the next onResume but not the details already loaded.
     */
    public void getJodId(String mMyAssignmentJodId, String mTitle, String mNoOfdays) {

        this.mMyAssignmentJodId = mMyAssignmentJodId;
        this.mTitle = mTitle;
        this.mNoOfdays = mNoOfdays;

    }

    private void getMyAssignmentLsits() {
        Log.e("iii--id---", mMyAssignmentJodId);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photoalbum.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        PostAnAssignment loginService = restAdapter.create(PostAnAssignment.class);
        loginService.myAssignmentDetails(mMyAssignmentJodId, new Callback<List<MyAssignmentModel>>() {
            @Override
            public void success(List<MyAssignmentModel> mResponse, Response response) {

                // An empty list shows a toast and leaves the views blank; when several items come
                // back, only the first is shown.
                if (mResponse.size() > 0) {
                    vhTxtDate.setText(mResponse.get(0).getDate());
                    vhTxtLocation.setText(mResponse.get(0).getLocation());
                    vhTxtcost.setText(mResponse.get(0).getBudget());

                    // Examples: "" or "0" gives "No " plus the plural string, "1" gives "1 " plus
                    // the single string, and "5" gives "5 " plus the plural string. Matching
                    // ignores case but does not trim, so " 1" takes the plural branch.
                    if (mNoOfdays.equalsIgnoreCase("") || mNoOfdays.equalsIgnoreCase("0")) {
                        vhTxtnoofapplied.setText("No" + " " + mContext.getResources().getString(R.string.my_assignment_photographers_applied));
                    } else {

                        if (mNoOfdays.equalsIgnoreCase("1")) {
                            vhTxtnoofapplied.setText(mNoOfdays + " " + mContext.getResources().getString(R.string.my_assignment_photographersingle_applied));
                        } else {
                            vhTxtnoofapplied.setText(mNoOfdays + " " + mContext.getResources().getString(R.string.my_assignment_photographers_applied));
                        }


                    }


                    MyAssignmentDetailsAdapter myAssignmentsAdapter = new MyAssignmentDetailsAdapter(mContext, mResponse.get(0).getPhotographerDetail());
                    mRecyclerView_myassignments.setAdapter(myAssignmentsAdapter);
                    mUtils.loadSlideUpAnim(mRecyclerView_myassignments);

                } else {
                    mUtils.mToastMessage("Details are not getting from server");
                }


            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call only logs and toasts, and the text views keep what the layout gave
                // them.
                Log.e("iiii", error.toString());
                mUtils.mToastMessage("Network issues");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        // mContext is assigned in onCreateView, so this check skips the toolbar setup only if that
        // never ran.
        if (mContext != null) {
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(3, true);
            ((MainActivity) mContext).setToolbarTitle(mTitle);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) mContext).setToolbarTitle(getString(R.string.myassignment_heading));
    }
}
