/*
 * Payment plugin that forwards each pay request, with the Activity given at construction, to the
 * shared U8QuickSDK; the other interface methods report no support, return null or do nothing.
 */
package com.u8.sdk;

import android.app.Activity;

public class QuickPay implements IPay {
	private Activity context;
	public QuickPay(Activity context) {
		this.context = context;
	}
	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	public void callFunction(int funcType, String arg) {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}

	public void pay(PayParams payParams) {
		U8QuickSDK.getInstance().pay(context, payParams);
	}

	public String getPluginDetails() {
		return null;
	}

	public void setWorkParams(String workParams) {

	}

	@Override
	public int getWorkType() {
		return 5;
	}

}
