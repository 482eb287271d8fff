/*
 * Callbacks matching Android activity events: attachBaseContext and the lifecycle from create to
 * destroy, plus activity results, new intents, saved state, permissions and back presses. Two
 * onConfigurationChanged overloads exist, one with no arguments and one taking the new
 * Configuration.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {

    void attachBaseContext(Context base);

	public void onCreate();
	public void onStart();
	public void onRestart();
	public void onResume();
	public void onPause();
	public void onStop();

	public void onDestroy();
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onConfigurationChanged();
	public void onNewIntent(Intent intent);
	public void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    public void onBackPressed();
}
