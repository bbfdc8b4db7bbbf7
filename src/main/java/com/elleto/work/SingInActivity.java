/*
 * Runs a check-in screen: a fixed map centred on coordinates passed in the Intent, a check-in
 * count and company name fetched by selectSign, a remark box and a grid of up to four photo URLs,
 * all posted by commitSign. Photos come through a camera-or-gallery popup, then a crop step in
 * onActivityResult, then setImageToHeadView, which is given handler. Messages with what 100 carry
 * the URL under src and feed arrayImageUrl. The handler, the grid and its delete buttons all share
 * arrayImageUrl, and each change is followed by notifyDataSetInvalidated so the grid redraws from
 * it.
 */
package com.elleto.work;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.elleto.R;
import com.elleto.addressbook.AccountStorage;
import com.elleto.base.BaseActivity;
import com.elleto.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class SingInActivity extends BaseActivity {
	private GridView imageLayout;
	/**
	 * Photo URLs in display order; also the source for the comma-joined pic field on submit.
	 */
	ArrayList<String> arrayImageUrl = new ArrayList<String>();
	private EditText remark;
	private TextView back;
	private TextView close;
	private TextView Statistics;
	/**
	 * singsucceed and mSingsucceed are both looked up from R.id.Singsucceed, so they refer to one
	 * view. It starts hidden and is shown after a successful check-in.
	 */
	private ImageView singsucceed;
	private ImageView mSingsucceed;
	private RelativeLayout singinBut;
	gridAdapter adapter;
	private RelativeLayout imageTop;
	private LayoutInflater inflater;
	private PopupWindow pop;
	private MapView mMapView;
	private TextView singtime,singaddress,Singdetailaddress;
	private double latitude;
	private double lontitude;
	private String addr;
	private TextView statistics;
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// Caps the list at four. With four URLs already present, the last is dropped and
				// the new one takes its place, so a, b, c, d plus e becomes a, b, c, e.
				if (arrayImageUrl.size() < 4) {
					arrayImageUrl.add(msg.getData().getString("src"));
				}else{
					arrayImageUrl.remove(arrayImageUrl.size()-1);
					arrayImageUrl.add(msg.getData().getString("src"));
				}
				adapter.notifyDataSetInvalidated();
				
			} else if (msg.what == 3) {

			} else if (msg.what == 4) {
				Toast.makeText(ct, "显示网络头像失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(ct, "上传失败", Toast.LENGTH_SHORT).show();
			}
			// The dialog is closed for every message kind, including the ignored what 3.
			closeProgressDialog();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.sing_in);

		inflater = LayoutInflater.from(ct);

		remark = (EditText) findViewById(R.id.Remark);
		imageLayout = (GridView) findViewById(R.id.image_layout);
		imageTop = (RelativeLayout) findViewById(R.id.image_top);
		back = (TextView) findViewById(R.id.bar_backTv);
		back.setOnClickListener(this);
		
		close = (TextView) findViewById(R.id.bar_close);
		close.setOnClickListener(this);
		Statistics= (TextView) findViewById(R.id.bar_Statistics);
		Statistics.setOnClickListener(this);
		Statistics.setText("统计");
		singsucceed = (ImageView) findViewById(R.id.Singsucceed);
		singinBut = (RelativeLayout) findViewById(R.id.SinginBut);
		mSingsucceed = (ImageView) findViewById(R.id.Singsucceed);
		mSingsucceed.setVisibility(View.GONE);
		
		
		mMapView = (MapView)findViewById(R.id.bmapView);
		//去掉地图上的放大缩小控件
		mMapView.showZoomControls(false);
		//关闭地图滑动功能
		mMapView.setClickable(false);
		singtime=(TextView)findViewById(R.id.Singtime);
		singaddress=(TextView)findViewById(R.id.Singaddress);
		// Missing extras default to 0, which centres the map at latitude 0, longitude 0; addr may
		// then be null.
		latitude=getIntent().getDoubleExtra("latitude", 0);
		lontitude=getIntent().getDoubleExtra("lontitude", 0);
		addr=getIntent().getStringExtra("addr");
		Singdetailaddress=(TextView)findViewById(R.id.Singdetailaddress);
		Singdetailaddress.setText(addr);
		// 获取地图控制器
		BaiduMap mBaidumap= mMapView.getMap();
		// The map is centred on the passed point at zoom 16. With zoom controls hidden and clicks
		// off, the view stays on that point.
		LatLng cenpt = new LatLng(latitude,lontitude);
		//定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder()
		                                    .target(cenpt)
		                                    .zoom(16)
		                                    .build();
		//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		//改变地图状态
		mBaidumap.setMapStatus(mMapStatusUpdate);	
		
		//加载签到次数和公司名称
		selectSign();
		
		//签到
		singinBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap posts a new check-in. The button is made unclickable only after a
				// status 1 reply.
				commitSign();
			}
		});
		//选择照片
		imageTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh popup view is inflated on every tap, and its three buttons route to
				// processClick. pop holds the latest popup so processClick can dismiss it.
				View photo = getPhoto();
				pop = showPopupWindow(photo);
				Button takeBtn = (Button) photo.findViewById(R.id.takeBtn);
				takeBtn.setOnClickListener(SingInActivity.this);
				Button frompictureBtn = (Button) photo.findViewById(R.id.frompictureBtn);
				frompictureBtn.setOnClickListener(SingInActivity.this);
				Button cancelBtn = (Button) photo.findViewById(R.id.cancelBtn);
				cancelBtn.setOnClickListener(SingInActivity.this);

			}
		});
		adapter = new gridAdapter();
		imageLayout.setAdapter(adapter);
	}
	
	private View getPhoto() {
		return LayoutInflater.from(ct).inflate(
				R.layout.popwindow_headimage, null);
	}
	
	/**
	 * 方法名：selectSign
	 * 功能描述：查询签到次数和公司名称
	 */
	private void selectSign() {
		String url="https://api.service.example/Api/Rurl/index/did/RbE8g9W1";
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		params.put("phone", getOnlyKey(ct));
		params.put("access_token",AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, url,params, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				showProgressDialog("登录中....");
			}

			@Override
			public void onFinish() {
				closeProgressDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String value=new String(responseBody);
				try {
					JSONObject jobj=new JSONObject(value);
					
					// getString throws when count or gongsi is missing, which drops to the catch.
					// The count text shown here is what commitSign later increments.
					singtime.setText(jobj.getString("count"));
					singaddress.setText(jobj.getString("gongsi"));
				} catch (Exception e) {
					Toast.makeText(ct, "请求失败请重试....",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

			
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				closeProgressDialog();
				Toast.makeText(ct, "请求连接失败....", Toast.LENGTH_SHORT).show();
			}
			
		});
	}
	
	/**
	 * 方法名：commitSign
	 * 功能描述：提交签到数据
	 */
	private void commitSign() {
		String url="https://api.service.example/Api/Rurl/index/did/RbEJMGp15";
		AsyncHttpClient client=new AsyncHttpClient();
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		params.put("phone", getOnlyKey(ct));
		params.put("longitude", lontitude);
		params.put("latitude", latitude);
		params.put("address", addr);
		params.put("note", remark.getText().toString());
		// Joins the URLs with a trailing comma, so a and b become "a,b," and an empty list sends
		// an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < arrayImageUrl.size(); i++) {
			sb.append(arrayImageUrl.get(i) + ",");
		}
		params.put("pic", sb.toString());
		params.put("access_token",AccountStorage.getInstance().getSaveAccessToken());
		client.post(this, url,params, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				showProgressDialog("登录中....");
			}

			@Override
			public void onFinish() {
				closeProgressDialog();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String value=new String(responseBody);
				try {
					JSONObject jobj=new JSONObject(value);
					// optInt gives 0 when status is absent, so only an explicit 1 counts. Any
					// other status changes nothing on screen.
					int status=jobj.optInt("status");
					if(status==1){
						singsucceed.setVisibility(View.VISIBLE);
						singinBut.setClickable(false);
						singinBut.setBackgroundResource(R.drawable.button_roundgray);
						// The shown count is bumped locally rather than fetched again. If singtime
						// does not hold a number, parseInt throws and the catch shows the failure
						// toast, after the success image is already visible.
						int num=Integer.parseInt(singtime.getText().toString())+1;
						singtime.setText(num+"");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ct, "请求失败请重试....",Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
			}

		
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				closeProgressDialog();
				Toast.makeText(ct, "请求连接失败....", Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	public class gridAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return arrayImageUrl.size();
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
			// A new row is inflated every time, with no convertView reuse. Each close button
			// captures the row's position at bind time.
			View view = LayoutInflater.from(ct).inflate(R.layout.sign_image_layout, null);
			SmartImageView image=(SmartImageView) view.findViewById(R.id.smImg);
			image.setTag(position);
			image.setImageUrl(arrayImageUrl.get(position));
			ImageView close=(ImageView)view.findViewById(R.id.close);
			close.setOnClickListener(new deleteClick(position));
			return view;
		}
		
	}

	public class deleteClick implements android.view.View.OnClickListener {

		int po;

		public deleteClick(int po) {
			this.po = po;
		}

		@Override
		public void onClick(View v) {
			// Removes by the index captured at bind time. notifyDataSetInvalidated then rebuilds
			// all rows, so the remaining close buttons get their new positions.
			arrayImageUrl.remove(po);
			adapter.notifyDataSetInvalidated();
		}

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {			
		// Both bar buttons simply close the screen.
		case R.id.bar_backTv:
		case R.id.bar_close:
			finish();
			break;
		case R.id.bar_Statistics:
			startActivity(new Intent(ct,SingStatisticsActivity.class));
			break;
		case R.id.takeBtn:
			choseHeadImageFromCameraCapture();
			// pop is set only once the photo area has been tapped, hence the null checks. Each
			// choice starts its picker first and then dismisses the popup.
			if (pop != null) {
				pop.dismiss();

			}
			break;
		case R.id.frompictureBtn:
			choseHeadImageFromGallery();
			if (pop != null) {
				pop.dismiss();

			}
			break;
		case R.id.cancelBtn:
			if (pop != null) {
				pop.dismiss();

			}
			break;
		default:
			break;
		}
	}

    @Override  
    protected void onDestroy() {  
        // Each map lifecycle call follows the matching activity callback.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();  
    }  
    
    @Override  
    protected void onResume() {  
        super.onResume();  
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();  
        }  
    
    @Override  
    protected void onPause() {  
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();  
        }  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A cancelled result only shows a toast and skips the super call.
		if (resultCode == RESULT_CANCELED) {							
			Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();											
		} else {
			switch (requestCode) {					
			// 160 takes the image as a Uri from intent.getData() and passes it to cropRawPhoto.
			case 160:							
				Uri uri = intent.getData();							
				cropRawPhoto(uri);							
				break;
			case 161:		
				// 161 ignores the result intent and crops the file head_image at the external
				// storage root, which needs an SD card to be present.
				if (CommonUtil.hasSdcard()) {			
					File tempFile = new File(Environment.getExternalStorageDirectory(),"head_image");										
				    Uri uri4=Uri.fromFile(tempFile);			
					cropRawPhoto(uri4);						
				} else {								
					Toast.makeText(getApplication(), "没有SDCard!",Toast.LENGTH_LONG).show();												
				}							
				break;
			case 162:						
				// 162 hands the crop result to setImageToHeadView together with handler, whose
				// messages update the grid and close the dialog.
				if (intent != null) {										
					setImageToHeadView(intent,handler,true);						
				}							
				break;	
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}		
	}
	

}
