/*
 * Runs an HTTP GET on a new thread and posts its outcome back through a Handler on the main
 * looper, so the callbacks run on the main thread.
 */
package com.u8.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class U8HttpUtils {

	/**
	 * Sends a GET with the params as its query on a thread of its own, and hands the answer or the
	 * error to the callback on the main thread.
	 */
	public static void get(final String url, final Map<String, String> params, final U8HttpCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays -1 if the failure comes before a response code is read. So onError gets -1
				// in that case, and the HTTP code otherwise.
				int code = -1;
				try {
					StringBuilder query = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						// The first pair starts with ? and later pairs with &, so url must carry
						// no query of its own. {a=1, b=x y} gives ?a=1&b=x+y, in the map's
						// iteration order.
						query.append(query.length() == 0 ? "?" : "&")
								.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
								.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
					code = conn.getResponseCode();
					// Codes of 400 and above still reach onResponse, together with the error body.
					// A null error stream leaves the body empty.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int len;
					while (in != null && (len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					conn.disconnect();
					final String response = out.toString("UTF-8");
					final int responseCode = code;
					handler.post(new Runnable() {
						public void run() {
							callback.onResponse(response, responseCode);
						}
					});
				} catch (final Exception e) {
					LogUtil.d("http get failed:" + e);
					final int errorCode = code;
					handler.post(new Runnable() {
						public void run() {
							callback.onError(e, errorCode);
						}
					});
				}
			}
		}).start();
	}
}
