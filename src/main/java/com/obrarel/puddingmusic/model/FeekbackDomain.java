/*
 * Parses a feedback reply's errno, error and response, all as strings via optString. Absent keys
 * read as empty, and a null object changes nothing.
 */
package com.obrarel.puddingmusic.model;

import org.json.JSONObject;

public final class FeekbackDomain {

	private String errno;
	private String error;
	private String response;

	public final String getResponse() {
		return response;
	}

	public final void parseJson(JSONObject json) {
		if (null != json) {
			errno = json.optString("errno");
			error = json.optString("error");
			response = json.optString("response");
		}
	}

	@Override
	public final String toString() {
		return "FeekbackDomain [errno=" + errno + ", error=" + error
				+ ", response=" + response + "]";
	}

}
