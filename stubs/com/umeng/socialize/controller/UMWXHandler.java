/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.controller.UMWXHandler):
 * the WeChat settings the app writes. Nothing is sent to WeChat.
 */
package com.umeng.socialize.controller;

public class UMWXHandler {

	public static String WX_APPID;
	public static String CONTENT_URL;
	public static String WX_CONTENT_TITLE;
	public static String WXCIRCLE_CONTENT_TITLE;

	public UMWXHandler setToCircle(boolean toCircle) {
		return this;
	}
}
