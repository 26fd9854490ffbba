/*
 * Supplies ViewPager pages, one per gallery item. Each page is a PhotoView that is added to the
 * container and returned as its own key, so isViewFromObject compares the view with itself and
 * destroyItem can remove it directly. The item's mid-size image path is appended to a fixed host
 * prefix and loaded by Glide.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.model.GalleryItem;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The gallery's photos full screen, one zoomable photo a page, from the same image host as the
 * gallery grid.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<GalleryItem> mGalleryItems;

    public FullScreenImageAdapter(Context context, List<GalleryItem> galleryItems) {
        mContext = context;
        mGalleryItems = galleryItems;
    }

    @Override
    public int getCount() {
        return mGalleryItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        // dontTransform keeps the whole photo uncropped, so zooming works on the full image.
        // DiskCacheStrategy.SOURCE caches the downloaded original.
        Glide.with(mContext).load("http://d3btuubl2bvm9d.cloudfront.net/images" + mGalleryItems.get(position).getMidSizeContentLocation())
                .dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView that instantiateItem returned, so casting it to View and
        // removing it clears the page.
        container.removeView((View) object);
    }
}
