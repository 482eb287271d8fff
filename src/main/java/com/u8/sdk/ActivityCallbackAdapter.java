/*
 * Gives every lifecycle hook of IActivityCallback an empty body, so a subclass overrides only the
 * hooks it needs and inherits no-ops for the rest. U8SDK calls these hooks on each callback
 * registered with it.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * IActivityCallback with every hook doing nothing, so that a subclass overrides only what it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

	@Override
	public void attachBaseContext(Context base) {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * This overload sits beside the no-argument onConfigurationChanged and both are empty, so a
	 * subclass must override the overload its caller actually invokes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onBackPressed() {
	}
}
