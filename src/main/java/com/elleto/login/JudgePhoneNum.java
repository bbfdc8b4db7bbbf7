/*
 * Validates phone input, and null counts as invalid: matches needs the whole string, so
 * 13912345678 passes while 1391234567 fails.
 */
package com.elleto.login;

/**
 * 判断手机号格式
 */
public class JudgePhoneNum {

	/**
	 * 以 1 开头的 11 位手机号
	 */
	public static boolean judge(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
