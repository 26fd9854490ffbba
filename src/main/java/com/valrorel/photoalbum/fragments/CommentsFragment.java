/*
 * Shows a photobook's comments grouped by page in an expandable list and, when a comment
 * notification opened the screen, jumps to the commented page. onCreateView calls initView, which
 * loads the page images from the activity's database helper, attaches an empty adapter and starts
 * getComments. The network callback fills the adapter, expands every group, pairs each commented
 * page with its image, switches between the list and the empty-state text, and then tries
 * scrollToNotificationPage. onResume tries the same scroll, so whichever of the two runs once the
 * list has groups uses notificationContext. photobookId, albumId, isShared and mTitle are read
 * when the view is created, so they only take effect if they are set before that.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.CommentsExpandableListAdapter;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class CommentsFragment extends Fragment implements View.OnClickListener {

    ExpandableListView mCommentsList;
    TextView mNoResult;
    HashMap<Integer, ArrayList<PageComments>> mMenuChannelListChild;
    CommentsExpandableListAdapter commentsExpandableListAdapter;
    Context mContext;
    ProgressBar mProgress;

    public String photobookId = "";
    public int albumId = 0;
    public boolean isShared = false;
    public String mTitle = "";
    /**
     * This same list instance is given to the adapter's constructor and later to setImages. Each
     * successful load clears and refills it.
     */
    List<PhotobookImage> photobookImageList = new ArrayList<>();
    /**
     * Every page image for the album from the database, indexed by page number when comments are
     * paired with images.
     */
    private List<PhotobookImage> photobookImages = new ArrayList<>();
    /**
     * Consumed in onResume or after the comments load, once the list has groups, and cleared only
     * once a page number has been found in it.
     */
    public NotificationContext notificationContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments, container, false);
        mContext = getActivity();

        initView(rootView);

        setPadding(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);

        // mContext is set in onCreateView to the host activity, which these casts require to be a
        // MainActivity.
        if (mContext != null) {
            ((MainActivity) mContext).setToolbarTitle(mTitle);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(3, true);
        }

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // When the comments are already loaded, for example on returning to this screen, the
        // scroll happens here. Otherwise the call returns early and the load callback retries it.
        scrollToNotificationPage();
    }

    private void scrollToNotificationPage() {
        // Returning early leaves notificationContext untouched, so the later call after loading
        // can still use it.
        if (commentsExpandableListAdapter == null || commentsExpandableListAdapter.getGroupCount() == 0) {
            return;
        }
        if (notificationContext != null && notificationContext.getObject().equalsIgnoreCase("PHOTOBOOK")
                && notificationContext.getAction().equalsIgnoreCase("ADDCOMMENT")) {
            String pageNum = notificationContext.getAdditionalContext();
            // The additional context is expected in the form "pageNum=3". Splitting on "=" takes
            // "3", which is parsed and used as group index 3.
            if (pageNum.contains("pageNum")) {
                pageNum=pageNum.split("=")[1];
                mCommentsList.setSelectedGroup(Integer.parseInt(pageNum));
                mCommentsList.smoothScrollToPosition(Integer.parseInt(pageNum));
                mCommentsList.smoothScrollToPositionFromTop(Integer.parseInt(pageNum), 0);
                mCommentsList.setSelection(Integer.parseInt(pageNum));
                // The context is cleared only after a page number was found. A context that does
                // not match is kept and checked again on each call.
                notificationContext = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each call builds its own RestAdapter with logging turned off. Retrofit delivers the
     * callbacks on the Android main thread, so they can update the views directly.
     */
    private void getComments() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api-photographers.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        Photobook photobook = restAdapter.create(Photobook.class);
        photobook.getComments(photobookId,
                new Callback<List<List<PageComments>>>() {
                    @Override
                    public void success(List<List<PageComments>> commentsList, Response response) {
                        String result = String.valueOf(commentsList);
                        Log.i("Success", result);
                        // Replaces the adapter's page groups with the fetched lists, one inner
                        // list per page.
                        commentsExpandableListAdapter.setValues(commentsList, photobookId);

                        boolean hasChildContent = false;
                        // Every group is expanded. The list is treated as having content if any
                        // group has at least one child: groups with 0, 0 and 2 comments count as
                        // content, while all-empty groups show the no-result text.
                        for (int i = 0; i < commentsExpandableListAdapter.getGroupCount(); i++) {
                            mCommentsList.expandGroup(i);
                            if (commentsExpandableListAdapter.getChildrenCount(i) > 0) {
                                hasChildContent = true;
                            }
                        }

                        // Collect the page image for each page that has comments
                        photobookImageList.clear();
                        // A page with no comments adds no image, so this list can be shorter than
                        // the group list. The first comment's page number is trimmed and parsed as
                        // the index: " 4 " gives the fifth image. Nothing is added when no images
                        // were loaded.
                        for (List<PageComments> pageComments : commentsList) {
                            if (pageComments.size() > 0) {
                                if (photobookImages.size() > 0) {
                                    PhotobookImage photobookImage = photobookImages.get(Integer.parseInt(pageComments.get(0).getPageNumber().trim()));
                                    photobookImageList.add(photobookImage);
                                }
                            }
                        }

                        commentsExpandableListAdapter.setImages(photobookImageList);

                        if (!hasChildContent) {
                            mNoResult.setVisibility(View.VISIBLE);
                            mCommentsList.setVisibility(View.GONE);
                        } else {
                            mNoResult.setVisibility(View.GONE);
                            mCommentsList.setVisibility(View.VISIBLE);
                        }

                        // The progress bar is hidden on success and on failure alike.
                        mProgress.setVisibility(View.GONE);

                        // The scroll now runs with the groups present, consuming any
                        // notificationContext that was waiting.
                        scrollToNotificationPage();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the progress bar is hidden. The list stays empty and the
                        // no-result text stays in its layout state.
                        Log.e("Size", error.toString());
                        mProgress.setVisibility(View.GONE);
                    }
                });

    }

    private void setPadding(View rootView) {
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_comment_list);
        // The top padding equals the toolbar height, so the first row starts below the toolbar.
        relativeLayout.setPadding(0, CommonUtils.getToolbarHeight(mContext), 0, 0);
    }

    private void initView(View rootView) {
        // This runs before the adapter is built and relies on mContext, which onCreateView sets
        // before calling initView.
        loadImages();
        mNoResult = (TextView) rootView.findViewById(R.id.no_result);
        mMenuChannelListChild = new HashMap<>();

        mCommentsList = (ExpandableListView) rootView.findViewById(R.id.comment_list);
        mProgress = (ProgressBar) rootView.findViewById(R.id.comment_progress);

        // The progress bar stays visible until one of the getComments callbacks hides it.
        mProgress.setVisibility(View.VISIBLE);

        // The adapter starts with no groups and receives data later through setValues and
        // setImages.
        commentsExpandableListAdapter = new CommentsExpandableListAdapter(
                mContext, new ArrayList<List<PageComments>>(), photobookImageList, isShared, mTitle);
        mCommentsList.setAdapter(commentsExpandableListAdapter);
        mCommentsList.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
        // Returning true consumes the click, so groups cannot be collapsed after the success
        // callback expands them.
        mCommentsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups stay expanded; consume the click
                return true;
            }
        });

        getComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_tool_back:
                // Going back pops this fragment off the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void loadImages() {
        // Shared photobooks are queried by album and photobook id. The user's own photobooks are
        // queried by album id alone.
        if (isShared) {
            photobookImages = ((MainActivity) mContext).mDatabaseHelper.getSharedPhotobookImages(albumId, photobookId);
        } else {
            photobookImages = ((MainActivity) mContext).mDatabaseHelper.getMyPhotobookImages(albumId);
        }
    }
}
