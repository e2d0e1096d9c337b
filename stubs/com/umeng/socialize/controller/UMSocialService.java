/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.controller.UMSocialService):
 * openShare hands the share text on to Android's own share sheet.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage image) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Opens the system share sheet with the share content as plain text. */
	public void openShare(Context context, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		Intent chooser = Intent.createChooser(send, null);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
