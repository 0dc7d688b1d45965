/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): a
 * container whose XML children are its content, firing refresh and load-more from a pull, from
 * scrolling the list to its end, or from autoRefresh() / autoLoadMore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Children declared inside it in XML are its content (a ClassicsFooter among them is the footer,
 * kept at the bottom and shown only while a load-more runs); a header text is built in code.
 * <p>
 * A refresh starts when the content, already at its top, is pulled down past a threshold, or from
 * autoRefresh(). A load-more starts when the content, already at its end, is pulled up past the
 * threshold, when the list is scrolled to its end, or from autoLoadMore(). Only one of the two runs
 * at a time; each lasts until finishRefresh() / finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    /** Share of the finger's travel the content follows while pulled. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_MS = 200;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private int mState = STATE_IDLE;

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private View mContent;
    private ClassicsFooter mFooter;

    private float mDownY;
    private int mDrag = DRAG_NONE;
    private float mDragStartY;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    loadMoreIfScrolledToEnd();
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (50 * density);
        mTriggerDistance = (int) (60 * density);

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.rgb(102, 102, 102));
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeader.setVisibility(GONE);
        // Index 0: drawn under the content, which moves down to uncover it.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            settle();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            settle();
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_IDLE) {
            return false;
        }
        mState = STATE_REFRESHING;
        mDrag = DRAG_NONE;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        moveContentTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            // Nobody to wait for.
            finishRefresh();
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mState != STATE_IDLE) {
            return false;
        }
        mState = STATE_LOADING;
        mDrag = DRAG_NONE;
        findChildren();
        int lift = 0;
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
            lift = mFooter.getHeight() > 0 ? mFooter.getHeight() : mFooter.getMinimumHeight();
        }
        moveContentTo(-lift);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_IDLE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch (an empty content, say): a pull can still start here.
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                followFinger(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger has moved past the slop in a direction the content can't scroll. */
    private boolean startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            mDrag = DRAG_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1)) {
            mDrag = DRAG_UP;
        } else {
            return false;
        }
        mDragStartY = y;
        // The pull is this layout's now: no parent (a pager, say) takes the gesture over.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void followFinger(float y) {
        float offset = (y - mDragStartY) * DRAG_RATE;
        if (mDrag == DRAG_DOWN) {
            offset = Math.max(0, offset);
            mHeader.setVisibility(VISIBLE);
            mHeader.setText(offset >= mTriggerDistance ? "释放立即刷新" : "下拉刷新");
        } else {
            offset = Math.min(0, offset);
        }
        findChildren();
        if (mContent != null) {
            mContent.animate().cancel();
            mContent.setTranslationY(offset);
        }
    }

    private void releaseDrag(boolean released) {
        int drag = mDrag;
        mDrag = DRAG_NONE;
        if (drag == DRAG_NONE) {
            return;
        }
        float offset = mContent != null ? Math.abs(mContent.getTranslationY()) : 0;
        boolean fired = false;
        if (released && offset >= mTriggerDistance) {
            fired = drag == DRAG_DOWN ? autoRefresh() : autoLoadMore();
        }
        if (!fired) {
            settle();
        }
    }

    /** The list reached its end by scrolling: load the next page, as the real layout does. */
    private void loadMoreIfScrolledToEnd() {
        if (mState != STATE_IDLE || mDrag != DRAG_NONE || !mEnableLoadMore || mLoadMoreListener == null
                || !isShown()) {
            return;
        }
        View target = findScrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    /** Back to rest: header and footer hidden, content in place. */
    private void settle() {
        mHeader.setVisibility(GONE);
        findChildren();
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
        moveContentTo(0);
    }

    private void moveContentTo(float translationY) {
        findChildren();
        if (mContent == null) {
            return;
        }
        mContent.animate().cancel();
        if (isAttachedToWindow() && isShown()) {
            mContent.animate().translationY(translationY).setDuration(SETTLE_MS).start();
        } else {
            mContent.setTranslationY(translationY);
        }
    }

    /** The content is the first child that is neither the header nor a footer. */
    private void findChildren() {
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                continue;
            }
            if (child instanceof ClassicsFooter) {
                if (mFooter != child) {
                    mFooter = (ClassicsFooter) child;
                    LayoutParams params = (LayoutParams) mFooter.getLayoutParams();
                    params.gravity = Gravity.BOTTOM;
                    mFooter.setLayoutParams(params);
                    mFooter.setVisibility(mState == STATE_LOADING ? VISIBLE : GONE);
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    /** The scrolling view inside the content (the content itself when none is found). */
    private View findScrollTarget() {
        findChildren();
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == VISIBLE && isScrollingView(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    private static boolean isScrollingView(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }
}
