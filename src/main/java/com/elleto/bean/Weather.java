/*
 * Bean for one day's forecast. Every field, the temperatures included, is kept as a string, so
 * callers parse numbers themselves. There are no defaults, so any field never set reads as null.
 */
package com.elleto.bean;

/**
 * 一天的天气
 */
public class Weather {

	private String date;
	private String weekl;
	private String hightemp;
	private String lowtemp;
	private String type;
	private String fengli;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeekl() {
		return weekl;
	}

	public void setWeekl(String weekl) {
		this.weekl = weekl;
	}

	public String getHightemp() {
		return hightemp;
	}

	public void setHightemp(String hightemp) {
		this.hightemp = hightemp;
	}

	public String getLowtemp() {
		return lowtemp;
	}

	public void setLowtemp(String lowtemp) {
		this.lowtemp = lowtemp;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFengli() {
		return fengli;
	}

	public void setFengli(String fengli) {
		this.fengli = fengli;
	}
}
