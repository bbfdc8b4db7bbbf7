/*
 * Personal center screen that shows account name, nickname and region. It leads to account
 * settings, region selection and a logout confirmation popup. onResume reads nickname and region
 * from the "test" shared preferences, so changes made on the district screen appear on return. The
 * popup's buttons use this same activity as listener, so processClick handles the popup's clicks
 * as well as the screen's. pop is shared between the case that opens the popup and the cases that
 * close it.
 */
package com.elleto.work;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.login.LoginActivity;
import com.elleto.util.AppManager;

/**
 * @category 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

	private TextView titleTv;
	private RelativeLayout back;
	private TextView mUsernameTev;
	private TextView mNickname;
	private TextView mCityText;
	/**
	 * Set only when the logout button opens the popup; the confirm and cancel buttons live in that
	 * popup, so pop is always set by the time they are clicked.
	 */
	private PopupWindow pop;

	@Override
	protected void initView() {
		setContentView(R.layout.personal_center);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("个人中心");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		mUsernameTev = (TextView) findViewById(R.id.PCusernameTev);
		mNickname = (TextView) findViewById(R.id.nickname);
		mCityText = (TextView) findViewById(R.id.city_text);
		findViewById(R.id.mutual_and_passwordRl).setOnClickListener(this);
		findViewById(R.id.province).setOnClickListener(this);
		findViewById(R.id.the_cancellationBt).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume rather than once in initData, so a region chosen on another
		// screen shows when this one comes back to the front.
		SharedPreferences sp = getSharedPreferences("test", Activity.MODE_PRIVATE);
		mUsernameTev.setText(getUserName());
		mNickname.setText(sp.getString("nickname", ""));
		// Parts are joined with no separator, and missing keys contribute empty strings, so a user
		// with no region sees blank text.
		mCityText.setText(sp.getString("province", "") + sp.getString("city", "") + sp.getString("area", ""));
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left: // 返回
			finish();
			break;
		case R.id.mutual_and_passwordRl:
			startActivity(new Intent(ct, MutualAndPasswordActivity.class));
			break;
		case R.id.province: // 地区
			startActivity(new Intent(ct, SelectDistrictActivity.class));
			break;
		case R.id.the_cancellationBt: // 退出登录
			// Inflated with no parent because it becomes the popup's content, not part of this
			// screen's layout.
			View view = LayoutInflater.from(ct).inflate(R.layout.popwindow_logout, null);
			pop = showPopupWindow(view);
			view.findViewById(R.id.Logout_make_sureBut).setOnClickListener(this);
			view.findViewById(R.id.Logout_cancelBut).setOnClickListener(this);
			break;
		case R.id.Logout_make_sureBut:
			pop.dismiss();
			AccountStorage.getInstance().clear(ct);
			AccountStorage.getInstance().load(ct);
			// Wipes the preferences that onResume reads, so nickname and region do not carry over
			// to the next account.
			getSharedPreferences("test", Activity.MODE_PRIVATE).edit().clear().commit();
			// Login is started before AppManager is asked to finish the open screens, this one
			// included.
			startActivity(new Intent(ct, LoginActivity.class));
			AppManager.getAppManager().finishAllActivity();
			break;
		case R.id.Logout_cancelBut:
			pop.dismiss();
			break;
		}
	}
}
