// Stand-in for the camera QR scanner (a device).
package com.joy.zx_qrcode;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
