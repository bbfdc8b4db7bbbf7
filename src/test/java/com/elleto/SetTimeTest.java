/*
 * Robolectric tests of SetTime, attached to an EditText as both its click and its focus-change
 * listener, which opens a TimePickerDialog. Confirming writes the picked time as zero-padded hours
 * and minutes; cancelling leaves the field empty.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.elleto.util.SetTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetTimeTest {

	/**
	 * The EditText is the activity's only content so it can take focus, and one SetTime object
	 * serves both listeners.
	 */
	private EditText field(Activity activity) {
		EditText editText = new EditText(activity);
		activity.setContentView(editText);
		SetTime setTime = new SetTime(editText, activity);
		editText.setOnClickListener(setTime);
		editText.setOnFocusChangeListener(setTime);
		return editText;
	}

	@Test
	public void clickOpensPickerAndFinishWritesHourAndMinute() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText editText = field(activity);
		editText.performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Hour 7 and minute 5 come out as "07:05", so both parts are padded to two digits.
		dialog.updateTime(7, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("07:05", editText.getText().toString());
	}

	@Test
	public void focusOpensPickerAndCancelWritesNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EditText editText = field(activity);
		// Focus alone opens the picker, with no click.
		editText.requestFocus();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// 23:59 is picked and then cancelled; the dialog closes and the field stays "".
		dialog.updateTime(23, 59);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		assertEquals("", editText.getText().toString());
	}
}
