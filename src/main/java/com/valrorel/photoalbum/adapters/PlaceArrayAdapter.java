/*
 * Runs the autocomplete query on the Filter's worker thread, then swaps the results into the list
 * behind this ArrayAdapter on the main thread. The same list is given to the superclass and kept
 * as mResults, so clearing and refilling it changes the rows shown. Picking a suggestion fills the
 * text box with its address.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.valrorel.photoalbum.utils.PlaceAPI;
import com.valrorel.photoalbum.utils.PlaceIdModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for a location box: as the user types, Google Places' autocomplete fills the
 * list with places (their ids and descriptions).
 */
public class PlaceArrayAdapter extends ArrayAdapter<PlaceIdModel> {

    private final List<PlaceIdModel> mResults;
    private final PlaceAPI mPlaceAPI = new PlaceAPI();

    public PlaceArrayAdapter(Context context, ArrayList<PlaceIdModel> results) {
        super(context, android.R.layout.simple_list_item_1, results);
        mResults = results;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Fewer than two characters makes no request and leaves values null. For example,
                // "a" gives nothing and "ab" sends a query.
                if (constraint != null && constraint.length() > 1) {
                    List<PlaceIdModel> places = mPlaceAPI.autocomplete(constraint.toString());
                    results.values = places;
                    results.count = places.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values, meaning input that was too short, make the list report itself
                // invalid. The old suggestions stay in mResults until the next successful query.
                if (results.values != null) {
                    mResults.clear();
                    // The contents are replaced, not the list itself, so the ArrayAdapter's
                    // backing list stays the same object.
                    mResults.addAll((List<PlaceIdModel>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // When a suggestion is picked, the box shows its address instead of the object's
                // toString.
                return ((PlaceIdModel) resultValue).getmAddress();
            }
        };
    }
}
