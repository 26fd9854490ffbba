/*
 * Binds gallery items to RecyclerView rows, loading each mid-size image with Picasso into the
 * row's image view. Each row's root view is tagged with its current item. Taps reach the optional
 * listener by two routes: an image tap reports at once with the item captured at bind time, and a
 * row tap goes through the adapter's own onClick, which reports after a 200 ms delay using the
 * row's tag.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.GalleryItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryRecyclerViewAdapter
        extends RecyclerView.Adapter<GalleryRecyclerViewAdapter.GalleryItemViewHolder>
        implements View.OnClickListener {

    private Context mContext = null;
    private List<GalleryItem> mGalleyItemList = null;
    /**
     * Optional; while it is null, both click routes ignore taps.
     */
    private OnItemClickListener onItemClickListener;

    public GalleryRecyclerViewAdapter(List<GalleryItem> galleryItemList) {
        mGalleyItemList = galleryItemList;
    }

    @Override
    public int getItemCount() {
        return mGalleyItemList.size();
    }

    @Override
    public GalleryItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_gallery_item, viewGroup, false);

        // One adapter instance serves as the click listener for every row, telling rows apart
        // through each row's tag.
        itemView.setOnClickListener(this);
        return new GalleryItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GalleryItemViewHolder viewHolder, int position) {

        final GalleryItem galleryItem = mGalleyItemList.get(position);
        // The URL joins a fixed image base with the item's mid-size path.
        Picasso.with(viewHolder.itemView.getContext())
                .load("http://d3btuubl2bvm9d.cloudfront.net/images" + galleryItem.getMidSizeContentLocation())
                .into(viewHolder.vhImageGalley);
        // The tag is refreshed on every bind so a recycled row reports the item it now shows.
        viewHolder.itemView.setTag(galleryItem);

        // The item is captured at bind time, so this route reports immediately without reading the
        // tag.
        viewHolder.vhImageGalley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, galleryItem);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(final View v) {

        if (onItemClickListener != null) {
            // The Handler posts to the looper of the calling thread, which here is the UI thread
            // that delivered the click. The tag is read only when the runnable runs, 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemClickListener.onItemClick(v, (GalleryItem) v.getTag());
                }
            }, 200);

        }
    }

    /**
     * May be set or replaced at any time; later clicks use the current listener.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GalleryItem galleryItem);
    }

    public static class GalleryItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound to the row's image view once, when the holder is created.
         */
        private ImageView vhImageGalley = null;

        GalleryItemViewHolder(View itemView) {
            super(itemView);

            vhImageGalley = (ImageView) itemView.findViewById(R.id.img_gallery_item);
        }
    }

}
