package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.squareup.picasso.Picasso;

/**
 * Fragment which shows the Photographer details
 */
public class PhotographerDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Current Active CONTEXT
     */
    Context mContext;

    /**
     * Profile Picture URL
     */
    private String mPictureUrl = "";

    /**
     * Callback for inflating Layout
     *
     * @param inflater           The LayoutInflater object
     * @param container          View Group for this Fragment
     * @param savedInstanceState Bundle object
     * @return Created View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_details, container, false);

        mContext = getActivity();

        // Get Profile Image ImageView
        ImageView mImgPhotographerDetails = (ImageView) view.findViewById(R.id.img_photographer_details);

        // Load Profile Image ImageView
        Picasso.with(getActivity()).load("http://cdn.example/images"+mPictureUrl).into(mImgPhotographerDetails);

        // Get Contact CardView
        CardView mCardViewContact = (CardView) view.findViewById(R.id.cardview_contact);
        mCardViewContact.setOnClickListener(this);

        return view;
    }

    /**
     * Method used to Set Profile Image URL
     *
     * @param profileUrl Current Profile Image URL
     */
    public void setProfilePicture(String profileUrl) {
        // mPictureUrl is read only in onCreateView, so it must be set before the view is created.
        // Later calls do not reload the image. The value is appended to a fixed base URL, so it is
        // a path suffix rather than a full URL.
        mPictureUrl = profileUrl;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cardview_contact:

                break;
        }

    }
}
