/*
 * Reads version, pack and update strings from a JSON object for the version check; they are read
 * back through getters.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class CheckVersionInfoDomain {

	private String version;
	private String pack;
	private String update;

	public final String getVersion() {
		return version;
	}

	public final void parseJson(JSONObject json) {

		// A null json leaves the fields unchanged; missing keys give empty strings, not null.
		if (null != json) {
			version = json.optString("version");
			pack = json.optString("pack");
			update = json.optString("update");
		}

	}

	public final String getPack() {
		return pack;
	}

	public final String getUpdate() {
		return update;
	}

	@Override
	public final String toString() {
		return "CheckVersionInfoDomain [version=" + version + ", pack=" + pack
				+ ", update=" + update + "]";
	}
}
