/*
 * Shows the photographers stored in the local shortlist table and keeps that table in step with
 * ids queued on MainActivity.mRemovedItemsPhotographerId. onCreate and onPause delete each queued
 * id through DatabaseHelper and then empty the queue, so the list read in initViews already
 * excludes earlier removals. initViews binds the rows to a MyShortlistAdapter that gets this
 * fragment as its IFacebookShare, or shows the empty text. onActivityResult restores the toolbar
 * and, for request code 1, forwards the bookmark status for the stored position to the adapter.
 * refreshShortlists shows a removed bar, and the handler swaps it back for the undo view three
 * seconds later.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.MyShortlistAdapter;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

/**
 * Fragment that show Shortlist of photographers
 */
public class MyShortListsFragment extends Fragment implements IFacebookShare {
    Context mContext;
    private MyShortlistAdapter mMyShortListAdapter;
    private List<MyShortLists> myShortLists;
    private DatabaseHelper mDatabaseHelper;
    private ShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getActivity() != null) {
            // Set only when an activity is attached here; if it stays null, initViews skips the
            // query and shows the empty text.
            mDatabaseHelper = ((MainActivity) getActivity()).getValrorelDatabase();
            if (((MainActivity) getActivity()).mRemovedItemsPhotographerId != null && ((MainActivity) getActivity()).mRemovedItemsPhotographerId.size() > 0) {
                // The queue is cleared only after every id has been deleted, so each queued id is
                // removed from the table once per pass.
                for (int i = 0; i < ((MainActivity) getActivity()).mRemovedItemsPhotographerId.size(); i++) {
                    mDatabaseHelper.deleteShortListEntry(((MainActivity) getActivity()).mRemovedItemsPhotographerId.get(i));
                }
                ((MainActivity) getActivity()).mRemovedItemsPhotographerId.clear();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_short_lists, container, false);
        // Created before initViews hands this fragment to the adapter, so a share request from a
        // row finds the dialog ready.
        shareDialog = new ShareDialog(getActivity());
        initViews(view);
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_shortlistedphotographers));
        return view;
    }


    private void initViews(View view) {
        RecyclerView mRecyclerView_photographers = (RecyclerView) view.findViewById(R.id.recylerview_photographers);
        mRecyclerView_photographers.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView_photographers.setHasFixedSize(true);
        if (mDatabaseHelper != null)
            myShortLists = mDatabaseHelper.getMyShortLists();
        if (myShortLists != null && myShortLists.size() > 0) {
            Log.d("logo", myShortLists.get(0).getLogoURL());
            mMyShortListAdapter = new MyShortlistAdapter(myShortLists, getActivity(), this);
            mRecyclerView_photographers.setAdapter(mMyShortListAdapter);
            loadSlideUpAnim(mRecyclerView_photographers);
        } else {
            TextView vrTxtShortList = (TextView) view.findViewById(R.id.no_shortlist_txt);
            vrTxtShortList.setVisibility(View.VISIBLE);
        }
    }

    private void loadSlideUpAnim(RecyclerView recyclerView) {
        Animation slide_up = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up_in);
        LayoutAnimationController controller = new LayoutAnimationController(
                slide_up);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each row starts its slide-up this fraction of the animation's duration after the row
        // above. With a 400 ms animation, rows begin 120 ms apart, top to bottom because of
        // ORDER_NORMAL.
        controller.setDelay(0.3f);
        recyclerView.setLayoutAnimation(controller);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setHasOptionsMenu(false);
        if (getActivity() != null) {
            setHasOptionsMenu(false);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).setToolbarTitle("Shortlisted Photographers");
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(6, true);
        }

        // The stored position must parse as a decimal integer, because Integer.valueOf throws on
        // any other non-empty text.
        if (requestCode == 1 && myShortLists != null && !((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION).isEmpty()) {
            int pos = Integer.valueOf(((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION));
            // A missing result intent is treated as the status "no_change"; otherwise the
            // IS_BOOKMARK_CHANGED extra is passed on as it is, even if null.
            if (data != null) {
                String status = data.getStringExtra("IS_BOOKMARK_CHANGED");
                mMyShortListAdapter.updateChanges(pos, status);
            } else {
                mMyShortListAdapter.updateChanges(pos, "no_change");
            }
        }

    }

    /**
     * Hides the "removed" bar and shows the undo bookmark view again
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each view is looked up again and null-checked because the activity's layout may no
            // longer contain it three seconds later.
            if (((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo) != null)
                ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.GONE);
            if (((MainActivity) mContext).findViewById(R.id.undo_bookmark) != null)
                ((MainActivity) mContext).findViewById(R.id.undo_bookmark).setVisibility(View.VISIBLE);

        }
    };

    /**
     * Replaces mContext with the given context before any lookup. The reset message is posted
     * before the bar is shown, and it still runs 3000 ms later, after the swap below.
     */
    public void refreshShortlists(Intent data, Context context) {
        mContext = context;
        handle.sendMessageDelayed(new Message(), 3000);
        ((MainActivity) mContext).findViewById(R.id.undo_bookmark).setVisibility(View.GONE);
        ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.VISIBLE);
        TextView undoTextView = (TextView) ((MainActivity) mContext).findViewById(R.id.bookmark_removed_txt);

        // The text is fixed, so it always reads one photographer whatever was removed.
        undoTextView.setText("1 photographer removed");

    }

    @Override
    public void IFacebookShare(String mMessage, String mImageUrl) {
        // The message becomes the share quote and the image URL becomes the shared link.
        ShareLinkContent content = new ShareLinkContent.Builder().setQuote(mMessage).setContentUrl(Uri.parse(mImageUrl)).build();

        shareDialog.show(content);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the same deletion as onCreate on every pause, so ids queued while the list was
        // showing reach the database before the user moves on; the getActivity check skips it once
        // detached.
        if (getActivity() != null && ((MainActivity) mContext).mRemovedItemsPhotographerId != null && ((MainActivity) mContext).mRemovedItemsPhotographerId.size() > 0) {
            for (int i = 0; i < ((MainActivity) mContext).mRemovedItemsPhotographerId.size(); i++) {
                mDatabaseHelper.deleteShortListEntry(((MainActivity) mContext).mRemovedItemsPhotographerId.get(i));
            }
            ((MainActivity) mContext).mRemovedItemsPhotographerId.clear();
        }
    }
}
