/*
 * Collects the new number in the phone change flow and checks its format with JudgePhoneNum. If it
 * passes, it asks for a code for that number and moves on to NewPhoneChecking. The intent carries
 * the new number together with the oldcode extra this screen received, so the final step has both.
 */
package com.elleto.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.base.BaseActivity;
import com.elleto.login.JudgePhoneNum;

/**
 * @category 输入新手机号
 */
public class NewPhoneActivity extends BaseActivity {

	private TextView titleTv;
	private RelativeLayout back;
	private EditText mNewphoneNumEt;
	private String phone;

	@Override
	protected void initView() {
		setContentView(R.layout.new_phone);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("更换手机号");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		mNewphoneNumEt = (EditText) findViewById(R.id.NewphoneNumEt);
		findViewById(R.id.New_phoneRegister).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left: // 返回
			// Back starts the account screen anew before finishing, rather than relying on
			// whatever lies below in the back stack.
			startActivity(new Intent(ct, MutualAndPasswordActivity.class));
			finish();
			break;
		case R.id.New_phoneRegister:
			// Read without trimming, so the value that is validated is exactly the value that gets
			// sent on.
			phone = mNewphoneNumEt.getText().toString();
			if (!JudgePhoneNum.judge(phone)) {
				showToast("请输入正确的手机号");
				// Leaves the switch, so no code is requested for a rejected number.
				break;
			}
			sendCodeAndOpen(phone, new Intent(ct, NewPhoneChecking.class).putExtra("phone", phone)
					.putExtra("oldcode", getIntent().getStringExtra("oldcode")));
			break;
		}
	}
}
