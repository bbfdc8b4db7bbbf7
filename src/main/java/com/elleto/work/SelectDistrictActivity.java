/*
 * Walks the user down a three-level province, city and area list and saves the chosen three names
 * to the server. Each tap stores the tapped name and asks load for the next level, using the
 * tapped item's pid. load only advances the lv field once that level arrives with status 1, so a
 * failed request leaves the level where it was. A tap on the third level skips load and sends the
 * three stored names through uploadAddress instead.
 */
package com.elleto.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.bean.Address;
import com.elleto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

// 选择地区
public class SelectDistrictActivity extends BaseActivity {
	private RelativeLayout back;
	private TextView titleTv;
	private ArrayList<Address> arrList = new ArrayList<Address>();
	private ListView listview;
	private adapterBase adapter;
	/**
	 * Level of the list now on screen: 1 provinces, 2 cities, 3 areas. Only load's success path
	 * sets it, never the tap itself.
	 */
	private int lv = 1;
	/**
	 * Names picked at each level, held until the final tap sends all three together.
	 */
	private String province;
	private String city;
	private String area;

	@Override
	protected void initView() {
		setContentView(R.layout.select_district);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("地区选择");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		listview = (ListView) findViewById(R.id.listview);

		// Level 1 has no parent, so pid is null and load leaves the id parameter out.
		load(null, "https://api.service.example/Api/Rurl/index/did/RUEtGVe15", lv);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int lv = SelectDistrictActivity.this.lv + 1; // 下一级，加载成功后才成为当前级
				// Example: on the province list lv is 1, so a tap yields 2, records the province
				// and requests cities for that province's pid. On the city list a tap yields 3. On
				// the area list it yields 4 and falls to the else branch.
				if(lv==2){
					province=arrList.get(position).getName();
					load(arrList.get(position).getPid(),"https://api.service.example/Api/Rurl/index/did/RUEtGY715",lv);
				}else if(lv==3){
					city=arrList.get(position).getName();
					load(arrList.get(position).getPid(),"https://api.service.example/Api/Rurl/index/did/R4KxA0i15",lv);
				}else{
					area=arrList.get(position).getName();
					// The final request is a GET whose query is built from the three names plus
					// the user id, while the access token goes in the path.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("province", province);
					params.put("city", city);
					params.put("area", area);
					params.put("uid", getUid(ct));
					String url = "https://api.service.example/Api/Rurl/index/did/R4aqXSV15/access_token/"+AccountStorage.getInstance().getSaveAccessToken()+"/";
					url +=  StringUtils.encodeUrl(params);
					uploadAddress(url);
				}
				
			}
		});

	}

	@Override
	protected void initData() {

	}

	/**
	 * Shows each Address name from arrList. getItem returns the position rather than the Address,
	 * so the click listener reads arrList directly.
	 */
	class adapterBase extends BaseAdapter {

		@Override
		public int getCount() {
			return arrList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are reused when the ListView hands back a convertView, so the text is always
			// set again below.
			if (convertView == null) {
				convertView = LayoutInflater.from(ct).inflate(
						R.layout.address_item, null);
			}
			TextView tx = (TextView) convertView
					.findViewById(R.id.address_text);
			tx.setText(arrList.get(position).getName());
			return convertView;
		}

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

	/**
	 * 
	 * 方法名：load
	 * @param pid
	 * @param url
	 * @param lv
	 * @return 无
	 * 
	 * 功能描述：获取地址
	 */
	private void load(String pid,String url,int lv) {
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		// Only levels 2 and 3 send the parent id, as the form field id.
		if(lv!=1){
			params.put("id", pid);
		}
		client.post(this,url, params,new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				
				String result = new String(responseBody);
				try {
					JSONObject jObj = new JSONObject(result);
					int code = jObj.getInt("status");
					if(code==1){
						// Because the level is promoted only here, a tap after a failed request
						// asks for the same level again. The parsing below reads this field to
						// choose its keys.
						SelectDistrictActivity.this.lv = lv;
						JSONArray info = jObj.optJSONArray("info");
						// On later levels the old rows are dropped and the list detached before
						// the new ones are parsed.
						if(adapter!=null){
							arrList.clear();
							adapter = new adapterBase();
							listview.setAdapter(null);
						}
						for(int i=0;i<info.length();i++){
							JSONObject obj = info.optJSONObject(i);
							Address ad = new Address();
							ad.setId(obj.optString("id"));
							// Each level names its entries under a different key. Level 3 takes
							// its pid from areaid rather than pid, and only level 1 keeps a
							// pinyin.
							if(SelectDistrictActivity.this.lv==1){
								ad.setName(obj.optString("province"));
								ad.setPinyin(obj.optString("pinyin"));
								ad.setPid(obj.optString("pid"));
							}else if(SelectDistrictActivity.this.lv==2){
								ad.setName(obj.optString("city"));
								ad.setPid(obj.optString("pid"));
							}else if(SelectDistrictActivity.this.lv==3){
								ad.setName(obj.optString("area"));
								ad.setPid(obj.optString("areaid"));
							}
							arrList.add(ad);
						}
						adapter = new adapterBase();
						listview.setAdapter(adapter);
					}else{
						// With a status other than 1, info holds a message instead of an array and
						// is shown as it is.
						String msg = jObj.optString("info");
						Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ct, "解析数据失败，请重试....", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(ct, "请求连接失败....", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Sends the finished selection. Only a status 1 reply passes the three names to
	 * editUserAddress and closes the screen. The progress dialog spans the request from onStart to
	 * onFinish.
	 */
	private void uploadAddress(String url){
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		client.get(this,url,new  AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String rs=new String(responseBody);
				try {

					JSONObject jObj = new JSONObject(rs);
					int code = jObj.getInt("status");
					if (code == 1) {
						editUserAddress(province, city, area);
						finish();
					} else {
						String msg = jObj.optString("info");
						Toast.makeText(SelectDistrictActivity.this, msg, Toast.LENGTH_SHORT).show();

					}
				} catch (Exception e) {
					Toast.makeText(SelectDistrictActivity.this, "登录失败请重试....",Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(SelectDistrictActivity.this, "请求连接失败....",Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			
			@Override
			public void onStart() {
				showProgressDialog("登录中....");
			}
			
			@Override
			public void onFinish() {
				closeProgressDialog();
			}
			
		});
		
	}

}
