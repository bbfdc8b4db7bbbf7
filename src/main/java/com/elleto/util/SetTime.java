/*
 * Acts as click and focus listener for an EditText. It opens one TimePickerDialog, built at
 * construction in 24-hour mode, and writes the picked time back into the field as HH:mm.
 */
package com.elleto.util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

public class SetTime implements View.OnClickListener, View.OnFocusChangeListener,TimePickerDialog.OnTimeSetListener {
	private Context context;
	private EditText editText;
	private TimePickerDialog tpd;
	private boolean isFinish = false;

	public SetTime(EditText editText, Context activity) {
		this.context= activity;
		this.editText = editText;
		int hour = 0;
		int minute = 0;
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		minute = Calendar.getInstance().get(Calendar.MINUTE);
		tpd = new TimePickerDialog(activity, this, hour, minute, true);
		tpd.setTitle("set time");
		// tpd is its own click listener, so the finish button goes through the dialog's built-in
		// handling, which passes the picked time to onTimeSet.
		tpd.setButton(DialogInterface.BUTTON_POSITIVE, "finish", tpd);
		tpd.setButton(DialogInterface.BUTTON_NEGATIVE, "cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tpd.dismiss();
			}
		});
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {	
			// Padding keeps the text at a fixed width: an hour of 9 and a minute of 5 become
			// 09:05.
			String tempHour = String.format("%02d", hourOfDay);
			String tempMinute = String.format("%02d", minute);
			editText.setText(tempHour + ":" + tempMinute);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			tpd.show();
		}
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard that a tap on the field may open is hidden before the dialog shows.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		tpd.show();
	}

}
