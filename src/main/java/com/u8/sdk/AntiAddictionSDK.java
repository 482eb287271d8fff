/*
 * Enforces play-time and recharge limits for the current user. Records arrive through
 * onAntiAddictionData, and onAntiDataResult turns server replies into records that it hands to
 * U8SDK. Each record replaces the stored one. Depending on its auth type, the SDK shows dialogs or
 * toasts at once and schedules reminders on Handlers. The reminders are kept by name in two
 * parallel maps, so cleanAllTimer can cancel them before each new record and when the activity is
 * destroyed. initSDK must run first, because it creates those maps and sets the activity the
 * dialogs use.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Toast;

import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.utils.LogUtil;
import com.u8.sdk.utils.U8HttpCallback;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public  class AntiAddictionSDK {
	
	/**
	 * Created lazily by getInstance on its first call.
	 */
	private static AntiAddictionSDK instance;
	/**
	 * Package whose nested R classes getIdByName and getIdsByName search by reflection.
	 */
	private static String mPackagename = "com.higame.antiaddiction";
	
	private AntiAddictionInfoDialog mInfoDialog;
	private AntiAddictionAuthDialog mAuthDialog;
	private AntiAddictionQuitGameDialog mQuitGameDialog;
	private AntiAddictionTipDialog mTipDialog;
	/**
	 * Both timer maps share keys: addDelayTimer writes one entry to each, and cleanAllTimer pairs
	 * them up by key.
	 */
	private HashMap<String, Handler> mHandleTimers;
	private HashMap<String, Runnable> mRunnableTimers;
	private U8AntiData mAntiData;
	private long mLauncherTimestamp;
	/**
	 * Local clock minus server clock, in seconds. Example: local 5000 and server 4990 give 10, so
	 * a later local 5060 is read as server time 5050.
	 */
	private long mOffsetTimestamp;
	private long mUpdateAntiTimestamp;
	/**
	 * Stays 0 until a record with a positive user ID arrives.
	 */
	private long mUserID;
	
	private static Activity mContext;

	/**
	 * Maps each user ID to the local time in seconds when that user's latest record arrived.
	 */
	private HashMap<Long, Long> mOnlineTimestamps;
	
	public static AntiAddictionSDK getInstance() 
	{
		if(instance == null)
		{
			instance = new AntiAddictionSDK();
		}
		return instance;
	}
	
	/**
	 * Resets all per-session state and registers an activity callback whose only non-empty hook is
	 * onDestroy.
	 */
	public void initSDK(Activity context)
	{
		mUserID = 0;
		mOffsetTimestamp = 0;
		mLauncherTimestamp = new Date().getTime() / 1000;
		mUpdateAntiTimestamp = mLauncherTimestamp;
		mOnlineTimestamps = new HashMap<Long, Long>();
		mContext = context;
		mHandleTimers = new HashMap<String , Handler>();
		mRunnableTimers = new HashMap<String, Runnable>();
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			
			@Override
			public void onStop() {
				
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onRestart() {
				
			}
			
			@Override
			public void onResume() {
				
			}
			
			@Override
			public void onPause() {
				
			}
			
			@Override
			public void onNewIntent(Intent newIntent) {
				
			}
			
			@Override
			public void onDestroy() {
				// Posted runnables stay queued until they are removed, so this stops reminders
				// from firing after the activity is gone.
				cleanAllTimer();
				if (mInfoDialog != null) {
					mInfoDialog.stopTimer();
				}
			}
			
			@Override
			public void onCreate() {
				
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				
			}
		});
	}
	
	public long getOnlineTimestamp()
	{
		// Falls back to the launch time for a user who has had no record yet, including user 0.
		return mOnlineTimestamps.containsKey(mUserID)?mOnlineTimestamps.get(mUserID):mLauncherTimestamp;
	}
	
	/**
	 * Removes each posted runnable from the Handler that posted it, then swaps in empty maps.
	 */
	public void cleanAllTimer()
	{
		Iterator iter = mHandleTimers.keySet().iterator(); 
		while (iter.hasNext()) { 
			String key = (String)iter.next(); 
			Handler handler = mHandleTimers.get(key);
			Runnable runnable = mRunnableTimers.get(key);
			handler.removeCallbacks(runnable);
		} 
		mHandleTimers = new HashMap<String , Handler>();
		mRunnableTimers = new HashMap<String, Runnable>();
	}
	
	
	public void addDelayTimer(Runnable r ,long delayMillis,String key)
	{
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. The delay is in milliseconds.
		Handler h = new Handler();
		h.postDelayed(r, delayMillis);
		mHandleTimers.put(key,h);
		mRunnableTimers.put(key, r);
	}
	
	/**
	 * The tip dialog is not closed here.
	 */
	public void closeAllDialog() 
	{
		if (mAuthDialog != null) {
			mAuthDialog.cancle();
		}
		
		if (mInfoDialog != null) {
			mInfoDialog.cancle();
		}
		
		if (mQuitGameDialog != null) {
			mQuitGameDialog.cancle();
		}
	}
	
	/**
	 * CP获取防沉迷数据回调给SDK进行处理
	 * @param data
	 */
	public void onAntiAddictionData(final U8AntiData data)
	{
		// Current time in epoch seconds.
		long nowTimestamp = new Date().getTime() / 1000;
		HashMap<String, Object>svrcfgmap = new HashMap<String, Object>();
		svrcfgmap.put("antiaddiction_auty_type", data.getAuthType());
		svrcfgmap.put("antiaddiction_offline_timestamp", data.getOfflineTimestamp());
		// Passes the auth type and offline timestamp on to U8SDK's server config map.
		U8SDK.getInstance().addSvrCfgMap(svrcfgmap);
		
		mAntiData =  data;
		if (data.getUserID() > 0) {
			mUserID = data.getUserID();
			mOnlineTimestamps.put(mUserID, nowTimestamp);
		}
		
		mOffsetTimestamp  = nowTimestamp - data.getNowTimestamp();
		
		// Cancels the previous record's reminders, so that timers from successive records do not
		// stack.
		cleanAllTimer();
		
		//防沉迷状态
		switch (data.getAuthType()) {
		case 0: {
			//当前不支持防沉迷
			U8SDK.getInstance().callFunction(U8FuncType.TRY_REAL_NAME_AUTHENTICATION,"");
		} break;
		// Left time is in seconds and is scaled by 1000 for the Handler. Example: 2000 schedules
		// reminders at 200 s (2000 − 1800) and 1700 s (2000 − 300), then forced auth at 2000 s.
		// With 600, the 1800 reminder is skipped.
		case 1: {
			
			// Time already used up: prompt at once, blocking only when isForceAuth is set.
			if (data.getLeftOnlineTime() <= 0) {
				if (data.isForceAuth()) {
					showForceAuthView();
				}else {
					showAuthView(false);
				}
			}else if(data.getRecharge() > 0 && data.getLeftRecharge() <= 0){
				showAuthView(true);
			}
			
			if (data.getLeftOnlineTime() - 1800 > 0) {
				addDelayTimer(new Runnable() {
					@Override
					public void run() {
						showAuthView(true);
					}
				}, (data.getLeftOnlineTime() - 1800) * 1000, "AuthRemind1800");
			}
			
			if (data.getLeftOnlineTime() - 300 > 0) {
				addDelayTimer(new Runnable() {
					@Override
					public void run() {
						showAuthView(true);
					}
				}, (data.getLeftOnlineTime() - 300) * 1000, "AuthRemind300");
			}
			
			if (data.getLeftOnlineTime() > 0) {
				LogUtil.d("AuthRemind:"+data.getLeftOnlineTime());
				addDelayTimer(new Runnable() {
					@Override
					public void run() {
						showForceAuthView();
					}
				}, data.getLeftOnlineTime() * 1000, "AuthRemind");
			}
			
		} break;
		case 2: {
			
			// The break skips the recharge checks below once the quit dialog is shown.
			if (data.getLeftOnlineTime() <= 0) {
				showAntiAddictionQuitGameView();
				break;
			}else{
				
				// Example: 1000 s left gives a tip at 820 s and a forced quit at 1000 s. With 100
				// s left, only the quit is scheduled.
				if (data.getLeftOnlineTime() - 180 > 0) {
					addDelayTimer(new Runnable() {
						@Override
						public void run() {
							showTipDialog(getResStringValue("quit_game_remind_tip"));
						}
					}, (data.getLeftOnlineTime() - 180) * 1000, "QuitGameRemind");
				}
			
				addDelayTimer(new Runnable() {
					@Override
					public void run() {
						showAntiAddictionQuitGameView();
					}
				}, data.getLeftOnlineTime() * 1000, "ForceQuitGame");
			}
			
			// The single-payment limit is checked before the remaining allowance. Amounts are
			// divided by 100.0 for display, so 5000 shows as 50.0.
			if (data.getRecharge() > 0 && data.getRecharge() > data.getSingleRecharge()) {
				showAntiAddictionView(false);
				Toast.makeText(mContext, String.format(getResStringValue("tip_single_recharge"),data.getSingleRecharge()/100.0f), Toast.LENGTH_LONG).show();
			}else if(data.getRecharge() > 0 && data.getLeftRecharge() - data.getRecharge() < 0){
				showAntiAddictionView(false);
				Toast.makeText(mContext, String.format(getResStringValue("tip_left_recharge"),data.getLeftRecharge()/100.0f), Toast.LENGTH_LONG).show();
			}
			
		} break;
		default:
			break;
		}
	}
	
	//显示玩家防沉迷提示
	public void showTipDialog(String tip)
	{
		// One tip dialog is created and reused for every later tip.
		if (mTipDialog == null) {
			mTipDialog = new AntiAddictionTipDialog(mContext);
		}
		mTipDialog.show(tip);
		
	}
	
	//显示防沉迷强制下线页面
	public void showAntiAddictionQuitGameView()
	{
		// Created once. Its listener exits the game through U8SDK.exit.
		if (mQuitGameDialog == null) {
			mQuitGameDialog = new AntiAddictionQuitGameDialog(mContext, new OnAntiAddictionQuitGameListener() {
				@Override
				public void onQuitGame() {
					//进行退出操作
					U8SDK.getInstance().exit();
				}
			});
		}
		mQuitGameDialog.show();
	}
	
	//显示强制实名认证界面
	public void showForceAuthView()
	{
		if (mAuthDialog == null) {
			mAuthDialog = new AntiAddictionAuthDialog(mContext, new OnAntiAddictionGoAuthListener() {
				@Override
				public void onGoAnth() {
					showAuthView(false);
				}
			});
		}
		mAuthDialog.show();
		
		showAuthView(true);
	}
	
	/**
	 * Shows an optional toast, starts the channel's own real-name flow when one is supported, then
	 * shows any auth message from the stored record.
	 */
	public void showAuthView(boolean tip)
	{
		LogUtil.d("showAuthView:"+tip);	

		if (tip) {
			//弹出提示
			Toast.makeText(mContext, getResStringValue("tip_real_name_auth"), Toast.LENGTH_LONG).show();
		}

		//接入方青自行完成具体的实名认证流程
		if (U8SDK.getInstance().isFunctionSupported(U8FuncType.REAL_NAME_AUTHENTICATION)) {
			U8SDK.getInstance().callFunction(U8FuncType.REAL_NAME_AUTHENTICATION, "");
		}

		if(mContext != null && mAntiData != null)
        {
            if(!mAntiData.getAuthMsgTip().isEmpty())
            {
                Toast.makeText(mContext,mAntiData.getAuthMsgTip(),Toast.LENGTH_LONG).show();
            }
        }
	}
	
	/**
	 * A channel query function takes priority. Otherwise isNetwork chooses between fetching fresh
	 * data and showing the stored record.
	 */
	public void showAntiAddictionView(boolean isNetwork)
	{
		LogUtil.d("showAntiAddictionView");		
		

		if(U8SDK.getInstance().isFunctionSupported(U8FuncType.ANTI_ADDICTION_QUERY))
		{
			U8SDK.getInstance().callFunction(U8FuncType.ANTI_ADDICTION_QUERY,"");
		}
		else
		{
			if (isNetwork)
			{
				U8SDK.getInstance().getAppInfo();
				String time = SDKTools.getTime();
				StringBuilder sb = new StringBuilder();
				// Sign input is app ID, time, user ID, main channel and app key, joined with no
				// separators and MD5-hashed in lower case. The app key goes into the hash but not
				// into params.
				sb.append(U8SDK.getInstance().getAppID() + "")
						.append(time)
						.append(mUserID + "")
						.append(U8SDK.getInstance().getMainChannel())
						.append(U8SDK.getInstance().getAppKey());
				String sign = EncryptUtils.md5(sb.toString()).toLowerCase();

				HashMap<String, String> params = new HashMap<String, String>();
				U8SDK.getInstance().genAppInfoToParams(params);
				params.put("user_id", mUserID + "");
				params.put("main_channel", U8SDK.getInstance().getMainChannel());
				params.put("time", time);
				params.put("sign", sign);

				U8HttpUtils.get( U8SDK.getInstance().getSdkURL() + "antiaddiction/getAntiAddictionData", params, new U8HttpCallback() {

					@Override
					public void onResponse(String response, int code) {
						// The data is parsed on the callback thread before the dialog is posted to
						// the main thread. Nothing is shown while no data has ever arrived.
						onAntiDataResult(response);
						U8SDK.getInstance().runOnMainThread(new Runnable() {
							public void run() {
								if (mAntiData == null) {
									return;
								}
								if (mInfoDialog == null) {
									mInfoDialog = new AntiAddictionInfoDialog(mContext);
								}
								// Estimated server time now. The dialog gets the seconds left
								// until offline: for example 6000 − 5050 = 950.
								long nowTimestamp = ((new Date().getTime() / 1000) - mOffsetTimestamp);
								mInfoDialog.show(mAntiData.getAge(),mAntiData.getOfflineTimestamp() - nowTimestamp,mAntiData.getLeftRecharge());
							}
						});
					}

					// Failures are ignored, so no dialog appears.
					@Override
					public void onError(Exception e, int errorCode) {
					}
				});
			}
			else
			{
				U8SDK.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						if (mInfoDialog == null) {
							mInfoDialog = new AntiAddictionInfoDialog(mContext);
						}
						long nowTimestamp = ((new Date().getTime() / 1000) - mOffsetTimestamp);
						mInfoDialog.show(mAntiData.getAge(),mAntiData.getOfflineTimestamp() - nowTimestamp,mAntiData.getLeftRecharge());
					}
				});
			}
		}
	}
	
	/**
	 * Routes the plugin function types: auth shows the channel flow, and query fetches fresh data
	 * from the network. Other types are ignored.
	 */
	public void callFunction(Activity context, int funcType, String data) 
	{
		
		switch (funcType) {
		case U8FuncType.REAL_NAME_AUTHENTICATION_PLUGIN:
			{
				showAuthView(false);
			}
			break;
		case U8FuncType.ANTI_ADDICTION_QUERY_PLUGIN:
			{
				showAntiAddictionView(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Dispatches only when code is 0 and antiData contains age. If any key read below is missing,
	 * getInt, getLong or getBoolean throws a JSONException, which is logged, and nothing is
	 * dispatched. Fields not read here are left unset.
	 */
	public void onAntiDataResult(String response)
	{
		JSONObject objData = null;
		try {
			objData = new JSONObject(response);
			if (objData.getInt("code") == 0) {
				if (objData.has("antiData")) {
					JSONObject antiJsonData = objData.getJSONObject("antiData");
					U8AntiData data = new U8AntiData();
					if(antiJsonData.has("age")){
						
						data.setAge(antiJsonData.getInt("age"));
						data.setAuthType(antiJsonData.getInt("authType"));
						data.setLeftOnlineTime(antiJsonData.getLong("leftOnlineTime"));
						data.setNowTimestamp(antiJsonData.getLong("nowTimestamp"));
						data.setLeftRecharge(antiJsonData.getLong("leftRecharge"));
						data.setOfflineTimestamp(antiJsonData.getLong("offlineTimestamp"));
						data.setSingleRecharge(antiJsonData.getLong("singleRecharge"));
			        	data.setIsPlayingTime(antiJsonData.getBoolean("isPlayingTime"));
			        	data.setRecharge(antiJsonData.getInt("recharge"));
					
						U8SDK.getInstance().onAntiAddictionData(data);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onRealNameAuthenticationResult(boolean isSupport, boolean isAuth, int age,String uid,String other)
	{
		LogUtil.d("onRealNameAuthenticationResult!!: "+ age);
		// 0：不支持实名认证
		// 1：未登陆实名认证
		// 2：登陆实名认证
		int authType = isSupport?(isAuth?2:1):0;
		
		U8SDK.getInstance().getAppInfo();
		String time = SDKTools.getTime();
		// Same signing scheme as the data query, with auth type and age inserted after the channel
		// and before the app key.
		StringBuilder sb = new StringBuilder();
		sb.append(U8SDK.getInstance().getAppID() + "")
				.append(time)
				.append(uid)
				.append(U8SDK.getInstance().getMainChannel())
				.append(authType)
				.append(age)
				.append(U8SDK.getInstance().getAppKey());
		String sign = EncryptUtils.md5(sb.toString()).toLowerCase();

		HashMap<String, String> params = new HashMap<String, String>();
		U8SDK.getInstance().genAppInfoToParams(params);
		params.put("user_name", uid);
		params.put("main_channel", U8SDK.getInstance().getMainChannel());
		params.put("time", time);
		params.put("auth_type", authType + "");
		params.put("age", age + "");
		params.put("sign", sign);

		// other is optional JSON. Only day_online_time is forwarded, and if other is malformed the
		// error is logged and the request is still sent.
		if( other != null)
		{
			JSONObject objData = null;
			try {
				objData = new JSONObject(other);
		
				if (objData.has("day_online_time")) {
					params.put("day_online_time", objData.getString("day_online_time"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		LogUtil.d("updateUserAuthType");
		U8HttpUtils.get(U8SDK.getInstance().getSdkURL() + "antiaddiction/updateUserAuthType", params, new U8HttpCallback() {

			@Override
			public void onResponse(String response, int code) {
				// The reply is parsed like a data query, so it can deliver a new record.
				onAntiDataResult(response);
			}

			@Override
			public void onError(Exception e, int errorCode) {
			}
		});
	}
	
	/**
	 * Looks up a string by name in the activity's own package. Any failure, such as a missing
	 * resource, is logged and yields an empty string.
	 */
	public static String getResStringValue(String key){
		String result="";
		try{
        	Resources res = mContext.getResources();
        	
        	int id = res.getIdentifier(key, "string", mContext.getPackageName());
			result = res.getString(id);
		}catch(Exception e){
			LogUtil.d(e.toString());
		}
		return result;
	}
	
	/**
     * 通过名字获取资源Id
     *
     * @param context       上下文
     * @param className     资源类
     * @param resourceName  资源名
     * @return 如果该资源不存在则返回０，否则返回该值
     */
    public static int getIdByName(Context context, String className, String resourceName) {
        int id=0;
        Class desireClass;
        Class[] classes;
        try {
            // Loads R from the fixed package, not the one in context.
            classes = Class.forName(mPackagename+".R").getClasses();
            desireClass = null;
            for (int i = 0; i < classes.length; i++) {
                // Nested class names look like "pkg.R$style", so index 1 after splitting on "$" is
                // the simple name, "style".
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if(desireClass!=null)
            	id = desireClass.getField(resourceName).getInt(desireClass);
            
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return id;
    }
    
    /**
     * 通过名字获取资源Id数组
     *
     * @param context       上下文
     * @param className     资源类
     * @param resourceName  资源名
     * @return 如果该资源不存在则返回null，否则返回该值
     */
    public static  int[] getIdsByName(Context context, String className, String resourceName) {
        int[] id = null;
        Class desireClass;
        Class[] classes;
        try {
            classes = Class.forName(mPackagename+".R").getClasses();
            desireClass = null;
            for (int i = 0; i < classes.length; i++) {
                if (classes[i].getName().split("\\$")[1].equals(className)) {
                    desireClass = classes[i];
                    break;
                }
            }
			if (desireClass != null) {
				// Same search as getIdByName, but the field is read as an object and returned only
				// when it is an array.
				Object obj = desireClass.getField(resourceName).get(desireClass);
				if ((obj != null) && (obj.getClass().isArray())) {
					id = (int[])obj;
				} 
			}
           
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return id;
    }
	


}
