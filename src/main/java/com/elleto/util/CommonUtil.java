/*
 * Static helpers for hashing text and checking external storage.
 */
package com.elleto.util;

import android.os.Environment;

import java.security.MessageDigest;

public class CommonUtil {

	/**
	 * 32 位小写 md5
	 */
	public static String md5(String string) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking with 0xff turns negative bytes into 0 to 255, and %02x keeps leading
				// zeros, so the 16-byte digest gives 32 hex chars.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 是否有 SD 卡
	 */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
