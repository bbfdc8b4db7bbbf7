/*
 * Keeps the login session (access token, expiry, time and username) in one shared instance and
 * mirrors it to a private SharedPreferences file. load copies the stored strings into the fields,
 * and save writes the fields back. clear empties the file but leaves the fields as they are, so
 * isLogin keeps its answer until the fields are set again.
 */
package com.elleto.addressbook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数据持久化存储
 */
public class AccountStorage {
	


	private static AccountStorage instance = null;

	private AccountStorage() {
	}

	// 单例
	public static synchronized AccountStorage getInstance() {
		// synchronized so that two threads calling at once cannot each create an instance.
		if (instance == null) {
			instance = new AccountStorage();
		}
		return instance;
	}

	/**
	 * 登陆状态
	 */
	public boolean isLogin() {
		// Login is judged only by a non-null token; expires_in and time are not checked here.
		if (getSaveAccessToken() != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 从缓存中读取已登陆的数据
	 */
	public void load(Context context) {
		// Every key defaults to null when it is absent, so on a fresh install load leaves all
		// fields null and isLogin returns false.
		SharedPreferences pre = context.getSharedPreferences("login_user_storage",
				context.MODE_PRIVATE);
		setSaveAccessToken(pre.getString("saveAccessToken", null));
		setExpires_in(pre.getString("expires_in", null));
		setTime(pre.getString("time", null));
		setUsername(pre.getString("username", null));
	}

	/**
	 * 同步已登陆的数据到缓存
	 */
	public void save(Context context) {
		SharedPreferences pre = context.getSharedPreferences("login_user_storage",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		// A null field passed to putString removes that key, so a later load reads it back as
		// null.
		editor.putString("saveAccessToken", getSaveAccessToken());
		editor.putString("expires_in", getExpires_in());
		editor.putString("time", getTime());
		editor.putString("username", getUsername());
		// commit writes synchronously and blocks the calling thread until the file is stored.
		editor.commit();
	}

	/**
	 * 清空缓存
	 */
	public void clear(Context context) {
		SharedPreferences pre = context.getSharedPreferences("login_user_storage",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		// Removes every key in the file, not only the four written by save.
		editor.clear();
		editor.commit();
	}

	
	private String saveAccessToken;
	private String expires_in;
	private String time;
	private String username;

	public String getSaveAccessToken() {
		return saveAccessToken;
	}

	public void setSaveAccessToken(String saveAccessToken) {
		this.saveAccessToken = saveAccessToken;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
