/*
 * Parses a recommendation response: a numeric error code and a "response" array whose non-empty
 * objects each become a CommendBean in array order.
 */
package com.obrarel.puddingmusic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommendHeaderBean {

	private int error;
	private List mCommendBeans;

	public final int getError() {
		return error;
	}

	public final void parseJson(JSONObject json) {
		if (null != json) {
			// Unlike the other headers, this reads error as an int, giving 0 when the key is
			// missing or not numeric.
			error = json.optInt("error");

			JSONArray response = json.optJSONArray("response");
			// mCommendBeans stays null for a missing or empty array.
			if (null != response && response.length() > 0) {
				mCommendBeans = new ArrayList();
				for (int i = 0; i < response.length(); i++) {
					JSONObject jobject = response.optJSONObject(i);
					if (null != jobject && jobject.length() > 0) {
						CommendBean mCommendBean = new CommendBean();
						mCommendBean.parseJson(jobject);
						mCommendBeans.add(mCommendBean);
					}

				}
			}
		}
	}

	public final List getCommendBeans() {
		return mCommendBeans;
	}

	@Override
	public final String toString() {
		return "CommendHeaderBean [error=" + error + ", mCommendBeans="
				+ mCommendBeans + "]";
	}

}
