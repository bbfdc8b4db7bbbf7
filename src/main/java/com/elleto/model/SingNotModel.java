/*
 * Immutable pair of photo string and name; the photo getter is named getphoto, in lower case.
 */
package com.elleto.model;

/**
 * 未签到成员
 */
public class SingNotModel {

	private String photo;
	private String name;

	public SingNotModel(String photo, String name) {
		this.photo = photo;
		this.name = name;
	}

	public String getphoto() {
		return photo;
	}

	public String getName() {
		return name;
	}
}
