/*
 * Fills the inherited tab strip with one tab per page of the attached ViewPager, built from the
 * home tab layout with upper-case, padded titles. setViewPager clears the strip, moves an
 * icon-refresh page listener from the old pager to the new one, then calls populateTabStrip, which
 * needs mViewPager and its adapter already set. On each page selection the listener runs the base
 * handling and then updateIcons, which passes each tab's icon view and position to updateIcon.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;

/**
 * Implementation for HomeSlidingTabLayout
 */
public class HomeSlidingTabLayout extends SlidingTabLayout {

    /**
     * The listener this layout added to the current pager, kept so the next setViewPager call can
     * detach it from that pager.
     */
    private ViewPager.OnPageChangeListener mIconPageListener;

    /**
     * HomeSlidingTabLayout Constructor
     *
     * @param context Context Object
     */
    public HomeSlidingTabLayout(Context context) {
        // The shorter constructors chain into the three-argument one with a null attribute set and
        // style 0.
        this(context, null);
    }

    /**
     * HomeSlidingTabLayout Constructor
     *
     * @param context Context object
     * @param attrs   Attribute Object
     */
    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * HomeSlidingTabLayout Constructor
     *
     * @param context  Context object
     * @param attrs    Attribute Object
     * @param defStyle Style
     */
    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * description: This method use for setViewPager.
     *
     * @param viewPager viewPager object
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a null pager leaves an empty strip and a new pager never
        // shows tabs from the previous adapter.
        mTabStrip.removeAllViews();
        if (mViewPager != null && mIconPageListener != null) {
            mViewPager.removeOnPageChangeListener(mIconPageListener);
        }
        // Cleared whether or not a pager was attached, so the field only ever holds a listener
        // registered on the current pager.
        mIconPageListener = null;
        mViewPager = viewPager;
        if (viewPager != null) {
            mIconPageListener = new InternalViewPagerListener() {
                @Override
                public void onPageSelected(int position) {
                    // The base listener's handling runs before the icon refresh.
                    super.onPageSelected(position);
                    updateIcons();
                }
            };
            viewPager.addOnPageChangeListener(mIconPageListener);
            populateTabStrip();
        }
    }

    /**
     * description: This method use for populateTabStrip.
     */
    @Override
    protected void populateTabStrip() {
        // The pager must already have an adapter; getCount sets the number of tabs, e.g. an
        // adapter with 3 pages yields 3 tab views added in page order.
        final PagerAdapter adapter = mViewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            if (mTabViewLayoutId == 0) {
                // If there is no custom tab view layout set, we'll create our own
                setCustomTabView(R.layout.layout_custom_tab_home, R.id.txt_tab_title);
            }
            // Always inflates the home tab layout; the strip is passed only to produce layout
            // params, and the view is attached later by addView.
            tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab_home, mTabStrip, false);

            TextView tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            tabView.setBackgroundResource(R.drawable.sort_selector);
            tabTitleView.setAllCaps(true);
            float density = getResources().getDisplayMetrics().density;
            // Converts 16 dp to pixels with truncation: density 1.5 gives 24 px and density 2
            // gives 32 px, applied here on all four sides of the title.
            int dps = (int) (16 * density);
            tabTitleView.setPadding(dps, dps, dps, dps);
            ImageView iconImageView = (ImageView) tabView.findViewById(R.id.img_tab_icon);
            // Distribute Even Flag
            if (mDistributeEvenly) {
                // Zero width with weight 1 makes the tabs share the strip width equally; the cast
                // relies on the strip producing LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconTextViewPagerAdapter) {
                updateIcon(iconImageView, i);
            }

            tabView.setOnClickListener(tabClickListener);
            // A tab with no stored description for index i gets none.
            String desc = mContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            mTabStrip.addView(tabView);
            // Only the tab at the pager's current page starts in the selected state.
            if (i == mViewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
            tabTitleView.setTextColor(getResources().getColorStateList(R.color.text_slider_selector));
        }
    }

    /**
     * Icons for updateIcons.
     */
    private void updateIcons() {
        // Strip children with no img_tab_icon view are skipped.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View view = mTabStrip.getChildAt(i).findViewById(R.id.img_tab_icon);
            if (view != null) {
                ImageView iconImageView = (ImageView) view;
                updateIcon(iconImageView, i);
            }
        }
    }

    /**
     * description: This method use for updateIcon.
     *
     * @param iconImageView iconImageView
     * @param position position
     */
    private void updateIcon(ImageView iconImageView, int position) {
        // Nothing happens until a pager is attached.
        if (mViewPager == null) {
            return;
        }
        IconTextViewPagerAdapter adapter = (IconTextViewPagerAdapter) mViewPager.getAdapter();
    }
}
