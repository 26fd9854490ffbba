/*
 * Follows a ViewPager by registering itself as the pager's page-change listener. onPageSelected
 * stores the current page and redraws, and every callback is also passed to an optional outer
 * listener. The dot count is read from the pager's adapter at measure and draw time, so
 * notifyDataSetChanged must be called after the adapter's count changes. Each dot takes a cell
 * four radii wide.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one a page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels. Each dot takes 4 * radius horizontally: its own diameter plus an equal
     * gap.
     */
    private float radius = 4;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Both measured width and height depend on the radius, so a new layout pass is needed, not
        // just a redraw.
        requestLayout();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager first; otherwise that pager would keep calling this
        // indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // Needs a non-null pager; passing null throws here.
        viewPager.addOnPageChangeListener(this);
        currentPage = view.getCurrentItem();
        // The width follows the page count, so a new pager is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Binds the pager before moving it, because setCurrentItem uses the pager.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Requires setViewPager to have been called first; otherwise viewPager is null and this
        // throws NullPointerException.
        viewPager.setCurrentItem(item);
        // Sets the dot directly as well, so it updates even if no onPageSelected call arrives.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // Zero when there is no pager or no adapter, so no dots are measured or drawn.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 pages, radius 4 and no padding give a width of 5*4*4 = 80 px and a height
        // of 2*4+1 = 9 px. resolveSize then applies the parent's limits.
        int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * 4 * radius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // Centres the row of dots. For a width of 100, a count of 5 and a radius of 4: (100-80)/2
        // + 8 = 18, so the centres sit at 18, 34, 50, 66 and 82.
        float left = (getWidth() - count * 4 * radius) / 2 + 2 * radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A currentPage outside 0..count-1 leaves every dot drawn with pagePaint.
            canvas.drawCircle(left + i * 4 * radius, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only forwards the event: scroll offsets do not move the filled dot, which changes only
        // on selection.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws before notifying the outer listener, so the dot is already updated when that
        // listener runs.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
