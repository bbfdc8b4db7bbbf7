/*
 * Last registration step: reads a password of 6 to 16 characters and posts the username, its md5
 * hash and the SMS code to the register endpoint. The username comes from AccountStorage and the
 * code from this activity's code extra, so the previous step must set both. Status 1 opens
 * LoginActivity and finishes; the back button returns to RegisterActivity instead of just closing.
 */
package com.elleto.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.util.AppController;
import com.elleto.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码，完成注册
 */
public class SetPasswordActivity extends BaseActivity {

	/**
	 * Null, so addToRequestQueue tags the request with AppController.TAG.
	 */
	private static final String TAG = null;
	private TextView titleTv;
	private RelativeLayout back;
	private EditText mEnter_passwordEt;
	private Button mMake_sureBt;
	/**
	 * Captured on the confirm click and read later by getParams when Volley builds the body.
	 */
	private String password;

	@Override
	protected void initView() {
		setContentView(R.layout.page_set_password);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("设置密码");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		mEnter_passwordEt = (EditText) findViewById(R.id.Enter_passwordEt);
		mMake_sureBt = (Button) findViewById(R.id.Make_sureBt);
		mMake_sureBt.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			startActivity(new Intent(ct, RegisterActivity.class));
			finish();
			break;
		case R.id.Make_sureBt:
			password = mEnter_passwordEt.getText().toString();
			// Length counts UTF-16 chars: 6 and 16 pass, while 5 or 17 show the toast.
			if (password.length() < 6 || password.length() > 16) {
				showToast("请输入6-16位密码");
			} else {
				register();
			}
			break;
		default:
			break;
		}
	}

	// 注册：手机号、md5 密码和短信验证码
	private void register() {
		String url = "https://api.backend.example/Api/Rurl/index/did/R4bZcSp15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				JSONObject json;
				try {
					json = new JSONObject(s);
				} catch (JSONException e) {
					showToast("注册失败请重试");
					return;
				}
				// The server's info text is shown for both success and failure.
				showToast(json.optString("info"));
				if (json.optInt("status") == 1) {
					startActivity(new Intent(ct, LoginActivity.class));
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				showToast("请求连接失败....");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("username", AccountStorage.getInstance().getUsername());	//手机号码
				params.put("password", CommonUtil.md5(password));
				params.put("code", getIntent().getStringExtra("code"));		//由服务器核对验证码
				return params;
			}
		};
		sr.setTag("volleypost");
		AppController.getInstance().addToRequestQueue(sr, TAG);
	}
}
