package com.elleto.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.login.JudgePhoneNum;
import com.elleto.util.AppController;
import com.elleto.util.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 输入新手机号
 */
public class NewPhoneActivity extends BaseActivity {

	private static final String TAG = null;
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
			startActivity(new Intent(ct, MutualAndPasswordActivity.class));
			finish();
			break;
		case R.id.New_phoneRegister:
			phone = mNewphoneNumEt.getText().toString();
			if (!JudgePhoneNum.judge(phone)) {
				showToast("请输入正确的手机号");
				break;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", phone); // 发送验证码
			String url = "http://api.backend.example/Api/Rurl/index/did/R4bGhYf15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
			url += StringUtils.encodeUrl(params);
			StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					JSONObject json = null;
					try {
						json = new JSONObject(s);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					if (json.optInt("status") == 1) {
						Intent intent = new Intent(ct, NewPhoneChecking.class);
						intent.putExtra("phone", phone);
						intent.putExtra("code", json.optInt("code"));
						startActivity(intent);
						finish();
					} else {
						showToast(json.optString("info"));
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					showToast("请求连接失败....");
				}
			});
			sr.setTag("volleypost");
			AppController.getInstance().addToRequestQueue(sr, TAG);
			break;
		}
	}
}
