/*
 * Single listener that receives every result forwarded by U8SDK.onCallback.
 */
package com.u8.sdk;

/**
 * Receives every U8SDK result as (case id, status id, JSON text).
 */
public interface IU8SDKListener {

	public void onCallback(int type, int stateCode, String response);
}
