/*
 * Holds one calendar entry, read from a JSON object by parseJson or filled through setters, and
 * prints all fields in toString. parseJson reads seven string keys; filename is never read from
 * JSON and is set only through setFilename.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class CalendarInfoDomain {

	private String day;
	private String title;
	private String did;
	private String content;
	private String background;
	private String image;
	private String count;
	private String filename;

	public final String getDay() {
		return day;
	}

	public final void setDay(String day) {
		this.day = day;
	}

	/**
	 * A null object leaves every field as it was. For a missing key optString stores an empty
	 * string, so {"day":"1"} gives day "1" and title "". did is filled only here and surfaces only
	 * through toString.
	 */
	public final void parseJson(JSONObject json) {
		if (null != json) {
			day = json.optString("day");
			title = json.optString("title");
			content = json.optString("content");
			background = json.optString("background");
			image = json.optString("image");
			count = json.optString("count");
			did = json.optString("did");
		}
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getBackground() {
		return background;
	}

	public final void setBackground(String background) {
		this.background = background;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getCount() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final void setFilename(String filename) {
		this.filename = filename;
	}

	@Override
	public final String toString() {
		return "CalendarInfoDomain [did=" + did + ", day=" + day + ", title="
				+ title + ", content=" + content + ", background="
				+ background + ", image=" + image + ", count=" + count
				+ ", filename=" + filename + "]";
	}

}
