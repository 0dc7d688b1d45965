/*
 * Stand-in for LMBanners (com.allure.lbanners, not served by any registry): a paging banner that
 * builds each page through its LBaseAdapter, plays the pages in turn and shows a dot per page.
 */
package com.allure.lbanners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager over the items given to setAdapter, each page made by the adapter's getView, with a
 * row of dots at the bottom. With more than one page it turns to the next page every
 * setDurtion(ms), the turn taking setScrollDurtion(ms), from the last page back to the first; a
 * finger on the banner holds it, and it only plays while attached to a window.
 */
public class LMBanners<T> extends FrameLayout {

    private static final String TAG = "LMBanners";

    private final ViewPager mPager;
    private final LinearLayout mIndicatorLayout;
    private final List<T> mData = new ArrayList<>();
    private LBaseAdapter<T> mAdapter;
    private PageChangeListener mPageChangeListener;

    private int mDuration = 3000;
    private int mScrollDuration = 800;
    private boolean mIndicatorHidden;
    private boolean mTouching;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                if (next >= count) {
                    mPager.setCurrentItem(0, false);
                } else {
                    mPager.setCurrentItem(next, true);
                }
            }
            scheduleTurn();
        }
    };

    public LMBanners(Context context) {
        this(context, null);
    }

    public LMBanners(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMBanners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        useScrollDuration();

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLayout, indicatorParams);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                if (mPageChangeListener != null) {
                    mPageChangeListener.pageChange(position);
                }
            }
        });
    }

    /** Shows these items, one page each made by adapter, starting at the first. */
    public void setAdapter(LBaseAdapter<T> adapter, List<T> data) {
        mAdapter = adapter;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mPager.setAdapter(new Pages());
        buildDots();
        updateDots(mPager.getCurrentItem());
        scheduleTurn();
    }

    public void setPageChangeListener(PageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /** Hides the row of dots. */
    public void hideIndicatorLayout() {
        mIndicatorHidden = true;
        mIndicatorLayout.setVisibility(GONE);
    }

    /** How long each page stays before the next one, in ms. */
    public void setDurtion(int duration) {
        mDuration = duration;
        scheduleTurn();
    }

    /** How long turning to the next page takes, in ms. */
    public void setScrollDurtion(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public void setHoriZontalTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.Alpha) {
            mPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
                }
            });
        } else {
            mPager.setPageTransformer(false, null);
            for (int i = 0; i < mPager.getChildCount(); i++) {
                mPager.getChildAt(i).setAlpha(1f);
            }
        }
    }

    /** Shows the page at position at once. */
    public void setCurrentPage(int position) {
        mPager.setCurrentItem(position, false);
        updateDots(mPager.getCurrentItem());
        scheduleTurn();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            removeCallbacks(mTurnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private void scheduleTurn() {
        removeCallbacks(mTurnPage);
        if (mData.size() > 1 && mDuration > 0 && !mTouching && isAttachedToWindow()) {
            postDelayed(mTurnPage, mDuration);
        }
    }

    private void buildDots() {
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, params);
        }
        mIndicatorLayout.setVisibility(mIndicatorHidden || mData.isEmpty() ? GONE : VISIBLE);
    }

    private void updateDots(int current) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            mIndicatorLayout.getChildAt(i).setBackground(shape);
        }
    }

    /**
     * ViewPager has no setter for how long a programmatic page turn takes: its scroller is swapped
     * for one that takes setScrollDurtion's time. Without it turns keep ViewPager's own timing.
     */
    private void useScrollDuration() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mPager, new TimedScroller(getContext(), new DecelerateInterpolator()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "page turns keep ViewPager's own duration", e);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class TimedScroller extends Scroller {
        TimedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mAdapter.getView(LMBanners.this, getContext(), position, mData.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
