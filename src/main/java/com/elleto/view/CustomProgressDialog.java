/*
 * Untitled dialog showing the loading layout with the given text; touches outside do not dismiss
 * it, though back still cancels it. requestWindowFeature has to come before setContentView.
 */
package com.elleto.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.elleto.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String content) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_progress_dialog);
		((TextView) findViewById(R.id.progress_dialog_content)).setText(content);
		setCanceledOnTouchOutside(false);
	}
}
