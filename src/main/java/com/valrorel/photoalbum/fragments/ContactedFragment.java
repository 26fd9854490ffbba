/*
 * Lists the photographers the user has contacted, read from the app database and shown in reverse
 * of the stored order. onCreate takes the database helper from the host activity, and onCreateView
 * builds the list through initView. When there are entries they go into a RecyclerView with a
 * slide-up layout animation. If there are none, or there was no activity to supply the helper, the
 * empty message is shown.
 */
package com.valrorel.photoalbum.fragments;

import android.os.Bundle;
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
import com.valrorel.photoalbum.adapters.ContactedPhotographerAdapter;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.ContactPhotographerModel;

import java.util.Collections;
import java.util.List;

public class ContactedFragment extends Fragment {

    private DatabaseHelper mDatabaseHelper;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The helper stays null without an activity, and initView then falls through to the empty
        // message.
        if(getActivity() != null)
            mDatabaseHelper = ((MainActivity)getActivity()).getValrorelDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacted, container, false);
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        RecyclerView mContactedRecylcerview = rootView.findViewById(R.id.recylerview_photographers_viewed);
        //set the layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mContactedRecylcerview.setLayoutManager(layoutManager);
        mContactedRecylcerview.setHasFixedSize(true);
        TextView noPhotographerContacted = rootView.findViewById(R.id.no_photographer_contacted_txt);
        List<ContactPhotographerModel> mContactedPhotographer = null;
        if(mDatabaseHelper!=null) {
            mContactedPhotographer = mDatabaseHelper.getAllContectPhotographersList();
            // Reversing in place puts the last stored entry at the top of the list.
            Collections.reverse(mContactedPhotographer);
        }

        if (mContactedPhotographer != null && mContactedPhotographer.size() > 0) {
            // Logs selected fields of the first entry only.
            Log.d("contact info",mContactedPhotographer.get(0).getCompanyLogo() + " " + mContactedPhotographer.get(0).getContactMsgCallType() + " " + mContactedPhotographer.get(0).getPhotographerName() + " " + mContactedPhotographer.get(0).getPhotographerDetailType());
            ContactedPhotographerAdapter mContactedAdpter = new ContactedPhotographerAdapter(mContactedPhotographer, getActivity());
            mContactedRecylcerview.setAdapter(mContactedAdpter);
            //Load slide up animation
            loadSlideUpAnim(mContactedRecylcerview);
        } else {
            noPhotographerContacted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row plays slide_up_in in list order. The 0.30 delay is a fraction of the animation's
     * duration, so with a 400 ms animation each row would start 120 ms after the one before it.
     */
    private void loadSlideUpAnim(RecyclerView mContactedRecylcerview) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.30f);
        mContactedRecylcerview.setLayoutAnimation(controller);
    }
}
