/*
 * Binds each inspiration profile's web image into a gallery-item cell, cropped to fill it, and
 * reports taps to the IOnItemClick callback. The count is zero while the profile list is null.
 * Otherwise it is the size of the inspiration profile list, the same list onBindViewHolder indexes
 * by position.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.model.InspirationsProfileList;

/**
 * The photos of an inspiration category as a grid; a tap reports the photo's position.
 */
public class InspirationsListAdapter extends RecyclerView.Adapter<InspirationsListAdapter.ViewHolder> {

    private final Context mContext;
    private final InspirationsProfileList mProfiles;
    private final IOnItemClick mItemClick;

    public InspirationsListAdapter(Context context, InspirationsProfileList profiles, IOnItemClick itemClick) {
        mContext = context;
        mProfiles = profiles;
        mItemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Prefixing "http:" turns a scheme-relative location such as //host/a.jpg into a full URL.
        // centerCrop fills the square cell, and DiskCacheStrategy.SOURCE caches the downloaded
        // original.
        Glide.with(mContext).load("http:" + mProfiles.getInspirationProfiles().get(position).getWebImageLocation())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mImageView);
        // A new listener is set on every bind, replacing the one a recycled holder had from its
        // previous item.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the item is bound, so it
                // stays right after items move. While the adapter is updating it can be
                // RecyclerView.NO_POSITION (-1).
                mItemClick.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProfiles == null ? 0 : mProfiles.getInspirationProfiles().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.img_gallery_item);
        }
    }
}
