/*
 * Draws two pages side by side from a PageProvider, each half the view wide, and turns between
 * spreads when the GestureDetector reports a horizontal fling. After construction only setIndex
 * changes the spread: it checks the index against the spread count derived from the provider's
 * page count, redraws, and notifies the listener. Taps go to the AlbumGesture. The scale factor
 * only changes how onDraw scales the canvas, and while the scaling flag is set, flings are
 * ignored.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A photo album shown as an open book. Index 0 is the cover alone on the right; spread i shows
 * pages 2i-1 and 2i; the last spread may hold one page. A swipe turns to the next or previous
 * spread, a double tap and a single tap are reported, and the spread can be drawn zoomed by a
 * scale factor.
 */
public class AlbumView extends View {

    public interface PageProvider {
        int getPagesCount();

        /**
         * Called with half the view width and the full height. The returned bitmap is drawn at its
         * own size, so a larger bitmap spills past its half.
         */
        Bitmap getPage(int index, int width, int height);

        Bitmap getPage(int index);
    }

    public interface OnPageChangedListener {
        void onPageChanged(int newIndex);
    }

    public interface AlbumGesture {
        void onDoubleTap();

        void onSingleTapConfirmed();
    }

    private PageProvider pageProvider;
    private OnPageChangedListener pageChangedListener;
    private AlbumGesture gesture;
    private int index = 0;
    private float scaleFactor = 1.0f;
    private boolean scaling = false;
    private final GestureDetector detector;

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores a fling while scaling, when the start event is missing, or when the
                // motion was more vertical than horizontal. For example, dx = -300 and dy = 80
                // passes the check and turns forward.
                if (scaling || e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // A leftward swipe, where x ends smaller, moves to the next spread; a rightward
                // swipe moves to the previous one.
                turn(e2.getX() < e1.getX() ? 1 : -1);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gesture != null) {
                    gesture.onSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gesture != null) {
                    gesture.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Passes long presses to the view's own long-click handling.
                performLongClick();
            }
        });
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        invalidate();
    }

    public void setOnPageChangeListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setGesture(AlbumGesture gesture) {
        this.gesture = gesture;
    }

    public void setmScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    /** Shows the spread at this index. */
    public void setIndex(int newIndex) {
        // Out-of-range indexes are dropped silently, so turning past either end does nothing and
        // the listener hears nothing. With no provider or no pages the count is 0, so every index
        // is refused.
        if (newIndex < 0 || newIndex >= getSpreadCount()) {
            return;
        }
        index = newIndex;
        invalidate();
        // Fires even when newIndex equals the current index.
        if (pageChangedListener != null) {
            pageChangedListener.onPageChanged(index);
        }
    }

    private int getSpreadCount() {
        int pages = pageProvider == null ? 0 : pageProvider.getPagesCount();
        // A cover spread plus one spread per pair of later pages. 5 pages give 5/2+1 = 3 spreads:
        // {0}, {1,2}, {3,4}. 6 pages give 4 spreads, and the last holds page 5 alone.
        return pages == 0 ? 0 : pages / 2 + 1;
    }

    private void turn(int direction) {
        setIndex(index + direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector does not consume an event, View's default handling still runs.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        // Until layout gives a width, or while no provider is set, only the black background is
        // drawn.
        if (pageProvider == null || getWidth() == 0) {
            return;
        }
        int pageWidth = getWidth() / 2;
        int pages = pageProvider.getPagesCount();
        canvas.save();
        // Scales around the view centre, so zooming enlarges the spread about its middle. save and
        // restore keep the scale from affecting later drawing.
        canvas.scale(scaleFactor, scaleFactor, getWidth() / 2f, getHeight() / 2f);
        // For index 0, left is -1 and is skipped, so the cover sits alone on the right half. For
        // index 2, the pages are 3 and 4.
        int left = index * 2 - 1;
        int right = index * 2;
        if (left >= 0 && left < pages) {
            drawPage(canvas, pageProvider.getPage(left, pageWidth, getHeight()), 0);
        }
        // When the last spread holds one page, right equals pages, so only the left page is drawn.
        if (right < pages) {
            drawPage(canvas, pageProvider.getPage(right, pageWidth, getHeight()), pageWidth);
        }
        canvas.restore();
    }

    private void drawPage(Canvas canvas, Bitmap page, int x) {
        // A null bitmap leaves that half black.
        if (page != null) {
            canvas.drawBitmap(page, x, 0, null);
        }
    }
}
