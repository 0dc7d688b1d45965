package com.hd.chinesesocial.common.view.draggableSquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.hd.chinesesocial.me.modifyMyInfo.ModifyMyInfoActivity;

import java.util.ArrayList;

/**
 * Six photo slots in a square: a large slot 0 (the main photo) in the top left, slots 1 and 2
 * down the right, slots 3 to 5 along the bottom. Photos fill the slots in order with no gaps;
 * empty slots show a "+".
 * <p>
 * Tapping a slot asks ModifyMyInfoActivity to pick an image for it (replacing the photo there, or
 * adding one when the slot is empty). Long-pressing a photo lifts it; dropping it on another
 * photo moves it to that place, the photos in between shifting along.
 */
public class DraggableSquareView extends ViewGroup {

    private static final int SLOT_COUNT = 6;
    /** Column, row and span (in cells) of each slot in a 3 x 3 grid. */
    private static final int[][] SLOT_CELLS = {{0, 0, 2}, {2, 0, 1}, {2, 1, 1}, {0, 2, 1}, {1, 2, 1}, {2, 2, 1}};

    private final SlotView[] mSlots = new SlotView[SLOT_COUNT];
    private final ArrayList<String> mPaths = new ArrayList<>();
    private final int mGap;

    private int mDragIndex = -1;
    private float mDownX;
    private float mDownY;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = dp(6);
        for (int i = 0; i < SLOT_COUNT; i++) {
            final int slot = i;
            SlotView view = new SlotView(context);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ModifyMyInfoActivity) getContext()).pickImage(slot, slot < mPaths.size());
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return startDrag(slot);
                }
            });
            mSlots[i] = view;
            addView(view);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Puts an image (a URL or a local file path) into the slots. With isModify the photo at
     * imageStatus is replaced; otherwise, or when there is no photo there, the image goes into
     * the first empty slot. When all six slots are full an added image is dropped.
     */
    public void fillItemImage(int imageStatus, String url, boolean isModify) {
        if (isModify && imageStatus >= 0 && imageStatus < mPaths.size()) {
            mPaths.set(imageStatus, url);
        } else if (mPaths.size() < SLOT_COUNT) {
            mPaths.add(url);
        } else {
            return;
        }
        showImages();
    }

    /**
     * The images in slot order, in a new list.
     */
    public ArrayList<String> getAllImagePath() {
        return new ArrayList<>(mPaths);
    }

    private void showImages() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            SlotView slot = mSlots[i];
            if (i < mPaths.size()) {
                slot.setEmpty(false);
                Glide.with(getContext()).load(mPaths.get(i)).centerCrop().into(slot);
            } else {
                Glide.with(getContext()).clear(slot);
                slot.setImageDrawable(null);
                slot.setEmpty(true);
            }
        }
    }

    private boolean startDrag(int slot) {
        if (slot >= mPaths.size()) {
            return false;
        }
        mDragIndex = slot;
        View view = mSlots[slot];
        view.setTranslationZ(dp(8));
        view.setScaleX(1.05f);
        view.setScaleY(1.05f);
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        if (mDragIndex != -1) {
            // The lifted photo takes over the gesture from the slot that was long-pressed.
            handleDrag(ev);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragIndex == -1) {
            return super.onTouchEvent(event);
        }
        handleDrag(event);
        return true;
    }

    private void handleDrag(MotionEvent event) {
        View view = mSlots[mDragIndex];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getX() - mDownX);
                view.setTranslationY(event.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                view.setTranslationX(event.getX() - mDownX);
                view.setTranslationY(event.getY() - mDownY);
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
        }
    }

    private void endDrag(boolean drop) {
        int from = mDragIndex;
        View view = mSlots[from];
        float centerX = view.getLeft() + view.getWidth() / 2f + view.getTranslationX();
        float centerY = view.getTop() + view.getHeight() / 2f + view.getTranslationY();
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setTranslationZ(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        mDragIndex = -1;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (!drop) {
            return;
        }
        for (int to = 0; to < mPaths.size(); to++) {
            View target = mSlots[to];
            if (to != from && centerX >= target.getLeft() && centerX < target.getRight()
                    && centerY >= target.getTop() && centerY < target.getBottom()) {
                mPaths.add(to, mPaths.remove(from));
                showImages();
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int cell = getCellSize(width);
        for (int i = 0; i < SLOT_COUNT; i++) {
            int span = SLOT_CELLS[i][2];
            int size = cell * span + mGap * (span - 1);
            mSlots[i].measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        int height = cell * 3 + mGap * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int getCellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mGap * 2) / 3);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getCellSize(r - l);
        for (int i = 0; i < SLOT_COUNT; i++) {
            int left = getPaddingLeft() + SLOT_CELLS[i][0] * (cell + mGap);
            int top = getPaddingTop() + SLOT_CELLS[i][1] * (cell + mGap);
            View view = mSlots[i];
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    /**
     * One photo slot; an empty slot draws a "+" on a grey ground.
     */
    private static class SlotView extends AppCompatImageView {
        private final Paint mPlusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean mEmpty = true;

        SlotView(Context context) {
            super(context);
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            setBackgroundColor(Color.parseColor("#333333"));
            mPlusPaint.setColor(Color.parseColor("#999999"));
            mPlusPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics()));
            setContentDescription("添加照片");
        }

        void setEmpty(boolean empty) {
            mEmpty = empty;
            setContentDescription(empty ? "添加照片" : "照片");
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mEmpty) {
                float cx = getWidth() / 2f;
                float cy = getHeight() / 2f;
                float half = Math.min(getWidth(), getHeight()) / 8f;
                canvas.drawLine(cx - half, cy, cx + half, cy, mPlusPaint);
                canvas.drawLine(cx, cy - half, cx, cy + half, mPlusPaint);
            }
        }
    }
}
