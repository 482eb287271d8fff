/*
 * Adapts the anti-addiction plugin interface onto the AntiAddictionSDK singleton, which the
 * constructor initialises with the host activity. Function calls, anti-addiction data and
 * real-name results are passed straight through. Support queries always answer false, plugin
 * details are null, and the pre-login tip hook does nothing.
 */
package com.u8.sdk;

import android.app.Activity;

public class AntiAddiction implements IAntiAddiction{

    private Activity context;

    public AntiAddiction(Activity context){
        this.context = context;
        // The SDK is initialised here with the same activity that callFunction later passes along,
        // so each forwarded call uses that stored context.
        AntiAddictionSDK.getInstance().initSDK(this.context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        return false;
    }

    /**
     * 防沉迷
     */
    @Override
    public void callFunction(int funcType, String data) {
        // The work happens in the SDK; the context stored at construction is passed on with the
        // raw function type and data string.
        AntiAddictionSDK.getInstance().callFunction(context, funcType, data);
    }

    @Override
    public String getPluginDetails() {
        return null;
    }

    @Override
    public boolean isOnBeforeLoginTip() {
        return false;
    }

    @Override
    public void onBeforeLoginTip(IOnAntiLoginTipListener listener) {

    }

    @Override
    public void onAntiAddictionData(U8AntiData data) {
        AntiAddictionSDK.getInstance().onAntiAddictionData(data);
    }

    @Override
    public void onRealNameAuthenticationResult(boolean isSupport, boolean isAuth, int age, String uid,
                                               String other) {
        AntiAddictionSDK.getInstance().onRealNameAuthenticationResult(isSupport, isAuth, age, uid, other);
    }
}
