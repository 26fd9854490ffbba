/*
 * Spinner adapter over a list of events, showing each event's thumbnail and title. The layout for
 * each view depends on a caller tag given at construction and on whether Android is asking for a
 * drop-down row or the closed spinner view. Both view requests go through one helper, which
 * inflates a fresh view and fills it from the list at the requested position.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Events;

import java.util.ArrayList;

public class EventSpinnerAdapter extends ArrayAdapter<Events> implements Filterable {

    private String mCallFrom;
    /**
     * Same list object passed to the ArrayAdapter superclass, so both read the same items.
     */
    private ArrayList<Events> mEventsItemList;
    private Context mContext = null;

    public EventSpinnerAdapter(Context context, int textViewResourceId,
                               ArrayList<Events> objects, String callFrom) {
        super(context, textViewResourceId, objects);
        mEventsItemList = objects;
        mContext         = context;
        mCallFrom = callFrom;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Drop-down rows pass true so the helper can choose the drop-down layout.
        return getCustomView(position, parent, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, parent, false);
    }

    // The drop-down rows and the selected view use different layouts for the same caller
    private View getCustomView(int position, ViewGroup parent, boolean dropDown)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View mySpinner;
        // "EventStages" uses the text layout in both modes. Otherwise a drop-down row uses
        // event_spinner for "contact" and event_spinner_rate for any other tag. The closed view
        // uses event_type_postanasgmnt for "postanassignment" and event_spinner for any other tag.
        if (mCallFrom.equals("EventStages"))
        {
            mySpinner = inflater.inflate(R.layout.event_textview_spinner, parent, false);
        } else if (dropDown)
        {
            if(mCallFrom.equals("contact"))
            {
                mySpinner = inflater.inflate( R.layout.event_spinner, parent, false );
            } else {
                mySpinner = inflater.inflate( R.layout.event_spinner_rate, parent, false );
            }
        }else{
            if (mCallFrom.equals("postanassignment"))
            {
                mySpinner = inflater.inflate(R.layout.event_type_postanasgmnt, parent, false);
            } else {
                mySpinner = inflater.inflate( R.layout.event_spinner, parent, false );
            }
        }

            // A new view is inflated on every call, and the recycled convertView is never used.
            Events currentItem = mEventsItemList.get(position);
            ImageView vhProfilePic = (ImageView) mySpinner.findViewById(R.id.event_thumbnail);
            TextView vhProfileName = (TextView) mySpinner.findViewById(R.id.event_title);
            vhProfilePic.setImageResource(currentItem.getThumbnail());
            vhProfileName.setText(currentItem.getTitle());

        return mySpinner;
    }

}
