/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.bean.SHARE_MEDIA): the
 * platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, QZONE, TENCENT
}
