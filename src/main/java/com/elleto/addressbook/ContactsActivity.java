/*
 * Lists the phone's contacts, with name and number on each row, after securing READ_CONTACTS on
 * API 23 and later. initData either requests the permission or calls showContacts directly, and
 * the permission callback calls it on a grant. The bar's left button closes the screen.
 */
package com.elleto.addressbook;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.elleto.R;
import com.elleto.base.BaseActivity;

/**
 * 手机通讯录：联系人的姓名和号码
 */
public class ContactsActivity extends BaseActivity {

	private TextView titleTv;
	private RelativeLayout back;
	private ListView listView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_contacts);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("手机通讯录");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected void initData() {
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			// Request code 1; a denial leaves the list empty.
			requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 1);
		} else {
			showContacts();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showContacts();
		}
	}

	private void showContacts() {
		// Phone rows are one per number, so a contact with two numbers appears twice; rows are
		// sorted by display name, and _ID is selected because a CursorAdapter requires an _id
		// column.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		// Flag 0 turns off auto-requery, so the list shows the contacts as they were at query
		// time.
		listView.setAdapter(new SimpleCursorAdapter(ct, android.R.layout.simple_list_item_2, cursor,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, new int[] { android.R.id.text1, android.R.id.text2 }, 0));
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
