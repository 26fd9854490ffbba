/*
 * Supplies list rows, one per Inspirations item, each showing the item's title above a horizontal
 * strip of images loaded with Picasso. getView inflates a row layout only when no recycled view is
 * passed in, hides the views this row does not use, and puts an empty LinearLayout inside the
 * HorizontalScrollView. A ViewHolder stored as the row's tag keeps these references for recycled
 * rows. Each bind clears the strip and refills it from the item's image list. Tapping the strip
 * opens PhotoInspirationsActivity for that item, or shows a toast when the network is down.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.PhotoInspirationsActivity;
import com.valrorel.photoalbum.model.Inspirations;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

    public class InspirationAdapter extends BaseAdapter {

        private Context mContext = null;
        private List<Inspirations> mInspirationsList = null;
        private LayoutInflater mLayoutInflater = null;

        /**
         * Initialise the context and List object
         */
        public InspirationAdapter(Context context, List<Inspirations> inspirationList) {
            mInspirationsList = inspirationList;
            mContext = context;

            // The inflater is created only when a context is given; getView uses it to inflate
            // each new row.
            if (mContext != null) {
                mLayoutInflater = LayoutInflater.from(mContext);
            }
        }

        @Override
        public int getCount() {
            // The list is read on every call, so added or removed items show once the adapter is
            // notified.
            return mInspirationsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mInspirationsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an item's id shifts when earlier items are
            // removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.layout_collection_photography, null);

                holder = new ViewHolder();
                holder.vhImage = (ImageView) convertView.findViewById(R.id.img_photographer);
                holder.vhTxtTitle = (TextView) convertView.findViewById(R.id.txt_title);
                holder.vhTxtCategory = (TextView) convertView.findViewById(R.id.txt_category);
                holder.vhTxtCount = (TextView) convertView.findViewById(R.id.txt_count);
                holder.vhLinearlayoutMain = (RelativeLayout) convertView.findViewById(R.id.layout_main_collection);
                holder.hsv = (HorizontalScrollView) convertView.findViewById(R.id.hsv_img_inspirations);
                // A HorizontalScrollView holds a single direct child, so the strip container is
                // added only here, once per newly inflated row, and reused after that.
                holder.mImgInspirationsLayout = new LinearLayout(mContext);
                holder.hsv.addView(holder.mImgInspirationsLayout);
                // The row layout has views this row does not use, so they are hidden and the
                // scroll view is shown.
                holder.vhImage.setVisibility(View.GONE);
                holder.vhTxtCount.setVisibility(View.GONE);
                holder.vhTxtCategory.setVisibility(View.GONE);
                holder.hsv.setVisibility(View.VISIBLE);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Inspirations mInspirations = mInspirationsList.get(position);

            // A recycled row still holds the previous item's images, so they are removed before
            // this item's images are added.
            holder.mImgInspirationsLayout.removeAllViews();
            LayoutInflater layoutInflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One wrap-content params object is shared by every image view in this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (mInspirationsList != null) {
                // One image view is added per image entry, left to right; an item with three
                // images gets three views, and an item with none gets an empty strip.
                for (int i = 0; i < mInspirations.getInspirationImageList().size(); i++) {
                    ImageView mPortraitImageView = (ImageView) layoutInflater1.inflate(R.layout.layout_imageview_style, null);
                    {
                        // Image URLs come without a scheme
                        Picasso.with(mContext)
                                .load("http:" + mInspirations.getInspirationImageList().get(i).getImageUrl())
                                .placeholder(R.drawable.placeholder)
                                .noFade()
                                .error(R.drawable.placeholder)
                                .into(mPortraitImageView);

                        mPortraitImageView.setLayoutParams(params);
                        holder.mImgInspirationsLayout.addView(mPortraitImageView);

                        // The listener sits on the strip container, not on each image. It is set
                        // again on every loop pass, but each copy reads the same position, so
                        // tapping anywhere on row 2's strip opens item 2.
                        holder.mImgInspirationsLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i("URLsds", mInspirationsList.get(position).getCategoryId() + " " + mInspirationsList.get(position).getTitle());
                                // With no network, only a toast is shown and no activity starts.
                                if (DeviceUtil.isNetworkAvailable(mContext)) {
                                    Intent inspirationsIntent = new Intent(mContext.getApplicationContext(), PhotoInspirationsActivity.class);
                                    // The activity is started from the application context, which
                                    // is not an activity, so the new-task flag is needed to start
                                    // it.
                                    inspirationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // The category id is sent as a String extra alongside the
                                    // title.
                                    mContext.getApplicationContext().startActivity(inspirationsIntent
                                            .putExtra("inspirations_title", mInspirationsList.get(position).getTitle())
                                            .putExtra("inspiration_category_id", String.valueOf(mInspirationsList.get(position).getCategoryId())));

                                } else {
                                    Toast.makeText(mContext, "Please check your Internet connection and try again.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

                // A null title is set to an empty string, so a recycled row does not keep the
                // previous item's title.
                if (mInspirations.getTitle() != null) {
                    holder.vhTxtTitle.setText(mInspirations.getTitle());
                } else {
                    holder.vhTxtTitle.setText("");
                }
            }

            return convertView;
        }

        /**
         * Holds the row's view references so recycled rows skip repeated findViewById lookups.
         */
        public class ViewHolder {
            ImageView vhImage;
            TextView vhTxtTitle;
            TextView vhTxtCategory;
            TextView vhTxtCount;
            RelativeLayout vhLinearlayoutMain;
            public HorizontalScrollView hsv;
            public LinearLayout mImgInspirationsLayout;
        }
    }
