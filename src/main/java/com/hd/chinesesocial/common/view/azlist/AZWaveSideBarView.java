/*
 * Draws a fixed column of 27 letters and turns a vertical drag into a letter. onMeasure asks for
 * one column width and up to 20dp per letter; getItemHeight shrinks letters when the view is
 * shorter, and getLettersTop centres the block. onTouchEvent stores the finger height in mTouchY
 * and the letter index in mChoose, calls the listener when the index changes, and redraws. onDraw
 * reads both to draw the bulge and shift letters within four item heights of the finger. Lifting
 * or cancelling sets mChoose to -1, which removes the bulge and the highlight.
 */
package com.hd.chinesesocial.common.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z and "#" letter bar for an AZ list. The letters sit in a column on the right edge,
 * centred vertically. While a finger is on the bar, a wave bulges out to the left at the finger's
 * height, pushing the nearby letters along it, and the letter under the finger is highlighted.
 * The listener hears each letter the finger lands on (once per letter, not on every move).
 */
public class AZWaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();

    /**
     * The tallest a letter row may be; rows only get shorter than this.
     */
    private final float mMaxItemHeight;
    private final float mColumnWidth;
    private final float mTextSize;
    private final int mTextColor = Color.parseColor("#999999");
    private final int mSelectedTextColor = Color.parseColor("#FFD521");

    private OnLetterChangeListener mListener;
    /** Index of the letter under the finger, -1 when the bar is not touched. */
    private int mChoose = -1;
    /**
     * Last finger height in view coordinates, the centre of the wave and of the letter shift.
     */
    private float mTouchY;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxItemHeight = dp(20);
        mColumnWidth = dp(24);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mWavePaint.setColor(Color.parseColor("#33FFD521"));
        mWavePaint.setStyle(Paint.Style.FILL);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact or at-most spec from the parent override the wished size.
        int width = resolveSize((int) (mColumnWidth + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize((int) (mMaxItemHeight * LETTERS.length + getPaddingTop() + getPaddingBottom()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * For example, at density 2 the cap is 40 px; a 400 px tall view gives 400 / 27 ≈ 14.8 px per
     * letter instead.
     */
    private float getItemHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(mMaxItemHeight, available / LETTERS.length);
    }

    /**
     * At density 2 with 1200 px available and 40 px rows, the 1080 px block starts 60 px below the
     * top padding.
     */
    private float getLettersTop() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - getItemHeight() * LETTERS.length) / 2f;
    }

    /** How far the wave may push a letter to the left: whatever room the view has beside the column. */
    private float getMaxOffset() {
        float room = getWidth() - getPaddingLeft() - getPaddingRight() - mColumnWidth;
        // At least a third of the column width, so the bulge still shows when the view is exactly
        // one column wide.
        return Math.max(room, mColumnWidth / 3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float top = getLettersTop();
        float columnCenterX = getWidth() - getPaddingRight() - mColumnWidth / 2f;
        // Letters within this distance of the finger are shifted, and the drawn wave spans 1.5
        // times this above and below it.
        float radius = itemHeight * 4;
        float maxOffset = getMaxOffset();

        if (mChoose != -1) {
            float right = getWidth() - getPaddingRight();
            float peakX = right - mColumnWidth - maxOffset;
            mWavePath.reset();
            mWavePath.moveTo(right, mTouchY - radius * 1.5f);
            // Two cubic curves run from the right edge out to peakX at the finger height and back,
            // making a smooth bulge.
            mWavePath.cubicTo(right, mTouchY - radius * 0.5f, peakX, mTouchY - radius * 0.6f, peakX, mTouchY);
            mWavePath.cubicTo(peakX, mTouchY + radius * 0.6f, right, mTouchY + radius * 0.5f, right, mTouchY + radius * 1.5f);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWavePaint);
        }

        // Text is capped at 90% of the row height so letters don't overlap once rows shrink.
        mTextPaint.setTextSize(Math.min(mTextSize, itemHeight * 0.9f));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Shifts the baseline so each glyph is centred on its row centre rather than sitting on
        // it.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = top + itemHeight * i + itemHeight / 2f;
            float x = columnCenterX;
            if (mChoose != -1) {
                float distance = Math.abs(centerY - mTouchY);
                if (distance < radius) {
                    // A cosine falloff: at distance 0 a letter moves the full maxOffset, at half
                    // the radius about 0.71 of it, and at the radius or beyond not at all.
                    x -= maxOffset * (float) Math.cos(Math.PI / 2 * distance / radius);
                }
            }
            // The paint is shared across letters, so colour and bold are set on each pass rather
            // than only for the chosen one.
            if (i == mChoose) {
                mTextPaint.setColor(mSelectedTextColor);
                mTextPaint.setFakeBoldText(true);
            } else {
                mTextPaint.setColor(mTextColor);
                mTextPaint.setFakeBoldText(false);
            }
            canvas.drawText(LETTERS[i], x, centerY + baselineShift, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag while the finger slides
                    // along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mTouchY = event.getY();
                // Row index from the finger height; with the block starting at 60 px and 40 px
                // rows, y = 150 gives 90 / 40 = 2, which is "C".
                int index = (int) ((mTouchY - getLettersTop()) / getItemHeight());
                // Clamped, so dragging above the block picks "A" and below it picks "#".
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener only hears a letter when the index changes, not on every move
                // within the same row.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice hides the wave and highlight; the listener is not called on
                // release.
                mChoose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
