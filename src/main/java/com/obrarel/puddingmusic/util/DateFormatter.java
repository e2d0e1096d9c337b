/*
 * A new SimpleDateFormat is made on each call, so no formatter instance is shared between threads,
 * and Locale.US keeps the digits ASCII.
 */
package com.obrarel.puddingmusic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day keys in the form yyyyMMdd, e.g. "20130601".
 */
public final class DateFormatter {

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
	}

	public static String formatDate(long millis) {
		return formatDate(new Date(millis));
	}
}
