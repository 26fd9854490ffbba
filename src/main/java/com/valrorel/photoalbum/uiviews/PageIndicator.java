package com.valrorel.photoalbum.uiviews;

import androidx.viewpager.widget.ViewPager;

/**
 * This interface is only for internal use of the package.
 */
interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * description: This method use for setViewPager.
     *
     * @param view view
     */
    void setViewPager(ViewPager view);

    /**
     * description: This method use for setViewPager.
     *
     * @param view view
     * @param initialPosition initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * description: This method use for setCurrentItem.
     *
     * @param item item
     */
    void setCurrentItem(int item);

    /**
     * description: This method use for setOnPageChangeListener.
     *
     * @param listener listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * description: This method use for notifyDataSetChanged.
     */
    void notifyDataSetChanged();

}
