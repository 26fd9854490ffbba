/*
 * Binds style book albums into RecyclerView rows. Each row shows a cover from the album's locally
 * stored images, its texts, and either no overlay, a download progress overlay, or an error
 * overlay with retry. Progress and error flags live in two static maps keyed by the album item id
 * as a string, shared by every instance; setPhotobookDownloadPercentage, flagError, clearError and
 * setStatus write them and binding reads them. The cover opens the page-curl viewer once status is
 * "true". The context must be a MainActivity and the fragment a StyleBookFragment, since both are
 * cast.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.IdeaBookCurlActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.fragments.StyleBookFragment;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleBookAdapter extends RecyclerView.Adapter<StyleBookAdapter.ViewHolder> {

    /**
     * Last reported download percent per album id string. It is static, so it outlives the adapter
     * and is shared by every instance. Rows with no entry show 0.
     */
    static Map<String, Integer> downloadPercentage = new HashMap<>();
    /**
     * Album id strings whose download failed. Values are stored as autoboxed true, which is the
     * Boolean.TRUE instance, so the identity checks below match them.
     */
    public static Map<String, Boolean> pbErrorMap = new HashMap<>();
    /**
     * Holds only the cover path of the most recently bound row; socialMediaShare uses its own
     * local of the same name instead.
     */
    String coverImagePath = "";
    /**
     * Style book entries shown by this adapter
     */
    private List<GetPhotobookImageListResponse> photobookImageList;
    /**
     * Context declared
     */
    private Context mContext;
    /**
     * The StyleBookFragment, handed to Utils as the share callback.
     */
    IFacebookShare mShare;
    private Utils mUtils;

    /**
     * Cast to StyleBookFragment when retry asks it to reload the list.
     */
    private final Fragment mFragment;
    public StyleBookAdapter(List<GetPhotobookImageListResponse> photobookImageList,
                            Context context, StyleBookFragment styleBookFragment, Fragment fragment) {
        this.photobookImageList = photobookImageList;
        this.mContext = context;
        mShare=styleBookFragment;
        mFragment = fragment;
        mUtils = new Utils(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Records a failure without redrawing; the row shows its error overlay on its next bind.
     */
    public void flagError(String pbUID) {
        pbErrorMap.put(pbUID, true);
    }

    /**
     * Null or empty ids are never errors. Any mapped value counts, even false, because only
     * presence is tested.
     */
    public boolean isError(String pbUID) {
        if (pbUID != null && !pbUID.isEmpty() && null != pbErrorMap.get(pbUID)) {
            return true;
        }
        return false;
    }
    /**
     * The id must equal String.valueOf(getAlbumItemId()) to reach a row. Each call redraws the
     * whole list, not just the changed row.
     */
    public void setPhotobookDownloadPercentage(String id,Integer percent){
        downloadPercentage.put(id,percent);
        Log.i("PB-StyleAdapter","Setting percentage for - "+id+ " - to - "+percent);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GetPhotobookImageListResponse album = photobookImageList.get(position);
        // Reads the album's stored images from the database on every bind, through the activity's
        // helper.
        List<PhotobookImage> stylebookImageList = ((MainActivity) mContext).mDatabaseHelper.getStyleBookImages(album.getAlbumItemId());
        // The first stored image is the cover, and an album with no stored images shows no cover
        // yet. The field keeps only the path of the last bound row.
        if (!stylebookImageList.isEmpty()) {
            coverImagePath = stylebookImageList.get(0).getImagePath_800_600();
            Picasso.with(mContext).load(new File(coverImagePath)).into(holder.vhImgCoverImage);
        } else {
            // Cancelling any pending load keeps a recycled view from later receiving the previous
            // album's cover.
            Picasso.with(mContext).cancelRequest(holder.vhImgCoverImage);
            holder.vhImgCoverImage.setImageDrawable(null);
        }
        holder.vhTxtAlbumName.setText(album.getDescription());
        holder.vhTxtEventData.setText(album.getEventDate());
        holder.vhTxtPhotographerName.setText(album.getPhotographer());
        // check whether downloading completed or not ...
        if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
            holder.percentage.setVisibility(View.GONE);
            holder.progressBarDownloadedPB.setVisibility(View.GONE);
            holder.mOpacityDownloading.setVisibility(View.GONE);
            holder.mOpacityError.setVisibility(View.GONE);
            holder.mRetry.setVisibility(View.GONE);
        } else {
            holder.percentage.setVisibility(View.VISIBLE);
            holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
            holder.mOpacityDownloading.setVisibility(View.VISIBLE);
            // An album with no reported progress shows 0 %, for example a fresh download before
            // its first update.
            Integer percentage = downloadPercentage.get(String.valueOf(album.getAlbumItemId())) == null ? 0 : downloadPercentage.get(String.valueOf(album.getAlbumItemId()));
            holder.percentage.setText(percentage + " %");
            holder.progressBarDownloadedPB.setProgress(percentage);
            // A failed album shows the error overlay and retry and hides the progress views, while
            // the dimming layer stays visible. Both branches set every view because holders are
            // recycled.
            if (Boolean.TRUE == pbErrorMap.get(String.valueOf(album.getAlbumItemId()))) {
                holder.mOpacityError.setVisibility(View.VISIBLE);
                holder.mRetry.setVisibility(View.VISIBLE);
                holder.percentage.setVisibility(View.GONE);
                holder.progressBarDownloadedPB.setVisibility(View.GONE);

            } else {
                holder.mOpacityError.setVisibility(View.GONE);
                holder.mRetry.setVisibility(View.GONE);
                holder.percentage.setVisibility(View.VISIBLE);
                holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
            }
        }
        holder.vhImgCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. A flagged error wins even over a finished status; otherwise
                // only a downloaded album opens, and one still downloading just gets a toast.
                if (Boolean.TRUE == pbErrorMap.get(String.valueOf(album.getAlbumItemId()))) {
                    mUtils.mToastMessage("Errors occured while downloading images. To download it again go back and revisit the screen.");
                } else {
                    if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                        ((BaseActivity) mContext).setEventAnalytics(
                                mContext.getResources().getString(R.string.event_category_stylebooks),
                                mContext.getResources().getString(R.string.event_action_viewideabooks),
                                album.getAlbumName());
                        // Along with the album's ids, invite type and orientation, the viewer is
                        // told it shows a style book and where it was opened from.
                        Intent inspirationIntent = new Intent(mContext, IdeaBookCurlActivity.class);
                        inspirationIntent.putExtra("album_id", album.getAlbumItemId());
                        inspirationIntent.putExtra("photobookId", album.getPhotobookId());
                        inspirationIntent.putExtra("isStyleBook", true);
                        inspirationIntent.putExtra("invite_type", album.getInviteType());
                        inspirationIntent.putExtra("orientation", album.getOrientation());
                        inspirationIntent.putExtra("called_from", "style_book");
                        mContext.startActivity(inspirationIntent);
                    } else {
                        mUtils.mToastMessage("Downloading this Idea book");
                    }
                }
            }
        });
        holder.mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a network, this clears errors for every album, not only this one, and asks
                // the fragment to fetch the style book list again. It then switches this row to
                // its progress view at once, without waiting for a rebind.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    pbErrorMap.clear();
                    ((StyleBookFragment) mFragment).getStyleBookResponse();
                    holder.percentage.setVisibility(View.VISIBLE);
                    holder.progressBarDownloadedPB.setVisibility(View.VISIBLE);
                    holder.mOpacityDownloading.setVisibility(View.VISIBLE);
                    Integer percentage = downloadPercentage.get(String.valueOf(album.getAlbumItemId())) == null ? 0 : downloadPercentage.get(String.valueOf(album.getAlbumItemId()));
                    holder.percentage.setText(percentage + " %");
                    holder.progressBarDownloadedPB.setProgress(percentage);
                    holder.mRetry.setVisibility(View.GONE);
                } else {
                    ((MainActivity) mContext).mUtils.mToastMessage(mContext.getResources().getString(R.string.internet_check_tryagain));
                }
            }
        });
        // Each share button builds its message from the album description and passes the item at
        // the bound position to socialMediaShare with its network tag.
        holder.mShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mMessage = "View this stunning Idea Book " + "'" + album.getDescription() + "'" + " on Photo Album app. Download app from photoalbum.example/app";
                socialMediaShare(photobookImageList.get(position), mMessage, "facebook");
            }
        });

        holder.mShareWhatsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mMessage = "View this stunning Idea Book " + "'" + album.getDescription() + "'" + " " + " on Photo Album app. Download app from photoalbum.example/app";
                socialMediaShare(photobookImageList.get(position), mMessage, "whatsUp");
            }
        });
        holder.mShareGPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mMessage = "View this stunning Idea Book " + "'" + album.getDescription() + "'" + " " + " on Photo Album app. Download app from photoalbum.example/app";
                socialMediaShare(photobookImageList.get(position), mMessage, "GPlus");
            }
        });
        holder.mShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String albumName = album.getDescription();
                // shorten long names for the tweet
                if (albumName.length() > 24) {
                    // A 30-character name becomes its first 22 characters plus "..", 24 in all.
                    // Names of up to 24 characters pass unchanged.
                    albumName = albumName.substring(0, 22) + "..";
                }

                String mMessage = "View this stunning Idea Book " + "'" + albumName + "'" + " " + " on Photo Album app. Download app from photoalbum.example/app";
                socialMediaShare(photobookImageList.get(position), mMessage, "twitter");
            }
        });
        holder.photographyByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a photographer URL do nothing on tap.
                if (!album.getPhotographerUrl().isEmpty()) {
                    // Takes the text after the first ".com", so "a.com/b" gives "/b". A URL
                    // without ".com", or ending in it, splits into one element and gives "".
                    String[] urls = album.getPhotographerUrl().split("\\.com");
                    String photographerUrl = urls.length > 1 ? urls[1] : "";
                    ((MainActivity) mContext).saveToPreferences("selected_category", "Wedding");
                    mContext.startActivity(new Intent(mContext, PhotographerDetailsActivity.class).putExtra("profile_name", album.getPhotographer()).putExtra("company_url", photographerUrl).putExtra("collection_name", "").putExtra("collectionORinspirations", "Stylebook").putExtra("photographer_detail_from", "pager"));
                }
            }
        });
    }

    /**
     * Social media share
     */

    private void socialMediaShare(GetPhotobookImageListResponse album, String mMessage, String socialMediaType) {
        // Checks run in order: error flag, then network, then download status. Only an album that
        // passes all three reaches Utils. A downloaded album is expected to have at least one
        // stored image, and the first is taken as the cover.
        if (Boolean.TRUE == pbErrorMap.get(String.valueOf(album.getAlbumItemId()))) {
            mUtils.mToastMessage("Errors occurred while downloading images. Cleaning up. Photobook will be downloaded again.");
        } else {
            if (DeviceUtil.isNetworkAvailable(mContext)) {
                if (album.getDownloadingStatus().equalsIgnoreCase("true")) {
                    List<PhotobookImage> photoBookImageList = ((MainActivity) mContext).mDatabaseHelper.getStyleBookImages(album.getAlbumItemId());
                    String coverImagePath = photoBookImageList.get(0).getImagePath_800_600();
                    // Utils receives the response's default 800x600 path, the locally stored cover
                    // path and the network tag.
                    String ImagePath=album.getDefault800x600ImagePath();
                    Log.e("iii--image",ImagePath+"---"+album.getShareAblePin()+"-----"+coverImagePath);
                    mUtils.styleBookSocialMediaSocial(mMessage, ImagePath, mShare, true, coverImagePath, socialMediaType);
                } else {
                    mUtils.mToastMessage("Please wait... Downloading images.");
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference, so changes made by the caller appear after a notify.
        return photobookImageList.size();
    }

    /**
     * Looks up each row's views once. Because the album item layout is shared, every style book
     * row has its bottom bar hidden and its share bar shown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView vhTxtAlbumName, vhTxtEventData, vhTxtPhotographerName;
        ImageView vhImgCoverImage;
        ProgressBar progressBar;
        LinearLayout layoutBottom, photographyByLayout;
        ImageButton mShareWhatsUp;
        ImageButton mShareFacebook;
        ImageButton mShareTwitter;
        ImageButton mShareGPlus;
        LinearLayout mLayoutStyleBookShare;
        TextView percentage;
        ProgressBar progressBarDownloadedPB;
        RelativeLayout mOpacityDownloading, mOpacityError;
        ImageView mRetry;

        public ViewHolder(View itemView) {
            super(itemView);
            this.vhTxtAlbumName = (TextView) itemView.findViewById(R.id.txt_album_name);
            this.vhTxtEventData = (TextView) itemView.findViewById(R.id.txt_event_date);
            this.vhTxtPhotographerName = (TextView) itemView.findViewById(R.id.txt_photographer_name);
            this.vhImgCoverImage = (ImageView) itemView.findViewById(R.id.img_cover);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            layoutBottom = (LinearLayout) itemView.findViewById(R.id.layout_bottom);
            layoutBottom.setVisibility(View.GONE);
            mLayoutStyleBookShare = (LinearLayout) itemView.findViewById(R.id.layout_style_book_share);
            mLayoutStyleBookShare.setVisibility(View.VISIBLE);
            mShareWhatsUp = (ImageButton) itemView.findViewById(R.id.share_whatsUp);
            mShareFacebook = (ImageButton) itemView.findViewById(R.id.share_facebook);
            mShareTwitter = (ImageButton) itemView.findViewById(R.id.share_twitter);
            mShareGPlus = (ImageButton) itemView.findViewById(R.id.share_message);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            progressBarDownloadedPB = (ProgressBar) itemView.findViewById(R.id.progress_bar_downloaded_pb);
            mOpacityDownloading = (RelativeLayout) itemView.findViewById(R.id.opacity_downloading);
            photographyByLayout = (LinearLayout) itemView.findViewById(R.id.photography_by_layout);
            mRetry = (ImageView) itemView.findViewById(R.id.retry);
            mOpacityError = (RelativeLayout) itemView.findViewById(R.id.opacity_error);
        }
    }

    /**
     * Does not redraw on its own; setStatus calls it and then notifies.
     */
    public void clearError(String pbUID) {
        pbErrorMap.remove(pbUID);
    }

    /**
     * Marks every album whose id string matches, ignoring case, as downloaded. It then drops that
     * album's error flag and redraws, which hides all overlays on its row.
     */
    public void setStatus(String albumId) {
        for (GetPhotobookImageListResponse getAlbumResponse : photobookImageList) {
            if (albumId.equalsIgnoreCase(String.valueOf(getAlbumResponse.getAlbumItemId()))) {
                getAlbumResponse.setDownloadingStatus("true");
            }
        }
        clearError(albumId);
        notifyDataSetChanged();
    }

}
