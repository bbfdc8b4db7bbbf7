/*
 * First step of password recovery: the user types a phone number, and the watcher lights the next
 * button once the input is 11 characters long. A next click checks the number with
 * JudgePhoneNum.judge. If it passes, the number is handed to ForgetCheckingActivity as the "phone"
 * extra and this screen closes. Back returns to LoginActivity, and onDestroy cancels the
 * countdown.
 */
package com.elleto.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elleto.R;
import com.elleto.base.BaseActivity;

public class ForgetThePasswordActivity extends BaseActivity {

	private Button mForget_net_stepBt; // 下一步
	private EditText ResetPhoneNumEt; // 账号输入

	private TextView titleTv;
	private RelativeLayout back;

	private int verificationCode; // 生成的验证码
	/**
	 * Created in initView but started only by a next click that passes the phone check.
	 */
	private TimeCount time;

	@Override
	protected void initView() {
		setContentView(R.layout.page_forget_the_password);

		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("密码找回");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		mForget_net_stepBt = (Button) findViewById(R.id.Forget_net_stepBt);
		mForget_net_stepBt.setOnClickListener(this);

		ResetPhoneNumEt = (EditText) findViewById(R.id.ResetPhoneNumEt);
		ResetPhoneNumEt.addTextChangedListener(new EditChangedListener());

		time = new TimeCount(60000, 1000);
	}

	
	
	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Stops any countdown started by a next click when the screen goes away.
		time.cancel();
		super.onDestroy();
	}



	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			startActivity(new Intent(ct, LoginActivity.class));
			finish();
			break;
		case R.id.Forget_net_stepBt:
			// 手机格式是否正确的判断
			if (JudgePhoneNum.judge(ResetPhoneNumEt.getText().toString())) {

				String phone = ResetPhoneNumEt.getText().toString();

				verificationCode = (int) (Math.random() * (10000));
				// 生成的验证码
				if (verificationCode < 1000) {
					verificationCode = verificationCode + 1000;
				}

				ResetPhoneNumEt.setClickable(false);
				time.start();
				phonenum();
				showToast("手机格式正确");
				// 把手机号传到验证页面
				Intent i = new Intent();
				i.setClass(ct, ForgetCheckingActivity.class);
				Bundle b = new Bundle();

				// Stored through putSerializable, but since it is a String, ForgetCheckingActivity
				// reads it back with getStringExtra("phone").
				b.putSerializable("phone", phone);
				i.putExtras(b);
				startActivity(i);

				// 销毁当前页面
				finish();
			} else {
				showToast("请输入正确的手机格式");
			}
			break;

		default:
			break;
		}
	}

	// 文本框清空
	public void loginNum(View v) {
		// Clearing the field empties it, which also sends it through the watcher's below-11 branch
		// and greys the button.
		ResetPhoneNumEt.setText(null);
	}

	private void phonenum() {
		if (ResetPhoneNumEt.getText().toString() != null) {
			JudgePhoneNum.judge(ResetPhoneNumEt.getText().toString());
		}
	}

	// 输入长度判断
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		private final int charMaxNum = 11;

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@SuppressLint("ResourceAsColor")
		public void afterTextChanged(Editable s) {
			editStart = ResetPhoneNumEt.getSelectionStart();
			editEnd = ResetPhoneNumEt.getSelectionEnd();

			// Exactly 11 characters lights the button, more than 11 trims the character before the
			// cursor, and fewer greys the button; for example, 10 digits stay grey.
			if (temp.length() == 11) {
				mForget_net_stepBt.setBackgroundResource(R.drawable.btn_selector);
				mForget_net_stepBt.setTextColor(Color.WHITE);
			} else if (temp.length() > charMaxNum) {
				Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
						Toast.LENGTH_LONG).show();
				// Deletes the range editStart-1 to editEnd; a twelfth digit typed at the end
				// removes the range 11 to 12.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				ResetPhoneNumEt.setText(s);
				ResetPhoneNumEt.setSelection(tempSelection);
			} else {
				mForget_net_stepBt.setBackgroundResource(R.drawable.shape);
				mForget_net_stepBt.setTextColor(getResources().getColor(R.color.darkgrey));
			}
		}
	}

	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() { // 计时完毕时触发
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
		}
	}
}
