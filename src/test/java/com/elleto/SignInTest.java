/*
 * Robolectric tests of the sign-in screen. It is opened with a position and address in the intent,
 * shows the sign count, and lets the user attach photos, each cropped and uploaded at once;
 * signing sends the photos and address to the backend. The static helpers walk the real UI path.
 * open waits for the count to appear, addPicture goes through popup, gallery and crop and waits
 * for the upload dialog to close, and sign clicks and then takes the latest stored record for the
 * phone from Backend.signs. Each test signs in with its own phone through TestSupport.signedIn.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleto.addressbook.AccountStorage;
import com.elleto.backend.Backend;
import com.elleto.work.SingInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	static SingInActivity open(double latitude, double longitude) {
		// The extra keys are used as spelled, including "lontitude"; the "addr" value is what
		// appears as the detail address.
		Intent intent = new Intent().putExtra("latitude", latitude).putExtra("lontitude", longitude).putExtra("addr", "北京市东城区");
		SingInActivity activity = Robolectric.buildActivity(SingInActivity.class, intent).setup().get();
		// The wait's result is not asserted here; the tests check the count text themselves.
		TestSupport.waitUntil(() -> !text(activity, R.id.Singtime).isEmpty());
		return activity;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The photo popup, the gallery, the crop, then the upload's answer. */
	static void addPicture(SingInActivity activity) {
		activity.findViewById(R.id.image_top).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.frompictureBtn).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// The gallery pick uses request code 160. The picked Uri goes on to a crop request with
		// code 162, whose result carries the bitmap in the "data" extra.
		ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
		assertEquals(160, gallery.requestCode);
		Uri picked = Uri.parse("content://media/external/images/1");
		shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals(162, crop.requestCode);
		assertEquals(picked, crop.intent.getData());
		shadow.receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		// Waiting for the latest dialog to stop showing is how the test knows the upload's answer
		// has been handled.
		assertTrue(TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	static Map<String, Object> sign(SingInActivity activity, String phone) {
		activity.findViewById(R.id.SinginBut).performClick();
		assertTrue(TestSupport.waitUntil(() -> activity.findViewById(R.id.Singsucceed).getVisibility() == View.VISIBLE));
		Map<String, Object> last = null;
		// The last match wins, so a phone that signed more than once gets its newest record.
		for (Map<String, Object> sign : Backend.signs) {
			last = phone.equals(sign.get("phone")) ? sign : last;
		}
		return last;
	}

	@Test
	public void aSignWithAPhotoRaisesTheCount() {
		TestSupport.signedIn("13900060001", "pw6001");
		SingInActivity activity = open(39.9, 116.4);
		// The count reads 0 before signing and 1 afterwards, when the sign button is no longer
		// clickable.
		assertEquals("0", text(activity, R.id.Singtime));
		assertEquals("仁和医院", text(activity, R.id.Singaddress));
		assertEquals("北京市东城区", text(activity, R.id.Singdetailaddress));
		// The map opens at zoom 16.
		assertEquals(16f, ((com.baidu.mapapi.map.MapView) activity.findViewById(R.id.bmapView)).getMap().getMapStatus().zoom, 0);
		addPicture(activity);
		GridView grid = (GridView) activity.findViewById(R.id.image_layout);
		assertEquals(1, grid.getAdapter().getCount());
		ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.smImg);
		assertTrue(TestSupport.waitUntil(() -> image.getDrawable() != null));
		Map<String, Object> stored = sign(activity, "13900060001");
		String pic = (String) stored.get("pic");
		assertTrue(pic.startsWith("https://api.backend.example/uploads/"));
		// pic ends with a comma, so the file name lies between the last slash and the final
		// character, and that name must be a key in Backend.uploads.
		assertTrue(Backend.uploads.containsKey(pic.substring(pic.lastIndexOf('/') + 1, pic.length() - 1)));
		assertEquals("北京市东城区", stored.get("address"));
		assertEquals("1", text(activity, R.id.Singtime));
		assertTrue(!activity.findViewById(R.id.SinginBut).isClickable());
	}

	@Test
	public void atMostFourPicturesTheLastReplacedAndCloseRemovesOne() {
		TestSupport.signedIn("13900060002", "pw6002");
		SingInActivity activity = open(39.9, 116.4);
		String[] names = new String[5];
		for (int i = 0; i < 5; i++) {
			addPicture(activity);
			// The upload count right after each add is used as that upload's file name, so
			// names[i] names the i-th picture.
			names[i] = Backend.uploads.size() + ".jpg";
		}
		GridView grid = (GridView) activity.findViewById(R.id.image_layout);
		// Five adds leave four pictures, the fifth taking the fourth's place. Closing the first
		// leaves names[1], names[2] and names[4], in that order, each URL followed by a comma.
		assertEquals(4, grid.getAdapter().getCount());
		grid.getChildAt(0).findViewById(R.id.close).performClick();
		assertEquals(3, grid.getAdapter().getCount());
		String url = "https://api.backend.example/uploads/";
		assertEquals(url + names[1] + "," + url + names[2] + "," + url + names[4] + ",", sign(activity, "13900060002").get("pic"));
	}

	@Test
	public void aFailedUploadAddsNoPicture() {
		TestSupport.signedIn("13900060003", "pw6003");
		SingInActivity activity = open(39.9, 116.4);
		// With an expired token the upload fails: a failure toast appears and the grid stays
		// empty.
		AccountStorage.getInstance().setSaveAccessToken("expired");
		addPicture(activity);
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) activity.findViewById(R.id.image_layout)).getAdapter().getCount());
	}
}
