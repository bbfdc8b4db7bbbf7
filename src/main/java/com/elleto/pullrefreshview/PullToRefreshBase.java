/*
 * Vertical container that lets the user drag its content down while the content is at its top, and
 * that triggers a refresh past a threshold. onInterceptTouchEvent records the down position and
 * takes over only a downward move beyond touch slop while the refreshable view cannot scroll
 * further up; onTouchEvent then offsets the whole container by half the drag distance. The
 * listener must be set before a pull is released, and the caller ends a refresh with
 * onPullDownRefreshComplete, which scrolls back.
 */
package com.elleto.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新的容器：内容视图在顶部时向下拉，松手时超过一定距离即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private OnRefreshListener<T> listener;
	private boolean pullRefreshEnabled;
	private float downY;
	private final int touchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public abstract T getRefreshableView();

	/** 只支持下拉刷新，上拉加载不做 */
	public void setPullLoadEnabled(boolean enabled) {
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return pullRefreshEnabled && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
				&& !getRefreshableView().canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Half the downward drag and never negative: a 300 px drag gives 150.
		int pull = (int) Math.max(0, ev.getY() - downY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A negative scroll moves the content down.
			scrollTo(0, -pull);
			break;
		case MotionEvent.ACTION_UP:
			// The threshold is 60 dp of offset; at density 2.0 that is 120 px, so a 240 px finger
			// drag.
			if (pull > 60 * getResources().getDisplayMetrics().density) {
				listener.onPullDownToRefresh(this);
			} else {
				scrollTo(0, 0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			scrollTo(0, 0);
			break;
		}
		return pullRefreshEnabled;
	}

	public void onPullDownRefreshComplete() {
		scrollTo(0, 0);
	}

	public void onPullUpRefreshComplete() {
		scrollTo(0, 0);
	}
}
