/*
 * Runs the phone-number step of registration. register() first posts the number to one endpoint; a
 * status of 1 there just shows its message and stops. Any other status triggers a second post that
 * sends the number, and if that replies 1 the number is saved in AccountStorage and
 * CheckingActivity opens with it. The isoncl flag blocks repeat clicks while requests are pending
 * and is reset on every non-navigating outcome. A watcher restyles the button when the number
 * reaches 11 characters and trims longer input.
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.util.AppController;
import com.elleto.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机号
 *
 */
public class RegisterActivity extends BaseActivity {

    private static final String TAG = null;
    private TextView titleTv;
    private RelativeLayout back;
    private Button mRegister;
    private EditText phonetv;
    private String phone;
    /**
     * Starts true, unlike LoginActivity, so register() can run on the first click whatever the
     * field holds.
     */
    private boolean isoncl = true;

    @Override
    protected void initView() {
        setContentView(R.layout.page_register);
        titleTv = (TextView) findViewById(R.id.bar_tv_title);
        titleTv.setText("验证手机号");
        back = (RelativeLayout) findViewById(R.id.bar_rl_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        mRegister = (Button) findViewById(R.id.Register);
        mRegister.setOnClickListener(this);
        phonetv = (EditText) findViewById(R.id.PhoneNumEt);
        phonetv.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.bar_rl_left:
                // 返回
                startActivity(new Intent(ct, LoginActivity.class));
                this.finish();
                break;
            case R.id.Register://注册
                if (isoncl) {
                    isoncl = false;
                    // The button's look set by the watcher does not gate this call; only isoncl
                    // does.
                    register();
                }
                break;

        }

    }

    public void loginNum(View v) {
        // Clears the phone field.
        phonetv.setText(null);
    }

    //注册
    private void register() {
        // Captured once here; both nested requests and the saved username use this value even if
        // the field is edited meanwhile.
        phone = phonetv.getText().toString();

        String url = "https://api.backend.example/Api/Rurl/index/did/R4bS7Ek15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
        // Volley delivers the response and error callbacks for this request; isoncl is set back to
        // true in each branch that does not leave the screen.
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    isoncl = true;
                    return;
                }
                int ret = json.optInt("status");
                String info = json.optString("info");

                // A status of 1 from the first request ends the flow here, with its info text
                // shown.
                if (ret==1){
                    showToast(info);
                    isoncl = true;
                    return;
                }else{
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("phone", phone);								//发送验证码
                    String url = "https://api.backend.example/Api/Rurl/index/did/R4bGhYf15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
                    // The phone is appended to the URL through StringUtils.encodeUrl and is also
                    // sent again in the POST body by getParams below.
                    url +=StringUtils.encodeUrl(params);

                    StringRequest sr = new StringRequest(Request.Method.POST , url, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                isoncl = true;
                                return;
                            }
                            int ret = json.optInt("status");
                            String info = json.optString("info");

                            if(ret ==1){
                                showToast(info);
                                // The number is stored before navigating so later steps can read
                                // it from AccountStorage as well as from the extra.
                                AccountStorage.getInstance().setUsername(phone);			//保存手机号
                                Intent intent = new Intent();
                                intent.setClass(ct, CheckingActivity.class);
                                Bundle bundle = new Bundle();
                                // Sent under the key "phone", which CheckingActivity must read
                                // with the same key.
                                bundle.putSerializable("phone", phone);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                RegisterActivity.this.finish();

                            }else if(ret==0){
                                showToast(info);
                                isoncl = true;
                            }else{
                                showToast(info);
                                isoncl = true;
                            }
                        }

                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            isoncl = true;
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("phone", phone);
                            return params;
                        }
                    };
                    // Both requests carry the same tag, so they can be cancelled together through
                    // the request queue.
                    sr.setTag("volleypost");
                    AppController.getInstance().addToRequestQueue(sr, TAG);

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isoncl = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The first request sends the number under the key "username", while the second
                // uses "phone".
                params.put("username",phone);									//手机号码

                return params;
            }
        };

        sr.setTag("volleypost");

        AppController.getInstance().addToRequestQueue(sr,TAG);
    }

    /**
     * 计时器
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Restyles the register button for an exactly 11-character number and removes characters typed
     * beyond 11.
     */
    class EditChangedListener implements TextWatcher {
        private final boolean DEBUG = false;
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置
        private final int charMaxNum = 11;// 最大字符数

        public EditChangedListener() {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            editStart = phonetv.getSelectionStart();
            editEnd = phonetv.getSelectionEnd();

            // Only exactly 11 characters gives the active style; both fewer and more fall to other
            // branches.
            if (temp.length() == 11) {
                mRegister.setBackgroundResource(R.drawable.btn_selector);
                mRegister.setTextColor(Color.WHITE);
            } else if (temp.length() > charMaxNum) {
                Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
                        Toast.LENGTH_LONG).show();
                // Removes the character before the cursor. For example, typing a 12th character at
                // the end with the cursor at 12 deletes the range 11 to 12, leaving 11.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // Setting the text fires this watcher again, which then re-evaluates the trimmed
                // length.
                phonetv.setText(s);
                phonetv.setSelection(tempSelection);
            } else {
                mRegister.setBackgroundResource(R.drawable.shape);
                mRegister.setTextColor(getResources().getColor(R.color.darkgrey));
            }
        }
    }
}
