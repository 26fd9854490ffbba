/*
 * Builds the pages of a view pager from a list of Vif items, with one inflated layout per
 * position. instantiateItem fills each page with the photographer image and the studio logo, both
 * loaded through Glide, plus the studio name and the video title. When there is no logo URL it
 * shows a one-letter badge instead. Clicks on the details row and on the photographer image both
 * go to the one shared OnPageItemSelectedListener, with the page position and a tag, "profile" or
 * "vif", so the listener can tell them apart.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.callbacks.OnPageItemSelectedListener;
import com.valrorel.photoalbum.model.Vif;
import com.valrorel.photoalbum.uiviews.NetworkImageview;

import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {

    // Context
    public Context mContext;
    /**
     * getCount reads this list's size directly, so the list must be non-null before the pager
     * first asks for a count.
     */
    private List<Vif>  mVifList = null;

    private OnPageItemSelectedListener mOnPageItemSelectedListener;
    private int iconResId;

    public VideoPagerAdapter ( Context context, List<Vif> vifList, OnPageItemSelectedListener onPageItemSelectedListener ) {
        mVifList = vifList;
        mContext = context;
        mOnPageItemSelectedListener = onPageItemSelectedListener;
    }

    @Override
    public int getCount ( ) {
        return mVifList.size();
    }

    @Override
    public boolean isViewFromObject ( View view, Object object ) {
        // Each page is keyed by its own root view, because instantiateItem returns viewLayout as
        // the page object.
        return view == object;
    }

    @Override
    public Object instantiateItem ( ViewGroup container, final int position ) {

        Vif vif = null;
        // vif stays null for an empty list. That page is still inflated and added, but it gets no
        // content and no click handlers.
        if ( mVifList != null && mVifList.size() > 0 ) {
            vif = mVifList.get( position );
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View viewLayout = inflater.inflate( R.layout.layout_videos_in_focus_item, container, false );

        if ( vif != null ) {

            String photographerImageUrl = vif.getImageUrl();
            String logoImageUrl = vif.getLogoUrl();
            String videoTitle = vif.getVideoTitle();
            String studioName = vif.getStudioName();

            NetworkImageview photographerImage = (NetworkImageview) viewLayout.findViewById( R.id.img_photographer );
            ImageView studioLogo = (ImageView) viewLayout.findViewById( R.id.img_logo );
            TextView studioNameText = (TextView) viewLayout.findViewById( R.id.studio_name );
            TextView videoTitleText = (TextView) viewLayout.findViewById( R.id.video_title );
            LinearLayout mRLLogoName = (LinearLayout) viewLayout.findViewById( R.id.layout_logo_name );
            TextView mTxtOverLogo = (TextView) viewLayout.findViewById( R.id.txt_over_logo );
            LinearLayout mDetailsLayout = (LinearLayout) viewLayout.findViewById( R.id.layout_second_row );


            // With a null or empty URL, Glide is skipped and the image view keeps whatever the
            // layout gives it.
            if ( photographerImageUrl != null && !photographerImageUrl.isEmpty() ) {
                Glide.with( mContext )
                        .load( photographerImageUrl )
                        .dontTransform()
                        .placeholder(R.drawable.background_image_pattern)
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                        .into( photographerImage );
            }

            if ( logoImageUrl != null && !logoImageUrl.isEmpty() ) {
                Glide.with( mContext )
                        .load( logoImageUrl )
                        .dontTransform()
                        .placeholder(R.drawable.ico_logo)
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                        .into( studioLogo );
            }else {
                // No logo URL, so the logo image is hidden and the first letter of the studio name
                // is shown in its place when the studio name is non-null and non-empty.
                studioLogo.setVisibility( View.GONE );
                mRLLogoName.setVisibility(View.VISIBLE);
                if ( studioName != null && !studioName.isEmpty() ) {
                    // For example, a studio name of "blue frame" gives the badge letter "B".
                    mTxtOverLogo.setText( String.valueOf( studioName.toUpperCase().charAt( 0 ) ) );
                }
            }

            studioNameText.setText( studioName );
            videoTitleText.setText( videoTitle );

            // position is captured per page, so each listener reports the page it was created for.
            mDetailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The details layout itself is passed as the view, not the view argument of
                    // onClick.
                    mOnPageItemSelectedListener.onPagerItemClick( mDetailsLayout, position,"profile");
                }
            });

            photographerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnPageItemSelectedListener.onPagerItemClick( view, position,"vif");
                }
            });

        }

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView( viewLayout );

        return viewLayout;
    }

    @Override
    public void destroyItem ( ViewGroup container, int position, Object object ) {
        // object is the root view returned by instantiateItem, and the cast requires that root to
        // be a RelativeLayout.
        container.removeView( (RelativeLayout) object );
    }
}
