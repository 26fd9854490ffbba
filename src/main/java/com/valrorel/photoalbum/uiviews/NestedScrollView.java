package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Implementation for Nested ScrollView
 */

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

/**
 * These hold the distances travelled on each axis since ACTION_DOWN and the last pointer position.
 */
private float xDistance,yDistance,lastX,lastY;
    /**
     * Nested ScrollView Constructor
     *
     * @param context Context Object
     */
    public NestedScrollView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Nested ScrollView Constructor
     *
     * @param context Context Object
     * @param attrs AttributeSet Object
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Nested ScrollView Constructor
     *
     * @param context Context Object
     * @param attrs AttributeSet Object
     * @param defStyleAttr Style
     */
    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * description: This method use for init.
     *
     * @param context context
     */
    private void init(Context context) {
        final ViewConfiguration vc = ViewConfiguration.get(context);
        final int mEdgeSlop = vc.getScaledEdgeSlop();
    }

    /**
     * description: This method use for onInterceptTouchEvent.
     * Mostly horizontal drags are not intercepted, so they reach the children.
     *
     * @param event MotionEvent
     *
     * @return boolean
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float curX = event.getX(), curY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Every new gesture starts with zero travel on both axes.
                yDistance = xDistance = 0f;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                final float curX2 = event.getX();
                final float curY2 = event.getY();
                // This sums absolute steps, not the net movement. For example, moves of (+10, +3)
                // then (-10, +3) give x 20 and y 6, so the gesture counts as horizontal even
                // though it ends where it began.
                xDistance += Math.abs(curX2 - lastX);
                yDistance += Math.abs(curY2 - lastY);
                lastX = curX2;
                lastY = curY2;
                // Returning false leaves the event to the children whenever total horizontal
                // travel exceeds vertical travel.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        // Otherwise the scroll view also intercepts whenever exactly two pointers are down.
        return super.onInterceptTouchEvent(event) || event.getPointerCount() == 2;
    }

}
