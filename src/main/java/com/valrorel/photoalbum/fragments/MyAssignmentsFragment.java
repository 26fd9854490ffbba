/*
 * Lists the assignments for the user held by the UserModel singleton. onCreateView builds the
 * views and, when a network is available, asks the PostAnAssignment service for assignments
 * matching that user's mobile and email. It then either binds them to a MyAssignmentAdapter or
 * shows the empty-state text. A card button logs an analytics event, clears two post-an-assignment
 * tables in the activity's database helper and opens PostAnAssignmentEventFragment. onResume sets
 * the toolbar, drawer and menu icon, then posts a message so the handler sets the heading, color
 * and menu icon once more about 5 ms later.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.MyAssignmentAdapter;
import com.valrorel.photoalbum.model.MyAssignmentListModel;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.PostAnAssignment;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class MyAssignmentsFragment extends Fragment {
    private RecyclerView mRecyclerView_myassignments;
    private Utils mUtils;
    private UserModel userModel;
    private TextView noAssignmentsTxt;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_assignment, container, false);
        mContext = getActivity();
        initViews(view);
        // onResume sets this back to false, so the flag is true only between view creation and the
        // first resume.
        setHasOptionsMenu(true);
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_myassignments));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);

        if (mContext != null) {
            ((MainActivity) mContext).setToolbarTitle(getString(R.string.myassignment_heading));
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(3, true);
        }

        // An empty Message is enough because handleMessage ignores its argument; the 5 ms delay
        // makes the second toolbar pass run after work already queued on the handler's looper.
        handler.sendMessageDelayed(new Message(), 5);

    }

    /**
     * The no-argument constructor binds it to the looper of the thread that created the fragment.
     * The getActivity check drops a late message that arrives after detaching, when the casts and
     * getResources would fail.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setHomeAsEnabled(false);
                ((MainActivity) mContext).setToolbarTitle(getString(R.string.myassignment_heading));
                ((MainActivity) mContext).manageMenuIcon(3, true);
                ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            }
        }
    };

    private void initViews(View view) {

        noAssignmentsTxt = (TextView) view.findViewById(R.id.no_shortlist_txt);
        mRecyclerView_myassignments = (RecyclerView) view.findViewById(R.id.recylerview_assignment);
        mRecyclerView_myassignments.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_myassignments.setHasFixedSize(true);

        TextView mTxtAddAssignment = (TextView) view.findViewById(R.id.add_assignment);

        CardView mCardAssignmentMain = (CardView) view.findViewById(R.id.assignment_next_btn);
        mUtils = new Utils(mContext);
        // Assigned before getMyAssignmentLsits runs below, since the request reads the mobile and
        // email from it.
        userModel = UserModel.getInstance(mContext);

        ((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();

        // The event is logged and both tables cleared before the fragment is added, so anything
        // the new fragment reads from those tables reflects the cleared state.
        mCardAssignmentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_myassignmentscren), mContext.getResources().getString(R.string.event_action_post_assignment), mContext.getResources().getString(R.string.event_label_button));
                ((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsEvents();
                ((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsRequirment();
                ((MainActivity) mContext).addFragment(new PostAnAssignmentEventFragment());
            }
        });

        // Offline, only a toast appears; the list and empty text stay as inflated, and nothing in
        // this fragment retries the request later.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            getMyAssignmentLsits();
        } else {
            mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }
    }

    private void getMyAssignmentLsits() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photoalbum.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        PostAnAssignment loginService = restAdapter.create(PostAnAssignment.class);

        loginService.myAssignmentList(userModel.getMobile(), userModel.getEmail(), new retrofit.Callback<List<MyAssignmentListModel>>() {
            @Override
            public void success(List<MyAssignmentListModel> mResponse, Response response) {
                // An empty result shows the no-assignments text instead of binding an adapter; a
                // non-empty one hides it and binds every item.
                if (mResponse.size() > 0) {
                    noAssignmentsTxt.setVisibility(View.GONE);
                    MyAssignmentAdapter myAssignmentsAdapter = new MyAssignmentAdapter(mContext, mResponse);
                    mRecyclerView_myassignments.setAdapter(myAssignmentsAdapter);
                    mUtils.loadSlideUpAnim(mRecyclerView_myassignments);

                } else {
                    noAssignmentsTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the error is logged and a toast shown, and the empty-state text is
                // left as it was.
                Log.e("iiii", error.toString());
                mUtils.mToastMessage("Network issues");
            }
        });
    }

}
