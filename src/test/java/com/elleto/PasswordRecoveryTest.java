/*
 * Robolectric walk through the forgot-password flow: the login screen, phone entry, the code
 * screen and the new-password screen, each built from the intent the previous one started, ending
 * back at login. LoginTest's next and type helpers drive it, and the test never starts the
 * backend.
 */
package com.elleto;

import static com.elleto.LoginTest.next;
import static com.elleto.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elleto.login.ForgetCheckingActivity;
import com.elleto.login.ForgetThePasswordActivity;
import com.elleto.login.LoginActivity;
import com.elleto.login.NewPasswordActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

	@Test
	public void recoveryScreensLeadFromLoginBackToLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.ResetpasswordTv).performClick();
		ForgetThePasswordActivity forget = Robolectric.buildActivity(ForgetThePasswordActivity.class, next(login)).setup().get();
		// A number starting with 2 fails the format check: a toast appears and no screen is
		// started.
		type(forget, R.id.ResetPhoneNumEt, "25930030021");
		forget.findViewById(R.id.Forget_net_stepBt).performClick();
		assertEquals("请输入正确的手机格式", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(forget).getNextStartedActivity());
		type(forget, R.id.ResetPhoneNumEt, "15930030021");
		forget.findViewById(R.id.Forget_net_stepBt).performClick();

		// The phone entered on the previous screen is shown on the code screen.
		ForgetCheckingActivity checking = Robolectric.buildActivity(ForgetCheckingActivity.class, next(forget)).setup().get();
		assertEquals("15930030021", ((TextView) checking.findViewById(R.id.Forget_phone)).getText().toString());
		TextView code = checking.findViewById(R.id.forget_get_code);
		// The code button counts down, with text ending in the seconds unit. Advancing the main
		// looper 61 seconds lets the countdown finish, and the button then offers a resend.
		assertTrue(code.getText().toString().endsWith("秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送验证", code.getText().toString());
		// No code is typed, yet the next step still opens the new-password screen.
		checking.findViewById(R.id.Forget_checking_next_stepBt).performClick();

		NewPasswordActivity password = Robolectric.buildActivity(NewPasswordActivity.class, next(checking)).setup().get();
		type(password, R.id.Enter_passwordEt, "newpass21");
		password.findViewById(R.id.Newpassword_Make_sureBt).performClick();
		// Confirming the new password starts LoginActivity and shows the success toast.
		Intent back = next(password);
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
	}
}
