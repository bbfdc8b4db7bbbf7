/*
 * Hosts the two tab pages and, once location permission is available, fetches weather for the
 * device's last known position. initView builds both pages, and checking rb_work at its end fires
 * onCheckedChanged, so the work page is attached before initData runs. initData initializes both
 * pages, then either asks for the permission or goes straight to loadWeather; the permission
 * callback calls loadWeather again on a grant. loadWeather posts the coordinates to the weather
 * endpoint and hands the raw reply, the coordinates and the geocoded address to the work page
 * through a broadcast. Resume and pause reach both pages whether or not they are visible.
 */
package com.elleto.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.elleto.R;
import com.elleto.addressbook.AddressBookPage;
import com.elleto.base.BaseActivity;
import com.elleto.base.BasePage;
import com.elleto.util.ProjectConst;
import com.elleto.work.WorkPage;

import java.util.List;

import org.apache.http.Header;

/**
 * 主界面：工作页和通讯录页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private FrameLayout content;
	private WorkPage workPage;
	private AddressBookPage addressBookPage;
	/**
	 * Page currently attached to content; set only by onCheckedChanged.
	 */
	private BasePage current;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		content = (FrameLayout) findViewById(R.id.content_frame);
		RadioGroup radio = (RadioGroup) findViewById(R.id.main_radio);
		workPage = new WorkPage(ct, getUserName());
		addressBookPage = new AddressBookPage(ct);
		// The listener is set before check, so the initial check already attaches the work page.
		radio.setOnCheckedChangeListener(this);
		radio.check(R.id.rb_work);
	}

	@Override
	protected void initData() {
		workPage.initData();
		addressBookPage.initData();
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1; onRequestPermissionsResult reacts to any grant without looking at
			// the code.
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		} else {
			loadWeather();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array means the request was interrupted; only an explicit grant starts
		// the weather load, and a denial leaves the work page without weather.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadWeather();
		}
	}

	/**
	 * 取设备最后已知的位置，查询天气并广播给工作页
	 */
	private void loadWeather() {
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			// Enabled providers are tried in list order and the first non-null cached fix wins;
			// once location is set, later providers are still looped over but not queried.
			for (String provider : manager.getProviders(true)) {
				if (location == null) {
					location = manager.getLastKnownLocation(provider);
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// Without any cached fix, no request is made and nothing is broadcast.
		if (location == null) {
			return;
		}
		final double latitude = location.getLatitude();
		final double lontitude = location.getLongitude();
		// Geocoding failures or an empty result keep addr empty, and the empty value is still
		// broadcast.
		String addr = "";
		try {
			List<Address> addresses = new Geocoder(ct).getFromLocation(latitude, lontitude, 1);
			// getMaxAddressLineIndex is -1 for an address with no lines, so this guards
			// getAddressLine(0).
			if (!addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
				addr = addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local so the anonymous handler can capture it.
		final String address = addr;
		AsyncHttpClient client = new AsyncHttpClient();
		// Timeout in milliseconds, here 20 seconds.
		client.setTimeout(20000);
		RequestParams params = new RequestParams();
		params.put("latitude", String.valueOf(latitude));
		params.put("longitude", String.valueOf(lontitude));
		client.post(this, ProjectConst.load_tianqi, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Extras json, latitude, lontitude (spelled this way) and addr are the keys a
				// receiver of WorkPage.BROADCAST_ACTION has to read.
				Intent intent = new Intent(WorkPage.BROADCAST_ACTION);
				// Response bytes are decoded with the platform default charset.
				intent.putExtra("json", new String(responseBody));
				intent.putExtra("latitude", latitude);
				intent.putExtra("lontitude", lontitude);
				intent.putExtra("addr", address);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				showToast("天气加载失败");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 with RESULT_OK shows the result extra as a toast.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			showToast(data.getStringExtra("result"));
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_addressbook selects the work page.
		current = checkedId == R.id.rb_addressbook ? addressBookPage : workPage;
		// Clearing first keeps a single page in the frame, and a root view cannot be added again
		// while it still has a parent.
		content.removeAllViews();
		content.addView(current.getRootView());
	}

	@Override
	protected void processClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		workPage.onResume();
		addressBookPage.onResume();
	}

	@Override
	protected void onPause() {
		// Pages pause before the activity's own onPause, the reverse of onResume, where the
		// activity resumes first.
		workPage.pause();
		addressBookPage.pause();
		super.onPause();
	}
}
