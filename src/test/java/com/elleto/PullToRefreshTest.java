/*
 * Robolectric tests of PullToRefreshScrollView, driven by synthetic touch gestures on a measured
 * and laid-out view. refreshView builds a 480x800 view whose scroll content is 2000 px tall and
 * counts pull-down refreshes in the refreshes field. A long pull from the top must refresh and
 * keep the view scrolled open until onPullDownRefreshComplete. A short pull, scrolled content or a
 * disabled view must not refresh.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.elleto.pullrefreshview.PullToRefreshBase;
import com.elleto.pullrefreshview.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

	/** A finger on the view from y "from" down to y "to", then lifted. */
	static void pull(View view, int from, int to) {
		// Every event carries the same timestamp. Moves go in 10 px steps from from+10 up to to,
		// so pulling from 100 to 400 sends 30 moves, the last at exactly 400.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int y = from + 10; y <= to; y += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/**
	 * JUnit makes a new test instance per test method, so the count starts at 0 in each test.
	 */
	private int refreshes;

	private PullToRefreshScrollView refreshView(boolean enabled) {
		Context context = RuntimeEnvironment.getApplication();
		PullToRefreshScrollView view = new PullToRefreshScrollView(context, null);
		View content = new View(context);
		content.setMinimumHeight(2000);
		// The tall child gives the inner ScrollView content to scroll, which the scrolled-content
		// case depends on.
		view.getRefreshableView().addView(content);
		view.setPullRefreshEnabled(enabled);
		view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> v) {
				refreshes++;
			}

			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> v) {
			}
		});
		// Exact 480x800 measure and layout give the view real sizes before any touch is sent, as
		// it would have on screen.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		return view;
	}

	@Test
	public void aPullAtTheTopReleasedFarEnoughRefreshesUntilCompleted() {
		PullToRefreshScrollView view = refreshView(true);
		pull(view, 100, 400);
		assertEquals(1, refreshes);
		// After 300 px of finger travel the view stays scrolled to -150 while refreshing;
		// completing the refresh scrolls it back to 0.
		assertEquals(-150, view.getScrollY());
		view.onPullDownRefreshComplete();
		assertEquals(0, view.getScrollY());
	}

	@Test
	public void noRefreshForAShortPullAScrolledContentOrWhenDisabled() {
		PullToRefreshScrollView view = refreshView(true);
		// 80 px of travel is too short: the view ends unscrolled and no refresh is counted.
		pull(view, 100, 180);
		assertEquals(0, view.getScrollY());
		// With the content scrolled down 300 px, the same pull that refreshed before leaves the
		// outer view at 0.
		view.getRefreshableView().scrollTo(0, 300);
		pull(view, 100, 400);
		assertEquals(0, view.getScrollY());
		// A disabled view ignores the long pull too, so across all three pulls the count stays 0.
		pull(refreshView(false), 100, 400);
		assertEquals(0, refreshes);
	}
}
