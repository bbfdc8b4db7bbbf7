/*
 * Only reuses SingNotModel's photo and name, so its photo getter is also getphoto.
 */
package com.elleto.model;

/**
 * 团队签到成员：头像地址和姓名，同未签到成员
 */
public class TeamStatisticsModel extends SingNotModel {

	public TeamStatisticsModel(String photo, String name) {
		super(photo, name);
	}
}
