/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize.controller.RequestType).
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
