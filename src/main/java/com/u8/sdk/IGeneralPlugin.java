/*
 * Contract for a general plugin, which U8SDK.init looks up by its plugin type.
 */
package com.u8.sdk;

/**
 * General plugin, such as crash reporting.
 */
public interface IGeneralPlugin {

	public boolean isSupportMethod(String method);

	public String getPluginDetails();

	public void callFunction(int funcType, String funcParam);

	public boolean isFunctionSupported(int funcType);

	public void test();
}
