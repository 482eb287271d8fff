/*
 * Wraps a title-less, non-cancelable full-screen Dialog that shows one message and a confirm
 * button that closes it. Style, layout and view IDs are resolved by name through
 * AntiAddictionSDK.getIdByName. The constructor builds the views once, and show may then be called
 * repeatedly to change the text.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog with one confirm button. Each instance keeps its own activity and dialog.
 */
public class AntiAddictionTipDialog implements View.OnClickListener {

	private Activity mActivity;
	private Dialog mDialog;
	private Button mButton;
	private TextView mTextview;
	
	public AntiAddictionTipDialog(Activity activity){
		mActivity = activity;
		mDialog = new Dialog(mActivity, AntiAddictionSDK.getIdByName(activity, "style", "higame_dialog_fullscreen"));
		mDialog.getWindow().getAttributes().windowAnimations = AntiAddictionSDK.getIdByName(activity, "style", "higame_dialog_anim");
		mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Must be requested before setContentView.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(AntiAddictionSDK.getIdByName(activity, "layout", "dialog_higame_antiaddiction_tip"));
		// The back key does not close it, so only the confirm button does.
		mDialog.setCancelable(false);
		
		mButton = mDialog.findViewById(AntiAddictionSDK.getIdByName(activity, "id", "confirm_btn"));
		mTextview = mDialog.findViewById(AntiAddictionSDK.getIdByName(activity, "id", "tip_content"));
		
		mButton.setOnClickListener(this);

	}
	
	

	public void onClick(View v) {
		int widgetID = v.getId();
		// The button's ID is looked up again by name and compared with the clicked view.
		if(widgetID == AntiAddictionSDK.getIdByName(mActivity, "id", "confirm_btn")) {
			mDialog.cancel();
		}
	}
	
	public void show(String tip, String btnText) {
		mTextview.setText(tip);
		// The views are reused, so this label stays for later show(tip) calls.
		mButton.setText(btnText);
		mDialog.show();
	}
	
	public void show(String tip) {
		mTextview.setText(tip);
		mDialog.show();
	}

	public void cancle() {
		mDialog.cancel();
	}
}
