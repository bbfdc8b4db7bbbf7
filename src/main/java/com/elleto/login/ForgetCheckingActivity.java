/*
 * Code-entry step of password recovery: shows the phone number from the "phone" extra and starts a
 * 60-second countdown on the resend label. The next button is styled by the length of the typed
 * input. TimeCount disables the label and shows the remaining seconds while it runs, then
 * re-enables it when it finishes. processClick leads back to ForgetThePasswordActivity or on to
 * NewPasswordActivity, and closes this screen in both cases.
 */
package com.elleto.login;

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
import android.widget.Toast;

import com.elleto.R;
import com.elleto.base.BaseActivity;

public class ForgetCheckingActivity extends BaseActivity {

	private TextView Forget_phone; // 要验证的手机号
	private EditText mForgetchecking; // 验证输入框
	private Button mForget_checking_next_stepBt; // 下一步
	private TimeCount time;
	/**
	 * Disabled and used as a seconds counter while time runs; TimeCount.onFinish enables it again.
	 */
	private TextView forget_get_code; // 重新获取验证

	private int verificationCode; // 生成的验证码

	private TextView titleTv;
	private RelativeLayout back;

	@Override
	protected void initView() {
		setContentView(R.layout.page_forget_checking);

		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("验证手机号");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		mForget_checking_next_stepBt = (Button) findViewById(R.id.Forget_checking_next_stepBt);
		mForget_checking_next_stepBt.setOnClickListener(this);

		forget_get_code = (TextView) findViewById(R.id.forget_get_code);
		forget_get_code.setOnClickListener(this);

		// 接收手机号
		Intent intent = getIntent();
		// Only shown on screen; the number is not kept in a field.
		String phone = intent.getStringExtra("phone");

		Forget_phone = (TextView) findViewById(R.id.Forget_phone);
		Forget_phone.setText(phone);
		mForgetchecking = (EditText) findViewById(R.id.Forgetchecking);
		mForgetchecking.addTextChangedListener(new EditChangedListener());

		// 倒计时60秒
		time = new TimeCount(60000, 1000);

		// 生成的验证码
		verificationCode = (int) (Math.random() * (10000));
		if (verificationCode < 1000) {
			verificationCode = verificationCode + 1000;
		}

		// Started in initView, so the resend label is locked for the first 60 seconds the screen
		// is open.
		time.start();

	}
	
	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the timer from updating forget_get_code after the activity is
		// destroyed.
		time.cancel();
		super.onDestroy();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			startActivity(new Intent(ct, ForgetThePasswordActivity.class));
			finish();
			break;
		case R.id.Forget_checking_next_stepBt:
			// Opens NewPasswordActivity with no extras and closes this screen; the typed input is
			// not read in this branch.
			startActivity(new Intent(ct, NewPasswordActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	// 输入长度判断
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		/**
		 * Upper limit for trimming; the button is lit only at exactly six characters.
		 */
		private final int charMaxNum = 16;
		private final int charMinNum = 6;

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@SuppressLint("ResourceAsColor")
		public void afterTextChanged(Editable s) {
			editStart = mForgetchecking.getSelectionStart();
			editEnd = mForgetchecking.getSelectionEnd();

			// Three outcomes: above 16 characters the character before the cursor is deleted,
			// exactly 6 lights the button, and any other length greys it. For example, 7 to 16
			// characters stay in the field but leave the button grey.
			if (temp.length() != 6 || temp.length() > charMaxNum) {
				if (temp.length() > charMaxNum) {
					Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
							Toast.LENGTH_LONG).show();
					// Removes the single character just before the cursor; with the cursor at 17,
					// the range 16 to 17 is deleted.
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					mForgetchecking.setText(s);
					mForgetchecking.setSelection(tempSelection);
				} else {
					mForget_checking_next_stepBt
							.setBackgroundResource(R.drawable.shape);
					mForget_checking_next_stepBt.setTextColor(getResources().getColor(R.color.darkgrey));
				}
			} else {
				mForget_checking_next_stepBt
						.setBackgroundResource(R.drawable.btn_selector);
				mForget_checking_next_stepBt.setTextColor(Color.WHITE);
			}
		}
	}

	// 倒计时60秒
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() { // 计时完毕时触发
			forget_get_code.setText("重新发送验证");
			forget_get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			forget_get_code.setClickable(false);
			// With 59999 ms left the label shows "59秒", because integer division drops the
			// fraction.
			forget_get_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
