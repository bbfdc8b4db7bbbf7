/*
 * Routes the launch: it loads the stored account state, opens the main screen when logged in or
 * the login screen otherwise, then finishes so that back navigation never returns here.
 */
package com.elleto.activity;

import android.content.Intent;
import android.view.View;

import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.login.LoginActivity;

/**
 * 启动页：已登录进入主界面，否则进入登录
 */
public class WelcomeActivity extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		AccountStorage.getInstance().load(ct);
		if (AccountStorage.getInstance().isLogin()) {
			startActivity(new Intent(ct, MainActivity.class));
		} else {
			startActivity(new Intent(ct, LoginActivity.class));
		}
		finish();
	}

	@Override
	protected void processClick(View v) {
	}
}
