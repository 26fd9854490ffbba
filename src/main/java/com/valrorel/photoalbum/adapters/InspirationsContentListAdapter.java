/*
 * Shows inspiration categories as RecyclerView rows. Each row has a title, a shortened
 * description, a like count with a toggle, a share button, and a horizontal strip of image tiles
 * that ends with a "+ N more images" tile. onCreateViewHolder inflates the row, and the ViewHolder
 * builds the strip container. onBindViewHolder fills the row from the shared
 * GetInspiredResponseList and attaches its click handlers. Tapping the like icon or the count goes
 * through likeIt to addFavourite or removeFavourite, whose callbacks update that same list in
 * place and call notifyItemChanged so the row rebinds. The context is cast to BaseActivity for
 * analytics and to MainActivity for the REST adapter, so it must be a MainActivity for likes to
 * work.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.FavouriteResult;
import com.valrorel.photoalbum.model.GetInspiredResponseList;
import com.valrorel.photoalbum.model.InspirationCategoryList;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.AddToFavourite;
import com.valrorel.photoalbum.network.RemoveFavorite;
import com.valrorel.photoalbum.uiviews.NetworkImageview;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InspirationsContentListAdapter extends RecyclerView.Adapter<InspirationsContentListAdapter.ViewHolder> {

    /**
     * Starts true; setHasLoadButton changes it and forces every visible row to rebind.
     */
    private boolean hasLoadButton = true;
    /**
     * Used for inflating, Glide, toasts, starting activities and the activity casts, so it must be
     * the hosting activity rather than the application context.
     */
    private Context mContext;
    /**
     * Shared model for all rows; the favourite callbacks mutate its entries directly, so changes
     * show up on the next bind of that position.
     */
    private GetInspiredResponseList mGetInspiredResponseList;
    private UserModel userModel;
    /**
     * Share callback handed to the share dialogs opened from the share icon.
     */
    IFacebookShare mShare;
    /**
     * Written only inside the network callbacks of addFavourite and removeFavourite.
     */
    private boolean mStatus;
    private  final Utils mUtils;

    public InspirationsContentListAdapter(Context context, GetInspiredResponseList mGetInspiredResponseList, IFacebookShare mShare) {

        this.mContext = context;
        this.mShare = mShare;
        mUtils =  new Utils(mContext);
        userModel = UserModel.getInstance(mContext);

        this.mGetInspiredResponseList = mGetInspiredResponseList;

    }

    public boolean isHasLoadButton() {
        return hasLoadButton;
    }

    public void setHasLoadButton(boolean status) {
        this.hasLoadButton = status;
        // A full rebind is used because the flag is not tied to any single position.
        notifyDataSetChanged();
    }


    @Override
    public InspirationsContentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, as RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_inspiration, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {

        // Holders are recycled, so tiles added by an earlier bind must be cleared or the strip
        // would keep growing with another row's images.
        vh.mImgInspirationsLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );


        // If the list is missing or the position is out of range, the strip stays empty and the
        // text views keep whatever an earlier bind left in them.
        if(mGetInspiredResponseList!=null && mGetInspiredResponseList.getInspirationCategoryList()!=null
                && mGetInspiredResponseList.getInspirationCategoryList().size()>position) {
            // One tile is inflated for each image of the category, in list order, so a category
            // with 6 images yields 6 image tiles plus the trailing count tile.
            for (int i = 0; i < mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().size(); i++) {

                // Inflating with a null root drops the root's XML layout attributes, which is why
                // explicit LayoutParams are set on the tile before it is added.
                View stylesLayout = inflater.inflate(R.layout.layout_inspiration_style, null);
                NetworkImageview image = stylesLayout.findViewById(R.id.img_inspiration);
                ImageView logoUrl = stylesLayout.findViewById(R.id.img_logo);

                TextView tv_studio_name = stylesLayout.findViewById(R.id.studio_name);
                LinearLayout layout_logo_name = stylesLayout.findViewById(R.id.layout_logo_name);
                TextView txt_logo = stylesLayout.findViewById(R.id.txt_over_logo);

                // The stored URL is prefixed with "http:" before loading. dontTransform keeps
                // Glide from resizing or cropping, and SOURCE caches the originally downloaded
                // data on disk.
                Glide.with(mContext).load( "http:"+mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getImageUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
                if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getLogoUrl() != null && !mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getLogoUrl().isEmpty()) {
                    Glide.with(mContext).load( "http:"+mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getLogoUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(logoUrl);
                } else {
                    // No logo: show the studio's initial instead
                    logoUrl.setVisibility(View.INVISIBLE);
                    layout_logo_name.setVisibility(View.VISIBLE);
                    // The initial is taken from the uppercased studio name, so "bright studio"
                    // becomes "B". A null or empty name leaves the overlay text as inflated.
                    if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getStudioName() != null) {
                        String curString = mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getStudioName().toUpperCase();
                        if (!curString.equalsIgnoreCase("") && !curString.isEmpty() && curString.length() != 0) {
                            txt_logo.setText(String.valueOf(curString.charAt(0)));
                        }
                    }
                }
                // Set independently of the logo branch, so the name label appears whether or not a
                // logo URL exists.
                if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getStudioName() != null) {
                    tv_studio_name.setText(mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(i).getStudioName());
                }

                // Each image tile gets a 15dp left margin, converted to pixels for the device
                // density, to space tiles apart in the strip.
                lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                lp.setMargins((int) DeviceUtil.convertDpToPixel(15, mContext), 0, 0, 0);
                stylesLayout.setLayoutParams(lp);

                vh.mImgInspirationsLayout.addView(stylesLayout);
            }

            // Trailing tile showing how many more images the category has
            View stylesLayout = inflater.inflate(R.layout.layout_inspiration_style, null);
            // The trailing tile reuses the image-tile layout: the image part is hidden below and
            // only the "more images" section is shown.
            LinearLayout layoutInspiration = stylesLayout.findViewById(R.id.layout_inspiration);
            LinearLayout layoutLastImage = stylesLayout.findViewById(R.id.layout_last_image);
            TextView txtMoreImages = stylesLayout.findViewById(R.id.more_image_count);
            layoutInspiration.setVisibility(View.GONE);

            // Both the total and the image list must be present before subtracting, or unboxing
            // the total would throw.
            if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getTotalCount()!=null
                    && mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList()!=null){
                // The remainder is total count minus images shown: a total of 25 with 10 images
                // gives 15, and the section is shown. Only an exact match of 10 hides it.
                if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getTotalCount()-mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().size()!=0) {
                    layoutLastImage.setVisibility(View.VISIBLE);
                }else{
                    layoutLastImage.setVisibility(View.GONE);
                }
                // The text is set even when the section is hidden, so a total of 25 with 10 images
                // reads "+ 15 more images".
                txtMoreImages.setText("+ "+String.valueOf(mGetInspiredResponseList.getInspirationCategoryList().get(position).getTotalCount()-mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().size())+" more images");
            }

            lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            // The trailing tile uses a 10dp left margin and a 2dp right margin instead of the 15dp
            // used for image tiles.
            lp.setMargins((int) DeviceUtil.convertDpToPixel(10, mContext), 0, (int) DeviceUtil.convertDpToPixel(2, mContext), 0);
            stylesLayout.setLayoutParams(lp);
            vh.mImgInspirationsLayout.addView(stylesLayout);

            // A null title clears the text explicitly so a recycled holder does not show the
            // previous row's title.
            if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle() != null) {
                String title = mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle();
                vh.vhTxtInspirationTitle.setText(title);
            } else {
                vh.vhTxtInspirationTitle.setText("");
            }

            if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getAboutText() != null) {
                String aboutText = mGetInspiredResponseList.getInspirationCategoryList().get(position).getAboutText();
                // Descriptions longer than 90 characters are cut to 90 plus "...", so a
                // 120-character text shows as 93 characters. Shorter ones are shown whole.
                String str = aboutText.length() > 90 ? aboutText.substring(0, 90) + "..." : aboutText;
                vh.vhTtxtInspiration.setText(str);
            } else {
                vh.vhTtxtInspiration.setText("");
            }

            // With no favourite data the count is blanked and the unliked icon is shown. Tapping
            // then does nothing visible, because likeIt catches the resulting
            // NullPointerException.
            if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount() != null) {
                try {
                    System.out.println("FAVCOUNT - " + mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().getTotalCount());
                    int totalCount = mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().getTotalCount();
                    vh.vhTtxtFavorite.setText(String.valueOf(totalCount));

                    // The icon reflects the server-side status stored in the model, which the
                    // favourite callbacks update before asking for a rebind.
                    if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().getStatus()) {
                        vh.vhImgLikeIcon.setImageResource(R.drawable.icn_like_selected);
                    } else {
                        vh.vhImgLikeIcon.setImageResource(R.drawable.icn_like);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                vh.vhTtxtFavorite.setText("");
                vh.vhImgLikeIcon.setImageResource(R.drawable.icn_like);
            }
            // Listeners capture the position from this bind. A later rebind of the holder replaces
            // them, so they stay in step with the row shown.
            vh.vhTxtSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection only a toast is shown and no analytics event is sent.
                    if (DeviceUtil.isNetworkAvailable(mContext)) {

                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getinspirationsscren), mContext.getResources().getString(R.string.event_action_viewinspirations), mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle());
                        // Opens the category's full image list with its title, an "inspirations"
                        // origin marker and the category id converted to a string.
                        mContext.startActivity(new Intent(mContext.getApplicationContext(), PhotoInspirationsActivity.class).putExtra("inspirations_title", mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle()).putExtra("called_from", "inspirations").putExtra("inspiration_category_id", String.valueOf(mGetInspiredResponseList.getInspirationCategoryList().get(position).getCategoryId())));
                    } else {
                        Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Tapping anywhere on the image strip behaves the same as the "see all" text.
            vh.mImgInspirationsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getinspirationsscren), mContext.getResources().getString(R.string.event_action_viewinspirations), mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle());
                        mContext.startActivity(new Intent(mContext.getApplicationContext(), PhotoInspirationsActivity.class).putExtra("inspirations_title", mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle()).putExtra("called_from", "inspirations").putExtra("inspiration_category_id", String.valueOf(mGetInspiredResponseList.getInspirationCategoryList().get(position).getCategoryId())));
                    } else {
                        Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The icon and the count text both route to likeIt, so either one toggles the
            // favourite.
            vh.vhImgLikeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    likeIt(position);
                }
            });
            vh.vhTtxtFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    likeIt(position);

                }
            });

            vh.vhImgShareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {

                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getinspirationsscren), mContext.getResources().getString(R.string.event_action_share), mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle());

                        // Sharing with an image needs at least one image and a non-null first
                        // entry; otherwise the default share without an image is used.
                        if ((mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().size()!=0)  && (mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(0)!=null)) {
                            // The static file path in Utils is reset before a new share starts.
                            Utils.mFilePath = "";
                            mUtils.socialMediaSocialDialog("https://inspirations-site.example/photography-inspirations", "https://inspirations-site.example/photography-inspirations",
                                    "https://inspirations-site.example/photography-inspirations", "http:" + mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(0).getImageUrl(), mShare, false, "");
                            // The same first-image URL goes to the dialog, to the background task
                            // and to mFBPath, so all three refer to one image.
                            new Utils.MyAsyncTask(mContext).execute("http:" + mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(0).getImageUrl());
                            mUtils.mFBPath = "http:" + mGetInspiredResponseList.getInspirationCategoryList().get(position).getImageList().get(0).getImageUrl();
                        } else {
                            mUtils.defaultShare("https://inspirations-site.example/photography-inspirations", "https://inspirations-site.example/photography-inspirations",
                                    "https://inspirations-site.example/photography-inspirations", false, mShare);
                        }
                    } else {
                        // This branch uses the string resource for its message, while the
                        // navigation handlers use a literal string.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per category; image counts do not affect the row count.
        return mGetInspiredResponseList.getInspirationCategoryList().size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built in code rather than inflated, because the HorizontalScrollView from the row layout
         * gets this container added as its child.
         */
        LinearLayout mImgInspirationsLayout;
        TextView vhTxtInspirationTitle;
        TextView vhTtxtInspiration;
        TextView vhTxtSeeAll;
        ImageView vhImgLikeIcon;
        ImageView vhImgShareIcon;
        TextView vhTtxtFavorite;
        TextView tv_LoadMore;

        HorizontalScrollView hsv;


        public ViewHolder(View itemView) {

            super(itemView);
            vhTxtInspirationTitle = (TextView) itemView.findViewById(R.id.txt_inpiration_title);
            vhTxtSeeAll = (TextView) itemView.findViewById(R.id.txt_see_all);
            vhImgShareIcon = (ImageView) itemView.findViewById(R.id.img_share_pic);
            vhImgLikeIcon = (ImageView) itemView.findViewById(R.id.img_like);
            vhTtxtFavorite = (TextView) itemView.findViewById(R.id.txt_favorite);
            vhTtxtInspiration = (TextView) itemView.findViewById(R.id.inspiration_text);



            hsv = (HorizontalScrollView) itemView.findViewById(R.id.hsv_img_inspirations);

            // A new LinearLayout defaults to horizontal orientation, which lays the tiles out side
            // by side inside the scroll view.
            mImgInspirationsLayout = new LinearLayout(mContext);
            // A HorizontalScrollView accepts a single direct child, so every tile goes into this
            // container and never into hsv itself.
            hsv.addView(mImgInspirationsLayout);

        }
    }

    /**
     * Sends an add-favourite request for the current consumer with type "inspiration". The
     * callback runs later, after this method has already returned.
     */
    private boolean addFavourite(String inspirationId, final int position) {
        ((MainActivity) mContext).mRestAdapter.create(AddToFavourite.class).addToFavourite(inspirationId, userModel.getConsumerId(), "inspiration", new Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult favouriteResult, Response response) {
                ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getinspirationsscren), mContext.getResources().getString(R.string.event_action_like), mGetInspiredResponseList.getInspirationCategoryList().get(position).getTitle());
                mStatus = true;
                int totalCount = favouriteResult.getTotalCount();
                // Both the category's favourite flag and its FavCount status are set, because bind
                // reads the FavCount status to pick the icon.
                mGetInspiredResponseList.getInspirationCategoryList().get(position).setFavStatus(true);
                mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().setStatus(true);
                // The count comes from the server response rather than a local increment: if the
                // response holds 8, the label shows 8 after the rebind.
                mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().setTotalCount(totalCount);
                // Rebinding this single row refreshes the icon and count and reattaches listeners
                // that read the new status.
                notifyItemChanged(position);
            }

            @Override
            public void failure(RetrofitError error) {
                mStatus = false;
                // On failure the model is left as it was, so the icon and count keep their
                // previous state.
                Log.d(("Error"), (error.toString()));
            }
        });
        return mStatus;
    }

    /**
     * Mirrors addFavourite with the remove endpoint. It sends no analytics event and clears the
     * status on success.
     */
    private boolean removeFavourite(String inspirationId, final int position) {
        ((MainActivity) mContext).mRestAdapter.create(RemoveFavorite.class).removeFavourite(inspirationId, userModel.getConsumerId(), "inspiration", new Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult favouriteResult, Response response) {
                mStatus = true;
                int totalCount = favouriteResult.getTotalCount();
                mGetInspiredResponseList.getInspirationCategoryList().get(position).setFavStatus(false);
                mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().setStatus(false);
                // The count again comes from the server response, so concurrent likes by others
                // are reflected rather than a simple decrement.
                mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().setTotalCount(totalCount);
                notifyItemChanged(position);
            }

            @Override
            public void failure(RetrofitError error) {
                mStatus = false;
                Log.d(("Error"), (error.toString()));
            }
        });
        return mStatus;
    }

    /**
     * Picks the request from the current FavCount status: liked items are removed, others are
     * added. The category id serves as the inspiration id for both calls.
     */
    private void likeIt(final int position) {
        try {
            if (mGetInspiredResponseList.getInspirationCategoryList().get(position).getFavCount().getStatus()) {
                removeFavourite(String.valueOf(mGetInspiredResponseList.getInspirationCategoryList().get(position).getCategoryId()), position);
            } else {
                addFavourite(String.valueOf(mGetInspiredResponseList.getInspirationCategoryList().get(position).getCategoryId()), position);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
