/*
 * Robolectric tests that drive the account screens through clicks: logout, password change, phone
 * number change and region choice. Helpers build each screen from the intent its predecessor
 * recorded, so a test follows the same path a user would. The tests check what lands in the "test"
 * shared preferences and in Backend. They also check whether a direct login request is accepted
 * afterwards. Replies that arrive asynchronously are awaited with TestSupport.waitUntil before
 * asserting.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elleto.activity.MainActivity;
import com.elleto.activity.WelcomeActivity;
import com.elleto.backend.Backend;
import com.elleto.login.LoginActivity;
import com.elleto.util.CommonUtil;
import com.elleto.work.ChangePasswordActivity;
import com.elleto.work.ChangePhoneNumActivity;
import com.elleto.work.MutualAndPasswordActivity;
import com.elleto.work.NewPhoneActivity;
import com.elleto.work.NewPhoneChecking;
import com.elleto.work.PersonalCenterActivity;
import com.elleto.work.SelectDistrictActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	/**
	 * The same preferences file the screens read and clear, opened from the test application.
	 */
	private static SharedPreferences user() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("test", Activity.MODE_PRIVATE);
	}

	/** The activity that the given one started last, created from its intent (asserting its class). */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the recorded intent, so two calls on one activity check
		// two separate starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so initView and onResume have run before the screen
		// is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		// Peeks so the intent stays queued for next to take and check.
		assertTrue(TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
		return next(from, type);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static PopupWindow popup() {
		// The latest popup in the whole application, not tied to one activity, so it is the one
		// the last click opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static PopupWindow waitForPopup() {
		// Waits until a popup exists and is actually showing, since it may appear only once a
		// reply has arrived.
		assertTrue(TestSupport.waitUntil(() -> popup() != null && popup().isShowing()));
		return popup();
	}

	/** The stand-in's answer to a login (did R4bGwj115) with this phone and password. */
	private static boolean login(String phone, String password) throws Exception {
		// Posts a form straight to Backend without going through any screen, with the password
		// hashed by CommonUtil.md5.
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.backend.example/Api/Rurl/index/did/R4bGwj115/").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("username=" + phone + "&password=" + CommonUtil.md5(password)).getBytes("UTF-8"));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter reads the whole body as one token; success means the JSON text
			// begins with status 1, so the reply's key order matters here.
			return in.useDelimiter("\\A").next().startsWith("{\"status\":1");
		}
	}

	/** The main screen, its location permission granted so that it starts no permission request. */
	private static MainActivity main() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static PersonalCenterActivity personalCenterFromWorkPage() {
		MainActivity main = main();
		// UserRl on the main screen leads to the personal center.
		click(main, R.id.UserRl);
		return next(main, PersonalCenterActivity.class);
	}

	@Test
	public void logoutClearsTheSessionAndOpensLogin() {
		TestSupport.signedIn("13700000701", "secret701");
		MainActivity main = main();
		click(main, R.id.UserRl);
		PersonalCenterActivity center = next(main, PersonalCenterActivity.class);
		assertEquals("13700000701", ((TextView) center.findViewById(R.id.PCusernameTev)).getText().toString());

		click(center, R.id.the_cancellationBt);
		// Cancel only dismisses: the popup closes and no screen is started.
		popup().getContentView().findViewById(R.id.Logout_cancelBut).performClick();
		assertFalse(popup().isShowing());
		assertNull(shadowOf(center).getNextStartedActivity());

		click(center, R.id.the_cancellationBt);
		// The second tap opens a fresh popup, which popup() now returns.
		popup().getContentView().findViewById(R.id.Logout_make_sureBut).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		// The main screen below also finishes, so the confirm path closed every open screen, not
		// only this one.
		assertTrue(center.isFinishing() && main.isFinishing());
		// uid is gone because confirming clears the whole preferences file.
		assertEquals("", user().getString("uid", ""));
		// A fresh welcome screen now routes to login, so the session does not survive a restart.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	private static ChangePasswordActivity changePasswordScreen() {
		PersonalCenterActivity center = personalCenterFromWorkPage();
		click(center, R.id.mutual_and_passwordRl);
		MutualAndPasswordActivity account = next(center, MutualAndPasswordActivity.class);
		click(account, R.id.PCpasswordsRl);
		return next(account, ChangePasswordActivity.class);
	}

	/**
	 * Fills the three password fields and presses change; shared by the accepted and the refused
	 * cases.
	 */
	private static void change(Activity screen, String old, String pass, String again) {
		type(screen, R.id.Old_passwordEt, old);
		type(screen, R.id.New_passwordEt, pass);
		type(screen, R.id.Affirm_passwordEt, again);
		click(screen, R.id.ChagepasswordBut);
	}

	@Test
	public void changedPasswordIsStoredSavedAndTakenByLogin() throws Exception {
		TestSupport.signedIn("13700000702", "oldpass702");
		ChangePasswordActivity screen = changePasswordScreen();
		change(screen, "oldpass702", "newpass702", "newpass702");

		PopupWindow pop = waitForPopup();
		// After success no pass key remains in preferences; the new password is checked only
		// through Backend.
		assertFalse(user().contains("pass"));
		// The new password is accepted and the old one refused, checked directly against Backend.
		assertTrue(login("13700000702", "newpass702"));
		assertFalse(login("13700000702", "oldpass702"));
		pop.getContentView().findViewById(R.id.CPwinmake_sureBut).performClick();
		// Confirming the success popup returns to the account screen.
		next(screen, MutualAndPasswordActivity.class);
	}

	@Test
	public void passwordChangeRefusesAWrongCurrentOneAMismatchAndTheSameOne() throws Exception {
		TestSupport.signedIn("13700000703", "oldpass703");
		ChangePasswordActivity screen = changePasswordScreen();
		change(screen, "wrongpass", "newpass703", "newpass703");
		// A wrong current password is judged remotely, so its toast is awaited; the next two
		// refusals are checked immediately.
		assertTrue(TestSupport.waitUntil(() -> "当前密码错误".equals(ShadowToast.getTextOfLatestToast())));
		change(screen, "oldpass703", "newpass703", "otherpass");
		assertEquals("新密码再次输入有误", ShadowToast.getTextOfLatestToast());
		change(screen, "oldpass703", "oldpass703", "oldpass703");
		assertEquals("新密码与当前密码相同，请重新输入", ShadowToast.getTextOfLatestToast());
		// None of the three attempts changed the stored password.
		assertTrue(login("13700000703", "oldpass703"));
	}

	@Test
	public void overlongPasswordIsCutInItsOwnField() {
		ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(screen, R.id.New_passwordEt, "abc");
		EditText old = screen.findViewById(R.id.Old_passwordEt);
		old.setText("1234567890123456");
		old.setSelection(16);
		// A seventeenth character is dropped: the text stays at 16, the cursor stays at 16, and
		// the new password field keeps its own text.
		old.getText().insert(16, "7");
		assertEquals("1234567890123456", old.getText().toString());
		assertEquals(16, old.getSelectionStart());
		assertEquals("abc", ((EditText) screen.findViewById(R.id.New_passwordEt)).getText().toString());
	}

	@Test
	public void phoneChangeNeedsBothCodesAndLoginThenTakesTheNewNumber() throws Exception {
		TestSupport.signedIn("13700000704", "secret704");
		PersonalCenterActivity center = personalCenterFromWorkPage();
		click(center, R.id.mutual_and_passwordRl);
		MutualAndPasswordActivity account = next(center, MutualAndPasswordActivity.class);
		click(account, R.id.change_phone_numBt);
		ChangePhoneNumActivity verify = waitForNext(account, ChangePhoneNumActivity.class);

		// The code Backend issued for the current number, read from its table.
		String oldCode = Backend.codes.get("13700000704");
		// A wrong code is refused at once, with no wait, and no next screen is started.
		type(verify, R.id.ChangecodeEt, "12345");
		click(verify, R.id.Change_phonenum_next_stepBt);
		assertEquals("验证码有误 请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(verify).getNextStartedActivity());
		type(verify, R.id.ChangecodeEt, oldCode);
		click(verify, R.id.Change_phonenum_next_stepBt);
		NewPhoneActivity newPhone = next(verify, NewPhoneActivity.class);

		// Ten digits starting with 2 fail the format check.
		type(newPhone, R.id.NewphoneNumEt, "2370000070");
		click(newPhone, R.id.New_phoneRegister);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(newPhone, R.id.NewphoneNumEt, "13700000705");
		click(newPhone, R.id.New_phoneRegister);
		NewPhoneChecking checking = waitForNext(newPhone, NewPhoneChecking.class);

		String newCode = Backend.codes.get("13700000705");
		// Picks a value certain to differ from the real code.
		type(checking, R.id.NewphonecodeEt, newCode.equals("123456") ? "654321" : "123456");
		click(checking, R.id.makesureBut);
		// The new number's code is checked remotely, and after a wrong one the old login still
		// works.
		assertTrue(TestSupport.waitUntil(() -> "验证码有误 请重新输入".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(login("13700000704", "secret704"));
		type(checking, R.id.NewphonecodeEt, newCode);
		click(checking, R.id.makesureBut);
		PopupWindow pop = waitForPopup();
		// Preferences now hold the new number under name.
		assertEquals("13700000705", user().getString("name", ""));
		assertTrue(login("13700000705", "secret704"));
		assertFalse(login("13700000704", "secret704"));
		// The old number's code entry is gone once the change succeeds.
		assertFalse(Backend.codes.containsKey("13700000704"));
		pop.getContentView().findViewById(R.id.Winmake_sureBut).performClick();
		// The final popup's button returns to the account screen.
		next(checking, MutualAndPasswordActivity.class);
	}

	private static int indexOf(ListView list, String name) {
		// The adapter is null until data arrives, so it is checked before counting.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row view must be a TextView holding the name.
			if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** Waits until the list shows the name, then taps it. */
	private static void choose(ListView list, String name) {
		// The name serves as the assertion message, showing which entry never appeared.
		assertTrue(name, TestSupport.waitUntil(() -> indexOf(list, name) >= 0));
		// Clicks by position, found again after the wait.
		list.performItemClick(null, indexOf(list, name), 0);
	}

	@Test
	public void chosenRegionIsStoredAndShown() {
		Backend.User account = TestSupport.signedIn("13700000706", "secret706");
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		click(controller.get(), R.id.province);
		SelectDistrictActivity select = next(controller.get(), SelectDistrictActivity.class);
		ListView list = select.findViewById(R.id.listview);
		// Replaces the city request's handler with one that answers status 0, keeping the returned
		// previous handler for restoring.
		Backend.Route cities = Backend.route("RUEtGY715", req -> Backend.map("status", 0, "info", "网络繁忙"));
		try {
			choose(list, "广东省");
			assertTrue(TestSupport.waitUntil(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// Restored in finally, so a failed assertion cannot leave the refusing handler in
			// place for later steps or tests.
			Backend.route("RUEtGY715", cities);
		}
		// After the restore, the same province is chosen again and the city request now succeeds.
		choose(list, "广东省");
		choose(list, "深圳市");
		choose(list, "南山区");
		// Choosing the district finishes the selection screen.
		assertTrue(TestSupport.waitUntil(select::isFinishing));
		assertEquals("广东省 深圳市 南山区", account.province + " " + account.city + " " + account.area);
		// Pausing and resuming reruns onResume, which rereads the region from preferences.
		controller.pause().resume();
		// No spaces between the parts, matching the concatenation in onResume.
		assertEquals("广东省深圳市南山区", ((TextView) controller.get().findViewById(R.id.city_text)).getText().toString());
	}
}
