/*
 * Parses a calendar response envelope: errno and error strings plus a "response" array. Each
 * object in the array becomes a CalendarInfoDomain via its parseJson, and the results are
 * collected in array order.
 */
package com.obrarel.puddingmusic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CalendarInfoHeader {

	private String errno;
	private String error;
	private List mCalendarInfoDomains;

	public final List getCalendarInfoDomains() {
		return mCalendarInfoDomains;
	}

	public final void parseJson(JSONObject json) {
		if (null != json) {
			errno = json.optString("errno");
			error = json.optString("error");

			// The list is created only for a non-empty array. So getCalendarInfoDomains returns
			// null when "response" is missing, not an array or empty, and a later parse without
			// items keeps the earlier list.
			JSONArray response = json.optJSONArray("response");
			if (null != response && response.length() > 0) {
				mCalendarInfoDomains = new ArrayList();
				for (int i = 0; i < response.length(); i++) {
					JSONObject jobject = response.optJSONObject(i);
					// Null and empty entries are skipped, so [{}, {"day":"1"}] yields one item.
					if (null != jobject && jobject.length() > 0) {
						CalendarInfoDomain mCalendarInfoDomain = new CalendarInfoDomain();
						mCalendarInfoDomain.parseJson(jobject);
						mCalendarInfoDomains.add(mCalendarInfoDomain);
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
		return "CalendarInfoHeader [mCalendarInfoDomains="
				+ mCalendarInfoDomains + ", errno=" + errno + ", error="
				+ error + "]";
	}

}
