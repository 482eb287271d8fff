/*
 * Callback run from the forced-quit dialog. AntiAddictionSDK's implementation exits through
 * U8SDK.exit.
 */
package com.u8.sdk;

public interface OnAntiAddictionQuitGameListener {

	public void onQuitGame();
}
