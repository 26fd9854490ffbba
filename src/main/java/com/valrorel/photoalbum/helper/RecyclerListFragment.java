/*
 * Builds the rearrange list inside DragActivity. onViewCreated reads the "isShared" extra from the
 * activity's intent and points the activity's mDatabaseHelper at getValrorelDatabase(). It then
 * loads shared or own albums into a RecyclerListAdapter and attaches an ItemTouchHelper driven by
 * SimpleItemTouchHelperCallback. savePhotobookOrder, called from the activity's menu, routes to
 * the matching save method, so onViewCreated must have run first.
 */
package com.valrorel.photoalbum.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import java.util.List;

/**
 * Fragment holds the RecyclerView and associates the {@link RecyclerListAdapter} for displaying the
 * photobook items.
 *
 */

public class RecyclerListFragment extends Fragment {

    private RecyclerListAdapter mRecyclerListAdapter;
    private String mIsShared;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The launching intent must carry this string; "true" in any case selects shared albums,
        // and any other value selects the user's own.
        mIsShared = getActivity().getIntent().getStringExtra("isShared");
        List<GetPhotobookImageListResponse> mPhotoBookItems;
        // Each branch sets mDatabaseHelper before building the adapter, since binding and saving
        // read it through the activity.
        if (mIsShared.equalsIgnoreCase("true"))
        {
            ((DragActivity)getActivity()).mDatabaseHelper = (((DragActivity)getActivity()).getValrorelDatabase());
            mPhotoBookItems = ((DragActivity)getActivity()).mDatabaseHelper.getSharedAlbums();
            mRecyclerListAdapter = new RecyclerListAdapter(getActivity(), mPhotoBookItems, true);
        }
        else
        {
            ((DragActivity)getActivity()).mDatabaseHelper = (((DragActivity)getActivity()).getValrorelDatabase());
            mPhotoBookItems = ((DragActivity)getActivity()).mDatabaseHelper.getMyAlbums();
            mRecyclerListAdapter = new RecyclerListAdapter(getActivity(), mPhotoBookItems, false);
        }

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mRecyclerListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The helper only acts once attached; its callback is built around the same adapter the
        // list shows.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mRecyclerListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void savePhotobookOrder()
    {
        if (mIsShared.equalsIgnoreCase("true"))
            mRecyclerListAdapter.updateSharedAlbumOrderIndex();
        else
            mRecyclerListAdapter.updateAlbumOrderIndex();
    }

}
