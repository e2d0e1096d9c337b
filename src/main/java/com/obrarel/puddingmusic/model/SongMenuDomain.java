/*
 * Parses a song list response: errno and error strings and a "response" array whose non-empty
 * objects each become a SongInfoDomain, kept in array order.
 */
package com.obrarel.puddingmusic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SongMenuDomain {

	private String errno;
	private String error;
	private List mSongInfos;

	public final List getSongInfos() {
		return mSongInfos;
	}

	public final void parseJson(JSONObject json) {

		if (null != json) {
			errno = json.optString("errno");
			error = json.optString("error");

			JSONArray response = json.optJSONArray("response");

			// getSongInfos returns null, not an empty list, when the array is missing or empty;
			// for example, {"response":[]} leaves mSongInfos null.
			if (null != response && response.length() > 0) {
				mSongInfos = new ArrayList();
				for (int i = 0; i < response.length(); i++) {

					JSONObject jobject = response.optJSONObject(i);

					// Non-object and empty entries are dropped.
					if (null != jobject && jobject.length() > 0) {
						SongInfoDomain mSongInfoDomain = new SongInfoDomain();
						mSongInfoDomain.parseJson(jobject);

						mSongInfos.add(mSongInfoDomain);
					}
				}
			}
		}
	}

	public final String getErrno() {
		return errno;
	}

	public final String getError() {
		return error;
	}

	@Override
	public final String toString() {
		return "SongMenuDomain [mSongInfos=" + mSongInfos + ", errno=" + errno
				+ ", error=" + error + "]";
	}

}
