/*
 * Stores the two ends as whole ages in mLowValue and mHighValue. onDraw maps them to x positions
 * on a track inset from both sides, and touches map x back to an age. A touch down picks a thumb
 * into mDragging, and every down or move goes through moveThumb. moveThumb keeps the dragged end
 * from passing the other one and calls the listener only when a value really changes. setDefault
 * is the only way to set the values from code.
 */
package com.hd.chinesesocial.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs for an age range from 18 to 60. The left thumb sets the lower and
 * the right thumb the upper end; they may meet but not pass each other. Dragging a thumb reports
 * both ends to the OnSeekBarChangeListener each time one of them changes.
 */
public class BidirectionalSeekBar extends View {

    private static final int RANGE_MIN = 18;
    private static final int RANGE_MAX = 60;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 11dp; it also sets the track inset and the view's height.
     */
    private final float mThumbRadius;
    private final float mTrackHeight;

    /** Width asked for by setDefault, 0 until then. */
    private int mDefaultWidth;
    /**
     * Both ends start at the full range, so a bar without setDefault shows 18 to 60.
     */
    private int mLowValue = RANGE_MIN;
    private int mHighValue = RANGE_MAX;
    /** 0 for none, 1 for the low thumb, 2 for the high thumb. */
    private int mDragging;
    private OnSeekBarChangeListener mListener;

    public BidirectionalSeekBar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = dp(11);
        mTrackHeight = dp(3);
        mTrackPaint.setColor(Color.parseColor("#666666"));
        mTrackPaint.setStrokeWidth(mTrackHeight);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setColor(Color.parseColor("#FFD521"));
        mRangePaint.setStrokeWidth(mTrackHeight);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mThumbBorderPaint.setColor(Color.parseColor("#FFD521"));
        mThumbBorderPaint.setStyle(Paint.Style.STROKE);
        mThumbBorderPaint.setStrokeWidth(dp(2));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sets the bar's width in pixels (the view takes it when its layout leaves room) and puts
     * the thumbs at min and max, each clamped to 18..60 with min not above max. The listener is
     * not called.
     */
    public void setDefault(int width, int min, int max) {
        mDefaultWidth = width;
        mLowValue = clamp(Math.min(min, max));
        mHighValue = clamp(Math.max(min, max));
        requestLayout();
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    private int clamp(int value) {
        return Math.max(RANGE_MIN, Math.min(RANGE_MAX, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without setDefault the width falls back to eight thumb radii plus padding; at density 3
        // that is 264 pixels plus padding. resolveSize lets an exact or smaller parent limit win.
        int desiredWidth = mDefaultWidth > 0 ? mDefaultWidth
                : (int) (mThumbRadius * 8) + getPaddingLeft() + getPaddingRight();
        // The thumb diameter plus 4dp; at density 3 this is 66 + 12 = 78 pixels plus padding.
        int desiredHeight = (int) (mThumbRadius * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * The track is inset by the thumb radius plus 2dp, so a thumb at either end is drawn whole
     * inside the padding.
     */
    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius + dp(2);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius - dp(2);
    }

    private float valueToX(int value) {
        // The mapping is linear; with the track at 100..520 pixels, age 39 gives 100 + 420 * 21 /
        // 42 = 310.
        return trackLeft() + (trackRight() - trackLeft()) * (value - RANGE_MIN) / (float) (RANGE_MAX - RANGE_MIN);
    }

    private int xToValue(float x) {
        float width = trackRight() - trackLeft();
        // The width is zero or negative before layout or when the view is narrower than the two
        // insets; returning 18 avoids dividing by it.
        if (width <= 0) {
            return RANGE_MIN;
        }
        float fraction = (x - trackLeft()) / width;
        // The result rounds to the nearest age and is then clamped, so touches past either end pin
        // to 18 or 60; x = 310 on the track above gives 18 + 0.5 * 42 = 39.
        return clamp(Math.round(RANGE_MIN + fraction * (RANGE_MAX - RANGE_MIN)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = valueToX(mLowValue);
        float highX = valueToX(mHighValue);
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, mTrackPaint);
        canvas.drawLine(lowX, centerY, highX, centerY, mRangePaint);
        // The border stroke is centred on the circle, so shrinking by half its width keeps the
        // outer edge at mThumbRadius. The high thumb is drawn last and covers the low one when
        // they meet.
        float innerRadius = mThumbRadius - mThumbBorderPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(lowX, centerY, innerRadius, mThumbPaint);
        canvas.drawCircle(lowX, centerY, innerRadius, mThumbBorderPaint);
        canvas.drawCircle(highX, centerY, innerRadius, mThumbPaint);
        canvas.drawCircle(highX, centerY, innerRadius, mThumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so its touches go to the parent.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float lowDistance = Math.abs(x - valueToX(mLowValue));
                float highDistance = Math.abs(x - valueToX(mHighValue));
                // The nearer thumb is dragged.
                if (lowDistance < highDistance) {
                    mDragging = 1;
                } else if (highDistance < lowDistance) {
                    mDragging = 2;
                } else {
                    // Both thumbs on the same spot: the side of the touch decides.
                    mDragging = x < valueToX(mLowValue) ? 1 : 2;
                }
                if (getParent() != null) {
                    // This stops a scrolling parent from taking the gesture mid-drag; the block is
                    // released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The chosen thumb jumps to the touch point at once.
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragging != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        // Other actions, such as extra pointers, get View's default handling.
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        int low = mLowValue;
        int high = mHighValue;
        if (mDragging == 1) {
            // The low end is capped at the high one, so the thumbs meet but never cross; with high
            // at 30, dragging low toward 35 stops it at 30.
            low = Math.min(value, mHighValue);
        } else if (mDragging == 2) {
            high = Math.max(value, mLowValue);
        }
        // Moves that stay within the same whole age cause no redraw and no listener call.
        if (low != mLowValue || high != mHighValue) {
            mLowValue = low;
            mHighValue = high;
            invalidate();
            if (mListener != null) {
                mListener.onProgressChanged(mLowValue, mHighValue);
            }
        }
    }

    /**
     * min and max always lie in 18..60, with min not above max.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int min, int max);
    }
}
