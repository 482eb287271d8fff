package com.u8.sdk;

/**
 * The callback that the game's side hands to U8SDK.setOnCallback.
 */
public interface U8SDKOnCallback extends IU8SDKListener {
}
