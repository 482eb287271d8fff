/*
 * Registers a U8SDK callback that forwards each caseId, statusId and message to
 * U8JNIHelper.CocosCallbackHelper; setOnCallbackInfo does nothing.
 */
package com.u8.sdk;

import com.u8.sdk.cocos2d.U8JNIHelper;

public class U8OnCallbackInitiator {
	
	public static void init(){
		U8SDK.getInstance().setOnCallback(new U8SDKOnCallback() {
			@Override
			public void onCallback(int caseId, int statusId, String msg) {
				U8JNIHelper.CocosCallbackHelper(caseId, statusId, msg);
			}
		});
	}

	public static void setOnCallbackInfo(String cls, String method){
	}

}
