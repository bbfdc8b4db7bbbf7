/*
 * Screen offering three ways to add a friend: open the contacts list, launch the QR scanner, or
 * show the user's own account as a QR code. BaseActivity calls initView to build and wire the
 * views, and every click comes into processClick, which dispatches on the view id.
 */
package com.elleto.addressbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.joy.zx_qrcode.CaptureActivity;
import com.elleto.R;
import com.elleto.base.BaseActivity;
import com.zxing.encoding.EncodingHandler;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity {

	private RelativeLayout back,mail_list,scan_addfriend;
	private TextView titleTv,show_qr;

	@Override
	protected void initView() {
		setContentView(R.layout.add_friend);
		titleTv = (TextView) findViewById(R.id.bar_tv_title);
		titleTv.setText("添加好友");
		back = (RelativeLayout) findViewById(R.id.bar_rl_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		show_qr = (TextView) findViewById(R.id.show_qr);
		// The label shows the same account string that the QR code is later built from.
		show_qr.setText("我的账号是："+getUserName());
		show_qr.setOnClickListener(this);
		mail_list = (RelativeLayout) findViewById(R.id.mail_list);
		mail_list.setOnClickListener(this);
		scan_addfriend = (RelativeLayout) findViewById(R.id.scan_addfriend);
		scan_addfriend.setOnClickListener(this);
	}


	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.bar_rl_left:
			finish();
			break;
		case R.id.mail_list:
            // "gone" is sent as false; ContactsActivity decides what that flag changes.
            ct.startActivity(new Intent(ct, ContactsActivity.class).putExtra("gone", false));
			break;
		case R.id.scan_addfriend:
            // 扫描二维码添加好友
            ct.startActivity(new Intent(ct, CaptureActivity.class));
			break;
		case R.id.show_qr:
			 // The account is read again on each tap rather than taken from the label text.
			 String contentString = getUserName(); 	
		        // An empty account string gets a toast instead of a QR code.
		        if(!contentString.equals("")){		        	
		            // 350 is the size argument handed to EncodingHandler along with the account
		            // text.
		            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(contentString, 350);		//生成二维码
		            // A null bitmap is taken as a failed encoding and reported with a toast.
		            if(qrCodeBitmap!=null){
		            	
		            	showQrCode(qrCodeBitmap);
		            }else{
		            	Toast.makeText(AddFriendActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
		            }
		        }else{		        	
		            Toast.makeText(AddFriendActivity.this, "Text can not be empty", Toast.LENGTH_SHORT).show();
		        }			
			break;
		default:
			break;
		}

	}

	
}
