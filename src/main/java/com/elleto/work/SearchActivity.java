/*
 * Checks whether a typed phone number belongs to a registered user and reports the server's answer
 * as a toast. The search icon's click trims the input and refuses an empty value. Otherwise it
 * hands the number to checkNumber, which posts it asynchronously. Apart from toasts, nothing on
 * screen changes.
 */
package com.elleto.work;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.base.BaseActivity;
import com.elleto.util.ProjectConst;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 搜索：按手机号查找用户
 */
public class SearchActivity extends BaseActivity {

	private EditText et_content;
	private ImageView searchIv;
	private TextView cancel;

	@Override
	protected void initView() {
		setContentView(R.layout.search);
		et_content = (EditText) findViewById(R.id.et_content);
		searchIv = (ImageView) findViewById(R.id.searchIv);
		searchIv.setOnClickListener(this);
		cancel = (TextView) findViewById(R.id.Search_cancel);
		cancel.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.searchIv:
			String phone = et_content.getText().toString().trim();
			// After trimming, input made only of spaces also counts as empty.
			if (phone.equals("")) {
				showToast("请输入要搜索的手机号");
			} else {
				checkNumber(phone);
			}
			break;
		case R.id.Search_cancel:
			finish();
			break;
		}
	}

	/**
	 * 查询该手机号是否为注册用户
	 */
	private void checkNumber(String phone) {
		AsyncHttpClient client = new AsyncHttpClient();
		// Gives the request 20 seconds before onFailure runs with a network error toast.
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		client.post(this, ProjectConst.check_number, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jobj = new JSONObject(new String(responseBody));
					// Shows whatever the server puts under info, found or not; the status field is
					// never read.
					showToast(jobj.getString("info"));
				} catch (Exception e) {
					// A body that is not JSON or has no info key is only logged, so the user sees
					// no toast at all.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showToast("网络连接失败");
			}
		});
	}
}
