/*
 * Immutable chat entry; id is stored as a string, so any check against 1 has to compare with the
 * text "1".
 */
package com.elleto.model;

/**
 * 聊天记录，id 为 1 时是自己发送的
 */
public class WebchatDetailModel {

	private String id;
	private String time;
	private String content;

	public WebchatDetailModel(String id, String time, String content) {
		this.id = id;
		this.time = time;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}
}
