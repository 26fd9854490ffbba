/*
 * Backs a location autocomplete list. Android's Filter runs performFiltering on a worker thread,
 * and there the typed text is sent to GetLocation whenever a network is available. publishResults
 * then runs on the main thread and swaps in the returned labels, and getCount, getItem and getView
 * all read that shared resultList. getView styles each row by its position in the list and shows a
 * marker image on rows whose text contains the current location. The isFirstTime flag makes the
 * first query of two or more characters skip the lookup once.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Location;
import com.valrorel.photoalbum.model.LocationSearchResponse;
import com.valrorel.photoalbum.network.GetLocation;
import com.valrorel.photoalbum.utils.DeviceUtil;

import java.util.ArrayList;

public class LocationResultAdapter extends ArrayAdapter<String> implements Filterable
{

    /**
     * Labels currently shown. It stays null until a filter pass publishes a list, and it is only
     * ever replaced as a whole, never changed in place.
     */
    private ArrayList<String> resultList = null;
    Context context;
    String countryName;
    private GetLocation mGetLocation = null;
    String currentLocation;
    /**
     * While true, the next autocomplete call with input of two or more characters returns the
     * existing list without a lookup, then clears the flag.
     */
    private boolean isFirstTime = false;

    public LocationResultAdapter(Context context, int textViewResourceId, GetLocation getLocation, String currentLoc, boolean isfirstTime)
    {
        super(context, textViewResourceId);
        this.context = context;
        mGetLocation = getLocation;
        currentLocation = currentLoc;
        isFirstTime = isfirstTime;
    }

    @Override
    public int getCount()
    {
        // With no results published yet, the list reports zero rows.
        if (resultList != null)
        {
            return resultList.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public String getItem(int position)
    {
        // A position past the end yields null instead of an out-of-range exception.
        if (position < resultList.size())
        {
            return resultList.get(position);
        } else
        {
            return null;
        }
    }

    @Override
    public Filter getFilter()
    {
        Filter filter = new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults filterResults = new FilterResults();
                // Defaults to the current list, so offline or one-character input keeps the
                // results already shown.
                ArrayList<String> list = resultList;
                if (constraint != null)
                {
                    // Retrieve the autocomplete results.
                    if (DeviceUtil.isNetworkAvailable(context))
                    {
                        // The lookup runs here on the filter's worker thread, not on the UI
                        // thread.
                        list = autocomplete(constraint.toString());
                    } else
                    {
                        // Filtering runs on a worker thread, so the toast is shown on the main thread
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Toast.makeText(context, "Please check your Internet connection and try again.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Assign the data to the FilterResults
                    if (list != null)
                    {
                        // When no list is available, values stays null and count stays 0, which
                        // publishResults treats as "no data".
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                if (results != null && results.values != null)
                {
                    // A null values object leaves the previous list in place rather than clearing
                    // it.
                    resultList = (ArrayList<String>) results.values;
                }
                // An empty or missing result invalidates the list, including the case of a null
                // constraint, where count is never set.
                if (results != null && results.count > 0)
                {
                    notifyDataSetChanged();
                } else
                {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater vi = LayoutInflater.from(context);
        ViewHolder viewHolder;
        // Each row view is inflated once and its child views are cached in a ViewHolder kept as
        // the view's tag, so recycled rows skip findViewById.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = vi.inflate(R.layout.list_item_autocomplete, parent, false);
            viewHolder.vhTextName = (TextView) convertView.findViewById(R.id.searchResult);
            viewHolder.vhImageView = (ImageView) convertView.findViewById(R.id.imgSelected);
            viewHolder.mVhView = (View) convertView.findViewById(R.id.view_divider);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A single result gets the plain panel background. Otherwise the first row gets
        // search_panel_one, the last row gets search_panel and the others get search_panel_two.
        // The branch order matters: with two rows, position 1 matches the "last" test before the
        // position == 1 test. With three rows, positions 0, 1 and 2 map to one, two and the plain
        // panel.
        if (resultList.size() == 1)
        {
            convertView.setBackgroundResource(R.drawable.search_panel);

        } else
        {
            if (position == 0)
            {
                convertView.setBackgroundResource(R.drawable.search_panel_one);
                viewHolder.mVhView.setVisibility(View.VISIBLE);
                viewHolder.vhTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium));
                viewHolder.vhTextName.setTextColor(context.getResources().getColor(R.color.black3));

            } else if (position == resultList.size() - 1)
            {
                convertView.setBackgroundResource(R.drawable.search_panel);
                viewHolder.mVhView.setVisibility(View.VISIBLE);
                viewHolder.vhTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium));
                viewHolder.vhTextName.setTextColor(context.getResources().getColor(R.color.black3));
            } else if (position == 1)
            {
                convertView.setBackgroundResource(R.drawable.search_panel_two);
                viewHolder.mVhView.setVisibility(View.VISIBLE);
                viewHolder.vhTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium));
                viewHolder.vhTextName.setTextColor(context.getResources().getColor(R.color.black3));
            } else if (position < resultList.size())
            {
                convertView.setBackgroundResource(R.drawable.search_panel_two);
                viewHolder.mVhView.setVisibility(View.VISIBLE);
                viewHolder.vhTextName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium));
                viewHolder.vhTextName.setTextColor(context.getResources().getColor(R.color.black3));
            }
        }
        viewHolder.vhTextName.setText(getItem(position));
        // This is a substring match: for example, a current location of "Pune" marks a row reading
        // "Pune, Maharashtra". GONE also removes the image's space on rows that don't match.
        if (viewHolder.vhTextName.getText().toString().contains(currentLocation))
        {
            viewHolder.vhImageView.setVisibility(View.VISIBLE);
        } else
        {
            viewHolder.vhImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a fresh list from the labels of the response's locations, in response order. It
     * returns the existing list unchanged when the input has fewer than two characters, when the
     * one-time skip is active, or when the response is null.
     */
    private ArrayList<String> autocomplete(String input)
    {
        ArrayList<String> result = resultList;
        if (input.length() > 1)
        {
            if (!isFirstTime)
            {
                LocationSearchResponse location = mGetLocation.getLocation("loc", input, 1);
                if (location != null)
                {
                    result = new ArrayList<String>();
                    for (int i = 0; i < location.getLocations().size(); i++)
                    {
                        Location location1 = location.getLocations().get(i);
                        result.add(location1.getLabel());
                    }
                }
            }
            // Cleared after any input of two or more characters, whether or not the lookup ran, so
            // only one query is ever skipped.
            isFirstTime = false;
        }
        return result;
    }

    /**
     * Caches the row's text, marker image and divider so getView can restyle recycled rows.
     */
    public class ViewHolder
    {
        private TextView vhTextName;
        private ImageView vhImageView;
        private View mVhView;
    }
}
