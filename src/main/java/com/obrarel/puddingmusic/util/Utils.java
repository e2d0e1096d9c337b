/*
 * Stateless static helpers. The four date methods come in month and day pairs, and the day method
 * of each pair needs the month its partner returned, because it reads that month's length.
 */
package com.obrarel.puddingmusic.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

/**
 * Small static helpers: streams and files, song titles and sizes, and the date window of the
 * current-month grid.
 */
public final class Utils {

	private static final String[] MONTH_NAMES = { "一月", "二月", "三月", "四月", "五月", "六月",
			"七月", "八月", "九月", "十月", "十一月", "十二月" };

	/** Opens the URL and returns its input stream. */
	public static InputStream openUrlStream(String url) throws IOException {
		return new URL(url).openConnection().getInputStream();
	}

	/** Writes the stream to /sdcard/puddingMusic/music/tmg/fileName and closes both. */
	public static void saveStreamToFile(String fileName, InputStream in) throws IOException {
		// No handler, so no progress is sent; the length only has to be non-zero.
		StreamUtil.copyStream(in, new FileOutputStream("/sdcard/puddingMusic/music/tmg/" + fileName), null, 1);
	}

	/** Cells to the right of position in its 7-cell row. */
	public static int daysLeftInWeek(int position) {
		// Position 9 sits in the second row at column 2, which leaves 6 - 2 = 4 cells after it.
		return 6 - position % 7;
	}

	public static void ensureDirectory(String dir) {
		// mkdirs also creates missing parents and its result is ignored, so an existing directory
		// gives no error.
		new File(dir).mkdirs();
	}

	/** Size text in MB ("3.2") rounded to whole MB; 0 when it is not a number. */
	public static int parseMegabytes(String size) {
		try {
			// "3.6" rounds to 4 and "3.4" to 3; null or non-numeric text falls to 0.
			return Math.round(Float.parseFloat(size));
		} catch (Exception e) {
			return 0;
		}
	}

	/** The title without punctuation, used as a file name. */
	public static String stripPunctuation(String title) {
		// \p{P} matches any Unicode punctuation, so "Hello, World!" becomes "Hello World".
		return title.replaceAll("\\p{P}", "");
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/*
	 * The current-month grid ends with the current week: it starts from the day 28 days before
	 * (day, month), and the adapter steps that back to a Sunday. A start that is itself a Sunday
	 * would be stepped back a whole week, so the adapter then moves it one day on (27 days
	 * before). Months are 0-based.
	 */

	/** Month of the day 28 days before (day, month). */
	public static int monthOf28DaysBefore(int day, int month) {
		// For 10 March (10, 2) the result is February (1); from January, (0 + 11) % 12 gives
		// December (11).
		return day > 28 ? month : (month + 11) % 12;
	}

	/** Day of month of the day 28 days before, given the month monthOf28DaysBefore returned. */
	public static int dayOf28DaysBefore(int day, int month) {
		// Continuing 10 March: a 28-day February gives 28 + 10 - 28 = 10 February.
		return day > 28 ? day - 28 : daysInMonth(month) + day - 28;
	}

	/**
	 * Month of the day 27 days before (day, month), counted in the year of the 28-days-before
	 * day: 12 is the next January (lenient Calendar).
	 */
	public static int monthOf27DaysBefore(int day, int month) {
		// For 28 March in a non-leap year, 28 days back is February's last day, so the month
		// becomes 1 + 1 = 2 and dayOf27DaysBefore gives 28 - 27 = 1, the 1st of March.
		return day == 28 ? monthOf28DaysBefore(day, month) + 1 : monthOf28DaysBefore(day, month);
	}

	/** Day of month of the day 27 days before, given the month monthOf27DaysBefore returned. */
	public static int dayOf27DaysBefore(int day, int month) {
		return day > 27 ? day - 27 : daysInMonth(month) + day - 27;
	}

	/** Days in a month of the current year. */
	private static int daysInMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), month, 1);
		// The year is always the current one, so February gives 29 only when the current year is a
		// leap year.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 0-based month as 一月…十二月. */
	public static String chineseMonthName(int month) {
		// The month must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
		return MONTH_NAMES[month];
	}

	/** Last path segment of a URL or path. */
	public static String fileNameFromPath(String url) {
		// "a/b/song.mp3" gives "song.mp3"; with no slash, lastIndexOf is -1 and the whole text
		// comes back.
		return url.substring(url.lastIndexOf("/") + 1);
	}
}
