/*
 * Supplies event titles to an auto-complete text field. It keeps a separate full list of events,
 * and its filter matches the typed text against the start of each title, ignoring case. The filter
 * then replaces the adapter's visible items with the matches. Rows show only the title.
 * onNotifyDatasetChanged swaps in a new full list and shows all of it.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Events;

import java.util.ArrayList;

public class EventTypeAutoCompleteAdapter extends ArrayAdapter<Events>
         implements Filterable {

    private String mCallFrom;
    private ArrayList<Events> mEventsItemList;
    private Context mContext = null;
    /**
     * The unfiltered source for matching. It must stay apart from the displayed list, because
     * filtering clears and refills that list.
     */
    private ArrayList<Events> itemsAll;

    public EventTypeAutoCompleteAdapter(Context context, int textViewResourceId,ArrayList<Events> objects) {
        super(context, textViewResourceId, objects);
        mEventsItemList = objects;
        mContext         = context;
        // A shallow copy: the list is new but holds the same Events objects. Clearing the adapter
        // therefore does not erase the master list.
        itemsAll = (ArrayList<Events>) objects.clone();
    }

    /**
     * Resets both the master list and the shown items to a copy of the given list. The caller's
     * list is not kept.
     */
    public void onNotifyDatasetChanged(ArrayList<Events> operationList) {
        ArrayList<Events> newItems = new ArrayList<Events>(operationList);
        itemsAll = new ArrayList<Events>(newItems);
        // ArrayAdapter clears the list it was built on, which is mEventsItemList, so getView then
        // reads the refilled items.
        clear();
        for (Events e : newItems) {
            add(e);
        }
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View mySpinner = inflater.inflate(R.layout.event_textview_spinner, parent, false);

            Events currentItem = mEventsItemList.get(position);
            TextView vhProfileName = (TextView) mySpinner.findViewById(R.id.event_title);
            vhProfileName.setText(currentItem.getTitle());

        return mySpinner;
    }


    @Override
    public Filter getFilter() {
         return nameFilter;
    }
    /**
     * Android runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the adapter's items.
     */
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // Puts the chosen event's title into the text field when a suggestion is picked.
            return ((Events)resultValue).getTitle();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // Each call builds its own suggestions list, so results never share an object.
                ArrayList<Events> suggestions = new ArrayList<Events>();
                for (Events customer : itemsAll) {
                    // Prefix match ignoring case: typing "WED" matches the title "Wedding", but
                    // "ding" does not.
                    if(customer.getTitle().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint returns results with count 0, so publishResults leaves the
                // list as it was.
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Events> filteredList = (ArrayList<Events>) results.values;
            // When nothing matches, the previous items stay shown instead of the list emptying.
            if(results != null && results.count > 0) {
                clear();
                for (Events c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
}
