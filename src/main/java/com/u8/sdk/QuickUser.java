/*
 * User plugin that starts the channel SDK in its constructor by calling U8QuickSDK.initSDK with
 * U8SDK's params. It then forwards login, logout, exit, role-data reports, value lookups and extra
 * functions to the shared U8QuickSDK, using the stored Activity. The account-center, real-name,
 * anti-addiction and switch-login hooks return false or do nothing.
 */
package com.u8.sdk;

import android.app.Activity;

public class QuickUser implements IUser {
	private Activity context;

	public QuickUser(Activity context) {
		this.context = context;
		U8QuickSDK.getInstance().initSDK(this.context,
				U8SDK.getInstance().getSDKParams());
	}

	public boolean isFunctionSupported(int funcType) {
		return U8QuickSDK.getInstance().isFunctionSupported(context, funcType);
	}

	public void callFunction(int funcType, String arg) {
		U8QuickSDK.getInstance().callFunction(context, funcType, arg);
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void logout() {
		U8QuickSDK.getInstance().logout(context);
	}

	public void submitExtraData(UserExtraData userExtraData) {
		U8QuickSDK.getInstance().submitExtendData(context, userExtraData);
	}

	public String getValue(String key) {
		return U8QuickSDK.getInstance().getValue(context, key);
	}

	public void exit() {
		U8QuickSDK.getInstance().exit(context);
	}

	@Override
	public String getPluginDetails() {
		return null;
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

	@Override
	public void realNameRegister() {

	}

	@Override
	public void queryAntiAddiction() {

	}

	@Override
	public void loginCustom(String arg) {
		// The custom login argument is not used; login always goes through U8QuickSDK.login.
		U8QuickSDK.getInstance().login(context);
	}

	@Override
	public void switchLogin() {

	}

}
