/*
 * Pull-to-refresh is driven from onTouchEvent: dragging down while row 0 is visible grows the
 * header by half the drag distance. The header moves through PULL and RELEASE to REFRESHING, and
 * stays there until onRefreshComplete sets DONE. The bottom load fires from onScrollStateChanged,
 * guarded by isLoading, which only the completion methods clear. onScroll compares the first row
 * and its top with the previous call to report direction and ends, then both scroll callbacks are
 * passed on to any outer listener.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;

/**
 * A news list with pull-down refresh and load at the bottom. The list puts one header row of its
 * own before the data (the refresh text, no height while idle), so item positions start at 1.
 * Refresh ends with {@link #onRefreshComplete()}, a bottom load with {@link #onLoadComplete()}.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGetBottomListener {
        void onGetBottom();
    }

    /**
     * Reports the direction of scrolling ("up" = the content moves up) and the list's ends.
     */
    public interface OnDetectScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onReachTop();

        void onReachBottom();
    }

    /**
     * DONE hides the header, PULL and RELEASE show prompts while dragging, and REFRESHING holds
     * the header open at headerHeight.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private TextView headerText;
    private int headerHeight;
    private int state = STATE_DONE;
    /**
     * Y where the pull was anchored; -1 means no pull is being tracked.
     */
    private float startY = -1;
    /**
     * While true, no further bottom load is started; only onLoadComplete and onRefreshComplete
     * clear it.
     */
    private boolean isLoading = false;

    private OnRefreshListener refreshListener;
    private OnGetBottomListener bottomListener;
    private OnDetectScrollListener detectScrollListener;
    private OnScrollListener outerScrollListener;

    /**
     * First visible position and its top from the previous onScroll, used to tell the scroll
     * direction.
     */
    private int lastFirstItem;
    private int lastFirstTop;

    public ListViewOfNews(Context context) {
        super(context);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 50 dp in pixels: the height a pull must reach to arm a refresh, and the height held
        // while refreshing.
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        // super is needed because the overridden setOnScrollListener only stores an outer
        // listener, and the list must receive its own callbacks.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnGetBottomListener(OnGetBottomListener listener) {
        this.bottomListener = listener;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener listener) {
        this.detectScrollListener = listener;
    }

    /**
     * Other scroll listeners are called after the list's own handling.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.outerScrollListener = listener;
    }

    /**
     * Colour of the refresh text.
     */
    public void setLoadingColor(int color) {
        headerText.setTextColor(color);
    }

    /**
     * Ends a pull-down refresh (and any load at the bottom).
     */
    public void onRefreshComplete() {
        isLoading = false;
        setState(STATE_DONE);
    }

    /**
     * Ends a load at the bottom, so the next one can start.
     */
    public void onLoadComplete() {
        isLoading = false;
    }

    /**
     * Ends both a refresh and a load at the bottom.
     */
    public void finishLoading() {
        onRefreshComplete();
    }

    public void scrollToTop() {
        // Position 0 is the list's own header row, so this shows the very top.
        setSelection(0);
    }

    /**
     * A tap on the screen's header image: the list goes back to its top.
     */
    public void handleHeaderClick() {
        scrollToTop();
    }

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULL:
                headerText.setText(R.string.list_pull_to_refresh);
                break;
            case STATE_RELEASE:
                headerText.setText(R.string.list_release_to_refresh);
                break;
            case STATE_REFRESHING:
                headerText.setText(R.string.list_refreshing);
                // Only REFRESHING sets the height here; during PULL and RELEASE, onTouchEvent
                // sizes the header from the drag.
                setHeaderHeight(headerHeight);
                break;
            default:
                setHeaderHeight(0);
                break;
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        params.height = height;
        headerText.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pulls are ignored while a refresh runs, so a second refresh cannot start, but the event
        // still reaches the list.
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began lower down can still start a pull once row 0 comes into
                    // view.
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        // Half the finger's distance: a 120 px drag opens 60 px, and with
                        // headerHeight 100 a 200 px drag reaches RELEASE.
                        int pulled = (int) ((ev.getY() - startY) / 2);
                        if (pulled > 0 && getFirstVisiblePosition() == 0) {
                            setHeaderHeight(Math.min(pulled, headerHeight * 2));
                            setState(pulled >= headerHeight ? STATE_RELEASE : STATE_PULL);
                            setSelection(0);
                            // Consuming the move keeps the list from scrolling while the header
                            // grows.
                            return true;
                        } else if (state != STATE_DONE) {
                            // Moving back above the anchor, or losing row 0, cancels the pull and
                            // collapses the header.
                            setState(STATE_DONE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Only a pull past headerHeight starts a refresh; CANCEL is handled like UP.
                    if (state == STATE_RELEASE) {
                        setState(STATE_REFRESHING);
                        refreshListener.onRefresh();
                    } else if (state == STATE_PULL) {
                        setState(STATE_DONE);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts when the user stops at the last row and there are data rows.
        if (scrollState == SCROLL_STATE_IDLE && bottomListener != null && !isLoading
                && state != STATE_REFRESHING
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            // The flag is set before the callback, so another stop during the load does not fire
            // it again.
            isLoading = true;
            bottomListener.onGetBottom();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (detectScrollListener != null && getChildCount() > 0) {
            int top = getChildAt(0).getTop();
            // Content moving up means a later first row, or the same row with a smaller top, for
            // example row 4 with its top going from -10 to -30.
            if (firstVisibleItem > lastFirstItem || (firstVisibleItem == lastFirstItem && top < lastFirstTop)) {
                detectScrollListener.onScrollUp();
            } else if (firstVisibleItem < lastFirstItem || (firstVisibleItem == lastFirstItem && top > lastFirstTop)) {
                detectScrollListener.onScrollDown();
            }
            if (firstVisibleItem == 0 && top >= getPaddingTop()) {
                detectScrollListener.onReachTop();
            } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                View last = getChildAt(getChildCount() - 1);
                // The bottom counts only when the last child ends within the bottom padding, not
                // when it is merely partly shown.
                if (last.getBottom() <= getHeight() - getPaddingBottom()) {
                    detectScrollListener.onReachBottom();
                }
            }
            // The position and top are stored even when no direction was reported, so the next
            // call compares against this frame.
            lastFirstItem = firstVisibleItem;
            lastFirstTop = top;
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
