/*
 * Callback run when the user chooses to authenticate from the auth dialog. AntiAddictionSDK
 * answers it with showAuthView(false).
 */
package com.u8.sdk;

public interface OnAntiAddictionGoAuthListener {
	
	public void onGoAnth();
}
