package com.elleto.apply;

import android.view.View;

import com.elleto.base.BaseActivity;

public class WorkWebActivity extends BaseActivity {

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
