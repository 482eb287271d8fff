/*
 * Shows a full-screen dialog with the player's age, a live countdown of remaining online time and
 * a remaining recharge figure. show fills the texts and starts a Timer. The Timer ticks once per
 * second on its own thread and hands each tick to a Handler, which decrements the stored seconds
 * and redraws the countdown. The confirm button closes the dialog and stops the Timer; stopTimer
 * stops it without closing.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.u8.sdk.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AntiAddictionInfoDialog implements View.OnClickListener
{
    private static Activity mActivity;

    private static Dialog mDialog;

    /**
     * Only the most recent timer is kept here. Cancelling it and setting it to null lets confirm
     * and stopTimer be called safely more than once.
     */
    private Timer mTimer;

    /**
     * Seconds remaining, set by show and decremented by the handler on every tick.
     */
    private long mLeftTime;

    private TextView mLeftText;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so text
     * updates happen there instead of on the Timer thread.
     */
    private Handler timeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {

                // The decrement comes before display, and the first tick fires at once. So a
                // leftTime of 3725 first shows 3724 as 01:02:04: 3724/3600 = 1 hour, 124/60 = 2
                // minutes, 124%60 = 4 seconds.
                mLeftTime--;

                // Once the count passes zero the text stays at 00:00:00, while ticks continue
                // until the timer is cancelled.
                if(mLeftTime >= 0)
                {
                    int hour = (int)(mLeftTime / 3600);

                    int min = (int)((mLeftTime % 3600) / 60);

                    int sec = (int)((mLeftTime % 3600) % 60);

                    mLeftText.setText(String.format("%02d:%02d:%02d", hour, min, sec));
                }

            }

        }
    };

    public AntiAddictionInfoDialog(Activity activity)
    {
        mActivity = activity;

        mDialog = new Dialog(mActivity, AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_fullscreen"));

        mDialog.getWindow().getAttributes().windowAnimations = AntiAddictionSDK.getIdByName(mActivity, "style", "higame_dialog_anim");

        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(AntiAddictionSDK.getIdByName(mActivity, "layout", "dialog_higame_antiaddiction_info"));

        mDialog.setCancelable(false);

        Button confirm = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "confirm_btn"));

        confirm.setOnClickListener(this);

    }

    private void startRun() {

        mTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                Message message = Message.obtain();

                message.what = 1;

                timeHandler.sendMessage(message);

            }
        };

        // Zero delay and a 1000 ms period, so the first tick lands straight after show.
        mTimer.schedule(timerTask, 0, 1000);
    }

    public void show(int age, long leftTime, long leftRecharge)
    {
        mLeftTime = leftTime;

        TextView ageText = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "age"));

        // Kept in a field because the handler writes to this view on every tick.
        mLeftText = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "left_online_time"));

        TextView leftRechargeText = mDialog.findViewById(AntiAddictionSDK.getIdByName(mActivity, "id", "left_recharge"));

        ageText.setText(String.format("%d", age));

        // Divides by 100 into a float, so 12345 becomes 123.45. That value is then substituted
        // into the left_recharge_count string resource.
        float leftRechargeF = (float) leftRecharge / 100;

        LogUtil.i("leftRechargeF:" + leftRechargeF);

        leftRechargeText.setText(String.format(mActivity.getResources().getString(AntiAddictionSDK.getIdByName(mActivity, "string", "left_recharge_count")), leftRechargeF));

        startRun();

        mDialog.show();
    }

    @Override
    public void onClick(View v) {

        int widgetID = v.getId();

        if(widgetID == AntiAddictionSDK.getIdByName(mActivity, "id", "confirm_btn"))
        {
            // Closing the dialog does not stop the Timer by itself, so it is cancelled here as
            // well.
            mDialog.cancel();

            if(mTimer != null)
            {
                mTimer.cancel();

                mTimer = null;
            }
        }
    }

    public void stopTimer()
    {
        if(mTimer != null)
        {
            mTimer.cancel();

            mTimer = null;
        }
    }

    public void cancle()
    {
        mDialog.cancel();
    }
}
