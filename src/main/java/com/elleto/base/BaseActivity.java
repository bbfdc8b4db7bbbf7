package com.elleto.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.util.AppManager;
import com.elleto.util.DialogUtil;
import com.elleto.util.Toast;

/**
 * 所有界面的基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected Context ct;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ct = this;
		AppManager.getAppManager().addActivity(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		closeProgressDialog();
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void processClick(View v);

	@Override
	public void onClick(View v) {
		processClick(v);
	}

	public void showToast(String info) {
		Toast.show(this, info);
	}

	public void showProgressDialog(String content) {
		if (progressDialog == null) {
			progressDialog = DialogUtil.createProgressDialog(this, content);
		}
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 在底部弹出窗口
	 */
	public PopupWindow showPopupWindow(View view) {
		PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new ColorDrawable(0x55000000));
		pop.setOutsideTouchable(true);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return pop;
	}

	public void showQrCode(Bitmap bitmap) {
		View view = LayoutInflater.from(this).inflate(R.layout.qr_code, null);
		((ImageView) view.findViewById(R.id.qr_code_image)).setImageBitmap(bitmap);
		showPopupWindow(view);
	}

	private static SharedPreferences getUser(Context context) {
		return context.getSharedPreferences("test", Activity.MODE_PRIVATE);
	}

	public String getUserName() {
		return getUser(this).getString("name", "");
	}

	public String getUserPass() {
		return getUser(this).getString("pass", "");
	}

	public String getUid(Context context) {
		return getUser(context).getString("uid", "");
	}

	/**
	 * 用户唯一标识：手机号
	 */
	public static String getOnlyKey(Context context) {
		return getUser(context).getString("name", "");
	}

	public void saveUser(String uid, String username, String password, String photo, String nickname,
			String birthday, String province, String city, String area, String access_token) {
		getUser(this).edit().putString("uid", uid).putString("name", username).putString("pass", password)
				.putString("photo", photo).putString("nickname", nickname).putString("birthday", birthday)
				.putString("province", province).putString("city", city).putString("area", area)
				.putString("access_token", access_token).commit();
		AccountStorage storage = AccountStorage.getInstance();
		storage.setSaveAccessToken(access_token);
		storage.setUsername(username);
		storage.setTime(String.valueOf(System.currentTimeMillis()));
		storage.save(this);
	}

	public void editUserAddress(String province, String city, String area) {
		getUser(this).edit().putString("province", province).putString("city", city).putString("area", area)
				.commit();
	}

	public void choseHeadImageFromGallery() {
	}

	public void choseHeadImageFromCameraCapture() {
	}

	public void cropRawPhoto(Uri uri) {
	}

	public void setImageToHeadView(Intent intent, Handler handler, boolean upload) {
	}
}
