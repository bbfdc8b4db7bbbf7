/*
 * Tests the work page in MainActivity: the weather panel filled from the device location, the
 * portal WebView and its JavaScript bridge, the QR scan button and the week's chart. main saves a
 * session and, when located is true, grants fine location and sets a last known GPS fix before the
 * activity is built, because the page reads them during setup. Weather answers arrive on the main
 * looper, so checks go through weatherShown, which waits until the type text is non-empty.
 * assertIcons instead sends a weather JSON by broadcast and idles the looper once.
 */
package com.elleto.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.TestSupport;
import com.elleto.activity.MainActivity;
import com.elleto.apply.WorkWebActivity;
import com.elleto.view.TrendView;
import com.joy.zx_qrcode.CaptureActivity;
import com.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkPageTest {

	private MainActivity main(String phone, boolean located) {
		TestSupport.signedIn(phone, "secret4");
		if (located) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
			locate(31.23, 121.47);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Sets the fix that LocationManager gives as last known for GPS. It notifies no listener, so
	 * it only affects a page that reads the location after this call.
	 */
	private static void locate(double latitude, double longitude) {
		Context app = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static boolean weatherShown(MainActivity main) {
		return TestSupport.waitUntil(() -> text(main, R.id.type).length() > 0);
	}

	/**
	 * With today as day 0, dateone is expected to show day -1 and datesix day +4, so the six date
	 * fields cover yesterday through four days ahead.
	 */
	private static void assertToday(MainActivity main, String type, String temps, String windInFourDays) {
		assertTrue(weatherShown(main));
		assertEquals(type, text(main, R.id.type));
		assertEquals(LocalDate.now().toString(), text(main, R.id.date));
		assertEquals(temps, text(main, R.id.shezhidu));
		assertEquals(LocalDate.now().minusDays(1).toString(), text(main, R.id.dateone));
		assertEquals(LocalDate.now().plusDays(4).toString(), text(main, R.id.datesix));
		assertEquals(windInFourDays, text(main, R.id.windsix));
	}

	@Test
	public void theWeatherOfTheDeviceLocationIsShown() {
		assertToday(main("13800004001", true), "小雨", "10℃3℃", "5-6级");// 上海
		// The location is read when the page is set up, so after moving the fix a new MainActivity
		// is built and checked.
		locate(39.9042, 116.4074);// 北京
		assertToday(Robolectric.buildActivity(MainActivity.class).setup().get(), "晴", "3℃-8℃", "2-3级");
	}

	@Test
	public void theWeatherWaitsForTheLocationPermission() {
		TestSupport.signedIn("13800004006", "secret4");
		locate(31.23, 121.47);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without the grant, the page is expected to request fine location instead of reading the
		// fix.
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		// This one-second wait must time out, because no weather may be fetched before the grant.
		assertFalse(TestSupport.waitUntil(() -> text(main, R.id.type).length() > 0, 1000));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Robolectric shows no dialog, so the test grants first and then calls the callback itself
		// with request code 1 and null permission names. The callback therefore must not read the
		// names.
		main.onRequestPermissionsResult(1, null, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(weatherShown(main));
	}

	@Test
	public void thePortalJumpsToPagesAnswersTheKeyAndOpensSignInAtTheLocation() {
		MainActivity main = main("13800004002", true);
		WebView portal = main.findViewById(R.id.webView_work);
		assertEquals("https://portal.example/#/index/index/", shadowOf(portal).getLastLoadedUrl());
		// The bridge object is the one the page registered under the name Obj, and returnToken is
		// expected to give the signed-in phone number.
		WorkPage.JavaScriptObject obj = (WorkPage.JavaScriptObject) shadowOf(portal).getJavascriptInterface("Obj");
		assertEquals("13800004002", obj.returnToken());

		obj.jump("https://web.example/notice", "公告");
		// jump is expected to start WorkWebActivity with the title shown in its bar and the URL
		// loaded in its WebView.
		WorkWebActivity web = Robolectric.buildActivity(WorkWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("公告", ((TextView) web.findViewById(R.id.bar_tv_title)).getText().toString());
		assertEquals("https://web.example/notice", shadowOf((WebView) web.findViewById(R.id.webView_apply)).getLastLoadedUrl());
		web.findViewById(R.id.bar_rl_left).performClick();
		assertTrue(web.isFinishing());

		// Waiting for the weather ensures the fix has been read before jumpSign, which is expected
		// to pass those coordinates on.
		assertTrue(weatherShown(main));
		obj.jumpSign();
		Intent sign = shadowOf(main).getNextStartedActivity();
		assertEquals(SingInActivity.class.getName(), sign.getComponent().getClassName());
		assertEquals(31.23, sign.getDoubleExtra("latitude", 0), 1e-9);
		// The extra key is spelled "lontitude" here, and the reader must use the same spelling;
		// the 1e-9 delta allows for double rounding only.
		assertEquals(121.47, sign.getDoubleExtra("lontitude", 0), 1e-9);
		assertEquals("", sign.getStringExtra("addr"));
	}

	@Test
	public void aScannedQrCodeIsShownAndACancelledScanIsNot() throws Exception {
		MainActivity main = main("13800004003", false);
		main.findViewById(R.id.bar_rl_rights).performClick();
		// The scan is started for a result with request code 1, and receiveResult below must be
		// given that same intent.
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(1, scan.requestCode);
		// The QR image is written to a cache file, whose Uri becomes the intent's data and is read
		// by the capture activity as its frame.
		File frame = new File(main.getCacheDir(), "frame.png");
		try (FileOutputStream out = new FileOutputStream(frame)) {
			EncodingHandler.createQRCode("https://web.example/card/13800004003", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
				new Intent(scan.intent).setData(Uri.fromFile(frame))).setup().get();
		// Robolectric does not pass results between activities, so the result code and intent set
		// by the capture are handed to main by hand.
		shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("https://web.example/card/13800004003", ShadowToast.getTextOfLatestToast());

		// Reset so that the count below sees only toasts from the cancelled scan.
		ShadowToast.reset();
		// The original intent has no data, so no frame is found unless the capture.frame property
		// is set, and the capture ends as cancelled.
		capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		assertEquals(MainActivity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	/**
	 * All fields are fixed except type, so only the icon choice differs between days.
	 */
	private static String day(String type) {
		return "{\"date\":\"d\",\"week\":\"w\",\"hightemp\":\"5℃\",\"lowtemp\":\"-1℃\",\"type\":\"" + type + "\",\"fengli\":\"f\"}";
	}

	private static void assertIcons(MainActivity main, String[] types, int... icons) {
		// history holds a sunny day and then types[0]; today and the four forecast days carry
		// types[1] to types[5]. The six icons iconone to iconsix are expected to follow that
		// order, so the first history day is never shown.
		String json = "{\"info\":{\"retData\":{\"history\":[" + day("晴") + "," + day(types[0]) + "],\"today\":" + day(types[1])
				+ ",\"forecast\":[" + day(types[2]) + "," + day(types[3]) + "," + day(types[4]) + "," + day(types[5]) + "]}}}";
		main.sendBroadcast(new Intent(WorkPage.BROADCAST_ACTION).putExtra("json", json));
		// Idling runs the broadcast receiver before the icons are read.
		shadowOf(main.getMainLooper()).idle();
		int[] ids = { R.id.iconone, R.id.icontow, R.id.iconthree, R.id.iconfour, R.id.iconfive, R.id.iconsix };
		for (int i = 0; i < ids.length; i++) {
			ImageView icon = main.findViewById(ids[i]);
			// getCreatedFromResId gives the drawable resource the icon was set from. The word is
			// used as the failure message, so a failure names the type that got the wrong picture.
			assertEquals(types[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void weatherWordsPickTheirIcons() {
		MainActivity main = main("13800004004", false);
		assertIcons(main, new String[] { "晴", "多云", "阴", "雨", "小到中雨", "阵雪" }, R.drawable.sun, R.drawable.gloomy_icon,
				R.drawable.haze, R.drawable.rain_gloomy, R.drawable.shower, R.drawable.snow_gloomy);
		// Some words share pictures: 雨 and 阵雨 both give rain_gloomy, 小到中雨 and 大雨 both give shower,
		// 阵雪 and 雪 give snow_gloomy, and 大雪 and 小到中雪 give snow_big.
		assertIcons(main, new String[] { "大雪", "扬沙", "阵雨", "大雨", "雪", "小到中雪" }, R.drawable.snow_big, R.drawable.sandstorm,
				R.drawable.rain_gloomy, R.drawable.shower, R.drawable.snow_gloomy, R.drawable.snow_big);
	}

	@Test
	public void theWeeksChartLiesInsideItsView() {
		MainActivity main = main("13800004007", true);
		assertTrue(weatherShown(main));
		View weather = main.findViewById(R.id.weather_layout);
		// Three clicks close and reopen the week, so the chart is checked as laid out on a second
		// opening.
		for (int i = 0; i < 3; i++) {// opened, closed, opened again
			weather.performClick();
			shadowOf(main.getMainLooper()).idle();
		}
		TrendView chart = main.findViewById(R.id.line_view);
		List<float[]> dots = new ArrayList<float[]>();
		List<Integer> temps = new ArrayList<Integer>();
		// A Canvas subclass records each circle's centre and each label instead of drawing. Labels
		// are parsed as integers after the degree sign is removed, so a label in any other form
		// fails the parse.
		chart.draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float radius, Paint paint) {
				dots.add(new float[] { x, y });
			}

			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				temps.add(Integer.parseInt(text.replace("°", "")));
			}
		});
		assertEquals(12, dots.size());
		// indexOf finds the first label with the highest and the lowest value. Dots and labels are
		// taken to be drawn in the same order, so the same index picks the warmest and the coldest
		// dot.
		int warmest = temps.indexOf(Collections.max(temps)), coldest = temps.indexOf(Collections.min(temps));
		for (float[] dot : dots) {
			assertTrue(dot[0] > 0 && dot[0] < chart.getWidth() && dot[1] > 0 && dot[1] < chart.getHeight());
			// Screen y grows downward, so the warmest dot must have the smallest y and the coldest
			// the largest. For example, a warmest dot at y 20 and a coldest at y 180 bound every
			// other dot's y.
			assertTrue(dots.get(warmest)[1] <= dot[1] && dot[1] <= dots.get(coldest)[1]);
		}
	}

	@Test
	public void tappingTheWeatherShowsAndHidesTheWeek() {
		// No location is needed here, because toggling the week does not wait for weather.
		MainActivity main = main("13800004005", false);
		View week = main.findViewById(R.id.top_week_weather);
		assertEquals(View.GONE, week.getVisibility());
		main.findViewById(R.id.weather_layout).performClick();
		assertEquals(View.VISIBLE, week.getVisibility());
		main.findViewById(R.id.weather_layout).performClick();
		assertEquals(View.GONE, week.getVisibility());
	}
}
