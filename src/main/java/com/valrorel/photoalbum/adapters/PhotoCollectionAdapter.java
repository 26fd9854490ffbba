/*
 * A ViewPager adapter that builds one page per Collection, showing its title and an image that
 * Picasso loads. Tapping a page opens a detail activity with the collection's location and
 * category ids when the network is up; otherwise a toast is shown. Each page's view is created in
 * instantiateItem and removed in destroyItem, and the view itself serves as the page key.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.ValrorelShootingStarsDetailActivity;
import com.valrorel.photoalbum.callbacks.OnPageItemSelectedListener;
import com.valrorel.photoalbum.imageloder.PicassoCache;
import com.valrorel.photoalbum.model.Collection;
import com.valrorel.photoalbum.uiviews.NetworkImageview;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class PhotoCollectionAdapter extends PagerAdapter {

    private Context mContext = null;
    private List<Collection> mCollectionList = null;
    private Picasso mPicasso = null;

    public PhotoCollectionAdapter(final Context context, List<Collection> list,
                                  final OnPageItemSelectedListener pageItemSelected) {
        mCollectionList = list;
        mContext = context;
        if (mContext != null) {
            LayoutInflater.from(mContext);
        }
        // All pages share one Picasso instance from PicassoCache.
        mPicasso = PicassoCache.getPicasso();
    }

    @Override
    public int getCount() {
        return mCollectionList.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object obj) {
        // instantiateItem returns the page view itself as the key, so a page's view and key are
        // the same object.
        return view == obj;
    }
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Collection item = mCollectionList.get(position);
        String data = item.getImageUrl();

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the layout using layout inflater
        View viewLayout = inflater.inflate(
                R.layout.layout_collection_photography, container, false);
        NetworkImageview imgEvent = (NetworkImageview) viewLayout.findViewById(R.id.img_photographer);
        TextView txtviewMode = (TextView) viewLayout.findViewById(R.id.txt_title);
        txtviewMode.setText(item.getTitle());


        // The image view is cast to Picasso's Target so the loaded bitmap is handed to it
        // directly, without the fade-in.
        mPicasso.load(data).noFade().into((Target) imgEvent);
        // The page must be added to the container before it is returned, or the pager has nothing
        // to show.
        container.addView(viewLayout);
        viewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtil.isNetworkAvailable(mContext)) {
                    if (mCollectionList != null && mCollectionList.size() > 0) {
                        Log.i("URLsds", mCollectionList.get(position).getCollectionLocationId() + " " + mCollectionList.get(position).getCollectionCategoryId());
                        Intent intent = new Intent(mContext.getApplicationContext(), ValrorelShootingStarsDetailActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The ids are passed as strings through String.valueOf, along with the
                        // collection title.
                        mContext.getApplicationContext().startActivity(intent.putExtra("photographer_detail_from", mCollectionList.get(position).getTitle())
                                .putExtra("collection_location_id", String.valueOf(mCollectionList.get(position).getCollectionLocationId()))
                                .putExtra("collection_category_id", String.valueOf(mCollectionList.get(position).getCollectionCategoryId())));
                    }
                } else {
                    Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return viewLayout;
    }
    @Override
    public void destroyItem(final ViewGroup container, final int position,
                            final Object object) {
        // The cast requires the page layout's root to be a RelativeLayout; any other root type
        // throws ClassCastException.
        container.removeView((RelativeLayout) object);
    }

}
