/*
 * Keeps a strip of tab views in step with a ViewPager both ways: a page change marks only its own
 * tab as selected and scrolls the strip to it, and a click on a tab sets the pager to that tab's
 * index. setViewPager builds the tabs at once through populateTabStrip, which is an empty hook
 * here.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager: a tap on a tab shows its page, and the tab of the page shown is
 * selected and kept in view. Subclasses build the tabs in populateTabStrip.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    protected final LinearLayout mTabStrip;
    protected ViewPager mViewPager;
    protected int mTabViewLayoutId;
    protected int mTabViewTextViewId;
    protected boolean mDistributeEvenly;
    protected final SparseArray<String> mContentDescriptions = new SparseArray<>();

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs are narrower than it.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Tabs of a former pager are dropped first, and a null pager leaves the strip empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    protected void populateTabStrip() {
    }

    private void scrollToTab(int tabIndex) {
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Scrolls so the tab's left edge meets the view's left edge; an index with no tab does
            // nothing.
            smoothScrollTo(selectedChild.getLeft(), 0);
        }
    }

    class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(position == i);
            }
            scrollToTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                // Tabs are matched by identity, so a click from a view outside the strip changes
                // nothing; mViewPager must already be set by then.
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
