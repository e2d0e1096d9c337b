/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.sso.SinaSsoHandler).
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

public class SinaSsoHandler extends UMSsoHandler {
}
