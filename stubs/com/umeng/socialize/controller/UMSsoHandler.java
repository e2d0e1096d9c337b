/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.controller.UMSsoHandler):
 * there is no sign-in, so a sign-in result is ignored.
 */
package com.umeng.socialize.controller;

import android.content.Intent;

public class UMSsoHandler {

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
