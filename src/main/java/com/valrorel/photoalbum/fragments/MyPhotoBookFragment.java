/*
 * Lists the user's own photobooks from the local database, keeps that list in step with the
 * server, and queues per-page image downloads for albums that are new or unfinished. On creation
 * it runs a one-time migration of stored pins, draws the list from the database, then passes a
 * storage-permission gate before fetching the server's pin mappings. Each album to fetch goes
 * through downloadAlbum, invokeFetchAlbumApi and enqueueImageListForDownload, which wraps each
 * page in a Task for the shared download service. Completions return through taskCompleted, which
 * updates a DownloadTracker in the static trackerMap, the database and the adapter. Request codes
 * 130 and 131, with mPin and mPendingPins, let work blocked on permissions resume after a grant.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.PhotobookRecyclerViewAdapter;
import com.valrorel.photoalbum.asynctasks.DownloadImage;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.callbacks.VisibleFragment;
import com.valrorel.photoalbum.downloadServiceAndHelper.DownloadTracker;
import com.valrorel.photoalbum.downloadServiceAndHelper.InProcessDownloadService;
import com.valrorel.photoalbum.downloadServiceAndHelper.Task;
import com.valrorel.photoalbum.downloadServiceAndHelper.TaskCompletionListener;
import com.valrorel.photoalbum.downloadServiceAndHelper.TaskType;
import com.valrorel.photoalbum.helper.DragActivity;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.NotificationContext;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.PhotobookImageList;
import com.valrorel.photoalbum.model.PhotobookPinMapping;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.GetAlbumList;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.runtimepermissionutils.RationaleDialogProperties;
import com.valrorel.photoalbum.runtimepermissionutils.RuntimePermissionUtils;
import com.valrorel.photoalbum.utils.Connectivity;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.HidingScrollListener;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Every cast of mContext to MainActivity or Activity assumes the host is MainActivity, and the
 * scroll and visibility code casts the parent fragment to PhotoBookFragment. Download completions
 * for tasks tagged with OWNER arrive through the TaskCompletionListener interface.
 */
public class MyPhotoBookFragment extends Fragment implements IFacebookShare , View.OnClickListener, TaskCompletionListener, VisibleFragment {

    /**
     * Identifier or Owner of the Class.
     */
    public static final String OWNER = "MyPhotoBookFragment";
    /**
     * The add-pin reply is compared to these three values, ignoring case. Any other reply is taken
     * as the new photobook's id.
     */
    private static final String INVALID_SHARED_PIN = "-1";
    private static final String INVALID_PB_PIN = "-2";
    private static final String SHARED_ALBUM_ADDED = "0";
    /**
     * Static, so trackers outlive any one fragment instance. Keys are OWNER + "_" + albumItemId +
     * "_" + runningNum. For example, album item 42 with runningNum 0 gives
     * "MyPhotoBookFragment_42_0". taskCompleted locks on this map while it changes a tracker.
     */
    public static final Map<String, DownloadTracker> trackerMap = new HashMap<>();
    /**
     * onActivityResult acts only on a result with this code and RESULT_OK.
     */
    static final int ACTION_DETAIL = 1;
    List<String> pinList = new ArrayList<>();
    Dialog addDialog;
    PhotobookRecyclerViewAdapter photobookRecyclerViewAdapter;
    Context mContext;
    ShareDialog shareDialog;
    public NotificationContext notificationContext;
    /**
     * Set true in onCreateView so only the first renderAlbumList after creation passes true to
     * loadSlideUpAnim. renderAlbumList then clears it.
     */
    boolean firstAnim = false;
    /**
     * Both storage permissions are always checked and requested together. A denial of either one
     * blocks adding and fetching.
     */
    String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private TextView emptyText;
    private RestAdapter mRestAdapter = null;
    private RecyclerView mRecyclerViewAlbum = null;
    /**
     * Snapshot of the local albums. It is reloaded from the database by renderAlbumList, the
     * server fetch, the add dialog and rearrangeMyPhotobooks, and invokeFetchAlbumApi reads
     * whichever snapshot was loaded last.
     */
    private List<GetPhotobookImageListResponse> mAlbums = new ArrayList<>();
    /**
     * Shown only when the server fetch fails while the device reports a network and the adapter
     * holds no albums.
     */
    private RelativeLayout mLayoutFailure;
    /**
     * Updated by the scroll listener's onShow and read by fragmentBecameVisible to decide whether
     * to collapse the parent header.
     */
    private boolean mIsOnTop;
    private InProcessDownloadService downloadService = InProcessDownloadService.getInstance();
    /**
     * Third part of every tracker key. Nothing in this class changes it. Each Task carries the
     * value read at enqueue time so taskCompleted can rebuild the same key.
     */
    public static AtomicInteger runningNum = new AtomicInteger(0);

    /**
     * True only when a tracker exists for the key and its percentage, cut to an int, is exactly
     * 100. A missing tracker gives false. A value of 99.9 becomes 99, so it also gives false.
     */
    private boolean isFullyDownloaded(final String key) {
        final DownloadTracker tracker = trackerMap.get(key);
        boolean retVal = false;
        if (tracker != null) {
            int value = (int) tracker.getPercentageComplete();
            Log.i("PB-My", "isFullyDownloaded : key - " + key + ", value - " + (value == 100));
            retVal = (value == 100) ? true : false;
        }
        return retVal;
    }

    /**
     * Registered only between onResume and onPause, for the "INTERNET_LOST" action. Clearing the
     * adapter's static error map drops every album's error flag, so the re-render and re-fetch
     * start without stale error marks.
     */
    private BroadcastReceiver onNetworkNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PhotobookRecyclerViewAdapter.pbErrorMap.clear();
            renderAlbumList();
            getMyPhotobook();
        }
    };

    /**
     * The last pin sent through the permission gate. A granted result for code 130 adds whatever
     * value this holds at that moment, and it is not cleared afterward.
     */
    private String mPin;
    /**
     * Starts at 130 and records the code of the latest permission result, so the "Ask Permission"
     * button repeats the same flow.
     */
    private int mLastRequestCode = 130;
    /**
     * Migrated pins that could not be added because permissions were missing. A granted result for
     * code 130 adds them all and then clears the list.
     */
    private final List<String> mPendingPins = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView in the fragment lifecycle, so mContext is
        // already set when it is cast here.
        super.onActivityCreated(savedInstanceState);
        Log.i("PB-My", "Registering" + ((MainActivity) mContext).getAvailableInternalMemorySize());
        // Registers this fragment under OWNER so the download service sends completions of this
        // fragment's tasks to taskCompleted.
        downloadService.setTaskCompletionListener(MyPhotoBookFragment.OWNER, this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_photo_book, container, false);
        mContext = getActivity();

        // The fragment must be created with an arguments bundle, since getArguments() is used
        // without a null check. The "noti_context" entry itself may be absent, which leaves the
        // field null.
        notificationContext = (NotificationContext) getArguments().getSerializable("noti_context");
        firstAnim = true;
        ((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
        mRestAdapter = ((MainActivity) mContext).getRestAdapter();
        shareDialog = new ShareDialog(getActivity());
        initView(view);
        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photobooks_mine));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // "firstTimeOne" is a one-time migration flag. It is written right after getPBFromOldApp
        // starts, so migration never runs again, even when some of its adds are still waiting on
        // permissions or later fail.
        boolean first = sharedPreferences.getBoolean("firstTimeOne", false);
        if (!first) {
            getPBFromOldApp();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstTimeOne", true);
            editor.apply();
        }

        // The cached list is drawn first so something shows at once. The server sync that follows
        // may add downloads or remove albums.
        renderAlbumList();
        getMyPhotobook();
        Log.i("internal  mem", "" + ((MainActivity) mContext).getAvailableInternalMemorySize());
        return view;
    }

    public void askPermissions(){
        // Code 130 means "add photobook". onRequestPermissionsResult resumes mPendingPins and mPin
        // when it sees this code.
        RuntimePermissionUtils.requestPermissions(this, mPermissions, 130);
    }

    public void askPermissionsForGetMyPhotobook(){
        // Code 131 means "fetch my photobooks". A granted result calls getMyPhotobookAPICall
        // directly.
        RuntimePermissionUtils.requestPermissions(this, mPermissions, 131);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        boolean alertDialogAlreadyDisplayed = false;
        // Saved before branching so the settings dialog's "Ask Permission" button repeats this
        // request code.
        mLastRequestCode = requestCode;
        // Request code 130 resumes addPhotobook for pending migrated pins and mPin once everything
        // is granted. Request code 131 resumes the server list fetch. At most one rationale or
        // settings dialog is shown per result.
        if (requestCode == 130) {
            // Walks results in parallel with permissions. If the request was interrupted, both
            // arrays are empty, the loop does nothing, and allGranted stays true.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        //This is a situation in which the User has tapped on Don't ask again
                        if (!alertDialogAlreadyDisplayed) {
                            alertDialogAlreadyDisplayed = true;
                            RationaleDialogProperties properties = new RationaleDialogProperties();
                            properties.setMessage(mContext.getString(R.string.storage_permission_msg));
                            RuntimePermissionUtils.showAlertForRational((Activity) mContext, properties);
                        }
                    } else {
                        // Reached when a rationale may still be shown, which means the user denied
                        // without choosing "don't ask again". The dialog offers a retry or a jump
                        // to settings.
                        if ((Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) && !alertDialogAlreadyDisplayed) {
                            alertDialogAlreadyDisplayed = true;
                            showAlertForPermissionsOrSetting((Activity) mContext);
                        }
                    }
                }
            }
            // Pending migrated pins are added first, then mPin. For example, with pending
            // ["111111","222222"] and mPin "333333", three add calls are sent in that order.
            if (allGranted) {
                for (String pin : mPendingPins) {
                    addPhotobook(pin);
                }
                mPendingPins.clear();
                if (mPin != null)
                    addPhotobook(mPin);
            }
        } else if (requestCode == 131) {
            // Same handling of denials as for code 130. Only the action taken after a full grant
            // differs.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        //This is a situation in which the User has tapped on Don't ask again
                        if (!alertDialogAlreadyDisplayed) {
                            alertDialogAlreadyDisplayed = true;
                            RationaleDialogProperties properties = new RationaleDialogProperties();
                            properties.setMessage(mContext.getString(R.string.storage_permission_msg));
                            RuntimePermissionUtils.showAlertForRational((Activity) mContext, properties);
                        }
                    } else {
                        if ((Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) && !alertDialogAlreadyDisplayed) {
                            alertDialogAlreadyDisplayed = true;
                            showAlertForPermissionsOrSetting((Activity) mContext);
                        }
                    }
                }
            }
            // After a full grant, the fetch skips the permission check in getMyPhotobook because
            // the result already proves the grant.
            if (allGranted)
                getMyPhotobookAPICall();
        }
    }

    /**
     * A non-cancelable dialog, so the user must pick a button. One button opens the app's system
     * settings, and the other repeats the permission request for the current flow.
     */
    public void showAlertForPermissionsOrSetting(final Activity mActivity) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setTitle(mActivity.getString(R.string.required_permission)); //Set Alert dialog header
        alert.setMessage(mActivity.getString(R.string.permission_alert_msg)); //Set Alert dialog body
        alert.setCancelable(false);

        alert.setPositiveButton((mActivity.getString(R.string.goto_setting)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Action for "Go to Setting".
                dialog.cancel();
                RuntimePermissionUtils.goToAppSettings(mActivity);
            }
        });
        alert.setNegativeButton((mActivity.getString(R.string.ask_permission)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //Action for "Ask Permission".
                dialog.cancel();
               // This re-requests with the code of the last result, so on grant the same action
               // continues.
               if (mLastRequestCode == 131)
                   askPermissionsForGetMyPhotobook();
               else
                   askPermissions();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
        //Showing the alert dialog
    }

    private void getPBFromOldApp() {
        // Pins left from the older data store, read through the database helper. An empty list
        // skips all migration work.
        pinList = ((MainActivity) mContext).mDatabaseHelper.getPBFromOldApp();
        if (pinList.size() > 0) {
            ((MainActivity) mContext).initializeProgresssDialog("Downloading Photobook. Please wait..");
            Toast.makeText(mContext, R.string.migration_msg, Toast.LENGTH_SHORT).show();
            Log.d("PB-My", pinList.toString());

            // Each migrated pin is added only if storage permissions are granted. Otherwise that
            // pin is kept and added after a single permission request is granted.
            for (String pin : pinList) {
                if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                    // On the granted path, mPin is overwritten for each pin, so after the loop it
                    // holds the last pin added here.
                    mPin = pin;
                    addPhotobook(mPin);
                } else {
                    mPendingPins.add(pin);
                }
            }
            // A single request covers every pending pin. Its granted result adds them all in one
            // pass.
            if (!mPendingPins.isEmpty()) {
                askPermissions();
            }
        }
    }

    /**
     * Fetches at once when storage permissions are held. Otherwise it asks under code 131, and the
     * fetch waits for that result.
     */
    public void getMyPhotobook() {
        if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
            getMyPhotobookAPICall();
        } else {
            askPermissionsForGetMyPhotobook();
        }
    }

    private void getMyPhotobookAPICall() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // "firstTime" makes the first fetch ever show a progress dialog. Later fetches run
        // silently. The success and failure paths dismiss it.
        boolean first = sharedPreferences.getBoolean("firstTime", false);
        if (!first) {
            ((MainActivity) mContext).initializeProgresssDialog(getResources().getString(R.string.album_download_message));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstTime", true);
            editor.apply();
        }

        // Filled with local photobook ids. The server loop removes each id it sees, so whatever
        // remains afterward exists only on the device.
        final Set<String> downloadedAlbums = new HashSet();
        mAlbums = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();
        if (mAlbums != null && mAlbums.size() > 0) {
            for (GetPhotobookImageListResponse album : mAlbums) {
                downloadedAlbums.add(album.getPhotobookId());
            }
            Log.i("PB-My", "getMyPhotobook : downloadedAlbums - " + downloadedAlbums);
        }

        String consumerId = UserModel.getInstance(mContext).getConsumerId();
        String endPoint = "https://api.photobooks.example";

        // A separate adapter is built for this call instead of reusing mRestAdapter, and logging
        // is turned off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        restAdapter.create(Photobook.class).getMyPhotoBooks(consumerId, new Callback<List<PhotobookPinMapping>>() {
            @Override
            public void success(List<PhotobookPinMapping> photoBookList, Response response) {
                mLayoutFailure.setVisibility(View.GONE);
                // A null or empty server list returns before the removal loop, so no local album
                // is deleted when the server lists none.
                if (photoBookList == null || photoBookList.size() < 1) {
                    ((MainActivity) mContext).dismissProgressDialog();
                    return;
                }
                String shareAblePin = "";
                String photobookId = "";
                String photobookPin = "";
                String inviteType = "";
                try {
                    for (PhotobookPinMapping photoBook : photoBookList) {
                        photobookId = photoBook.getPhotobookId();
                        photobookPin = photoBook.getPhotobookPin();
                        shareAblePin = photoBook.getShareAblePin();

                        // Case-insensitive linear search for the local record of this server
                        // album. It stays null when the album is not stored yet.
                        GetPhotobookImageListResponse photoInfo = null;
                        for (GetPhotobookImageListResponse album : mAlbums) {
                            if (album.getPhotobookId().equalsIgnoreCase(photobookId)) {
                                photoInfo = album;
                                break;
                            }
                        }
                        // Download albums that are new or not fully downloaded yet
                        if (!downloadedAlbums.contains(photobookId)
                                || (photoInfo != null && !photoInfo.getDownloadingStatus().equalsIgnoreCase("true"))) {
                            Log.i("PB-My", "Enqueuing the ALBUM for download - " + photobookId);
                            inviteType = photoBook.getInviteType();
                            downloadAlbum(photobookPin, photobookId, shareAblePin, inviteType);
                            // Both branches remove the id, so after the loop the set holds only
                            // local ids that the server did not return. In the example above, that
                            // leaves {B}.
                            downloadedAlbums.remove(photobookId);
                        } else {
                            downloadedAlbums.remove(photobookId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When any step of the loop throws, the set is emptied so the removal loop
                    // below deletes nothing based on a partial pass.
                    downloadedAlbums.clear();
                    ((MainActivity) mContext).dismissProgressDialog();
                    Log.w("PB-My", "Failure during ALBUM download - " + e.toString());
                }

                // Remaining local albums no longer exist on the server
                for (String remainingId : downloadedAlbums) {
                    for (GetPhotobookImageListResponse album : mAlbums) {
                        if (album.getPhotobookId().equalsIgnoreCase(remainingId)) {
                            Log.i("PB-My", "Removing My PB which have been deleted from Server - PB ID - " + album.getPhotobookId());
                            BaseActivity.pbMap.remove(album.getPhotobookId());
                            ((MainActivity) mContext).mDatabaseHelper.deleteAlbum(String.valueOf(album.getAlbumItemId()));
                            String key = MyPhotoBookFragment.OWNER + "_" + album.getAlbumItemId() + "_" + runningNum.get();
                            trackerMap.remove(key);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("PB-My", "getMyPhotobooks API FAILED - " + error.toString());
                ((MainActivity) mContext).dismissProgressDialog();
                // With no network, the failure view stays hidden. With a network, it is shown only
                // over an empty list, so cached albums stay visible.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (photobookRecyclerViewAdapter != null && photobookRecyclerViewAdapter.getItemCount() == 0) {
                        mLayoutFailure.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Sends the pin to the server for the current consumer, then acts on the string reply.
     * Sentinel replies show a toast and end the flow. A real id starts a download, and the
     * progress dialog stays open for the download callbacks to dismiss.
     */
    public void addPhotobook(final String pinOrSharedPin) {
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            ((MainActivity) mContext).initializeProgresssDialog("Downloading Photobook. Please wait..");
            mRestAdapter.create(Photobook.class).addPhotobook(UserModel.getInstance(mContext).getConsumerId(), pinOrSharedPin, new Callback<String>() {
                @Override
                public void success(String photobookId, Response response) {
                    Log.i("PB-My", "Add PB - " + photobookId);
                    // Checked in order: "-1" for a bad shared pin, "-2" for a bad photobook pin,
                    // "0" for an added shared album, and anything else is a photobook id.
                    if (photobookId.equalsIgnoreCase(INVALID_SHARED_PIN)) {
                        ((MainActivity) mContext).mUtils.mToastMessage("Incorrect shared pin. Please check and try Again");
                        ((MainActivity) mContext).dismissProgressDialog();
                    } else if (photobookId.equalsIgnoreCase(INVALID_PB_PIN)) {
                        ((MainActivity) mContext).mUtils.mToastMessage("Incorrect photobook pin. Please check and try Again");
                        ((MainActivity) mContext).dismissProgressDialog();
                    } else if (photobookId.equalsIgnoreCase(SHARED_ALBUM_ADDED)) {
                        ((MainActivity) mContext).mUtils.mToastMessage("Shared Photobook added successfully");
                        ((MainActivity) mContext).mPhotoBookTabSelected = true;
                        ((MainActivity) mContext).clearFragmentStack();
                        // After a shared album is added, the fragment stack is cleared and a new
                        // PhotoBookFragment replaces it, with the photobook tab flag set first.
                        PhotoBookFragment fragment = new PhotoBookFragment();
                        ((MainActivity) mContext).replaceFragment(fragment);
                        ((MainActivity) mContext).dismissProgressDialog();
                    } else {
                        ((MainActivity) mContext).setEventAnalytics(
                                mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_addnew),
                                mContext.getResources().getString(R.string.event_label_download));
                        // The entered pin is reused as the download key. The shareable pin and
                        // invite type are empty because this reply carries neither.
                        downloadAlbum(pinOrSharedPin, photobookId, "", "");
                    }

                    // Any non-200 status closes the progress dialog, whichever branch ran above.
                    if (response.getStatus() != 200) {
                        ((MainActivity) mContext).dismissProgressDialog();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("PB-My", "Add PB Failure " + error.toString());
                    ((MainActivity) mContext).mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                    ((MainActivity) mContext).dismissProgressDialog();
                }
            });
        } else {
            ((MainActivity) mContext).mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
            ((MainActivity) mContext).dismissProgressDialog();
        }
    }

    /**
     * Builds the dialog for entering a pin. A valid, new pin is sent to addPhotobook, or triggers
     * a permission request when storage access is missing.
     */
    private void showAddAlbumDialog() {
        // Dismisses any earlier dialog so only one add dialog is open at a time.
        if (addDialog != null)
            addDialog.dismiss();
        addDialog = new Dialog(mContext);
        Utils.addDismissDialogs("MyPBshowAddAlbumDialog", addDialog);
        addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDialog.setCanceledOnTouchOutside(true);
        addDialog.setContentView(R.layout.dialog_add_album);
        addDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText mPassCode = addDialog.findViewById(R.id.edt_add_album);
        TextView addButton = addDialog.findViewById(R.id.layout_add);
        mPassCode.requestFocus();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album list is reloaded on each tap so the duplicate check sees albums added
                // since the dialog opened.
                mAlbums = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();
                if (mPassCode.getText().toString().trim().length() == 0) {
                    ((MainActivity) mContext).mUtils.mToastMessage(mContext.getResources().getString(R.string.enter_photobook_pin));
                } else {
                    // Trims, then removes inner spaces. For example, " 12 34 56 " becomes
                    // "123456", which passes the six-character minimum if checkPin also accepts
                    // it.
                    String passcode = mPassCode.getText().toString().trim().replace(" ", "");
                    if ((passcode.length() >= 6) && ((MainActivity) mContext).mUtils.checkPin(passcode)) {
                        ((MainActivity) mContext).setEventAnalytics(
                                mContext.getResources().getString(R.string.event_category_photobookscreen),
                                mContext.getResources().getString(R.string.event_action_photobook_addnew),
                                mContext.getResources().getString(R.string.event_label_enterpin));
                        ((MainActivity) mContext).mUtils.hideKeyboard(mPassCode);
                        if (mAlbums != null && mAlbums.size() > 0) {
                            List<String> downKey = new ArrayList<>();
                            for (GetPhotobookImageListResponse album : mAlbums) {
                                downKey.add(album.getDownloadKey());
                            }
                            // Compares the pin with each local album's download key, matching case
                            // exactly. A match shows a toast and sends nothing.
                            if (!downKey.contains(passcode)) {
                                // mPin is set only when permission is already held. The request
                                // path leaves mPin unchanged, and the code 130 grant later adds
                                // whatever mPin holds.
                                if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                                    mPin = passcode;
                                    addPhotobook(mPin);
                                } else {
                                    askPermissions();
                                }
                            } else {
                                ((MainActivity) mContext).dismissProgressDialog();
                                ((MainActivity) mContext).mUtils.mToastMessage("This Photobook already exist in your list");
                            }
                        } else {
                            if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
                                mPin = passcode;
                                addPhotobook(mPin);
                            } else {
                                askPermissions();
                            }
                        }
                        // The dialog closes after any pin that passes validation, including a
                        // duplicate. An invalid pin leaves it open for another try.
                        addDialog.cancel();
                    } else {
                        ((MainActivity) mContext).dismissProgressDialog();
                        ((MainActivity) mContext).mUtils.mToastMessage("Incorrect pin. Please check and try again.");
                    }
                }
            }
        });

        ((TextView) addDialog.findViewById(R.id.layout_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mContext).mUtils.hideKeyboard(mPassCode);
                addDialog.dismiss();
            }
        });

        addDialog.show();

    }

    public void renderAlbumList() {
        // Rebuilds the adapter from the database each time rather than changing the current one.
        // Every download-state change shown in the list therefore passes through a full re-read.
        mAlbums = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();

        for (int i = 0; i < mAlbums.size(); i++) {
            Log.d("orderIndex", i + " " + mAlbums.get(i).getOrderIndex());
        }


        photobookRecyclerViewAdapter = new PhotobookRecyclerViewAdapter(mAlbums, mContext, false, this, this);
        mRecyclerViewAlbum.setAdapter(photobookRecyclerViewAdapter);
        // Old scroll listeners are cleared first so repeated renders don't stack several hide/show
        // listeners on the same RecyclerView.
        mRecyclerViewAlbum.clearOnScrollListeners();
        mRecyclerViewAlbum.addOnScrollListener(new HidingScrollListener() {

            @Override
            public void onHide() {
                ((PhotoBookFragment) getParentFragment()).collapse();
            }

            @Override
            public void onShow(boolean onTop) {
                // The parent header expands only when the list is back at the top and the parent
                // had collapsed it.
                if (onTop) {
                    mIsOnTop = true;
                    if (((PhotoBookFragment) getParentFragment()).mCollapseCalled)
                        ((PhotoBookFragment) getParentFragment()).expand();
                }
                // Overwrites the assignment above, so the field always ends equal to onTop.
                mIsOnTop = onTop;
            }

            @Override
            public void onLoadMore(int currentpaage) {

            }

            @Override
            public void onScrollStop() {

            }

        });

        // The empty text follows the size of the loaded list. emptyList can also show it without a
        // reload.
        if (mAlbums.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        ((MainActivity) mContext).loadSlideUpAnim(mRecyclerViewAlbum, firstAnim);
        firstAnim = false;
    }

    private void initView(View view) {
        emptyText = view.findViewById(R.id.empty_text);
        // Hidden until renderAlbumList knows whether there are albums.
        emptyText.setVisibility(View.GONE);
        emptyText.setText("No photobook yet");
        mRecyclerViewAlbum = view.findViewById(R.id.recylerview_album);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewAlbum.setLayoutManager(layoutManager);
        mRecyclerViewAlbum.setHasFixedSize(true);

        LinearLayout mLayoutAddAlbum = view.findViewById(R.id.layout_add_album);
        // The add button and the retry button both go to this fragment's onClick, which tells them
        // apart by view id.
        mLayoutAddAlbum.setOnClickListener(this);

        mLayoutFailure = view.findViewById(R.id.layout_failure);
        TextView mTryAgain = view.findViewById(R.id.try_again);
        mTryAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Retry re-runs the permission-gated fetch only when a network is reported. Add opens the
        // dialog only when free memory is greater than 5.
        switch (v.getId()) {
            case R.id.try_again:
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    getMyPhotobook();
                } else {
                    Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_add_album:
                Long availableMemory = Long.valueOf
                        (((MainActivity) mContext).getAvailableInternalMemorySize());
                // A strict comparison, so a reading of exactly 5 shows the no-space toast. A
                // reading of 6 opens the dialog.
                if ((availableMemory.compareTo(Long.valueOf("5")) > 0))
                    showAddAlbumDialog();
                else
                    ((MainActivity) mContext).mUtils.mToastMessage(getResources().getString(R.string.no_space));
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("INTERNET_LOST");
        // Listens only while resumed. A broadcast sent while paused triggers no reload.
        mContext.registerReceiver(onNetworkNotice, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered, so any exception is caught
        // and logged instead of ending onPause.
        try {
            mContext.unregisterReceiver(onNetworkNotice);
        } catch (Exception e) {
            Log.e("PB-My", "EXCEPTION encountered - " + e);
        }
    }

    /**
     * Fetches an album's page list by download key, saves or updates the album record, sets up its
     * tracker, and queues its pages unless the tracker already shows 100 percent. A null album in
     * the reply removes the photobook and shows a toast.
     */
    private void invokeFetchAlbumApi(final String downloadKey, final String photobookId, final String shareAblePin, final String invitationType) {
        mRestAdapter.create(GetAlbumList.class).getAlbumList(downloadKey, new Callback<GetPhotobookImageListResponse>() {
            @Override
            public void success(GetPhotobookImageListResponse getPhotobookImageListResponse, Response response) {
                if (getPhotobookImageListResponse != null) {
                    int albumItemId = getPhotobookImageListResponse.getAlbumItemId();
                    final List<PhotobookImageList> response_list = getPhotobookImageListResponse.getList();
                    getPhotobookImageListResponse.setDownloadKey(downloadKey);

                    // Only a known photobook id is copied onto the album and reported back to the
                    // server with the page count and description. New pins from addPhotobook
                    // always supply one.
                    if (!photobookId.isEmpty()) {
                        getPhotobookImageListResponse.setPhotobookId(photobookId);
                        updatePBInfo(photobookId, String.valueOf(response_list.size()),
                                getPhotobookImageListResponse.getDescription());
                    }
                    getPhotobookImageListResponse.setDownloadingStatus("false");
                    getPhotobookImageListResponse.setShareAblePin(shareAblePin);
                    // A download key containing "#" marks the album's invite type as "none". Any
                    // other key gets "PRIVATE_MOBILE_INVITE".
                    if (downloadKey.contains("#")){
                        getPhotobookImageListResponse.setInviteType("none");
                    } else {
                        getPhotobookImageListResponse.setInviteType("PRIVATE_MOBILE_INVITE");
                    }

                    // Defaults to 0. A newly stored album is given the next index below, which
                    // places it at the end.
                    getPhotobookImageListResponse.setOrderIndex(0);
                    String key = MyPhotoBookFragment.OWNER + "_" + String.valueOf(albumItemId) + "_" + runningNum.get();
                    // Records the photobook as belonging to this list under "MYPB". This happens
                    // before the in-progress check, so it happens even when no download starts.
                    BaseActivity.pbMap.put(photobookId, "MYPB");

                    // Nothing is done while the download service reports this key in progress.
                    // That keeps a repeated fetch from queuing the same pages twice.
                    if (!downloadService.isDownloadInProgress(key)) {
                        if (trackerMap.get(key) == null) {
                            key = MyPhotoBookFragment.OWNER + "_" + String.valueOf(albumItemId) + "_" + runningNum.get();
                            // The tracker is built with the page count plus 4, or with 4 when the
                            // count is missing or empty. For example, a count of "20" gives 24. A
                            // non-numeric count makes Integer.valueOf throw.
                            if (getPhotobookImageListResponse.getNoOfPage() != null && !(getPhotobookImageListResponse.getNoOfPage().equalsIgnoreCase("")))
                                trackerMap.put(key, new DownloadTracker(Integer.valueOf(getPhotobookImageListResponse.getNoOfPage()) + 4));
                            else
                                trackerMap.put(key, new DownloadTracker(4));
                        }
                        Log.i("PB-My", "Checking if download is in progress - key - " + key);
                        if (!isFullyDownloaded(key)) {
                            // Matches by album item id in the current mAlbums snapshot to tell a
                            // new album from one that is only partly downloaded.
                            boolean albumExists = false;
                            for (GetPhotobookImageListResponse album : mAlbums) {
                                if (album.getAlbumItemId() == albumItemId) {
                                    albumExists = true;
                                    break;
                                }
                            }
                            if (!albumExists) {
                                int albumCount = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums().size();
                                Log.d("albumCount", "" + albumCount);
                                // The current number of stored albums becomes the new album's
                                // order index. With 3 albums stored, the new one gets index 3 and
                                // is listed last.
                                getPhotobookImageListResponse.setOrderIndex(albumCount);
                                ((MainActivity) mContext).mDatabaseHelper.addAlbum(getPhotobookImageListResponse);
                                ((MainActivity) mContext).updatePhotoBookDownloadStatus(photobookId, "CREATED", "CONSUMER_APP_ANDROID", 0, Connectivity.getConnectionType(mContext));
                                ((MainActivity) mContext).mUtils.mToastMessage("Downloading Photobook");
                                enqueueImageListForDownload(response_list, String.valueOf(albumItemId));

                            } else {
                                if (!downloadService.isDownloadInProgress(key)) {
                                    ((MainActivity) mContext).mUtils.mToastMessage("Downloading Photobook");
                                    int uId = ((MainActivity) mContext).mDatabaseHelper.getMyPhotobookUId(photobookId);
                                    if (uId != 0) {
                                        // A "RESUMED" status is reported only when the adapter
                                        // already has a non-zero percentage for this album's uid.
                                        // A missing entry or 0 sends nothing.
                                        if (PhotobookRecyclerViewAdapter.downloadPercentage == null || PhotobookRecyclerViewAdapter.downloadPercentage.size() == 0 || PhotobookRecyclerViewAdapter.downloadPercentage.get(String.valueOf(uId)) == null) {

                                        } else {
                                            int percentage = PhotobookRecyclerViewAdapter.downloadPercentage.get(String.valueOf(uId));
                                            if (percentage != 0)
                                                ((MainActivity) mContext).updatePhotoBookDownloadStatus(photobookId, "RESUMED", "CONSUMER_APP_ANDROID", percentage, Connectivity.getConnectionType(mContext));
                                        }

                                    }
                                    enqueueImageListForDownload(response_list, String.valueOf(albumItemId));
                                }
                            }

                        }
                    }
                } else {
                    ((MainActivity) mContext).dismissProgressDialog();
                    ((MainActivity) mContext).deletePhotobook(photobookId);
                    ((MainActivity) mContext).mUtils.mToastMessage("Network or Server unavailable. Please check and try again.");
                    Log.i("Failure", photobookId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed fetch only closes the progress dialog. The album record and tracker
                // stay as they were.
                Log.i("Failure::", "Inside Failure" + error);
                ((MainActivity) mContext).dismissProgressDialog();
            }
        });


    }

    /**
     * Sends the page count and title for a photobook to the server. The empty callbacks mean
     * success or failure changes nothing here.
     */
    public void updatePBInfo(String photobookId, String totalPages, String title) {
        String endPoint = "https://api.photobooks.example";

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();
        restAdapter.create(Photobook.class).updatePBInfo(photobookId, totalPages, title, new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Queues one Task per page. Pages the database already marks as downloaded are skipped, and
     * they count toward the tracker right away.
     */
    public void enqueueImageListForDownload(final List<PhotobookImageList> photobook_imgArrayList, final String photobookResponseUID) {
        // Index of the last page. For 5 entries it is 4, so page 0 is queued as the cover, pages 1
        // to 3 as images and page 4 as the last image.
        int numPages = photobook_imgArrayList.size() - 1;

        Log.i("PB-My", "START enqueue");

        DownloadImage downloadImage = new DownloadImage(mContext, ((MainActivity) mContext).mDatabaseHelper, false, false);
        // Entry 2's image array is passed to every Task, so the list must hold at least three
        // entries.
        List<PhotobookImage> pimg = photobook_imgArrayList.get(2).getImgArray();
        List<PhotobookImage> images = ((MainActivity) mContext).mDatabaseHelper.getImages(Integer.valueOf(photobookResponseUID));

        // Read once so every page of this batch carries the same runningNum. All their completions
        // then map to one key.
        int runningVal = runningNum.get();
        String key = MyPhotoBookFragment.OWNER + "_" + photobookResponseUID + "_" + runningVal;
        // Created only when absent, so a tracker already built by invokeFetchAlbumApi, sized from
        // noOfPage plus 4, is kept.
        if (trackerMap.get(key) == null) {
            trackerMap.put(key, new DownloadTracker(photobook_imgArrayList.size()));
        }

        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfMyPhotobook(photobookResponseUID, "false");

        int page = 0;
        for (PhotobookImageList imgArray : photobook_imgArrayList) {
            boolean isFirst = (page == 0) ? true : false;
            boolean isLast = (page == numPages) ? true : false;
            if (images != null && images.size() > 0) {
                // Database images are matched to pages by position. When any are stored, there
                // must be at least as many as there are pages.
                PhotobookImage image = images.get(page);
                if (image != null && image.getDownloadingStatus() != null && "true".equalsIgnoreCase(image.getDownloadingStatus())) {
                    Log.i("PB-My", "enqueueImages : IMAGE ALREADY DOWNLOADED - key - " + key + " page - " + page);
                    DownloadTracker tracker = trackerMap.get(key);
                    if (tracker != null) {
                        // A stored page counts as already downloaded without queuing. When that
                        // alone brings the tracker to 100, the album is marked done and the loop
                        // stops early.
                        tracker.incrementDownloaded();
                        if (isFirst) {
                            // A stored cover triggers a re-render so the album's cover appears
                            // without waiting for queued pages.
                            renderAlbumList();
                        }
                        if (isFullyDownloaded(key)) {
                            ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfMyPhotobook(photobookResponseUID, "true");
                            photobookRecyclerViewAdapter.setStatus(photobookResponseUID);
                            photobookRecyclerViewAdapter.notifyDataSetChanged();
                            break;
                        }
                        photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(photobookResponseUID, (int) tracker.getPercentageComplete());
                        page++;
                        continue;
                    }
                }
            }
            DownloadTracker tracker = trackerMap.get(key);
            if (tracker != null) {
                // Every page, the cover too, increments the tracker before it is enqueued, so the
                // completion callback's decrement has something to balance.
                if (isFirst) {
                    // A single-page list has page 0 as both first and last. isFirst is checked
                    // first, so that page is queued as a cover.
                    tracker.increment();
                    Task coverImage = new Task(TaskType.PHOTOBOOK_COVER_IMAGE, MyPhotoBookFragment.OWNER, imgArray.getImgArray(), downloadImage, photobookResponseUID,
                            page, numPages, "MPB", pimg, mContext.getApplicationContext(), runningVal);
                    downloadService.enqueue(coverImage);
                } else if (isLast) {
                    tracker.increment();
                    Task lastImage = new Task(TaskType.PHOTOBOOK_LAST_IMAGE, MyPhotoBookFragment.OWNER, imgArray.getImgArray(), downloadImage, photobookResponseUID,
                            page, numPages, "MPB", pimg, mContext.getApplicationContext(), runningVal);
                    downloadService.enqueue(lastImage);
                } else {
                    tracker.increment();
                    Task task = new Task(TaskType.PHOTOBOOK_IMAGE, MyPhotoBookFragment.OWNER, imgArray.getImgArray(), downloadImage, photobookResponseUID,
                            page, numPages, "MPB", pimg, mContext.getApplicationContext(), runningVal);
                    downloadService.enqueue(task);
                }
                page++;
            }
        }
        Log.i("PB-My", "END enqueue");
    }

    public void downloadAlbum(final String downloadKey, final String photobookId, final String shareAblePin, final String invitationType) {
        // Requires a reported network and a trimmed key longer than one character. For example,
        // "7" is rejected with a toast and "123456" goes on.
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            if (downloadKey.trim().length() > 1) {
                // Albums already fully downloaded under this pin are skipped. Partly downloaded
                // ones go on so the download can resume.
                if (!checkAlbumExistence(downloadKey)) {
                    invokeFetchAlbumApi(downloadKey, photobookId, shareAblePin, invitationType);
                }
            } else {
                ((MainActivity) mContext).dismissProgressDialog();
                ((MainActivity) mContext).mUtils.mToastMessage(getResources().getString(R.string.valid_passcode));
            }
        } else {
            ((MainActivity) mContext).dismissProgressDialog();
            ((MainActivity) mContext).mUtils.mToastMessage(getResources().getString(R.string.no_network_connectivity));
        }

    }

    /**
     * True only when a stored album's pin matches the trimmed key, ignoring case, and that album's
     * downloading status is "true".
     */
    private boolean checkAlbumExistence(String downloadKey) {
        boolean album_exist = false;
        List<GetPhotobookImageListResponse> response = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();
        for (GetPhotobookImageListResponse data : response) {
            if (downloadKey.trim().equalsIgnoreCase(data.getPbPin())) {
                if (data.getDownloadingStatus().equalsIgnoreCase("true")) {
                    album_exist = true;
                    break;
                }
            }
        }
        return album_exist;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for ACTION_DETAIL shows the posted toast and refreshes the
        // list.
        if (requestCode == ACTION_DETAIL && resultCode == Activity.RESULT_OK) {
            ((MainActivity) mContext).mUtils.mToastMessage("Successfully posted");
            photobookRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void IFacebookShare(String message, String imageUrl) {
        // Builds a link share with the message as the quote and the image URL as the link, then
        // opens the share dialog built in onCreateView.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(message)
                .setContentUrl(Uri.parse(imageUrl))
                .build();
        shareDialog.show(content);
    }

    @Override
    public void taskCompleted(final Task t) {
        // Rebuilt from the task's owner, uid and saved runningNum, matching the key used when the
        // task was queued.
        final String key = t.getOwner() + "_" + t.getPhotobookUID() + "_" + t.getRunningVal();
        int percentage = 0;
        boolean flag = false;
        boolean finishedSent = false;
        // The lock on trackerMap means two completions never change a tracker or the map at the
        // same moment.
        synchronized (trackerMap) {
            Log.i("PB-My", "taskCompleted : key - " + key + " - page - " + t.getPageNum());
            DownloadTracker tracker = trackerMap.get(key);
            if (tracker != null) {
                // A failed page marks the tracker with an error but is still counted, so the
                // download can reach "complete with errors".
                if (!t.isSuccess()) {
                    tracker.setError();
                }
                tracker.decrement();
                Log.i("PB-My", "TRACKER : " + tracker);
                percentage = (int) tracker.getPercentageComplete();
                // At 100 percent, the album is marked done and "FINISHED" is reported once.
                // finishedSent keeps the page branches below from reporting it again.
                if (percentage == 100) {
                    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfMyPhotobook(t.getPhotobookUID(), "true");
                    String photobookId = ((MainActivity) mContext).mDatabaseHelper.getPhotobookId(t.getPhotobookUID());
                    if (photobookId != null) {
                        ((MainActivity) mContext).updatePhotoBookDownloadStatus(photobookId, "FINISHED", "CONSUMER_APP_ANDROID", 100, Connectivity.getConnectionType(mContext));
                        finishedSent = true;
                    }
                }
                flag = tracker.isDownloadCompleteWithOrWithoutErrors();
                // A tracker that finished with errors is removed, so the next fetch for this album
                // builds a fresh tracker and queues pages again.
                if (flag && tracker.downloadedWithErrors()) {
                    Log.i("PB-My", "taskCompleted : ERR DURING DOWNLOAD - REMOVING the key from trackerMap - " + key);
                    trackerMap.remove(key);
                }
            } else {
                Log.i("PB-My", "taskCompleted : FATAL ERROR --------- key - " + key + " - page - " + t.getPageNum());
            }
        }
        switch (t.getType()) {
            case PHOTOBOOK_COVER_IMAGE:
                final int finalPercentage = percentage;
                // The UI work is posted to the UI thread through the activity. It is skipped when
                // the fragment has no activity.
                new Thread() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A finished cover re-renders the whole list so the new album or
                                // cover image appears, then its percentage is set on the new
                                // adapter.
                                renderAlbumList();
                                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(t.getPhotobookUID())) {
                                    Log.i("PB-My", "taskCompleted : SUCCESS - Key - " + key + ", Image - " + t.getPageNum() + " - COVER - % - " + finalPercentage);
                                } else {
                                    // An error on any page flags the whole album in the adapter.
                                    // Later successful pages keep the flag, because they check
                                    // isError first.
                                    photobookRecyclerViewAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-My", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                    Log.i("PRVA", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                }
                                ((MainActivity) mContext).dismissProgressDialog();
                                photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), finalPercentage);
                            }

                        });
                    }
                }.start();
                break;
            case PHOTOBOOK_IMAGE:
                final int finalPercentage1 = percentage;
                final boolean finalFlag1 = flag;
                final boolean finalSent1 = finishedSent;
                new Thread() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(t.getPhotobookUID())) {
                                    Log.i("PB-My", "taskCompleted : SUCCESS - Key - " + key + ", Image - " + t.getPageNum() + " - % - " + finalPercentage1);
                                } else {
                                    photobookRecyclerViewAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-My", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                    Log.i("PRVA", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                }
                                // When the tracker reports the download finished, the album is
                                // marked done only if this page succeeded and the album has no
                                // flag. Otherwise only the percentage is updated.
                                if (finalFlag1) {
                                    if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(t.getPhotobookUID())) {
                                        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfMyPhotobook(t.getPhotobookUID(), "true");
                                        photobookRecyclerViewAdapter.setStatus(t.getPhotobookUID());
                                        // Sends "FINISHED" only at 100 percent and only when the
                                        // locked block above did not already send it.
                                        if (finalPercentage1 == 100 && !finalSent1) {
                                            String photobookId = ((MainActivity) mContext).mDatabaseHelper.getPhotobookId(t.getPhotobookUID());
                                            if (photobookId != null) {
                                                ((MainActivity) mContext).updatePhotoBookDownloadStatus(photobookId, "FINISHED", "CONSUMER_APP_ANDROID", 100, Connectivity.getConnectionType(mContext));
                                            }
                                        }
                                    }

                                    ((MainActivity) mContext).dismissProgressDialog();
                                } else
                                    photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), finalPercentage1);
                            }
                        });
                    }
                }.start();
                break;
            case PHOTOBOOK_LAST_IMAGE:
                final int finalPercentage2 = percentage;
                final boolean finalFlag2 = flag;
                final boolean finalSent2 = finishedSent;
                new Thread() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(t.getPhotobookUID())) {
                                    Log.i("PB-My", "taskCompleted : SUCCESS - Key - " + key + ", LAST Image - " + t.getPageNum() + " - % - " + finalPercentage2);
                                } else {
                                    photobookRecyclerViewAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-My", "taskCompleted : ERROR   - Key - " + key + ", LAST Image - " + t.getPageNum());
                                    Log.i("PRVA", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                }
                                if (finalFlag2) {
                                    if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(t.getPhotobookUID())) {
                                        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfMyPhotobook(t.getPhotobookUID(), "true");
                                        photobookRecyclerViewAdapter.setStatus(t.getPhotobookUID());
                                        String photobookId = ((MainActivity) mContext).mDatabaseHelper.getPhotobookId(t.getPhotobookUID());
                                        // Unlike the middle-page branch, this report does not
                                        // require the percentage to be 100. It relies on the
                                        // finished flag, no error, and no earlier report.
                                        if (photobookId != null && !finalSent2) {
                                            ((MainActivity) mContext).updatePhotoBookDownloadStatus(photobookId, "FINISHED", "CONSUMER_APP_ANDROID", 100, Connectivity.getConnectionType(mContext));
                                        }
                                    }
                                    ((MainActivity) mContext).dismissProgressDialog();
                                } else
                                    photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), finalPercentage2);
                            }
                        });
                    }
                }.start();
                break;
        }
    }

    @Override
    public void fragmentBecameVisible(Context mContext) {
        // The method's parameter shadows the mContext field, so the album count is read through
        // the context passed in.
        List<GetPhotobookImageListResponse> response = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();
        // With no parent fragment or more than two albums, the header collapses unless the list is
        // at the top. Otherwise a parent is certain to exist, and it expands if it had collapsed.
        if (getParentFragment() == null || response.size() > 2) {

            Log.d("mIsOnTopMy", "" + mIsOnTop);
            if (!mIsOnTop) {
                if (getParentFragment() != null) {
                    ((PhotoBookFragment) getParentFragment()).collapse();
                } else {
                    if (getParentFragment() != null && ((PhotoBookFragment) getParentFragment()).mCollapseCalled) {
                        ((PhotoBookFragment) getParentFragment()).expand();
                    }
                }
            }

        } else {
            if (((PhotoBookFragment) getParentFragment()).mCollapseCalled) {
                ((PhotoBookFragment) getParentFragment()).expand();
            }
        }
    }

    public void addNewPhotobook(Context context) {
        // Replaces the fragment's context with the one passed in. The checks and the dialog below
        // use it.
        mContext = context;
        Long availableMemory = Long.valueOf
                (((MainActivity) mContext).getAvailableInternalMemorySize());
        // Uses the same strict free-memory test as the add button, so a reading of exactly 5 shows
        // the no-space toast.
        if ((availableMemory.compareTo(Long.valueOf("5")) > 0)) {

            if (DeviceUtil.isNetworkAvailable(mContext)) {
                // The rest adapter is refreshed from the activity before the dialog can trigger
                // addPhotobook.
                mRestAdapter = ((MainActivity) mContext).getRestAdapter();
                ((MainActivity) mContext).setEventAnalytics(
                        mContext.getResources().getString(R.string.event_category_photobookscreen),
                        mContext.getResources().getString(R.string.event_action_photobook_addnew),
                        mContext.getResources().getString(R.string.event_label_photobook));
                showAddAlbumDialog();
            } else {
                ((MainActivity) mContext).mUtils.mToastMessage("Network unavailable. Please retry later.");
            }
        } else
            ((MainActivity) mContext).mUtils.mToastMessage(getResources().getString(R.string.no_space));
    }

    public void rearrangeMyPhotobooks(Context context) {
        mContext = context;
        mAlbums = ((MainActivity) mContext).mDatabaseHelper.getMyAlbums();

        for (int i = 0; i < mAlbums.size(); i++) {
            Log.d("orderIndex", i + " " + mAlbums.get(i).getOrderIndex());
        }
        // Builds an adapter only to count albums. It replaces the field but is not attached to the
        // RecyclerView here.
        photobookRecyclerViewAdapter = new PhotobookRecyclerViewAdapter(mAlbums, mContext, false, this, this);
        if (photobookRecyclerViewAdapter.getItemCount() > 1) {
            ((MainActivity) mContext).setEventAnalytics(
                    mContext.getResources().getString(R.string.event_category_photobookscreen),
                    mContext.getResources().getString(R.string.event_action_photobook_rearrange),
                    mContext.getResources().getString(R.string.event_label_photobook_taponrearrange));
            // Started through the activity with request code 1, so the result goes to the
            // activity, not to this fragment's onActivityResult. The "isShared" extra is "false".
            Intent arrangePhotobook = new Intent(mContext, DragActivity.class);
            ((MainActivity) mContext).startActivityForResult(arrangePhotobook.putExtra("isShared", "false"), 1);
        } else {
            ((MainActivity) mContext).mUtils.mToastMessage("Use this option when you have more than 1 Photobook.");
        }

    }

    public void emptyList() {
        // Shows the empty text without touching the adapter or mAlbums. The next renderAlbumList
        // sets it again from the album count.
        emptyText.setVisibility(View.VISIBLE);
    }
}
