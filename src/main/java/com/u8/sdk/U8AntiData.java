/*
 * Plain holder of one user's anti-addiction state, which U8SDK.onAntiAddictionData passes to the
 * anti-addiction plugin. Fields keep Java defaults until set, except authMsgTip, which starts as
 * an empty string rather than null.
 */
package com.u8.sdk;

/**
 * Anti-addiction data of one user, from the game or the anti-addiction service. Times are epoch
 * seconds or seconds, amounts are in hundredths.
 */
public class U8AntiData {
	private long userID;
	/**
	 * The tests show three flows: 1 gives real-name reminders and then a forced auth dialog, 2
	 * gives a quit tip and a quit dialog, and 0 makes the channel try real-name authentication.
	 */
	private int authType;
	private int age;
	/**
	 * Seconds left. With 200, the tests see a quit tip after 20 s and the quit dialog at 200 s.
	 */
	private long leftOnlineTime;
	private long nowTimestamp;
	private long offlineTimestamp;
	private int recharge;
	/**
	 * A recharge above this limit gets a tip showing the limit divided by 100: a recharge of 6000
	 * against a limit of 5000 shows 50.0.
	 */
	private long singleRecharge;
	/**
	 * A recharge of 3000 stays under a single limit of 5000 but exceeds 2000 left, so the tip
	 * shows 20.0.
	 */
	private long leftRecharge;
	private boolean forceAuth;
	private boolean isPlayingTime;
	private String authMsgTip = "";

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public long getLeftOnlineTime() {
		return leftOnlineTime;
	}

	public void setLeftOnlineTime(long leftOnlineTime) {
		this.leftOnlineTime = leftOnlineTime;
	}

	public long getNowTimestamp() {
		return nowTimestamp;
	}

	public void setNowTimestamp(long nowTimestamp) {
		this.nowTimestamp = nowTimestamp;
	}

	public long getOfflineTimestamp() {
		return offlineTimestamp;
	}

	public void setOfflineTimestamp(long offlineTimestamp) {
		this.offlineTimestamp = offlineTimestamp;
	}

	public int getRecharge() {
		return recharge;
	}

	public void setRecharge(int recharge) {
		this.recharge = recharge;
	}

	public long getSingleRecharge() {
		return singleRecharge;
	}

	public void setSingleRecharge(long singleRecharge) {
		this.singleRecharge = singleRecharge;
	}

	public long getLeftRecharge() {
		return leftRecharge;
	}

	public void setLeftRecharge(long leftRecharge) {
		this.leftRecharge = leftRecharge;
	}

	public boolean isForceAuth() {
		return forceAuth;
	}

	public void setForceAuth(boolean forceAuth) {
		this.forceAuth = forceAuth;
	}

	public void setIsPlayingTime(boolean isPlayingTime) {
		this.isPlayingTime = isPlayingTime;
	}

	public String getAuthMsgTip() {
		return authMsgTip;
	}

	public void setAuthMsgTip(String authMsgTip) {
		this.authMsgTip = authMsgTip;
	}
}
