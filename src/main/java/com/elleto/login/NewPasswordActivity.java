/*
 * Runs the screen where a new password is typed. A text watcher restyles the confirm button by
 * password length (6 to 16 characters) and trims input that goes beyond 16. The confirm button
 * goes back to LoginActivity with a success toast, and Back returns to ForgetCheckingActivity.
 * This activity is finished in both cases.
 */
package com.elleto.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

public class NewPasswordActivity extends BaseActivity {
    private static final String TAG = null;
    private RelativeLayout back;
    private TextView titleTv;
    private EditText mEnter_passwordEt;
    private Button mNewpassword_Make_sureBt;

    @Override
    protected void initView() {
        setContentView(R.layout.page_new_password);
        titleTv = (TextView) findViewById(R.id.bar_tv_title);
        titleTv.setText("新密码");
        back = (RelativeLayout) findViewById(R.id.bar_rl_left);
        back.setVisibility(View.VISIBLE);
        // The title bar's left area serves as the Back control and is hidden by default in the
        // layout, so it is made visible here.
        back.setOnClickListener(this);
        mNewpassword_Make_sureBt = (Button) findViewById(R.id.Newpassword_Make_sureBt);
        mNewpassword_Make_sureBt.setOnClickListener(this);
        mEnter_passwordEt = (EditText) findViewById(R.id.Enter_passwordEt);
        mEnter_passwordEt.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.bar_rl_left:
// 返回
                startActivity(new Intent(ct, ForgetCheckingActivity.class));
                this.finish();
                break;
            case R.id.Newpassword_Make_sureBt: //最终确认
                // The confirm button is not gated by the length check; it always navigates and
                // shows the toast.
                startActivity(new Intent(ct, LoginActivity.class));
                this.finish();
                showToast("修改密码成功");
                break;

        }
    }

    /**
     * Restyles the confirm button by password length and removes the character that pushes input
     * beyond charMaxNum.
     */
    class EditChangedListener implements TextWatcher {
        private final boolean DEBUG = false;
        private CharSequence temp;// 监听前的文本
        private int editStart;// 光标开始位置
        private int editEnd;// 光标结束位置
        private final int charMaxNum = 16;// 最大字符数
        private final int charMinNum = 6;// 最小字符数

        public EditChangedListener() {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            // temp keeps the sequence passed here, and afterTextChanged measures its length.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @SuppressLint("ResourceAsColor")
        public void afterTextChanged(Editable s) {
            // The selection is captured before any trimming so the cursor can be restored
            // afterwards.
            editStart = mEnter_passwordEt.getSelectionStart();
            editEnd = mEnter_passwordEt.getSelectionEnd();

            // Example: 6 to 16 characters gives the active style; 5 characters gives the grey
            // style.
            if (temp.length() >= charMinNum && temp.length() <= charMaxNum) {
                mNewpassword_Make_sureBt.setBackgroundResource(R.drawable.btn_selector);
                mNewpassword_Make_sureBt.setTextColor(Color.WHITE);
            } else if (temp.length() > charMaxNum) {
                Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
                        Toast.LENGTH_LONG).show();
                // Deletes the character just before the cursor, plus any selection. For example, a
                // cursor at 17 deletes the range 16 to 17.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // Writing the trimmed text back fires this watcher again, which then re-evaluates
                // the style.
                mEnter_passwordEt.setText(s);
                mEnter_passwordEt.setSelection(tempSelection);
            } else {
                mNewpassword_Make_sureBt.setBackgroundResource(R.drawable.shape);
                mNewpassword_Make_sureBt.setTextColor(getResources().getColor(R.color.darkgrey));
            }
        }
    }

}
