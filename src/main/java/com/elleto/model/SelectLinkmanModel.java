/*
 * Adds no fields or behaviour to IntimateModel and only passes its three values to that
 * constructor.
 */
package com.elleto.model;

/**
 * 选择联系人列表项：与通讯录列表项相同（头像、姓名、职称）
 */
public class SelectLinkmanModel extends IntimateModel {

	public SelectLinkmanModel(int friend_photo, String name, String job_title) {
		super(friend_photo, name, job_title);
	}
}
