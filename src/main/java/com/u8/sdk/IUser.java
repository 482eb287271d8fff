/*
 * Contract for the user plugin. U8SDK forwards login, logout, role data, exit, getValue and
 * callFunction to it.
 */
package com.u8.sdk;

/**
 * User plugin: login, logout, role data, exit and the channel's extended functions.
 */
public interface IUser {

	public boolean isFunctionSupported(int funcType);

	public void callFunction(int funcType, String arg);

	public void logout();

	public void submitExtraData(UserExtraData userExtraData);

	public String getValue(String key);

	public void exit();

	public String getPluginDetails();

	public boolean showAccountCenter();

	public void realNameRegister();

	public void queryAntiAddiction();

	/**
	 * U8SDK.login always passes an empty string here.
	 */
	public void loginCustom(String arg);

	public void switchLogin();
}
