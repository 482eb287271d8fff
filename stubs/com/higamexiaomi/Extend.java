/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi;

import android.app.Activity;

import com.higamexiaomi.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel's type and extended functions, answered from what a run has set. Every function
 * called is kept. 107 switches to the account that User holds; 105 answers the real-name result.
 */
public class Extend {
	private static final int REAL_NAME = 105;
	private static final int SWITCH_ACCOUNT = 107;
	private static Extend instance;
	private int channelType;
	private Set<Integer> supported = new HashSet<Integer>();
	private List<Integer> calledFunctions = new ArrayList<Integer>();
	private int realNameAge;
	private boolean realName;
	private String realNameOther = "";

	public static Extend getInstance() {
		if (instance == null) {
			instance = new Extend();
		}
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public boolean isFunctionSupported(int funcType) {
		return supported.contains(funcType);
	}

	public void setFunctionSupported(int funcType) {
		supported.add(funcType);
	}

	public List<Integer> getCalledFunctions() {
		return calledFunctions;
	}

	public void setRealNameResult(int age, boolean realName, String other) {
		this.realNameAge = age;
		this.realName = realName;
		this.realNameOther = other;
	}

	public void callFunction(Activity activity, int funcType) {
		calledFunctions.add(funcType);
		if (funcType == SWITCH_ACCOUNT) {
			Platform.getInstance().getSwitchAccountNotifier().onSuccess(User.getInstance().getAccount());
		}
	}

	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
		calledFunctions.add(funcType);
		UserInfo account = User.getInstance().getAccount();
		if (funcType != REAL_NAME || !isFunctionSupported(funcType) || account == null) {
			callBack.onFailed();
			return;
		}
		JSONObject result = new JSONObject();
		try {
			result.put("uid", account.getUID());
			result.put("age", realNameAge);
			result.put("realName", realName);
			result.put("resumeGame", true);
			result.put("other", realNameOther);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callBack.onSuccess(result);
	}
}
