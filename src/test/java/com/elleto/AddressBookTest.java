/*
 * Robolectric tests for the address book. They cover the main screen's web page and its JavaScript
 * bridge, and the add popup. They also cover the add friend screen with its QR code, device
 * contacts and scanner, and group creation. No page script ever runs. The tests play the page's
 * part by calling the bridge object registered as Obj, and they read the last URL the WebView was
 * asked to load. Contacts come from a provider registered for the contacts authority, and stored
 * groups are read back from Backend.groups.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elleto.activity.MainActivity;
import com.elleto.addressbook.AddFriendActivity;
import com.elleto.addressbook.AddGroupActivity;
import com.elleto.addressbook.ContactsActivity;
import com.elleto.addressbook.FriendWebActivity;
import com.elleto.backend.Backend;
import com.joy.zx_qrcode.CaptureActivity;
import com.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

	/**
	 * The page the address book WebView is expected to load first and to load again on pull.
	 */
	private static final String PAGE = "https://web.example/#/address/index/";

	/** The device's contacts: 张三 and 李四 with their numbers. */
	public static class Contacts extends ContentProvider {
		/**
		 * Ignores projection, selection and order and always returns the same two rows with ID,
		 * display name and number columns.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER });
			cursor.addRow(new Object[] { 1, "张三", "13900000511" });
			cursor.addRow(new Object[] { 2, "李四", "13900000512" });
			return cursor;
		}

		/**
		 * Returning true marks the provider as loaded, so queries can reach it.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		/**
		 * Writes are unsupported: insert returns null, and delete and update affect no rows.
		 */
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The main screen of a signed-in user, switched to the address book page. */
	private MainActivity addressBook(String phone) {
		TestSupport.signedIn(phone, "secret5");
		// Built and set up before the radio button below switches it to the address book page.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rb_addressbook)).performClick();
		return main;
	}

	private <T extends Activity> T open(Class<T> screen, String phone) {
		TestSupport.signedIn(phone, "secret5");
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** What the web page does: calls a method of the app's "Obj" bridge, on the WebView's own thread. */
	private void callPage(WebView web, String method, String... args) throws Exception {
		// Robolectric records each object added with addJavascriptInterface under its name; Obj is
		// that name here.
		Object obj = shadowOf(web).getJavascriptInterface("Obj");
		Throwable[] thrown = new Throwable[1];
		// Called from a separate thread, as the page's calls would be; any work the method posts
		// to the main thread waits for the idle below.
		Thread bridge = new Thread(() -> {
			// Invokes every public method with the given name, passing the strings as arguments.
			for (Method m : obj.getClass().getMethods()) {
				try {
					if (m.getName().equals(method)) {
						m.setAccessible(true);
						m.invoke(obj, (Object[]) args);
					}
				} catch (Exception e) {
					// A reflective call wraps what the method threw, so the cause is kept when
					// there is one.
					thrown[0] = e.getCause() != null ? e.getCause() : e;
				}
			}
		});
		bridge.start();
		// Joining first ensures the call has posted its work; idling the main looper then carries
		// that work out before the assertions.
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		// Fails the test with whatever the bridge call threw.
		assertEquals(null, thrown[0]);
	}

	private PopupWindow popup(Activity activity) {
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Takes the recorded intent off the queue, so each call reads the next start.
	 */
	private String nextScreen(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void thePageBridgeJumpOpensTheFriendWebScreen() throws Exception {
		MainActivity main = addressBook("13900000501");
		WebView web = (WebView) main.findViewById(R.id.AddressBook_apply);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		// The page's jump call with a target URL and a title.
		callPage(web, "jump", "https://web.example/#/friend/7", "张医生");
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("https://web.example/#/friend/7", next.getStringExtra("url"));
		assertEquals("张医生", next.getStringExtra("title"));
	}

	@Test
	public void pullingDownReloadsTheAddressBookPage() {
		MainActivity main = addressBook("13900000502");
		WebView web = (WebView) main.findViewById(R.id.AddressBook_apply);
		// Loads another URL first, so after the pull the last loaded URL can only be the index
		// page's reload.
		web.loadUrl("https://web.example/#/friend/7");
		PullToRefreshTest.pull(main.findViewById(R.id.AddressBook_scrollView), 50, 400);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theAddPopupOpensAddGroupAndAddFriend() {
		MainActivity main = addressBook("13900000503");
		Class<?>[] screens = { AddGroupActivity.class, AddFriendActivity.class };
		int[] items = { R.id.chat, R.id.addfriend };
		// The popup is reopened each round because choosing an item dismisses it.
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.bar_rl_rights).performClick();
			PopupWindow pop = popup(main);
			assertTrue(pop.isShowing());
			pop.getContentView().findViewById(items[i]).performClick();
			assertTrue(!pop.isShowing());
			assertEquals(screens[i].getName(), nextScreen(main));
		}
	}

	@Test
	public void myAccountShowsItsQrCode() {
		AddFriendActivity activity = open(AddFriendActivity.class, "13900000510");
		TextView showQr = (TextView) activity.findViewById(R.id.show_qr);
		assertEquals("我的账号是：13900000510", showQr.getText().toString());
		showQr.performClick();
		assertTrue(popup(activity).isShowing());
		ImageView image = (ImageView) popup(activity).getContentView().findViewById(R.id.qr_code_image);
		// sameAs compares the two bitmaps pixel by pixel against a code generated for the same
		// account at size 350.
		assertTrue(EncodingHandler.createQRCode("13900000510", 350).sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
	}

	@Test
	public void theMailListShowsTheDevicesContacts() {
		// Registered before the screen is built, so its contact queries reach these rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		AddFriendActivity activity = open(AddFriendActivity.class, "13900000513");
		activity.findViewById(R.id.mail_list).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
		// The screen first asks for contact permission; the grant is then fed back by hand with
		// request code 1 and a null permission array.
		assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(contacts).getLastRequestedPermission().requestedPermissions[0]);
		contacts.onRequestPermissionsResult(1, null, new int[] { PackageManager.PERMISSION_GRANTED });
		ListView list = (ListView) contacts.findViewById(R.id.listview);
		// populateItems lays out the rows so getChildAt can return them.
		shadowOf(list).populateItems();
		// Two rows: the name sits in text1 of the first, and the number in text2 of the second.
		assertEquals(2, list.getChildCount());
		assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("13900000512", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
		contacts.findViewById(R.id.bar_rl_left).performClick();
		assertTrue(contacts.isFinishing());
	}

	@Test
	public void scanOpensTheScanner() {
		AddFriendActivity activity = open(AddFriendActivity.class, "13900000514");
		activity.findViewById(R.id.scan_addfriend).performClick();
		assertEquals(CaptureActivity.class.getName(), nextScreen(activity));
	}

	private void chooseType(AddGroupActivity group, int item, String shown) {
		group.findViewById(R.id.change_type).performClick();
		popup(group).getContentView().findViewById(item).performClick();
		// Choosing closes the popup, and the chosen label shows on the screen.
		assertTrue(!popup(group).isShowing());
		assertEquals(shown, ((TextView) group.findViewById(R.id.group_type_text)).getText().toString());
	}

	@Test
	public void theGroupPageMakesItsCheckboxesOnceLoaded() {
		AddGroupActivity group = open(AddGroupActivity.class, "13900000524");
		WebView web = (WebView) group.findViewById(R.id.webView_work);
		assertEquals("https://web.example/#/address/confidant/", shadowOf(web).getLastLoadedUrl());
		// No page ever loads, so onPageFinished is fired by hand; the client reacts by loading a
		// javascript: URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://web.example/#/address/confidant/");
		assertEquals("javascript:createCheckbox()", shadowOf(web).getLastLoadedUrl());
	}

	/** The sure button asks the page to submit; the page answers with the chosen members. */
	private void submit(AddGroupActivity group, String name, String members) throws Exception {
		((EditText) group.findViewById(R.id.remark)).setText(name);
		WebView web = (WebView) group.findViewById(R.id.webView_work);
		group.findViewById(R.id.Logout_make_sureBut).performClick();
		assertEquals("javascript:submitinfo()", shadowOf(web).getLastLoadedUrl());
		// The members string goes through unchanged, so the screen receives the JSON array text as
		// the page would send it.
		callPage(web, "setPeople", members);
	}

	private Map<String, Object> groupOf(String phone) {
		// First group whose creator is the given phone, or null when none was stored.
		return Backend.groups.stream().filter(g -> phone.equals(g.get("creator"))).findFirst().orElse(null);
	}

	@Test
	public void aGroupWithTypeAndNameIsStored() throws Exception {
		AddGroupActivity group = open(AddGroupActivity.class, "13900000520");
		// The department item shows its label and, as the stored group below shows, is sent as
		// type 1.
		chooseType(group, R.id.department, "科室");
		submit(group, "心内科", "[\"13900000521\",\"13900000522\"]");
		assertTrue(TestSupport.waitUntil(() -> group.isFinishing()));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> stored = groupOf("13900000520");
		assertEquals("心内科", stored.get("name"));
		assertEquals("1", stored.get("type"));
		// Members are stored as a list parsed from the JSON array string.
		assertEquals(Arrays.asList("13900000521", "13900000522"), stored.get("members"));
	}

	@Test
	public void withoutTypeOrNameNothingIsSent() throws Exception {
		AddGroupActivity group = open(AddGroupActivity.class, "13900000523");
		submit(group, "医院群", "[]");
		// With a name but no type chosen, the type message shows.
		assertEquals("请选择分组类型", ShadowToast.getTextOfLatestToast());
		chooseType(group, R.id.hospital, "医院");
		submit(group, "", "[]");
		assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
		// Waits a fixed half second, ignoring the result, so any stray request has time to reach
		// Backend before the check that nothing was stored.
		long end = System.currentTimeMillis() + 500;
		TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
		assertEquals(null, groupOf("13900000523"));
		// The screen stays open after both refusals.
		assertTrue(!group.isFinishing());
	}
}
