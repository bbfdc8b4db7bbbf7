/*
 * Robolectric tests of the login screen, from launch through the server check to the main screen,
 * and of its local behaviour: when the button turns active, the hold-to-show password eye,
 * pressing back twice to exit, and the phone number rule. launch, logIn, type and next are static
 * helpers that the registration and recovery tests also import. next waits for an activity start
 * because login answers arrive asynchronously. Tests that reach the server call
 * TestSupport.startBackend first and add users with the MD5 of their password, the form the login
 * check is compared against.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import com.elleto.activity.MainActivity;
import com.elleto.activity.WelcomeActivity;
import com.elleto.backend.Backend;
import com.elleto.login.JudgePhoneNum;
import com.elleto.login.LoginActivity;
import com.elleto.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Peeking inside the wait leaves the intent queued while polling. getNextStartedActivity then
	 * removes it, so each call hands back the next start once. If the wait reports false, the
	 * assert fails.
	 */
	static Intent next(Activity activity) {
		assertTrue(TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Goes through setText, so text watchers on the field run just as with typing; the button
	 * checks below rely on that.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The screen the launcher opens without a session. */
	static LoginActivity launch() {
		// With no saved session WelcomeActivity must start LoginActivity. Its intent is reused to
		// build the login screen the same way the launcher would reach it.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		return Robolectric.buildActivity(LoginActivity.class, next(welcome)).setup().get();
	}

	static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.Enter_phoneEt, phone);
		type(login, R.id.Enter_passwordEt, password);
		login.findViewById(R.id.makesureButton).performClick();
	}

	@Test
	public void loginSavesTheUserAndOpensTheMainScreen() {
		TestSupport.startBackend();
		// The backend keeps the MD5 of the password, so it is stored hashed here.
		Backend.User user = Backend.addUser("15930030001", CommonUtil.md5("secret01"));
		LoginActivity login = launch();
		logIn(login, "15930030001", "secret01");
		// A successful login restarts WelcomeActivity rather than opening MainActivity directly.
		// Built from that intent, the welcome screen then goes on to MainActivity.
		Intent welcome = next(login);
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		// The prefs file "test" must hold the server's uid for the user, and must hold no "pass"
		// key.
		assertEquals(user.uid, RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getString("uid", ""));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).contains("pass"));
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
		assertEquals(MainActivity.class.getName(), next(w).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordOrUnknownPhoneShowsTheServersMessage() {
		TestSupport.startBackend();
		Backend.addUser("15930030002", CommonUtil.md5("secret02"));
		LoginActivity login = launch();
		logIn(login, "15930030002", "wrong02");
		// Both messages come from the server's reply, so each one is awaited. The unknown phone
		// differs from the stored one only in its last digit.
		assertTrue(TestSupport.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		logIn(login, "15930030009", "secret02");
		assertTrue(TestSupport.waitUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast())));
		// Neither failure starts another activity.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void buttonTurnsActiveOnlyWithElevenDigitsAndSixCharacterPassword() {
		// No backend is started: nothing in these checks reaches a server.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Button button = login.findViewById(R.id.makesureButton);
		type(login, R.id.Enter_phoneEt, "15930030003");
		// 11 digits with a 5-character password keep the inactive shape background. The sixth
		// character switches to btn_selector with white text, and dropping one phone digit
		// switches back.
		type(login, R.id.Enter_passwordEt, "12345");
		assertEquals(R.drawable.shape, shadowOf(button.getBackground()).getCreatedFromResId());
		type(login, R.id.Enter_passwordEt, "123456");
		assertEquals(R.drawable.btn_selector, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, button.getCurrentTextColor());
		type(login, R.id.Enter_phoneEt, "1593003000");
		assertEquals(R.drawable.shape, shadowOf(button.getBackground()).getCreatedFromResId());
		// A click while inactive shows no toast at all.
		button.performClick();
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordShowsWhileHeldAndBackTwiceClosesAll() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = login.findViewById(R.id.Enter_passwordEt);
		// Pressing the eye shows the password in plain text, and lifting masks it again.
		login.findViewById(R.id.Iv_showpassword).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		login.findViewById(R.id.Iv_showpassword).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The same event is sent twice with no time passing between them. The first press only
		// shows the exit hint and keeps the activity open; the second finishes it.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(login.isFinishing());
	}

	@Test
	public void phoneNumberIsElevenDigitsStartingWithOne() {
		// Exactly 11 digits with a leading 1 pass. Ten or twelve digits, a leading 2, a letter and
		// null are all rejected.
		assertTrue(JudgePhoneNum.judge("15930030004"));
		assertFalse(JudgePhoneNum.judge("1593003000"));
		assertFalse(JudgePhoneNum.judge("159300300045"));
		assertFalse(JudgePhoneNum.judge("25930030004"));
		assertFalse(JudgePhoneNum.judge("1593003000a"));
		assertFalse(JudgePhoneNum.judge(null));
	}
}
