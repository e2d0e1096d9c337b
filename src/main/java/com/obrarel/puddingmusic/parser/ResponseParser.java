/*
 * Every method follows one pattern: wrap the body in a JSONObject, create an empty model, let the
 * model's own parseJson fill it, and return it. The parser holds no state, so one instance can
 * parse any number of bodies in any order. Which fields each model reads, and what it does with
 * missing ones, is decided by that model's parseJson, not here.
 */
package com.obrarel.puddingmusic.parser;

import android.content.Context;

import com.obrarel.puddingmusic.model.CalendarInfoHeader;
import com.obrarel.puddingmusic.model.CalendarMenuHeader;
import com.obrarel.puddingmusic.model.CheckVersionHeaderDomain;
import com.obrarel.puddingmusic.model.CommendHeaderBean;
import com.obrarel.puddingmusic.model.FeekbackDomain;
import com.obrarel.puddingmusic.model.SongMenuDomain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server response bodies into the model objects. Each method throws JSONException when
 * the body is not a JSON object.
 */
public final class ResponseParser {

	public ResponseParser(Context context) {
	}

	/** Calendar day list. */
	public CalendarMenuHeader parseListInfo(String body) throws JSONException {
		CalendarMenuHeader header = new CalendarMenuHeader();
		// new JSONObject throws before parseJson runs when the body is not a JSON object, so for
		// such input no partly filled header is returned.
		header.parseJson(new JSONObject(body));
		return header;
	}

	/** One day's info. */
	public CalendarInfoHeader parseDayInfo(String body) throws JSONException {
		CalendarInfoHeader header = new CalendarInfoHeader();
		header.parseJson(new JSONObject(body));
		return header;
	}

	/** One day's song list. */
	public SongMenuDomain parseSongInfo(String body) throws JSONException {
		// The song list uses the same pattern as the header types, with SongMenuDomain as its
		// model.
		SongMenuDomain songs = new SongMenuDomain();
		songs.parseJson(new JSONObject(body));
		return songs;
	}

	/** Recommended apps. */
	public CommendHeaderBean parseAppList(String body) throws JSONException {
		CommendHeaderBean header = new CommendHeaderBean();
		header.parseJson(new JSONObject(body));
		return header;
	}

	/** Latest version. */
	public CheckVersionHeaderDomain parseVersionInfo(String body) throws JSONException {
		CheckVersionHeaderDomain header = new CheckVersionHeaderDomain();
		header.parseJson(new JSONObject(body));
		return header;
	}

	/** Feedback reply. */
	public FeekbackDomain parseFeedbackReply(String body) throws JSONException {
		FeekbackDomain feedback = new FeekbackDomain();
		feedback.parseJson(new JSONObject(body));
		return feedback;
	}
}
