/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface): no pushes
 * arrive; it only remembers whether push was stopped.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean pushStopped = false;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	/** Whether stopPush was called after the last resumePush. */
	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}
}
