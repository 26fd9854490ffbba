/*
 * Lists the user's own or shared photobooks as drag-reorderable cards and writes the new order
 * back to the database. The fragment passes in the list and the shared flag. Binding reads each
 * book's first image from the database held by the hosting DragActivity, which mContext must be.
 * ItemTouchHelper callbacks change the same list in place. The save methods then number it, store
 * each order index and finish the activity with "update" set to "true".
 */
package com.valrorel.photoalbum.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * RecyclerAdapter with basic implementation of drag &amp; swipe to dismiss, used with
 * {@link androidx.recyclerview.widget.ItemTouchHelper}.
 *
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * The caller's list itself, not a copy; drags and swipes reorder it in place, and its order at
     * save time is what gets stored.
     */
    private final List<GetPhotobookImageListResponse> mPhotoBookItems;
    private final Context mContext;
    /**
     * Selects the shared-album image query when binding; the save method is chosen separately by
     * the fragment.
     */
    private final boolean mIsShared;

    public RecyclerListAdapter(Context context, List<GetPhotobookImageListResponse> list, boolean isShared) {
        this.mPhotoBookItems = list;
        this.mContext = context;
        this.mIsShared = isShared;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_photobook_rearrange, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // position is the current index into mPhotoBookItems, so it reflects any reordering
        // already made by onItemMove.
        GetPhotobookImageListResponse photobookImageListResponse = mPhotoBookItems.get(position);

        String coverImage = null;

        // The cover is the getImagePath_800_600 value of the first image the query returns; an
        // empty result leaves coverImage null.
        if (mIsShared) {
            List<PhotobookImage> imageList = ((DragActivity)mContext).mDatabaseHelper.
                    getSharedPhotobookImages(photobookImageListResponse.getAlbumItemId(), photobookImageListResponse.getPhotobookId());
            if (imageList.size() > 0)
                coverImage = imageList.get(0).getImagePath_800_600();
        } else {
            List<PhotobookImage> imageList = ((DragActivity)mContext).mDatabaseHelper.getImages(photobookImageListResponse.getAlbumItemId());
            if (imageList.size() > 0)
                coverImage = imageList.get(0).getImagePath_800_600();
        }
        // With no image path, the cover view is cleared.
        if (coverImage != null) {
            Picasso.with(mContext).load(new File(coverImage)).into(holder.vhImgCoverImage);
        } else {
            // Cancelling matters because holders are recycled: a load started for an earlier item
            // could otherwise still finish into this view.
            Picasso.with(mContext).cancelRequest(holder.vhImgCoverImage);
            holder.vhImgCoverImage.setImageDrawable(null);
        }
        holder.vhTxtEventData.setText(photobookImageListResponse.getEventDate());
        // Both branches set visibility, so a recycled holder never keeps the previous book's
        // photographer row.
        if (photobookImageListResponse.getPhotographer() != null && !photobookImageListResponse.getPhotographer().isEmpty()) {
            holder.photographyByLayout.setVisibility(View.VISIBLE);
            holder.vhTxtPhotographerName.setText(photobookImageListResponse.getPhotographer());
        } else {
            holder.photographyByLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPhotoBookItems.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The ternary condition is always false, so the insert index is toPosition. Both branches
        // move the item at fromPosition to toPosition: [a,b,c]
        // from 1 to 0 gives [b,a,c], and from 1 to 2 gives [a,c,b].
        if (fromPosition > toPosition) {
            GetPhotobookImageListResponse imageListResponse = this.mPhotoBookItems.remove(fromPosition);
            this.mPhotoBookItems.add(toPosition > fromPosition ? toPosition - 1 : toPosition, imageListResponse);
        } else {
            GetPhotobookImageListResponse imageListResponse = this.mPhotoBookItems.remove(fromPosition);
            this.mPhotoBookItems.add(toPosition, imageListResponse);
        }

        // Sent after the list change, so the RecyclerView animates the row while its data already
        // matches.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onDrop(int fromPosition, int toPosition) {
        // Rebinds every row once the drag ends, after the per-step notifyItemMoved calls.
        notifyDataSetChanged();
    }

    public void updateAlbumOrderIndex()
    {
        // Walks from the end and stores cnt - i, so the top row gets the highest index: with 3
        // books, positions 0, 1, 2 get 2, 1, 0. Each book is written to the database before the
        // activity finishes with "update" set to "true".
        int cnt = this.mPhotoBookItems.size()-1;
        for (int i = this.mPhotoBookItems.size() - 1; i >= 0; i--)
        {
            GetPhotobookImageListResponse photobookImageListResponse = this.mPhotoBookItems.get(i);
            photobookImageListResponse.setOrderIndex(cnt - i);
            ((DragActivity)mContext).mDatabaseHelper.updateOrderIndex(photobookImageListResponse);
        }
        Intent mResultIntent = new Intent();
        mResultIntent.putExtra("update", "true");
        ((DragActivity)mContext).setResult(Activity.RESULT_OK, mResultIntent);
        ((DragActivity)mContext).finish();
    }

    public void updateSharedAlbumOrderIndex()
    {
        int cnt = this.mPhotoBookItems.size()-1;
        for (int i = this.mPhotoBookItems.size() - 1; i >= 0; i--)
        {
            GetPhotobookImageListResponse photobookImageListResponse = this.mPhotoBookItems.get(i);
            photobookImageListResponse.setOrderIndex(cnt - i);
            ((DragActivity)mContext).mDatabaseHelper.updateSharedOrderIndex(photobookImageListResponse);
        }
        // Same numbering as updateAlbumOrderIndex, but it writes through updateSharedOrderIndex
        // and returns the launching intent itself as the result, so its extras such as "isShared"
        // go back alongside "update".
        Intent mResultIntent = ((DragActivity)mContext).getIntent();
        mResultIntent.putExtra("update", "true");
        ((DragActivity)mContext).setResult(Activity.RESULT_OK, mResultIntent);
        ((DragActivity)mContext).finish();
    }


    @Override
    public void onItemDismiss(int position) {
        // Later items shift down one position; notifyItemRemoved keeps the RecyclerView in step.
        mPhotoBookItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the card's views, looked up once per inflated row. The touch callbacks tint the inner
     * layout grey while a row is dragged or swiped and set it back to white afterwards.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        CardView vhPbParent;
        LinearLayout vhLayoutPb;
        TextView vhTxtAlbumName, vhTxtEventData, vhTxtPhotographerName;
        ImageView vhImgCoverImage;
        LinearLayout photographyByLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            vhPbParent = (CardView) itemView.findViewById(R.id.pb_parent);
            vhLayoutPb = (LinearLayout) itemView.findViewById(R.id.layout_pb);
            vhTxtAlbumName = (TextView) itemView.findViewById(R.id.txt_album_name);
            vhTxtEventData = (TextView) itemView.findViewById(R.id.txt_event_date);
            vhTxtPhotographerName = (TextView) itemView.findViewById(R.id.txt_photographer_name);
            vhImgCoverImage = (ImageView) itemView.findViewById(R.id.img_cover);
            photographyByLayout = (LinearLayout)itemView.findViewById(R.id.photography_by_layout);
        }

        @Override
        public void onItemSelected() {
            vhLayoutPb.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            vhLayoutPb.setBackgroundColor(Color.WHITE);
        }
    }

}
