/*
 * Test helpers used by every test class. startBackend wraps Backend.start so that callers need not
 * handle its checked exception. waitUntil polls because answers from the app's HTTP clients are
 * posted to Robolectric's main looper, where they run only when it is idled. signedIn calls
 * startBackend itself, so a test needs no separate setup before creating its account and saved
 * session.
 */
package com.elleto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.elleto.addressbook.AccountStorage;
import com.elleto.backend.Backend;
import com.elleto.util.CommonUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and waits for the callbacks that loopj and Volley post to the main looper. */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startBackend() {
		try {
			Backend.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Idles the main looper until the condition holds or ten seconds pass; returns the condition. */
	public static boolean waitUntil(BooleanSupplier condition) {
		return waitUntil(condition, 10000);
	}

	/** Idles the main looper until the condition holds or the time passes; returns the condition. */
	public static boolean waitUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// idle runs only what is already queued; the sleep gives background threads time to
			// post their answers.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		// Checked once more after the loop, so a condition that turns true at the deadline still
		// counts. With millis 1000 and a condition that never holds, it returns false after about
		// one second.
		return condition.getAsBoolean();
	}

	/** An account on the stand-in and its session saved in the app, as a login leaves them. */
	public static Backend.User signedIn(String phone, String password) {
		startBackend();
		// The account is stored with the MD5 of the password rather than the password itself.
		Backend.User user = Backend.addUser(phone, CommonUtil.md5(password));
		Context context = RuntimeEnvironment.getApplication();
		// The uid and name are written to the preferences file named "test", and the token and
		// phone to AccountStorage. Both are written because either may be read, and each call
		// overwrites the session of the previous one.
		context.getSharedPreferences("test", Activity.MODE_PRIVATE).edit().putString("uid", user.uid)
				.putString("name", phone).commit();
		AccountStorage.getInstance().setSaveAccessToken(user.token);
		AccountStorage.getInstance().setUsername(phone);
		AccountStorage.getInstance().save(context);
		return user;
	}
}
