/*
 * Supplies the three intro-tour pages, each a heading, a description and an icon inflated from one
 * layout. The existing-user flag chosen at construction swaps the order of the first two pages and
 * changes the wording of the last page's description.
 */
package com.valrorel.photoalbum.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrorel.photoalbum.R;

/*
 * This class is adapter for Intro Screens
 */

public class GIFSwipeAdapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * When true, pages run photobook, search, inspire; when false, they run search, photobook,
     * inspire.
     */
    boolean isExistingUser = false;
    /**
     * Holds only the most recently created page and is overwritten on each instantiateItem call.
     */
    ViewGroup viewGroup;

    public GIFSwipeAdapter(Activity activity, boolean isExistingUser) {
        this.mActivity = activity;
        this.isExistingUser = isExistingUser;
    }

    @Override
    public int getCount() {
        // The page count is fixed at three, so the pager only asks for positions 0 to 2.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // A page width of 1 makes each page take the pager's full width.
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflating with a null parent means the root's own layout width and height attributes are
        // not applied; the container's defaults are used when it is added.
        viewGroup = (ViewGroup) mActivity.getLayoutInflater().inflate(
                R.layout.viewpager_item, null);
        TextView header = (TextView) viewGroup.findViewById(R.id.header_tour);
        TextView description = (TextView) viewGroup.findViewById(R.id.description_tour);
        ImageView imageView = (ImageView) viewGroup.findViewById(R.id.image_tour);

        switch (position) {
            case 0:
                if (isExistingUser) {
                    header.setText("Spread The Joy");
                    description.setText("Now post and receive comments on your Photobooks.");
                    imageView.setImageResource(R.drawable.icn_photobook);
                } else {
                    header.setText("Search and Contact");
                    description.setText("Browse India’s largest photographer's directory to find the perfect photographer for your photography needs.");
                    imageView.setImageResource(R.drawable.icn_search_copy);
                }
                break;
            case 1:
                if (isExistingUser) {
                    header.setText("Search and Contact");
                    description.setText("Browse India’s largest photographers directory to find the perfect photographer for your photography needs.");
                    imageView.setImageResource(R.drawable.icn_search_copy);
                } else {
                    header.setText("Spread The Joy");
                    description.setText("Share Photobooks securely, post and receive comments.");
                    imageView.setImageResource(R.drawable.icn_photobook);
                }
                break;
            // The last page has the same icon and heading for both kinds of user; only the
            // description differs.
            case 2:
                imageView.setImageResource(R.drawable.icn_inspire);
                header.setText("Get Inspired");
                if (isExistingUser) {
                    description.setText("Collections & inspirations featuring the most creative photography at Valrorel to inspire your next shoot.");

                } else {
                    description.setText("Get photo ideas from collections & inspirations featuring the most creative photography at Valrorel.");
                }
                break;
            // Repeats the last page's content for any position outside 0 to 2.
            default:
                imageView.setImageResource(R.drawable.icn_inspire);

                header.setText("Get Inspired");
                if (isExistingUser) {
                    description.setText("Collections & inspirations featuring the most creative photography at Valrorel to inspire your next shoot.");

                } else {
                    description.setText("Get photo ideas from collections & inspirations featuring the most creative photography at Valrorel.");
                }
        }

        // The page is added before it is returned, so destroyItem can remove the same object.
        container.addView(viewGroup);

        return viewGroup;

    }


    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

}
