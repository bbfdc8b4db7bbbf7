/*
 * Robolectric tests of signing up against the in-process backend: the phone screen, the code
 * screen and the set-password screen, ending with a login on the new account. The long test shows
 * the code lives only on the server. It is not put in the intent, a resend makes the earlier code
 * stale, and that stale code is refused only when the password is submitted. The other tests cover
 * a phone that is already registered and replies that are not JSON, after which the register
 * button must still work.
 */
package com.elleto;

import static com.elleto.LoginTest.next;
import static com.elleto.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elleto.activity.WelcomeActivity;
import com.elleto.backend.Backend;
import com.elleto.login.CheckingActivity;
import com.elleto.login.LoginActivity;
import com.elleto.login.RegisterActivity;
import com.elleto.login.SetPasswordActivity;
import com.elleto.util.CommonUtil;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	private static final String PHONE = "15930030011";

	@Test
	public void newUserRegistersAndLogsInWithTheNewAccount() {
		TestSupport.startBackend();
		LoginActivity login = LoginTest.launch();
		login.findViewById(R.id.RegisterBt).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
		type(register, R.id.PhoneNumEt, PHONE);
		register.findViewById(R.id.Register).performClick();
		Intent toChecking = next(register);
		CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class, toChecking).setup().get();
		assertEquals(PHONE, ((TextView) checking.findViewById(R.id.Register_phone)).getText().toString());
		// The code is not passed to the code screen in the intent; only the server holds it.
		assertFalse(toChecking.hasExtra("code"));
		// "12345" is refused at once, with no wait, and the screen stays put.
		type(checking, R.id.Register_codeEt, "12345");
		checking.findViewById(R.id.next_stepBt).performClick();
		assertEquals("验证码有误 请重新输入", ShadowToast.getTextOfLatestToast());

		// 倒计时结束后重新获取验证码；旧验证码由服务器拒绝
		String first = Backend.codes.get(PHONE);
		TextView again = checking.findViewById(R.id.get_verification_code);
		// 61 seconds on the main looper runs the countdown out so the resend becomes available.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送验证", again.getText().toString());
		again.performClick();
		assertTrue(TestSupport.waitUntil(() -> !first.equals(Backend.codes.get(PHONE))));
		assertTrue(TestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		// The stale first code still gets past the code screen and opens the password screen.
		type(checking, R.id.Register_codeEt, first);
		checking.findViewById(R.id.next_stepBt).performClick();
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next(checking)).setup().get();
		// Five characters is below the 6 to 16 range; it is refused locally, with no wait.
		type(set, R.id.Enter_passwordEt, "12345");
		set.findViewById(R.id.Make_sureBt).performClick();
		assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
		type(set, R.id.Enter_passwordEt, "newpass11");
		set.findViewById(R.id.Make_sureBt).performClick();
		// The server refuses the stale code only now, at password submit, and no user is created.
		assertTrue(TestSupport.waitUntil(() -> "验证码有误 请重新输入".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(Backend.users.containsKey(PHONE));

		// A fresh code screen built from the same intent, typed with the current code, leads to a
		// submit that succeeds and stores the MD5 of newpass11.
		checking = Robolectric.buildActivity(CheckingActivity.class, toChecking).setup().get();
		type(checking, R.id.Register_codeEt, Backend.codes.get(PHONE));
		checking.findViewById(R.id.next_stepBt).performClick();
		set = Robolectric.buildActivity(SetPasswordActivity.class, next(checking)).setup().get();
		type(set, R.id.Enter_passwordEt, "newpass11");
		set.findViewById(R.id.Make_sureBt).performClick();
		Intent toLogin = next(set);
		assertEquals(CommonUtil.md5("newpass11"), Backend.users.get(PHONE).md5);

		LoginActivity again2 = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		LoginTest.logIn(again2, PHONE, "newpass11");
		// The new account logs in and reaches WelcomeActivity, as a stored user does in LoginTest.
		assertEquals(WelcomeActivity.class.getName(), next(again2).getComponent().getClassName());
	}

	@Test
	public void registeredPhoneIsToldAndStops() {
		TestSupport.startBackend();
		Backend.addUser("15930030012", CommonUtil.md5("secret12"));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.PhoneNumEt, "15930030012");
		register.findViewById(R.id.Register).performClick();
		// The server's message for a taken phone is awaited, and no next screen is started.
		assertTrue(TestSupport.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void aReplyThatIsNoJsonLeavesTheButtonForAnotherTry() {
		TestSupport.startBackend();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.PhoneNumEt, "15930030013");
		// Each of the two routes in turn is answered with an HTML body instead of JSON; the
		// handler returns bytes on every call. The button is clicked again on each poll until the
		// route has been called twice, which requires the first bad reply to leave the button
		// working.
		for (String did : new String[] { "R4bS7Ek15", "R4bGhYf15" }) {
			AtomicInteger calls = new AtomicInteger();
			Backend.Route old = Backend.route(did, req -> calls.incrementAndGet() > 0 ? "<html>".getBytes() : null);
			try {
				assertTrue(TestSupport.waitUntil(() -> {
					register.findViewById(R.id.Register).performClick();
					return calls.get() == 2;
				}));
			} finally {
				// The previous handler is put back even when the wait fails, so later tests see
				// the normal backend.
				Backend.route(did, old);
			}
		}
	}
}
