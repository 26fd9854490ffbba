/*
 * Pager click callback carrying the clicked View, position and a title.
 */
package com.valrorel.photoalbum.callbacks;

import android.view.View;

public interface OnPageItemSelectedListener {
    public void onPagerItemClick(View view, int position, String title);
}
