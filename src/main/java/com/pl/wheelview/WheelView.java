package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A vertical wheel picker of text items. Five rows show at a time; the middle row, between two
 * lines, is the selected one and is drawn larger and darker. Dragging or flinging the wheel
 * reports selecting(id, text) each time another row comes to the middle, and endSelect(id, text)
 * when the wheel has come to rest on a row. id is the row's index in the data.
 * <p>
 * The wheel module's R (com.pl.whellview.R) names attributes for these settings, but they are not
 * in this app's resource table, so the view uses its own defaults.
 */
public class WheelView extends View {

    private static final int ITEM_NUMBER = 5;
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#1C1C1A");
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

    private final ArrayList<String> mData = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final float mDefaultUnitHeight;
    private final float mNormalTextSize;
    private final float mSelectedTextSize;

    /** Scroll position in rows: 2.0 means row 2 is exactly in the middle. */
    private float mPosition;
    /** The row in the middle (or nearest to it). */
    private int mSelected;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private OnSelectListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mDefaultUnitHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mNormalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the rows (the list is copied). The selection keeps its index, moved onto the last
     * row if the new data is shorter. No listener is called.
     */
    public void setData(ArrayList<String> data) {
        mScroller.forceFinished(true);
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mPosition = mSelected;
        invalidate();
    }

    /**
     * Puts the given row in the middle without animation and reports it through endSelect. An
     * index outside the data is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mScroller.forceFinished(true);
        mSelected = index;
        mPosition = index;
        invalidate();
        if (mListener != null) {
            mListener.endSelect(mSelected, mData.get(mSelected));
        }
    }

    /**
     * The text of the row in the middle, "" when there is no data.
     */
    public String getSelectedText() {
        if (mSelected < 0 || mSelected >= mData.size()) {
            return "";
        }
        return mData.get(mSelected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    private float getUnitHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height / (float) ITEM_NUMBER : mDefaultUnitHeight;
    }

    private float getMaxPosition() {
        return Math.max(0, mData.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (mSelectedTextSize * 4) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (mDefaultUnitHeight * ITEM_NUMBER) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float unit = getUnitHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        canvas.drawLine(getPaddingLeft(), centerY - unit / 2f, getWidth() - getPaddingRight(), centerY - unit / 2f, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + unit / 2f, getWidth() - getPaddingRight(), centerY + unit / 2f, mLinePaint);

        int half = ITEM_NUMBER / 2;
        int first = Math.max(0, (int) Math.floor(mPosition) - half - 1);
        int last = Math.min(mData.size() - 1, (int) Math.ceil(mPosition) + half + 1);
        for (int i = first; i <= last; i++) {
            float offset = i - mPosition;
            float distance = Math.abs(offset);
            if (distance > half + 0.5f) {
                continue;
            }
            // Rows grow and darken as they near the middle, and fade towards the edges.
            float nearness = Math.max(0f, 1f - distance);
            mTextPaint.setTextSize(mNormalTextSize + (mSelectedTextSize - mNormalTextSize) * nearness);
            mTextPaint.setColor(blend(NORMAL_TEXT_COLOR, SELECTED_TEXT_COLOR, nearness));
            mTextPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance / (half + 1f))));
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float baseline = centerY + offset * unit - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(mData.get(i), centerX, baseline, mTextPaint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                setPosition(mPosition - dy / getUnitHeight());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                releaseVelocityTracker();
                float unit = getUnitHeight();
                int start = Math.round(mPosition * unit);
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, start, 0, (int) -velocity, 0, 0, 0, Math.round(getMaxPosition() * unit));
                    // The fling ends exactly on a row.
                    mScroller.setFinalY(Math.round(Math.round(mScroller.getFinalY() / unit) * unit));
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Moves the wheel, kept within the rows, and reports a new middle row through selecting.
     */
    private void setPosition(float position) {
        mPosition = Math.max(0f, Math.min(getMaxPosition(), position));
        int selected = Math.round(mPosition);
        if (selected != mSelected && selected < mData.size()) {
            mSelected = selected;
            if (mListener != null) {
                mListener.selecting(mSelected, mData.get(mSelected));
            }
        }
        invalidate();
    }

    /**
     * Scrolls to the nearest row, or reports the rest at once when the wheel is already there.
     */
    private void settle() {
        float unit = getUnitHeight();
        int start = Math.round(mPosition * unit);
        int end = Math.round(Math.round(mPosition) * unit);
        if (start == end) {
            finishSelect();
        } else {
            mScroller.startScroll(0, start, 0, end - start, 200);
            postInvalidateOnAnimation();
        }
    }

    private void finishSelect() {
        setPosition(Math.round(mPosition));
        if (mListener != null && mSelected < mData.size()) {
            mListener.endSelect(mSelected, mData.get(mSelected));
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            setPosition(mScroller.getCurrY() / getUnitHeight());
            if (mScroller.isFinished()) {
                finishSelect();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
