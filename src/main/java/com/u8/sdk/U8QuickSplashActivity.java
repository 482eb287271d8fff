/*
 * Splash screen drawn on a white background. When the splash ends, it loads the game's main
 * activity class by name, starts it with no transition animation and finishes itself, so Back does
 * not return to the splash. If that class is not found, the error is only logged and the splash
 * stays open.
 */
package com.u8.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.higamexiaomi.GameSplashActivity;
import com.u8.sdk.utils.LogUtil;

public class U8QuickSplashActivity extends GameSplashActivity {

    @Override
    public int getBackgroundColor() {
        //设置启动页背景色，可自定义颜色，如 Color.parseColor("#FF1E5CAD")
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        try {
            Class<?> c = Class.forName("org.cocos2dx.lua.AppActivity");
            LogUtil.i("onSplashStop1 Class Name:"+c.getName());
            Intent startApp = new Intent(this, c);
            startActivity(startApp);
            LogUtil.i("onSplashStop2 Class Name:"+c.getName());
            overridePendingTransition(0, 0);
            finish();
            LogUtil.i("onSplashStop3 Class Name:"+c.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

}
