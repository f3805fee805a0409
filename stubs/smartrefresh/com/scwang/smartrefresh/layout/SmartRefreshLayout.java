// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) SmartRefreshLayout: only what the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one scrolling content view. While enabled, dragging down when the content is
 * at its top fires onRefresh, and dragging up when it is at its bottom fires onLoadMore, once the
 * drag passes 60 dp. The content follows the finger by half the drag and springs back on release.
 * No header or footer view is drawn, so finishing only puts the content back in place, and a new
 * pull fires again even if the last one was never finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Drag distance, in dp, that starts a refresh or a load-more. */
    private static final int TRIGGER_DP = 60;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        moveContent(0f);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        moveContent(0f);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        startRefresh();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragDirection(ev.getY() - mDownY);
                return mDrag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch: keep the gesture to watch for a drag.
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragDirection(dy);
                }
                if (mDrag == DRAG_DOWN) {
                    moveContent(Math.max(0f, dy) / 2);
                } else if (mDrag == DRAG_UP) {
                    moveContent(Math.min(0f, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                moveContent(0f);
                if (mDrag == DRAG_DOWN && dy >= mTriggerDistance) {
                    startRefresh();
                } else if (mDrag == DRAG_UP && -dy >= mTriggerDistance) {
                    startLoadMore();
                }
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0f);
                mDrag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /** Which pull a move of dy pixels from the down point starts, given where the content is. */
    private int dragDirection(float dy) {
        View content = getContent();
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private void startRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
