/*
 * Displays a web page whose title and address come from the launching intent's title and url
 * extras. JavaScript is enabled, and a plain WebViewClient keeps link navigation inside the view
 * instead of handing it to a browser. webView is protected so that subclasses can reach it, and
 * the left bar button finishes the screen.
 */
package com.elleto.apply;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.base.BaseActivity;

/**
 * 门户打开的网页
 */
public class WorkWebActivity extends BaseActivity {

	protected WebView webView;
	private TextView titleTv;
	private RelativeLayout back;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_work_web);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText(getIntent().getStringExtra("title"));
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webView_apply);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			finish();
			break;
		}
	}
}
