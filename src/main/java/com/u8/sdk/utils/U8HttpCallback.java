/*
 * Result of U8HttpUtils.get, delivered on the main thread.
 */
package com.u8.sdk.utils;

public interface U8HttpCallback {

	public void onResponse(String response, int code);

	public void onError(Exception e, int errorCode);
}
