/*
 * Immutable record of a signed-in member: pic, name, address and time, all strings, set only
 * through the constructor in that order.
 */
package com.elleto.model;

/**
 * 已签到成员
 */
public class SingYetModel {

	private String pic;
	private String name;
	private String address;
	private String time;

	public SingYetModel(String pic, String name, String address, String time) {
		this.pic = pic;
		this.name = name;
		this.address = address;
		this.time = time;
	}

	public String getPic() {
		return pic;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTime() {
		return time;
	}
}
