package com.elleto.model;

/**
 * 团队签到成员
 */
public class TeamStatisticsModel {

	private String photo;
	private String name;

	public TeamStatisticsModel(String photo, String name) {
		this.photo = photo;
		this.name = name;
	}

	public String getphoto() {
		return photo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
