/*
 * Second sign-up step: shows the phone number from the "phone" extra, takes a six-character code
 * and forwards it as the "code" extra to SetPasswordActivity. initView wires the back button, the
 * next button and the resend label to processClick, and starts a 60-second TimeCount. While the
 * countdown runs, the resend label shows the seconds left and cannot be clicked; onFinish restores
 * it. A resend click goes to Again, which restarts the countdown and posts the phone number with
 * Volley, showing the server's info text as a toast. EditChangedListener restyles the next button
 * by input length and trims input longer than six characters.
 */
package com.elleto.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.util.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckingActivity extends BaseActivity {

	private static final String TAG = null;

	private TextView titleTv; // 标题栏的标题
	private RelativeLayout back; // 标题栏的返回键
	private Button mnext_stepBt; // 下一步
	private TextView code_phone; // 手机号

	private EditText Register_codeEt; // 验证码输入框
	private TimeCount time;
	String saveAccessToken;// 本地保存的accessToken
	/**
	 * Read from the launching intent in initView and sent as the only POST parameter by Again, so
	 * Again depends on initView having run first.
	 */
	String phone; // 要验证的手机号
	
	private TextView get_verification_code; // 重新发送验证
	Time mTime;
	
	private int verificationCode; // 生成的验证码

	@Override
	protected void initView() {
		setContentView(R.layout.page_register_checking);
		// 标题部分
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("验证手机");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		// Back, next and resend all use this activity as their listener; processClick tells them
		// apart by view id.
		back.setOnClickListener(this);
		mnext_stepBt = (Button) findViewById(R.id.next_stepBt);
		mnext_stepBt.setOnClickListener(this);
		get_verification_code = (TextView) findViewById(R.id.get_verification_code) ;
		get_verification_code.setOnClickListener(this);

		Intent intent = getIntent();
		phone = intent.getStringExtra("phone"); // 获取手机号

		code_phone = (TextView) findViewById(R.id.Register_phone); // 手机号
		code_phone.setText(phone);

		Register_codeEt = (EditText) findViewById(R.id.Register_codeEt); // 验证码输入框
		Register_codeEt.addTextChangedListener(new EditChangedListener()); // 输入长度判断

		// 倒计时60秒
		time = new TimeCount(60000, 1000);
		// The countdown starts as soon as the screen opens, so the resend label is locked for the
		// first 60 seconds.
		time.start();
	}
	
	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Stops the timer so its ticks no longer touch the resend label once the activity is gone.
		time.cancel();
		super.onDestroy();
	}

	// 重新发送验证码
	private void Again() {
		verificationCode = (int) (Math.random() * (10000));
		if (verificationCode < 1000) {
			verificationCode = verificationCode + 1000;
		}

		// Restarting the countdown locks the resend label again before the request is sent.
		time.start();
		// The access token from AccountStorage goes into the URL path after the "access_token"
		// segment, not into the form parameters.
		String url = "https://api.service.example/Api/Rurl/index/did/DID_PLACEHOLDER" + '/'
				+ "access_token" + '/' + AccountStorage.getInstance().getSaveAccessToken() + "/";
		StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JSONObject jsonObject = null;
						try {
							// A body that is not JSON leaves jsonObject null, and the reply is
							// then dropped without any message.
							jsonObject = new JSONObject(response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (jsonObject == null) {
							return;
						}

						// optInt yields 0 when status is missing; every branch ends up showing the
						// server's info text.
						int status = jsonObject.optInt("status");
						String info = jsonObject.optString("info");

						if (status == 1) {
							showToast(info);
						} else if (status == 0) {
							showToast(info);
						} else {
							showToast(info);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// cancel stops the ticks, and calling onFinish directly makes the resend
						// label clickable again at once, so the user can retry without waiting out
						// the 60 seconds.
						time.cancel();
						time.onFinish();
						showToast("请求连接失败....");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Sent as a form field in the POST body.
				params.put("phone", phone);
				return params;
			}
		};
		request.setTag("volleypost");
		AppController.getInstance().addToRequestQueue(request, TAG);
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		// 点击重新发送验证码
		case R.id.get_verification_code:
			Again();
			break;
		// 点击下一步
		case R.id.next_stepBt:
			// 获取输入框的验证码
			String register_code = Register_codeEt.getText().toString();
			// Only the length is checked here: exactly six characters move on, and anything
			// shorter or longer shows the error toast.
			if (register_code.length() == 6) {
				// 跳转设置密码页面，验证码由服务器在注册时核对
				Intent next = new Intent(ct, SetPasswordActivity.class);
				next.putExtra("code", register_code);

				startActivity(next);
				// finish removes this screen, so going back from the password page does not return
				// here.
				finish();
			} else {
				showToast("验证码有误 请重新输入");
			}
			break;
		case R.id.bar_rl_left:
			// Back opens RegisterActivity explicitly and finishes this screen instead of simply
			// popping it.
			Intent intent = new Intent(ct, RegisterActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	// 验证码输入框的判断
	class EditChangedListener implements TextWatcher {
		/**
		 * Holds the sequence passed to beforeTextChanged; afterTextChanged reads its length to
		 * choose the button style.
		 */
		private CharSequence temp;
		private int editStart;
		private int editEnd;
		private final int charMaxNum = 6;

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@SuppressLint("ResourceAsColor")
		public void afterTextChanged(Editable s) {
			editStart = Register_codeEt.getSelectionStart();
			editEnd = Register_codeEt.getSelectionEnd();

			// A length of exactly 6 lights the next button, more than 6 triggers a trim, and
			// anything below 6 greys the button.
			if (temp.length() == 6) {
				mnext_stepBt.setBackgroundResource(R.drawable.btn_selector);
				mnext_stepBt.setTextColor(Color.WHITE);
			} else if (temp.length() > charMaxNum) {
				Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
						Toast.LENGTH_LONG).show();
				// Deletes the one character just before the cursor; for example, a seventh digit
				// typed at the end with the cursor at 7 removes the range 6 to 7.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				Register_codeEt.setText(s);
				Register_codeEt.setSelection(tempSelection);
			} else {
				mnext_stepBt.setBackgroundResource(R.drawable.shape);
				mnext_stepBt.setTextColor(getResources().getColor(R.color.darkgrey));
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
			get_verification_code.setText("重新发送验证");
			get_verification_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			get_verification_code.setClickable(false);
			// Integer division shows whole seconds, so 59999 ms left reads "59秒"; clickability is
			// cleared again on every tick.
			get_verification_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
