// Stand-in for the camera QR scanner (a device): its frame is an image, the intent's data Uri, else the file
// that the system property "capture.frame" names; it decodes the QR code with zxing core and returns its text
// in the extra "result" (RESULT_OK), else RESULT_CANCELED.
package com.joy.zx_qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.InputStream;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		Uri frame = getIntent().getData();
		if (frame == null && System.getProperty("capture.frame") != null) {
			frame = Uri.fromFile(new File(System.getProperty("capture.frame")));
		}
		try (InputStream in = getContentResolver().openInputStream(frame)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			int width = bitmap.getWidth(), height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} catch (Exception e) {
			// no frame or no QR code in it: cancelled
		}
		finish();
	}
}
