/*
 * RecyclerView adapter that shows a list of events, giving each row the event's thumbnail image
 * resource and title. The list is held by reference and can be replaced through its setter. The
 * row count always comes from whatever list is currently held.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Events;

import java.util.List;

public class EventsListAdapter extends RecyclerView.Adapter<EventsListAdapter.CustomViewHolder> {

    private List<Events> mEventsItemList;



    public EventsListAdapter(Context context, List<Events> feedItemList) {
         setmEventsItemList(feedItemList);
    }

    public List<Events> getmEventsItemList() {
        return mEventsItemList;
    }

    /**
     * Replaces the reference only. The caller must call a notify method for the RecyclerView to
     * redraw.
     */
    public void setmEventsItemList(List<Events> mEventsItemList) {
        this.mEventsItemList = mEventsItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row does not get layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.events_items, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        Events feedItem = getmEventsItemList().get(i);

        // getThumbnail is used as a drawable resource id.
        customViewHolder.vhimageView.setImageResource(feedItem.getThumbnail());
        //Setting text view title
        customViewHolder.vhtextView.setText(feedItem.getTitle());
    }


    @Override
    public int getItemCount() {
        return mEventsItemList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView vhimageView;
        private TextView vhtextView;

        public CustomViewHolder(View view) {
            super(view);
            this.vhimageView = (ImageView) view.findViewById(R.id.event_thumbnail);
            this.vhtextView = (TextView) view.findViewById(R.id.event_title);
        }
    }
}
