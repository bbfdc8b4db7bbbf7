package com.elleto.util;

import android.app.Dialog;
import android.content.Context;

import com.elleto.view.CustomProgressDialog;

public class DialogUtil {
	public static Dialog createProgressDialog(Context context,String content){
		Dialog dialog=new CustomProgressDialog(context,content);
		return dialog;
	}
}
