/*
 * Works as a RecyclerView decoration over an AZBaseAdapter, reading each row's letter through
 * getSortLetters. getItemOffsets leaves a header-high gap above each row whose letter differs from
 * the previous row's, onDraw paints a header into each such gap among the visible rows, and
 * onDrawOver paints the pinned header last so it covers the rows. With any other adapter,
 * getLetters gives null and nothing is drawn or reserved.
 */
package com.hd.chinesesocial.common.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter header above the first row of each letter group of an AZBaseAdapter list, and
 * keeps the header of the group at the top of the list pinned there. When the next group's header
 * reaches it, the pinned header is pushed up and out.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read on every layout and draw; its fields are package-private and read directly.
     */
    private final TitleAttributes mTitleAttributes;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    private final Rect mTextBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes) {
        mTitleAttributes = attributes;
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used because it matches what is on screen while adapter changes
        // are still pending.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only a group's first row gets the gap, of exactly mItemHeight; every other row gets
        // none.
        if (isGroupFirst(parent, position)) {
            outRect.set(0, mTitleAttributes.mItemHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupFirst(parent, position)) {
                // The header sits just above the row, outside its top margin, and follows the
                // row's translation so it stays attached while rows animate.
                int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                drawTitle(c, left, right, bottom - mTitleAttributes.mItemHeight, bottom, getLetters(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The pinned header always shows the letter of the topmost visible row.
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String letters = getLetters(parent, position);
        if (letters == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int height = mTitleAttributes.mItemHeight;
        // The last row of a group pushes the pinned header up once its bottom rises above the
        // header's bottom edge.
        String nextLetters = getLetters(parent, position + 1);
        // For example, with a 24 px header and no top padding, if the last row of "B" has its
        // bottom at 10 px and the next row is in "C", the header is drawn from -14 to 10 px, so it
        // slides out as "C" comes up.
        if (nextLetters != null && !nextLetters.equals(letters) && first.getBottom() < top + height) {
            top = first.getBottom() - height;
        }
        c.save();
        // Clipped to the padded area, so a header pushed up is not painted over the top padding.
        c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        drawTitle(c, left, right, top, top + height, letters);
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letters) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        if (letters == null) {
            return;
        }
        mTextPaint.getTextBounds(letters, 0, letters.length(), mTextBounds);
        // Centres the text bounds in the bar; with a bar from 0 to 72 and text 30 high, the
        // baseline is 36 + 15 = 51.
        float baseline = top + (bottom - top) / 2f + mTextBounds.height() / 2f;
        c.drawText(letters, left + mTitleAttributes.mTextPadding, baseline, mTextPaint);
    }

    private boolean isGroupFirst(RecyclerView parent, int position) {
        String letters = getLetters(parent, position);
        if (letters == null) {
            return false;
        }
        // A row opens a group when it is first or its letter differs from the row before; a row
        // without a letter never does.
        return position == 0 || !letters.equals(getLetters(parent, position - 1));
    }

    private String getLetters(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof AZBaseAdapter)) {
            return null;
        }
        return ((AZBaseAdapter) adapter).getSortLetters(position);
    }

    /**
     * The title bar's style: 24dp high, 16dp left margin, 14sp text, light grey on dark grey.
     */
    public static class TitleAttributes {
        int mItemHeight;
        int mTextPadding;
        float mTextSize;
        int mBackgroundColor;
        int mTextColor;

        /**
         * Each dp and sp size is turned into pixels once, at construction.
         */
        public TitleAttributes(Context context) {
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
            mBackgroundColor = Color.parseColor("#1C1C1A");
            mTextColor = Color.parseColor("#999999");
        }
    }
}
