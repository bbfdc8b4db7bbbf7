/*
 * Account settings screen that shows the signed-in account name and leads to the password change
 * and phone number change flows. initView registers this activity as the listener, so every click
 * is routed to processClick.
 */
package com.elleto.work;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.base.BaseActivity;

/**
 * @category 账号与密码
 */
public class MutualAndPasswordActivity extends BaseActivity {

	private TextView titleTv;
	private RelativeLayout back;
	private TextView mUsernameTev;

	@Override
	protected void initView() {
		setContentView(R.layout.mutual_and_password);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("账号与密码");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		mUsernameTev = (TextView) findViewById(R.id.PCusernameTev);
		mUsernameTev.setText(getUserName());
		findViewById(R.id.PCpasswordsRl).setOnClickListener(this);
		findViewById(R.id.change_phone_numBt).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left: // 返回
			finish();
			break;
		case R.id.PCpasswordsRl: // 修改密码
			startActivity(new Intent(ct, ChangePasswordActivity.class));
			// Finishing after the start keeps this screen from staying beneath the password
			// screen, so reaching it again means starting it anew.
			finish();
			break;
		case R.id.change_phone_numBt: // 更换手机号：先向当前手机号发送验证码
			// The current account name serves as the number that receives a code, and the intent
			// names the verification screen to open next.
			sendCodeAndOpen(getUserName(), new Intent(ct, ChangePhoneNumActivity.class));
			break;
		}
	}
}
