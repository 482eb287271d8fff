/*
 * Listener that ignores every callback, for callers that need an IU8SDKListener but handle no
 * events.
 */
package com.u8.sdk;

public class DefaultU8SDKListener implements IU8SDKListener {
	@Override
	public void onCallback(int type, int stateCode, String response) 
	{
			
	}
}
