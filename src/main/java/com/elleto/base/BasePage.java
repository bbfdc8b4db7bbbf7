/*
 * Base for the pages shown inside MainActivity's frame. The constructor builds the root view at
 * once through initView, so fields a subclass assigns in its own constructor are not yet set at
 * that point. Clicks route to processClick, and pause gives the host a public way into the
 * protected onPause.
 */
package com.elleto.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 主界面中各页面的基类
 */
public abstract class BasePage implements View.OnClickListener {

	protected Context ct;
	private View view;

	public BasePage(Context context) {
		ct = context;
		view = initView(LayoutInflater.from(context));
	}

	public View getRootView() {
		return view;
	}

	protected abstract View initView(LayoutInflater inflater);

	public abstract void initData();

	protected abstract void processClick(View v);

	@Override
	public void onClick(View v) {
		processClick(v);
	}

	public void onResume() {
	}

	protected void onPause() {
	}

	/**
	 * 宿主界面暂停时调用（onPause 为 protected，由此转交）
	 */
	public void pause() {
		onPause();
	}
}
