/*
 * Fills the About tab of a photographer's details from the photographerDetailList field of the
 * hosting PhotographerDetailsActivity. The description is rendered as HTML, and the address is
 * assembled from its non-empty parts joined by ",\n". Languages and equipment become
 * comma-separated text, and products and services become tags in a TagView. The fragment reads the
 * data only once, in onCreateView, and must be hosted by PhotographerDetailsActivity for its casts
 * to succeed. When the list is null, every view keeps its layout default.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.model.Tag;
import com.valrorel.photoalbum.uiviews.TagView;

import java.util.ArrayList;

public class AboutFragment extends Fragment {

    /**
     * Host context set in onCreateView; the code casts it to PhotographerDetailsActivity on each
     * access to reach the detail data.
     */
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // getContext() returns the hosting activity, so the casts below throw ClassCastException
        // if any other activity hosts this fragment.
        mContext = getContext();

        TextView mTxtDescription = (TextView) view.findViewById(R.id.description);
        TextView mTxtAddress = (TextView) view.findViewById(R.id.address);
        TextView mTxtLanguages = (TextView) view.findViewById(R.id.language);
        TextView mTxtEquipment = (TextView) view.findViewById(R.id.equipment);
        TagView mTagView = (TagView) view.findViewById(R.id.product_n_services_placeholder);


        // Checked before any field access; when the details are not loaded yet, nothing is filled.
        if (((PhotographerDetailsActivity) mContext).photographerDetailList != null) {
            // Html.fromHtml turns markup in the description into styled text instead of showing
            // the raw tags.
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getDescription() != null)
                mTxtDescription.setText(Html.fromHtml(((PhotographerDetailsActivity) mContext).photographerDetailList.getDescription()));
            // The address grows step by step: line one sets the text, then each later non-null,
            // non-empty part is appended after ",\n". Example: "12 Main St", "", "Pune",
            // "Maharashtra" gives "12 Main St,\nPune,\nMaharashtra", because the empty line two is
            // skipped.
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress() != null) {
                if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineOne() != null)
                    mTxtAddress.setText(((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineOne());
                if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineTwo() != null) {
                    String mLineTwo = ((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineTwo().toString();
                    if (!mLineTwo.isEmpty()) {
                        mTxtAddress.setText(mTxtAddress.getText() + ",\n" + mLineTwo);
                    }
                }
                if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineThree() != null) {
                    String mLineThree = ((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getLineThree().toString();
                    if (!mLineThree.isEmpty()) {
                        mTxtAddress.setText(mTxtAddress.getText() + ",\n" + mLineThree);
                    }
                }
                // Only the city name is null-checked here, so the address is expected to carry a
                // city object; the state check below follows the same pattern.
                if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getCity().getCityName() != null) {
                    String mCity = ((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getCity().getCityName();
                    if (!mCity.isEmpty()) {
                        mTxtAddress.setText(mTxtAddress.getText() + ",\n" + mCity);
                    }
                }
                if (((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getState().getRegionName() != null) {
                    String mState = ((PhotographerDetailsActivity) mContext).photographerDetailList.getBusinessAddress().getState().getRegionName();
                    if (!mState.isEmpty()) {
                        mTxtAddress.setText(mTxtAddress.getText() + ",\n" + mState);
                    }
                }
            }
            // List.toString gives "[English, Hindi]", and the substring drops the first and last
            // characters, leaving "English, Hindi". The size check keeps an empty list out.
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getLanguages() != null && ((PhotographerDetailsActivity) mContext).photographerDetailList.getLanguages().size() > 0)
                mTxtLanguages.setText(((PhotographerDetailsActivity) mContext).photographerDetailList.getLanguages().toString().substring(1, ((PhotographerDetailsActivity) mContext).photographerDetailList.getLanguages().toString().length() - 1));
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getEquipments() != null && ((PhotographerDetailsActivity) mContext).photographerDetailList.getEquipments().size() > 0)
                mTxtEquipment.setText(((PhotographerDetailsActivity) mContext).photographerDetailList.getEquipments().toString().substring(1, ((PhotographerDetailsActivity) mContext).photographerDetailList.getEquipments().toString().length() - 1));

            // Each product or service entry is wrapped in a Tag in list order.
            final ArrayList<Tag> tags = new ArrayList<>();
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getProductsAndServices() != null && ((PhotographerDetailsActivity) mContext).photographerDetailList.getProductsAndServices().size() > 0) {

                for (int i = 0; i < ((PhotographerDetailsActivity) mContext).photographerDetailList.getProductsAndServices().size(); i++) {
                    Tag tag = new Tag(((PhotographerDetailsActivity) mContext).photographerDetailList.getProductsAndServices().get(i));
                    tags.add(tag);
                }
                // Tags are handed to the TagView in one call, and only when at least one entry
                // exists.
                mTagView.addTags(tags);
            }
        }

        return view;
    }
}
