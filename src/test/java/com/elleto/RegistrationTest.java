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
		CheckingActivity checking = Robolectric.buildActivity(CheckingActivity.class, next(register)).setup().get();
		assertEquals(PHONE, ((TextView) checking.findViewById(R.id.Register_phone)).getText().toString());

		String first = Backend.codes.get(PHONE);
		type(checking, R.id.Register_codeEt, first.equals("123456") ? "654321" : "123456");
		checking.findViewById(R.id.next_stepBt).performClick();
		assertEquals("验证码有误 请重新输入", ShadowToast.getTextOfLatestToast());

		// 倒计时结束后重新获取验证码
		TextView again = checking.findViewById(R.id.get_verification_code);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送验证", again.getText().toString());
		again.performClick();
		assertTrue(TestSupport.waitUntil(() -> !first.equals(Backend.codes.get(PHONE))));
		assertTrue(TestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
		type(checking, R.id.Register_codeEt, Backend.codes.get(PHONE));
		checking.findViewById(R.id.next_stepBt).performClick();

		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next(checking)).setup().get();
		type(set, R.id.Enter_passwordEt, "12345");
		set.findViewById(R.id.Make_sureBt).performClick();
		assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
		assertFalse(Backend.users.containsKey(PHONE));
		type(set, R.id.Enter_passwordEt, "newpass11");
		set.findViewById(R.id.Make_sureBt).performClick();
		Intent toLogin = next(set);
		assertEquals(CommonUtil.md5("newpass11"), Backend.users.get(PHONE).md5);

		LoginActivity again2 = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		LoginTest.logIn(again2, PHONE, "newpass11");
		assertEquals(WelcomeActivity.class.getName(), next(again2).getComponent().getClassName());
	}

	@Test
	public void registeredPhoneIsToldAndStops() {
		TestSupport.startBackend();
		Backend.addUser("15930030012", CommonUtil.md5("secret12"));
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.PhoneNumEt, "15930030012");
		register.findViewById(R.id.Register).performClick();
		assertTrue(TestSupport.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}
}
