/*
 * Starts crash reporting from the U8SDK parameters through one lazily created instance, so
 * U8SDK.init must have run before initSDK.
 */
package com.u8.sdk;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts crash reporting with the app id that game.json holds under bugly_app_id.
 */
public class BuglySDK {
	private static BuglySDK instance = null;

	public static BuglySDK getInstance() {
		if (instance == null) {
			instance = new BuglySDK();
		}
		return instance;
	}

	public void initSDK(Activity context) {
		String appId = U8SDK.getInstance().getSDKParams().getString("bugly_app_id");
		// Passes the application context, and false turns Bugly's debug mode off.
		CrashReport.initCrashReport(context.getApplicationContext(), appId, false);
	}
}
