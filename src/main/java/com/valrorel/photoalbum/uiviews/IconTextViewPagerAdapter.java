package com.valrorel.photoalbum.uiviews;

/**
 * Marks a pager adapter whose tabs show an icon beside their title.
 */
public interface IconTextViewPagerAdapter {
}
