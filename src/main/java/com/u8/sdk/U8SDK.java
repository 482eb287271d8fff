/*
 * Central singleton between the game and its plugins. init stores the activity, takes the SDK
 * parameters from PluginFactory, loads plugin info and keeps the first plugin of each type. Game
 * calls such as login, pay and exit are then forwarded to those plugins, and lifecycle calls go to
 * every registered activity callback. Results flow back through onCallback to the single listener
 * set by setOnCallback. Forwarding methods need init to have run and the matching plugin to exist.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Core of the SDK that the game calls. init loads game.json and plugin_config.json and creates one
 * plugin of each type; results go back to the game through the listener as (case id, status id,
 * JSON text).
 */
public class U8SDK {
	private static U8SDK instance = null;

	/**
	 * Set only by init; runOnMainThread and getContext read it.
	 */
	private Activity context;
	private SDKParams sdkParams = new SDKParams();
	/**
	 * Only one listener is held, so each setOnCallback replaces the previous one.
	 */
	private IU8SDKListener listener = new DefaultU8SDKListener();
	/**
	 * A List, so callbacks run in registration order and a callback added twice is called twice.
	 */
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
	private HashMap<String, Object> svrCfgMap = new HashMap<String, Object>();
	private int logicChannel;
	private boolean isInitSDK = false;

	private IUser userPlugin;
	private IPay payPlugin;
	private IAntiAddiction antiAddictionPlugin;
	private IGeneralPlugin generalPlugin;

	private int appID;
	private String appKey;
	private String mainChannel;
	private String sdkURL;

	public static U8SDK getInstance() {
		// 单例模式
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/**
	 * Called from the game activity's onCreate. The plugins read getContext and getSDKParams while
	 * they are built, so both are set first.
	 */
	public void init(Activity context) {
		this.context = context;
		this.sdkParams = PluginFactory.getInstance().getSDKParams(context);
		PluginFactory.getInstance().loadPluginInfo(context);
		this.userPlugin = (IUser) getPlugin(Constants.PLUGIN_TYPE_USER);
		this.payPlugin = (IPay) getPlugin(Constants.PLUGIN_TYPE_PAY);
		this.antiAddictionPlugin = (IAntiAddiction) getPlugin(Constants.PLUGIN_TYPE_ANTI_ADDICTION);
		this.generalPlugin = (IGeneralPlugin) getPlugin(Constants.PLUGIN_TYPE_GENERALPLUGIN);
	}

	/**
	 * Takes the first plugin that PluginFactory lists for the type, or null when it lists none.
	 * With two pay plugins configured, only the first is used.
	 */
	private Object getPlugin(int type) {
		List<Object> plugins = PluginFactory.getInstance().getPlugins(type);
		return plugins.isEmpty() ? null : plugins.get(0);
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getLogicChannel() {
		return logicChannel;
	}

	public void setLogicChannel(int logicChannel) {
		this.logicChannel = logicChannel;
	}

	public void setInitSDK(boolean isInitSDK) {
		this.isInitSDK = isInitSDK;
	}

	public void setOnCallback(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void onCallback(int caseId, int statusId, String msg) {
		// Every result is logged at debug level, then handed to the listener on the caller's
		// thread.
		LogUtil.d("onCallback:" + caseId + "," + statusId + "," + msg);
		listener.onCallback(caseId, statusId, msg);
	}

	/**
	 * Case 1 is login: status 4 is success, with the user id and token as JSON.
	 */
	public void onLoginResult(String uid, String token) {
		JSONObject objData = new JSONObject();
		try {
			objData.put("uid", uid);
			objData.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// uid 14_abc and token Tom&tk1 give the message {"uid":"14_abc","token":"Tom&tk1"}.
		onCallback(1, 4, objData.toString());
	}

	public void checkOrder(String cpOrderID, String sdkOrderID) {
		LogUtil.i("checkOrder cpOrderID:" + cpOrderID + " sdkOrderID:" + sdkOrderID);
	}

	/**
	 * Every callback handed here receives the game activity's lifecycle.
	 */
	public void setActivityCallback(IActivityCallback callback) {
		// Nothing here removes callbacks, so each one stays registered for the life of this
		// instance.
		activityCallbacks.add(callback);
	}

	public void addSvrCfgMap(HashMap<String, Object> map) {
		svrCfgMap.putAll(map);
	}

	public void login() {
		// Login always goes through loginCustom with an empty argument.
		userPlugin.loginCustom("");
	}

	public void logout() {
		userPlugin.logout();
	}

	public void pay(PayParams payParams) {
		payPlugin.pay(payParams);
	}

	public void submitExtraData(UserExtraData extraData) {
		userPlugin.submitExtraData(extraData);
	}

	public void exit() {
		userPlugin.exit();
	}

	public String getValue(String key) {
		return userPlugin.getValue(key);
	}

	public boolean isFunctionSupported(int funcType) {
		// The || asks the anti-addiction plugin only when the user plugin answers no.
		return userPlugin.isFunctionSupported(funcType) || antiAddictionPlugin.isFunctionSupported(funcType);
	}

	public void callFunction(int funcType, String data) {
		// Both plugins receive every call, the user plugin first, and no support check is made
		// here.
		userPlugin.callFunction(funcType, data);
		antiAddictionPlugin.callFunction(funcType, data);
	}

	public void onAntiAddictionData(U8AntiData data) {
		antiAddictionPlugin.onAntiAddictionData(data);
	}

	public void onRealNameAuthenticationResult(boolean isSupport, boolean isAuth, int age, String uid, String other) {
		antiAddictionPlugin.onRealNameAuthenticationResult(isSupport, isAuth, age, uid, other);
	}

	/**
	 * Reads the anti-addiction service's settings from game.json.
	 */
	public void getAppInfo() {
		// Reads from the parameters that init loaded, so it must be called after init.
		appID = sdkParams.getInt("app_id");
		appKey = sdkParams.getString("app_key");
		mainChannel = sdkParams.getString("main_channel");
		sdkURL = sdkParams.getString("sdk_url");
	}

	public int getAppID() {
		return appID;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getMainChannel() {
		return mainChannel;
	}

	public String getSdkURL() {
		return sdkURL;
	}

	public void genAppInfoToParams(Map<String, String> params) {
		// Adds the id as decimal text, so 1001 becomes "1001". It stays 0 until getAppInfo runs.
		params.put("app_id", appID + "");
	}

	public void runOnMainThread(Runnable runnable) {
		// Runs at once when already on the UI thread and otherwise posts to it, using the activity
		// from init.
		context.runOnUiThread(runnable);
	}

	public void onStart() {
		// Each lifecycle forward calls the callbacks in registration order.
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onRestart() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onResume() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
