/*
 * Parses a version-check response: errno and error strings plus a "response" object. That object
 * is handed to CheckVersionInfoDomain.parseJson and exposed by getCheckVersionInfos.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class CheckVersionHeaderDomain {

	private String errno;
	private String error;
	private CheckVersionInfoDomain checkVersionInfos;

	public final CheckVersionInfoDomain getCheckVersionInfos() {
		return checkVersionInfos;
	}

	public final void parseJson(JSONObject json) {

		if (null != json) {

			errno = json.optString("errno");
			error = json.optString("error");

			JSONObject response = json.optJSONObject("response");

			// checkVersionInfos stays null, or keeps an earlier value, when "response" is missing
			// or not an object. An empty object still yields an instance with empty strings.
			if (null != response) {
				CheckVersionInfoDomain mCheckVersionInfoDomain = new CheckVersionInfoDomain();

				mCheckVersionInfoDomain.parseJson(response);

				checkVersionInfos = mCheckVersionInfoDomain;
			}

		}
	}

	@Override
	public final String toString() {
		return "CheckVersionHeaderDomain [errno=" + errno + ", error=" + error
				+ ", checkVersionInfos=" + checkVersionInfos + "]";
	}

}
