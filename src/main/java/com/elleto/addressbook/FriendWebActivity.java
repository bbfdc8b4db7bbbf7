package com.elleto.addressbook;

import android.view.View;

import com.elleto.base.BaseActivity;

public class FriendWebActivity extends BaseActivity {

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
