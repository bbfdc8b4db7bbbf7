package com.elleto.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.elleto.R;
import com.elleto.addressbook.AddressBookPage;
import com.elleto.base.BaseActivity;
import com.elleto.base.BasePage;
import com.elleto.work.WorkPage;

/**
 * 主界面：工作页和通讯录页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private FrameLayout content;
	private WorkPage workPage;
	private AddressBookPage addressBookPage;
	private BasePage current;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);
		content = (FrameLayout) findViewById(R.id.content_frame);
		RadioGroup radio = (RadioGroup) findViewById(R.id.main_radio);
		workPage = new WorkPage(ct, getUserName());
		addressBookPage = new AddressBookPage(ct);
		radio.setOnCheckedChangeListener(this);
		radio.check(R.id.rb_work);
	}

	@Override
	protected void initData() {
		workPage.initData();
		addressBookPage.initData();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		current = checkedId == R.id.rb_addressbook ? addressBookPage : workPage;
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
		workPage.pause();
		addressBookPage.pause();
		super.onPause();
	}
}
