/*
 * Builds swipeable cards of photographers in focus from a list of Pif entries, one page per entry.
 * instantiateItem inflates a card, fills in the title, location and rating, and loads the image
 * with Glide. It then adds the card to the pager and returns the card itself as the page key.
 * isViewFromObject depends on that key, and destroyItem removes the same view. A tap on a card
 * reports its view and position to the listener with the tag "pif".
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.callbacks.OnPageItemSelectedListener;
import com.valrorel.photoalbum.imageloder.PicassoCache;
import com.valrorel.photoalbum.model.Pif;
import com.valrorel.photoalbum.uiviews.NetworkImageview;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.List;

public class PhotographerPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference; getCount and instantiateItem read it directly on each call.
     */
    private List<Pif> mPifList = null;
    public Context mContext;
    private int iconResId;
    private OnPageItemSelectedListener mOnPageItemSelectedListener;

    public PhotographerPagerAdapter(Context ctx, List<Pif> pif, OnPageItemSelectedListener pageItemSelected) {
        this.mPifList = pif;
        this.mContext = ctx;
        this.mOnPageItemSelectedListener = pageItemSelected;
        PicassoCache.getPicasso();
    }

    @Override
    public int getCount() {
        return mPifList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    public Object instantiateItem(ViewGroup container, final int position) {

        Pif pif = mPifList.get(position);
        String imgURL = pif.getImageUrl();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with the container as parent but not attached, so the addView below is what
        // puts the card on screen.
        View view = inflater.inflate(R.layout.layout_photo_in_focus_item, container, false);

        NetworkImageview imgPhotographer = view
                .findViewById(R.id.img_photographer);
        TextView txtTitle = view
                .findViewById(R.id.txt_focus_title);
        TextView txtLocation = view
                .findViewById(R.id.txt_location);
        TextView txtRating = view
                .findViewById(R.id.txt_rating);
        ImageView iconRating = view
                .findViewById(R.id.icn_rating);

        txtTitle.setText(pif.getTitle());
        txtLocation.setText(pif.getLocation());
        // Rating is hidden when there is none
        String rating = CommonUtils.format(pif.getCumulativeRating());
        // The check compares formatted text, so only a value that CommonUtils.format renders as
        // exactly "0.0" hides the rating.
        if (!rating.equals("0.0")) {
            iconRating.setVisibility(View.VISIBLE);
            txtRating.setVisibility(View.VISIBLE);
            txtRating.setText(CommonUtils.format(pif.getCumulativeRating()));
        } else {
            iconRating.setVisibility(View.GONE);
            txtRating.setVisibility(View.GONE);
        }

        // The placeholder shows until the image arrives; dontTransform stops Glide from cropping
        // or scaling the image to the view, and SOURCE caches the downloaded original on disk.
        Glide.with(mContext).load(imgURL).placeholder(R.drawable.background_image_pattern).dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgPhotographer);

        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this page was created.
                mOnPageItemSelectedListener.onPagerItemClick(v, position, "pif");
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Expects the object returned by instantiateItem, which is the card's root view.
        container.removeView((RelativeLayout) object);
    }
}
