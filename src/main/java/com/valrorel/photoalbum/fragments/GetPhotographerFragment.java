/*
 * Runs the search screen where the user picks a location and a photographer category, then opens a
 * photographer list for that pair. On creation it wires the activity's search box to a location
 * autocomplete adapter, fills a RecyclerView from the activity's static category list, and tries
 * to get the device position through LocationManager. A last known fix is reverse geocoded on a
 * background task, and its city name is fed back into the search box. Every location name, whether
 * typed, selected or derived, goes through getLocationSearchResponse, which stores the first match
 * in mLocation. A category tap opens the photographer list only after mLocation is set.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.EventsListAdapter;
import com.valrorel.photoalbum.adapters.LocationResultAdapter;
import com.valrorel.photoalbum.callbacks.DelegateEvents;
import com.valrorel.photoalbum.model.CurrentLocation;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.model.LocationSearchResponse;
import com.valrorel.photoalbum.network.GetCurrentLocation;
import com.valrorel.photoalbum.network.GetLocation;
import com.valrorel.photoalbum.network.GetLocationResultAsync;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.EventResults;
import com.valrorel.photoalbum.utils.RecyclerItemClickListener;
import com.valrorel.photoalbum.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment to search for a list of Photographers as per category(Events, Outdoor Shoots, etc)
 */
public class GetPhotographerFragment extends Fragment implements DelegateEvents, LocationListener, View.OnClickListener {

    /**
     * Set in onCreateView from getActivity() and cast to MainActivity throughout, so this fragment
     * works only when hosted by that activity.
     */
    private Context mContext;

    private RestAdapter mRestAdapter = null;
    private GetLocation mGetLocation = null;
    private AutoCompleteTextView mSeachBox = null;

    private ImageView mImageBack = null;
    private List<Events> mDataList = null;
    private EventsListAdapter mEventListAdapter = null;
    private AutoCompleteTextView mActSearchEvents = null;
    private TextView mTxt_CurrentLocation = null;

    private Toast toast = null;
    /**
     * First location returned by the most recent search that had results; null until then, and
     * while null a tap on a category does nothing.
     */
    private com.valrorel.photoalbum.model.Location mLocation = null;

    private Utils mUtils;
    /**
     * Passed to every new LocationResultAdapter; stays true until setCurrentLocation or the
     * getCurrentLocation() callback first fills the search box, and is false from then on.
     */
    private boolean mFirstTime = true;

    /**
     * Retries showCurrentLocation on the main thread; while the activity does not report itself
     * resumed, it reposts an empty message 1000 ms later, so it keeps polling once a second until
     * the activity is resumed.
     */
    final android.os.Handler handle = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // show current location
            if (((MainActivity) mContext).isActivityResumed()) {
                showCurrentLocation();
            } else
                handle.sendMessageDelayed(new Message(),1000);
        }
    };

    /**
     * Override onCreateView method to initialize controls
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        View v = inflater.inflate(R.layout.fragment_get_photographer, container, false);

        // Must be set first, because Utils, the location manager lookup and every MainActivity
        // cast below read mContext.
        mContext = getActivity();

        mUtils = new Utils(mContext);

        //initialize location manager
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // The fragment reuses the activity's RestAdapter rather than building its own; the
        // location services below are created from it.
        mRestAdapter = ((MainActivity)getActivity()).getRestAdapter();

        v.findViewById(R.id.img_tool_back).setOnClickListener(this);

        // Notify when there is no network connection
        if (!DeviceUtil.isNetworkAvailable(mContext)){
            if (getActivity() != null)
                mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
        }

        // load static list of categories/events
        ((MainActivity) mContext).setStaticList();

        // The location label and search box belong to the activity's layout, not to the inflated
        // fragment view, so they are looked up through the activity.
        mTxt_CurrentLocation = (TextView) ((MainActivity) mContext).findViewById(R.id.loaction_txt);
        mTxt_CurrentLocation.setText("");

        //initialize Restadapter object
        mGetLocation = mRestAdapter.create(GetLocation.class);
        mSeachBox = (AutoCompleteTextView) ((MainActivity) mContext).findViewById(R.id.searchText);

        // set initial location text
        mSeachBox.setText("");
        // The box is cleared before its adapter is attached, so the first adapter starts with an
        // empty query and mFirstTime still true.
        mSeachBox.setVerticalScrollBarEnabled(false);

        // pass values set in the adapters and interface for knowing events occured
        mSeachBox.setAdapter(new LocationResultAdapter(mContext, R.layout.list_item_autocomplete, mGetLocation,
                "", mFirstTime));

        //get current location
        showCurrentLocation();

        // Set listener to auto complete fro selecting any item from location list
        mSeachBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                // After a suggestion is picked, the box text is that suggestion, and it is
                // resolved into mLocation. The label switches to the selected-location text even
                // when the device is offline and no lookup runs.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    // Get response of an item selected
                    getLocationSearchResponse(mSeachBox.getText().toString());
                }else{
                    mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                }
                if (getActivity() != null)
                 mTxt_CurrentLocation.setText(getResources().getString(R.string.selected_location));
            }
        });

        // This box is in the fragment's own layout and filters the category list below.
        mActSearchEvents = (AutoCompleteTextView) v.findViewById(R.id.search_events);

        mActSearchEvents.dismissDropDown();
        if (getActivity() != null)
            getActivity().getResources().getStringArray(R.array.events_items);

        // Both onTextChanged and afterTextChanged build an EventResults and call autocomplete with
        // the current text. Because eventsIn is this fragment, the matches come back through
        // delegateEvents, which replaces the list contents.
        mActSearchEvents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("Before text changed" +s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("On text changed" + s.toString());
                EventResults results = new EventResults(mContext, s.toString());
                results.eventsIn = GetPhotographerFragment.this;
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    results.autocomplete(s.toString());
                } else{
                    if (getActivity() != null)
                    mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("After text changed"+s.toString());

                // if the event string is empty reset the list of categories
                if (s.length() == 0) {
                    // An empty box restores the full category list. The list is cleared in place
                    // because the adapter holds this same list object, and each static entry is
                    // copied into a new Events object.
                    mDataList.clear();

                    // Cancels a "No matches found." toast left by delegateEvents, so it does not
                    // linger after the box is emptied.
                    if (toast != null) {
                        toast.cancel();
                    }

                    // re load the list of subcategories/
                    for (int i = 0; i < ((MainActivity) mContext).mStaticList.size(); i++) {
                        Events dataObj = new Events();
                        dataObj.setThumbnail(((MainActivity) mContext).mStaticList.get(i).getThumbnail());
                        dataObj.setTitle(((MainActivity) mContext).mStaticList.get(i).getTitle());
                        dataObj.setEventData(((MainActivity) mContext).mStaticList.get(i).getEventData());
                        dataObj.setParent(((MainActivity) mContext).mStaticList.get(i).getParent());
                        mDataList.add(dataObj);
                    }

                    mEventListAdapter.notifyDataSetChanged();
                }
                // This runs even after the reset above, so an empty string is also sent to
                // autocomplete when online.
                EventResults results = new EventResults(mContext, s.toString());
                results.eventsIn = GetPhotographerFragment.this;

                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    results.autocomplete(s.toString());
                } else{
                    if (getActivity() != null)
                    mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                }
            }
        });

        // list of categories/events
        mDataList = new ArrayList<>();
        // Copies the four fields of each static entry into new Events objects, so mDataList never
        // holds the activity's own entries.
        for (i = 0; i < ((MainActivity) mContext).mStaticList.size(); i++) {
            Events dataObj = new Events();
            dataObj.setThumbnail(((MainActivity) mContext).mStaticList.get(i).getThumbnail());
            dataObj.setTitle(((MainActivity) mContext).mStaticList.get(i).getTitle());
            dataObj.setEventData(((MainActivity) mContext).mStaticList.get(i).getEventData());
            dataObj.setParent(((MainActivity) mContext).mStaticList.get(i).getParent());
            mDataList.add(dataObj);
        }

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given mDataList itself. All later updates mutate this list and call
        // notifyDataSetChanged, and the field is never reassigned.
        mEventListAdapter = new EventsListAdapter(getActivity(), mDataList);
        recyclerView.setAdapter(mEventListAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEventListAdapter.notifyDataSetChanged();
                // send search end to redirect to the searched list of photographers
                if (mLocation != null) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    // The size check keeps an empty list from being indexed at the tapped
                    // position.
                    if (!DeviceUtil.isNetworkAvailable(mContext) || mDataList.size() <= 0) {
                        Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                    } else {
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_searchscreen), mDataList.get(position).getTitle(), mLocation.getLabel());

                        ((MainActivity) mContext).saveToPreferences("selected_category", mDataList.get(position).getParent());

                        // Before this runs, the tapped category's parent is saved under
                        // "selected_category". The new fragment then receives the category title,
                        // its event data, the resolved mLocation and an empty string, and the
                        // activity adds it.
                        PhotographerListFragment photographerListFragment = new PhotographerListFragment();
                        photographerListFragment.setCategoryLocation(mDataList.get(position).getTitle(), mDataList.get(position).getEventData(), mLocation, "");
                        ((MainActivity) getActivity()).addFragment(photographerListFragment);

                    }
                }
            }
        }));

        // Any change in scroll state, such as the start of a drag, hides the soft keyboard opened
        // by the event search box.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mActSearchEvents != null) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(mActSearchEvents.getWindowToken(), 0);
                }
            }
        });

        return v;
    }

    /**
     * set padding to layout to avoid overlapping of toolbar over the fragments
     */
    private void setPadding(final View v) {
        // Pushes the layout down by the toolbar height, so its top starts below the toolbar.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_get_photographer);
        layout.setPadding(0, CommonUtils.getToolbarHeight(getActivity()), 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false); // due to transaction fragment provides old menu options. so need to clear them
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setHomeAsEnabled(false);
            ((MainActivity) getActivity()).setStaticList();
            // setStaticList refreshes the activity's list, but mDataList is not refilled here;
            // this only redraws the entries it already holds.
            mEventListAdapter.notifyDataSetChanged();
            // show the toolbar
            ((MainActivity) getActivity()).getToolbar().setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent),true); // set search toolbar color

            ((MainActivity) getActivity()).setSearchLayoutVisible(true);

            if (getActivity() != null)
                ((MainActivity) getActivity()).manageDrawerLayout(false); // set disabled drawer menu since toggle button should work only for first screen

            ((MainActivity) getActivity()).manageMenuIcon(6,false); // Hide menu options
        }
    }

    /**
     * Looks up the city through a separate endpoint with its own RestAdapter. On success it does
     * what setCurrentLocation does, except that the location label is left unchanged; on failure
     * it only logs the cause.
     */
    public void getCurrentLocation() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://ip-api.com")
                .build();           //Rest Adapter class object


        //Creating Rest services
        GetCurrentLocation service = restAdapter.create(GetCurrentLocation.class);
        //Callback function that call the Rest API
        service.getCurrentLocation(new retrofit.Callback<CurrentLocation>() {
            @Override
            public void success(CurrentLocation currentLoc, Response response) {
                // Skips the work when the response arrives after the fragment has left its
                // activity.
                if (getActivity() != null) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        getLocationSearchResponse(currentLoc.getCity());
                    }else{
                        mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                    }
                    mSeachBox.setText(currentLoc.getCity());
                    mSeachBox.setAdapter(new LocationResultAdapter(getActivity(), R.layout.list_item_autocomplete, mGetLocation,
                            mSeachBox.getText().toString(), mFirstTime));

                    mSeachBox.clearFocus();
                    mFirstTime = false;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Failure", error.getCause() + "");
            }
        });
    }

    /**
     * Get events/categories list as per the search for events and fetch a list of photographers accordingly
     */
    @Override
    public void delegateEvents(ArrayList<Events> eventsList) {
        // Receives EventResults matches. The list is cleared in place so the adapter, which shares
        // it, shows only the new matches.
        mDataList.clear();

        // The toast is kept in a field so the loop below, the reset in afterTextChanged and the
        // category tap can cancel it later.
        if (eventsList.size() == 0) {
            toast = Toast.makeText(getActivity(), "No matches found.", Toast.LENGTH_SHORT);
            toast.show();
        }

        for (int i = 0; i < eventsList.size(); i++) {
            if (toast != null) {
                toast.cancel();
            }
            Events dataObj = new Events();
            // mLabel and mCategoryIconList are parallel arrays: a parent equal to mLabel[2] gets
            // mCategoryIconList[2]. A parent not found in mLabel gives indexOf -1, and the array
            // access throws ArrayIndexOutOfBoundsException.
            if (getActivity() != null)
                dataObj.setThumbnail(((MainActivity) getActivity()).mCategoryIconList[Arrays.asList(((MainActivity) getActivity()).mLabel).indexOf(eventsList.get(i).getParent())]);
            dataObj.setTitle(eventsList.get(i).getTitle());
            dataObj.setEventData(eventsList.get(i).getEventData());
            dataObj.setParent(eventsList.get(i).getParent());
            mDataList.add(dataObj);

        }

        mEventListAdapter.notifyDataSetChanged();

    }

    /**
     * Get locations when selected an item from dropdown list
     */
    private void getLocationSearchResponse(String location) {
        // Sends the query "loc" with the location text and 1, and keeps only the first returned
        // location. An empty response shows a toast and leaves mLocation at its previous value; a
        // failure is only logged.
        GetLocationResultAsync getLocation = mRestAdapter.create(GetLocationResultAsync.class);
        getLocation.getLocation("loc", location, 1, new retrofit.Callback<LocationSearchResponse>() {
            @Override
            public void success(LocationSearchResponse locationSearchResponse, Response response) {
                if (locationSearchResponse != null && locationSearchResponse.getLocations() != null && locationSearchResponse.getLocations().size() > 0) {
                    mLocation = locationSearchResponse.getLocations().get(0);
                } else {
                    mUtils.mToastMessage("You can only search for photographers based out of India. Please change your location and try again.");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Failure", error.getCause() + "");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause can run before onCreateView has set these, so both are checked before the
        // keyboard is hidden.
        if (mActSearchEvents != null && mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            
            if (imm != null)
                imm.hideSoftInputFromWindow(mActSearchEvents.getWindowToken(), 0);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters this fragment as the listener that showCurrentLocation registered with the
        // location manager.
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    //********************* Determining current location by enabling gps *****************************\\
    boolean canGetLocation = false;
    /**
     * Last known fix read in showCurrentLocation. Once it is non-null, the GPS branch there is
     * skipped on later calls.
     */
    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    private LocationManager locationManager;


    /**
     * Clears isGpsDialogVisible on each call. With neither provider enabled it offers the location
     * settings screen. That screen is started from the activity with RESULT_CODE_GPS, so its
     * result reaches the activity's onActivityResult.
     */
    private void showCurrentLocation() {
        try {
            //getting gps status
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            //getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // if gps and network isnt enabled, ask to enable the gps
            if (!isGPSEnabled && !isNetworkEnabled) {

                isGpsDialogVisible = false;
                // no network provider is enabled
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                // Setting Dialog Title
                alertDialog.setTitle("GPS settings");

                // Setting Dialog Message
                alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

                // On pressing Settings button
                alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        if (getActivity() != null)
                            getActivity().startActivityForResult(intent, RESULT_CODE_GPS);
                    }
                });
                // on pressing cancel button
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                alertDialog.show();

            } else {
                // Network is tried first. GPS is queried only when no location is held yet, for
                // example when the network provider is off or has no last known fix.
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Registers for updates every minute or 10 metres, but onLocationChanged is
                    // empty, so only the last known fix below is used.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            // Reverse geocoding does network I/O, so it runs on MyAsyncTask; the
                            // city it finds reaches setCurrentLocation on the main thread.
                            new MyAsyncTask(mContext).execute(new LatLng(latitude, longitude));
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled && location == null) {

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            new MyAsyncTask(mContext).execute(new LatLng(latitude, longitude));
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Any exception is printed and dropped. On newer platforms this includes the
            // SecurityException thrown when location permission is missing, and the screen then
            // shows no current location.
            e.printStackTrace();
        }
    }

    /**
     * These LocationListener callbacks are empty, so registered updates change nothing on screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    // Task running in background to get location details
    private class MyAsyncTask extends AsyncTask<LatLng, String, JSONObject> {
        /**
         * Shadows the fragment's mContext but holds the same activity passed in
         * showCurrentLocation.
         */
        private final Context mContext;

        MyAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected JSONObject doInBackground(LatLng... params) {
            // Only the first coordinate passed to execute() is used.
            // If the body cannot be parsed, an empty object is returned. onPostExecute then throws
            // JSONException on "results", and the city stays null.
            return getLocationInfo(params[0].latitude, params[0].longitude);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // Stays null when the response has no results or no component whose first type is
            // locality; setCurrentLocation then empties the search box.
            String strCity = null;
            try {

                // Get formatted address
                jsonObject.getJSONArray("results").getJSONObject(0).getString("formatted_address");

                // Get city name
                JSONArray components = jsonObject.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
                // The last component whose first type is "locality" wins. For components typed
                // route, locality and country, the long_name of the second one is kept.
                for (int i = 0; i < components.length(); i++) {
                    JSONObject jsonObj = components.getJSONObject(i);
                    if (jsonObj.getJSONArray("types") != null && jsonObj.getJSONArray("types").length() > 0 && jsonObj.getJSONArray("types").get(0).toString().equalsIgnoreCase("locality"))
                        strCity = jsonObj.getString("long_name");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set city name as current location
            setCurrentLocation(strCity);
        }
    }

    // Setting current location both on actionbar and view
    public void setCurrentLocation(String address) {

        // Even a null address is handed to getLocationSearchResponse when online; the box is then
        // set to an empty string.
        if (getActivity() != null) {
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                getLocationSearchResponse(address);
            } else {
                mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
            }

            mTxt_CurrentLocation.setText("Current Location");
            if (address != null)
                mSeachBox.setText(address);
            else
                mSeachBox.setText("");

            // A new adapter is built from the box's current text and mFirstTime. The flag then
            // turns false, so only the first fill uses the initial value.
            mSeachBox.setAdapter(new LocationResultAdapter(getActivity(), R.layout.list_item_autocomplete, mGetLocation,
                    mSeachBox.getText().toString(), mFirstTime));

            mSeachBox.clearFocus();
            mFirstTime = false;
        }

    }

    // Return city name for the given coordinates
    public String getCurrentLocation(final double currentLatitude, final double currentLongitude) {
        // getLocationInfo does blocking network I/O on the calling thread, so this method must be
        // called off the main thread. Android throws NetworkOnMainThreadException for network
        // access on the main thread.
        String cityName = null;
        JSONObject jsonCityObj = getLocationInfo(currentLatitude, currentLongitude);

        try {

            // retrive only city name
            jsonCityObj.getJSONArray("results").getJSONObject(0).getString("formatted_address");

            JSONArray jsonArray = jsonCityObj.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                if (jsonObj.getJSONArray("types") != null && jsonObj.getJSONArray("types").length() > 0 && jsonObj.getJSONArray("types").get(0).toString().equalsIgnoreCase("locality"))
                    cityName = jsonObj.getString("long_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cityName;
    }

    /**
     * The geocode request that MyAsyncTask.doInBackground also makes. Returns an empty JSONObject
     * when the response cannot be read or parsed.
     */
    public JSONObject getLocationInfo(double lat, double lng) {

        // The coordinates are concatenated as Java doubles; for 12.97 and 77.59 the latlng
        // parameter becomes "12.97,77.59".
        URL url = null;
        try {
            url = new URL("https://maps.google.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&sensor=false");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The request goes out as POST, with the coordinates carried in the query string.
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        StringBuilder jsonResults = new StringBuilder();
        InputStream in = null;
        try {
            in = new BufferedInputStream(conn.getInputStream());
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int read;
            // The reader decodes UTF-8, so a multi-byte character is appended as one char rather
            // than as its separate bytes.
            while ((read = reader.read()) != -1) {
                jsonResults.append((char) read);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure: the stream is closed if it was opened, and the
            // connection is disconnected.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null)
                conn.disconnect();
        }

        // When the read fails, jsonResults is empty and the parse below throws, so the empty
        // object created here is what gets returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(String.valueOf(jsonResults));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * flag for GPS Status
     */
    private boolean isGpsDialogVisible = false;

    // request code for the location settings screen
    static final int RESULT_CODE_GPS = 3;

    // ACTIVITY RESULT -> HANDLING FOR GPS
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reads LOCATION_MODE as a string. A non-empty value retries location after 1500 ms.
        // Otherwise it sets the flag and calls onResume directly to reapply the toolbar and menu
        // state, then schedules the same retry; the handler waits until the activity is resumed.
        if (requestCode == RESULT_CODE_GPS) {

            String provider = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (provider != null && !provider.isEmpty()) {
                handle.sendMessageDelayed(new Message(), 1500);

            } else {
                isGpsDialogVisible = true;
                onResume();
                handle.sendMessageDelayed(new Message(), 1500);

            }


        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back image is handled, and it calls the activity's onBackpressed.
        int id = v.getId();
        switch (id) {
            case R.id.img_tool_back:
                if (getActivity() != null)
                    ((MainActivity) getActivity()).onBackpressed();
                break;
        }
    }
}
