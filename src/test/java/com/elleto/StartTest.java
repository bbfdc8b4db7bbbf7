/*
 * Checks where the launcher WelcomeActivity sends the user. With no saved session it starts
 * LoginActivity and finishes itself. After TestSupport.signedIn it starts MainActivity, which is
 * built from that intent to find the work WebView and a visible weather panel.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.elleto.activity.MainActivity;
import com.elleto.activity.WelcomeActivity;
import com.elleto.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void withoutSessionTheLauncherOpensLogin() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The launcher must finish itself, so that going back from login does not return to it.
		assertEquals(true, welcome.isFinishing());
	}

	@Test
	public void withSessionTheLauncherOpensTheMainScreenOnTheWorkPage() {
		TestSupport.signedIn("13800000001", "secret1");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records the start, so the main screen is built from the recorded
		// intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.webView_work));
		assertEquals(View.VISIBLE, main.findViewById(R.id.weather_layout).getVisibility());
	}
}
