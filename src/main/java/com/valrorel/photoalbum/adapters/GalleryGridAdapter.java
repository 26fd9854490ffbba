/*
 * Shows gallery items in a grid with sticky section headers. Each item becomes one image cell, and
 * items with equal section values share one header showing that item's title and budget. Cells and
 * headers reuse recycled views through holder objects stored in their tags. Image taps are
 * forwarded to the supplied IOnItemClick with the cell's position.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.model.GalleryItem;
import com.valrorel.photoalbum.uiviews.stickyheaderlist.StickyGridHeadersSimpleAdapter;

import java.util.List;

/*
 * Use to show gallery items in gridview
 */
public class GalleryGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    /**
     * The list's order decides both cell order and section grouping.
     */
    private List<GalleryItem> mGalleryList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Must be non-null by the time an image is tapped, because the click handler calls it without
     * a check.
     */
    private IOnItemClick mOnItemClick = null;

    public GalleryGridAdapter(Context context, List<GalleryItem> galleryList, IOnItemClick onItemClick) {
        mGalleryList = galleryList;
        mInflater = LayoutInflater.from(context);
        mOnItemClick = onItemClick;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mGalleryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGalleryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // New cells are inflated once and their child views cached in a holder tag; recycled cells
        // reuse that holder.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_gallery_item, parent, false);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.img_gallery_item);
            holder.mHeaderLayout = (LinearLayout) convertView.findViewById(R.id.layout_photographer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled cell opens the photo it now shows.
        final View finalConvertView = convertView;
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell's root view is passed, not the tapped image, together with the position
                // the cell was last bound to.
                mOnItemClick.onItemClick(finalConvertView, position);
            }
        });

        final GalleryItem galleryItem = mGalleryList.get(position);
         Log.i("LINK_I","http://d3btuubl2bvm9d.cloudfront.net/images"+galleryItem.getMidSizeContentLocation());

                // The image URL joins a fixed image base with the item's mid-size path. centerCrop
                // fills the cell, and SOURCE caches the downloaded original.
                Glide.with(mContext).load("http://d3btuubl2bvm9d.cloudfront.net/images" + galleryItem.getMidSizeContentLocation())
                        .dontTransform().centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mImageView);

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Title and budget come from whichever item position the grid passes, so items in one
        // section should carry the same header values.
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.gallery_section, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.section_text);
            holder.mBudgetText = (TextView) convertView.findViewById(R.id.budget_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(mGalleryList.get(position).getHeaderTitle());
        // A null or empty budget clears the text.
        if(mGalleryList.get(position).getBudget() != null && ! mGalleryList.get(position).getBudget().isEmpty()) {
            holder.mBudgetText.setText(mGalleryList.get(position).getBudget());
        } else {
            holder.mBudgetText.setText("");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        System.out.println("Header Position::::"+mGalleryList.get(position).getSection()+"POSITION:::"+position);
        // Items whose section values are equal are grouped under one header.
        return mGalleryList.get(position).getSection();
    }

    /**
     * Caches the cell's child views in the cell's tag so recycled cells skip findViewById.
     */
    public static class ViewHolder {
        public ImageView mImageView;
        public LinearLayout mHeaderLayout;
    }

    /**
     * Caches the header's two text views the same way for recycled headers.
     */
    public static class HeaderViewHolder {
        public TextView mTextView;
        public TextView mBudgetText;
    }

}
