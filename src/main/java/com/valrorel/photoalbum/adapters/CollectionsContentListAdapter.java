/*
 * Binds each collection in a FilteredCollectionsResponse to a card showing its image (loaded with
 * Glide), title, favourite count and liked icon. Tapping the image opens the detail screen when
 * online. Tapping the count or the heart goes through likeIt to the add or remove request, whose
 * success callback updates the same model entry in place and asks the list to rebind. The share
 * icon opens a social share dialog. The context must be a MainActivity, because it is cast for
 * analytics and for its mRestAdapter.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.model.CollectionCategoryList;
import com.valrorel.photoalbum.model.FavouriteResult;
import com.valrorel.photoalbum.model.FilteredCollectionsResponse;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.AddToFavourite;
import com.valrorel.photoalbum.network.RemoveFavorite;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CollectionsContentListAdapter extends RecyclerView.Adapter<CollectionsContentListAdapter.ViewHolder> {
    private Context mContext;
    private FilteredCollectionsResponse mGetInspiredResponseList;
    private final Utils mUtils;
    private UserModel userModel;
    /**
     * Written by the add and remove callbacks on success or failure.
     */
    private boolean mStatus;
    IFacebookShare mShare;

    public int visibleItemCount = 0;
    private int listItemCount = 0;

    public CollectionsContentListAdapter(Context context, FilteredCollectionsResponse getInspiredResponseList, IFacebookShare iFacebookShare) {
        mContext = context;
        mShare=iFacebookShare;
        mGetInspiredResponseList = getInspiredResponseList;
        mUtils = new Utils(context);
        userModel = UserModel.getInstance(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_collections, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Nothing is bound when the response is null or the list is empty, so the holder keeps its
        // earlier contents.
        if (mGetInspiredResponseList != null && mGetInspiredResponseList.getCollectionCategoryList().size() > 0) {
            final CollectionCategoryList styleSheet = mGetInspiredResponseList.getCollectionCategoryList().get(position);
            if (styleSheet != null) {

                if (styleSheet.getImageUrl() != null) {
                    Glide.with(mContext).load(styleSheet.getImageUrl()).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.vhImgCollection);
                }
               if (styleSheet.getTitle() != null) {
                    String title = styleSheet.getTitle();
                    holder.vhTxtCollectionTitle.setText(title);

                }
                // Count and icon are reset before applying data, because a recycled holder still
                // shows the previous row's values.
                holder.vhTtxtFavorite.setText("");
                holder.vhImgLikeIcon.setImageResource(R.drawable.icn_like);
                if (mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount() != null) {
                    // A NullPointerException while reading the count or the status is only
                    // printed; the row keeps whatever was set before the exception.
                    try {
                        int favCount = mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().getTotalCount();
                        holder.vhTtxtFavorite.setText(String.valueOf(favCount));
                        if (mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().getStatus()) {
                            holder.vhImgLikeIcon.setImageResource(R.drawable.icn_like_selected);
                        } else {
                            holder.vhImgLikeIcon.setImageResource(R.drawable.icn_like);
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }

                }




                // Listeners are set again on every bind and capture this bind's position, so a tap
                // acts on the row that was last bound to this holder.
                holder.vhImgCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (DeviceUtil.isNetworkAvailable(mContext)) {
                            ((MainActivity)mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getcollectionssscren), mContext.getResources().getString(R.string.event_action_individualcollection), mGetInspiredResponseList.getCollectionCategoryList().get(position).getTitle());
                            ((MainActivity)mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_inspirations), mContext.getResources().getString(R.string.event_action_viewprofile), mContext.getResources().getString(R.string.event_label_individualinspirationscreen));
                            // The detail screen gets the title, plus the location and category ids
                            // converted to strings; "called_from" marks the request as coming from
                            // collections.
                            mContext.startActivity(new Intent(mContext.getApplicationContext(), ValrorelShootingStarsDetailActivity.class).putExtra("photographer_detail_from", mGetInspiredResponseList.getCollectionCategoryList().get(position).getTitle()).putExtra("called_from", "collections")
                            .putExtra("collection_location_id", String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getLocationId()))
                            .putExtra("collection_category_id", String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getCategoryId())));
                        } else {
                            Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.vhTtxtFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeIt(position);
                    }
                });
                holder.vhImgLikeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeIt(position);
                    }
                });

                holder.vhImgShareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtil.isNetworkAvailable(mContext)) {
                            ((MainActivity)mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getcollectionssscren), mContext.getResources().getString(R.string.event_action_share),
                                    mGetInspiredResponseList.getCollectionCategoryList().get(position).getTitle());
                            String shareText = mGetInspiredResponseList.getCollectionCategoryList().get(position).getCategory();
                            if (shareText.length() > 33) {
                                shareText.substring(0, 32);

                            }
                            // With an image URL, the shared Utils.mFilePath is cleared, the social
                            // dialog opens with that image, MyAsyncTask starts on the URL, and the
                            // URL is kept in mFBPath. Without an image, the plain default share is
                            // used.
                            if (mGetInspiredResponseList.getCollectionCategoryList().get(position).getImageUrl() != null) {
                                Utils.mFilePath = "";
                                mUtils.socialMediaSocialDialog("https://photographer-finder.example/india/collections",
                                        "https://photographer-finder.example/india/collections",
                                        "https://photographer-finder.example/india/collections",
                                        mGetInspiredResponseList.getCollectionCategoryList().get(position).getImageUrl(), mShare, false, "");
                                Utils.MyAsyncTask myTask = new Utils.MyAsyncTask(mContext);
                                myTask.execute(mGetInspiredResponseList.getCollectionCategoryList().get(position).getImageUrl());
                                mUtils.mFBPath = mGetInspiredResponseList.getCollectionCategoryList().get(position).getImageUrl();
                            } else {
                                mUtils.defaultShare("https://photographer-finder.example/india/collections",
                                        "https://photographer-finder.example/india/collections",
                                        "https://photographer-finder.example/india/collections", false,mShare);
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {

        // Requires a non-null response; the count equals the category list size.
        return mGetInspiredResponseList.getCollectionCategoryList().size();
    }

    /**
     * Holds the card's views, looked up once per inflated row.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
         ImageView vhImgCollection;
         TextView vhTxtCollectionTitle;
         TextView vhTtxtFavorite;
         ImageView vhImgShareIcon;
         ImageView vhImgLikeIcon;
        TextView tv_LoadMore;

        public ViewHolder(View itemView) {
            super(itemView);
            vhImgCollection = (ImageView) itemView.findViewById(R.id.img_collection);
            vhTxtCollectionTitle = (TextView) itemView.findViewById(R.id.title_collection);
            vhTtxtFavorite = (TextView) itemView.findViewById(R.id.txt_favorite);
            vhImgShareIcon = (ImageView) itemView.findViewById(R.id.img_share_pic);
            vhImgLikeIcon = (ImageView) itemView.findViewById(R.id.img_like);
        }
    }

    /**
     * Sends the favourite key as the location id and content id joined by a hyphen, tagged
     * "collection". For example, location 12 and category 7 send "12-7". The returned value is
     * mStatus as it stood at call time, because the callback runs later.
     */
    private boolean addFavourite(String contentId, String locationId, final int position) {

        ((MainActivity) mContext).mRestAdapter.create(AddToFavourite.class).addToFavourite(locationId + "-" + contentId, userModel.getConsumerId(), "collection", new Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult favouriteResult, Response response) {
                ((MainActivity)mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getcollectionssscren), mContext.getResources().getString(R.string.event_action_like),
                        mGetInspiredResponseList.getCollectionCategoryList().get(position).getTitle());

                mStatus = true;
                // The count falls back to 0 when the server sends no total.
                Integer count = 0;
                if (favouriteResult.getTotalCount() != null) {
                    count = favouriteResult.getTotalCount();

                }

                // The entry's status and count are updated only when a favourite-count object
                // exists, which is what the next bind reads for the icon and number.
                mGetInspiredResponseList.getCollectionCategoryList().get(position).setFavStatus(true);
                if (mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount() != null) {
                    mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().setStatus(true);
                    mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().setTotalCount(count);
                }

                // Notifies the single row first, then the whole data set, so every visible row is
                // rebound.
                notifyItemChanged(position);
                notifyDataSetChanged();

            }

            @Override
            public void failure(RetrofitError error) {

                mStatus = false;
                Log.d("Error", error.toString());
            }
        });
        return mStatus;
    }

    /**
     * Mirrors addFavourite with the same key format. On success it clears the favourite status and
     * stores the server's count.
     */
    private boolean removeFavourite(String contentId, String locationId, final int position) {
        ((MainActivity) mContext).mRestAdapter.create(RemoveFavorite.class).removeFavourite(locationId + "-" + contentId, userModel.getConsumerId(), "collection", new Callback<FavouriteResult>() {
            @Override
            public void success(FavouriteResult favouriteResult, Response response) {
                mStatus = true;
                Integer count = 0;
                if (favouriteResult.getTotalCount() != null) {
                    count = favouriteResult.getTotalCount();

                }

                mGetInspiredResponseList.getCollectionCategoryList().get(position).setFavStatus(false);
                // getFavCount is not null-checked here; likeIt calls removal only when it is
                // non-null and its status is true.
                mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().setStatus(false);
                mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().setTotalCount(count);

                notifyItemChanged(position);
                notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {

                mStatus = false;
                Log.d("Error", error.toString());
            }
        });
        return mStatus;
    }

    /**
     * Removes the favourite when a count object exists and its status is true; otherwise it adds
     * one, including when the count object is missing. The category id is sent as the content id.
     */
    private void likeIt(int position) {

        if (mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount() != null
                && mGetInspiredResponseList.getCollectionCategoryList().get(position).getFavCount().getStatus()) {
            removeFavourite(String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getCategoryId()), String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getLocationId()), position);

        } else {
            addFavourite(String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getCategoryId()), String.valueOf(mGetInspiredResponseList.getCollectionCategoryList().get(position).getLocationId()), position);
        }
    }


}
