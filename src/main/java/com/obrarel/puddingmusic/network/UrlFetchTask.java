/*
 * Does one GET per run and reports only through the handler's what codes, so a caller tells start,
 * result and failure apart by code alone. readBody is also used by PostRequestTask.
 */
package com.obrarel.puddingmusic.network;

import android.os.Handler;

import com.obrarel.puddingmusic.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs a URL and reports to the handler: what 192 when it starts, then 128 with the body as a
 * String in obj, or 256 on any failure.
 */
public final class UrlFetchTask implements Runnable {

	private final String url;
	private final Handler handler;

	public UrlFetchTask(String url, Handler handler) {
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		// This is sent before the connection opens, so the start code always arrives, even when
		// the fetch then fails.
		handler.sendEmptyMessage(192);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			handler.obtainMessage(128, readBody(conn)).sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(256);
		}
	}

	/** The response body as UTF-8 text; throws on an error status. */
	static String readBody(HttpURLConnection conn) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// getInputStream throws for an error status, so disconnect and decoding are reached only
		// after a full read.
		StreamUtil.copyStream(conn.getInputStream(), out, null, 1);
		conn.disconnect();
		return out.toString("UTF-8");
	}
}
