package com.elleto.work;

import android.view.View;

import com.elleto.base.BaseActivity;

public class SearchActivity extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
	}
}
