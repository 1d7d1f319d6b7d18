// Stand-in for com.reginald.swiperefresh:library's CustomSwipeRefreshLayout (not served): androidx's
// SwipeRefreshLayout does the pull and the spinner; a custom head view, laid over the top of the
// content, is told each state change and stays shown until the refresh is completed.
package com.reginald.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public enum State { NORMAL, READY, REFRESHING, COMPLETE }

    /** A listener the app may hand to setOnRefreshListener. */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener { }

    /** A head view that follows the refresh state. */
    public interface CustomSwipeRefreshHeadLayout {
        void onStateChange(State currentState, State lastState);
    }

    private View headView;
    private State state = State.NORMAL;
    private int refreshCompleteTimeout = 1000;
    private int returnToHeaderDuration = 500;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> {
            setState(State.REFRESHING);
            listener.onRefresh();
        });
    }

    public void setCustomHeadview(View view) {
        if (headView != null) removeView(headView);
        headView = view;
        view.setVisibility(View.GONE);
        addView(view);
    }

    public void setRefreshCompleteTimeout(int millis) {
        refreshCompleteTimeout = millis;
    }

    public void setReturnToHeaderDuration(int millis) {
        returnToHeaderDuration = millis;
    }

    /** Shows the complete state for the complete timeout, then hides the spinner and the head. */
    public void refreshComplete() {
        setState(State.COMPLETE);
        postDelayed(() -> {
            setRefreshing(false);
            if (headView != null) {
                headView.animate().alpha(0f).setDuration(returnToHeaderDuration)
                        .withEndAction(() -> setState(State.NORMAL));
            } else {
                setState(State.NORMAL);
            }
        }, refreshCompleteTimeout);
    }

    private void setState(State newState) {
        State last = state;
        state = newState;
        if (headView == null) return;
        if (newState != State.NORMAL) {
            headView.animate().cancel();
            headView.setAlpha(1f);
        }
        headView.setVisibility(newState == State.NORMAL ? View.GONE : View.VISIBLE);
        if (headView instanceof CustomSwipeRefreshHeadLayout) {
            ((CustomSwipeRefreshHeadLayout) headView).onStateChange(newState, last);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headView != null) {
            headView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headView != null) {
            headView.layout(0, 0, getMeasuredWidth(), headView.getMeasuredHeight());
        }
    }
}
