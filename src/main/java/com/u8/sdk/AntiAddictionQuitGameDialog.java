/*
 * Builds a full-screen quit-game dialog from style and layout resources resolved by name, and
 * sends its quit button to the supplied listener. show and cancle only display or close it. The
 * activity, dialog and listener are static, so a new instance replaces them for all instances.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AntiAddictionQuitGameDialog implements View.OnClickListener
{
    private static Activity mActivity;

    private static Dialog mDialog;

    private static OnAntiAddictionQuitGameListener mQuitGameListener;

    public AntiAddictionQuitGameDialog(Activity activity, OnAntiAddictionQuitGameListener onQuitGameListener)
    {
        mActivity = activity;

        mQuitGameListener = onQuitGameListener;

        mDialog = new Dialog(mActivity, AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_fullscreen"));

        mDialog.getWindow().getAttributes().windowAnimations = AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_anim");

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This must come before setContentView, as Android rejects window features requested after
        // content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(AntiAddictionSDK.getIdByName(mActivity, "layout", "dialog_higame_antiaddiction_quit_game"));

        // Not cancelable, so the player cannot close it with back or an outside tap. It closes
        // only through cancle.
        mDialog.setCancelable(false);

        Button quitGame = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "quit_game_btn"));

        quitGame.setOnClickListener(this);

    }

    public void cancle()
    {
        mDialog.cancel();
    }

    public void show()
    {
        mDialog.show();
    }

    public void onClick(View v)
    {
        int widgetID = v.getId();

        // The id is resolved by name at click time. With no listener the click does nothing, and
        // the dialog stays open until cancle is called.
        if(widgetID == AntiAddictionSDK.getIdByName(mActivity, "id", "quit_game_btn") && mQuitGameListener != null)
        {
            mQuitGameListener.onQuitGame();
        }
    }
}
