/*
 * Shows the locally stored idea books in a list and keeps them in step with the server,
 * downloading missing or partial books page by page through the shared InProcessDownloadService.
 * onCreateView first renders whatever the database holds, then, once both storage permissions are
 * granted, getStyleBookResponse fetches the server's book-to-pin list. Each book that is not yet
 * complete goes through downloadAlbum and invokeFetchAlbumApi, and then
 * enqueueImageListForDownload turns its pages into Tasks. Books the server no longer lists are
 * deleted. Progress lives in the static trackerMap under keys of the form
 * OWNER_albumItemId_runningNum, and taskCompleted, called by the service for tasks registered
 * under OWNER, updates the tracker, the database status and the adapter.
 */
package com.valrorel.photoalbum.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.StyleBookAdapter;
import com.valrorel.photoalbum.asynctasks.DownloadImage;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.downloadServiceAndHelper.DownloadTracker;
import com.valrorel.photoalbum.downloadServiceAndHelper.InProcessDownloadService;
import com.valrorel.photoalbum.downloadServiceAndHelper.Task;
import com.valrorel.photoalbum.downloadServiceAndHelper.TaskCompletionListener;
import com.valrorel.photoalbum.downloadServiceAndHelper.TaskType;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.PhotobookImageList;
import com.valrorel.photoalbum.model.PhotobookPinMapping;
import com.valrorel.photoalbum.network.GetAlbumList;
import com.valrorel.photoalbum.network.StyleBook;
import com.valrorel.photoalbum.runtimepermissionutils.RationaleDialogProperties;
import com.valrorel.photoalbum.runtimepermissionutils.RuntimePermissionUtils;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Also acts as the click listener for the try-again view, as the service's completion listener and
 * as the share callback handed to StyleBookAdapter.
 */
public class StyleBookFragment extends Fragment implements View.OnClickListener,TaskCompletionListener, IFacebookShare {
    /**
     * Registered with the download service as the listener owner and used as the first part of
     * every tracker key. taskCompleted rebuilds the key from the task's owner, so enqueue and
     * completion must use this same value.
     */
    public static final String OWNER = "StylePhotobookFragment";
    /**
     * Shared by every instance of this fragment and kept across instances. Entries are created,
     * removed and counted while holding the map's own lock, because completions can arrive while
     * pages are still being enqueued.
     */
    public static final Map<String, DownloadTracker> trackerMap = new HashMap<>();
    /**
     * Its current value is the last part of each tracker key and is passed into every Task, so
     * taskCompleted rebuilds exactly the key that was used at enqueue time. A different value
     * points to a different tracker.
     */
    public static AtomicInteger runningNum = new AtomicInteger(0);

    /**
     * Request code that onRequestPermissionsResult checks before handling a result.
     */
    private static final int SHOW_ALL_PERMISSION = 130;

    private RecyclerView mRecyclerViewStyleBook;
    private RestAdapter mRestAdapter;
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mLayoutFailure;
    private ProgressBar mProgressBar;
    private StyleBookAdapter mStyleBookAdapter;
    private List<GetPhotobookImageListResponse> mPhotobookImageList;
    private TextView mEmptyText;
    private Utils mUtils;
    /**
     * Passed to loadSlideUpAnim on every render and reset to false right after.
     */
    boolean firstAnim = false;

    //region runtime permissions
    String [] mPermissions={READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
    //endregion
    //region re-applies the toolbar state shortly after resume
    final Handler handler = new Handler() {
        // Runs from the message that onResume posts with a 5 ms delay. It applies the toolbar
        // settings again after the activity's own resume work. The getActivity check skips the
        // work if the fragment has been detached before the message arrives.
        @Override
        public void handleMessage(Message msg) {
            if(getActivity()!=null){
                ((MainActivity) getActivity()).setHomeAsEnabled(false);
                ((MainActivity) mContext)
                        .setToolbarTitle("Idea Books");
                ((MainActivity) mContext)
                        .manageMenuIcon(6, true);
                ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            }
        }
    };
    //endregion

    private InProcessDownloadService downloadService = InProcessDownloadService.getInstance();

    /**
     * The service delivers completions for tasks whose owner is OWNER to the listener registered
     * here. Without this call taskCompleted would never be reached and trackers would never count
     * down.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // register the owner and the TaskCompletionListener
        downloadService.setTaskCompletionListener(OWNER, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_style_book, container, false);
        // Both fields hold the hosting activity, and it is cast to MainActivity throughout, so
        // this fragment only works inside MainActivity.
        mContext = getActivity();
        mActivity = getActivity();
        // The activity's shared RestAdapter serves the StyleBook list call. Album details use a
        // separate adapter built in invokeFetchAlbumApi.
        mRestAdapter = ((MainActivity)getActivity()).getRestAdapter();
        ShareDialog shareDialog = new ShareDialog(getActivity());

        ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_ideabook));
        ((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
        // The activity's mDatabaseHelper, assigned just above, has to be set before
        // renderAlbumList and getStyleBookResponse read from it.
        mUtils = new Utils(mContext);

        // initUI must come before renderAlbumList, because that method uses the progress bar and
        // the recycler view it looks up.
        initUI(rootView);

        // Cached books appear at once, before any network work, so the list shows even when
        // offline or while permissions are pending.
        renderAlbumList();

        // The server is only contacted when both storage permissions are already granted.
        // Otherwise the request is made, and onRequestPermissionsResult repeats the same network
        // check before fetching.
        if(RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext,mPermissions)){
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                Log.w("PB-Style", "OnCreateView : fetching style book response");
                getStyleBookResponse();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain),
                        Toast.LENGTH_SHORT).show();
            }
        }else {
            askPermissions();
        }

        ((MainActivity) getActivity()).setHomeAsEnabled(false);
        ((MainActivity) mContext)
                .setToolbarTitle("Idea Books");
        ((MainActivity) mContext).setSettingsHeaderVisible(true);
        ((MainActivity) mContext).manageDrawerLayout(false);
        ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
        ((MainActivity) mContext).manageMenuIcon(6, true);
        // The toolbar setup above runs on every view creation, and onResume and the delayed
        // handler apply it again.
        return rootView;
    }

    /**
     * The result arrives in onRequestPermissionsResult with SHOW_ALL_PERMISSION as its request
     * code.
     */
    public void askPermissions(){
        RuntimePermissionUtils.requestPermissions(this,mPermissions, SHOW_ALL_PERMISSION);
    }

    /**
     * Inspects each permission in turn and shows at most one dialog per result. A denial with no
     * rationale to show leads to the rationale alert, while a denial that can still be explained
     * leads to the settings-or-ask-again dialog. The fetch runs only if no entry was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted=true;
        if(requestCode==SHOW_ALL_PERMISSION){
            boolean alertShown=false;
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // A value of -1 is PackageManager.PERMISSION_DENIED. Granted entries are 0 and
                // fall through without changing allGranted.
                if (grantResults[index] == -1) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        allGranted=false;
                        // alertShown limits each result to one dialog. For example, if both
                        // storage permissions are denied, the first one opens a dialog and the
                        // second only clears allGranted.
                        if(!alertShown){
                            alertShown=true;
                            RationaleDialogProperties properties=new RationaleDialogProperties();
                            properties.setMessage(mContext.getString(R.string.storage_permission_msg));
                            RuntimePermissionUtils.showAlertForRational((Activity) mContext, properties);
                        }
                    } else {
                        //Show alert for permission and Goto setting
                        allGranted=false;
                        if((READ_EXTERNAL_STORAGE.equals(permission) || WRITE_EXTERNAL_STORAGE.equals(permission)) && !alertShown) {
                            alertShown=true;
                            showAlertForPermissionsOrSetting((Activity) mContext);
                        }
                    }
                }
            }
            // allGranted starts true, so a result with an empty permissions array also goes on to
            // the network check.
            if(allGranted) {
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    Log.w("PB-Style", "OnCreateView : fetching style book response");
                    getStyleBookResponse();
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and offers two ways out: open the app's system
     * settings, or call askPermissions again, which loops back into onRequestPermissionsResult.
     */
    public void showAlertForPermissionsOrSetting(final Activity activity){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(activity.getString(R.string.required_permission));
        alertDialogBuilder
                .setMessage(activity.getString(R.string.permission_alert_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.goto_setting),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        RuntimePermissionUtils.goToAppSettings(activity);
                    }
                });
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.ask_permission),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        askPermissions();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * method to initialize all the views.
     *
     * @param view
     */
    private void initUI(View view) {
        mEmptyText = (TextView) view.findViewById(R.id.empty_text);
        mEmptyText.setVisibility(View.GONE);
        // The text stays hidden until the server returns an empty book list in
        // getStyleBookResponse.
        mEmptyText.setText("No Idea book is available right now.");
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_shared_album);
        mRecyclerViewStyleBook = (RecyclerView) view.findViewById(R.id.recylerview_style_book);
        mRecyclerViewStyleBook.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewStyleBook.setHasFixedSize(true);
        mLayoutFailure = (RelativeLayout) view.findViewById(R.id.layout_failure);
        TextView textTryAgain = (TextView) view.findViewById(R.id.try_again);
        // Taps land in onClick, which retries the server fetch.
        textTryAgain.setOnClickListener(this);
    }

    /**
     * Rebuilds the adapter from the database on every call and replaces mPhotobookImageList. It is
     * called from onCreateView, from the network broadcast and after each cover completes, so
     * anything held by the old adapter instance is lost on each call.
     */
    public void renderAlbumList() {
        // The spinner is hidden here because local data is about to be shown. The fetch methods
        // show it again only when that list is empty.
        mProgressBar.setVisibility(View.GONE);
        mPhotobookImageList = ((MainActivity) mContext).mDatabaseHelper.getStyleBook();
        mStyleBookAdapter=new StyleBookAdapter(mPhotobookImageList, mContext,this,StyleBookFragment.this);
        mRecyclerViewStyleBook.setAdapter(mStyleBookAdapter);
        ((MainActivity) mContext).loadSlideUpAnim(mRecyclerViewStyleBook, firstAnim);
        firstAnim = false;

        mStyleBookAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the books stored locally with the server's pin list. Books that are stored and
     * marked complete are skipped, stored but incomplete or new books are downloaded, and stored
     * books missing from the server are deleted. mPhotobookImageList is reloaded here, so the
     * comparison uses current database contents.
     */
    public void getStyleBookResponse() {
        // Starts as the IDs of all local books. Each server entry removes its ID, so whatever is
        // left afterwards was dropped by the server.
        final List<String> downloadedAlbums=new ArrayList<>();
        mPhotobookImageList = ((MainActivity) mContext).mDatabaseHelper.getStyleBook();
        // A null or empty local list leaves downloadedAlbums empty, so nothing can be deleted in
        // that case.
        if(mPhotobookImageList != null && mPhotobookImageList.size() > 0) {
            for (GetPhotobookImageListResponse album : mPhotobookImageList) {
                downloadedAlbums.add(album.getPhotobookId());
            }
            Log.i("PB-Style", "getStylePhotobook : downloadedAlbums - " + downloadedAlbums);
        }

        // The spinner only shows when there is nothing local to display.
        if(mPhotobookImageList!=null && mPhotobookImageList.size()==0)
            mProgressBar.setVisibility(View.VISIBLE);
        mRestAdapter.create(StyleBook.class).getStyleBook(new Callback<List<PhotobookPinMapping>>() {
            @Override
            public void success(List<PhotobookPinMapping> photobookPinList, Response response) {
                mLayoutFailure.setVisibility(View.GONE);

                try{
                    // If the server returns an empty list, the empty text is shown and the local
                    // books are kept. The deletion loop below only runs when the list has entries.
                    if (photobookPinList.size() > 0) {

                        for(PhotobookPinMapping pm : photobookPinList) {
                            String photobookID = pm.getPhotobookId();
                            String photobookPin = pm.getPhotobookPin();
                            GetPhotobookImageListResponse currentPB = null;
                            // A linear, case-insensitive search for the local record of this
                            // server entry, used to read its download status.
                            for(GetPhotobookImageListResponse album : mPhotobookImageList) {
                                if(album.getPhotobookId().equalsIgnoreCase(photobookID)) {
                                    currentPB = album;
                                    break;
                                }
                            }
                            // For example, with local books A (status "true") and B (status
                            // "false") and a server list of A, B and C, A is skipped while B and C
                            // are passed to downloadAlbum. downloadedAlbums then ends up empty, so
                            // nothing is deleted.
                            if(downloadedAlbums.contains(photobookID) && (currentPB == null || currentPB.getDownloadingStatus().equalsIgnoreCase("true"))) {
                                // already downloaded
                                downloadedAlbums.remove(photobookID);
                            } else {
                                // not yet completely downloaded. Download.
                                Log.i("PB-Style", "Enqueuing the ALBUM for download - " + photobookID);
                                downloadAlbum(photobookPin, photobookID);
                                // The ID is removed in this branch as well, so a book that is
                                // being downloaded again is not treated as deleted by the server.
                                downloadedAlbums.remove(photobookID);
                            }
                        }

                        // albums left here are no longer listed by the server
                        for(String album_id : downloadedAlbums) {
                            for (GetPhotobookImageListResponse album : mPhotobookImageList) {
                                if (album.getPhotobookId().equalsIgnoreCase(album_id)) {
                                    Log.i("PB-Style", "Removing Style PB which have been deleted from Server - PB ID - " + album.getPhotobookId());
                                    ((MainActivity) mContext).mDatabaseHelper.deleteStyleAlbum(String.valueOf(album.getAlbumItemId()));
                                    String key = OWNER + "_" + album.getAlbumItemId() + "_" + runningNum.get();
                                    synchronized (trackerMap) {
                                        trackerMap.remove(key);
                                    }
                                }
                            }
                        }

                    } else {
                        mEmptyText.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Books handled before the exception keep their enqueued downloads. The rest
                    // are picked up on the next fetch.
                    Log.e("PB-Style", "ERROR occurred while downloading style album - " + e.toString());
                    ((MainActivity) mContext).dismissProgressDialog();
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            // The failure layout with its try-again view only appears if the device reports a
            // network. When offline, the failure is only logged and the spinner hidden.
            @Override
            public void failure(RetrofitError error) {
                Log.e("PB-Style", "getStylePhotobooks API FAILED - " + error.toString());
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    mLayoutFailure.setVisibility(View.VISIBLE);
                }
                ((MainActivity) mContext).dismissProgressDialog();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The pin must be longer than one character after trimming. A book whose stored download key
     * matches the pin and whose status is "true" is not fetched again. Because this is called once
     * per server entry, the toasts can repeat for each book in one sync.
     */
    public void downloadAlbum(String passcode_entered,String photobookId) {
        if (DeviceUtil.isNetworkAvailable(mContext)) {
            if (passcode_entered.trim().length() > 1) {
                if (!checkAlbumExistence(passcode_entered)) {
                    // invoke FETCH ALBUM API
                    invokeFetchAlbumApi(passcode_entered,photobookId);
                }
            } else {
                mUtils.mToastMessage(getResources().getString(R.string.valid_passcode));
            }
        } else {
            mUtils.mToastMessage(getResources().getString(R.string.no_network_connectivity));
        }
    }

    // Invoke RetroFit Call Asynchronous
    private void invokeFetchAlbumApi(final String passcode_entered, final String photobookId) {
        // The spinner is only shown when the list has nothing to display.
        if(mStyleBookAdapter.getItemCount()==0)
                mProgressBar.setVisibility(View.VISIBLE);
        // A separate RestAdapter with its own fixed endpoint and logging switched off, built again
        // on every call.
        RestAdapter.Builder builder = new RestAdapter.Builder();
        RestAdapter restAdapter = builder
                .setEndpoint("https://api-photographers.example")
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName()))
                .build();

        final GetAlbumList getAlbumList = restAdapter.create(GetAlbumList.class);
        getAlbumList.getAlbumList(passcode_entered, new Callback<GetPhotobookImageListResponse>() {

            public void success(GetPhotobookImageListResponse album, Response response) {

                // A null album ends the flow and only hides the spinner.
                if (album != null) {
                    int albumItemId = album.getAlbumItemId();
                    List<PhotobookImageList> pageList = album.getList();

                    // The pin is stored as the download key that checkAlbumExistence later
                    // compares against. The server mapping's photobook ID replaces the album's own
                    // ID when it is not empty, so the next reconciliation matches local and server
                    // IDs. The status stays "false" until every page is counted.
                    album.setDownloadKey(passcode_entered);
                    if (!photobookId.isEmpty()) {
                        album.setPhotobookId(photobookId);
                    }
                    album.setDownloadingStatus("false");
                    album.setInviteType("none");

                    // This key must match the one built in enqueueImageListForDownload and
                    // taskCompleted, so all three read the same tracker.
                    String key = OWNER + "_" + String.valueOf(albumItemId) + "_" + runningNum.get();
                    if (!downloadService.isDownloadInProgress(key)) {

                        synchronized (trackerMap) {
                        if (trackerMap.get(key) == null) {
                            // The tracker total is the page count plus 4. For example, "12" pages
                            // gives a total of 16. enqueueImageListForDownload only creates a
                            // tracker sized by its page list when none exists, so this total wins
                            // for keys created here. Integer.valueOf throws if the page count is
                            // not numeric.
                            int total = Integer.valueOf(album.getNoOfPage()) + 4;
                            trackerMap.put(key, new DownloadTracker(total));
                        }
                        }

                        Log.i("PB-My", "Checking if download is in progress - key - " + key);
                        // isFullyDownloaded needs the tracker made just above. A tracker already
                        // at 100 percent means nothing is left to enqueue.
                        if (isFullyDownloaded(key)) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        else {
                            boolean isAlreadyDownloaded = false;
                            // The album counts as already stored if any local record has the same
                            // albumItemId, even if its ID string differs.
                            for(GetPhotobookImageListResponse singleAlbum : mPhotobookImageList) {
                                if(singleAlbum.getAlbumItemId() == albumItemId) {
                                    isAlreadyDownloaded = true;
                                    break;
                                }
                            }

                            if(!isAlreadyDownloaded) {
                                // orderIndex is set to the current number of stored books, which
                                // places the new book after the existing ones.
                                album.setOrderIndex(((MainActivity) mContext).mDatabaseHelper.getStyleBook().size());
                                ((MainActivity) mContext).mDatabaseHelper.addStyleBook(album);
                                enqueueImageListForDownload(pageList, String.valueOf(albumItemId));
                            } else {
                                // partially downloaded
                                if (!downloadService.isDownloadInProgress(key))
                                    enqueueImageListForDownload(pageList, String.valueOf(albumItemId));

                            }
                        }
                    }
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("PB-Style", "Error in fetching stylebook response"+error);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queues one Task per page of a book, typed as cover, last page or regular page. Pages already
     * marked "true" in the database are counted through the tracker instead of being downloaded
     * again. The tracker's increment and incrementDownloaded calls here are balanced by the
     * decrement in taskCompleted.
     */
    public void enqueueImageListForDownload(List<PhotobookImageList> photobookImgArrayList, String photobookResponseUID) {

        // An empty page list gives -1, and the loop then does nothing.
        int lastPageIndex = photobookImgArrayList.size() - 1;

        Log.i("PB-Style ", "START enqueue");
        DownloadImage downloadImage = new DownloadImage(mContext, ((MainActivity) mContext).mDatabaseHelper, false, true);
        // The third page's image array is passed to every task, so the page list needs at least
        // three entries. A shorter list throws IndexOutOfBoundsException here.
        List<PhotobookImage> imageListVer = photobookImgArrayList.get(2).getImgArray();
        // These are the stored images of this book. The loop below reads them by page position,
        // assuming the stored list has one entry per page in page order.
        List<PhotobookImage> pgImgList = ((MainActivity) mContext).mDatabaseHelper.getStyleBookImages(Integer.valueOf(photobookResponseUID));

        // The static value is read once into a local variable, so every task in this batch carries
        // the same running number even if the static one changes during the loop.
        int runningNum = StyleBookFragment.runningNum.get();
        String key = OWNER + "_" + photobookResponseUID + "_" + runningNum;
        Map<String, DownloadTracker> map = StyleBookFragment.trackerMap;
        synchronized (map) {
            // A tracker sized by the page count is created only if invokeFetchAlbumApi, or an
            // earlier enqueue, has not already created one for this key.
            if (map.get(key) == null) {
                int size = photobookImgArrayList.size();
                map.put(key, new DownloadTracker(size));
            }
        }

        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(photobookResponseUID, "false");
        // A single-page book is both cover and last page. The cover branch is checked first when
        // the task is built, so it is sent as a cover task.
        boolean isCover;
        boolean isLastPage;
        int pageIndex = 0;
        for (PhotobookImageList eachPageList : photobookImgArrayList) {
            isCover = false;
            isLastPage = false;
            if (pageIndex == 0) {
                isCover = true;
            }
            if (pageIndex == lastPageIndex) {
                isLastPage = true;
            }
            // pages already stored are counted as downloaded instead of being enqueued again
            if (pgImgList != null && pgImgList.size() > 0) {
                PhotobookImage image = pgImgList.get(pageIndex);
                if (image != null && image.getDownloadingStatus() != null) {
                    String status = image.getDownloadingStatus();
                    if ("true".equalsIgnoreCase(status)) {
                        Log.i("PB-Style", "enqueueImages : IMAGE ALREADY DOWNLOADED - key - " + key + " page - " + pageIndex);
                        DownloadTracker tracker = map.get(key);
                        if (tracker != null) {
                            synchronized (map) {
                                tracker.incrementDownloaded();
                            }
                            if (isCover) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            if (isFullyDownloaded(key)) {
                                ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(photobookResponseUID, "true");
                                mStyleBookAdapter.setStatus(photobookResponseUID);
                                mStyleBookAdapter.notifyDataSetChanged();
                                break;
                            }
                            // Progress is pushed to the adapter while pages are being skipped, so
                            // a resumed book shows its partial percentage right away.
                            mStyleBookAdapter.setPhotobookDownloadPercentage(photobookResponseUID, (int) tracker.getPercentageComplete());

                            pageIndex++;
                            continue;
                        }
                    }
                }
            }

            // Pages are enqueued only while a tracker exists for the key. increment records a task
            // in flight, and taskCompleted decrements it when the task finishes.
            DownloadTracker tracker = map.get(key);
            if (tracker != null) {
                synchronized (map) {
                    tracker.increment();
                }

                Task task;
                // The task type decides which branch of taskCompleted handles the result. The
                // application context is passed so that tasks do not hold on to the activity.
                if (isCover) {
                    task = new Task(TaskType.PHOTOBOOK_COVER_IMAGE, OWNER, eachPageList.getImgArray(), downloadImage,
                            photobookResponseUID, pageIndex, lastPageIndex, "STYLPB", imageListVer, mContext.getApplicationContext(), runningNum);
                    downloadService.enqueue(task);
                } else if (isLastPage) {
                    task = new Task(TaskType.PHOTOBOOK_LAST_IMAGE, OWNER, eachPageList.getImgArray(), downloadImage,
                            photobookResponseUID, pageIndex, lastPageIndex, "STYLPB", imageListVer, mContext.getApplicationContext(), runningNum);
                    downloadService.enqueue(task);
                } else {
                    task = new Task(TaskType.PHOTOBOOK_IMAGE, OWNER, eachPageList.getImgArray(), downloadImage,
                            photobookResponseUID, pageIndex, lastPageIndex, "STYLPB", imageListVer, mContext.getApplicationContext(), runningNum);
                    downloadService.enqueue(task);
                }
                pageIndex++;
            }
        }
        Log.i("PB-Style ", "END enqueue");
    }

    /**
     * The tracker for the key must exist, or this throws a NullPointerException. Both callers only
     * call it after creating the tracker. The cast truncates, so 99.6 percent becomes 99 and only
     * an exact 100 counts as done.
     */
    private boolean isFullyDownloaded(String key) {
        Log.i("PB-Style", "isFullyDownloaded : key - " + key);
        DownloadTracker tracker = trackerMap.get(key);
        int downloaded = (int) tracker.getPercentageComplete();
        return downloaded == 100;
    }

    /**
     * A book counts as existing only if its stored download key equals the trimmed pin, ignoring
     * case, and its status is "true". Partially downloaded books return false and are fetched
     * again.
     */
    private boolean checkAlbumExistence(String passcode_entered) {
        List<GetPhotobookImageListResponse> myphotobookList = null;
        myphotobookList = ((MainActivity) mContext).mDatabaseHelper.getStyleBook();
        for (GetPhotobookImageListResponse response : myphotobookList) {
            if (passcode_entered.trim().equalsIgnoreCase(response.getDownloadKey())
                    && response.getDownloadingStatus().equalsIgnoreCase("true")) {
                return true;
            }

        }
        return false;
    }

    /**
     * Pushes the style book layout below the toolbar by padding its top with the toolbar height.
     */
    private void setPadding(View view) {
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_style_book);
        layout.setPadding(0, CommonUtils.getToolbarHeight(getActivity()), 0, 0);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
     * which happens when onResume skipped registration because mContext was null. The catch
     * handles that case.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mContext.unregisterReceiver(onNetworkNotice);
        } catch (Exception e) {
            System.out.print("" + e);
        }
    }

    /**
     * Registers the receiver for the "INTERNET_LOST" broadcast, paired with the unregister in
     * onPause, and applies the toolbar settings. The delayed message then applies the title, color
     * and menu icon once more.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(false);
        if (mContext != null) {
            IntentFilter filter = new IntentFilter("INTERNET_LOST");
            mContext.registerReceiver(onNetworkNotice, filter);
            ((MainActivity) mContext).setHomeAsEnabled(false);
            ((MainActivity) mContext)
                    .setToolbarTitle("Idea Books");

            ((MainActivity) mContext).setSettingsHeaderVisible(true);
            ((MainActivity) mContext).manageDrawerLayout(false);
            ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
            ((MainActivity) mContext).manageMenuIcon(6, true);
        }
        handler.sendMessageDelayed(new Message(), 5);
    }

    /**
     * On the broadcast, the adapter's static error flags are cleared so failed books can try
     * again. The list is then redrawn from the database and resynced with the server when
     * permissions allow. No network check is made here, so an offline resync falls into the
     * failure callback.
     */
    private BroadcastReceiver onNetworkNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StyleBookAdapter.pbErrorMap.clear();
            renderAlbumList();
            if(RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext,mPermissions)){
                getStyleBookResponse();
            }else{
                askPermissions();
            }
        }
    };

    /**
     * callback from the downloadService which will be called after completion of downloading this task
     * @param t the task thats completed
     */
    @Override
    public void taskCompleted(final Task t) {
        // Called by the download service for each finished task registered under OWNER. The key is
        // rebuilt from the task's owner, book UID and running value, the same parts used at
        // enqueue, so the right tracker is found.
        final String key = t.getOwner() + "_" + t.getPhotobookUID() + "_" + t.getRunningVal();
        int downloaded = 0;
        boolean complete = false;

        Map<String, DownloadTracker> trackerMap = StyleBookFragment.trackerMap;
        synchronized (trackerMap) {

            Log.i("PB-Style", "taskCompleted : key - " + key + " - page - " + t.getPageNum());
            if (trackerMap.get(key) != null) {
                // A failed task marks the tracker as having an error but still counts down, so the
                // book can still reach completion with errors.
                if (!t.isSuccess()) {
                    trackerMap.get(key).setError();
                }
                trackerMap.get(key).decrement();
                Log.i("PB-Style", "TRACKER : " + trackerMap.get(key));
                downloaded = (int) trackerMap.get(key).getPercentageComplete();

                // The database status is set to "true" as soon as the tracker reaches 100 percent,
                // whatever the type of task that finished last.
                if (downloaded == 100) {
                    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(t.getPhotobookUID(), "true");
                }
                complete = trackerMap.get(key).isDownloadCompleteWithOrWithoutErrors();

                // A tracker that finished with errors is removed, so the next enqueue for this key
                // starts with a new count.
                if (complete && trackerMap.get(key).downloadedWithErrors()) {
                    Log.i("PB-Style", "taskCompleted : ERR DURING DOWNLOAD - REMOVING the key from trackerMap - " + key);
                    trackerMap.remove(key);
                }
            }
            else {
                // Without a tracker, percentage stays 0 and complete stays false, so the UI
                // updates below show no progress for this task.
                Log.i("PB-Style", "taskCompleted : FATAL ERROR --------- key - " + key + " - page - " + t.getPageNum());
            }
        }

        // Copied into final locals so the anonymous Runnables below can read values taken while
        // the map was locked.
        final int percentage = downloaded;
        final boolean completed = complete;

        switch (t.getType()) {
            case PHOTOBOOK_COVER_IMAGE:
                Log.i("TaskCompleted", "Cover S Image");

                // Until the book reaches 100 percent, a finished cover resets the stored status to
                // "false".
                if (percentage != 100) {
                    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(t.getPhotobookUID(), "false");
                }

                // Every view change is posted through runOnUiThread. The helper thread returns
                // early if the fragment is no longer attached, because getActivity would be null.
                new Thread() {
                    public void run() {
                        if(StyleBookFragment.this.getActivity()==null){
                            return;
                        }
                        StyleBookFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setVisibility(View.GONE);
                                if (!t.isSuccess()) {
                                    mStyleBookAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-Style", "taskCompleted : ERROR   - Key - " + key + ", Image - "+ t.getPageNum());
                                } else {
                                    Log.i("PB-Style", "taskCompleted : SUCCESS - Key - " + key + ", Image - " + t.getPageNum() + " - COVER - % - " + percentage);
                                    mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                                }
                                // renderAlbumList replaces the adapter, so the percentage is set
                                // again on the new instance below.
                                renderAlbumList();
                                mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                            }
                        });
                    }
                }.start();


                break;

            // Regular pages update progress, and once the tracker is complete the book is marked
            // "true" only if this task succeeded and no earlier page flagged an error.
            case PHOTOBOOK_IMAGE:
                new Thread(){
                    @Override
                    public void run() {
                        if(StyleBookFragment.this.getActivity()==null){
                            return;
                        }
                        StyleBookFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!t.isSuccess()) {
                                    mStyleBookAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-Style", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum());
                                } else {
                                    Log.i("PB-Style", "taskCompleted : SUCCESS - Key - " + key + ", Image - " + t.getPageNum() + " - % - " + percentage);
                                    mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                                }
                                if (completed) {
                                    if (t.isSuccess() && !mStyleBookAdapter.isError(t.getPhotobookUID())) {
                                        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(t.getPhotobookUID(), "true");
                                        mStyleBookAdapter.setStatus(t.getPhotobookUID());
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                                }
                            }
                        });
                    }
                }.start();
                break;

            // A successful last page is still treated as an error if any earlier page of the same
            // book was flagged, and the book is not marked complete.
            case PHOTOBOOK_LAST_IMAGE:
                new Thread(){
                    @Override
                    public void run() {
                        if(StyleBookFragment.this.getActivity()==null){
                            return;
                        }
                        StyleBookFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (t.isSuccess() && !mStyleBookAdapter.isError(t.getPhotobookUID())) {
                                    Log.i("PB-Style", "taskCompleted : SUCCESS - Key - " + key + ", LAST Image - " + t.getPageNum() + " - % - " + percentage);
                                    mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                                } else {
                                    mStyleBookAdapter.flagError(t.getPhotobookUID());
                                    Log.i("PB-Style", "taskCompleted : ERROR   - Key - " + key + ", LAST Image - " + t.getPageNum());
                                }
                                if (completed) {
                                    if (t.isSuccess() && !mStyleBookAdapter.isError(t.getPhotobookUID())) {
                                        ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfStyleBook(t.getPhotobookUID(), "true");
                                        mStyleBookAdapter.setStatus(t.getPhotobookUID());
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    mStyleBookAdapter.setPhotobookDownloadPercentage(t.getPhotobookUID(), percentage);
                                }
                            }
                        });
                    }
                }.start();
                break;

        }
    }

    /**
     * Opens the share dialog with the adapter-supplied text as the quote and the image URL as the
     * shared link.
     */
    @Override
    public void IFacebookShare(String mMessage, String mImageUrl) {
        ShareDialog shareDialog = new ShareDialog(mActivity);
        shareDialog.show(new ShareLinkContent.Builder()
                .setQuote(mMessage)
                .setContentUrl(Uri.parse(mImageUrl)).build());
    }

    /**
     * The try-again view retries the server sync only with a network and both storage permissions.
     * Without permissions it asks for them, and onRequestPermissionsResult then runs the fetch.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.try_again){
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                if(RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext,mPermissions)){
                    getStyleBookResponse();
                }else{
                    askPermissions();
                }
            } else {
                Toast.makeText(mContext, "Network unavailable on your device. Please try later.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
