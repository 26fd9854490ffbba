/*
 * Binds a list of photographer collection profiles to RecyclerView cards. Each card shows a cover
 * image, a logo or an initial letter, about text, company name and location, and has handlers for
 * playing a video, opening the photographer's details and toggling a bookmark. Bookmark state is
 * held twice: mMyBookMarksList holds photographer ids read from the database shortlist whenever a
 * view holder is built, and mBookMark holds a per-position flag recomputed on each bind from that
 * id list. Bookmark clicks write through the database helper taken from the host activity and
 * update both structures, while updateChanges pushes bookmark changes made elsewhere back into the
 * id list and rebinds one row. The context must be the detail activity, because it is cast to
 * reach the database, preferences and startActivityForResult.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.activities.PlayVimeoVideoActivity;
import com.valrorel.photoalbum.activities.YouTubeVideosActivity;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.CollectionsListResponse;
import com.valrorel.photoalbum.model.CollectionsProfilesList;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CollectionsListAdapter extends RecyclerView.Adapter<CollectionsListAdapter.ViewHolder> {

    /**
     * Wrapper whose getCollectionProfiles() list drives getItemCount and is indexed by adapter
     * position in binding, click handlers and updateChanges.
     */
    private CollectionsProfilesList mCollectionsProfilesList;
    /**
     * Request code passed to startActivityForResult when the photographer details screen is
     * opened, so the host activity can tell that result apart.
     */
    static final int ACTION_DETAIL = 1;
    private Context mContext;
    /**
     * Overwritten on every bind and every profile click, so it only ever reflects the most
     * recently bound or clicked row.
     */
    private String mProfileName;
    /**
     * Like mProfileName, this is set during bind, but the click handlers reload it from the
     * clicked position before building the intent.
     */
    private String mCompanyUrl;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Photographer ids currently shortlisted, replaced from the database in the ViewHolder
     * constructor and kept in step by bookmark clicks and updateChanges; contains and remove
     * compare ids with equals.
     */
    private ArrayList<Object> mMyBookMarksList;
    /**
     * One flag per position, pre-filled with false in the constructor, so set(position, …) during
     * bind relies on the list size fixed at construction.
     */
    private ArrayList<Boolean> mBookMark;
    private String mCollectionName;


    /**
     * The context must be a ValrorelShootingStarsDetailActivity, because it is cast for the
     * database here and again in click handlers. getCollectionProfiles() must be non-null at this
     * point.
     */
    public CollectionsListAdapter(Context context, CollectionsProfilesList collectionsProfilesList, String collectionName) {
        mContext = context;
        mCollectionName = collectionName;
        mCollectionsProfilesList = collectionsProfilesList;
        // Throws ClassCastException if the adapter is created from any other context type.
        mDatabaseHelper = ((ValrorelShootingStarsDetailActivity) mContext).getValrorelDatabase();
        mBookMark = new ArrayList<>();

        // ArrayList.set fails on an index that does not exist yet, so every position gets a false
        // entry up front.
        for (int i = 0; i < mCollectionsProfilesList.getCollectionProfiles().size(); i++) {
            mBookMark.add(i, false);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_valrorel_shooting_stars_detail, parent, false);
        // Inflating with attachToRoot false lets RecyclerView attach the view itself; building the
        // ViewHolder also reloads the bookmark ids from the database.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // With a null or empty list nothing is bound; otherwise the adapter position indexes the
        // list directly.
        if (mCollectionsProfilesList.getCollectionProfiles() != null && mCollectionsProfilesList.getCollectionProfiles().size() > 0) {

            final CollectionsListResponse collectionList;
            collectionList = mCollectionsProfilesList.getCollectionProfiles().get(position);

            if (collectionList != null) {

                // Cover Image
                if (collectionList.getImageUrl() != null)
                    Glide.with(mContext).load(collectionList.getImageUrl())
                            .dontTransform()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.vhImgCoverImage);

                // Logo
                if (collectionList.getLogoUrl() != null && !collectionList.getLogoUrl().isEmpty()) {
                    // Show Logo
                    holder.vhImgLogo.setVisibility(View.VISIBLE);
                    holder.vhLayoutLogoName.setVisibility(View.GONE);
                    // The logo path has its first character dropped before being appended to the
                    // fixed base address, so "/abc.png" loads as ".../abc.png"; the placeholder
                    // and the error image are both the default logo drawable.
                    Picasso.with(mContext)
                            .load("http://cdn.example/logos/" + collectionList.getLogoUrl().substring(1, collectionList.getLogoUrl().length()))
                            .placeholder(R.drawable.ico_logo)
                            .noFade()
                            .error(R.drawable.ico_logo)
                            .into(holder.vhImgLogo);
                } else {
                    // Show Name
                    holder.vhImgLogo.setVisibility(View.INVISIBLE);
                    // Without a logo the image keeps its space (INVISIBLE, not GONE) and the name
                    // block shows the first letter of the upper-cased company, so "studio light"
                    // shows "S"; with a null or empty company the text view keeps its previous
                    // text.
                    holder.vhLayoutLogoName.setVisibility(View.VISIBLE);

                    if (collectionList.getCompany() != null && !collectionList.getCompany().isEmpty()) {
                        String strName = collectionList.getCompany().toUpperCase();
                        holder.vhTxtOverLogo.setText(String.valueOf(strName.charAt(0)));
                    }
                }

                // About Content
                if (collectionList.getAboutContent() != null) {
                    // Wrapping in body tags and passing the result through Html.fromHtml renders
                    // any markup in the about text as styled text instead of raw tags.
                    String strBody = "<body>" + collectionList.getAboutContent() + "</body>";
                    holder.vhAboutCollection.setText(Html.fromHtml(strBody));
                }

                // Company Name
                if (collectionList.getCompany() != null) {
                    mProfileName = collectionList.getCompany();
                    holder.vhTxtCompanyName.setText(collectionList.getCompany());
                }

                // Location
                if (collectionList.getLocation() != null)
                    holder.vhTxtLocation.setText(collectionList.getLocation());
                else
                    holder.vhTxtLocation.setText("");

                // A null company URL leaves the value from an earlier row in place.
                if (collectionList.getCompanyUrl() != null)
                    mCompanyUrl = collectionList.getCompanyUrl();

                // A cover tap opens the YouTube screen when the source type equals "YOUTUBE"
                // ignoring case, and the Vimeo player for any other non-null type; without both a
                // source type and a video id nothing happens.
                holder.vhImgCoverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collectionList.getVideoSourceType() != null) {
                            if (collectionList.getVideoId() != null) {
                                if (collectionList.getVideoSourceType().equalsIgnoreCase("YOUTUBE")) {
                                    mContext.startActivity(new Intent(mContext, YouTubeVideosActivity.class).putExtra("videoId", collectionList.getVideoId()));
                                } else {
                                    mContext.startActivity(new Intent(mContext, PlayVimeoVideoActivity.class).putExtra("videoId", collectionList.getVideoId()));
                                }
                            }
                        }
                    }
                });


                // The play overlay depends only on the source type being present; with a null
                // video id it is shown, but its click does nothing.
                if (collectionList.getVideoSourceType() != null) {
                    holder.mYouTubeVideoPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.mYouTubeVideoPlay.setVisibility(View.GONE);

                }

                // Uses the same dispatch as the cover tap, so both views open the same player with
                // the same video id extra.
                holder.mYouTubeVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collectionList.getVideoSourceType() != null) {
                            if (collectionList.getVideoId() != null) {
                                if (collectionList.getVideoSourceType().equalsIgnoreCase("YOUTUBE")) {
                                    mContext.startActivity(new Intent(mContext, YouTubeVideosActivity.class).putExtra("videoId", collectionList.getVideoId()));
                                } else {
                                    mContext.startActivity(new Intent(mContext, PlayVimeoVideoActivity.class).putExtra("videoId", collectionList.getVideoId()));
                                }
                            }
                        }
                    }
                });

                // Saves the row position under PHOTOGRAPHER_POSITION, then re-reads company and
                // URL at the captured position instead of trusting the fields, which hold the
                // last-bound row. Details open only when both values are non-null and the network
                // is available; "Wedding" is stored as the selected category first.
                holder.vhLayoutMiddle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((ValrorelShootingStarsDetailActivity) mContext).saveToPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION, String.valueOf(position));

                        mCompanyUrl = mCollectionsProfilesList.getCollectionProfiles().get(position).getCompanyUrl();

                        mProfileName = mCollectionsProfilesList.getCollectionProfiles().get(position).getCompany();

                        if (mProfileName != null && mCompanyUrl != null) {
                            if (DeviceUtil.isNetworkAvailable(mContext)) {
                                // Open the profile details of the photographer.
                                ((ValrorelShootingStarsDetailActivity) mContext).saveToPreferences("selected_category", "Wedding");
                                ((ValrorelShootingStarsDetailActivity) mContext).startActivityForResult(new Intent(mContext.getApplicationContext(), PhotographerDetailsActivity.class)
                                        .putExtra("profile_name", mProfileName)
                                        .putExtra("company_url", mCompanyUrl)
                                        .putExtra("collection_name", mCollectionName)
                                        .putExtra("collectionORinspirations", "Collections")
                                        .putExtra("photographer_detail_from", "pager"), ACTION_DETAIL);
                            } else {
                                // Shown when offline; the position preference has already been
                                // saved at this point.
                                Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });


                // Behaves like the middle-area click, but also logs a view-profile analytics event
                // with the collection name once both values are known, before the network check.
                holder.vhTxtViewProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ValrorelShootingStarsDetailActivity) mContext).saveToPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION, String.valueOf(position));
                        mCompanyUrl = mCollectionsProfilesList.getCollectionProfiles().get(position).getCompanyUrl();

                        mProfileName = mCollectionsProfilesList.getCollectionProfiles().get(position).getCompany();

                        if (mProfileName != null && mCompanyUrl != null) {

                            ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_collections), mContext.getResources().getString(R.string.event_action_viewprofile),mCollectionName);
                            if (DeviceUtil.isNetworkAvailable(mContext)) {
                                // Open the profile details of the photographer.
                                ((ValrorelShootingStarsDetailActivity) mContext).saveToPreferences("selected_category", "Wedding");
                                ((ValrorelShootingStarsDetailActivity) mContext).startActivityForResult(new Intent(mContext.getApplicationContext(), PhotographerDetailsActivity.class)
                                        .putExtra("profile_name", mProfileName)
                                        .putExtra("company_url", mCompanyUrl)
                                        .putExtra("collection_name", mCollectionName)
                                        .putExtra("collectionORinspirations", "Collections")
                                        .putExtra("photographer_detail_from", "pager"), ACTION_DETAIL);
                            } else {
                                Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Resets the flag because view holders are recycled. The flag becomes true only
                // when this row's photographer id is in the bookmark list, and every branch sets
                // the icon so a reused view never keeps an active icon. A row with a null or empty
                // image URL always shows the plain icon, even if its id is bookmarked.
                mBookMark.set(position, false);
                if (mMyBookMarksList != null && mMyBookMarksList.size() > 0) {

                    if (collectionList.getImageUrl() != null) {
                        if (!collectionList.getImageUrl().isEmpty()) {

                            if (mMyBookMarksList.contains(collectionList.getPhotographerId())) {
                                mBookMark.set(position, true);
                                holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark_active_collections);
                            } else {
                                holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);
                            }
                        } else {
                            holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);
                        }
                    } else {
                        holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);

                    }
                } else {

                    holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);
                }

                // Toggles on the per-position flag: false adds a shortlist entry and true deletes
                // it.
                holder.vhImgBookMarkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mBookMark.get(position)) {
                            ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_collections), mContext.getResources().getString(R.string.event_action_shortlist),mCollectionName);
                            // Flag and icon change before the database write, so the card reflects
                            // the new state at once.
                            mBookMark.set(position, true);
                            holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark_active_collections);

                            // Builds the shortlist record from the row, storing an empty string
                            // for a missing image or logo URL.
                            MyShortLists myShortLists = new MyShortLists();
                            myShortLists.setPhotographerId(collectionList.getPhotographerId());

                            if (collectionList.getImageUrl() != null) {
                                myShortLists.setCoverImageURL(collectionList.getImageUrl());
                            } else {
                                myShortLists.setCoverImageURL("");
                            }

                            myShortLists.setCompanyName(collectionList.getCompany());
                            myShortLists.setCompanyURL(collectionList.getCompanyUrl());

                            // Stores the date as text, with an abbreviated month name, two-digit
                            // day and four-digit year, always in English regardless of device
                            // locale.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                            String currentDateandTime = sdf.format(new Date());
                            myShortLists.setShortlistedOnDate(currentDateandTime);

                            myShortLists.setFeatured(1);

                            if (collectionList.getLogoUrl() != null) {
                                // Applies the same first-character strip as the logo display path.
                                myShortLists.setLogoURL(collectionList.getLogoUrl().substring(1, collectionList.getLogoUrl().length()));
                            } else {
                                myShortLists.setLogoURL("");
                            }

                            // The category fills both the tag and the name of the record.
                            if (collectionList.getCategory() != null)
                                myShortLists.setCategoryTag(collectionList.getCategory());

                            if (collectionList.getCategory() != null)
                                myShortLists.setCategoryName(collectionList.getCategory());

                            // Keeps at most three characters of the rating, so "4.567" becomes
                            // "4.5" and "4.5" stays as it is; null or empty becomes "".
                            if (collectionList.getOverAllRating() != null) {
                                if (!collectionList.getOverAllRating().isEmpty()) {
                                    if (collectionList.getOverAllRating().length() > 3) {
                                        myShortLists.setPhotographerRatings(collectionList.getOverAllRating().substring(0, 3));
                                    } else {
                                        myShortLists.setPhotographerRatings(collectionList.getOverAllRating());
                                    }
                                } else {
                                    myShortLists.setPhotographerRatings("");
                                }
                            } else {
                                myShortLists.setPhotographerRatings("");
                            }

                            // A budget of "-1", an empty budget or a null budget is stored as "";
                            // any other value is kept verbatim.
                            if (collectionList.getBudget() != null) {
                                if (!collectionList.getBudget().isEmpty() && !collectionList.getBudget().equals("-1")) {
                                    myShortLists.setPhotographerBudget(collectionList.getBudget());
                                } else {
                                    myShortLists.setPhotographerBudget("");
                                }
                            } else {
                                myShortLists.setPhotographerBudget("");
                            }

                            // After the database insert the id is also added in memory, so later
                            // binds of this row show the active icon without re-reading the
                            // database.
                            mDatabaseHelper.addShortLists(myShortLists);

                            mMyBookMarksList.add(collectionList.getPhotographerId());

                            Toast.makeText(mContext, collectionList.getCompany() + " " + mContext.getResources().getString(R.string.bookmark_added), Toast.LENGTH_SHORT).show();

                        } else {
                            // Removal mirrors the add path: flag, icon, the database row keyed by
                            // photographer id, and the in-memory id.
                            mBookMark.set(position, false);
                            holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);
                            mDatabaseHelper.deleteShortListEntry(collectionList.getPhotographerId());
                            mMyBookMarksList.remove(collectionList.getPhotographerId());

                            Toast.makeText(mContext, collectionList.getCompany() + " " + mContext.getResources().getString(R.string.bookmark_removed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list, so getCollectionProfiles() must be non-null whenever
        // RecyclerView asks.
        return mCollectionsProfilesList.getCollectionProfiles().size();
    }

    /**
     * Inner rather than static, so its constructor can read mDatabaseHelper and replace the
     * adapter's mMyBookMarksList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView vhImgCoverImage, vhImgLogo, vhImgBookMarkIcon, mYouTubeVideoPlay;
        TextView vhTxtCompanyName, vhTxtOverLogo, vhTxtViewProfile, vhTxtLocation, vhAboutCollection;
        RelativeLayout vhLayoutMiddle;
        LinearLayout vhLayoutLogoName;


        public ViewHolder(View v) {
            super(v);

            //Collection Dashboard Full Width ImageView
            vhImgCoverImage = (ImageView) v.findViewById(R.id.img_cover);

            //View Profile TextBox Name
            vhTxtViewProfile = (TextView) v.findViewById(R.id.view_profile);

            //Collection Location TextView
            vhTxtLocation = (TextView) v.findViewById(R.id.branches_locations);

            //Collection Dashboard Logo ImageView
            vhImgLogo = (ImageView) v.findViewById(R.id.img_logo);

            //Collection Dashboard Company TextView
            vhTxtCompanyName = (TextView) v.findViewById(R.id.txt_photographer_name);

            // About Collection
            vhAboutCollection = (TextView) v.findViewById(R.id.about_collection);

            vhLayoutMiddle = (RelativeLayout) v.findViewById(R.id.layout_middle);

            vhLayoutLogoName = (LinearLayout) v.findViewById(R.id.layout_logo_name);

            vhTxtOverLogo = (TextView) v.findViewById(R.id.txt_over_logo);

            vhImgBookMarkIcon = (ImageView) v.findViewById(R.id.img_bookmark);

            mYouTubeVideoPlay = (ImageView) v.findViewById(R.id.play_youtube_video);

            // Reload the bookmarked photographer ids from the database
            List<MyShortLists> myShortLists = null;
            // Each new holder re-reads the shortlist and replaces mMyBookMarksList with a fresh
            // list of its ids, so bookmark state resynchronises with the database whenever
            // RecyclerView inflates a row.
            myShortLists = mDatabaseHelper.getMyShortLists();
            mMyBookMarksList = new ArrayList<>();

            if (myShortLists != null && myShortLists.size() > 0) {

                for (int i = 0; i < myShortLists.size(); i++) {

                    if (myShortLists != null) {
                        mMyBookMarksList.add(myShortLists.get(i).getPhotographerId());
                    }
                }
            }

        }
    }


    /**
     * Takes a position and "active" or "normal". "active" sets the profile's bookmark-changed flag
     * and adds its id, "normal" clears the flag and removes the id, and any other value only
     * triggers a rebind. notifyItemChanged reruns onBindViewHolder, which recomputes that row's
     * icon from mMyBookMarksList; isBookMarked must be non-null.
     */
    public void updateChanges(int bookMarkPosition, String isBookMarked) {

        if (isBookMarked.equals("active")) {
            mCollectionsProfilesList.getCollectionProfiles().get(bookMarkPosition).setIsBookmarkChanged(true);
            mMyBookMarksList.add(mCollectionsProfilesList.getCollectionProfiles().get(bookMarkPosition).getPhotographerId());

        } else if (isBookMarked.equals("normal")) {
            mCollectionsProfilesList.getCollectionProfiles().get(bookMarkPosition).setIsBookmarkChanged(false);
            mMyBookMarksList.remove(mCollectionsProfilesList.getCollectionProfiles().get(bookMarkPosition).getPhotographerId());
        }

        notifyItemChanged(bookMarkPosition);
    }


}
