/*
 * Contract for the anti-addiction plugin. U8SDK hands it every callFunction and
 * onAntiAddictionData call and the real-name results, and asks it about support only after the
 * user plugin.
 */
package com.u8.sdk;

/**
 * Anti-addiction plugin: takes the game's anti-addiction data and the channel's real-name result.
 */
public interface IAntiAddiction {

	public boolean isSupportMethod(String methodName);

	public boolean isFunctionSupported(int funcType);

	public void callFunction(int funcType, String data);

	public String getPluginDetails();

	public boolean isOnBeforeLoginTip();

	public void onBeforeLoginTip(IOnAntiLoginTipListener listener);

	public void onAntiAddictionData(U8AntiData data);

	public void onRealNameAuthenticationResult(boolean isSupport, boolean isAuth, int age, String uid, String other);
}
