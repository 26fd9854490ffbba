/*
 * Builds a Retrofit client on each autocomplete call and requests categories asynchronously. The
 * success callback turns each returned category into an Events and passes the whole list to
 * eventsIn in a single call.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;

import com.valrorel.photoalbum.callbacks.DelegateEvents;
import com.valrorel.photoalbum.model.EventResultsResponse;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.model.EventsResults;
import com.valrorel.photoalbum.network.GetEvents;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Event-type autocomplete: asks /dataapi for the categories matching the text and hands them to
 * eventsIn as Events (title, slug and top-level category). The query to send is autocomplete's.
 */
public class EventResults {

    /**
     * Must be set before a response arrives; while it is null, results are dropped.
     */
    public DelegateEvents eventsIn;
    private final Context mContext;

    public EventResults(Context context, String query) {
        mContext = context;
    }

    public void autocomplete(String query) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .setLogLevel(RestAdapter.LogLevel.NONE).setLog(new AndroidLog(mContext.getPackageName())).build();
        restAdapter.create(GetEvents.class).getEvents("cat", query, 1, new Callback<EventResultsResponse>() {
            @Override
            public void success(EventResultsResponse eventResultsResponse, Response response) {
                ArrayList<Events> events = new ArrayList<>();
                for (EventsResults result : eventResultsResponse.getCategories()) {
                    Events event = new Events();
                    event.setTitle(result.getLabel());
                    // Each category's label becomes the title and its value becomes the event
                    // data.
                    event.setEventData(result.getValue());
                    event.setParent(result.getParent());
                    events.add(event);
                }
                // An empty category list still reaches eventsIn, as an empty list.
                if (eventsIn != null) {
                    eventsIn.delegateEvents(events);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
