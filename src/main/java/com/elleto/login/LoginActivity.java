/*
 * Runs the phone-and-password login screen. Text watchers enable the confirm button only when the
 * phone field has 11 characters and the password at least 6. A click calls login(), which hashes
 * the password with MD5 and posts it with the stored access token. A status of 1 in the reply
 * saves the returned user fields and opens WelcomeActivity; otherwise the server's message is
 * shown. The isoncl flag is shared by the watchers, the click handler and the HTTP callbacks so
 * that only one login request runs at a time. Two Back presses within two seconds close every
 * activity.
 */
package com.elleto.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.activity.WelcomeActivity;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.util.AppManager;
import com.elleto.util.CommonUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Timestamp of the most recent Back press. It is compared with lasttime in onKeyDown.
     */
    private static long currenttime = 0;
    private EditText mEnter_phoneEt;
    private EditText mEnter_passwordEt;
    private CheckBox mIv_showpassword;
    private Button mMakesure;
    private TextView mResetpasswordTv;
    private TextView mRegisterBt;
    private String username;
    private String password;
    /**
     * Gates the confirm button. It starts false, so login is blocked until EditFocus sees valid
     * lengths. processClick clears it before calling login(), and login's failure branches and
     * onFinish set it again.
     */
    private boolean isoncl = false;
    /**
     * Press-and-hold reveal: the password shows as plain text only while a finger is on the
     * show-password control.
     */
    private View.OnTouchListener ImageButtonListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only DOWN and UP change the masking; MOVE, CANCEL and other actions leave the
            // current state as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 显示密码
                    mEnter_passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    break;
                case MotionEvent.ACTION_UP:
                    // 隐藏密码
                    mEnter_passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                default:
                    break;
            }
            // Keeps the cursor at the end of the text after the transformation method is swapped.
            mEnter_passwordEt.setSelection(mEnter_passwordEt.length());
            // Returning true consumes the touch, so the CheckBox's own touch handling, including
            // toggling its checked state, never runs.
            return true;
        }
    };
    /**
     * Width of the double-press exit window, in milliseconds.
     */
    private long touchtime = 2000;// 连续按两次返回实现退出功能控制的时间
    /**
     * Starts at 0, so the first Back press is always far outside the window and only shows the
     * hint.
     */
    private long lasttime = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.page_login);
        mMakesure = (Button) findViewById(R.id.makesureButton);
        mMakesure.setOnClickListener(this);
        mResetpasswordTv = (TextView) findViewById(R.id.ResetpasswordTv);
        mResetpasswordTv.setOnClickListener(this);
        mEnter_phoneEt = (EditText) findViewById(R.id.Enter_phoneEt);
        mEnter_passwordEt = (EditText) findViewById(R.id.Enter_passwordEt);
        mIv_showpassword = (CheckBox) findViewById(R.id.Iv_showpassword);
        // A touch listener is used rather than a check-change listener so that visibility follows
        // the finger rather than a toggle.
        mIv_showpassword.setOnTouchListener(ImageButtonListener);
        // Each field gets its own EditFocus, but every instance re-reads both fields, so editing
        // either one re-evaluates the button.
        mEnter_passwordEt.addTextChangedListener(new EditFocus());
        mEnter_phoneEt.addTextChangedListener(new EditFocus());
        mRegisterBt = (TextView) findViewById(R.id.RegisterBt);
        mRegisterBt.setOnClickListener(this);
        mEnter_passwordEt.addTextChangedListener(
                new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void afterTextChanged(Editable s) {

                    }
                }
        );

        mEnter_phoneEt.addTextChangedListener(
                new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void afterTextChanged(Editable s) {

                    }
                }
        );

    }

    @Override
    protected void initData() {
    }

    /**
     * Reads both fields and validates them locally. Only if they pass does it send the
     * asynchronous POST, and every exit path eventually sets isoncl back to true.
     */
    public void login() {
        username = mEnter_phoneEt.getText().toString();
        password = mEnter_passwordEt.getText().toString();
        if (!"".equals(username) && !"".equals(password)) {
            // The length is checked again here because isoncl can also be true after an earlier
            // request finished, whatever the fields hold now.
            if (password.length() < 6) {
                isoncl = true;
                Toast.makeText(this, "密码长度不够！请检查密码。", Toast.LENGTH_SHORT).show();
            } else {
                // Only the MD5 digest produced by CommonUtil.md5 is sent, never the typed
                // password.
                String passMd5 = CommonUtil.md5(password);

                // The stored access token appears both in the URL path and as a form parameter.
                String url = "https://api.backend.example/Api/Rurl/index/did/R4bGwj115/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";

                AsyncHttpClient client = new AsyncHttpClient();
                // Requests time out after 20000 ms, which then goes to onFailure.
                client.setTimeout(20000);

                RequestParams params = new RequestParams();
                params.put("username", username);//手机号码
                params.put("password", passMd5);

                params.put("access_token",AccountStorage.getInstance().getSaveAccessToken());


                client.post(LoginActivity.this, url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        // The dialog opened here is closed in onFinish, and also earlier on each
                        // error branch.
                        showProgressDialog("登录中....");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // Decoded with the platform default charset.
                        String response = new String(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getInt throws if status is missing or not numeric, which falls
                            // through to the generic failure toast in the catch block.
                            if (jsonObject.getInt("status") == 1) {
                                // optJSONObject returns null when info is not an object; the
                                // following optString would then throw, which is also caught
                                // below.
                                JSONObject object = jsonObject.optJSONObject("info");
                                String uid=object.optString("uid");//用户id
                                // This local username shadows the field and holds the server's
                                // value, not the typed one.
                                String username=object.optString("username");//用户名
                                String photo=object.optString("photo");//头像地址
                                String nickname=object.optString("nickname");//昵称
                                String birthday=object.optString("birthday");//生日
                                String province=object.optString("province");
                                String city=object.optString("city");
                                String area=object.optString("area");
                                String access_token=object.optString("access_token");
                                // The nine values are passed positionally, so their order must
                                // match saveUser's parameters.
                                saveUser(uid,username,photo,nickname,birthday,province,city,area,access_token);
                                Intent intent=new Intent(LoginActivity.this,WelcomeActivity.class);
                                startActivity(intent);
                            }else{
                                closeProgressDialog();
                                // On a non-1 status the same info key holds a message string,
                                // which is shown as is.
                                String msg = jsonObject.optString("info");
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            closeProgressDialog();
                            Toast.makeText(LoginActivity.this, "登录失败请重试....", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        closeProgressDialog();
                        Toast.makeText(LoginActivity.this, "请求连接失败....", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the button is always re-enabled
                        // once the request ends.
                        closeProgressDialog();
                        isoncl = true;
                    }
                });
            }
        } else {
            // Reached when either field is empty, for example a filled phone number with an empty
            // password.
            isoncl = true;
            Toast.makeText(this, "帐号或者密码不能为空，请输入后再登录！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // 登录
            case R.id.makesureButton:
                // Ignores clicks while a request is in flight or while the fields are invalid.
                if (isoncl) {
                    isoncl = false;
                    login();
                }
                break;
            case R.id.RegisterBt:
                // 注册
                startActivity(new Intent(ct, RegisterActivity.class));
                // This screen is finished after starting the register or reset screen, so Back
                // from there does not return here.
                this.finish();
                break;
            case R.id.ResetpasswordTv:
                // 重置密码
                startActivity(new Intent(ct, ForgetThePasswordActivity.class));
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms sets lasttime to 10000; a press at 11500 gives a
            // difference of 1500, below 2000, so the app exits; a press at 12500 shows the hint
            // again instead.
            currenttime = System.currentTimeMillis();
            if (currenttime - lasttime >= touchtime) {
                Toast.makeText(this, "再按一次退出",
                        Toast.LENGTH_SHORT).show();
                lasttime = currenttime;
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            // Consuming Back stops the default handling from finishing only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the confirm button's look and isoncl in step with the lengths of both fields.
     */
    class EditFocus implements TextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            // Example: an 11-character phone and a 6-character password turn the button
            // white-on-selector and enable it; a 10-character phone greys it out and disables it.
            if (mEnter_passwordEt.length() >= 6 && mEnter_phoneEt.length() == 11) {
                mMakesure.setBackgroundResource(R.drawable.btn_selector);
                mMakesure.setTextColor(Color.WHITE);
                isoncl = true;
            } else {
                mMakesure.setBackgroundResource(R.drawable.shape);
                mMakesure.setTextColor(getResources().getColor(R.color.darkgrey));
                isoncl = false;
            }
        }
    }
}
