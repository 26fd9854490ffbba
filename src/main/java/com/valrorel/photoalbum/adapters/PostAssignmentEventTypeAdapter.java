/*
 * Gives autocomplete suggestions for event categories by querying a remote service through
 * Retrofit as the user types. performFiltering calls autocomplete, which queues the request and
 * returns resultListSearch as it stands at that moment, so publishResults shows the list from the
 * previous response. When the response arrives, success turns each category label into an Events
 * title, replaces resultList and refreshes the dropdown. getCount, getItem and getView all read
 * resultList.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.EventResultsResponse;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.network.GetEvents;
import com.valrorel.photoalbum.utils.PlaceAPI;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class PostAssignmentEventTypeAdapter extends ArrayAdapter<Events> implements Filterable {


    /**
     * Rows shown; assigned only in publishResults and in the success callback.
     */
    ArrayList<Events> resultList;
    /**
     * Holds the list from the latest success or failure callback.
     */
    ArrayList<Events> resultListSearch = new ArrayList<>();
    String mPostLocationPlaceId = "";
    PlaceAPI mPlaceAPI = new PlaceAPI();
    Context mContext;

    public PostAssignmentEventTypeAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0);
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Events getItem(int pos) {
        return resultList.get(pos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Events item = getItem(position);
        // Reuses convertView when it is given, and inflates a new row only when it is null.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.autocomplete_list_item, parent, false);
        ((TextView) convertView.findViewById(R.id.autocompleteText)).setText(item.getTitle());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // By the Filter contract, performFiltering runs on a worker thread and publishResults runs
        // on the UI thread.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns empty results with a count of 0, so publishResults
                // invalidates the list.
                if (constraint != null) {
                    Log.e("iii", constraint.toString());
                    ArrayList<Events> list = autocomplete(constraint.toString());
                    // Assign the data to the FilterResults
                    if (list != null) {
                        Log.e("iii--size--", String.valueOf(list.size()));
                        filterResults.values = list;
                        filterResults.count = list.size();
                    } else {
                        Log.e("iii--size--", "NULL");
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null values field keeps the current resultList.
                if (results != null && results.values != null) {
                    resultList = (ArrayList<Events>) results.values;
                }
                // A count of 0 calls notifyDataSetInvalidated, which hides the suggestions
                // dropdown.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }


    /**
     * The request is queued asynchronously. This method returns resultListSearch as it stands at
     * that moment, and the callback later assigns a new list to the field and shows it.
     */
    public ArrayList<Events> autocomplete(String seachItem) {

        // Builds the service interface
        RestAdapter saveDataAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName())).build();

        // A new RestAdapter and service instance are built on every keystroke query.
        GetEvents getEvents = saveDataAdapter.create(GetEvents.class);
        getEvents.getEvents("cat", seachItem, 1, new Callback<EventResultsResponse>() {

            @Override
            public void success(EventResultsResponse eventResultsResponse, Response response) {
                Log.e("Success", response.getStatus() + "" + eventResultsResponse.getCategories().size());
                // Each response starts a new list, so earlier results are never merged in.
                resultListSearch = new ArrayList<>();
                if (eventResultsResponse.getCategories().size() > 0) {
                    for (int i = 0; i < eventResultsResponse.getCategories().size(); i++) {

                        Events events = new Events();
                        events.setTitle(eventResultsResponse.getCategories().get(i).getLabel());

                        resultListSearch.add(events);
                    }
                }
                // Retrofit 1 runs Android callbacks on the main thread, so the list and the
                // adapter are updated there.
                resultList = resultListSearch;
                notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request clears resultListSearch but leaves resultList and the visible
                // dropdown as they were.
                resultListSearch = new ArrayList<>();
                Log.e("Failure", "" + error.getCause());
            }
        });

        return resultListSearch;
    }

}
