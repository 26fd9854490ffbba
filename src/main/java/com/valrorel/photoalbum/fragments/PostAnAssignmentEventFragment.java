/*
 * Builds the first step of posting an assignment: a form for event type, tag tokens, location and
 * start and end dates. The form either saves its entries as a local draft and opens the
 * requirements step, or posts them straight to the assignments endpoint. The location field is
 * pre-filled from the device: once both location permissions are granted, showCurrentLocation
 * reads a last known network or GPS fix, MyAsyncTask reverse-geocodes it off the main thread, and
 * setCurrentLocation writes the city into the field and the mEventLoc* fields. A place picked from
 * the suggestions instead sets mEventPlaceId, which onClick resolves at submit time. Nearly every
 * step casts the context to MainActivity, so the fragment works only when hosted there.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.EventTypeAutoCompleteAdapter;
import com.valrorel.photoalbum.adapters.PlaceArrayAdapter;
import com.valrorel.photoalbum.adapters.PostAssignmentEventTypeAdapter;
import com.valrorel.photoalbum.callbacks.DelegateEvents;
import com.valrorel.photoalbum.model.CurrentLocation;
import com.valrorel.photoalbum.model.EventTag;
import com.valrorel.photoalbum.model.PostAnAssignmentEvent;
import com.valrorel.photoalbum.model.Events;
import com.valrorel.photoalbum.model.LocationSearchResponse;
import com.valrorel.photoalbum.model.PostAnAssignmentAPI;
import com.valrorel.photoalbum.model.PostAnAssignmentResponse;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.GetCurrentLocation;
import com.valrorel.photoalbum.network.GetLocationResultAsync;
import com.valrorel.photoalbum.network.PostAnAssignment;
import com.valrorel.photoalbum.runtimepermissionutils.RationaleDialogProperties;
import com.valrorel.photoalbum.runtimepermissionutils.RuntimePermissionUtils;
import com.valrorel.photoalbum.utils.DateUtility;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.EventTagCompletionView;
import com.valrorel.photoalbum.utils.PlaceAPI;
import com.valrorel.photoalbum.utils.PlaceAddressModel;
import com.valrorel.photoalbum.utils.PlaceIdModel;
import com.valrorel.photoalbum.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.tokenautocomplete.FilteredArrayAdapter;
import com.tokenautocomplete.TokenCompleteTextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Acts as its own listener for view clicks and touches, for event types delivered through
 * DelegateEvents, and for LocationManager updates, so all of these read and write the same
 * instance fields.
 */
public class PostAnAssignmentEventFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
        DelegateEvents, LocationListener {
    /**
     * Token field for event tags; onClick joins the chosen tokens' names into one comma-separated
     * string, and any change to it clears the error marks on the other four inputs.
     */
    private EventTagCompletionView mEventStages;
    private Context mContext;
    /**
     * Filtering adapter built in initEventTagView over a fixed list of three tags; mEventStages
     * draws its suggestions from it.
     */
    ArrayAdapter<EventTag> eventTagArrayAdapter;
    /**
     * Set to true in showCurrentLocation as soon as at least one of the GPS or network providers
     * is enabled.
     */
    boolean canGetLocation = false;
    /**
     * Reset to false when the enable-location dialog is shown, and set to true in onActivityResult
     * when the device reports no location mode after returning from settings.
     */
    private boolean isGpsDialogVisible;
    private LocationManager locationManager;
    /**
     * Minimum movement, in meters, before the LocationManager delivers another update to this
     * listener.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * Minimum interval between location updates: 1000 * 60 = 60000 milliseconds, which is one
     * minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * Last known fix read in showCurrentLocation; the GPS provider is queried only while this is
     * still null after the network provider has been tried.
     */
    Location location;
    /**
     * Coordinates copied from location before being wrapped in a LatLng for reverse geocoding.
     */
    double latitude;
    double longitude;
    /**
     * Both location permissions are requested together under code 130. When
     * checkMinimumOsForPermissions is true, showCurrentLocation registers for updates only if both
     * are granted.
     */
    String[] mPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Request code for the system location-settings screen opened from the enable-location dialog;
     * onActivityResult matches on it to retry the location lookup.
     */
    static final int RESULT_CODE_GPS = 3;
    /**
     * Posted from onResume with a 5 ms delay, so the title, menu icon and toolbar colour are
     * applied again after the current message finishes. The getActivity check skips the work if
     * the fragment was detached in the meantime.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setHomeAsEnabled(false);
                ((MainActivity) mContext).setToolbarTitle(getString(R.string.postanassignment_heading));
                ((MainActivity) mContext).manageMenuIcon(4, true);
                ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            }
        }
    };
    private EditText mStartDate;
    private EditText mEndDate;
    private Utils mUtils;
    /**
     * Submit button. It is disabled at the start of onClick and turned back on after validation
     * failures, in both post callbacks and in onResume. It is hidden while the soft keyboard
     * covers more than a third of the screen.
     */
    private Button mSend;
    private AutoCompleteTextView mLocationAutocomplete;
    private RelativeLayout mParentLayout;
    /**
     * Resolves a picked place id into address parts and coordinates when the form is submitted.
     */
    PlaceAPI mPlaceAPI = new PlaceAPI();
    /**
     * Holds the last entry of the location-search response; each entry in the returned list
     * overwrites the one before it.
     */
    private com.valrorel.photoalbum.model.Location mLocation = null;
    /**
     * Region name shared by the two geocoding parsers and setCurrentLocation; it keeps its
     * previous value when a response has no first-level administrative area.
     */
    private String regionName;
    /**
     * Adapter taken from MainActivity and used here only for the location search; the IP-based
     * lookup and the posting call build their own adapters.
     */
    private RestAdapter mRestAdapter = null;
    /**
     * Id of the place picked from the location suggestions. Empty means nothing was picked, and
     * onClick then keeps or replaces the mEventLoc* values instead of resolving an id.
     */
    private String mEventPlaceId = "";
    private String mEventLocName = "";
    private String mEventLocCity = "";
    private String mEventLocRegionName = "";
    private String mEventLocRegionCode = "";
    /**
     * Location values, coordinates included, are kept as strings because they go unchanged into
     * the draft or the post payload; the submit paths set them to empty strings when coordinates
     * are unknown.
     */
    private String mEventLoclatitude = "";
    private String mEventLocLongitude = "";
    private AutoCompleteTextView mSearchtypeAutoComplete;
    EventTypeAutoCompleteAdapter mSearchEventTypeAdapters;
    /**
     * Holds the parsed start date, which endDate hands to the end-date picker.
     */
    private Calendar mMincal = Calendar.getInstance();
    /**
     * User profile that supplies the name, mobile and email sent with the post; it is read in
     * initView.
     */
    private UserModel userModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: mContext is needed for the location service, setLisners creates
        // mUtils before initView registers watchers with it, and initView may already call
        // showCurrentLocation, which needs locationManager.
        View view = inflater.inflate(R.layout.fragment_postassigment_event, container, false);
        mContext = getActivity();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mRestAdapter = ((MainActivity) getActivity()).getRestAdapter();
        setHasOptionsMenu(true);
        setLisners();
        initView(view);
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_postanassignments));
        return view;
    }

    /**
     * Creates mUtils and points MainActivity's mDatabaseHelper at its database before any draft is
     * saved or cleared through that helper.
     */
    private void setLisners() {
        ((MainActivity) mContext).mDatabaseHelper =
                ((MainActivity) mContext).getValrorelDatabase();
        mUtils = new Utils(mContext);
    }

    /**
     * Handles the answer to askPermission's request code 130. For each denied permission, a
     * rationale alert is shown when the system will no longer ask, and the settings-or-ask alert
     * is shown when it still can. isDialogShown limits this to one alert per answer. Location is
     * read only when nothing was denied and the network is up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 130) {
            boolean isNeedToRequest = true;
            boolean isDialogShown = false;
            for (int index = 0, len = permissions.length; index < len; index++) {
                String permission = permissions[index];
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // shouldShowRequestPermissionRationale is false after a denial the user asked
                    // not to be repeated, so only an explanation can be shown.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        // user denied and chose never to be asked again
                        if (!isDialogShown) {
                            RationaleDialogProperties rationaleDialogProperties = new RationaleDialogProperties();
                            rationaleDialogProperties.setMessage(mContext.getString(R.string.location_permission_msg));
                            RuntimePermissionUtils.showAlertForRational((Activity) mContext, rationaleDialogProperties);
                        }
                        isNeedToRequest = false;
                        isDialogShown = true;
                    } else if (("android.permission.ACCESS_COARSE_LOCATION").equals(permission)
                            || ("android.permission.ACCESS_FINE_LOCATION").equals(permission)) {
                        // The location permission can still be asked for again, so the user is
                        // offered either the app settings or a fresh request.
                        if (!isDialogShown) {
                            showAlertForPermissionsOrSetting((Activity) mContext);
                        }
                        isNeedToRequest = false;
                        isDialogShown = true;
                    } else {
                        // Any other denied permission only blocks the location lookup and shows no
                        // alert.
                        isNeedToRequest = false;
                    }
                }
            }
            // Example: fine and coarse both granted with a network present leaves isNeedToRequest
            // true, so showCurrentLocation runs. A single denial turns it false and the location
            // field stays as it is.
            if (isNeedToRequest && DeviceUtil.isNetworkAvailable(mContext)) {
                showCurrentLocation();
            }
        }
    }

    /**
     * Request code 130 must match the check in onRequestPermissionsResult, where the outcome
     * arrives.
     */
    private void askPermission() {
        RuntimePermissionUtils.requestPermissions(this,
                mPermissions, 130);
    }

    /**
     * Non-cancelable alert with two ways out: open the app's settings page, or ask again through
     * askPermission. The answer to a new request comes back to onRequestPermissionsResult and can
     * show this alert once more.
     */
    public void showAlertForPermissionsOrSetting(final Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.required_permission));
        builder.setMessage(activity.getString(R.string.permission_alert_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.goto_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                RuntimePermissionUtils.goToAppSettings(activity);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.ask_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                askPermission();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Finds the form views, wires listeners and adapters, and starts the location lookup. The
     * lookup runs at once when both permissions are already approved; otherwise it waits until the
     * permission request is answered.
     */
    private void initView(final View view) {
        mLocationAutocomplete = (AutoCompleteTextView) view.findViewById(R.id.searchText);
        ImageView mStartdateIcon = (ImageView) view.findViewById(R.id.image_start_date);
        ImageView mEnddateIcon = (ImageView) view.findViewById(R.id.image_end_date);
        mStartdateIcon.setOnTouchListener(this);
        mEnddateIcon.setOnTouchListener(this);
        mStartDate = (EditText) view.findViewById(R.id.tv_start_date);
        mStartDate.setOnTouchListener(this);
        mEndDate = (EditText) view.findViewById(R.id.tv_end_date);
        mEndDate.setOnTouchListener(this);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.asignment_scroll_event);
        mSend = (Button) view.findViewById(R.id.submit_assignment);
        mSend.setOnClickListener(this);
        mParentLayout = (RelativeLayout) view.findViewById(R.id.parent_post_event_requirments);
        mSearchtypeAutoComplete = (AutoCompleteTextView) view.findViewById(R.id.searchText_eventtype);
        mEventStages = (EventTagCompletionView) view.findViewById(R.id.event_stages);
        // Duplicate tags are refused and the token line never collapses, so every chosen tag stays
        // visible.
        mEventStages.allowDuplicates(false);
        mEventStages.allowCollapse(false);
        initEventTagView();
        // Without approval the request's answer reaches onRequestPermissionsResult, which starts
        // the lookup only if nothing was denied.
        if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
            showCurrentLocation();
        } else {
            askPermission();
        }
        userModel = UserModel.getInstance(mContext);
        // Treats the soft keyboard as open when the height missing from the visible frame exceeds
        // a third of the root view. Example: a 1920 px root with an 1100 px frame gives 820 > 640,
        // so submit is hidden; with an 1800 px frame, 120 < 640 shows it again.
        mParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mParentLayout.getWindowVisibleDisplayFrame(r);
                        int screenHeight = mParentLayout.getRootView().getHeight();

                        int keypadHeight = screenHeight - (r.bottom - r.top);

                        if (keypadHeight > screenHeight / 3) {
                            //Keyboard is opened
                            mSend.setVisibility(View.GONE);
                        } else {
                            // Keyboard is closed now
                            mSend.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Tapping the scroll area outside the fields dismisses the keyboard.
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtils.hideKeyboard(mLocationAutocomplete);
            }
        });
        // Initial suggestions for the event type; delegateEvents later replaces this adapter with
        // one built from the delivered Events.
        PostAssignmentEventTypeAdapter adapter = new PostAssignmentEventTypeAdapter(getActivity());
        mSearchtypeAutoComplete.setAdapter(adapter);
        final ArrayList<PlaceIdModel> arrayList = new ArrayList<>();
        final PlaceArrayAdapter placeArrayAdapter = new PlaceArrayAdapter(mContext, arrayList);
        mLocationAutocomplete.setAdapter(placeArrayAdapter);
        mUtils.mTextWatcherForErrorNull(mLocationAutocomplete, mStartDate, mEndDate, mSearchtypeAutoComplete);
        mUtils.mTextWatcherForErrorNull(mStartDate, mEndDate, mSearchtypeAutoComplete, mLocationAutocomplete);
        mUtils.mTextWatcherForErrorNull(mEndDate, mLocationAutocomplete, mStartDate, mSearchtypeAutoComplete);
        mUtils.mTextWatcherForErrorNull(mSearchtypeAutoComplete, mLocationAutocomplete, mStartDate, mEndDate);
        mUtils.mTextWatcherForErrorNull(mSearchtypeAutoComplete, mLocationAutocomplete, mStartDate, mEndDate);
        mEventStages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any change to the tag tokens clears the error marks on the other four inputs; tags
            // have no check of their own in onClick.
            @Override
            public void afterTextChanged(Editable s) {
                if (mStartDate.getError() != null)
                    mStartDate.setError(null);
                if (mEndDate.getError() != null)
                    mEndDate.setError(null);
                if (mSearchtypeAutoComplete.getError() != null)
                    mSearchtypeAutoComplete.setError(null);
                if (mLocationAutocomplete.getError() != null)
                    mLocationAutocomplete.setError(null);
            }
        });
        // Guards against a location edited by hand after it was set. Gaining focus clears
        // mEventLocFocus. On losing focus, text that differs from mPreviousLocation, ignoring
        // case, is wiped and flagged, and its place id is dropped. Example: picking a suggestion,
        // then changing one letter and leaving the field, empties it.
        mLocationAutocomplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEventLocFocus = false;
                    Log.e("iii", "Focus");
                } else {
                    if (!mEventLocFocus && mPreviousLocation != null && !mPreviousLocation.equalsIgnoreCase(mLocationAutocomplete.getText().toString())) {
                        mLocationAutocomplete.setText("");
                        mLocationAutocomplete.setError("Please recheck the event location.");
                        mEventPlaceId = "";
                    }
                    mUtils.hideKeyboard(mLocationAutocomplete);
                    Log.e("iii", "NotFocus");
                }
            }
        });
        // A picked suggestion stores its place id for resolving on submit and becomes the new
        // mPreviousLocation, so the focus check accepts it; the cursor moves to the end of the
        // address.
        mLocationAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlaceIdModel mPlaceIdModel = (PlaceIdModel) parent.getItemAtPosition(position);
                mEventLocFocus = true;
                mEventPlaceId = mPlaceIdModel.getmPlaceId();
                mLocationAutocomplete.setText(mPlaceIdModel.getmAddress());
                mPreviousLocation = mPlaceIdModel.getmAddress();
                mLocationAutocomplete.setSelection(mPlaceIdModel.getmAddress().length());
                mUtils.hideKeyboard(mLocationAutocomplete);
            }
        });
        // Writes only the picked event's title into the field; that text is the event type onClick
        // validates and sends.
        mSearchtypeAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Events mEventModel = (Events) parent.getItemAtPosition(position);
                mSearchtypeAutoComplete.setText(mEventModel.getTitle());
                mSearchtypeAutoComplete.setSelection(mEventModel.getTitle().length());
            }
        });
    }

    /**
     * Builds the tag suggestions from three fixed names; clicking a chosen token deletes it.
     */
    private void initEventTagView() {
        List<EventTag> eventTags = new ArrayList<>();
        eventTags.add(new EventTag("Wedding"));
        eventTags.add(new EventTag("Travel"));
        eventTags.add(new EventTag("Nature"));
        eventTagArrayAdapter = new FilteredArrayAdapter<EventTag>(getActivity(), android.R.layout.simple_list_item_1, eventTags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the row view when one is passed in, and otherwise inflates the platform's
                // one-line list item.
                if (convertView == null) {
                    LayoutInflater l = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = l.inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                EventTag p = getItem(position);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(p.name);
                return convertView;
            }

            // Keeps a tag when its name starts with the typed mask, ignoring case. Example: the
            // mask "tr" keeps Travel and drops Wedding and Nature.
            @Override
            protected boolean keepObject(EventTag eventTag, String mask) {
                mask = mask.toLowerCase();
                return eventTag.name.toLowerCase().startsWith(mask) || (eventTag.name.toLowerCase().startsWith(mask));
            }
        };
        mEventStages.setAdapter(eventTagArrayAdapter);
        mEventStages.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
    }

    /**
     * Fills the location fields from an IP-based lookup instead of a device fix. The city serves
     * as both name and city, and the coordinates are turned into strings. If the network is up, a
     * location search runs for the city. The field text and mPreviousLocation are then set to the
     * city. A result that arrives after the fragment is detached is dropped, and a failure is only
     * logged.
     */
    public void getCurrentLocation() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://ip-api.com")
                .build();
        GetCurrentLocation mGetCurrentLocationEvent = restAdapter.create(GetCurrentLocation.class);
        mGetCurrentLocationEvent.getCurrentLocation(new Callback<CurrentLocation>() {
            @Override
            public void success(CurrentLocation currentLoc, Response response) {
                if (getActivity() != null) {
                    mEventLocName = currentLoc.getCity();
                    mEventLocCity = currentLoc.getCity();
                    mEventLocRegionName = currentLoc.getRegionName();
                    mEventLocRegionCode = currentLoc.getRegion();
                    mEventLoclatitude = "" + currentLoc.getLat();
                    mEventLocLongitude = "" + currentLoc.getLon();
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        getLocationSearchResponse(currentLoc.getCity());
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                    }
                    mLocationAutocomplete.setText(currentLoc.getCity());
                    mPreviousLocation = currentLoc.getCity();
                    mLocationAutocomplete.setSelection(mLocationAutocomplete.getText().toString().length());
                    mLocationAutocomplete.clearFocus();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Failure", "" + error.getCause());
            }
        });
    }

    /**
     * Runs a location search for the given text through the shared adapter. The loop leaves the
     * last returned location in mLocation; a null response or a failure leaves it unchanged.
     */
    private void getLocationSearchResponse(String some) {
        mRestAdapter.create(GetLocationResultAsync.class).getLocation("loc", some,
                1, new Callback<LocationSearchResponse>() {
                    @Override
                    public void success(LocationSearchResponse locationSearchResponseList,
                                        Response response) {
                        if (locationSearchResponseList != null) {
                            for (int i = 0; i < locationSearchResponseList.getLocations().size(); i++) {
                                com.valrorel.photoalbum.model.Location mLocationInfo =
                                        (com.valrorel.photoalbum.model.Location) locationSearchResponseList.getLocations().get(i);
                                mLocation = mLocationInfo;
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.e("Failure", "" + error.getCause());
                    }
                });
    }

    /**
     * Submits the form from either the bottom button or the toolbar save view wired in onResume.
     * It settles the location values, joins the tags, and checks the four required inputs in
     * order. The toolbar view then saves a draft and opens the requirements step; the button posts
     * directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_rightsave:
            case R.id.submit_assignment:
                // Disabled first so repeated taps cannot send twice. Validation failures and the
                // post callbacks turn it back on, and onResume does the same when the fragment is
                // shown again.
                mSend.setEnabled(false);
                mLocationAutocomplete.clearFocus();
                mUtils.hideKeyboard(mLocationAutocomplete);
                mEventStages.clearFocus();
                if (!DeviceUtil.isNetworkAvailable(mContext)) {
                    mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                    mSend.setEnabled(true);
                } else {
                    // A picked place is resolved now into address parts and coordinates, using the
                    // first entry of the result. A null entry falls back to the typed text, with
                    // empty region and coordinates.
                    if (!mEventPlaceId.equalsIgnoreCase("")) {
                        List mPlaceAddresModelList = mPlaceAPI.getLatFromPlaceId(mEventPlaceId);
                        PlaceAddressModel mPlaceAddresModel = (PlaceAddressModel) mPlaceAddresModelList.get(0);
                        if (mPlaceAddresModel != null) {
                            mEventLocName = mPlaceAddresModel.getmEventLocName();
                            mEventLocCity = mPlaceAddresModel.getmEventLocCity();
                            mEventLocRegionName = mPlaceAddresModel.getmEventLocRegionName();
                            mEventLocRegionCode = mPlaceAddresModel.getmEventLocRegionCode();
                            mEventLoclatitude = mPlaceAddresModel.getmLatitude();
                            mEventLocLongitude = mPlaceAddresModel.getmLongitude();
                        } else {
                            mEventLocName = mLocationAutocomplete.getText().toString();
                            mEventLocCity = mLocationAutocomplete.getText().toString();
                            mEventLocRegionName = "";
                            mEventLocRegionCode = "";
                            mEventLoclatitude = "";
                            mEventLocLongitude = "";
                        }
                    } else if (mEventLocName != null && mLocationAutocomplete != null && mLocationAutocomplete.getText() != null &&
                            !mEventLocName.equalsIgnoreCase(mLocationAutocomplete.getText().toString().trim())) {
                        // No place was picked and the text no longer matches the stored name,
                        // ignoring case and outer spaces. The typed text therefore replaces the
                        // name and city, and the region and coordinates are cleared.
                        mEventLocName = mLocationAutocomplete.getText().toString();
                        mEventLocCity = mLocationAutocomplete.getText().toString();
                        mEventLocRegionName = "";
                        mEventLocRegionCode = "";
                        mEventLoclatitude = "";
                        mEventLocLongitude = "";
                    }
                    // Joins the token names with commas, then trims the trailing comma.
                    List<EventTag> mEventStagesList = mEventStages.getObjects();
                    String m = "";
                    for (int j = 0; j < mEventStagesList.size(); j++) {
                        m = m + mEventStagesList.get(j).name + ",";
                    }
                    // Example: Wedding and Travel give "Wedding,Travel," which becomes
                    // "Wedding,Travel". With no tokens the string stays empty, and the length
                    // check skips the trim.
                    if (m.length() > 1) {
                        m = m.substring(0, m.length() - 1);
                    }
                    final String mEventType = mSearchtypeAutoComplete.getText().toString();
                    final String mEventStages = m;
                    final String mEventStartDate = mStartDate.getText().toString();
                    final String mEventToDate = mEndDate.getText().toString();
                    // Checks run in the order type, location, start date, end date. The first
                    // empty input gets focus and an error, and the button is turned back on so the
                    // user can retry.
                    if (mEventType.equalsIgnoreCase("")) {
                        mSearchtypeAutoComplete.requestFocus();
                        mSearchtypeAutoComplete.setError("Please select the event type.");
                        mSend.setEnabled(true);
                    } else if (mLocationAutocomplete == null || mLocationAutocomplete.getText().toString().trim().equalsIgnoreCase("")) {
                        mLocationAutocomplete.requestFocus();
                        mLocationAutocomplete.setError("Please recheck the event location.");
                        mSend.setEnabled(true);
                    } else if (mEventStartDate.equalsIgnoreCase("")) {
                        mStartDate.requestFocus();
                        mStartDate.setError("Please enter event date");
                        mSend.setEnabled(true);
                    } else if (mEventToDate.equalsIgnoreCase("")) {
                        mEndDate.requestFocus();
                        mEndDate.setError("Please enter event end date");
                        mSend.setEnabled(true);
                    } else if (v.getId() == R.id.view_rightsave) {
                        // Next saves step 1 as the event draft, which step 2 (the requirements)
                        // posts with its own.
                        PostAnAssignmentEvent draft = new PostAnAssignmentEvent();
                        draft.setmEventType(mEventType);
                        draft.setmEventStage(mEventStages);
                        draft.setmEventLocation(mEventLocName);
                        draft.setmEventCityName(mEventLocCity);
                        draft.setmEventRegionName(mEventLocRegionName);
                        draft.setmEventRegionCode(mEventLocRegionCode);
                        draft.setmEventLatitude(mEventLoclatitude);
                        draft.setmEventLongitude(mEventLocLongitude);
                        draft.setmEventFromDate(mEventStartDate);
                        draft.setmEventTodate(mEventToDate);
                        ((MainActivity) mContext).mDatabaseHelper.addPostAnAssigmentEvent(draft);
                        ((MainActivity) mContext).addFragment(new PostAnAssignmentRequirmentFragment());
                    } else {
                        ((MainActivity) mContext).initializeProgresssDialog("Posting your assignment...");
                        // The progress dialog is shown first; AddPostAnAssigment's callbacks
                        // dismiss it.
                        AddPostAnAssigment(mEventType, mEventStages, mEventLocName, mEventLocCity, mEventLocRegionName,
                                mEventLocRegionCode, mEventLoclatitude, mEventLocLongitude, mEventStartDate, mEventToDate);
                    }
                }
                break;
        }
    }

    /**
     * Hides the keyboard when the screen is left; the null check covers a view that was never
     * created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLocationAutocomplete != null) {
            mUtils.hideKeyboard(mLocationAutocomplete);
        }
    }

    /**
     * Unregisters this fragment from the LocationManager. showCurrentLocation registered it for
     * updates that would otherwise keep arriving after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Receives event types through DelegateEvents, copies each title and its event data into new
     * Events objects, and puts them in the event-type dropdown. With a threshold of 1 the list
     * filters from the first typed character, and showDropDown opens it right away. An empty list
     * gives an empty adapter.
     */
    @Override
    public void delegateEvents(ArrayList<Events> mstags) {
        ArrayList<Events> tempEvents = new ArrayList<>();
        int size = mstags.size();
        if (mstags.size() > 0) {
            for (int i = 0; i < mstags.size(); i++) {
                Events mEvents = new Events();
                mEvents.setTitle(mstags.get(i).getTitle());
                mEvents.setEventData(mstags.get(i).getEventData());
                tempEvents.add(mEvents);
            }
        }
        Log.e("iiii--final--", "" + tempEvents.size());
        mSearchEventTypeAdapters = new EventTypeAutoCompleteAdapter(getActivity(), 0, tempEvents);
        mSearchtypeAutoComplete.setAdapter(mSearchEventTypeAdapters);
        mSearchtypeAutoComplete.setThreshold(1);
        mSearchtypeAutoComplete.showDropDown();
    }

    /**
     * Returning true consumes each touch on the date fields and their icons, so the EditTexts' own
     * touch handling does not run and the pickers open instead.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.image_start_date:
                startDate(v, event);
                break;
            case R.id.image_end_date:
                endDate(v, event);
                break;
            case R.id.tv_start_date:
                startDate(v, event);
                break;
            case R.id.tv_end_date:
                endDate(v, event);
                break;
        }
        return true;
    }

    /**
     * Acts only on ACTION_UP, so one tap opens one picker. It clears focus and the type and
     * location errors, then has DateUtility open the start picker bound to both date fields. The
     * end field is enabled afterwards.
     */
    private void startDate(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mLocationAutocomplete.clearFocus();
            mStartDate.setEnabled(false);
            mUtils.mPostponeOnclick(mStartDate);
            mUtils.hideKeyboard(mLocationAutocomplete);
            mEventStages.clearFocus();
            if (mSearchtypeAutoComplete.getError() != null) {
                mSearchtypeAutoComplete.setError(null);
            }
            if (mLocationAutocomplete.getError() != null) {
                mLocationAutocomplete.setError(null);
            }
            DateUtility.openDatePickerStartPostanAssignment(getActivity(), mStartDate, mEndDate);
            Log.e("iii", "" + mMincal.getTime());
            mEndDate.setEnabled(true);
        }
    }

    /**
     * Opens the end-date picker only once a start date exists. The start text is parsed as
     * dd/MM/yyyy into mMincal, which the picker receives. An empty start date gets focus and an
     * error instead, and text that fails to parse is caught, so no picker opens.
     */
    private void endDate(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mLocationAutocomplete.clearFocus();
            mEndDate.setEnabled(false);
            mUtils.mPostponeOnclick(mEndDate);
            mUtils.hideKeyboard(mLocationAutocomplete);
            if (mSearchtypeAutoComplete.getError() != null) {
                mSearchtypeAutoComplete.setError(null);
            }
            if (mLocationAutocomplete.getError() != null) {
                mLocationAutocomplete.setError(null);
            }
            if (mEndDate.getError() != null) {
                mEndDate.setError(null);
            }
            try {
                mEventStages.clearFocus();
                if (mStartDate.getText().toString().equalsIgnoreCase("")) {
                    mStartDate.requestFocus();
                    mStartDate.setError("Please enter event date");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    mMincal.setTime(sdf.parse(mStartDate.getText().toString()));
                    DateUtility.openDatePickerEndPostanAssignment(getActivity(), mEndDate, mMincal);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads an initial fix for the location field. With neither provider on, it offers the
     * settings screen. Otherwise it registers for network updates and reads the network's last
     * known fix. It does the same for GPS only if no fix was found yet. Any fix is
     * reverse-geocoded by MyAsyncTask, whose result fills the field. Exceptions are caught and
     * printed.
     */
    private void showCurrentLocation() {
        try {
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled)
            {
                isGpsDialogVisible = false;
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                alertDialog.setTitle("GPS settings");
                alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
                alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started from the activity with RESULT_CODE_GPS; onActivityResult matches
                        // that code and retries the lookup.
                        getActivity().startActivityForResult(intent, RESULT_CODE_GPS);
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            } else {
                this.canGetLocation = true;
                Location l=null;
                    if (isNetworkEnabled) {

                        // When checkMinimumOsForPermissions is true, both location permissions
                        // must be granted before registering; when false, the same steps run
                        // without that check.
                        if(RuntimePermissionUtils.checkMinimumOsForPermissions()) {
                            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED )
                            {
                                locationManager.requestLocationUpdates(
                                        LocationManager.NETWORK_PROVIDER,
                                        MIN_TIME_BW_UPDATES,
                                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                                if (locationManager != null) {
                                    l = locationManager
                                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                    location = l;
                                    if (l != null) {
                                        latitude = location.getLatitude();
                                        longitude = location.getLongitude();
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        // Reverse geocoding makes an HTTP request, so it runs in
                                        // MyAsyncTask and not on the main thread.
                                        MyAsyncTask myAsyncTask = new MyAsyncTask(mContext);
                                        myAsyncTask.execute(latLng);
                                    }
                                }
                            }
                        }else{
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (locationManager != null) {
                                l = locationManager
                                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                location = l;
                                if (l != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    LatLng latLng = new LatLng(latitude, longitude);
                                    MyAsyncTask myAsyncTask = new MyAsyncTask(mContext);
                                    myAsyncTask.execute(latLng);
                                }
                            }
                        }
                    }
                    if (isGPSEnabled) {
                        if(RuntimePermissionUtils.checkMinimumOsForPermissions()) {
                            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED )
                            {
                                // GPS is consulted only when the network provider gave no fix, so
                                // within one call a network fix found above is not replaced here.
                                if (location == null) {

                                    locationManager
                                            .requestLocationUpdates(
                                                    LocationManager.GPS_PROVIDER,
                                                    MIN_TIME_BW_UPDATES,
                                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                                    if (locationManager != null) {
                                        l = locationManager
                                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                        location = l;
                                        if (l != null) {
                                            latitude = location.getLatitude();
                                            longitude = location.getLongitude();
                                            LatLng latLng = new LatLng(latitude, longitude);
                                            MyAsyncTask myAsyncTask = new MyAsyncTask(mContext);
                                            myAsyncTask.execute(latLng);
                                        }
                                    }
                                }
                            }
                        }else{
                            if (location == null) {
                                locationManager
                                        .requestLocationUpdates(
                                                LocationManager.GPS_PROVIDER,
                                                MIN_TIME_BW_UPDATES,
                                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                                if (locationManager != null) {
                                    l = locationManager
                                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                    location = l;
                                    if (l != null) {
                                        latitude = location.getLatitude();
                                        longitude = location.getLongitude();
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        MyAsyncTask myAsyncTask = new MyAsyncTask(mContext);
                                        myAsyncTask.execute(latLng);
                                    }
                                }
                            }
                        }
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a geocoded fix into the location fields and the field text. The city fills both name
     * and city, the shared regionName field fills the region entries, and the coordinates become
     * strings. Setting mPreviousLocation to the city lets the focus check accept it. A missing
     * network only raises a toast; the fields are still filled.
     */
    private void setCurrentLocation(String currentCity, String currentRegionName, Double latitude, Double longitude) {
        if (getActivity() != null) {
            mEventLocName = currentCity;
            mEventLocCity = currentCity;
            mEventLocRegionName = regionName;
            mEventLocRegionCode = regionName;
            mEventLoclatitude = "" + latitude;
            mEventLocLongitude = "" + longitude;
            if (!DeviceUtil.isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
            }
            mLocationAutocomplete.setText(currentCity);
            mPreviousLocation = currentCity;
            mLocationAutocomplete.setSelection(mLocationAutocomplete.getText().toString().length());
            mLocationAutocomplete.clearFocus();
        }
    }

    /**
     * Same reverse geocoding as MyAsyncTask but on the calling thread, because getLocationInfo
     * performs its HTTP request directly. The parsed city and regionName go to setCurrentLocation.
     */
    public void getCurrentLocation(double currLatitude, double currLongitude) {
        JSONObject jsonObject = getLocationInfo(currLatitude, currLongitude);
        String currentCity = null;
        try {
            // The value is discarded; the call throws JSONException when results is missing or
            // empty, which skips the loop and leaves currentCity null.
            jsonObject.getJSONArray("results").getJSONObject(0).getString("formatted_address");

            JSONArray currentArray = jsonObject.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            for (int i = 0; i < currentArray.length(); i++) {
                JSONObject arrayObject = currentArray.getJSONObject(i);
                if (arrayObject.getJSONArray("types") != null &&
                        arrayObject.getJSONArray("types").length() > 0) {
                    // Only the first type of each address component is compared. A locality
                    // component gives the city and administrative_area_level_1 gives the region;
                    // later matches overwrite earlier ones.
                    if (arrayObject.getJSONArray("types").get(0).toString().equalsIgnoreCase("locality")) {
                        currentCity = arrayObject.getString("long_name");
                    }
                    if (arrayObject.getJSONArray("types").get(0).toString().equalsIgnoreCase("administrative_area_level_1")) {
                        regionName = arrayObject.getString("long_name");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setCurrentLocation(currentCity, regionName, currLatitude, currLongitude);
    }

    /**
     * Fetches the geocoding JSON for a coordinate pair over HTTP. The body is read as UTF-8, and
     * the stream and connection are closed in finally. An I/O failure or a body that is not valid
     * JSON yields an empty JSONObject, which the parsers treat as having no results.
     */
    public JSONObject getLocationInfo(double currLatitude, double currLongitude) {
        HttpURLConnection con = null;
        URL u = null;
        try {
            // Coordinates are appended with Java's default double formatting, for example
            // 18.52,73.85.
            u = new URL("https://maps.google.com/maps/api/geocode/json?latlng=" +
                    currLatitude + "," + currLongitude + "&sensor=false");
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        try {
            con = (HttpURLConnection) u.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        InputStream in = null;
        try {
            in = new BufferedInputStream(con.getInputStream());
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int b;
            // Reads one char at a time until -1 marks the end of the stream.
            while ((b = reader.read()) != -1) {
                sb.append((char) b);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // Starts as an empty object, so a parse failure returns {} and not null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Last location text the screen accepted, from a pick or a geocoded fix; the focus listener
     * compares the field against it.
     */
    private String mPreviousLocation = "";
    /**
     * Retries the location lookup after returning from the settings screen. It polls once a second
     * until MainActivity reports itself resumed, so the permission request or location read runs
     * only while the host is resumed.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (((MainActivity) mContext).isActivityResumed()) {
                if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                    showCurrentLocation();
                } else {
                    askPermission();
                }
            } else {
                handle.sendMessageDelayed(new Message(), 1000);
            }
        }
    };
    /**
     * Same permission check and lookup as handle, without waiting for the activity to be resumed.
     */
    final Handler handle1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                showCurrentLocation();
            } else {
                askPermission();
            }
        }
    };
    /**
     * Reverse-geocodes one LatLng. The HTTP request runs on a background thread, while parsing and
     * field updates run on the main thread in onPostExecute. The coordinates are kept in fields so
     * setCurrentLocation gets the values that were looked up.
     */
    private class MyAsyncTask extends AsyncTask<LatLng, String, JSONObject> {
        private double lat;
        private double lng;
        private final Context mContext;

        public MyAsyncTask(Context context) {
            mContext = context;
        }

        /**
         * Only the first LatLng passed to execute is used.
         */
        @Override
        protected JSONObject doInBackground(LatLng... params) {
            lat = params[0].latitude;
            lng = params[0].longitude;
            return getLocationInfo(lat, lng);
        }

        /**
         * Parses the same way as getCurrentLocation(double, double): city from the locality
         * component, region into the shared regionName field, and a null city when results is
         * missing or empty.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            String currentCity = null;
            try {
                jsonObject.getJSONArray("results").getJSONObject(0).getString("formatted_address");

                JSONArray currentArray = jsonObject.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
                for (int i = 0; i < currentArray.length(); i++) {
                    JSONObject arrayObject = currentArray.getJSONObject(i);
                    if (arrayObject.getJSONArray("types") != null &&
                            arrayObject.getJSONArray("types").length() > 0) {
                        if (arrayObject.getJSONArray("types").get(0).toString().equalsIgnoreCase("locality")) {
                            currentCity = arrayObject.getString("long_name");
                        }
                        if (arrayObject.getJSONArray("types").get(0).toString().equalsIgnoreCase("administrative_area_level_1")) {
                            regionName = arrayObject.getString("long_name");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setCurrentLocation(currentCity, regionName, lat, lng);
        }
    }

    /**
     * Runs on return from the location settings screen. A non-empty location mode schedules a
     * retry after 1.5 s. An empty one also sets isGpsDialogVisible and runs onResume first. Either
     * way, handle later checks the permissions and reads the location again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE_GPS) {
            String mode = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (mode != null && !mode.isEmpty()) {
                handle.sendMessageDelayed(new Message(), 1500);
            } else {
                isGpsDialogVisible = true;
                onResume();
                handle.sendMessageDelayed(new Message(), 1500);
            }
        }
    }

    /**
     * Restores this screen's toolbar each time the fragment is shown: title, header, disabled
     * drawer and home, colour and menu icon. It also points the toolbar's save view at this
     * fragment's onClick, where that view saves a draft. The submit button is turned back on in
     * case an earlier tap left it off.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        if (!mSend.isEnabled()) {
            mSend.setEnabled(true);
        }
        if (mContext != null) {
            setHasOptionsMenu(true);
            ((MainActivity) mContext).setToolbarTitle(getString(R.string.postanassignment_heading));
            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(4, true);
            ((MainActivity) mContext).findViewById(R.id.view_rightsave).setOnClickListener(this);
        }
        // Part of the toolbar setup is applied again 5 ms later through handler.
        handler.sendMessageDelayed(new Message(), 5);
    }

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

    /**
     * Posts the assignment directly. It builds its own REST adapter with logging off, takes
     * contact details from userModel, and adds fixed values for the remaining request fields
     * before sending JSON. Success dismisses the progress dialog, records analytics, clears both
     * draft tables and shows the thank-you popup. A rejected response or a failure shows a toast,
     * and both callbacks turn the submit button back on.
     */
    public void AddPostAnAssigment(final String mEventType, final String mEventStages,
                                   final String mEventLocName, final String mEventLocCity,
                                   final String mEventLocRegionName, final String mEventLocRegionCode,
                                   final String mEventLoclatitude,
                                   final String mEventLocLongitude, final String mEventStartDate,
                                   final String mEventToDate) {
        ArrayList<String> mTags = new ArrayList<String>();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.assignments.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        PostAnAssignment mApiInterface = restAdapter.create(PostAnAssignment.class);
        Double lat = 0.0, lng = 0.0;
        // Contact details come from the user profile loaded in initView, so userModel must be set
        // before this runs.
        String finalMobile = userModel.getMobile();
        String finalName = userModel.getName();
        String finalEmail = userModel.getEmail();
        PostAnAssignmentAPI json = new PostAnAssignmentAPI(mEventType, mEventStages,
                mEventLocName, mEventLocCity,
                mEventLocRegionName, mEventLocRegionCode,
                mEventLoclatitude,
                mEventLocLongitude, mEventStartDate,
                mEventToDate, lat, lng,
                "MON_FRI",
                "EMAIL_AND_MOBILE",
                finalName,
                finalMobile,
                finalEmail,
                "RESIDING", mEventLocCity, mTags, null);
        mApiInterface.sendPostAnAssignment("application/json", json, true, new Callback<PostAnAssignmentResponse>() {
            @Override
            public void success(PostAnAssignmentResponse mResponse, Response response) {
                Log.e("iiii", "Success" + mResponse.getId());
                ((MainActivity) mContext).dismissProgressDialog();
                // Both draft tables are cleared only after the server reports success, so a failed
                // post leaves any saved draft in place.
                if (mResponse.isSuccess()) {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_postassignmentscren),
                            mContext.getResources().getString(R.string.event_action_submit), mContext.getResources().getString(R.string.event_label_postanassignment));
                    ((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsEvents();
                    ((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsRequirment();
                    successPopup();
                } else {
                    Toast.makeText(mContext, "Assignment could not be posted. Please try again later.", Toast.LENGTH_SHORT).show();
                }
                mSend.setEnabled(true);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("iiii", error.toString());
                ((MainActivity) mContext).dismissProgressDialog();
                Toast.makeText(mContext, "Sending failed", Toast.LENGTH_SHORT).show();
                mSend.setEnabled(true);
            }
        });
    }

    /**
     * Shows the thank-you dialog after a successful post. Tapping its title, or cancelling it,
     * saves the posted flag in preferences and clears the posting fragments through MainActivity.
     * A tap outside the dialog does not cancel it.
     */
    private void successPopup() {
        final Dialog mDialog = new Dialog(mContext);
        Utils.addDismissDialogs("PAAEFsuccessPopup", mDialog);
        // Transparent background so only the inflated layout shows. The title feature is removed
        // before setContentView, which the framework requires.
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        TextView txtThankYou;
        mDialog.setContentView(R.layout.dialog_pastassignment_thanks);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        txtThankYou = (TextView) mDialog.findViewById(R.id.event_title);
        txtThankYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ((MainActivity) mContext).saveToPreferences("is_assignment_posted","yes");
                ((MainActivity) mContext).postAssigmentClearFragments();

            }
        });
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((MainActivity) mContext).saveToPreferences("is_assignment_posted","yes");
                ((MainActivity) mContext).postAssigmentClearFragments();
            }
        });
        mDialog.show();

    }

    /**
     * True right after a suggestion is picked and false once the field gains focus; while it is
     * true, the focus-loss check leaves the text alone.
     */
    private boolean mEventLocFocus;
}
