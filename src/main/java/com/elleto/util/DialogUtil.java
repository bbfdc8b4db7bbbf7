/*
 * Wraps the given text in a CustomProgressDialog and returns it as a plain Dialog.
 */
package com.elleto.util;

import android.app.Dialog;
import android.content.Context;

import com.elleto.view.CustomProgressDialog;

public class DialogUtil {
	public static Dialog createProgressDialog(Context context,String content){
		return new CustomProgressDialog(context,content);
	}
}
