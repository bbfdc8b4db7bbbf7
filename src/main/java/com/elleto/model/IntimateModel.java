/*
 * Immutable address book item; friend_photo is an int, unlike the string photo fields of the
 * sign-in models, and comes with name and job_title.
 */
package com.elleto.model;

/**
 * 通讯录列表项
 */
public class IntimateModel {

	private int friend_photo;
	private String name;
	private String job_title;

	public IntimateModel(int friend_photo, String name, String job_title) {
		this.friend_photo = friend_photo;
		this.name = name;
		this.job_title = job_title;
	}

	public int getFriend_photo() {
		return friend_photo;
	}

	public String getName() {
		return name;
	}

	public String getJob_title() {
		return job_title;
	}
}
