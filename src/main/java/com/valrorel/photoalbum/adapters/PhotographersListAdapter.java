/*
 * Binds a list of photographers to RecyclerView rows. Each row shows a cover image, an optional
 * logo, a featured badge, up to two category tags, a budget, a rating, the company name, and share
 * and bookmark icons. Bookmarked ids live in mMyBookMarksList, which is filled from the database
 * helper of the hosting MainActivity. Tapping the bookmark icon changes both the database row and
 * that list, and updateChanges changes the list after the details screen reports back. Tapping the
 * cover saves the row position to preferences and opens PhotographerDetailsActivity for a result.
 * The context must be a MainActivity, because it is cast to one for the database, preferences,
 * analytics and navigation.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.CategoryNodeList;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.model.Node;
import com.valrorel.photoalbum.model.Photographer;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.CommonUtils;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotographersListAdapter extends RecyclerView.Adapter<PhotographersListAdapter.ViewHolder> {

    /**
     * Photographers shown, indexed by adapter position; the list is held by reference, so addAll
     * grows the caller's list too.
     */
    private final List<Photographer> mPhotographerList;
    /**
     * Stays null when the adapter is built with a null context, and every database call below goes
     * through it.
     */
    private DatabaseHelper mDatabaseHelper = null;
    /**
     * Last shortlist rows read from the database; set in the constructor and read again each time
     * a ViewHolder is created.
     */
    private List<MyShortLists> myShortLists;
    /**
     * Ids of bookmarked photographers. It is null until the first ViewHolder is created, is
     * rebuilt from the database on each holder creation, and is then changed in place by bookmark
     * taps and updateChanges.
     */
    private List<String> mMyBookMarksList;
    /**
     * One flag per position: set true when a row binds or is tapped as bookmarked, false when it
     * is unbookmarked.
     */
    private List<Boolean> mBookMark;
    /**
     * Category passed to the details screen and stored on each new shortlist entry.
     */
    private String mCategory = "";
    private Utils mUtils;
    private Context mContext;
    IFacebookShare mShare;
    /**
     * Request code for the details screen; its result comes back to MainActivity, not to this
     * adapter.
     */
    static final int ACTION_DETAIL = 1;

    /**
     * Bookmark flags start as false, one per initial item, so the flag list has the same size as
     * the photographer list.
     */
    public PhotographersListAdapter(List<Photographer> items, String category, Context context, IFacebookShare share) {
        mPhotographerList = items;
        mContext = context;
        mShare = share;
        mCategory = category;
        mUtils = new Utils(context);

        mBookMark = new ArrayList<Boolean>();
        for (int i = 0; i < items.size(); i++) {
            mBookMark.add(i, false);
        }
        if (mContext != null) {
            // Throws ClassCastException if the context is any other Activity or Context.
            mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
            myShortLists = mDatabaseHelper.getMyShortLists();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photographer_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Photographer photographer = mPhotographerList.get(position);
        // The remote cover is loaded only when the list is non-empty and its first item has a
        // mid-size location; every other branch falls back to default_coverimage, so a recycled
        // row never keeps an old photo.
        if (photographer.getContentList() != null && photographer.getContentList().size() > 0) {
            if (photographer.getContentList().get(0) != null) {
                if (photographer.getContentList().get(0) != null) {
                    if (photographer.getContentList().get(0).getMidSizeContentLocation() != null) {
                        Glide.with(mContext)
                                .load("http://cdn.example/images" + photographer.getContentList().get(0)
                                        .getMidSizeContentLocation())
                                .dontTransform()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.vhImgPhotographerImage);
                    } else {
                        holder.vhImgPhotographerImage.setImageResource(R.drawable.default_coverimage);
                    }
                } else {
                    holder.vhImgPhotographerImage.setImageResource(R.drawable.default_coverimage);
                }
            } else {
                holder.vhImgPhotographerImage.setImageResource(R.drawable.default_coverimage);
            }
        } else {
            holder.vhImgPhotographerImage.setImageResource(R.drawable.default_coverimage);
        }


        // Listeners are set again on each bind, so the captured position and photographer always
        // match the row as last bound.
        holder.vhImgPhotographerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) mContext).saveToPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION, String.valueOf(position));
                // Reads back the value just saved; it parses because it was written with
                // String.valueOf of an int.
                Log.i("isBookMark", "position" + String.valueOf(position) + " " + Integer.valueOf(((MainActivity) mContext).getFromPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION)));


                // With no network only a toast appears, and neither the analytics event nor the
                // navigation happens.
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string
                            .event_action_listingscreen), mContext.getResources().getString(R.string
                            .event_action_viewprofile), photographer.getCompany());
                    ((MainActivity) mContext).startActivityForResult(new Intent(mContext.getApplicationContext(),
                            PhotographerDetailsActivity.class)
                            .putExtra("profile_pic", "")
                            .putExtra("profile_id", photographer.getPhotographerId())
                            .putExtra("profile_name", photographer.getCompany())
                            .putExtra("company_url", photographer.getCompanyUrl())
                            .putExtra("category_name", mCategory)
                            .putExtra("photographer_detail_from", "list"), ACTION_DETAIL);
                } else {
                    Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast
                            .LENGTH_SHORT).show();
                }
            }
        });

        // Picasso shows ico_logo while loading and on error; without a logo the view is GONE and
        // takes no space.
        if (photographer.getLogoUrl() != null) {
            holder.vhImgLogo.setVisibility(View.VISIBLE);

            Log.e("Logo Url", "http://cdn.example/logos/" + photographer.getLogoUrl());
            Picasso.with(mContext).load("http://cdn.example/logos/" + photographer.getLogoUrl()).placeholder(R.drawable.ico_logo).noFade()
                    .error(R.drawable.ico_logo)
                    .into(holder.vhImgLogo);
        } else {
            holder.vhImgLogo.setVisibility(View.GONE);
        }

        // The featured badge is GONE rather than INVISIBLE, so unfeatured rows lose its space.
        if (photographer.getFeatured()) {
            holder.vhFeatured.setVisibility(View.VISIBLE);
        } else {
            holder.vhFeatured.setVisibility(View.GONE);
        }
        // The delimiter is empty for the first name and ", " afterwards, so two categories read
        // "A, B" with no leading comma.
        String delimiter = "";
        // Built here and also read by the bookmark tap listener below, which stores the same text
        // as the shortlist category tag.
        StringBuffer categoryName = new StringBuffer();

        if (photographer.getCategoryNodeList() != null && photographer.getCategoryNodeList().size() > 0) {

            List<CategoryNodeList> categoryNodeLists = photographer.getCategoryNodeList();

            // Show at most the first two categories
            for (int i = 0; i < categoryNodeLists.size() && i <= 1; i++) {
                Node node = categoryNodeLists.get(i).getNode();
                categoryName.append(delimiter).append(node.getCategoryName());
                delimiter = ", ";
            }
            // Example: three or more categories give "A, B & more"; exactly two give "A, B"; one
            // gives "A".
            if (categoryNodeLists.size() > 2) {
                categoryName.append(" & more");
            }
            holder.vhTxtTag.setText(categoryName.toString());
        } else {
            holder.vhTxtTag.setText("");
        }

        // A null, empty or "-1" budget hides the whole budget layout.
        if (photographer.getFormattedBudget() != null && !photographer.getFormattedBudget().isEmpty()) {

            if (!photographer.getFormattedBudget().equals("-1")) {
                holder.vhLayoutBudget.setVisibility(View.VISIBLE);
                holder.vhTxtBudget.setText(photographer.getFormattedBudget());
            } else {
                holder.vhLayoutBudget.setVisibility(View.GONE);
            }
        } else {
            holder.vhLayoutBudget.setVisibility(View.GONE);
        }

        // When the formatted rating text is "0.0", the icon and text are set INVISIBLE rather than
        // GONE, so the row keeps its layout space.
        if (CommonUtils.format(photographer.getRatingsAndReviewsVO().getOverallRating()).equals("0.0")) {
            holder.vhImgRating.setVisibility(View.INVISIBLE);
            holder.vhTxtRating.setVisibility(View.INVISIBLE);
        } else {
            holder.vhImgRating.setVisibility(View.VISIBLE);
            holder.vhTxtRating.setVisibility(View.VISIBLE);
            holder.vhTxtRating.setText(CommonUtils.format(photographer.getRatingsAndReviewsVO().getOverallRating()));
        }

        holder.vhTxtCompanyName.setText(photographer.getCompany());

        // Each branch sets an icon explicitly, so a recycled holder never keeps a stale active
        // bookmark icon.
        if (mMyBookMarksList != null && mMyBookMarksList.size() > 0) {

            if (photographer.getPhotographerId() != null) {
                if (mMyBookMarksList.contains(photographer.getPhotographerId())) {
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

        holder.vhImgShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string
                        .event_action_listingscreen), mContext.getResources().getString(R.string
                        .event_action_shareProfile), photographer.getCompany());

                // The share link is the share base followed by the photographer's company URL
                // path.
                String shareLink = "https://share.example" + photographer.getCompanyUrl();
                String title = photographer.getCompany();
                // Example: a 40-character company name is cut to its first 33 characters.
                if (title.length() > 35) {
                    title = title.substring(0, 33);
                }
                // Clears the static file path in Utils before each share.
                Utils.mFilePath = "";
                if (mPhotographerList.get(position).getContentList() != null && mPhotographerList.get(position).getContentList().size() != 0) {

                    if (mPhotographerList.get(position).getContentList().get(0).getMidSizeContentLocation() !=
                            null && !mPhotographerList.get(position).getContentList().get(0)
                            .getMidSizeContentLocation().isEmpty()) {
                        // Spaces in the image path are encoded, so "a b.jpg" becomes "a%20b.jpg".
                        String name = "http://cdn.example/images" + mPhotographerList.get(position)
                                .getContentList
                                ().get(0).getMidSizeContentLocation().replace(" ", "%20");
                        // With an image, opens the social share dialog, starts a background task
                        // on the image URL, and stores that URL in mFBPath; without one,
                        // defaultShare is used instead.
                        mUtils.socialMediaSocialDialog(shareLink, shareLink, shareLink, name, mShare, false,"");
                        new Utils.MyAsyncTask(mContext).execute(name);
                        mUtils.mFBPath = name;
                    } else {
                        mUtils.defaultShare(shareLink, shareLink, shareLink, false, mShare);
                    }

                } else {
                    mUtils.defaultShare(shareLink, shareLink, shareLink, false, mShare);
                }
            }
        });

        holder.vhImgBookMarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Membership of the id in mMyBookMarksList decides between adding and removing a
                // bookmark.
                if (!mMyBookMarksList.contains(mPhotographerList.get(position).getPhotographerId())) {

                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string
                            .event_action_listingscreen), mContext.getResources().getString(R.string
                            .event_action_shortlist), photographer.getCompany());

                    mBookMark.set(position, true);
                    holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark_active_collections);

                    // This local variable shadows the field of the same name; it is the row that
                    // gets written to the database.
                    MyShortLists myShortLists = new MyShortLists();
                    myShortLists.setPhotographerId(photographer.getPhotographerId());

                    // An empty or null content list stores an empty cover URL; a list whose first
                    // item has no location leaves the cover URL unset.
                    if (photographer.getContentList() != null && photographer.getContentList().size() > 0) {
                        if (photographer.getContentList().get(0).getMidSizeContentLocation() != null) {
                            myShortLists.setCoverImageURL("http://cdn.example/images" + photographer
                                    .getContentList().get(0).getMidSizeContentLocation());
                        }
                    } else {
                        myShortLists.setCoverImageURL("");
                    }

                    myShortLists.setCompanyName(photographer.getCompany());
                    myShortLists.setCompanyURL(photographer.getCompanyUrl());
                    myShortLists.setLogoURL(photographer.getLogoUrl());

                    myShortLists.setCategoryTag(categoryName.toString());
                    myShortLists.setCategoryName(mCategory);

                    // Stores the day as an English three-letter month, a two-digit day and a
                    // four-digit year.
                    SimpleDateFormat objSDF = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                    String sDate = objSDF.format(new Date());
                    myShortLists.setShortlistedOnDate(sDate);

                    myShortLists.setPhotographerRatings(CommonUtils.format(photographer.getRatingsAndReviewsVO()
                            .getOverallRating()));

                    if (photographer.getFormattedBudget() != null && !photographer.getFormattedBudget().isEmpty
                            () && !photographer.getFormattedBudget().equals("-1")) {
                        myShortLists.setPhotographerBudget(photographer.getFormattedBudget());
                    } else {
                        myShortLists.setPhotographerBudget("");
                    }

                    // The featured flag is stored as 1 or 0.
                    if (photographer.getFeatured()) {
                        myShortLists.setFeatured(1);
                    } else {
                        myShortLists.setFeatured(0);
                    }

                    // The database row is written first, and then the id is added to the in-memory
                    // list, so later binds of this row show it as bookmarked.
                    mDatabaseHelper.addShortLists(myShortLists);
                    mMyBookMarksList.add(mPhotographerList.get(position).getPhotographerId());
                    Toast.makeText(mContext, mPhotographerList.get(position).getCompany() + " " +
                            mContext.getResources().getString(R.string.bookmark_added), Toast.LENGTH_SHORT)
                            .show();
                } else {

                    // Removal deletes the database row by photographer id and removes the first
                    // equal id from the list.
                    mBookMark.set(position, false);
                    holder.vhImgBookMarkIcon.setImageResource(R.drawable.icn_bookmark);
                    mDatabaseHelper.deleteShortListEntry(photographer.getPhotographerId());
                    mMyBookMarksList.remove(mPhotographerList.get(position).getPhotographerId());
                    Toast.makeText(mContext, mPhotographerList.get(position).getCompany() + " " + mContext
                            .getResources().getString(R.string.bookmark_removed), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the photographer list, not the flag list.
        return mPhotographerList.size();
    }


    /**
     * Appends results, adds one false flag per new item so both lists keep the same size, then
     * rebinds every row.
     */
    public void addAll(List<Photographer> results) {

        mPhotographerList.addAll(results);
        for (int i = 0; i < results.size(); i++) {
            mBookMark.add(i, false);
            Log.i("mBookMark", " " + mBookMark);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views; its constructor also reloads the bookmarked ids from the database.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView vhImgPhotographerImage;
        TextView vhTxtTag;
        ImageView vhImgRating;
        TextView vhTxtRating;
        RelativeLayout vhFeatured;
        ImageView vhImgLogo;
        TextView vhTxtCompanyName;
        ImageView vhImgBookMarkIcon;
        ImageView vhImgShareIcon;
        TextView vhTxtBudget;
        LinearLayout vhLayoutBudget;

        public ViewHolder(View view) {
            super(view);
            vhImgPhotographerImage = view.findViewById(R.id.img_photographer);
            vhTxtTag = view.findViewById(R.id.txt_tags);
            vhImgRating = view.findViewById(R.id.img_rating);
            vhTxtRating = view.findViewById(R.id.txt_rating);
            vhFeatured = view.findViewById(R.id.featured);
            vhImgLogo = view.findViewById(R.id.img_logo);
            vhTxtCompanyName = view.findViewById(R.id.txt_photographer_name);
            vhTxtBudget = view.findViewById(R.id.budget);
            vhLayoutBudget = view.findViewById(R.id.layout_budget);
            vhImgShareIcon = view.findViewById(R.id.img_share);
            // The bound listener set in onBindViewHolder replaces this one on every bind.
            vhImgShareIcon.setOnClickListener(this);

            vhImgBookMarkIcon = view.findViewById(R.id.img_bookmark);
            vhImgShareIcon.setOnClickListener(this);

            // Reload the bookmarked photographer ids from the database
            myShortLists = mDatabaseHelper.getMyShortLists();
            // A fresh list replaces the previous one on every holder creation, so the ids always
            // match the database at that moment.
            mMyBookMarksList = new ArrayList<>();
            if (myShortLists != null && myShortLists.size() > 0) {
                for (int i = 0; i < myShortLists.size(); i++) {
                    if (myShortLists != null) {
                        mMyBookMarksList.add(myShortLists.get(i).getPhotographerId());
                        Log.i("id" + i, myShortLists.get(i).getPhotographerId() + " ");
                    }
                }
                Log.i("id", " " + mMyBookMarksList);
            }
        }

        @Override
        public void onClick(View view) {
            view.getId();
        }
    }

    /**
     * "active" adds the id, "normal" removes it, and any other value leaves the list unchanged but
     * still rebinds the row.
     */
    public void updateChanges(int position, String bookmarkType) {
        if (bookmarkType.equals("active")) {
            mPhotographerList.get(position).setIsBookmarkChanged(true);
            mMyBookMarksList.add(mPhotographerList.get(position).getPhotographerId());
        } else if (bookmarkType.equals("normal")) {
            mPhotographerList.get(position).setIsBookmarkChanged(false);
            mMyBookMarksList.remove(mPhotographerList.get(position).getPhotographerId());
        }

        Log.i("mMyBookMarksList", " " + mMyBookMarksList);

        // A null payload makes RecyclerView rebind the whole row, which resets the bookmark icon
        // from mMyBookMarksList.
        notifyItemChanged(position, null);
    }
}
