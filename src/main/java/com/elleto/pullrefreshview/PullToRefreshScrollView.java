/*
 * Supplies a ScrollView, created in code and filling the container, as the refreshable child whose
 * scroll position the base checks before a pull. Content goes into getRefreshableView(), which as
 * a ScrollView takes a single child.
 */
package com.elleto.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
	private ScrollView scrollView;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollView = new ScrollView(context);
		addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public ScrollView getRefreshableView() {
		return scrollView;
	}
}
