/*
 * First step of changing the phone number. It shows the current account name, starts a 60-second
 * countdown on the resend label and waits for a six-character code. The watcher restyles the next
 * button once the code field reaches six characters. A next click passes the code to
 * NewPhoneActivity as the oldcode extra and closes this screen, and onDestroy cancels the
 * countdown so its callbacks stop touching the views.
 */
package com.elleto.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.base.BaseActivity;

/**
 * @category 更换手机号码
 */
public class ChangePhoneNumActivity extends BaseActivity {

	private TextView change_phonenum;
	private EditText mChangecodeEt;
	private Button next_step;
	private TimeCount time;
	private int yzm;
	private TextView get_change_code;
	private RelativeLayout back;
	private TextView titleTv;

	@Override
	protected void initView() {
		setContentView(R.layout.change_phone_num);

		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("验证当前手机号");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		next_step = (Button) findViewById(R.id.Change_phonenum_next_stepBt);
		next_step.setOnClickListener(this);

		get_change_code = (TextView) findViewById(R.id.get_change_code);
		get_change_code.setOnClickListener(this);

		change_phonenum = (TextView) findViewById(R.id.change_phonenum);
		change_phonenum.setText(getUserName());

		mChangecodeEt = (EditText) findViewById(R.id.ChangecodeEt);
		mChangecodeEt.addTextChangedListener(new EditFocus());

		// 60000 ms with 1000 ms ticks counts the label down from about 59 seconds before onFinish
		// makes resending possible again.
		time = new TimeCount(60000, 1000);
		// After the cast the value runs from 0 to 9999, and anything under 1000 gets 1000 added,
		// so the result always has four digits; for example 421 becomes 1421.
		yzm = (int) (Math.random() * 10000);
		if (yzm < 1000) {
			yzm += 1000;
		}
		time.start();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Stopped before teardown so that pending ticks no longer update get_change_code.
		time.cancel();
		super.onDestroy();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left: // 返回
			startActivity(new Intent(ct, MutualAndPasswordActivity.class));
			finish();
			break;
		case R.id.Change_phonenum_next_stepBt:
			String changecodeEt = mChangecodeEt.getText().toString();
			// The code must be exactly six characters long; longer input still leaves the button
			// highlighted but is rejected here with a toast.
			if (changecodeEt.length() == 6) {
				// 当前手机号的验证码随更换请求交服务器核对
				startActivity(new Intent(ct, NewPhoneActivity.class).putExtra("oldcode", changecodeEt));
				finish();
			} else {
				showToast("验证码有误 请重新输入");
				
			}
			break;
		case R.id.get_change_code: // 重新发送验证
			// Passes the current account name and a copy of the intent that started this screen.
			sendCodeAndOpen(getUserName(), new Intent(getIntent()));
			break;
		}

	}

	class EditFocus implements TextWatcher {

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@SuppressLint("ResourceAsColor")
		public void afterTextChanged(Editable s) {

			// Changes only the styling; the click handler checks the length itself.
			if (mChangecodeEt.length() >= 6 ) {
				next_step.setBackgroundResource(R.drawable.btn_selector);
				next_step.setTextColor(Color.WHITE);

			} else {
				next_step.setBackgroundResource(R.drawable.shape);
				next_step.setTextColor(getResources().getColor(R.color.darkgrey));
			}
		}
	}
	
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			get_change_code.setText("重新发送验证");
			get_change_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick turns clickable off, so the label cannot resend a code until onFinish.
			get_change_code.setClickable(false);
			// Integer division drops the remainder, so 59999 ms left shows as 59秒.
			get_change_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
