/*
 * Keeps the two selected values as fractions of the range between the absolute bounds, and maps
 * those fractions to pixels for drawing and pixels back to fractions for touches. setRangeValues
 * must come before the value setters and before any touch conversion, since all of them read the
 * bounds. A later change of range keeps the fractions, so the selected values move with it. The
 * listener hears of a change only when the finger lifts, with values converted back to the bounds'
 * number type.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum. The values
 * are of the number type the bar was given (Integer, Double, ...).
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private T absoluteMinValue, absoluteMaxValue;
    /** The selected values, normalised to 0..1 of the range. */
    private double normalizedMin = 0d, normalizedMax = 1d;
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        super(context);
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Clamped between 0 and the current maximum fraction, so a minimum above the maximum lands
        // on it.
        normalizedMin = Math.max(0d, Math.min(normalizedMax, normalize(value)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.min(1d, Math.max(normalizedMin, normalize(value)));
        invalidate();
    }

    private T getSelectedMinValue() {
        return denormalize(normalizedMin);
    }

    private T getSelectedMaxValue() {
        return denormalize(normalizedMax);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private double normalize(T value) {
        double min = absoluteMinValue.doubleValue(), max = absoluteMaxValue.doubleValue();
        // Equal bounds map every value to 0 rather than dividing by zero.
        return max == min ? 0d : (value.doubleValue() - min) / (max - min);
    }

    @SuppressWarnings("unchecked")
    private T denormalize(double normalized) {
        double value = absoluteMinValue.doubleValue() + normalized * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
        if (absoluteMinValue instanceof Integer) {
            // Integer bounds round to the nearest whole number: bounds 0 and 10 with fraction 0.25
            // give 2.5, returned as 3.
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float toScreen(double normalized) {
        // Thumbs are inset by their radius so they stay whole at the ends: on a 200 px bar with
        // radius 12, fraction 0 sits at 12, 0.5 at 100 and 1 at 188.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalized(float x) {
        double width = getWidth() - 2 * thumbRadius;
        // Touches past either end clamp to 0 or 1, and a bar too narrow for its thumbs reads every
        // touch as 0.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width defaults to 200 px where the parent leaves it open; height is three thumb radii
        // whatever the spec.
        setMeasuredDimension(resolveSize(200, widthMeasureSpec), (int) (thumbRadius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(thumbRadius / 3);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0x70, 0xc1, 0xb3));
        canvas.drawLine(toScreen(normalizedMin), y, toScreen(normalizedMax), y, paint);
        canvas.drawCircle(toScreen(normalizedMin), y, thumbRadius, paint);
        canvas.drawCircle(toScreen(normalizedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (absoluteMinValue == null || !isEnabled()) {
            return false;
        }
        double x = toNormalized(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is grabbed; on a tie, as when both sit at 0.3, a touch left of
                // them takes the minimum and any other touch takes the maximum.
                draggingMin = Math.abs(x - normalizedMin) < Math.abs(x - normalizedMax)
                        || (x < normalizedMin);
                // Keeps a scrolling parent from taking the drag away once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb moves to where the finger is
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    normalizedMin = Math.min(x, normalizedMax);
                } else {
                    normalizedMax = Math.max(x, normalizedMin);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return true;
        }
    }
}
