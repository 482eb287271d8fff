/*
 * Builds a full-screen dialog from style and layout resources resolved by name, and routes its
 * go-auth button to the supplied listener. show and cancle only display or close it. The activity,
 * dialog and listener are static, so constructing a new instance replaces them for every instance.
 * That includes the onClick of an older one.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AntiAddictionAuthDialog implements View.OnClickListener
{
    private static Activity mActivity;

    private static Dialog mDialog;

    private static OnAntiAddictionGoAuthListener mOnGoAuthListener;

    public AntiAddictionAuthDialog(Activity activity, OnAntiAddictionGoAuthListener onGoAuthListener)
    {
        mActivity = activity;

        mOnGoAuthListener = onGoAuthListener;

        mDialog = new Dialog(mActivity, AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_fullscreen"));

        mDialog.getWindow().getAttributes().windowAnimations = AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_anim");

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // requestWindowFeature must run before setContentView below, or Android throws, so this
        // order has to stay.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(AntiAddictionSDK.getIdByName(mActivity, "layout", "dialog_higame_antiaddiction_auth"));

        // The back button and outside taps cannot close the dialog; only cancle does.
        mDialog.setCancelable(false);

        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);

        Button authBtn = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "go_auth_btn"));

        authBtn.setOnClickListener(this);

    }

    public void onClick(View v)
    {
        int widgetID = v.getId();

        // The button id is resolved again at click time rather than stored. A null listener makes
        // the click a no-op, and the click itself never closes the dialog.
        if(widgetID == AntiAddictionSDK.getIdByName(mActivity, "id", "go_auth_btn") && mOnGoAuthListener != null)
        {
            mOnGoAuthListener.onGoAnth();
        }
    }

    public void show()
    {
        mDialog.show();
    }

    public void cancle()
    {
        mDialog.cancel();
    }
}
