/*
 * One recommended item (name, img, intro, url, type), filled from a JSON object by parseJson and
 * read through getters. CommendHeaderBean builds these from its response array.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class CommendBean {

	private String name;
	private String img;
	private String intro;
	private String url;
	private String type;

	public final String getName() {
		return name;
	}

	public final void parseJson(JSONObject json) {

		// A null object changes nothing, and each absent key is stored as an empty string, so url
		// may be "" rather than null.
		if (null != json) {

			name = json.optString("name");
			img = json.optString("img");
			intro = json.optString("intro");
			url = json.optString("url");
			type = json.optString("type");

		}
	}

	public final String getImg() {
		return img;
	}

	public final String getIntro() {
		return intro;
	}

	public final String getUrl() {
		return url;
	}

	public final String getType() {
		return type;
	}

	@Override
	public final String toString() {
		return "CommendBean [name=" + name + ", img=" + img + ", intro="
				+ intro + ", url=" + url + ", type=" + type + "]";
	}

}
