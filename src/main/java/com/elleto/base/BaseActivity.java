/*
 * Shared base for the app's screens. onCreate registers the activity with AppManager and then
 * calls initView before initData, so subclasses can rely on their views existing when data loading
 * starts; every click listener pointing at the activity is routed to processClick. It also keeps
 * user data in one private SharedPreferences file, mirrors login data into AccountStorage, and
 * offers a lazily built progress dialog, bottom popups, SMS code requests and the pick, capture,
 * crop and upload chain for a head image through request codes 160, 161 and 162.
 */
package com.elleto.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.util.AppController;
import com.elleto.util.AppManager;
import com.elleto.util.DialogUtil;
import com.elleto.util.ProjectConst;
import com.elleto.util.StringUtils;
import com.elleto.util.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有界面的基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this in onCreate before initView, so subclasses can use it during both init steps.
	 */
	protected Context ct;
	/**
	 * Created on the first showProgressDialog call and then reused, so its text stays the first
	 * content passed.
	 */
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
		// Dismissing before destruction keeps the dialog from outliving its window.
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
		// On a finishing activity the dialog is only created, never shown, because its window is
		// going away.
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
		// Focusable popup as wide as the screen and as tall as its content.
		PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable lets outside touches and the back key dismiss the popup;
		// 0x55000000 is a translucent black.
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

	/**
	 * All user fields live in this one private preferences file.
	 */
	private static SharedPreferences getUser(Context context) {
		return context.getSharedPreferences("test", Activity.MODE_PRIVATE);
	}

	public String getUserName() {
		return getUser(this).getString("name", "");
	}

	public String getUid(Context context) {
		return getUser(context).getString("uid", "");
	}

	/**
	 * 用户唯一标识：手机号
	 */
	public static String getOnlyKey(Context context) {
		// Reads the same name key as getUserName, so the stored username serves as the key.
		return getUser(context).getString("name", "");
	}

	public void saveUser(String uid, String username, String photo, String nickname,
			String birthday, String province, String city, String area, String access_token) {
		// remove("pass") drops any stored pass key in the same edit, and commit writes
		// synchronously before returning.
		getUser(this).edit().putString("uid", uid).putString("name", username).remove("pass")
				.putString("photo", photo).putString("nickname", nickname).putString("birthday", birthday)
				.putString("province", province).putString("city", city).putString("area", area)
				.putString("access_token", access_token).commit();
		// Token, username and the current time in milliseconds are also saved in AccountStorage,
		// so later requests that read the token from there get the new one.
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

	/**
	 * 向手机号发送验证码，成功后打开下一个界面并关闭当前界面
	 */
	protected void sendCodeAndOpen(String phone, final Intent next) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		// The current access token is embedded in the path; with params holding only phone,
		// encodeUrl then appends phone/<encoded number>/.
		String url = "https://api.backend.example/Api/Rurl/index/did/R4bGhYf15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
		url += StringUtils.encodeUrl(params);
		StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				JSONObject json = null;
				try {
					json = new JSONObject(s);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not JSON is dropped without a toast.
					return;
				}
				// Status 1 means the code was sent: the next screen opens and this one closes;
				// otherwise the server's info text is shown.
				if (json.optInt("status") == 1) {
					startActivity(next);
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
		// addToRequestQueue replaces this tag, with AppController.TAG when its tag argument is
		// null.
		sr.setTag("volleypost");
		AppController.getInstance().addToRequestQueue(sr, null);
	}

	public void choseHeadImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// 160 marks a gallery pick in onActivityResult.
		startActivityForResult(intent, 160);
	}

	public void choseHeadImageFromCameraCapture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to head_image in the external storage
		// root instead of returning it in the intent; 161 marks this result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head_image")));
		startActivityForResult(intent, 161);
	}

	/**
	 * 裁剪图片，结果以 data 返回（162）
	 */
	public void cropRawPhoto(Uri uri) {
		// Crops to a 1:1 square scaled to 300 by 300 pixels and asks for the bitmap itself in the
		// data extra, which setImageToHeadView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 162);
	}

	/**
	 * 上传裁剪后的图片：成功时 handler 收到 what 100 和 "src"（图片地址），失败时 what 101
	 */
	public void setImageToHeadView(Intent intent, final Handler handler, boolean upload) {
		// Expects the intent returned for request 162, whose data extra holds the cropped bitmap.
		Bitmap photo = intent.getParcelableExtra("data");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90, kept in memory and sent as the multipart part file named
		// head_image.jpg.
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		RequestParams params = new RequestParams();
		params.put("file", new ByteArrayInputStream(out.toByteArray()), "head_image.jpg", "image/jpeg");
		// Neither callback below dismisses this dialog, so it stays up until closeProgressDialog
		// is called.
		showProgressDialog("上传中....");
		String url = ProjectConst.FILE_UPLOAD_URL + "?access_token=" + AccountStorage.getInstance().getSaveAccessToken();
		new AsyncHttpClient().post(this, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The message starts as failure (101) and switches to 100 when status is 1;
				// replies that cannot be parsed keep 101.
				Message msg = handler.obtainMessage(101);
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					if (json.optInt("status") == 1) {
						msg.what = 100;
						msg.getData().putString("src", json.getString("src"));
					}
				} catch (JSONException e) {
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.sendEmptyMessage(101);
			}
		});
	}
}
