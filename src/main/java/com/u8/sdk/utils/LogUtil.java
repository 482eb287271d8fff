/*
 * Writes info and debug logs under one tag, so all SDK output can be filtered together.
 */
package com.u8.sdk.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "U8SDK";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
