/*
 * Lists the photographers recorded as viewed. In onCreate it takes the database helper from the
 * host MainActivity, and it shows the entries in reverse of the order the helper returns them.
 * initView binds the RecyclerView to a ViewedPhotographerAdapter and plays a slide-up layout
 * animation when there are entries; otherwise it only reveals the empty-state text.
 */
package com.valrorel.photoalbum.fragments;

import android.os.Bundle;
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
import com.valrorel.photoalbum.adapters.ViewedPhotographerAdapter;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.MyViewedInfo;

import java.util.Collections;
import java.util.List;

public class ViewedFragment extends Fragment {
    /**
     * Null when no activity was attached in onCreate; initView then treats the list as empty.
     */
    private DatabaseHelper mDatabaseHelper;

    public ViewedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The cast requires the host to be MainActivity.
            mDatabaseHelper = ((MainActivity) getActivity()).getValrorelDatabase();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewed, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView mViewedPhotographerRecycler = view.findViewById(R.id.recylerview_photographers_viewed);
        mViewedPhotographerRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that changes to its items won't change its own size, so it can skip
        // re-measuring itself.
        mViewedPhotographerRecycler.setHasFixedSize(true);
        TextView mNoPhotographerTxt = view.findViewById(R.id.no_photographer_viewed_txt);
        List<MyViewedInfo> mViewedPhotographerList = null;
        if (mDatabaseHelper != null) {
            mViewedPhotographerList = mDatabaseHelper.getViewedInfo();
            // Reverses in place, so the list the helper returned is itself reordered before the
            // adapter receives it.
            Collections.reverse(mViewedPhotographerList);
        }
        if (mViewedPhotographerList != null && mViewedPhotographerList.size() > 0) {
            mViewedPhotographerRecycler.setAdapter(new ViewedPhotographerAdapter(mViewedPhotographerList, getActivity()));
            loadSlideUpAnim(mViewedPhotographerRecycler);
        } else {
            // The empty-state text is only ever made visible here; its starting visibility comes
            // from the layout.
            mNoPhotographerTxt.setVisibility(View.VISIBLE);
        }
    }

    private void loadSlideUpAnim(RecyclerView mViewedPhotographerRecycler) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
        LayoutAnimationController controller =
                new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Children animate in normal order, first to last, each starting 0.3 of the animation's
        // duration after the one before.
        controller.setDelay(0.3f);
        mViewedPhotographerRecycler.setLayoutAnimation(controller);
    }

}
