/*
 * Counts vertical scroll distance in the direction that would change the bars' state, fires onHide
 * or onShow once that count passes 20 px, and resets the count at each change. Reaching the top
 * shows the bars whatever the count. Subclasses supply the four callbacks.
 */
package com.valrorel.photoalbum.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list's screen when to hide its bars (scrolling down), show them (scrolling up, or back
 * at the top), load the next page (the last item shows) and that scrolling stopped.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private int currentPage = 1;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStop();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean onTop = !recyclerView.canScrollVertically(-1);
        // At the top, onShow(true) runs on every scroll event, even when the bars are already
        // shown.
        if (onTop) {
            onShow(true);
            controlsVisible = true;
            scrolledDistance = 0;
        } else if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow(false);
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy > 0 && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            // currentPage starts at 1, so the first load asks for page 2.
            onLoadMore(++currentPage);
        }
    }

    public abstract void onHide();

    public abstract void onShow(boolean isOnTop);

    public abstract void onLoadMore(int currentPage);

    public abstract void onScrollStop();
}
