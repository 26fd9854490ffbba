/*
 * Builds a tab strip from an attached ViewPager, one tab per adapter page, using the plain custom
 * tab layout with upper-case titles padded only above and below. setViewPager empties the strip,
 * detaches the icon listener from the previous pager, registers a new one on the given pager and
 * then populates the tabs, so populateTabStrip depends on mViewPager and its adapter being set.
 * When a page is selected, the listener runs the base handling and then updateIcons, which hands
 * each tab's icon view and index to updateIcon.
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
 * Implementation for IconSlidingTabLayout
 */
public class IconSlidingTabLayout extends SlidingTabLayout {

    /**
     * Page listener registered on the current pager by setViewPager; held so it can be removed
     * when the pager changes.
     */
    private ViewPager.OnPageChangeListener mIconPageChangeListener;

    /**
     * IconSlidingTabLayout Constructor
     *
     * @param context Context Object
     */
    public IconSlidingTabLayout(Context context) {
        // Both shorter constructors delegate to the three-argument one with a null attribute set
        // and style 0.
        this(context, null);
    }

    /**
     * IconSlidingTabLayout Constructor
     *
     * @param context Context Object
     * @param attrs AttributeSet Object
     */
    public IconSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * IconSlidingTabLayout Constructor
     *
     * @param context Context Object
     * @param attrs AttributeSet Object
     * @param defStyle Style
     */
    public IconSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * description: This method use for setViewPager.
     *
     * @param viewPager viewPager
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        // Emptying the strip first means a null pager leaves no tabs and a new pager starts from a
        // clean strip.
        mTabStrip.removeAllViews();
        if (mViewPager != null && mIconPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mIconPageChangeListener);
            // The field is reset only when a listener was removed; with no previous pager it is
            // either already null or overwritten below.
            mIconPageChangeListener = null;
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            mIconPageChangeListener = new InternalViewPagerListener() {
                @Override
                public void onPageSelected(int position) {
                    // Base page-selection handling runs first, then the icons are refreshed.
                    super.onPageSelected(position);
                    updateIcons();
                }
            };
            viewPager.addOnPageChangeListener(mIconPageChangeListener);
            populateTabStrip();
        }
    }

    /**
     * description: This method use for populateTabStrip.
     */
    @Override
    protected void populateTabStrip() {
        // Requires an adapter on the pager; with 4 pages, the loop builds and adds 4 tab views in
        // page order.
        final PagerAdapter adapter = mViewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            if (mTabViewLayoutId == 0) {
                // If there is no custom tab view layout set, we'll create our own
                setCustomTabView(R.layout.layout_custom_tab, R.id.txt_tab_title);
            }
            // Inflation always uses the plain custom tab layout; the strip supplies layout params
            // only, attachment happens in addView.
            tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab, mTabStrip, false);

            TextView tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            tabView.setBackgroundResource(R.drawable.sort_selector);
            tabTitleView.setAllCaps(true);
            float density = getResources().getDisplayMetrics().density;
            int dps = (int) (16 * density);
            // 16 dp truncated to pixels, e.g. 32 px at density 2, is applied only to top and
            // bottom, so the title keeps no horizontal padding.
            tabTitleView.setPadding(0, dps, 0, dps);
            ImageView iconImageView = (ImageView) tabView.findViewById(R.id.img_tab_icon);
            // Distribute Even Flag
            if (mDistributeEvenly) {
                // Width 0 and weight 1 split the strip width evenly among tabs; the cast assumes
                // the strip hands out LinearLayout params.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            if (adapter instanceof IconTextViewPagerAdapter) {
                updateIcon(iconImageView, i);
            }

            tabView.setOnClickListener(tabClickListener);
            // Tabs without a stored description for index i keep none.
            String desc = mContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            mTabStrip.addView(tabView);
            // Only the tab matching the pager's current page is marked selected when built.
            if (i == mViewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
            tabTitleView.setTextColor(getResources().getColorStateList(R.color.text_slider_selector));
        }
    }

    /**
     * description: This method use for updateIcons.
     */
    private void updateIcons() {
        // Children lacking an img_tab_icon view are skipped.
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
        // Returns at once when no pager is attached.
        if (mViewPager == null) {
            return;
        }
        IconTextViewPagerAdapter adapter = (IconTextViewPagerAdapter) mViewPager.getAdapter();
    }
}
