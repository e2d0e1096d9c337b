/*
 * Stand-in for the Umeng share and sign-in SDK: the config object UMSocialService.getConfig()
 * returns. Only the Sina sign-in handler is kept, as the screens read it back.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeConfig {

	private UMSsoHandler sinaSsoHandler;

	public void setSinaSsoHandler(UMSsoHandler handler) {
		sinaSsoHandler = handler;
	}

	public UMSsoHandler getSinaSsoHandler() {
		return sinaSsoHandler;
	}

	public void setPlatforms(SHARE_MEDIA... platforms) {
	}

	public void supportWXPlatform(Context context) {
	}

	public void supportWXPlatform(Context context, UMWXHandler handler) {
	}
}
