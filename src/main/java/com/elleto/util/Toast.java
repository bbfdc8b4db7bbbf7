/*
 * Static show helpers that display a short-duration platform toast. The fully qualified
 * android.widget.Toast is needed because this class has the same name.
 */
package com.elleto.util;

import android.content.Context;

/**
 * @category 提示工具类
 */
public class Toast {

	/**
	 * @category 打印提示
	 * @param context
	 * @param info
	 */
	public static void show(Context context,String info) {
		android.widget.Toast.makeText(context,info, android.widget.Toast.LENGTH_SHORT).show();
	}
	
	public static void show(Context context,int info) {
		android.widget.Toast.makeText(context,info, android.widget.Toast.LENGTH_SHORT).show();
	}

}
