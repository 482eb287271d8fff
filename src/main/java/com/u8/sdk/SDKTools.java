/*
 * Two static helpers: one reads a text asset whole, the other gives the current time as text in
 * seconds.
 */
package com.u8.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKTools {

	/**
	 * Reads a file of assets as UTF-8 text, or returns null when it cannot be read.
	 */
	public static String getAssetJsonConfig(Context context, String fileName) {
		// Any IOException, including a missing asset, is printed and turns into a null result, so
		// callers must check for null.
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The current time in epoch seconds, as text.
	 */
	public static String getTime() {
		// Integer division drops the milliseconds, so 12345 ms gives "12".
		return System.currentTimeMillis() / 1000 + "";
	}
}
