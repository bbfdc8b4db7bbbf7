/*
 * Bean for a company with id, name and a department list typed as Object, so callers cast the
 * elements themselves; the getter returns the held list itself, not a copy.
 */
package com.elleto.bean;

import java.util.ArrayList;

/**
 * 公司及其部门
 */
public class Company {

	private String id;
	private String name;
	private ArrayList<Object> arrayDepartment;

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

	public ArrayList<Object> getArrayDepartment() {
		return arrayDepartment;
	}

	public void setArrayDepartment(ArrayList<Object> arrayDepartment) {
		this.arrayDepartment = arrayDepartment;
	}
}
