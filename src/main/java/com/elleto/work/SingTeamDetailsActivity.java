/*
 * Shows today's sign-in state for one team in two lists. The signed members arrive as a JSON
 * string extra, and the unsigned members are fetched from the server by group id. initData fills
 * the signed list at once from the jsonSign extra. Then, only when an id extra is present,
 * selectNotSign posts that id with the access token and fills the second list when the reply
 * arrives. The lists are independent, so a failure in one leaves the other as it is.
 */
package com.elleto.work;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.adapter.SingNotAdapter;
import com.elleto.adapter.SingYetAdapter;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.model.SingNotModel;
import com.elleto.model.SingYetModel;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队签到详情：已签到与未签到成员
 */
public class SingTeamDetailsActivity extends BaseActivity {
	private TextView titleTv;
	private RelativeLayout back;
	private ListView yetLv;
	private ListView notLv;

	@Override
	protected void initView() {
		setContentView(R.layout.singteam_details);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("签到详情");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		yetLv = (ListView) findViewById(R.id.Singyet_view);
		notLv = (ListView) findViewById(R.id.Singnot_view);
	}

	@Override
	protected void initData() {
		ArrayList<SingYetModel> yetList = new ArrayList<SingYetModel>();
		String jsonSign = getIntent().getStringExtra("jsonSign");//未选分组时为空
		try {
			// A missing extra becomes an empty array, so the signed list still gets an adapter,
			// just an empty one.
			JSONArray array = new JSONArray(jsonSign == null ? "[]" : jsonSign);
			for (int i = 0; i < array.length(); i++) {
				JSONObject sign = array.optJSONObject(i);
				// Missing pic, name, address or time keys become empty strings through optString.
				yetList.add(new SingYetModel(sign.optString("pic"), sign.optString("name"),
						sign.optString("address"), sign.optString("time")));
			}
		} catch (JSONException e) {
		}
		// Set after the try, so an extra that fails to parse part way still shows the entries read
		// before the error.
		yetLv.setAdapter(new SingYetAdapter(yetList));
		// Without a group id no request is made, and the unsigned list never gets an adapter.
		if (getIntent().getStringExtra("id") != null) {
			selectNotSign(getIntent().getStringExtra("id"));
		}
	}

	/**
	 * 查询分组内今日未签到的成员
	 */
	private void selectNotSign(String id) {
		String url = "https://api.app.example/Api/Rurl/index/did/RbEJMGp152";
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		// The group id is sent under the key gid.
		params.put("gid", id);
		params.put("access_token", AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				showProgressDialog("加载中....");
			}

			@Override
			public void onFinish() {
				closeProgressDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jobj = new JSONObject(new String(responseBody));
					// Status 1 carries an info array of members; any other status carries a
					// message in info.
					if (jobj.optInt("status") == 1) {
						ArrayList<SingNotModel> notList = new ArrayList<SingNotModel>();
						JSONArray array = jobj.optJSONArray("info");
						for (int i = 0; i < array.length(); i++) {
							JSONObject member = array.optJSONObject(i);
							// Only pic and name are read for members who have not signed in.
							notList.add(new SingNotModel(member.optString("pic"), member.optString("name")));
						}
						notLv.setAdapter(new SingNotAdapter(notList));
					} else {
						showToast(jobj.optString("info"));
					}
				} catch (Exception e) {
					// Malformed JSON and an info value that is not an array both end here.
					showToast("获取未签到成员失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showToast("请求连接失败....");
			}
		});
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			finish();
			break;
		default:
			break;
		}
	}
}
