/*
 * Wraps one SDK result in a JSON object and calls the Lua global function with its text. The
 * parameters match IU8SDKListener.onCallback.
 */
package com.u8.sdk.cocos2d;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands U8SDK callbacks to the game's Lua side, to its global function U8SDKCallback, as one JSON
 * text with caseId, statusId and msg.
 */
public class U8JNIHelper {

	public static void CocosCallbackHelper(int caseId, int statusId, String msg) {
		JSONObject objData = new JSONObject();
		try {
			objData.put("caseId", caseId);
			objData.put("statusId", statusId);
			// msg goes in as a plain string, not as nested JSON, so the Lua side must decode it a
			// second time.
			objData.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("U8SDKCallback", objData.toString());
	}
}
