/*
 * Shows the photobooks shared with the user and keeps their local copies in step with the server.
 * On creation, on a connectivity broadcast and on retry, the fragment first lists albums from the
 * local database. Then, once storage permissions are granted, it asks the server for the user's
 * shared pin mappings. Albums that are new or unfinished are downloaded, and local albums the
 * server no longer lists are deleted. Each album's pages are queued as tasks on the shared
 * download service and counted in a static tracker map. The service hands each finished page to
 * taskCompleted, which updates the tracker, the database and, on the UI thread, the list adapter.
 */
package com.valrorel.photoalbum.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.PhotobookRecyclerViewAdapter;
import com.valrorel.photoalbum.asynctasks.DownloadImage;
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
 * {@linkplain SharedPhotobookFragment} is where user can access all the photobooks shared to the user.
 */
public class SharedPhotobookFragment extends Fragment implements View.OnClickListener, TaskCompletionListener, VisibleFragment {

  /**
   * Owner tag stamped on every queued task and used as the first part of each tracker key; the
   * fragment also registers with the download service under this name.
   */
  public static final  String                       OWNER            = "SharedPhotobookFragment";
  /**
   * Request code passed when the rearrange screen is started for a result.
   */
  private static final int                          ACTION_DETAIL    = 1;
  /**
   * Static, so shared by every instance. Maps a key of the form
   * OWNER_albumItemId_photobookId_runningNum (for example SharedPhotobookFragment_12_pb7_0) to the
   * tracker of one album download. The fetch callback, the enqueue loop, the server reconciliation
   * and taskCompleted all build the key in this same form, so changing it in one place leaves
   * trackers that are never found.
   */
  public static final  Map<String, DownloadTracker> trackerMap       = new HashMap<>();
  /**
   * Its current value is baked into every tracker key and passed to each task; taskCompleted
   * rebuilds the key from the task's copy, so a completion finds only the tracker created under
   * the same value.
   */
  public static        AtomicInteger                runningNum       = new AtomicInteger(0);
  TextView                          emptyText;
  Context                           mContext;
  ProgressBar                       mProgressBar;
  PhotobookRecyclerViewAdapter      photobookRecyclerViewAdapter;
  /**
   * Shared albums as last read from the local database; replaced on every render and every server
   * sync.
   */
  List<GetPhotobookImageListResponse> photobookImageList = new ArrayList<>();
  /**
   * Last list of pin mappings returned by the server for this user.
   */
  List<PhotobookPinMapping>           photobookPinMappings;
  public NotificationContext notificationContext;
  /**
   * Set in onCreateView and cleared after the first render, so only that render passes true to the
   * slide-up animation.
   */
  boolean  firstAnim = false;
  /**
   * Both storage permissions are checked and requested together; a sync runs only when all are
   * granted.
   */
  String[] mPermissions =
      { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
  private Utils         mUtils;
  private RelativeLayout mLayoutFailure;
  private RecyclerView  mRecyclerViewAlbum   = null;
  /**
   * Written by the scroll listener when the list reaches or leaves the top; read by
   * fragmentBecameVisible to choose between collapsing and expanding the parent header.
   */
  private boolean mIsOnTop;
  private InProcessDownloadService downloadService = InProcessDownloadService.getInstance();

  /* Callback for Network Connectivity Lost  */
  private BroadcastReceiver onNetworkNotice = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Re-renders from the database first, so the screen matches local data. It then retries the
      // server sync only if storage permissions are granted, and otherwise requests them.
      renderAlbumList();
      if (RuntimePermissionUtils.
          areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
        getSharedPhotobook();
      } else {
        askPermissions();
      }
    }
  };

  /**
   * Precondition: a tracker must already exist under key, because the lookup result is used
   * directly. The percentage is truncated to int before comparing, so 99.9 becomes 99 and counts
   * as not fully downloaded.
   */
  private boolean isFullyDownloaded(String key) {
    int val = (int) trackerMap.get(key).getPercentageComplete();
    boolean value = val == 100;
    Log.i("PB-Shared", "isFullyDownloaded : key - " + key + ", value - " + value);
    return value;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers under OWNER, the same owner string put on every task this fragment enqueues, so
    // that page completions come back to taskCompleted.
    downloadService.setTaskCompletionListener(OWNER, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shared, container, false);
    mContext = getActivity();
    // The fragment must be created with arguments carrying "noti_context"; getArguments is
    // dereferenced without a null check.
    this.notificationContext =
        (NotificationContext) getArguments().getSerializable("noti_context");
    firstAnim = true;
    ((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
    mUtils = new Utils(mContext);
    initUI(view);
    ((MainActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photobooks_shared));
    photobookPinMappings = new ArrayList<>();
    // Cached albums are rendered before any network call, so the list appears even when offline.
    renderAlbumList();
    if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
      getSharedPhotobook();
    } else {
      askPermissions();
    }
    return view;
  }

  public void askPermissions() {
    // Request code 130 is what onRequestPermissionsResult matches to recognise this request.
    RuntimePermissionUtils.requestPermissions(this, mPermissions, 130);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 130) {
      boolean mIsCallAgain = true;
      boolean mIsAlreadyShown = false;
      // Any denied permission cancels the retry. A permission denied with "don't ask again" (no
      // rationale to show) gets the rationale alert; other denials get the settings-or-retry
      // dialog. mIsAlreadyShown caps the result at one dialog, even when both storage permissions
      // are denied.
      for (int index = 0; index < permissions.length; index++) {
        String permission = permissions[index];
        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
          mIsCallAgain = false;
          boolean showRationale = shouldShowRequestPermissionRationale(permission);
          if (!showRationale) {
            if (!mIsAlreadyShown) {
              final RationaleDialogProperties properties = new RationaleDialogProperties();
              properties.setMessage(mContext.getString(R.string.storage_permission_msg));
              RuntimePermissionUtils.showAlertForRational((Activity) mContext, properties);
              mIsAlreadyShown = true;
            }
          } else {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.
                equals(permission)) {
              if (!mIsAlreadyShown) {
                showAlertForPermissionsOrSetting((Activity) mContext);
                mIsAlreadyShown = true;
              }
            }
          }
        }
      }
      // The sync is retried only when no permission in the result was denied. An empty result
      // array also leaves the flag true and triggers the sync.
      if (mIsCallAgain) {
        getSharedPhotobook();
      }
    }
  }

  /**
   * Non-cancelable dialog. The positive button opens the app settings; the negative button
   * requests the permissions again, which leads back into onRequestPermissionsResult.
   */
  public void showAlertForPermissionsOrSetting(final Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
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
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        askPermissions();
      }
    });

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  public void getSharedPhotobook() {
    // Starts as the ids of every locally stored shared album. Each id the server still lists is
    // removed below, so whatever is left afterwards was unshared on the server.
    final Set<String> downloadedAlbums = new HashSet<>();
    photobookImageList = ((MainActivity) mContext).mDatabaseHelper.getSharedAlbums();
    if (photobookImageList != null && photobookImageList.size() > 0) {
      for (GetPhotobookImageListResponse photobook : photobookImageList) {
        downloadedAlbums.add(photobook.getPhotobookId());
      }
      Log.i("PB-Shared", "getSharedPhotobook : downloadedAlbums - " + downloadedAlbums);
    }
    // The spinner is shown only when the local list is empty; with cached albums the existing list
    // stays visible while the server responds.
    if (photobookImageList != null && photobookImageList.size() == 0) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
    final RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint("https://api.photobook-service.example")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setLog(new AndroidLog(mContext.getPackageName()))
        .build();
    Photobook photobook = restAdapter.create(Photobook.class);
    // Asynchronous call; success and failure run later and touch the views and the database
    // through mContext.
    photobook.getSharedPhotobook(UserModel.getInstance(mContext).getConsumerId(),
        new Callback<List<PhotobookPinMapping>>() {
          @Override
          public void success(List<PhotobookPinMapping> photobookPinList, Response response) {
            mLayoutFailure.setVisibility(View.GONE);
            try {
              photobookPinMappings = photobookPinList;
              if (photobookPinList.size() > 0) {
                for (PhotobookPinMapping photobook : photobookPinList) {
                  //Updating SharedFragment PB List if New PB came
                  String sharedFragmentPbId = photobook.getPhotobookId();
                  String sharedFragmentPinId = photobook.getPhotobookPin();
                  GetPhotobookImageListResponse photobookFromDB = null;
                  for (GetPhotobookImageListResponse tempPhotoBook : photobookImageList) {
                    if (tempPhotoBook.getPhotobookId().equalsIgnoreCase(
                        sharedFragmentPbId)) {
                      photobookFromDB = tempPhotoBook;
                      break;
                    }
                  }
                  // An album is skipped only when it is in the local set, found in the cached list
                  // and its status is anything but "false". Example: the database holds A (status
                  // "true") and B, and the server returns A and C. A is skipped, C is downloaded,
                  // and B stays in the set for deletion below.
                  if (downloadedAlbums.contains(sharedFragmentPbId) &&
                      photobookFromDB != null &&
                      !photobookFromDB.getDownloadingStatus().
                          equalsIgnoreCase("false")) {
                    // PB present in DB and download finished, so remove it from set
                    downloadedAlbums.remove(sharedFragmentPbId);
                  } else {
                    Log.i("PB-Shared", "Enqueuing the ALBUM for download - "
                        + sharedFragmentPbId);
                    String inviteType = photobook.getInviteType();
                    // An album that is missing locally, or still marked "false" (unfinished), goes
                    // through downloadAlbum, which skips albums already complete under the same
                    // pin.
                    downloadAlbum(sharedFragmentPinId, sharedFragmentPbId, inviteType);
                    // PB present in API response it needs to be removed from set
                    downloadedAlbums.remove(sharedFragmentPbId);
                  }
                }
              } else {
                // No photobook is shared with the user
                mProgressBar.setVisibility(View.GONE);
              }
              // Each id left in the set belongs to a local album the server no longer lists. Its
              // map entry, database rows and tracker (keyed with the current running number) are
              // removed.
              boolean isAnyAlbumDeleted = false;
              for (String albumUID : downloadedAlbums) {
                for (GetPhotobookImageListResponse photobookFromDB : photobookImageList) {
                  if (photobookFromDB.getPhotobookId().
                      equalsIgnoreCase(albumUID)) {
                    // PB has been deleted from Server so remove it from local DB too
                    Log.i("PB-Shared", "Removing SHARED PB which is deleted from Server - PB ID - " + photobookFromDB.getPhotobookId());
                    BaseActivity.pbMap.remove(photobookFromDB.getPhotobookId());
                    ((MainActivity) mContext).mDatabaseHelper.
                        deleteSharedAlbum(String.valueOf(photobookFromDB.getAlbumItemId()), photobookFromDB.getPhotobookId());
                    String key = OWNER + "_" + photobookFromDB.getAlbumItemId()
                        + "_" + photobookFromDB.getPhotobookId() + "_" +
                        runningNum.get();
                    // Remove from tracker
                    trackerMap.remove(key);
                    isAnyAlbumDeleted = true;
                  }
                }
              }
              // The list is re-rendered only when something was deleted; new downloads refresh it
              // through taskCompleted.
              if (isAnyAlbumDeleted) {
                renderAlbumList();
              }
            } catch (Exception e) {
              e.printStackTrace();
              Log.i("PB-Shared", "Failure during ALBUM download - " + e.toString());
              mProgressBar.setVisibility(View.GONE);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            Log.i("PB-Shared", "getSharedBooks API Failed - " + error.toString());
            // The failure layout appears only when the device reports a network and nothing is
            // listed. Offline, or with cached albums, only the spinner is hidden.
            if (DeviceUtil.isNetworkAvailable(mContext)) {
              if (photobookRecyclerViewAdapter != null &&
                  photobookRecyclerViewAdapter.getItemCount() == 0) {
                mLayoutFailure.setVisibility(View.VISIBLE);
              }
            }
            mProgressBar.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Registering the broadcast for connectivity status.
   */
  @Override
  public void onResume() {
    super.onResume();
    // Listens for the app's "INTERNET_LOST" broadcast while the fragment is resumed; onPause
    // unregisters it.
    IntentFilter mIntentFilter = new IntentFilter("INTERNET_LOST");
    mContext.registerReceiver(onNetworkNotice, mIntentFilter);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
    // exception is swallowed to keep onPause from failing.
    try {
      mContext.unregisterReceiver(onNetworkNotice);
    } catch (Exception mE) {

    }

  }

  private void initUI(View v) {
    emptyText = (TextView) v.findViewById(R.id.empty_text);
    emptyText.setVisibility(View.GONE);
    emptyText.setText("No photobook has been shared with you yet.");
    mProgressBar = (ProgressBar) v.findViewById(R.id.progress_shared_album);
    mRecyclerViewAlbum = (RecyclerView) v.findViewById(R.id.recylerview_album_shared);
    mRecyclerViewAlbum.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerViewAlbum.setHasFixedSize(true);
    mRecyclerViewAlbum.setItemAnimator(new DefaultItemAnimator());
    mLayoutFailure = (RelativeLayout) v.findViewById(R.id.layout_failure);

    TextView try_again = (TextView) v.findViewById(R.id.try_again);
    try_again.setOnClickListener(this);
  }

  /**
   * Re-reads the shared albums from the database and builds a fresh adapter each call, so the list
   * always reflects stored state. Adapter percentages or error flags not kept elsewhere do not
   * carry over to the new adapter.
   */
  public void renderAlbumList() {
    photobookImageList = ((MainActivity) mContext).mDatabaseHelper.getSharedAlbums();
    photobookRecyclerViewAdapter =
        new PhotobookRecyclerViewAdapter(photobookImageList, mContext, true, null, this);
    mRecyclerViewAlbum.setAdapter(photobookRecyclerViewAdapter);
    // Clearing first keeps repeated renders from stacking scroll listeners.
    mRecyclerViewAlbum.clearOnScrollListeners();
    mRecyclerViewAlbum.addOnScrollListener(new HidingScrollListener() {
      @Override
      public void onHide() {
        ((PhotoBookFragment) getParentFragment()).collapse();
      }

      @Override
      public void onShow(boolean onTop) {
        if (onTop) {
          mIsOnTop = true;
          // Reaching the top expands the parent header, but only if the parent is present and had
          // collapsed it.
          if (getParentFragment() != null && ((PhotoBookFragment) getParentFragment()).mCollapseCalled) {
            ((PhotoBookFragment) getParentFragment()).expand();
          }

        }
        // Records the latest top state whether or not the header expanded.
        mIsOnTop = onTop;
      }

      @Override
      public void onLoadMore(int currentpaage) {

      }

      @Override
      public void onScrollStop() {

      }
    });
    ((MainActivity) mContext).loadSlideUpAnim(mRecyclerViewAlbum, firstAnim);
    // Only the first render after onCreateView passes true to the animation.
    firstAnim = false;
    // Shows the empty-state text when the database has no shared album.
    if (photobookImageList.size() == 0) {
      emptyText.setVisibility(View.VISIBLE);
    } else {
      emptyText.setVisibility(View.GONE);
    }
    photobookRecyclerViewAdapter.notifyDataSetChanged();
    mProgressBar.setVisibility(View.GONE);
  }

  public void emptyList() {
    emptyText.setVisibility(View.VISIBLE);
  }

  /**
   * Invoke API for retrieving all the images based on the photobook pin from server.
   */
  private void invokeFetchAlbumApi(final String albumId, final String photobookId,
                                   final String inviteType) {
    // The spinner is shown only when the list is empty, so existing rows are not hidden during a
    // fetch.
    if (photobookRecyclerViewAdapter.getItemCount() == 0) {
      mProgressBar.setVisibility(View.VISIBLE);
    }
    RestAdapter restAdapter = new RestAdapter.Builder().
        setEndpoint("https://api.photobook-service.example").
        setLogLevel(RestAdapter.LogLevel.NONE).
        setLog(new AndroidLog(mContext.getPackageName())).
        build();
    GetAlbumList getAlbumList = restAdapter.create(GetAlbumList.class);
    getAlbumList.getAlbumList(albumId, new Callback<GetPhotobookImageListResponse>() {
      @Override
      public void success(GetPhotobookImageListResponse getPhotobookImageListResponse, Response response) {
        // A null body only hides the spinner; nothing is stored or queued.
        if (getPhotobookImageListResponse != null) {
          int responseUID = getPhotobookImageListResponse.getAlbumItemId();
          List<PhotobookImageList> photobookImageListDetailed = getPhotobookImageListResponse.getList();
          // Stores the pin as the download key, which checkAlbumExistence later compares with the
          // pin. The status is set to "false", which marks the album unfinished until
          // taskCompleted or the enqueue loop sets "true".
          getPhotobookImageListResponse.setDownloadKey(albumId);
          getPhotobookImageListResponse.setOrderIndex(0);
          getPhotobookImageListResponse.setInviteType(inviteType);
          // The photobook id from the mapping replaces the response's id only when it is
          // non-empty.
          if (!photobookId.isEmpty()) {
            getPhotobookImageListResponse.setPhotobookId(photobookId);
          }
          getPhotobookImageListResponse.setDownloadingStatus("false");
          // Key built as OWNER_albumItemId_photobookId_runningNum, e.g.
          // SharedPhotobookFragment_12_pb7_0; it must match the key built in
          // enqueueImageListForDownload and taskCompleted.
          String key = OWNER + "_" + String.valueOf(responseUID) + "_" + photobookId + "_" + runningNum.get();
          // Marks the photobook id as shared; the reconciliation in getSharedPhotobook removes it
          // again when the album is deleted.
          BaseActivity.pbMap.put(photobookId, "SHARED");
          // Nothing is done while the service already reports this key as downloading, so a second
          // sync does not queue the same pages twice.
          if (!downloadService.isDownloadInProgress(key)) {
            // A new tracker is sized at the page count plus four; the enqueue step only creates a
            // tracker when none exists, so this size is the one kept.
            if (trackerMap.get(key) == null) {
              trackerMap.put(key, new DownloadTracker(Integer.valueOf(
                  getPhotobookImageListResponse.getNoOfPage()) + 4));
            }
            Log.i("PB-Shared", "Checking if download is in progress - key - " + key);
            // Runs only when a tracker exists under key, which the block above guarantees.
            if (!isFullyDownloaded(key)) {
              boolean albumExits = false;
              for (GetPhotobookImageListResponse photobook : photobookImageList) {
                if (photobook.getAlbumItemId() == responseUID &&
                    photobook.getPhotobookId().
                        equalsIgnoreCase(photobookId)
                    ) {
                  albumExits = true;
                  break;
                }
              }
              // A new album is appended after the albums stored now (e.g. three stored gives order
              // index 3), saved, reported as CREATED at 0 percent, then queued.
              if (!albumExits) {
                getPhotobookImageListResponse.setOrderIndex(((MainActivity) mContext).
                    mDatabaseHelper.getSharedAlbums().size());
                ((MainActivity) mContext).mDatabaseHelper.addSharedAlbum(getPhotobookImageListResponse);
                ((MainActivity) mContext).updateSharedPhotoBookDownloadStatus(photobookId, "CREATED", "CONSUMER_APP_ANDROID", 0, Connectivity.getConnectionType(mContext));
                enqueueImageListForDownload(photobookImageListDetailed, String.valueOf
                    (responseUID), photobookId);
              } else {
                // Check if the album is not already being downloaded
                // if it is in progress then do nothing
                if (!downloadService.isDownloadInProgress(key)) {
                  // Resume Download
                  int phtobookUId = (int) ((MainActivity) mContext).
                      mDatabaseHelper.getSharedPhotobookUId(photobookId);
                  // A known album is resumed. RESUMED is reported only when the database returns a
                  // nonzero id and the adapter holds a nonzero percentage under "uid_photobookId".
                  // The pages are re-queued either way; pages already marked downloaded are
                  // counted rather than fetched again.
                  if (phtobookUId != 0) {
                    if (PhotobookRecyclerViewAdapter.downloadPercentage != null
                        && PhotobookRecyclerViewAdapter.downloadPercentage.size() != 0) {
                      String key1 = String.valueOf(phtobookUId) + "_" + photobookId;
                      if (PhotobookRecyclerViewAdapter.downloadPercentage.get(key1) != null) {
                        int percentageCompleted;
                        if (PhotobookRecyclerViewAdapter.downloadPercentage.get(key1) != null) {
                          percentageCompleted = PhotobookRecyclerViewAdapter.downloadPercentage.get(key1);
                        } else {
                          percentageCompleted = 0;
                        }
                        if (percentageCompleted != 0) {
                          ((MainActivity) mContext).updateSharedPhotoBookDownloadStatus(photobookId, "RESUMED", "CONSUMER_APP_ANDROID", percentageCompleted, Connectivity.getConnectionType(mContext));
                        }
                      }
                    }
                  }
                  enqueueImageListForDownload(photobookImageListDetailed, String.valueOf
                      (responseUID), photobookId);
                }
              }
            }
          }
        } else {
          // A null body leaves the album unrecorded; only the spinner is hidden.
          mProgressBar.setVisibility(View.GONE);
        }

      }

      @Override
      public void failure(RetrofitError error) {
        Log.i("Failure::", "Inside Success" + error);
        mProgressBar.setVisibility(View.GONE);
      }
    });

  }

  /**
   * Queues one task per page entry. Each page's local record, taken at the same index, decides
   * whether the page is counted as already downloaded or fetched again. Precondition: the list
   * holds at least three entries, and the local image list, when non-empty, is at least as long
   * and in the same order.
   */
  public void enqueueImageListForDownload
      (List<PhotobookImageList> photobookImageListDetailed,
       String albumId, String photobookId) {
    // Index of the last entry; with 5 entries it is 4, so entry 0 becomes the cover task, entry 4
    // the last-image task, and entries 1 to 3 plain image tasks.
    int imageCount = photobookImageListDetailed.size() - 1;
    Log.i("PB-Shared ", "START enqueue");
    //Download
    DownloadImage downloadImage = new DownloadImage(mContext, ((MainActivity) mContext).
        mDatabaseHelper, true, false);
    // The image array of entry 2 is passed as the overlay list to every task of this album.
    List<PhotobookImage> overlayList = photobookImageListDetailed.get(2).getImgArray();
    // Check the entry of the images in the local database.
    List<PhotobookImage> photobookImageFromLocalDB =
        ((MainActivity) mContext).mDatabaseHelper.
            getSharedPhotobookImages(Integer.valueOf(albumId), photobookId);
    // Read once so that the tracker key and every task carry the same running value, even if the
    // counter changes meanwhile.
    int runningVal = runningNum.get();
    String key = OWNER + "_" + albumId + "_" + photobookId + "_" + runningVal;

    // Locked together with taskCompleted, which updates trackers from service callbacks.
    synchronized (trackerMap) {
      if (trackerMap.get(key) == null) {
        trackerMap.put(key, new DownloadTracker(photobookImageListDetailed.size()));
      }
    }
    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfSharedPhotobook(albumId, photobookId, "false");
    int imgCount = 0;
    for (PhotobookImageList photobookImages : photobookImageListDetailed) {
      boolean isFirstImage = imgCount == 0;
      boolean isLastImage = imgCount == imageCount;
      // Pages already stored as downloaded are counted into the tracker instead of being queued
      // again.
      if (photobookImageFromLocalDB != null && photobookImageFromLocalDB.size() > 0) {
        PhotobookImage tempImage = (photobookImageFromLocalDB.get(imgCount));
        if (tempImage != null && tempImage.getDownloadingStatus() != null) {
          if ("true".equalsIgnoreCase(tempImage.getDownloadingStatus())) {
            Log.i("PB-Shared", "enqueueImages : IMAGE ALREADY DOWNLOADED - " +
                "page - " + imgCount);
            DownloadTracker tracker = trackerMap.get(
                key);
            if (tracker != null) {
              tracker.incrementDownloaded();
              if (isFullyDownloaded(key)) {
                ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfSharedPhotobook(albumId, photobookId, "true");
                photobookRecyclerViewAdapter.setStatus(albumId, photobookId);
                photobookRecyclerViewAdapter.notifyDataSetChanged();
                // Once the counted pages bring the tracker to 100 percent, the album is marked
                // complete and the loop stops, so no task is queued for the remaining entries.
                break;
              } else {
                photobookRecyclerViewAdapter.
                    setPhotobookDownloadPercentage(albumId + "_" + photobookId,
                        (int) tracker.getPercentageComplete());
                imgCount++;
                continue;
              }
            }
          }
        }
      }
      // Each queued page raises the tracker count before enqueue, so the decrement in
      // taskCompleted always has a matching increment.
      DownloadTracker tracker = trackerMap.get(key);
      if (tracker != null) {
        tracker.increment();
        // The task type follows the page position: the first entry is the cover, the final entry
        // the last image, everything between a plain image.
        if (isFirstImage) {
          Task task = new Task(TaskType.PHOTOBOOK_COVER_IMAGE, OWNER, photobookImages.getImgArray(),
              downloadImage, albumId, imgCount, imageCount, "SPB", overlayList,
              mContext.getApplicationContext(), runningVal);
          task.setPhotobookId(photobookId);
          downloadService.enqueue(task);
        } else if (isLastImage) {
          Task task = new Task(TaskType.PHOTOBOOK_LAST_IMAGE, OWNER, photobookImages.getImgArray(),
              downloadImage, albumId, imgCount, imageCount, "SPB", overlayList,
              mContext.getApplicationContext(), runningVal);
          task.setPhotobookId(photobookId);
          downloadService.enqueue(task);
        } else {
          Task task = new Task(TaskType.PHOTOBOOK_IMAGE, OWNER, photobookImages.getImgArray(),
              downloadImage, albumId, imgCount, imageCount, "SPB", overlayList,
              mContext.getApplicationContext(), runningVal);
          task.setPhotobookId(photobookId);
          downloadService.enqueue(task);
        }
        imgCount++;
      }
    }
    Log.i("PB-Shared ", "END enqueue");
  }

  /**
   * Downloads go ahead only with a network and a pin longer than one character after trimming;
   * otherwise the user gets a toast.
   */
  public void downloadAlbum(String pin, String photobookId, String inviteType) {
    if (DeviceUtil.isNetworkAvailable(mContext)) {
      if (pin.trim().length() > 1) {
        // Albums already complete under this pin and photobook id are skipped without a network
        // call.
        boolean entryExistance = checkAlbumExistence(pin, photobookId);
        if (!entryExistance) {
          invokeFetchAlbumApi(pin, photobookId, inviteType);
        } else {
          Log.i("PB-Shared", "Album - " + photobookId + " - already downloaded");
        }
      } else {
        mUtils.mToastMessage(getResources().getString(R.string.valid_passcode));
      }
    } else {
      mUtils.mToastMessage(getResources().getString(R.string.no_network_connectivity));
    }
  }

  /**
   * Returns true only for a stored album whose download key equals the trimmed pin, whose status
   * is "true" and whose photobook id matches; all comparisons ignore case.
   */
  private boolean checkAlbumExistence(String albumIntro, String photobookId) {
    boolean result = false;
    List<GetPhotobookImageListResponse> photobookImageListGetResponseList =
        ((MainActivity) mContext).mDatabaseHelper.getSharedAlbums();
    for (GetPhotobookImageListResponse photobookImgListRes :
        photobookImageListGetResponseList) {
      if (albumIntro.trim().equalsIgnoreCase(photobookImgListRes.getDownloadKey()) &&
          photobookImgListRes.getDownloadingStatus().equalsIgnoreCase("true") &&
          photobookId.equalsIgnoreCase(photobookImgListRes.getPhotobookId())
          ) {
        Log.i("PB-Shared", "Album - " + albumIntro + " - already downloaded");
        result = true;
        break;
      }
    }
    return result;
  }

  @Override
  public void onClick(View v) {
    // Retry needs both a network and granted permissions; without permissions it requests them
    // instead of syncing.
    if (v.getId() == R.id.try_again) {
      if (DeviceUtil.isNetworkAvailable(mContext)) {
        if (RuntimePermissionUtils.areAllPermissionsApprovedAfterRequest((Activity) mContext, mPermissions)) {
          getSharedPhotobook();
        } else {
          askPermissions();
        }
      } else {
        Toast.makeText(mContext, "Network unavailable on your device. Please try later.", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void taskCompleted(final Task t) {
    // Called by the download service for each finished page. It updates the album's tracker under
    // the map lock, then posts adapter updates to the UI thread.
    boolean completed = false;
    int percentage = 0;
    // Rebuilt from the task's own fields, so the key equals the one used at enqueue only if owner,
    // album item id, photobook id and running value all match.
    String key = t.getOwner() + "_" + t.getPhotobookUID() + "_" + t.getPhotobookId() + "_" + t.getRunningVal();
    synchronized (trackerMap) {
      Log.i("PB-Shared", "taskCompleted : key - " + key + " - page - " + t.getPageNum());
      // A missing tracker (for example one removed after an errored run) only logs; no percentage
      // or status is updated.
      if (trackerMap.get(key) != null) {
        if (!t.isSuccess()) {
          trackerMap.get(key).setError();
        }
        trackerMap.get(key).decrement();
        Log.i("PB-Shared", "TRACKER : " + trackerMap.get(key));
        percentage = (int) trackerMap.get(key).getPercentageComplete();
        // At exactly 100 percent the album is marked downloaded in the database, and FINISHED is
        // reported when a photobook id is found for the album item id.
        if (percentage == 100) {
          ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfSharedPhotobook(t.getPhotobookUID(), t.getPhotobookId(), "true");
          final String photobookId = ((MainActivity) mContext).mDatabaseHelper.getSharedPhotobookId(t.getPhotobookUID());
          if (photobookId != null) {
            ((MainActivity) mContext).updateSharedPhotoBookDownloadStatus(photobookId,
                "FINISHED", "CONSUMER_APP_ANDROID", 100, Connectivity.getConnectionType(mContext));
          }
        }
        // When the tracker reports completion and also reports errors, the key is dropped, so the
        // next sync creates a fresh tracker and requeues the pages.
        completed = trackerMap.get(key).isDownloadCompleteWithOrWithoutErrors();
        if (completed && trackerMap.get(key).downloadedWithErrors()) {
          Log.i("PB-Shared", "taskCompleted : ERR DURING DOWNLOAD - REMOVING the key from " +
              "trackerMap - " + key);
          trackerMap.remove(key);
        }
      } else {
        Log.i("PB-Shared", "taskCompleted : FATAL ERROR --------- key - " + key + " - page - " +
            "" + t.getPageNum());
      }
    }
    // Copied into finals so the anonymous Runnables below can read the values computed under the
    // lock.
    final int percentage1 = percentage;
    final boolean completed1 = completed;
    switch (t.getType()) {
      case PHOTOBOOK_COVER_IMAGE:
        // A worker thread only hops onto the UI thread. It returns early when the fragment is
        // detached, because getActivity then yields null.
        new Thread() {
          @Override
          public void run() {
            if (getActivity() == null) {
              return;
            }
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // The adapter keys its error flags and percentages as "albumItemId_photobookId",
                // the same form used in the enqueue loop.
                final String photobookId = t.getPhotobookUID() + "_" + t.getPhotobookId();
                mProgressBar.setVisibility(View.GONE);
                // A failed page, or an album already flagged, is flagged again, so one failure
                // marks the whole album as errored in this adapter.
                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(photobookId)) {
                  Log.i("PB-Shared", "taskCompleted : SUCCESS - Key - " + key + ", Image - " +
                      t.getPageNum() + ", COVER - % - " + percentage1);
                } else {
                  photobookRecyclerViewAdapter.flagError(photobookId);
                  Log.i("PB-Shared", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum
                      ());
                }
                // The cover completion re-renders from the database so the new album row shows its
                // cover. It then sets the percentage on the freshly built adapter.
                renderAlbumList();
                photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(photobookId, percentage1);
              }
            });
          }
        }.start();
        break;
      case PHOTOBOOK_IMAGE:
        new Thread() {
          @Override
          public void run() {
            if (getActivity() == null) {
              return;
            }
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                final String photobookId = t.getPhotobookUID() + "_" + t.getPhotobookId();
                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(photobookId)) {
                  Log.i("PB-Shared", "taskCompleted : SUCCESS - Key - " + key + ", Image - " +
                      t.getPageNum() + " - % - " + percentage1);
                } else {
                  photobookRecyclerViewAdapter.flagError(photobookId);
                  Log.i("PB-Shared", "taskCompleted : ERROR   - Key - " + key + ", Image - " + t.getPageNum
                      ());
                }
                // At completion, the album is marked downloaded only if this page succeeded and no
                // error is flagged. Otherwise the row shows the current percentage.
                if (completed1) {
                  if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(photobookId)) {
                    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfSharedPhotobook(t.getPhotobookUID(), t.getPhotobookId(), "true");
                    photobookRecyclerViewAdapter.setStatus(t.getPhotobookUID(), t.getPhotobookId());
                    photobookRecyclerViewAdapter.notifyDataSetChanged();
                  }
                } else {
                  photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(photobookId, percentage1);
                }
              }
            });
          }
        }.start();
        break;
      case PHOTOBOOK_LAST_IMAGE:
        // Handled the same way as plain pages: completion marks the album done, otherwise the row
        // shows the percentage.
        new Thread() {
          @Override
          public void run() {
            if (getActivity() == null) {
              return;
            }
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                final String photobookId = t.getPhotobookUID() + "_" + t.getPhotobookId();
                if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(photobookId)) {
                  Log.i("PB-Shared", "taskCompleted :" + " SUCCESS - Key - " + key + ", LAST Image - "
                      + t.getPageNum() + " - % - " + percentage1);
                } else {
                  photobookRecyclerViewAdapter.flagError(photobookId);
                  Log.i("PB-Shared", "taskCompleted : ERROR   - Key - " + key + ", LAST Image - " + t
                      .getPageNum());
                }
                if (completed1) {
                  if (t.isSuccess() && !photobookRecyclerViewAdapter.isError(photobookId)) {
                    ((MainActivity) mContext).mDatabaseHelper.updateDownloadStatusOfSharedPhotobook(t.getPhotobookUID(), t.getPhotobookId(), "true");
                    photobookRecyclerViewAdapter.setStatus(t.getPhotobookUID(), t.getPhotobookId());
                    photobookRecyclerViewAdapter.notifyDataSetChanged();
                  }
                } else {
                  photobookRecyclerViewAdapter.setPhotobookDownloadPercentage(photobookId, percentage1);
                }
              }
            });
          }
        }.start();
        break;
    }
  }

  /**
   * Rebuilds the adapter from the database using the passed context. This adapter is not attached
   * to the list here; its item count decides the outcome, so with one album the user only gets a
   * toast.
   */
  public void rearrangeSharedPhotobooks(Context context) {
    mContext = context;
    photobookImageList = ((MainActivity) context).mDatabaseHelper.getSharedAlbums();
    photobookRecyclerViewAdapter =
        new PhotobookRecyclerViewAdapter(photobookImageList, mContext, true, null, this);
    if (photobookRecyclerViewAdapter.getItemCount() > 1) {
      ((MainActivity) mContext).setEventAnalytics(
          mContext.getResources().getString(R.string.event_category_photobookscreen),
          mContext.getResources().getString(R.string.event_action_photobook_rearrange),
          mContext.getResources().getString(R.string.event_label_photobook_taponrearrange));
      // The drag screen is told it is working on shared albums, and its result returns to the host
      // under ACTION_DETAIL.
      Intent in = new Intent(mContext, DragActivity.class);
      ((MainActivity) mContext).startActivityForResult(in.putExtra("isShared", "true"), ACTION_DETAIL);
    } else {
      ((MainActivity) mContext).mUtils.mToastMessage("Use this option when you have more than 1 Photobook.");
    }
  }

  @Override
  public void fragmentBecameVisible(Context mContext) {
    // Reads the album count from the database rather than the adapter, so the decision holds even
    // before the first render.
    List<GetPhotobookImageListResponse> photobooks = ((MainActivity) mContext).mDatabaseHelper.getSharedAlbums();
    // With two albums or fewer the header is expanded if it was collapsed. With more, it follows
    // the last scroll position: collapsed unless the list was at the top.
    if (photobooks != null && photobooks.size() <= 2) {
      if (getParentFragment() != null && ((PhotoBookFragment) getParentFragment()).mCollapseCalled) {
        ((PhotoBookFragment) getParentFragment()).expand();
      }
    } else if (photobooks != null) {
      Log.d("mIsOnTopShar", mIsOnTop + "");
      if (!mIsOnTop) {
        if (getParentFragment() != null) {
          ((PhotoBookFragment) getParentFragment()).collapse();
        }
      } else {
        if (getParentFragment() != null && ((PhotoBookFragment) getParentFragment()).mCollapseCalled) {
          ((PhotoBookFragment) getParentFragment()).expand();
        }
      }
    }
  }
}
