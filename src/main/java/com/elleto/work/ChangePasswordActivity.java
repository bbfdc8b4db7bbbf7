/*
 * Screen for changing the login password. Three fields each get a watcher that restyles the submit
 * button. A submit click copies the field texts into fields, and changePassword checks them and
 * posts a Volley request. The new password and its confirmation must match and must differ from
 * the old one; otherwise a toast names the rule that failed. A status of 1 in the JSON reply opens
 * a confirmation popup, whose button closes it and returns to MutualAndPasswordActivity; any other
 * status shows the server's info text.
 */
package com.elleto.work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elleto.util.ProjectConst;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 修改登录密码
 */
public class ChangePasswordActivity extends BaseActivity {

	private static final String TAG = null;
	
	private EditText mOld_passwordEt;
	private EditText mNew_passwordEt;
	private EditText mAffirm_passwordEt;
	private Button mChageBut;
	
	/**
	 * Set only after a successful reply; the CPwinmake_sureBut case dismisses it, and that button
	 * exists only inside this popup.
	 */
	private PopupWindow pop;
	private String old_password; // 旧密码
	private String new_password; // 新密码
	private String affirm_password;// 确认密码
	private TextView titleTv;
	private RelativeLayout back;
	
	@Override
	protected void initView() {
		setContentView(R.layout.change_password);
		
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("修改密码");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		
		mChageBut= (Button) findViewById(R.id.ChagepasswordBut);
		mChageBut.setOnClickListener(this);
		
		mOld_passwordEt = (EditText) findViewById(R.id.Old_passwordEt);
		// Each field has its own watcher instance, but every watcher tests all three fields, so
		// typing in any one of them updates the button for the whole form.
		mOld_passwordEt.addTextChangedListener(new EditChangedListener(mOld_passwordEt));
		
		mNew_passwordEt= (EditText) findViewById(R.id.New_passwordEt);
		mNew_passwordEt.addTextChangedListener(new EditChangedListener(mNew_passwordEt));
		
		mAffirm_passwordEt= (EditText) findViewById(R.id.Affirm_passwordEt);
		mAffirm_passwordEt.addTextChangedListener(new EditChangedListener(mAffirm_passwordEt));
		
	}

	@Override
	protected void initData() {

	}

	/**
	 * Inflated fresh for each successful reply with no parent view, so the popup supplies the
	 * root.
	 */
	private View getPassword() {
		// 生成动态布局layout
		return LayoutInflater.from(ct).inflate(R.layout.popwindow_change_password,
				null);
	}

	/**
	 * Reads old_password, new_password and affirm_password as processClick set them just before
	 * the call. The error branches are tried in order, so a confirmation mismatch is reported
	 * before a new password that repeats the current one.
	 */
	private void changePassword() {
		if (new_password.equals(affirm_password)&&!old_password.equals(new_password)) {
			// The URL is the shared action prefix, then this action's code, the access-token path
			// segment, the saved token and a closing slash.
			String url = ProjectConst.MAIN_API_URL + "R4aqXSV15" + ProjectConst.ACCESS_TOKEN + AccountStorage.getInstance().getSaveAccessToken() + "/";
			// R4aqXSV15 更改密码
			StringRequest request = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							JSONObject json = null;
							try {
								// A reply that is not JSON stops here with a retry toast, before
								// any status is read.
								json = new JSONObject(s);
							} catch (JSONException e1) {
								e1.printStackTrace();
								showToast("请求失败请重试....");
								return;
							}
							// optInt gives 0 when status is missing, so such a reply goes to the
							// else branch and shows info, which optString returns as empty if
							// absent.
							int ret = json.optInt("status");
							String info = json.optString("info");
							if (ret == 1) {
								View logout = getPassword();

								pop = showPopupWindow(logout);
								Button close = (Button) logout
										.findViewById(R.id.CPwinmake_sureBut);
								// Sent back to this activity, so processClick's CPwinmake_sureBut
								// case handles the press.
								close.setOnClickListener(ChangePasswordActivity.this);
							} else {
								showToast(info);
							}
							Log.i("==================", "post请求成功" + s);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.i("===================",
									"post请求失败" + volleyError.toString());
							showToast("请求连接失败....");
						}
					}) {
				// Volley calls this when it builds the POST body, so the fields are read at that
				// moment. The password sent is the md5 of affirm_password, which equals
				// new_password after the check above.
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					String md5pass = CommonUtil.md5(affirm_password);
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("uid", getUid(ct));
					params.put("password", md5pass );
					params.put("oldpassword", CommonUtil.md5(old_password));// 当前密码由服务器核对
					return params;

				}

			};
			// The tag lets requests queued with it be cancelled together through the request
			// queue.
			request.setTag("volleypost");

			AppController.getInstance().addToRequestQueue(request, TAG);
		}else if(!new_password.equals(affirm_password)){
			showToast("新密码再次输入有误");
		}else if(old_password.equals(new_password)){
			showToast("新密码与当前密码相同，请重新输入");
		}
		
	}	

	
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left: // 返回
			startActivity(new Intent(ct,MutualAndPasswordActivity.class));
			finish();
			break;
		case R.id.ChagepasswordBut:
			// The texts are copied here because changePassword and its getParams read these
			// fields, not the EditTexts.
			old_password = mOld_passwordEt.getText().toString();
			new_password = mNew_passwordEt.getText().toString();
			affirm_password = mAffirm_passwordEt.getText().toString();
			changePassword();
			break;
		// Reached only from the popup button wired in onResponse.
		case R.id.CPwinmake_sureBut:
			pop.dismiss();
			startActivity(new Intent(ct,MutualAndPasswordActivity.class));
			finish();
		}

	}
	

	
	/**
	 * Restyles the submit button after every edit and trims input that goes past charMaxNum.
	 */
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd; // 光标结束位置
		private final int charMaxNum = 16; // 定义允许输入的字符最大个数
		private final int charMinNum = 6; 
		private final EditText editText; // 所监听的输入框

		EditChangedListener(EditText editText) {
			this.editText = editText;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Keeps the sequence passed in, whose length afterTextChanged compares with
			// charMaxNum.
			temp = s;

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@SuppressLint("ResourceAsColor") public void afterTextChanged(Editable s) {
			editStart = editText.getSelectionStart();
			editEnd = editText.getSelectionEnd();
			
			// All three fields at 6 or more characters mark the form as ready. Because this test
			// runs first, the 16-character trim below is reached only while at least one field is
			// still short.
			if (mOld_passwordEt.length() >= charMinNum && mNew_passwordEt.length() >= charMinNum &&mAffirm_passwordEt.length() >= charMinNum) {
				mChageBut.setBackgroundResource(R.drawable.btn_selector);
				mChageBut.setTextColor(Color.WHITE);

			} else if (temp.length() > charMaxNum) {

				Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
						Toast.LENGTH_LONG).show();

				// Removes the character just before the cursor: with the cursor after a 17th
				// character, editStart is 17 and the range 16 to 17 is deleted.
				s.delete(editStart - 1, editEnd);

				int tempSelection = editStart;

				editText.setText(s);
				editText.setSelection(tempSelection);

			} else {
				// The grey style marks the form as not yet complete.
				mChageBut.setBackgroundResource(R.drawable.shape);
				mChageBut.setTextColor(getResources().getColor(R.color.darkgrey));
			}
		}

	}
}
