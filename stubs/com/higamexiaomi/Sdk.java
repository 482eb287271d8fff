/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi;

import android.app.Activity;
import android.content.Intent;

/**
 * Init reports to the InitNotifier; the lifecycle calls keep the last call and its activity so
 * that a run can read them.
 */
public class Sdk {
	private static Sdk instance;
	private String initError;
	private String lastCall;
	private Activity lastActivity;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	/**
	 * While an error is set, init fails with it.
	 */
	public void setInitError(String initError) {
		this.initError = initError;
	}

	public void init(Activity activity, String productCode, String productKey) {
		keep("init", activity);
		if (initError == null && !productCode.isEmpty() && !productKey.isEmpty()) {
			Platform.getInstance().getInitNotifier().onSuccess();
		} else {
			Platform.getInstance().getInitNotifier().onFailed("init failed",
					initError != null ? initError : "empty product code or key");
		}
	}

	public void exit(Activity activity) {
		keep("exit", activity);
		Platform.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
		keep("onCreate", activity);
	}

	public void onStart(Activity activity) {
		keep("onStart", activity);
	}

	public void onRestart(Activity activity) {
		keep("onRestart", activity);
	}

	public void onResume(Activity activity) {
		keep("onResume", activity);
	}

	public void onPause(Activity activity) {
		keep("onPause", activity);
	}

	public void onStop(Activity activity) {
		keep("onStop", activity);
	}

	public void onDestroy(Activity activity) {
		keep("onDestroy", activity);
	}

	public void onNewIntent(Intent intent) {
		keep("onNewIntent", lastActivity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		keep("onActivityResult", activity);
	}

	private void keep(String call, Activity activity) {
		lastCall = call;
		lastActivity = activity;
	}

	public String getLastCall() {
		return lastCall;
	}

	public Activity getLastActivity() {
		return lastActivity;
	}
}
