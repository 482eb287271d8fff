/*
 * General plugin whose only effect is starting BuglySDK with the activity when it is constructed.
 * Every interface method is a stub that reports nothing supported.
 */
package com.u8.sdk;

import android.app.Activity;

public class Bugly implements IGeneralPlugin {

    private Activity context;

    public Bugly(Activity context)
   {
	   this.context = context;
       BuglySDK.getInstance().initSDK(this.context);
   }
	
	@Override
	public boolean isSupportMethod(String method) {
		return false;
	}

	@Override
	public String getPluginDetails() {
		return null;
	}

	@Override
	public void callFunction(int funcType, String funcParam) {
		
	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		return false;
	}

	@Override
	public void test() {
		
	}

}
