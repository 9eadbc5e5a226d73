// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a ViewGroup holding
// its content child, with a header shown while refreshing and a footer while loading more. A pull down at
// the top of the content, or autoRefresh(), starts a refresh; a pull up at its bottom, or autoLoadMore(),
// starts a load-more. Listeners are called on the main thread and the state is kept until finish*().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final HeaderView header;
    private final TextView footer;
    private final int pullDistance;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = new HeaderView(context);
        header.setText("正在刷新...");
        footer = new HeaderView(context);
        footer.setText("正在加载...");
        for (TextView v : new TextView[]{header, footer}) {
            v.setGravity(Gravity.CENTER);
            v.setTextColor(Color.parseColor("#666666"));
            v.setHeight(pullDistance);
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(header, widthMeasureSpec, heightMeasureSpec);
        measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        View content = content();
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        int shift = (header.getVisibility() == VISIBLE ? header.getMeasuredHeight() : 0)
                - (footer.getVisibility() == VISIBLE ? footer.getMeasuredHeight() : 0);
        header.layout(0, 0, w, header.getMeasuredHeight());
        footer.layout(0, h - footer.getMeasuredHeight(), w, h);
        View content = content();
        if (content != null) {
            content.layout(0, shift, w, shift + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View content = content();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = e.getY() - downY;
            dragging = Math.abs(dy) > pullDistance / 4 && !content.canScrollVertically(dy > 0 ? -1 : 1);
        }
        return dragging;
    }

    /**
     * In this stub the content does not follow the finger; only the total drag at ACTION_UP is
     * checked, whereas the library moves the content and header as the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - downY;
            if (dy > pullDistance) {
                autoRefresh();
            } else if (-dy > pullDistance) {
                autoLoadMore();
            }
            dragging = false;
        }
        return true;
    }

    /**
     * Here onRefresh runs before autoRefresh returns and the header simply appears, whereas the
     * library first animates the header open and calls the listener after that.
     */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        header.setVisibility(VISIBLE);
        if (multiPurposeListener != null) {
            // onHeaderPulling fires once with fixed values in this stub; the library calls it on
            // each step of the header's motion.
            multiPurposeListener.onHeaderPulling(header, 1f, pullDistance, pullDistance, pullDistance);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || loadMoreListener == null || noMoreData) {
            return false;
        }
        state = RefreshState.Loading;
        footer.setVisibility(VISIBLE);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * success is ignored and the header hides at once in this stub; the library uses success for
     * the header's finished look and closes it after a short delay.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            header.setVisibility(GONE);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleasing(header, 0f, 0, pullDistance, pullDistance);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored here as well.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private static class HeaderView extends TextView implements RefreshHeader {
        HeaderView(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }
    }
}
