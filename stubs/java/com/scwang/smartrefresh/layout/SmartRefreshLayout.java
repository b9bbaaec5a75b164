// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout that holds one content view,
// starts a refresh when the content is pulled down at its top and a load-more when it is pulled up at its end,
// and shows the header/footer made by the default creators while that runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastDy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(context, this);
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeader != null) {
            mHeader.getView().setVisibility(GONE);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP));
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(GONE);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                return mState == RefreshState.None && (canPullDown(dy) || canPullUp(dy));
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastDy = ev.getY() - mDownY;
                return true;
            case MotionEvent.ACTION_UP:
                mLastDy = ev.getY() - mDownY;
                if (mState == RefreshState.None) {
                    // A refresh starts only when the finger is lifted more than four touch slops
                    // below where it went down, and the header never follows the finger, unlike
                    // the library, which drags the header with the pull and animates it back.
                    if (canPullDown(mLastDy) && mLastDy > mTouchSlop * 4) {
                        startRefresh();
                    } else if (canPullUp(mLastDy) && -mLastDy > mTouchSlop * 4) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPullDown(float dy) {
        View content = content();
        return mEnableRefresh && dy > mTouchSlop && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(float dy) {
        View content = content();
        // Load-more starts here only after a pull up past the end, whereas the library by default
        // also starts it by itself once the list is scrolled to its end.
        return mEnableLoadMore && !mNoMoreData && -dy > mTouchSlop
                && (content == null || !content.canScrollVertically(1));
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        if (mHeader != null) {
            mHeader.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
            mHeader.onRefreshing(state == RefreshState.Refreshing);
        }
        updateFooter();
    }

    private void updateFooter() {
        if (mFooter != null) {
            boolean loading = mState == RefreshState.Loading;
            mFooter.getView().setVisibility(loading || (mNoMoreData && mEnableLoadMore) ? VISIBLE : GONE);
            mFooter.onLoading(loading, mNoMoreData);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        postDelayed(() -> {
            mNoMoreData = noMoreData;
            if (mState == RefreshState.Loading) {
                setState(RefreshState.None);
            } else {
                updateFooter();
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Ids after the first are ignored here, whereas the library passes the whole array on to
        // the header and footer.
        if (colorIds.length > 0) {
            int color = ContextCompat.getColor(getContext(), colorIds[0]);
            if (mHeader != null) {
                mHeader.getView().setBackgroundColor(color);
            }
            if (mFooter != null) {
                mFooter.getView().setBackgroundColor(color);
            }
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
