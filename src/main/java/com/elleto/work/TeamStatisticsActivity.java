/*
 * Lets the user pick a group and then shows that group's members on a Baidu map. initView loads
 * the company/department tree from the server into a ListView. Tapping a company that has
 * departments swaps the list to those departments. Tapping a leaf hides the list and requests the
 * sign-in records for that id. Each record adds a name and avatar to the horizontal strip and
 * starts a thread that downloads the avatar and posts a message to the handler, which places a
 * marker on the UI thread. The fetched JSON and the chosen id are kept for the details screen
 * opened from detalisTv.
 */
package com.elleto.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.adapter.TeamStatisticsAdapter;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.bean.Company;
import com.elleto.bean.Department;
import com.elleto.model.TeamStatisticsModel;
import com.elleto.view.HorizontalListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamStatisticsActivity extends BaseActivity {
	private TextView back,close;
	private TextView detalisTv;
	HorizontalListView listView;
	TeamStatisticsAdapter adapter;
	private MapView bmapView;
	BaiduMap mBaiduMap;
	BitmapDescriptor mCurrentMarker;
	GroupAdapter groupAdapter;
	private ListView listview;
	/**
	 * Top-level list of Company objects, each holding its Department list; rebuilt on every
	 * successful group response.
	 */
	ArrayList<Object> comArray;
	LayoutInflater inflater;
	private ImageView user_head;
	/**
	 * signJson holds the raw "info" array from the last sign-in response and gid the chosen group
	 * id; both stay null until a leaf group is tapped and are passed as extras to
	 * SingTeamDetailsActivity.
	 */
	String signJson,gid;
	/**
	 * Only ever appended to, by each successful selectSign, and handed to TeamStatisticsAdapter.
	 */
	ArrayList<TeamStatisticsModel> model=new ArrayList<TeamStatisticsModel>();
	@Override
	protected void initView() {
		setContentView(R.layout.team_statistics);
		inflater=LayoutInflater.from(ct);
		back = (TextView) findViewById(R.id.bar_backTv);// 返回
		back.setOnClickListener(this);
		close = (TextView) findViewById(R.id.bar_close);
		close.setVisibility(View.GONE);
		detalisTv=(TextView) findViewById(R.id.detalisTv);
		detalisTv.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		bmapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = bmapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// The request is asynchronous, so its callback fills listview only after initView has
		// returned and every view below has been looked up.
		selectGroup();
		listView=(HorizontalListView) findViewById(R.id.singview);
	}

	private void selectGroup() {
		String url="https://api.app.example/Api/Rurl/index/did/R4QDXhZ15";
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params=new RequestParams();
		// The device key and the saved access token identify the caller; the same token is sent
		// again by selectSign.
		params.put("phone", getOnlyKey(ct));
		params.put("access_token",AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				closeProgressDialog();
				Toast.makeText(ct, "请求连接失败....", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				closeProgressDialog();
			}

			@Override
			public void onStart() {
				showProgressDialog("登录中....");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String str=new String(responseBody);
				try {
					JSONObject jsonObject=new JSONObject(str);
					// Status 1 means success; any other status shows the server's "info" text
					// instead. For example,
					// {"status":1,"info":[{"cong_id":"7","cong_name":"A","next":[]}]} yields one
					// Company with an empty department list, which a tap then treats as a leaf.
					if (jsonObject.getInt("status")==1) {
						comArray=new ArrayList<Object>();
						JSONArray arr=jsonObject.optJSONArray("info");
						for (int i = 0; i < arr.length(); i++) {
							Company com=new Company();
							com.setId(arr.optJSONObject(i).optString("cong_id"));
							com.setName(arr.optJSONObject(i).optString("cong_name"));
							JSONArray array=arr.optJSONObject(i).optJSONArray("next");
							ArrayList<Object> depList=new ArrayList<Object>();
							// A record without a "next" array ends up in the catch below, which
							// shows the parse-failure toast and builds no list.
							for (int j = 0; j < array.length(); j++) {
								Department depar=new Department();
								depar.setId(array.optJSONObject(j).optString("cong_id"));
								depar.setName(array.optJSONObject(j).optString("cong_name"));
								depList.add(depar);
							}
							com.setArrayDepartment(depList);
							comArray.add(com);
						}
						// The listener and the adapter share comArray, so a tapped position
						// indexes the same object the row was drawn from.
						listview.setOnItemClickListener(new ListViewItemClick(comArray));
						groupAdapter=new GroupAdapter(comArray);
						listview.setAdapter(groupAdapter);
					}else {
						closeProgressDialog();
						String msg = jsonObject.optString("info");
						Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					closeProgressDialog();
					Toast.makeText(ct, "获取分组数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	private void selectSign(String id) {
		String url="https://api.app.example/Api/Rurl/index/did/RbEJMGp151";
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params=new RequestParams();
		params.put("gid", id);
		params.put("access_token",AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, url,params,new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Toast.makeText(ct, "请求连接失败....", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				closeProgressDialog();
			}

			@Override
			public void onStart() {
				showProgressDialog("登录中....");
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String str=new String(responseBody);
				try {
					JSONObject jsonObject=new JSONObject(str);
					if (jsonObject.getInt("status")==1) {
						JSONArray array=jsonObject.optJSONArray("info");
						// The whole array is kept as text so the details screen can re-parse every
						// record.
						signJson=array.toString();
						for (int i = 0; i < array.length(); i++) {
							JSONObject message=array.optJSONObject(i);
							String name=message.optString("name");
							String pic=message.optString("pic");
							model.add(new TeamStatisticsModel(pic,name));
							// One thread per record; avatars download in parallel and markers
							// appear in the order the downloads finish.
							new Thread(new ImageRun(array.optJSONObject(i))).start();
						}
						adapter=new TeamStatisticsAdapter(model);
						listView.setAdapter(adapter);
					}else {
						String msg = jsonObject.optString("info");
						Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(ct, "解析签到数据出错", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	protected void initData() {
		
	}
	/**
	 * Lists Company or Department names. ListViewItemClick replaces its array in place when
	 * drilling into a company. getItem returns the position, not the object.
	 */
	class GroupAdapter extends BaseAdapter{
		ArrayList<Object> array;
		
		public GroupAdapter(ArrayList<Object> array){
			this.array = array;
		}
		@Override
		public int getCount() {
			return array.size();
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
			// A fresh row is inflated on every call and convertView is not reused.
			View view=inflater.inflate(R.layout.group_list_layout, null,false);
			TextView name = (TextView) view.findViewById(R.id.name);
			// The row text comes from the runtime type of the entry, matched by class name.
			if (array.get(position).getClass().getName() == Company.class.getName()) {
				Company com = (Company) array.get(position);
				name.setText(com.getName());
			} else if (array.get(position).getClass().getName() == Department.class.getName()) {
				Department depar = (Department) array.get(position);
				name.setText(depar.getName());
			}
			return view;
		}
		
	}
	
	/**
	 * Bound to the list that is shown at its level, so position means the same thing here as in
	 * GroupAdapter.
	 */
	class ListViewItemClick implements AdapterView.OnItemClickListener{
		ArrayList<Object> array;
		public ListViewItemClick(ArrayList<Object> array){
			this.array = array;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (array.get(position).getClass().getName() == Company.class.getName()) {
				Company com = (Company) array.get(position);
				// A company with no departments is a leaf: its own id is requested and the list is
				// hidden so the map shows through.
				if (com.getArrayDepartment()==null || com.getArrayDepartment().size()==0) {
					selectSign(com.getId());
					gid=com.getId();
					listview.setVisibility(View.GONE);
				}else {
					// drill down into the company's departments
					listview.setOnItemClickListener(new ListViewItemClick(com.getArrayDepartment()));
					// The adapter's array and the listener set just above are replaced together;
					// otherwise positions would index the wrong list.
					groupAdapter.array = com.getArrayDepartment();
					groupAdapter.notifyDataSetInvalidated();
				}
			}else if (array.get(position).getClass().getName() == Department.class.getName()) {
				Department depar = (Department) array.get(position);
				selectSign(depar.getId());
				gid=depar.getId();
				listview.setVisibility(View.GONE);
			}
		}
		
	}
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_backTv:
			finish();
			break;
		case R.id.detalisTv:
			Intent intent=new Intent();
			intent.setClass(ct, SingTeamDetailsActivity.class);
			intent.putExtra("id", gid);
			intent.putExtra("jsonSign", signJson);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Runs off the UI thread and always sends exactly one message, because the send is in finally.
	 * It sends what 3 with a bitmap (possibly null) and the record, or what 4 with no data.
	 */
	class ImageRun implements Runnable {
		JSONObject obj;
		public ImageRun(JSONObject obj) {
			this.obj = obj;
		}
		@Override
		public void run() {
			Message msg = new Message();
			try {
				String pic=null;
				try {
					// A record without "pic" leaves pic null, so no download is attempted.
					pic = obj.getString("pic");
				} catch (JSONException e) {
				}
				Bitmap bit = null;
				// An empty string or the literal "null" counts as no avatar; bit stays null and
				// the handler falls back to the default drawable.
				if (pic != null && !pic.equals("") && !pic.equals("null")) {
					URL url = new URL(pic);
					try (InputStream in = url.openStream()) {
						bit = BitmapFactory.decodeStream(in);
					}
				}
				Bundle bundle = new Bundle();
				bundle.putParcelable("bitmap", bit);
				bundle.putString("json", obj.toString());
				msg.setData(bundle);
				// Set only after the bundle is complete, so an IO failure during download takes
				// the what 4 path with no data.
				msg.what = 3;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				msg.what = 4;
			} catch (IOException e) {
				msg.what = 4;
				e.printStackTrace();
			} finally {
				handler.sendMessage(msg);
			}
		}
	}
	// what 3: add a marker with the member's avatar, what 4: avatar download failed
	private Handler handler = new Handler() {
		// Runs on the thread that created the handler, the activity's UI thread, so views and the
		// map can be touched here.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 3) {
				View view=inflater.inflate(R.layout.map_team_logo, null,false);
				user_head=(ImageView)view.findViewById(R.id.user_head);
				Bitmap bit = (Bitmap) msg.getData().getParcelable("bitmap");
				if (bit == null) {
					user_head.setImageResource(R.drawable.person);
				} else{
					user_head.setImageBitmap(bit);
				}
				// Renders the inflated avatar layout into a bitmap used as the marker icon.
				BitmapDescriptor markerDescriptor = BitmapDescriptorFactory.fromView(view);
				JSONObject obj=null;
				try {
					obj = new JSONObject(msg.getData().getString("json"));
				} catch (Exception e) {
				}
				// Coordinates arrive as strings in the sign-in record and are parsed before
				// building the LatLng.
				Double longitude = Double.parseDouble(obj.optString("longitude"));
				Double latitude = Double.parseDouble(obj.optString("latitude"));
				LatLng latLng = new LatLng(latitude, longitude);
				MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.icon(markerDescriptor).zIndex(9).draggable(true);
				MapStatus.Builder builder = new MapStatus.Builder();
				// Each marker re-centres the map at zoom 13, so the record whose avatar arrives
				// last ends up centred.
				builder.target(latLng).zoom(13.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				mBaiduMap.addOverlay(markerOptions);
			} else if (msg.what == 4) {
				Toast.makeText(ct, "显示网络头像失败", Toast.LENGTH_SHORT).show();
			}
			// Closed after every message, success or failure, so the dialog shown by selectSign
			// disappears once avatars start arriving.
			closeProgressDialog();
			super.handleMessage(msg);
		}
	};
	@Override
	protected void onPause() {
		// MapView must receive the activity's lifecycle calls to pause and resume its rendering.
		bmapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		bmapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// The location layer turned on in initView is switched off before the map view is
		// destroyed and released.
		mBaiduMap.setMyLocationEnabled(false);
		bmapView.onDestroy();
		bmapView = null;
		super.onDestroy();
	}
}
