/*
 * onMeasure adds up the visible children's widths less the overlap and takes the tallest margin
 * box as the height. onLayout walks the same children again and steps x back before each child
 * after the first. Both passes must apply the overlap the same way, or the last child overruns the
 * measured width.
 */
package com.hd.chinesesocial.common.view.pileLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of overlapping views (such as visitor avatars): each child after the first starts 10dp
 * before the end of the previous one, and is drawn over it. Children are centred vertically and
 * keep their MarginLayoutParams margins.
 */
public class PileLayout extends ViewGroup {

    private final int mOverlap;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOverlap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // shown counts only visible children, so the first visible child is never shifted, even
        // when earlier children are GONE.
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The overlap is capped at the child's own width, so a child narrower than mOverlap
            // adds nothing rather than a negative width. Example: with mOverlap 10, three children
            // 40 wide give 40 + 30 + 30 = 100.
            width += shown == 0 ? childWidth : childWidth - Math.min(mOverlap, childWidth);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            shown++;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentTop = getPaddingTop();
        // contentHeight is the final laid-out height. Under an EXACTLY spec it can exceed the
        // tallest child, and each child is centred in it.
        int contentHeight = b - t - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (shown > 0) {
                // This steps back by the same min(mOverlap, childWidth) that onMeasure subtracts,
                // using the current child's width.
                x -= Math.min(mOverlap, childWidth);
            }
            int left = x + lp.leftMargin;
            // This centres the child's margin box in the content area and then offsets by the top
            // margin. Example: contentHeight 50 and a 40-high child with no margins give top =
            // paddingTop + 5. An odd remainder rounds down.
            int top = contentTop + (contentHeight - child.getMeasuredHeight() - lp.topMargin - lp.bottomMargin) / 2
                    + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            shown++;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copying from MarginLayoutParams keeps the margins. Other params get zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
