/*
 * Binds photobook records to album cards in a RecyclerView, either for the user's own photobooks
 * or for shared ones, depending on isShared. On each bind it takes the cover from the first image
 * stored locally for the book. It then shows either a finished card with action icons, or a
 * downloading card with a percentage or an error overlay and a retry button. Download progress and
 * error flags live in two static maps keyed by the album id for own books and
 * "albumId_photobookId" for shared ones. flagError, clearError, setPhotobookDownloadPercentage and
 * the setStatus overloads update these maps or records and redraw the list. The context must be a
 * MainActivity, and the fragment a MyPhotoBookFragment or SharedPhotobookFragment that matches
 * isShared, because both are cast without checks.
 */
package com.valrorel.photoalbum.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotoBookCurlActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.fragments.CommentsFragment;
import com.valrorel.photoalbum.fragments.MyPhotoBookFragment;
import com.valrorel.photoalbum.fragments.SharedPhotobookFragment;
import com.valrorel.photoalbum.model.GetContacts;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.network.Photobook;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.Connectivity;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedInput;

public class PhotobookRecyclerViewAdapter extends RecyclerView.Adapter<PhotobookRecyclerViewAdapter.ViewHolder> {

    /**
     * Static, so every adapter instance sees the same error flags. A key that is present marks
     * that book as failed. Binds and click handlers read it to switch to the error overlay or to
     * show the cleanup toast.
     */
    public static Map<String, Boolean> pbErrorMap = new HashMap<String, Boolean>();
    /**
     * Keeps the most recent invite and delete dialogs so that opening a new one first dismisses
     * the previous one.
     */
    Dialog inviteDialog, deleteDialog;
    boolean isShared = false;
    /**
     * Overwritten on each bind. It is only meaningful inside the bind that set it.
     */
    String coverImagePath = "";
    /**
     * Public and changed in place. Deletion removes entries, and setStatus flips each record's
     * downloading status.
     */
    public List<GetPhotobookImageListResponse> photobookImageList;
    IFacebookShare mShare;
    private final Fragment mFragment;
    private Utils mUtils;
    private Context mContext;
    /**
     * Replaced on each bind when contacts permission is granted. The SMS invite option reads it.
     */
    private ArrayList<GetContacts> mContactsListTotal;
    /**
     * Static progress table that uses the same key formats as pbErrorMap. A missing key is shown
     * as 0 percent.
     */
    public static Map<String, Integer> downloadPercentage = new HashMap<String, Integer>();

    /**
     * isShared picks the database queries, key formats and fragment cast used throughout. It must
     * match the type of the fragment passed in.
     */
    public PhotobookRecyclerViewAdapter(List<GetPhotobookImageListResponse> photobookImageList, Context context, boolean isShared, IFacebookShare share, Fragment fragment) {
        this.photobookImageList = photobookImageList;
        this.mContext = context;
        this.mShare = share;
        mUtils = new Utils(mContext);
        this.isShared = isShared;
        this.mFragment = fragment;
    }

    /**
     * The key must use the same format the bind uses, for example "42" for own album 42, or
     * "42_abc" for shared album 42 with photobook "abc". Otherwise the card never shows the error.
     */
    public synchronized void flagError (String pbUID) {
        Log.i("PRVA", "flagError set for pbUID - " + pbUID);
        pbErrorMap.put(pbUID, true);
    }

    /**
     * Called by setStatus when a download completes, so a finished book no longer shows the error
     * overlay.
     */
    public synchronized void clearError (String pbUID) {
        Log.i("PRVA", "clearError called for pbUID - " + pbUID + ", removed from pbErrorMap");
        pbErrorMap.remove(pbUID);
    }

    /**
     * Only the presence of the key is tested, not the stored Boolean. A null or empty pbUID
     * returns false without touching the map.
     */
    public synchronized boolean isError (String pbUID) {
        boolean iError = (pbUID != null) && (! pbUID.isEmpty()) && (pbErrorMap.get(pbUID) != null);
        Log.i("PRVA", "isError called for pbUID - " + pbUID + ", value - " + iError);
        return  iError;
    }

    @Override
    public PhotobookRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_item, parent, false);
        return new ViewHolder(v);
    }
    /**
     * A null percentage is stored as-is, and the bind then treats it as 0. The full redraw
     * refreshes every visible card, not only the one that changed.
     */
    public void setPhotobookDownloadPercentage(String photobookUID, Integer percarge){

        downloadPercentage.put(photobookUID, percarge);
        Log.i("PB-Recycler", "Setting percentage for - " + photobookUID + " - to - " + percarge);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners below capture this record and holder, so a click acts on the record bound at
        // this moment.
        final GetPhotobookImageListResponse album = photobookImageList.get(position);
        // Own books look up images by album id alone. Shared books also need the photobook id,
        // because the same album id can belong to more than one shared book.
        if (!isShared) {
            List<PhotobookImage> photobookImage = ((MainActivity) mContext).mDatabaseHelper.getImages(album.getAlbumItemId());
            if (photobookImage.size() > 0) {
                // The first image's 800x600 path becomes the cover. With no stored images the path
                // is set to empty.
                coverImagePath = photobookImage.get(0).getImagePath_800_600();
            }
            else {
                coverImagePath = "";
            }
        } else {
            List<PhotobookImage> photobookImage = ((MainActivity) mContext).mDatabaseHelper.getSharedPhotobookImages(album.getAlbumItemId(), album.getPhotobookId());
            if (photobookImage.size() > 0) {
                coverImagePath = photobookImage.get(0).getImagePath_800_600();
            }
            else {
                coverImagePath = "";
            }
        }
        // Picasso loads the cover from the local file asynchronously into the image view.
        Picasso.with(mContext).load(new File(coverImagePath)).into(holder.vhImgCoverImage);
        holder.vhTxtAlbumName.setText(album.getDescription());
        holder.vhTxtEventData.setText(album.getEventDate());
        // Runs a fresh background contact load on every bind while READ_CONTACTS is granted,
        // replacing mContactsListTotal.
        if(weHavePermissionToReadContacts()){
            fetchContacts();
        }
        // INVISIBLE, rather than GONE, keeps the space of the "photography by" row, so cards line
        // up whether or not a photographer is named.
        if (album.getPhotographer() != null && (!album.getPhotographer().isEmpty())) {
            holder.photographyByLayout.setVisibility(View.VISIBLE);
            holder.vhTxtPhotographerName.setText(album.getPhotographer());
        } else {
            holder.photographyByLayout.setVisibility(View.INVISIBLE);
        }
        // The status is a string. "true", in any case, means the download finished and the action
        // bar is shown. Any other value is treated as still downloading.
        if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
            holder.percentage.setVisibility(View.GONE);
            holder.mRetry.setVisibility(View.GONE);
            holder.progressBarDownloadedPB.setVisibility(View.GONE);
            holder.mOpacityDownloading.setVisibility(View.GONE);
            holder.mOpacityError.setVisibility(View.GONE);
            holder.layoutDeletePB.setVisibility(View.VISIBLE);
            holder.mBottomLayout.setVisibility(View.VISIBLE);
            holder.mBottomDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            // Downloading branch: the action bar and delete toggle are hidden, and the progress
            // overlay is shown.
            Log.i("PRVA", "get Downloading Status not true");
            holder.layoutDeletePB.setVisibility(View.GONE);
            holder.mBottomLayout.setVisibility(View.GONE);
            holder.mBottomDetailsLayout.setVisibility(View.GONE);
            holder.percentage.setVisibility(View.VISIBLE);
            holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
            holder.mOpacityDownloading.setVisibility(View.VISIBLE);

            // Own photobooks are keyed by album id, shared ones by albumId_photobookId
            String percKey = null;
            if(isShared) {
                percKey = album.getAlbumItemId() + "_" + album.getPhotobookId();
            } else {
                percKey = String.valueOf(album.getAlbumItemId());
            }

            // A missing key shows 0. For example, a stored 37 produces the text "37 %" and sets
            // the bar to 37.
            Integer percentage = downloadPercentage.get(percKey) != null? downloadPercentage.get(percKey) : 0;
            holder.percentage.setText(percentage+" %");
            holder.progressBarDownloadedPB.setProgress(percentage);

            // An error flag overrides the progress widgets just set. The error overlay and retry
            // button replace them.
            if (! isShared) {
                Log.i("PRVA", "My PB. Checking if its in error");
                // Own books are checked under the plain album id key.
                Boolean iError = (isError(String.valueOf(album.getAlbumItemId())) == true);
                if (iError) {
                    Log.i("PRVA", "My PB. iError returned true");
                    holder.percentage.setVisibility(View.GONE);
                    holder.progressBarDownloadedPB.setVisibility(View.GONE);
                    holder.mOpacityDownloading.setVisibility(View.GONE);

                    holder.mOpacityError.setVisibility(View.VISIBLE);
                    holder.mRetry.setVisibility(View.VISIBLE);
                } else {
                    Log.i("PRVA", "My PB. iError returned false");
                    holder.percentage.setVisibility(View.VISIBLE);
                    holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
                    holder.mOpacityDownloading.setVisibility(View.VISIBLE);

                    holder.mOpacityError.setVisibility(View.GONE);
                    holder.mRetry.setVisibility(View.GONE);
                }
            } else {
                // Shared books are checked under the "albumId_photobookId" key, which matches the
                // format setStatus(albumId, pbUID) clears.
                Boolean iError = (isError(String.valueOf(album.getAlbumItemId() + "_" + album.getPhotobookId())) == true);
                if (iError) {
                    holder.percentage.setVisibility(View.GONE);
                    holder.progressBarDownloadedPB.setVisibility(View.GONE);
                    holder.mOpacityDownloading.setVisibility(View.GONE);

                    holder.mOpacityError.setVisibility(View.VISIBLE);
                    holder.mRetry.setVisibility(View.VISIBLE);
                } else {
                    holder.percentage.setVisibility(View.VISIBLE);
                    holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
                    holder.mOpacityDownloading.setVisibility(View.VISIBLE);

                    holder.mOpacityError.setVisibility(View.GONE);
                    holder.mRetry.setVisibility(View.GONE);
                }
            }
        }
        // Tapping the delete area only toggles the delete button. The actual delete happens on
        // deletePB's own listener.
        holder.layoutDeletePB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.deletePB.getVisibility() == View.VISIBLE) {
                    holder.deletePB.setVisibility(View.GONE);
                } else {
                    holder.deletePB.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.vhImgCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open delete button is hidden before the tap is handled.
                holder.deletePB.setVisibility(View.GONE);
                boolean iError;
                if (!isShared) {
                    iError = isError(String.valueOf(album.getAlbumItemId()));
                } else {
                    iError = isError(String.valueOf(album.getAlbumItemId() + "_" + album.getPhotobookId()));
                }

                // An error flag takes priority, so a failed book never opens, even if its status
                // says finished.
                if (iError) {
                    mUtils.mToastMessage("Errors occurred while downloading images. Cleaning up. Photobook will be downloaded again.");
                } else {
                    if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                        // Only a finished download opens the viewer. These extras tell it which
                        // book and which list it came from.
                        Intent bookActivity = new Intent(mContext, PhotoBookCurlActivity.class);

                        bookActivity.putExtra("album_id", album.getAlbumItemId());
                        bookActivity.putExtra("photobookId", album.getPhotobookId());
                        bookActivity.putExtra("isShared", isShared);
                        bookActivity.putExtra("invite_type", album.getInviteType());
                        bookActivity.putExtra("orientation", album.getOrientation());
                        bookActivity.putExtra("called_from", "my_photobook");
                        mContext.startActivity(bookActivity);
                    } else {
                        mUtils.mToastMessage(mContext.getResources().getString(R.string.downloading_photobook_plswait));
                    }
                }
            }
        });
        // Retry is only visible on cards in the error state.
        holder.mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection nothing changes except the toast.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    // Clears the error flags of all books, not just this one, and then calls the
                    // fragment's list reload for the matching list type.
                    pbErrorMap.clear();
                    String percKey = null;
                    if (!isShared) {
                        ((MyPhotoBookFragment) mFragment).getMyPhotobook();
                        percKey = String.valueOf(album.getAlbumItemId());
                    } else {
                        ((SharedPhotobookFragment) mFragment).getSharedPhotobook();
                        percKey = album.getAlbumItemId() + "_" + album.getPhotobookId();
                    }

                    // Shows the last known percentage right away, before any new progress arrives.
                    Integer percentage = downloadPercentage.get(percKey) != null? downloadPercentage.get(percKey) : 0;
                    holder.percentage.setText(percentage+" %");
                    holder.progressBarDownloadedPB.setProgress(percentage);

                    holder.percentage.setVisibility(View.VISIBLE);
                    holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);

                    // Only the retry button is hidden here. The error overlay remains until the
                    // next bind redraws the card.
                    holder.mRetry.setVisibility(View.GONE);

                    // Reports the resume to MainActivity with the current percentage and
                    // connection type, using the shared or own variant to match the list.
                    if (!isShared) {
                        ((MainActivity) mContext).updatePhotoBookDownloadStatus(album.getPhotobookId(), "RESUMED", "CONSUMER_APP_ANDROID", percentage, Connectivity.getConnectionType(mContext));
                    } else {
                        ((MainActivity) mContext).updateSharedPhotoBookDownloadStatus(album.getPhotobookId(), "RESUMED", "CONSUMER_APP_ANDROID", percentage, Connectivity.getConnectionType(mContext));
                    }
                } else {
                    ((MainActivity) mContext).mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                }

            }
        });
        // Only own photobooks can be shared. Shared cards hide the share icon.
        if(!isShared){
            holder.vhImgShareIcon.setVisibility(View.VISIBLE);
            holder.vhImgShareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Boolean.TRUE == works because flagError stores an autoboxed true, which is
                    // the cached Boolean.TRUE instance.
                    if(Boolean.TRUE == pbErrorMap.get(String.valueOf(album.getAlbumItemId()))) {
                        mUtils.mToastMessage("Errors occurred while downloading images. Cleaning up. Photobook will be downloaded again.");
                    } else {
                        if (DeviceUtil.isNetworkAvailable(mContext)) {
                            if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                                // Disables the icon for 500 ms so a quick double tap cannot open
                                // two share flows.
                                holder.vhImgShareIcon.setEnabled(false);

                                // A Handler created without a looper binds to the current thread's
                                // looper, which is the main thread inside a click listener.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.vhImgShareIcon.setEnabled(true);
                                    }
                                }, 500);
                                // The local path of the first stored image, or empty when there is
                                // none, goes to the share dialog along with the server image path.
                                List<PhotobookImage> photoBookImage = ((MainActivity) mContext).mDatabaseHelper.getImages(album.getAlbumItemId());
                                String localPath = photoBookImage.size() > 0 ? photoBookImage.get(0).getImagePath_800_600() : "";
                                String serverPath = album.getDefault800x600ImagePath();
                                Log.e("iii--image", serverPath + "-----" + localPath);
                                ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen), mContext.getResources().getString(R.string.event_action_photobook_share), mContext.getResources().getString(R.string.event_label_tapshareicon));
                                // Uses the stored PIN when it is present. Otherwise it fetches one
                                // from the server, which then opens the same dialog
                                // asynchronously.
                                if (album.getShareAblePin() != null && !album.getShareAblePin().isEmpty())  {
                                    String album_name = album.getDescription();
                                    String mEmailBody = "View my Photobook on Albumly app. Use pin : " + album.getShareAblePin();
                                    String mTwitterBody = "View my Photobook " + album_name + " at Albumly. Download the app from albumly.example/app & use Pin: " + album.getShareAblePin();
                                    // Names longer than 14 characters are cut to 12 plus "..". For
                                    // example, a 20-character name becomes 14 characters, while
                                    // 13- or 14-character names stay whole. The email and Twitter
                                    // texts were built earlier with the full name.
                                    if (album_name.length() > 14) {
                                        album_name = album_name.substring(0, 12) + "..";
                                    }
                                    String mShareandWhatsAppBody = "View my Photobook " + album_name + " at Albumly. Download the app from albumly.example/app & use Pin: " + album.getShareAblePin();
                                    mUtils.socialMediaSocialDialog(mEmailBody, mShareandWhatsAppBody, mTwitterBody, serverPath, mShare, true, localPath);
                                } else {
                                    getShareAblePin(album.getPhotobookId(), album.getDescription(), serverPath, localPath);
                                }
                            } else {
                                mUtils.mToastMessage(mContext.getResources().getString(R.string.downloadnotcomplete));
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }else{
            holder.vhImgShareIcon.setVisibility(View.GONE);
        }
        // Private email or mobile invites always show comments. Other shared books hide them, and
        // own books show them.
        if (album.getInviteType().equalsIgnoreCase("PRIVATE_EMAIL_INVITE") || album.getInviteType().equalsIgnoreCase("PRIVATE_MOBILE_INVITE")) {
            holder.vhImgCommentIcon.setVisibility(View.VISIBLE);
        }else if(isShared){
            holder.vhImgCommentIcon.setVisibility(View.GONE);
        }else{
            holder.vhImgCommentIcon.setVisibility(View.VISIBLE);
        }
        // Errors are keyed "albumId_photobookId" for shared books and by the album id for own ones.
        final String errorKey = isShared ? album.getAlbumItemId() + "_" + album.getPhotobookId() : String.valueOf(album.getAlbumItemId());
        // The comments screen opens only for a finished download that is not flagged as failed.
        holder.vhImgCommentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Boolean.TRUE == pbErrorMap.get(errorKey)) {
                    mUtils.mToastMessage("Errors occurred while downloading images. Cleaning up. Photobook will be downloaded again.");
                } else {
                    if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                        CommentsFragment commentsFragment = new CommentsFragment();
                        commentsFragment.photobookId = album.getPhotobookId();
                        commentsFragment.isShared = isShared;
                        commentsFragment.mTitle = album.getDescription();
                        commentsFragment.albumId = album.getAlbumItemId();
                        ((MainActivity) mContext).addFragment(commentsFragment);
                    } else {
                        mUtils.mToastMessage(mContext.getResources().getString(R.string.downloadnotcomplete));
                    }
                }
            }
        });

        // Removing a book from this card either deletes it at once or asks for confirmation first,
        // depending on its error flag.
        holder.deletePB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.deletePB.setVisibility(View.GONE);
                Log.i("PHOTOBOOK__", album.getAlbumItemId() + "\t" + album.getPhotobookId());
                // Uses the holder's current adapter position, not the captured bind position,
                // because earlier removals shift items. NO_POSITION means the card is being
                // removed or re-laid out, so the tap is ignored.
                final int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // A failed book is removed right away: no confirmation, no network check, and no
                // local folder deletion. That branch differs from deleteConfirmation.
                if(Boolean.TRUE == pbErrorMap.get(errorKey)) {
                    // Drops the book from BaseActivity's pbMap, keyed by photobook id, before the
                    // server and database deletes.
                    BaseActivity.pbMap.remove(album.getPhotobookId());

                    if (isShared) {
                        ((MainActivity) mContext).deleteSharedPhotobook(String.valueOf(album.getPhotobookId()));
                        ((MainActivity) mContext).mDatabaseHelper.deleteSharedAlbum(String.valueOf(album.getAlbumItemId()), album.getPhotobookId());
                    } else {
                        ((MainActivity) mContext).deletePhotobook(String.valueOf(album.getPhotobookId()));
                        ((MainActivity) mContext).mDatabaseHelper.deleteAlbum(String.valueOf(album.getAlbumItemId()));
                    }
                    // A single-item removal notification animates just this card out and shifts
                    // the rest.
                    photobookImageList.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                } else {
                    if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                        // A finished book goes through the confirmation dialog, which receives
                        // this position and performs the full cleanup.
                        deleteConfirmation(album.getPhotobookId(), currentPosition, isShared, String.valueOf(album.getAlbumItemId()));
                    } else {
                        mUtils.mToastMessage(mContext.getResources().getString(R.string.downloadnotcomplete));
                    }
                }

            }

        });

        // Invites exist only for own books, and the shared list hides the icon.
        if (!isShared) {
            holder.vhInviteIcon.setVisibility(View.VISIBLE);
            holder.vhInviteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Boolean.TRUE == pbErrorMap.get(String.valueOf(album.getAlbumItemId()))) {
                        mUtils.mToastMessage("Errors occurred while downloading images. Cleaning up. Photobook will be downloaded again.");
                    } else {
                        if (DeviceUtil.isNetworkAvailable(mContext)) {
                            if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                                ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen), mContext.getResources().getString(R.string.event_action_photobook_invite), mContext.getResources().getString(R.string.event_label_tapinviteicon));
                                // Opens the choice between inviting by message and inviting by
                                // email for this photobook.
                                mInviteByEmailMessage(album.getPhotobookId());
                            } else {
                                mUtils.mToastMessage(mContext.getResources().getString(R.string.downloadnotcomplete));
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } else {
            holder.vhInviteIcon.setVisibility(View.GONE);
        }
        // A tap does nothing unless a photographer URL is set. With one, it logs analytics and
        // opens the photographer details screen.
        holder.photographyByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!album.getPhotographerUrl().isEmpty()) {
                    if (!isShared) {
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen), mContext.getResources().getString(R.string.event_action_photobook_linkmyphotobook), album.getPhotographer());
                    } else {
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_photobookscreen), mContext.getResources().getString(R.string.event_action_photobook_linksharedphotobook), album.getPhotographer());
                    }
                    // Keeps only the text after the first ".com", e.g. "/studio-name" for a URL
                    // ending in ".com/studio-name". Without ".com" followed by more text, split
                    // has no index 1 and an empty path is passed instead.
                    String[] urlParts = album.getPhotographerUrl().split("\\.com");
                    String companyUrl = urlParts.length > 1 ? urlParts[1] : "";
                    ((MainActivity) mContext).saveToPreferences("selected_category", "Wedding");
                    // Opens the details screen with the path part of the URL, an empty collection
                    // name, and fixed source markers.
                    mContext.startActivity(new Intent(mContext, PhotographerDetailsActivity.class)
                            .putExtra("profile_name", album.getPhotographer())
                            .putExtra("company_url", companyUrl)
                            .putExtra("collection_name", "")
                            .putExtra("collectionORinspirations", "PhotoBook")
                            .putExtra("photographer_detail_from", "pager"));

                }
            }

        });
        // While the list holds at most two items, every bind calls the fragment's
        // fragmentBecameVisible.
        if (getItemCount() <= 2) {
            if (isShared) {
                ((SharedPhotobookFragment) mFragment).fragmentBecameVisible(mContext);
            } else {
                ((MyPhotoBookFragment) mFragment).fragmentBecameVisible(mContext);
            }
        }
        // Follows a comment notification. The comments screen opens from the bind of the card
        // whose photobook id matches the notification's object id, once that book is downloaded,
        // and only once: the notification is then cleared.
        if (!isShared) {
            if (((MyPhotoBookFragment) mFragment).notificationContext != null) {
                // All three must hold. An unfinished download leaves the notification pending, so
                // a later bind after setStatus can still open the comments.
                if (((MyPhotoBookFragment) mFragment).notificationContext.getAction().equalsIgnoreCase("ADDCOMMENT") && ((MyPhotoBookFragment) mFragment).notificationContext.getObjectId().equalsIgnoreCase(album.getPhotobookId()) && album.getDownloadingStatus().equalsIgnoreCase("true")) {
                    CommentsFragment commentsFragment = new CommentsFragment();
                    commentsFragment.photobookId = album.getPhotobookId();
                    commentsFragment.isShared = isShared;
                    commentsFragment.notificationContext = ((MyPhotoBookFragment) mFragment).notificationContext;
                    commentsFragment.mTitle = album.getDescription();
                    commentsFragment.albumId = album.getAlbumItemId();
                    ((MainActivity) mContext).addFragment(commentsFragment);
                    ((MyPhotoBookFragment) mFragment).notificationContext = null;
                }
            }
        } else {
            if (((SharedPhotobookFragment) mFragment).notificationContext != null) {
                if (((SharedPhotobookFragment) mFragment).notificationContext.getAction().equalsIgnoreCase("ADDCOMMENT") && ((SharedPhotobookFragment) mFragment).notificationContext.getObjectId().equalsIgnoreCase(album.getPhotobookId()) && album.getDownloadingStatus().equalsIgnoreCase("true")) {
                    CommentsFragment commentsFragment = new CommentsFragment();
                    commentsFragment.photobookId = album.getPhotobookId();
                    commentsFragment.isShared = isShared;
                    commentsFragment.notificationContext = ((SharedPhotobookFragment) mFragment).notificationContext;
                    commentsFragment.mTitle = album.getDescription();
                    commentsFragment.albumId = album.getAlbumItemId();
                    ((MainActivity) mContext).addFragment(commentsFragment);
                    ((SharedPhotobookFragment) mFragment).notificationContext = null;
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the records currently in the shared list, so removals from photobookImageList
        // take effect on the next layout.
        return photobookImageList.size();
    }

    /**
     * Looks up the card's child views once per inflated card, so binds only set values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView vhTxtAlbumName, vhTxtEventData, vhTxtPhotographerName;
        ProgressBar progressBar;
        ImageView vhImgCoverImage;
        CardView mParentLayout;
        TextView vhImgCommentIcon, vhImgShareIcon, vhInviteIcon, vhDeleteIcon;
        TextView percentage;
        ProgressBar progressBarDownloadedPB;
        LinearLayout layoutDeletePB, photographyByLayout, mBottomLayout, mTopDetailsLayout, mBottomDetailsLayout;
        TextView deletePB;
        RelativeLayout mOpacityDownloading, mOpacityError, mAlbumLayout;
        ImageView mRetry;
        /**
         * The casts must match the widget types declared in layout_album_item, or construction
         * throws ClassCastException.
         */
        public ViewHolder(View itemview) {
            super(itemview);
            vhTxtAlbumName = (TextView) itemview.findViewById(R.id.txt_album_name);
            vhTxtEventData = (TextView) itemview.findViewById(R.id.txt_event_date);
            vhTxtPhotographerName = (TextView) itemview.findViewById(R.id.txt_photographer_name);
            vhImgCoverImage = (ImageView) itemview.findViewById(R.id.img_cover);
            vhImgCommentIcon = (TextView) itemview.findViewById(R.id.img_comment);
            vhImgShareIcon = (TextView) itemview.findViewById(R.id.img_share_album);
            vhInviteIcon = (TextView) itemview.findViewById(R.id.img_user_group);
            vhDeleteIcon = (TextView) itemview.findViewById(R.id.img_delete);
            progressBar = (ProgressBar) itemview.findViewById(R.id.progress_bar);
            progressBarDownloadedPB = (ProgressBar) itemview.findViewById(R.id.progress_bar_downloaded_pb);
            mParentLayout = (CardView) itemview.findViewById(R.id.pb_parent);
            percentage = (TextView) itemview.findViewById(R.id.percentage);
            layoutDeletePB = (LinearLayout) itemview.findViewById(R.id.layout_delete_pb);
            deletePB = (TextView) itemview.findViewById(R.id.delete_pb);
            photographyByLayout = (LinearLayout) itemview.findViewById(R.id.photography_by_layout);
            mBottomLayout = (LinearLayout) itemview.findViewById(R.id.layout_bottom);
            // These lookups rely on findViewById's generic return type, which is inferred from the
            // field type.
            mBottomDetailsLayout = itemview.findViewById(R.id.details_layout_);
            mTopDetailsLayout = itemview.findViewById(R.id.details_layout);
            mOpacityDownloading = itemview.findViewById(R.id.opacity_downloading);
            mAlbumLayout = itemview.findViewById(R.id.layout_album);
            mRetry = itemview.findViewById(R.id.retry);
            mOpacityError = itemview.findViewById(R.id.opacity_error);
        }
    }

    /**
     * Marks own books finished when their album id matches the given id, ignoring case after
     * converting the id to text. It clears the matching error key, then redraws every card.
     */
    public void setStatus(String albumId) {
        for (GetPhotobookImageListResponse g : photobookImageList) {
            if (albumId.equalsIgnoreCase(String.valueOf(g.getAlbumItemId()))) {
                g.setDownloadingStatus("true");
                clearError(albumId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shared variant. Both the album id and the photobook id must match, and the error key cleared
     * is "albumId_pbUID", the same format the bind checks.
     */
    public void setStatus(String albumId, String pbUID) {
        for (GetPhotobookImageListResponse g : photobookImageList) {
            if (albumId.equalsIgnoreCase(String.valueOf(g.getAlbumItemId())) && pbUID.equalsIgnoreCase(g.getPhotobookId())) {
                g.setDownloadingStatus("true");
                clearError(albumId + "_" + pbUID);
            }
        }
        notifyDataSetChanged();
    }



    /**
     * Asks the server for a shareable PIN via the Retrofit Photobook interface and, on success,
     * builds the same three share texts as the bind's stored-PIN path.
     */
    private void getShareAblePin(String photobookId, final String mAlbumName, final String serverPath, final String localPath) {
        Photobook mApiInterface = ((MainActivity) mContext).getRestAdapter().create(Photobook.class);
        mApiInterface.getShareablePin(photobookId, new Callback<Response>() {
            @Override
            public void success(Response shareAblePinFromServ, Response response) {
                // The raw response body is read line by line into a string.
                TypedInput shareAblePin = shareAblePinFromServ.getBody();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(shareAblePin.in()));
                    StringBuilder pin = new StringBuilder();
                    // Each line is followed by the platform line separator, so a one-line body
                    // "1234" yields "1234" plus a separator. That trailing separator ends up in
                    // every share text.
                    String stringLine = System.getProperty("line.separator");
                    String suboutpu;
                    while (((suboutpu = bufferedReader.readLine()) != null)) {
                        pin.append(suboutpu);
                        pin.append(stringLine);
                    }
                    // An empty body stops here with a toast. A body of one blank line is not
                    // empty, because it still holds a separator.
                    if(pin.toString().isEmpty()){
                        mUtils.mToastMessage("Did not receive Shareable PIN from Server");
                        return;
                    }
                    String sharePin = pin.toString();
                    String album_name = mAlbumName;
                    String mEmailBody = "View my Photobook on Albumly app. Use pin : " + sharePin;
                    String mTwitterBody = "View my Photobook " + album_name+ " at Albumly. Download the app from albumly.example/app & use Pin : " + sharePin;
                    if (album_name.length() > 14) {
                        album_name = album_name.substring(0, 12) + "..";
                    }
                    String mShareandWhatsAppBody = "View my Photobook " + album_name + " at Albumly. Download the app from albumly.example/app & use Pin : " + sharePin;
                    // Skips the dialog if the activity is already finishing, since a dialog cannot
                    // show on a finishing window.
                    if(!((MainActivity) mContext).isFinishing() && mContext != null) {
                        mUtils.socialMediaSocialDialog(mEmailBody, mShareandWhatsAppBody, mTwitterBody, serverPath, mShare, true, localPath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mUtils.mToastMessage("Sharable PIN error");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mUtils.mToastMessage("Sharable PIN error");
            }
        });
    }

    /**
     * Builds and shows a dialog offering invites by message or by email for one photobook.
     */
    public void mInviteByEmailMessage(final String photoBookId) {
        // Dismisses any invite dialog still open from an earlier tap before creating a new one.
        if (inviteDialog != null) {
            inviteDialog.dismiss();
        }
        // The new dialog is assigned inside the call, so inviteDialog already refers to it for the
        // setup lines below.
        Utils.addDismissDialogs("PRVAmInviteByEmailMessage", inviteDialog = new Dialog(mContext));
        inviteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content is added.
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setCanceledOnTouchOutside(true);
        inviteDialog.setContentView(R.layout.dialog_invitefriends_email_message);
        inviteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout mMessage = (LinearLayout) inviteDialog.findViewById(R.id.message_conatct);
        final LinearLayout mMail = (LinearLayout) inviteDialog.findViewById(R.id.mail_contact);
        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the option as soon as it is tapped, so a second tap before dismissal
                // cannot start a second invite.
                mMessage.setClickable(false);
                mMessage.setEnabled(false);
                inviteDialog.dismiss();
                // The message option passes mContactsListTotal, which stays an empty list until
                // the latest fetchContacts background load finishes.
                mUtils.getExistingInvitesListForMobile( photoBookId, mContactsListTotal, true);
            }
        });
        mMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMail.setClickable(false);
                mMail.setEnabled(false);
                inviteDialog.dismiss();
                // The email option passes no contacts list and false, selecting the non-mobile
                // path in Utils.
                mUtils.getExistingInvitesListForMobile(photoBookId, null, false);
            }
        });
        inviteDialog.show();
    }

    /**
     * Shows a yes/no dialog. Yes deletes the book from the server, the database, the list and
     * local storage, then renumbers the remaining books' order.
     */
    public void deleteConfirmation(final String photoBookId, final int position, final boolean isShared, final String albumId) {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        Utils.addDismissDialogs("PRVAdeleteConfirmation", deleteDialog = new Dialog(mContext));
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setContentView(R.layout.dialog_delete_pb);
        deleteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView yes = (TextView) deleteDialog.findViewById(R.id.yes);
        TextView no = (TextView) deleteDialog.findViewById(R.id.no);
        // Local files of own books live under MPB/albumId, and shared ones under
        // SPB/albumId_photoBookId, below the app's external pictures directory.
        final File dirToDelete = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + mContext.getPackageName() + "/Valrorel/"
                + (isShared ? "SPB/" + albumId + "_" + photoBookId : "MPB/" + albumId));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // The network is required. Without it the dialog closes and nothing is deleted.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (!isShared) {
                        String trackKey;
                        // The tracker key includes the fragment's current running number, so only
                        // the entry for the current run is removed.
                        trackKey = "MyPhotoBookFragment_" + albumId + "_" + MyPhotoBookFragment.runningNum.get();
                        BaseActivity.pbMap.remove(photoBookId);
                        MyPhotoBookFragment.trackerMap.remove(trackKey);

                        ((MainActivity) mContext).deletePhotobook(photoBookId);
                        ((MainActivity) mContext).mDatabaseHelper.deleteAlbum(albumId);
                        // Removes by the position captured when the dialog opened. The list must
                        // not change between opening the dialog and tapping yes.
                        photobookImageList.remove(position);
                        // Renumbers the remaining own books and saves each new order index to the
                        // database.
                        updateAlbumOrderIndex();
                        ((MainActivity) mContext).mUtils.deleteFiles(dirToDelete);
                    } else {
                        String trackKey;
                        // Shared tracker keys also include the photobook id, matching the
                        // "albumId_photobookId" pattern used elsewhere.
                        trackKey = "SharedPhotobookFragment_" + albumId + "_" + photoBookId + "_" + SharedPhotobookFragment.runningNum.get();
                        BaseActivity.pbMap.remove(photoBookId);
                        SharedPhotobookFragment.trackerMap.remove(trackKey);

                        ((MainActivity) mContext).deleteSharedPhotobook(photoBookId);
                        ((MainActivity) mContext).mDatabaseHelper.deleteSharedAlbum(albumId, photoBookId);

                        // Same removal and renumbering for shared books, using the shared
                        // order-index table.
                        photobookImageList.remove(position);
                        updateSharedAlbumOrderIndex();
                        ((MainActivity) mContext).mUtils.deleteFiles(dirToDelete);
                    }
                    // The full redraw after the item notifications rebinds every card, so
                    // positions captured in listeners are refreshed.
                    notifyItemChanged(position);
                    notifyItemRangeChanged(position, photobookImageList.size());
                    notifyDataSetChanged();

                    // When the last book is deleted, the global modified flag is set and the
                    // fragment's empty-list handling runs.
                    if (getItemCount() == 0) {
                        if (!isShared) {
                            ApplicationConstants.isValueModified = true;
                            ((MyPhotoBookFragment) mFragment).emptyList();
                        } else {
                            ApplicationConstants.isValueModified = true;
                            ((SharedPhotobookFragment) mFragment).emptyList();
                        }
                    }
                } else {
                    mUtils.mToastMessage("No internet connection. Please check and try again later.");
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
        // Redraws all cards right after showing the dialog, which also hides every open delete
        // button through the rebind.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever a book is removed.
        return position;
    }

    /**
     * Loads the device contacts off the main thread into mContactsListTotal.
     */
    private void fetchContacts() {
        // A fresh empty list is set first, so SMS invites during the load see an empty list rather
        // than an older result.
        mContactsListTotal = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {

            }


            @Override
            protected Void doInBackground(Void... params) {
                // Written from the background thread. onPostExecute then logs the size on the main
                // thread.
                mContactsListTotal = mUtils.getContacts();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.e("iii-122--" , mContactsListTotal.size()+"");
            }
        }.execute();
    }

    /**
     * Walks from last to first, giving the item at index i the order (size-1)-i, so the top item
     * gets the highest number. For example, three books at positions 0, 1 and 2 get 2, 1 and 0,
     * and each is saved.
     */
    private void updateAlbumOrderIndex() {

        GetPhotobookImageListResponse getPhotobookImageListResponse;
        int orderIndex = photobookImageList.size() - 1;
        for (int i = photobookImageList.size() - 1; i >= 0; i--) {
            getPhotobookImageListResponse = photobookImageList.get(i);
            getPhotobookImageListResponse.setOrderIndex(orderIndex - i);
            ((MainActivity) mContext).mDatabaseHelper.updateOrderIndex(getPhotobookImageListResponse);
        }
    }

    /**
     * Same numbering as the own-book variant, saved through the shared order-index update.
     */
    private void updateSharedAlbumOrderIndex() {
        GetPhotobookImageListResponse getPhotobookImageListResponse;
        int orderIndex = photobookImageList.size() - 1;
        for (int i = photobookImageList.size() - 1; i >= 0; i--) {
            getPhotobookImageListResponse = photobookImageList.get(i);
            getPhotobookImageListResponse.setOrderIndex(orderIndex - i);
            ((MainActivity) mContext).mDatabaseHelper.updateSharedOrderIndex(getPhotobookImageListResponse);
        }
    }

    /**
     * True only when READ_CONTACTS is currently granted. The bind checks it before each contact
     * load.
     */
    private boolean weHavePermissionToReadContacts() {
        return ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
