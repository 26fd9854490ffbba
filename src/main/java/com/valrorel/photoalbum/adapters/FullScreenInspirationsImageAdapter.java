/*
 * Builds one full-screen pager page per inspiration profile. Each page shows the main image in a
 * zoomable PhotoView with a spinner that hides once the image loads, a logo or a one-letter
 * fallback, the company name and the city. A tap on the bottom bar records an analytics event,
 * saves a preference and opens the photographer details screen. The click handler writes the
 * shared name and URL fields. It also casts the context to two activity types, so the adapter must
 * be created with a PhotoInspirationsActivity that is also a BaseActivity.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.model.InspirationProfile;
import com.valrorel.photoalbum.model.InspirationsProfileList;

import uk.co.senab.photoview.PhotoView;

/*
 * Adapter Class for Full Image View in Inspirations
 */
public class FullScreenInspirationsImageAdapter extends PagerAdapter {

    /**
     * Used for inflation, Glide requests and string resources, and cast to activity types when the
     * bottom bar is tapped, so any other context type fails with ClassCastException on tap.
     */
    private Context mContext;
    InspirationsProfileList mGalleryItemList;
    /**
     * Written only by the bottom-bar click handler and overwritten on every tap, whichever page it
     * came from.
     */
    private String mProfileName, mCompanyUrl;

    public FullScreenInspirationsImageAdapter(Context context, InspirationsProfileList galleryItemList) {
        mContext = context;
        mGalleryItemList = galleryItemList;
    }

    @Override
    public int getCount() {

            // The profile list is read on every call, so the page count follows the list's current
            // size.
            return mGalleryItemList.getInspirationProfiles().size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated unattached because it is added to the pager explicitly at the end
        // of this method.
        final View viewLayout = layoutInflater.inflate(R.layout.layout_inpirations_full_imageview, container,
                false);
        PhotoView imgDisplay = (PhotoView) viewLayout.findViewById(R.id.content_view);
        ImageView logo = (ImageView) viewLayout.findViewById(R.id.img_logo);
        TextView txtName = (TextView) viewLayout.findViewById(R.id.txt_photographer_name);
        TextView txtLocation = (TextView) viewLayout.findViewById(R.id.branches_locations);
        RelativeLayout relativeLayout = (RelativeLayout) viewLayout.findViewById(R.id.layout_bottom);
        final LinearLayout layGoneLogoWithName = (LinearLayout) viewLayout.findViewById(R.id.layout_logo_name);
        TextView txtOverLogo = (TextView) viewLayout.findViewById(R.id.txt_over_logo);

        final ProgressBar mProgress = (ProgressBar) viewLayout
                .findViewById(R.id.progress_bar);
        // Multiplying by opaque white keeps the spinner drawable's existing colours.
        mProgress.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF,
                PorterDuff.Mode.MULTIPLY);

        // The position must lie within the profile list. A null entry still adds an empty inflated
        // page.
        final InspirationProfile galleryItem = mGalleryItemList.getInspirationProfiles().get(position);
        if (galleryItem != null) {
            if (galleryItem.getWebImageLocation() != null) {
                    // Only the scheme is prepended, so the stored location must supply the rest of
                    // the URL. SOURCE caches the downloaded original, and dontTransform shows it
                    // without resizing transformations.
                    Glide.with(mContext).load("http:" + galleryItem.getWebImageLocation()).dontTransform()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual, and the
                            // spinner stays visible because only the success path hides it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFromFirstResource) {
                            // Returning false after hiding the spinner lets Glide still put the
                            // drawable into the PhotoView.
                            mProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imgDisplay);

            }

            // Without a logo URL, the logo is replaced by a block showing the company's first
            // letter.
            if (galleryItem.getLogoUrl() != null) {

                    Glide.with(mContext).load("http:" + galleryItem.getLogoUrl()).dontTransform()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(logo);

            } else {
                // INVISIBLE keeps the logo's space in the layout while the initial block is shown.
                logo.setVisibility(View.INVISIBLE);
                layGoneLogoWithName.setVisibility(View.VISIBLE);
                String company = mGalleryItemList.getInspirationProfiles().get(position).getCompany();
                // A null company becomes empty, so no letter is set; for example, company "studio"
                // becomes "STUDIO" and shows "S".
                String userName = company == null ? "" : company.toUpperCase();
                if (userName.length() != 0) {
                    txtOverLogo.setText(String.valueOf(userName.charAt(0)));
                }
            }

            // A null company or city leaves the layout's default text in place.
            if (galleryItem.getCompany() != null) {
                txtName.setText(galleryItem.getCompany());

            }

            if (galleryItem.getCity() != null) {
                txtLocation.setText(galleryItem.getCity());

            }

            // The listener captures this page's position and profile, so each page opens its own
            // profile.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The name is re-read from the list at tap time, so it reflects whatever entry
                    // now sits at this position.
                    mProfileName = mGalleryItemList.getInspirationProfiles().get(position).getCompany();
                    mCompanyUrl = null;
                    // An empty company URL is treated the same as a missing one.
                    if(galleryItem.getCompanyUrl() != null && ! galleryItem.getCompanyUrl().equals("")) {
                       mCompanyUrl = mGalleryItemList.getInspirationProfiles().get(position).getCompanyUrl();
                    }

                    // Both a name and a URL are required. Otherwise the tap does nothing: no
                    // analytics, no preference write and no navigation.
                    if (mProfileName != null  && mCompanyUrl != null) {
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_getinspirationsscren),
                                mContext.getResources().getString(R.string.event_action_viewprofile), mProfileName);
                        ((PhotoInspirationsActivity)mContext).saveToPreferences("selected_category", "Wedding");
                        // The extras tell the details screen which profile to load and that it was
                        // opened from this pager.
                        mContext.startActivity(new Intent(mContext.getApplicationContext(),
                                PhotographerDetailsActivity.class)
                                .putExtra("profile_name", mProfileName)
                                .putExtra("company_url", mCompanyUrl).putExtra("collection_name", "")
                                .putExtra("collectionORinspirations", "Inspirations").putExtra("photographer_detail_from","pager"));
                    }
                }
            });
        }
        ((ViewPager) container).addView(viewLayout);
        // The returned view is the key that isViewFromObject matches and destroyItem removes.
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
