/*
 * Immutable sign-in record holding the time and address as strings, both set once in the
 * constructor.
 */
package com.elleto.model;

/**
 * 个人签到记录
 */
public class PersonalStatisticsModel {

	private String time;
	private String address;

	public PersonalStatisticsModel(String time, String address) {
		this.time = time;
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public String getAddress() {
		return address;
	}
}
