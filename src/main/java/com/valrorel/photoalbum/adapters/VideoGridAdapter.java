/*
 * Supplies a sticky-header grid of video thumbnails. getView inflates or recycles a cell, loads
 * the item's mid-size image with Glide, and sets a click that opens a player chosen by the item's
 * source type. getHeaderView and getHeaderId take each position's header text and section id from
 * the same VideoItem. The context must be a BaseActivity, because the click logs an analytics
 * event through it.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.PlayVimeoVideoActivity;
import com.valrorel.photoalbum.activities.YouTubeVideosActivity;
import com.valrorel.photoalbum.model.VideoItem;
import com.valrorel.photoalbum.uiviews.stickyheaderlist.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private List<VideoItem> mGalleryList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Used only as the label of the play-video analytics event.
     */
    private String mPhotographerName;

    /**
     * Constructor of the class VideoGridAdapter
     */
    public VideoGridAdapter(final Context context, List<VideoItem> galleryList, String mPhotographeName) {
        mGalleryList = galleryList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mPhotographerName = mPhotographeName;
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
        // Ids are list positions, so an item's id changes if items before it are added or removed.
        return position;
    }

    /**
     * View holder for section headers.
     */
    public static class HeaderViewHolder {
        public TextView mTextView;
    }

    /**
     * View Holder for GridView items
     */
    public static class ViewHolder {
        public ImageView mImageView;
        public RelativeLayout mHeaderLayout;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A new cell is inflated with its holder kept in the tag; a recycled cell reuses that
        // holder.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.layout_video_item, parent, false);
            holder.mImageView = (ImageView) view.findViewById(R.id.img_gallery_item);
            holder.mHeaderLayout = (RelativeLayout) view.findViewById(R.id.layout_photographer);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final VideoItem videoMapModel = mGalleryList.get(position);
        // The listener is replaced on every call because it captures the item at this position.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a source type and a video id; items missing either are only logged.
                // "YOUTUBE" in any case opens YouTubeVideosActivity, and any other type opens
                // PlayVimeoVideoActivity, both with the id as the videoId extra.
                if (null != videoMapModel.getVideoSourceType() && null != videoMapModel.getVideoId()) {
                    ((BaseActivity) mContext).setEventAnalytics(
                            mContext.getResources().getString(R.string.event_category_profilescreen),
                            mContext.getResources().getString(R.string.event_action_playvideo),
                            mPhotographerName);
                    if (videoMapModel.getVideoSourceType().equalsIgnoreCase("YOUTUBE")) {
                        mContext.startActivity(new Intent(mContext, YouTubeVideosActivity.class).putExtra("videoId", videoMapModel.getVideoId()));
                    } else {
                        mContext.startActivity(new Intent(mContext, PlayVimeoVideoActivity.class).putExtra("videoId", videoMapModel.getVideoId()));
                    }
                }else {
                    Log.i("Null","Dont Click");
                }
            }
        });
        // The log prefixes a fixed host, but Glide below loads the location exactly as stored.
        Log.i("LINK_VIDEO_IMAGE","http://media.example/images"+videoMapModel.getMidSizeContentLocation());
        // Loads the mid-size location into the cell with a cross-fade. The SOURCE strategy caches
        // the original download on disk.
        Glide.with(mContext)
                .load(videoMapModel.getMidSizeContentLocation())
                .centerCrop()
                .dontTransform()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.mImageView);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final HeaderViewHolder holder;
        View view;
        // Header views are recycled the same way, with a HeaderViewHolder kept in the tag.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.gallery_section, parent, false);
            holder.mTextView = (TextView) view.findViewById(R.id.section_text);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
            view = convertView;
        }
        // The title comes from the item at the given position.
        holder.mTextView.setText(mGalleryList.get(position).getHeaderTitle());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The item's section value is used directly as its header id, so items that should sit
        // under one header need the same section.
        System.out.println("Header Position::::"+mGalleryList.get(position).getSection()+"POSITION:::"+position);
        return mGalleryList.get(position).getSection();
    }

}
