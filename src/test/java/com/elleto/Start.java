/*
 * Runs the app once outside a test suite. main hands the nested Host class to JUnitCore so that
 * Robolectric's runner supplies the Android environment, prints each failure's trace, and exits
 * with 0 on success and 1 otherwise.
 */
package com.elleto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleto.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend stand-in, runs the app in its host (Robolectric)
 * from its launcher activity and prints the screen it lands on. It is no test.
 */
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {

		@Test
		public void run() throws Exception {
			TestSupport.startBackend();
			Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			// The launcher decides where to go from the saved session, so its target is only known
			// at run time. If nothing was started, the next line throws, and main prints the
			// trace.
			Intent next = shadowOf(welcome).getNextStartedActivity();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("screen: " + type.getName());
			print(screen.getWindow().getDecorView());
		}

		/**
		 * Returns at a view that is not VISIBLE, which also skips all its children. A TextView
		 * with empty text prints its hint instead, and one with neither prints nothing.
		 */
		private static void print(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
				if (shown != null && shown.length() > 0) {
					System.out.println("  " + shown);
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
