/*
 * Loads the signed-in user's own sign-in records and lists them by time and address, with a link
 * to the team statistics. initData posts the user key and the saved access token to select_signed,
 * and a progress dialog covers the call from onStart to onFinish. On success, status 1 turns the
 * info array into PersonalStatisticsModel rows for the list adapter. Any other status shows the
 * server's info text.
 */
package com.elleto.work;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.adapter.PersonalStatisticsAdapter;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.model.PersonalStatisticsModel;
import com.elleto.util.ProjectConst;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人签到统计
 */
public class SingStatisticsActivity extends BaseActivity {
	private TextView titleTv;
	private RelativeLayout back;
	private TextView teamStatistics;
	private ListView recordLv;

	@Override
	protected void initView() {
		setContentView(R.layout.sing_statistics);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("签到统计");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		teamStatistics = (TextView) findViewById(R.id.team_statistics);
		teamStatistics.setOnClickListener(this);
		recordLv = (ListView) findViewById(R.id.SingrecordLv);
	}

	@Override
	protected void initData() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		params.put("phone", getOnlyKey(ct));
		params.put("access_token", AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, ProjectConst.select_signed, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				showProgressDialog("加载中....");
			}

			@Override
			public void onFinish() {
				// loopj calls onFinish after either onSuccess or onFailure, so the dialog closes
				// whatever the outcome.
				closeProgressDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jobj = new JSONObject(new String(responseBody));
					// optInt gives 0 when status is missing or not numeric, so such replies take
					// the message branch.
					if (jobj.optInt("status") == 1) {
						ArrayList<PersonalStatisticsModel> list = new ArrayList<PersonalStatisticsModel>();
						// optJSONArray gives null when info is not an array; the length call then
						// throws and the catch shows the load failure toast.
						JSONArray array = jobj.optJSONArray("info");
						for (int i = 0; i < array.length(); i++) {
							JSONObject sign = array.optJSONObject(i);
							// optString yields an empty string for a missing time or address, so a
							// partial record still becomes a row.
							list.add(new PersonalStatisticsModel(sign.optString("time"), sign.optString("address")));
						}
						// A new adapter replaces any earlier one, and an empty info array shows an
						// empty list.
						recordLv.setAdapter(new PersonalStatisticsAdapter(SingStatisticsActivity.this, list));
					} else {
						showToast(jobj.optString("info"));
					}
				} catch (Exception e) {
					// One message covers malformed JSON and a missing array alike.
					showToast("获取签到记录失败");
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
		case R.id.team_statistics:
			startActivity(new Intent(ct, TeamStatisticsActivity.class));
			break;
		default:
			break;
		}
	}
}
