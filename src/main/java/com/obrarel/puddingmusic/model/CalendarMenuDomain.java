/*
 * Holds one calendar menu entry, filled either all at once by the six-argument constructor or by
 * parseJson from a JSON object. Fields are read back only through getters.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class CalendarMenuDomain {

	private String day;
	private String title;
	private String content;
	private String background;
	private String image;
	private String count;

	public CalendarMenuDomain() {
	}

	/**
	 * Stores the six values as given, nulls included. The class has no setters, so this
	 * constructor and parseJson are the only ways to set fields.
	 */
	public CalendarMenuDomain(String day, String title, String content,
			String background, String image, String count) {
		super();
		this.day = day;
		this.title = title;
		this.content = content;
		this.background = background;
		this.image = image;
		this.count = count;
	}

	public final String getDay() {
		return day;
	}

	/**
	 * A null json changes nothing; missing keys become empty strings via optString.
	 */
	public final void parseJson(JSONObject json) {
		if (null != json) {
			day = json.optString("day");
			title = json.optString("title");
			content = json.optString("content");
			background = json.optString("background");
			image = json.optString("image");
			count = json.optString("count");
		}
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getBackground() {
		return background;
	}

	public final String getImage() {
		return image;
	}

	public final String getCount() {
		return count;
	}

	@Override
	public final String toString() {
		return "CalendarMenuDomain [day=" + day + ", title=" + title
				+ ", content=" + content + ", background=" + background
				+ ", image=" + image + ", count=" + count + "]";
	}

}
