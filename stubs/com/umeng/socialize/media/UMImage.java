/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.media.UMImage): the share
 * image. The stand-in shares text only, so the bitmap is not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	public UMImage(Context context, Bitmap bitmap) {
	}
}
