/*
 * Stand-in for the channel SDK (sign-in and billing service), which cannot be had here.
 */
package com.higamexiaomi;

import android.app.Activity;

import com.higamexiaomi.entity.GameRoleInfo;
import com.higamexiaomi.entity.UserInfo;
import com.higamexiaomi.notifier.LoginNotifier;

/**
 * Login reports the account that a run has set; with none it reports a cancel, and while a login
 * error is set it reports that failure.
 */
public class User {
	private static User instance;
	private UserInfo account;
	private String loginError;
	private GameRoleInfo roleInfo;
	private boolean roleCreated;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public UserInfo getAccount() {
		return account;
	}

	public void setAccount(UserInfo account) {
		this.account = account;
	}

	public void setLoginError(String loginError) {
		this.loginError = loginError;
	}

	public void login(Activity activity) {
		LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
		if (loginError != null) {
			notifier.onFailed(loginError, "");
		} else if (account == null) {
			notifier.onCancel();
		} else {
			notifier.onSuccess(account);
		}
	}

	public void logout(Activity activity) {
		Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		this.roleInfo = roleInfo;
		this.roleCreated = isCreate;
	}

	public GameRoleInfo getGameRoleInfo() {
		return roleInfo;
	}

	public boolean isRoleCreated() {
		return roleCreated;
	}
}
