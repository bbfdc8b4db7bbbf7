/*
 * Bean for a province, city or area entry holding id, name, pinyin and pid; pinyin can be set but
 * has no getter.
 */
package com.elleto.bean;

/**
 * 省、市、区
 */
public class Address {

	private String id;
	private String name;
	private String pinyin;
	private String pid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
