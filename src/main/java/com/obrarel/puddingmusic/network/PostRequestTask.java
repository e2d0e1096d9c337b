/*
 * Builds a form body from the params map, sends it over one HttpURLConnection and hands the reply
 * to the handler. All the network work runs on whatever thread executes run, and the handler
 * carries the result back. The reply is read through UrlFetchTask.readBody, so both tasks share
 * the same error behaviour.
 */
package com.obrarel.puddingmusic.network;

import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs the params form-encoded (UTF-8) and reports to the handler: what 128 with the body as a
 * String in obj, or 256 on any failure.
 */
public final class PostRequestTask implements Runnable {

	private final String url;
	private final Map<String, String> params;
	private final Handler handler;

	public PostRequestTask(String url, Map<String, String> params, Handler handler) {
		this.url = url;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			StringBuilder form = new StringBuilder();
			// '&' goes only between pairs, so an empty map sends an empty body; the pair order
			// follows the map's iteration order.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 15 000 ms; a connect or read that runs over throws into the catch
			// and ends as a 256 message.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			handler.obtainMessage(128, UrlFetchTask.readBody(conn)).sendToTarget();
		} catch (Exception e) {
			handler.sendEmptyMessage(256);
		}
	}
}
