/*
 * Turns the work tab into a page with a web portal, a title bar and a weather panel that opens and
 * closes. The weather panel has six day slots and a temperature trend line. initView inflates the
 * layout, wires the click handlers, registers WeatherBroadcastReceiver and loads the portal into a
 * WebView. Each weather broadcast fills the slots, stores the location and rebuilds the trend. The
 * page's scripts reach back through JavaScriptObject, which opens screens and reads the stored
 * location. initView must run before any click, broadcast or lifecycle call, because those all use
 * the views it assigns.
 */
package com.elleto.work;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joy.zx_qrcode.CaptureActivity;
import com.elleto.R;
import com.elleto.apply.WorkWebActivity;
import com.elleto.base.BaseActivity;
import com.elleto.base.BasePage;
import com.elleto.bean.Weather;
import com.elleto.view.TrendView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkPage extends BasePage {
	/**
	 * Action string the receiver is registered for. A broadcast must carry exactly this action,
	 * plus the json, latitude, lontitude and addr extras, to reach onReceive.
	 */
	public static final String BROADCAST_ACTION = "com.elleto.work.WorkPage$WeatherBroadcastReceiver";//天气广播
	/**
	 * Today's summary fields (date, week, shezhidu, type) and the week/date/wind labels of the six
	 * day slots, one through six in display order.
	 */
	private TextView date, week, shezhidu, type, weekone, dateone, windone, weektow, datetow, windtow, weekthree,
			datethree, windthree, weekfour, datefour, windfour, weekfive, datefive, windfive, weeksix, datesix, windsix;
	private TrendView line_view;
	private WebView webView;
	private RelativeLayout bar_rl_bubble;
	private LinearLayout top_layout;
	private ImageView iconone, icontow, iconthree, iconfour, iconfive, iconsix, rImageView;
	/**
	 * Rebuilt on every broadcast in slot order: last history entry, then today, then each forecast
	 * entry. It feeds the trend line, so its order sets the order of the points.
	 */
	ArrayList<Weather> weatherArray;
	/**
	 * Written only by the receiver. Before the first broadcast they stay 0, and addr stays null,
	 * when jumpSign forwards them.
	 */
	private double latitude, lontitude;//纬度、经度
	private String addr;
	String phoneNumber;
	/**
	 * Expanded weather panel that the weather_layout click toggles. It starts hidden.
	 */
	private View top_week_weather;
	private RelativeLayout User, mSearchRl, rightLayout, SearchRl;
	WeatherBroadcastReceiver mBroadcastReceiver;
	View weather_layout;

	/**
	 * Keeps the phone number for the page. The context passed to super is the ct that later calls
	 * use to start activities and register the receiver.
	 */
	public WorkPage(Context context, String phoneNumber) {
		super(context);
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Builds the view tree and stores every widget in a field, since processClick and the receiver
	 * reach them only through fields. It also registers the receiver and starts the web page load.
	 */
	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.page_work, null);
		top_week_weather = view.findViewById(R.id.top_week_weather);
		// Hidden at start, so the first weather_layout click is the one that shows it.
		top_week_weather.setVisibility(View.GONE);
		weather_layout = view.findViewById(R.id.weather_layout);
		weather_layout.setOnClickListener(this);
		weekone = (TextView) view.findViewById(R.id.weekone);
		weektow = (TextView) view.findViewById(R.id.weektow);
		weekthree = (TextView) view.findViewById(R.id.weekthree);
		weekfour = (TextView) view.findViewById(R.id.weekfour);
		weekfive = (TextView) view.findViewById(R.id.weekfive);
		weeksix = (TextView) view.findViewById(R.id.weeksix);
		dateone = (TextView) view.findViewById(R.id.dateone);
		datetow = (TextView) view.findViewById(R.id.datetow);
		datethree = (TextView) view.findViewById(R.id.datethree);
		datefour = (TextView) view.findViewById(R.id.datefour);
		datefive = (TextView) view.findViewById(R.id.datefive);
		datesix = (TextView) view.findViewById(R.id.datesix);
		windone = (TextView) view.findViewById(R.id.windone);
		windtow = (TextView) view.findViewById(R.id.windtow);
		windthree = (TextView) view.findViewById(R.id.windthree);
		windfour = (TextView) view.findViewById(R.id.windforu);
		windfive = (TextView) view.findViewById(R.id.windfive);
		windsix = (TextView) view.findViewById(R.id.windsix);
		line_view = (TrendView) view.findViewById(R.id.line_view);
		iconone = (ImageView) view.findViewById(R.id.iconone);
		icontow = (ImageView) view.findViewById(R.id.icontow);
		iconthree = (ImageView) view.findViewById(R.id.iconthree);
		iconfour = (ImageView) view.findViewById(R.id.iconfour);
		iconfive = (ImageView) view.findViewById(R.id.iconfive);
		iconsix = (ImageView) view.findViewById(R.id.iconsix);
		// The receiver is registered on ct as soon as the view is built, so broadcasts can arrive
		// at any time after this. Every widget it writes to must already be assigned by then,
		// which is why those lookups come first.
		mBroadcastReceiver = new WeatherBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BROADCAST_ACTION);
		ct.registerReceiver(mBroadcastReceiver, intentFilter); 
		top_layout = (LinearLayout) view.findViewById(R.id.title);
		top_layout.setBackgroundResource(R.drawable.main_top_bg);
		date = (TextView) view.findViewById(R.id.date);
		week = (TextView) view.findViewById(R.id.week);
		shezhidu = (TextView) view.findViewById(R.id.shezhidu);
		type = (TextView) view.findViewById(R.id.type);
		User = (RelativeLayout) view.findViewById(R.id.UserRl);
		User.setOnClickListener(this);
		mSearchRl = (RelativeLayout) view.findViewById(R.id.SearchRl);
		mSearchRl.setOnClickListener(this);
		rightLayout = (RelativeLayout) view.findViewById(R.id.bar_rl_rights);
		rightLayout.setOnClickListener(this);
		// Shows the right-hand bar button and sets its icon. Its click opens the code scanner in
		// processClick.
		rightLayout.setVisibility(View.VISIBLE);
		rImageView = (ImageView) view.findViewById(R.id.bar_iv_rights);
		rImageView.setImageResource(R.drawable.code);
		webView = (WebView) view.findViewById(R.id.webView_work);
		// JavaScript and DOM storage are on so the portal can run and keep data. Saved passwords
		// and form data are off.
		WebSettings set = webView.getSettings();
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);
		set.setJavaScriptEnabled(true);
		set.setSavePassword(false);
		set.setSaveFormData(false);
		set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		set.setDomStorageEnabled(true);
		// The app cache cap is 8 * 1024 * 1024 = 8,388,608 bytes. Its path is the app's cache
		// directory.
		set.setAppCacheMaxSize(8 * 1024 * 1024);
		set.setDatabaseEnabled(true);
		set.setAllowFileAccess(true);
		set.setAppCacheEnabled(true);//允许app缓存
		String appCachePath = ct.getCacheDir().getAbsolutePath();//获取app缓存路径
		set.setAppCachePath(appCachePath);
		// The database directory is built by hand from the package name under the app data folder.
		String dbPath = "/data/data/" + ct.getPackageName() + "/app_database/";
		set.setDatabasePath(dbPath);
		// Pages can call JavaScriptObject methods as window.Obj.jump(...), Obj.returnToken() and
		// Obj.jumpSign().
		webView.addJavascriptInterface(new JavaScriptObject(), "Obj");
		// LOAD_NO_CACHE makes each load ask the network rather than reuse cached responses, even
		// with the app cache enabled above.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("https://portal.example/#/index/index/");
		return view;
	}

	/**
	 * Left empty. All setup happens in initView, and the data comes later through the broadcast.
	 */
	@Override
	public void initData() {
	}

	/**
	 * Routes clicks from the four views that initView gave this page as their listener. Any other
	 * id falls through the switch and does nothing.
	 */
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_rights:
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing scanner instance
			// instead of stacking a new one. The cast needs ct to be an Activity, and request code
			// 1 marks the scan result.
			Intent intent = new Intent();
			intent.setClass(ct, CaptureActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除当前的Activity的顶端，启动自己的Activity
			Activity activity = (Activity) ct;
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.UserRl:
			ct.startActivity(new Intent(ct, PersonalCenterActivity.class));
			break;
		case R.id.SearchRl://搜索点击
			ct.startActivity(new Intent(ct, SearchActivity.class));
			break;
		case R.id.weather_layout:
			// Before toggling, the trend view gets the screen width and its own y position on
			// screen. For example, a view whose top sits 300 px down on a 1080 px screen gets
			// setWidthHeight(1080, 300).
			int[] location = new int[2]; 
			line_view.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
			int y = location[1];
			int width = ((Activity)ct).getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
			line_view.setWidthHeight(width,y);
			// Flips between VISIBLE and GONE. GONE also gives up the panel's layout space.
			if (top_week_weather.getVisibility() == View.GONE) {
				top_week_weather.setVisibility(View.VISIBLE);
			} else {
				top_week_weather.setVisibility(View.GONE);
			}
			break;
		}
	}
	/**
	 * Only stores the bubble layout. Nothing else in this class reads it.
	 */
	public void setBar_rl_bubble(RelativeLayout bar_rl_bubble){
		this.bar_rl_bubble = bar_rl_bubble;
	}

	class JavaScriptObject {
		/**
		 * Opens WorkWebActivity with the url and title from the page passed as extras.
		 */
		@JavascriptInterface
		public void jump(String url, String title) {
			Intent intent = new Intent(ct, WorkWebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			ct.startActivity(intent);
		}
		/**
		 * Hands the page the key from BaseActivity.getOnlyKey for the current context.
		 */
		@JavascriptInterface
		public String returnToken() {
			return BaseActivity.getOnlyKey(ct);//返回唯一的token
		}
		/**
		 * Opens SingInActivity with the last location the receiver stored. If no broadcast has
		 * come yet, it passes 0, 0 and null.
		 */
		@JavascriptInterface
		public void jumpSign() {
			Intent intent = new Intent(ct, SingInActivity.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("lontitude", lontitude);
			intent.putExtra("addr", addr);
			ct.startActivity(intent);
		}
	}

	/**
	 * Inner class, so every broadcast writes straight into this page's fields and views. It parses
	 * info.retData and fills slot one from the last history entry, slot two and the summary from
	 * today, and slots three to six from the first four forecast entries.
	 */
	public class WeatherBroadcastReceiver extends BroadcastReceiver {
		public static final String TAG = "WeatherBroadcastReceiver";
		@Override
		public void onReceive(Context context, Intent intent) {
			// The location extras fall back to 0 when absent. They are stored before parsing, so
			// jumpSign gets them even if the JSON later fails.
			String json = intent.getStringExtra("json");
			latitude = intent.getDoubleExtra("latitude", 0);
			lontitude = intent.getDoubleExtra("lontitude", 0);
			addr = intent.getStringExtra("addr");
			// A fresh list each time, so old days never pile up across broadcasts.
			weatherArray = new ArrayList<Weather>();
			try {
				// optJSONObject returns null for a missing key. The next dereference then throws,
				// and the catch below ends the update with only the views written so far changed.
				JSONObject cityWeather = new JSONObject(json);
				JSONObject jsoninfo = cityWeather.optJSONObject("info");
				JSONObject jsonWeatherData = jsoninfo.optJSONObject("retData");

				JSONArray jsonHistory = jsonWeatherData.optJSONArray("history");
				// Starts at the last index, so only the final history entry is read. With three
				// entries, i = 2 runs once, then 3 < 3 stops the loop.
				for (int i = jsonHistory.length() - 1; i < jsonHistory.length(); i++) {
					JSONObject jsonHis = jsonHistory.optJSONObject(i);
					Weather weatherModel = new Weather();
					weatherModel.setDate(jsonHis.optString("date"));
					weatherModel.setWeekl(jsonHis.optString("week"));
					weatherModel.setHightemp(jsonHis.optString("hightemp"));
					weatherModel.setLowtemp(jsonHis.optString("lowtemp"));
					weatherModel.setType(jsonHis.optString("type"));
					weatherModel.setFengli(jsonHis.optString("fengli"));
					weatherArray.add(weatherModel);
					// Always true for the one pass above. It fills slot one and picks its icon
					// from the type string.
					if (i == jsonHistory.length() - 1) {
						weekone.setText(weatherModel.getWeekl());
						dateone.setText(weatherModel.getDate());
						windone.setText(weatherModel.getFengli());
						// Each listed type string has its own icon, and any type not listed,
						// including an empty one, gets the sandstorm icon. The same chain repeats
						// for every slot.
						if (weatherModel.getType().equals("晴")) {
							iconone.setImageResource(R.drawable.sun);
						} else if (weatherModel.getType().equals("多云")) {
							iconone.setImageResource(R.drawable.gloomy_icon);
						} else if (weatherModel.getType().equals("阴")) {
							iconone.setImageResource(R.drawable.haze);
						} else if (weatherModel.getType().equals("雨") || weatherModel.getType().equals("小雨")
								|| weatherModel.getType().equals("阵雨")) {
							iconone.setImageResource(R.drawable.rain_gloomy);
						} else if (weatherModel.getType().equals("大雨") || weatherModel.getType().equals("小到中雨")
								|| weatherModel.getType().equals("中到大雨")) {
							iconone.setImageResource(R.drawable.shower);
						} else if (weatherModel.getType().equals("小雪") || weatherModel.getType().equals("阵雪")
								|| weatherModel.getType().equals("雪")) {
							iconone.setImageResource(R.drawable.snow_gloomy);
						} else if (weatherModel.getType().equals("中雪") || weatherModel.getType().equals("大雪")
								|| weatherModel.getType().equals("小到中雪")) {
							iconone.setImageResource(R.drawable.snow_big);
						} else {
							iconone.setImageResource(R.drawable.sandstorm);
						}
					}
				}
				// Today fills both the summary header and slot two.
				JSONObject jsonToday = jsonWeatherData.optJSONObject("today");
				Weather weatherModel = new Weather();
				weatherModel.setDate(jsonToday.optString("date"));
				weatherModel.setWeekl(jsonToday.optString("week"));
				weatherModel.setHightemp(jsonToday.optString("hightemp"));
				weatherModel.setLowtemp(jsonToday.optString("lowtemp"));
				weatherModel.setType(jsonToday.optString("type"));
				weatherModel.setFengli(jsonToday.optString("fengli"));
				type.setText(weatherModel.getType());
				date.setText(weatherModel.getDate());
				week.setText(weatherModel.getWeekl());
				// Joins the two strings with no separator. For example, "25℃" and "18℃" show as
				// "25℃18℃".
				shezhidu.setText(weatherModel.getHightemp() + weatherModel.getLowtemp());
				weektow.setText(weatherModel.getWeekl());
				datetow.setText(weatherModel.getDate());
				windtow.setText(weatherModel.getFengli());
				if (weatherModel.getType().equals("晴")) {
					icontow.setImageResource(R.drawable.sun);
				} else if (weatherModel.getType().equals("多云")) {
					icontow.setImageResource(R.drawable.gloomy_icon);
				} else if (weatherModel.getType().equals("阴")) {
					icontow.setImageResource(R.drawable.haze);
				} else if (weatherModel.getType().equals("雨") || weatherModel.getType().equals("小雨")
						|| weatherModel.getType().equals("阵雨")) {
					icontow.setImageResource(R.drawable.rain_gloomy);
				} else if (weatherModel.getType().equals("大雨") || weatherModel.getType().equals("小到中雨")
						|| weatherModel.getType().equals("中到大雨")) {
					icontow.setImageResource(R.drawable.shower);
				} else if (weatherModel.getType().equals("小雪") || weatherModel.getType().equals("阵雪")
						|| weatherModel.getType().equals("雪")) {
					icontow.setImageResource(R.drawable.snow_gloomy);
				} else if (weatherModel.getType().equals("中雪") || weatherModel.getType().equals("大雪")
						|| weatherModel.getType().equals("小到中雪")) {
					icontow.setImageResource(R.drawable.snow_big);
				} else {
					icontow.setImageResource(R.drawable.sandstorm);
				}
				// Added after the history entry and before the forecasts, keeping the list in slot
				// order.
				weatherArray.add(weatherModel);
				JSONArray jsonForecast = jsonWeatherData.optJSONArray("forecast");
				// Every forecast entry goes into weatherArray, but only indexes 0 to 3 have a
				// slot. A fifth entry still adds points to the trend line while showing in no
				// slot.
				for (int i = 0; i < jsonForecast.length(); i++) {
					JSONObject jsonFor = jsonForecast.optJSONObject(i);
					Weather weatherModel1 = new Weather();
					weatherModel1.setDate(jsonFor.optString("date"));
					weatherModel1.setWeekl(jsonFor.optString("week"));
					weatherModel1.setHightemp(jsonFor.optString("hightemp"));
					weatherModel1.setLowtemp(jsonFor.optString("lowtemp"));
					weatherModel1.setType(jsonFor.optString("type"));
					weatherModel1.setFengli(jsonFor.optString("fengli"));
					weatherArray.add(weatherModel1);
					// Index i maps to slot i + 3. Index 0 fills slot three and index 3 fills slot
					// six.
					switch (i) {
					case 0:
						weekthree.setText(weatherModel1.getWeekl());
						datethree.setText(weatherModel1.getDate());
						windthree.setText(weatherModel1.getFengli());
						if (weatherModel1.getType().equals("晴")) {
							iconthree.setImageResource(R.drawable.sun);
						} else if (weatherModel1.getType().equals("多云")) {
							iconthree.setImageResource(R.drawable.gloomy_icon);
						} else if (weatherModel1.getType().equals("阴")) {
							iconthree.setImageResource(R.drawable.haze);
						} else if (weatherModel1.getType().equals("雨") || weatherModel1.getType().equals("小雨")
								|| weatherModel1.getType().equals("阵雨")) {
							iconthree.setImageResource(R.drawable.rain_gloomy);
						} else if (weatherModel1.getType().equals("大雨") || weatherModel1.getType().equals("小到中雨")
								|| weatherModel1.getType().equals("中到大雨")) {
							iconthree.setImageResource(R.drawable.shower);
						} else if (weatherModel1.getType().equals("小雪") || weatherModel1.getType().equals("阵雪")
								|| weatherModel1.getType().equals("雪")) {
							iconthree.setImageResource(R.drawable.snow_gloomy);
						} else if (weatherModel1.getType().equals("中雪") || weatherModel1.getType().equals("大雪")
								|| weatherModel1.getType().equals("小到中雪")) {
							iconthree.setImageResource(R.drawable.snow_big);
						} else {
							iconthree.setImageResource(R.drawable.sandstorm);
						}
						break;
					case 1:
						weekfour.setText(weatherModel1.getWeekl());
						datefour.setText(weatherModel1.getDate());
						windfour.setText(weatherModel1.getFengli());
						if (weatherModel1.getType().equals("晴")) {
							iconfour.setImageResource(R.drawable.sun);
						} else if (weatherModel1.getType().equals("多云")) {
							iconfour.setImageResource(R.drawable.gloomy_icon);
						} else if (weatherModel1.getType().equals("阴")) {
							iconfour.setImageResource(R.drawable.haze);
						} else if (weatherModel1.getType().equals("雨") || weatherModel1.getType().equals("小雨")
								|| weatherModel1.getType().equals("阵雨")) {
							iconfour.setImageResource(R.drawable.rain_gloomy);
						} else if (weatherModel1.getType().equals("大雨") || weatherModel1.getType().equals("小到中雨")
								|| weatherModel1.getType().equals("中到大雨")) {
							iconfour.setImageResource(R.drawable.shower);
						} else if (weatherModel1.getType().equals("小雪") || weatherModel1.getType().equals("阵雪")
								|| weatherModel1.getType().equals("雪")) {
							iconfour.setImageResource(R.drawable.snow_gloomy);
						} else if (weatherModel1.getType().equals("中雪") || weatherModel1.getType().equals("大雪")
								|| weatherModel1.getType().equals("小到中雪")) {
							iconfour.setImageResource(R.drawable.snow_big);
						} else {
							iconfour.setImageResource(R.drawable.sandstorm);
						}
						break;
					case 2:
						weekfive.setText(weatherModel1.getWeekl());
						datefive.setText(weatherModel1.getDate());
						windfive.setText(weatherModel1.getFengli());
						if (weatherModel1.getType().equals("晴")) {
							iconfive.setImageResource(R.drawable.sun);
						} else if (weatherModel1.getType().equals("多云")) {
							iconfive.setImageResource(R.drawable.gloomy_icon);
						} else if (weatherModel1.getType().equals("阴")) {
							iconfive.setImageResource(R.drawable.haze);
						} else if (weatherModel1.getType().equals("雨") || weatherModel1.getType().equals("小雨")
								|| weatherModel1.getType().equals("阵雨")) {
							iconfive.setImageResource(R.drawable.rain_gloomy);
						} else if (weatherModel1.getType().equals("大雨") || weatherModel1.getType().equals("小到中雨")
								|| weatherModel1.getType().equals("中到大雨")) {
							iconfive.setImageResource(R.drawable.shower);
						} else if (weatherModel1.getType().equals("小雪") || weatherModel1.getType().equals("阵雪")
								|| weatherModel1.getType().equals("雪")) {
							iconfive.setImageResource(R.drawable.snow_gloomy);
						} else if (weatherModel1.getType().equals("中雪") || weatherModel1.getType().equals("大雪")
								|| weatherModel1.getType().equals("小到中雪")) {
							iconfive.setImageResource(R.drawable.snow_big);
						} else {
							iconfive.setImageResource(R.drawable.sandstorm);
						}
						break;
					case 3:
						weeksix.setText(weatherModel1.getWeekl());
						datesix.setText(weatherModel1.getDate());
						windsix.setText(weatherModel1.getFengli());
						if (weatherModel1.getType().equals("晴")) {
							iconsix.setImageResource(R.drawable.sun);
						} else if (weatherModel1.getType().equals("多云")) {
							iconsix.setImageResource(R.drawable.gloomy_icon);
						} else if (weatherModel1.getType().equals("阴")) {
							iconsix.setImageResource(R.drawable.haze);
						} else if (weatherModel1.getType().equals("雨") || weatherModel1.getType().equals("小雨")
								|| weatherModel1.getType().equals("阵雨")) {
							iconsix.setImageResource(R.drawable.rain_gloomy);
						} else if (weatherModel1.getType().equals("大雨") || weatherModel1.getType().equals("小到中雨")
								|| weatherModel1.getType().equals("中到大雨")) {
							iconsix.setImageResource(R.drawable.shower);
						} else if (weatherModel1.getType().equals("小雪") || weatherModel1.getType().equals("阵雪")
								|| weatherModel1.getType().equals("雪")) {
							iconsix.setImageResource(R.drawable.snow_gloomy);
						} else if (weatherModel1.getType().equals("中雪") || weatherModel1.getType().equals("大雪")
								|| weatherModel1.getType().equals("小到中雪")) {
							iconsix.setImageResource(R.drawable.snow_big);
						} else {
							iconsix.setImageResource(R.drawable.sandstorm);
						}
						break;
					}
				}
				ArrayList<Integer> hights = new ArrayList<Integer>();
				ArrayList<Integer> lows = new ArrayList<Integer>();
				// Strips the degree sign and parses what is left. For example, "-3℃" becomes -3. A
				// value with other text, or an empty one, throws NumberFormatException, so the
				// trend is not updated.
				for (int i = 0; i < weatherArray.size(); i++) {
					hights.add(Integer.parseInt(weatherArray.get(i).getHightemp().replace("℃", "")));
					lows.add(Integer.parseInt(weatherArray.get(i).getLowtemp().replace("℃", "")));
				}
				// Passes the parallel high and low lists in weatherArray order. Point k of each
				// list belongs to the same day.
				line_view.setTemperature(hights, lows);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * WebView.pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
	 * process, not just this one.
	 */
	@Override
	protected void onPause() {
		webView.pauseTimers();
		super.onPause();
	}

	/**
	 * Undoes the pauseTimers from onPause, so timers run again when the page comes back.
	 */
	@Override
	public void onResume() {
		webView.resumeTimers();
		super.onResume();
	}

}
