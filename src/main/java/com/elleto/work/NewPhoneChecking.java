/*
 * Verifies the SMS code sent to a new phone number. The phone number and the old number's code
 * ("oldcode") arrive as intent extras. A 60-second countdown blocks resending, and the confirm
 * button restyles as the user types. Confirming posts uid, phone, entered code and oldcode to the
 * server. Status 1 stores the phone and opens a popup whose button moves on to
 * MutualAndPasswordActivity; any other status shows the server's info text.
 */
package com.elleto.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPhoneChecking extends BaseActivity {
	private Button makesureBtn;
	private TextView get_new_code;
	private TextView titleTv;
	private EditText mNewphonecodeEt;
	private RelativeLayout back;
	/**
	 * Created and started in initView and cancelled in onDestroy, so it exists for the activity's
	 * whole visible life.
	 */
	private TimeCount time;
	private int yzm;
	String phone;
	private static final String TAG = null;
	/**
	 * Assigned only after a successful verification response; it is the popup whose button is
	 * handled in processClick.
	 */
	private PopupWindow pop;

	
	@Override
	protected void initView() {
		setContentView(R.layout.new_phone_checking);
		titleTv = (TextView)findViewById(R.id.bar_tv_title);
		titleTv.setText("短信验证");
		back = (RelativeLayout)findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		makesureBtn = (Button)findViewById(R.id.makesureBut);
		makesureBtn.setOnClickListener(this);
		
		get_new_code = (TextView) findViewById(R.id.get_new_code);
		get_new_code.setOnClickListener(this);

		mNewphonecodeEt = (EditText)findViewById(R.id.NewphonecodeEt);
		mNewphonecodeEt.addTextChangedListener(new EditFocus());
		
		Intent intent = getIntent();
		// May be null when the extra is absent; it is still sent as username and saved.
		phone = intent.getStringExtra("phone");
		//验证码倒计时
		time = new TimeCount(60000, 1000);
		// Math.random()*10000 truncates to 0..9999; values under 1000 get 1000 added, e.g. 42
		// becomes 1042, so yzm always has four digits.
		yzm = (int) (Math.random() * 10000);
		if (yzm < 1000) {
			yzm += 1000;
		}
		//倒计时
		time.start();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		// Cancelling before super stops further onTick/onFinish calls from updating get_new_code
		// after the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}



	private View getPassword(){
		return LayoutInflater.from(ct).inflate(R.layout.popwindow_win, null);
	}
	
	@Override
	protected void processClick(View v) {
	
		
		switch (v.getId()) {
		case R.id.bar_rl_left:
			// Back reopens the previous step with oldcode passed along, then finishes so this
			// screen leaves the stack.
			Intent intent = new Intent(ct, NewPhoneActivity.class);
			intent.putExtra("oldcode", getIntent().getStringExtra("oldcode"));
			startActivity(intent);
			finish();
			break;
		case R.id.makesureBut:
			String newphonecode = mNewphonecodeEt.getText().toString();
		    // Submission needs exactly six characters, while the watcher styles the button as
		    // active at six or more, so a seven-character entry looks enabled but only gets the
		    // error toast.
		    if (newphonecode.length() == 6) {
		    	String url = "https://api.service.example/Api/Rurl/index/did/R4aqXSV15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
				StringRequest request= new StringRequest(Request.Method.POST,
						url,new Response.Listener<String>(){

							@Override
							public void onResponse(String response) {
								JSONObject json = null;
								try {
									// An unparseable response is only logged, and the early return
									// below leaves the user with no message.
									json = new JSONObject(response);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (json == null) {
									return;
								}
								// optInt yields 0 when status is missing, so such replies fall to
								// the toast branch showing info, which defaults to an empty
								// string.
								int ret =json.optInt("status");
								  String info =json.optString("info");
								if (ret==1) {
									//保存一下手机号
									SharedPreferences mySharedPreferences = getSharedPreferences("test", Activity.MODE_PRIVATE);
									SharedPreferences.Editor editor = mySharedPreferences.edit();
									editor.putString("name",phone);
									editor.commit();
									View view = getPassword();
									pop = showPopupWindow(view);
									Button Winmake_sureBut = (Button)view.findViewById(R.id.Winmake_sureBut);
									// The activity itself is the listener, so the popup button's
									// click arrives in processClick under Winmake_sureBut.
									Winmake_sureBut.setOnClickListener(NewPhoneChecking.this);
								}else{					
									showToast(info);
								}
							}

						}, new Response.ErrorListener(){

							@Override
							public void onErrorResponse(VolleyError volleyError) {
								showToast("请求连接失败....");
							}
						}){
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> params=new HashMap<String, String>();
						params.put("uid",getUid(ct));
						params.put("username",phone);
						params.put("code",newphonecode);	//新手机号的验证码，由服务器核对
						params.put("oldcode",getIntent().getStringExtra("oldcode"));	//当前手机号的验证码
						
						return params;
					}
				};
				//设置Tag标签
				request.setTag("volleypost");
				//将请求添加到队列中
				AppController.getInstance().addToRequestQueue(request, TAG);
				
			} else {
				showToast("验证码有误 请重新输入");
				
			}
			break;
		case R.id.get_new_code: // 重新发送验证
			// Passes a copy of the current intent so its extras, including oldcode, travel with
			// the resend.
			sendCodeAndOpen(phone, new Intent(getIntent()));
			break;
		case R.id.Winmake_sureBut:
			// pop is set here because this button exists only inside the popup created after a
			// successful response.
			pop.dismiss();
			startActivity(new Intent(ct, MutualAndPasswordActivity.class));
			finish();
			break;
		default:
			break;
		}
	}
	class EditFocus implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void afterTextChanged(Editable s) {

			// Only appearance changes; the button remains clickable at any length.
			if (mNewphonecodeEt.length() < 6) {
				makesureBtn.setBackgroundResource(R.drawable.shape);
				makesureBtn.setTextColor(getResources().getColor(R.color.darkgrey));
			} else if (mNewphonecodeEt.length() >= 6) {
				makesureBtn.setBackgroundResource(R.drawable.btn_selector);
				makesureBtn.setTextColor(Color.WHITE);
			}
		}

	}

	/**
	 * 发送验证码时候的倒计时类(重新发送...)
	 */
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			get_new_code.setText("重新发送验证");
			get_new_code.setClickable(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division shows whole seconds, e.g. 59400 ms displays as 59秒, and resending
			// stays disabled until onFinish.
			get_new_code.setClickable(false);
			get_new_code.setText(millisUntilFinished / 1000 + "秒");


		}
	}

}
