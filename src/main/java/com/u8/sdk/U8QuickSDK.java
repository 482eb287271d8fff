/*
 * Bridges the channel SDK (Sdk, Platform, User, Payment, Extend) and U8SDK. It forwards Activity
 * lifecycle events to the channel and installs notifiers that turn channel results into
 * U8SDK.onCallback, onLoginResult and checkOrder calls. It also maps U8 pay, role-data, logout,
 * exit and function requests onto channel calls. initSDK must run first, on a thread with a Looper
 * because it creates a Handler; it schedules channel init 1500 ms later and registers the
 * notifiers before Sdk.init. The one shared instance keeps isLogin, which login or account-switch
 * success sets true and logout success sets false.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.higamexiaomi.BaseCallBack;
import com.higamexiaomi.Extend;
import com.higamexiaomi.Payment;
import com.higamexiaomi.Platform;
import com.higamexiaomi.Sdk;
import com.higamexiaomi.User;
import com.higamexiaomi.entity.GameRoleInfo;
import com.higamexiaomi.entity.OrderInfo;
import com.higamexiaomi.entity.UserInfo;
import com.higamexiaomi.notifier.ExitNotifier;
import com.higamexiaomi.notifier.InitNotifier;
import com.higamexiaomi.notifier.LoginNotifier;
import com.higamexiaomi.notifier.LogoutNotifier;
import com.higamexiaomi.notifier.PayNotifier;
import com.higamexiaomi.notifier.SwitchAccountNotifier;
import com.u8.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class U8QuickSDK {
	private static U8QuickSDK instance = null;
	private boolean isLogin = false;
	private String appKey;
	private String userID;
	private int appID;

	public static U8QuickSDK getInstance() {
		// 单例模式
		if (instance == null) {
			instance = new U8QuickSDK();
		}
		return instance;
	}

	private void parseSDKParams(SDKParams params) {

	}

	/**
	 * Channel credentials are read later from U8SDK.getSDKParams inside the delayed init, not from
	 * this argument.
	 */
	public void initSDK(final Activity context, SDKParams params) {
		this.parseSDKParams(params);

		this.initSDK(context);
	}

	/**
	 * 初始化SDK
	 */
	public void initSDK(final Activity context) {

		int logicChannel = U8SDK.getInstance().getLogicChannel();
		// Adds the channel type to the current logic channel, e.g. 1000 with type 14 becomes 1014;
		// calling initSDK again adds it once more.
		U8SDK.getInstance().setLogicChannel(logicChannel + Extend.getInstance().getChannelType());

		// Replaces U8SDK's activity callback so the host Activity's lifecycle events reach the
		// channel SDK with the captured Activity. onCreate and permission results are not
		// forwarded here; Sdk.onCreate is called from the delayed init below.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onCreate() {
				
			}
			@Override
			public void onActivityResult(int requestCode,
					int resultCode, Intent data) {
				
				Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
			}

			@Override
			public void onPause() {
				Sdk.getInstance().onPause(context);
			}

			@Override
			public void onResume() {
				Sdk.getInstance().onResume(context);
			}

			@Override
			public void onNewIntent(Intent newIntent) {
				Sdk.getInstance().onNewIntent(newIntent);
			}

			@Override
			public void onStart() {
				Sdk.getInstance().onStart(context);
			}

			@Override
			public void onStop() {
				Sdk.getInstance().onStop(context);
			}

			@Override
			public void onDestroy() {
				Sdk.getInstance().onDestroy(context);
			}

			@Override
			public void onRestart() {
				Sdk.getInstance().onRestart(context);
			}

			@Override
			public void onRequestPermissionsResult(int requestCode,
					String[] permissions, int[] grantResults) {
			}

		});

		// Init runs 1500 ms later on the Looper of the thread that called initSDK. Notifiers are
		// installed before Sdk.init so its init result reaches the InitNotifier.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 设置屏幕方向
				Platform.getInstance().setIsLandScape(true);
				LogUtil.i("-------------------------------------------init 1");
				initQkNotifiers(context);
				LogUtil.i("-------------------------------------------init 2");
				SDKParams sdkParams = U8SDK.getInstance().getSDKParams();
				LogUtil.i("-------------------------------------------init 3");
				LogUtil.i("code:"+sdkParams.getString("quicksdk_code"));
				// The code and key come from the quicksdk_code and quicksdk_key entries; a missing
				// entry gives "" from SDKParams.getString.
				Sdk.getInstance().init(context, sdkParams.getString("quicksdk_code"),
						sdkParams.getString("quicksdk_key"));
				LogUtil.i("-------------------------------------------init 4");
				Sdk.getInstance().onCreate(context);
				LogUtil.i("-------------------------------------------init 5");

			}
		}, 1500);

	}

	/**
	 * Each notifier turns a channel result into U8SDK.onCallback(caseId, statusId, json). The
	 * pairs used are: init 0/1 and 0/2, login 1/5, logout and switch 3/8 or 3/9, switch with no
	 * user 2/31, and pay 4/10 or 4/11.
	 */
	private void initQkNotifiers(final Activity context) {
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				LogUtil.i("InitNotifier onSuccess");
				// Marks U8SDK as initialised before reporting, so whoever receives case 0 status 1
				// already sees the flag.
				U8SDK.getInstance().setInitSDK(true);
				U8SDK.getInstance().onCallback(0, 1, "{}");
			}

			@Override
			public void onFailed(String info, String error) {
				LogUtil.i("InitNotifier onFailed" + info);
				// Each init failure reports case 0 status 2 and then schedules another Sdk.init
				// and onCreate 1500 ms later, reusing the notifiers already set, so a repeated
				// failure comes back through this same path.
				U8SDK.getInstance().onCallback(0, 2, "{}");
				// 初始化失败后延迟重试
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// 设置屏幕方向
						Platform.getInstance().setIsLandScape(true);
						SDKParams sdkParams = U8SDK.getInstance().getSDKParams();
						Sdk.getInstance().init(context, sdkParams.getString("quicksdk_code"),
								sdkParams.getString("quicksdk_key"));
						LogUtil.i("-------------------------------------------inita 4");
						Sdk.getInstance().onCreate(context);
						LogUtil.i("-------------------------------------------inita 5");

					}
				}, 1500);
			}

		});
		Platform.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null UserInfo counts as failure: a toast is shown and case 1 status 5 is
				// reported with code -4, alongside -6 for onFailed and -5 for onCancel.
				if (userInfo != null) {
					LogUtil.i("setLoginNotifier onSuccess");
					if(Extend.getInstance().isFunctionSupported(U8FuncType.SHOW_TOOLBAR)){//登录成功后显示悬浮窗
						Extend.getInstance().callFunction(context, U8FuncType.SHOW_TOOLBAR);
					}
					isLogin = true;
					// The U8 user id joins the channel type and the channel UID with "_", e.g.
					// type 14 and UID 123 give "14_123". The second argument is the user name,
					// "&", then the token.
					U8SDK.getInstance().onLoginResult(
							Extend.getInstance().getChannelType() + "_"
									+ userInfo.getUID(),
							userInfo.getUserName() + "&" + userInfo.getToken());
				} else {
					Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
					U8SDK.getInstance().onCallback(1, 5, "{\"code\":-4}");
				}
			}

			@Override
			public void onFailed(String info, String error) {
				LogUtil.i("setLoginNotifier onFailed");
				// JSONObject.quote escapes the info text so the message stays valid JSON even if
				// it holds quotes or newlines; a null info becomes "".
				U8SDK.getInstance().onCallback(1, 5, "{\"code\":-6, \"msg\":"+JSONObject.quote(info)+"}");
			}

			@Override
			public void onCancel() {
				LogUtil.i("setLoginNotifier onCancel");
				U8SDK.getInstance().onCallback(1, 5, "{\"code\":-5}");
			}
		});

		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				isLogin = false;
				U8SDK.getInstance().onCallback(3, 8, "{}");
			}

			@Override
			public void onFailed(String info, String error) {
				U8SDK.getInstance().onCallback(3, 9, "{}");
			}
		});

		Platform.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// A successful switch first reports a logout (3/8), then a login result
						// built the same way as in the login notifier.
						if (userInfo != null) {
							isLogin = true;
							U8SDK.getInstance().onCallback(3, 8, "{}");
							U8SDK.getInstance()
									.onLoginResult(
											Extend.getInstance().getChannelType() + "_"
													+ userInfo.getUID(),
											userInfo.getUserName() + "&"
													+ userInfo.getToken());
						} else {
							Toast.makeText(context, "登录失败:nullUserInfo", Toast.LENGTH_LONG)
									.show();
							U8SDK.getInstance().onCallback(2, 31, "{}");
						}
					}

					@Override
					public void onFailed(String info, String error) {

					}

					@Override
					public void onCancel() {
					}

				});

		Platform.getInstance().setPayNotifier(new PayNotifier() {

			// On success U8SDK is asked to check the order with the CP order id and the channel
			// order id, and only then is case 4 status 10 reported.
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {

				// 充值成功
				U8SDK.getInstance().checkOrder(cpOrderID, sdkOrderID);
				U8SDK.getInstance().onCallback(4, 10, "{}");
			}

			@Override
			public void onCancel(String cpOrderID) {
				// Cancel here and failure below both report case 4 status 11 with the same JSON,
				// which holds only the CP order id; the channel order id and extras are sent
				// empty, and a failure's info and error are only logged.
				JSONObject objData=new JSONObject();
				try {
					objData.put("sdk_order_id","");
					objData.put("cp_order_id",cpOrderID);
					objData.put("extras_params","");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LogUtil.i("onCancel+++++++");
				U8SDK.getInstance().onCallback(4, 11, objData.toString());
			}

			@Override
			public void onFailed(String cpOrderID, String info, String error) {
				// 充值失败
				JSONObject objData=new JSONObject();
				try {
					objData.put("sdk_order_id","");
					objData.put("cp_order_id",cpOrderID);
					objData.put("extras_params","");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LogUtil.i("onFailed+++++++:"+info+"++\n"+error);
				U8SDK.getInstance().onCallback(4, 11, objData.toString());
			}

		});

		Platform.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Once the channel confirms exit, the Activity is finished and System.exit(0) ends
				// the whole process.
				context.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String info, String error) {
				
			}
		});
	}

	/**
	 * 检查功能是否支持
	 * 
	 * @param context
	 * @param funcType
	 * @return
	 */
	public boolean isFunctionSupported(final Activity context, int funcType) {
		// Only REAL_NAME_AUTHENTICATION is checked with the channel; every other type reports
		// unsupported, though callFunction still forwards those types.
		boolean result = false;
		if (funcType == U8FuncType.REAL_NAME_AUTHENTICATION) {
			result = Extend.getInstance().isFunctionSupported(funcType);
		}
		return result;
	}

	/**
	 * 登录
	 * 
	 * @param context
	 */
	public void login(final Activity context) {
		LogUtil.i("login context");
		User.getInstance().login(context);
	}

	/**
	 * 注销账号
	 * 
	 * @param context
	 */
	public void logout(final Activity context) {

		// When the channel supports account switching, logout calls its switch function instead of
		// User.logout.
		if (!Extend.getInstance().isFunctionSupported(
				U8FuncType.SWITCH_ACCOUNT)) {
			User.getInstance().logout(context);
		} else {
			Extend.getInstance().callFunction(context,
					U8FuncType.SWITCH_ACCOUNT);
		}

	}

	/**
	 * 退出游戏
	 * 
	 * @param context
	 */
	public void exit(final Activity context) {
		// If the channel shows its own exit dialog, exit goes straight to it. Otherwise a local
		// dialog calls Sdk.exit only on the confirm button, and cancel just closes it.
		if(Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(context);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出")
				.setMessage("是否退出游戏?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								Sdk.getInstance().exit(context);
							}
						})
				.setNegativeButton("取消", null)
				.show();

	}

	/**
	 * 上报数据
	 * 
	 * @param context
	 * @param userExtraData
	 */
	public void submitExtendData(final Activity context,
			UserExtraData userExtraData) {

		// Only data types at or below 6 are sent to the channel, and type 2 is marked as role
		// creation.
		if (userExtraData.getDataType() <= 6) {
			GameRoleInfo roleInfo = new GameRoleInfo();

			boolean isCreate = false;
			if (userExtraData.getDataType() == 2) {
				isCreate = true;
			}

			roleInfo.setServerID(userExtraData.getServerID());
			roleInfo.setServerName(userExtraData.getServerName());
			roleInfo.setGameRoleName(userExtraData.getRoleName());
			roleInfo.setGameRoleID(userExtraData.getRoleID());
			roleInfo.setGameBalance(userExtraData.getMoneyNum());
			roleInfo.setVipLevel(userExtraData.getVipLevel());
			roleInfo.setGameUserLevel(userExtraData.getRoleLevel());
			roleInfo.setPartyName(userExtraData.getPartyName());
			roleInfo.setRoleCreateTime(userExtraData.getRoleCreateTime());
			roleInfo.setPartyId(userExtraData.getPartyID());
			roleInfo.setGameRoleGender(userExtraData.getSex());
			roleInfo.setGameRolePower(userExtraData.getRoleID());
			roleInfo.setPartyRoleId(userExtraData.getRoleID());
			roleInfo.setPartyRoleName(userExtraData.getRoleName());
			roleInfo.setProfessionId(userExtraData.getPro());
			roleInfo.setProfession(userExtraData.getPro());
			roleInfo.setFriendlist("");

			LogUtil.d("submitExtendData-------:" + isCreate);
			LogUtil.d("roleInfo----:" + roleInfo);

			User.getInstance().setGameRoleInfo(context, roleInfo, isCreate);
		}
	}

	/**
	 * 支付
	 * 
	 * @param context
	 * @param payParams
	 */
	public void pay(final Activity context, PayParams payParams) {
		// Role info for the payment is built from PayParams, with the party name fixed to
		// "default".
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(payParams.getServerId());
		roleInfo.setServerName(payParams.getServerName());
		roleInfo.setGameRoleName(payParams.getRoleName());
		roleInfo.setGameRoleID(payParams.getRoleId());
		roleInfo.setGameUserLevel(payParams.getRoleLevel() + "");
		roleInfo.setVipLevel(payParams.getVip());
		roleInfo.setGameBalance(payParams.getCoin());
		roleInfo.setPartyName("default");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(payParams.getOrderID());

		orderInfo.setGoodsName(payParams.getProductName());

		orderInfo.setCount(payParams.getCoinNum());

		// The amount is the price divided by 100, e.g. a price of 600 gives 6.
		orderInfo.setAmount(payParams.getPrice() / 100);

		orderInfo.setGoodsID(payParams.getProductId());

		orderInfo.setExtrasParams(payParams.getExtension());

		LogUtil.i("pay1:"+orderInfo);
		LogUtil.i("pay2:"+payParams);

		Payment.getInstance().pay(context, orderInfo, roleInfo);
		LogUtil.i("pay3=========");
	}

	/**
	 * 获取值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public String getValue(final Activity context, String key) {
		// Only has_show_exit_dialog is answered, as "true" or "false"; any other key returns null,
		// and a null key throws NullPointerException.
		if (key.equals("has_show_exit_dialog")) {
			if(Platform.getInstance().isShowExitDialog()){
				return "true";
			}else{
				return "false";
			}
		}
		return null;
	}

	/**
	 * 执行扩展功能
	 * 
	 * @param context
	 * @param funcType
	 *            ,功能类型
	 * @param args
	 *            扩展参数
	 */
	public void callFunction(final Activity context, int funcType, String args) {

		// Real-name authentication needs a result, so it goes through
		// callFunctionWithParamsCallBack. Every other type goes to Extend.callFunction without the
		// args string.
		switch (funcType) {
			case U8FuncType.REAL_NAME_AUTHENTICATION:
				Extend.getInstance().callFunctionWithParamsCallBack(context, U8FuncType.REAL_NAME_AUTHENTICATION, new BaseCallBack() {
					@Override
					public void onSuccess(Object... objects) {
						// Expects objects[0] to be a JSONObject holding uid, age, realName,
						// resumeGame and other; resumeGame is read only to require it. A missing
						// key throws JSONException, which is caught, and then no result is
						// reported.
						if(objects != null && objects.length > 0){
							JSONObject jsonObject = (JSONObject) objects[0];
							String u8Id = null;
							int age;
							boolean isRealName;
							String other = null;
							JSONObject extras = null;
							try {
								LogUtil.d("REAL_NAME_REGISTER:"+jsonObject.toString());
								u8Id = jsonObject.getString("uid");
								age = jsonObject.getInt("age");
								isRealName = jsonObject.getBoolean("realName");
								jsonObject.getBoolean("resumeGame");
								other = jsonObject.getString("other");
								// For channel type 14, a non-empty other value is wrapped as a
								// JSON object, e.g. "30" becomes {"day_online_time":"30"}.
								if(Extend.getInstance().getChannelType() == 14 && !other.isEmpty()){
									extras = new JSONObject();
									extras.put("day_online_time",other);
									other = extras.toString();
								}
								// Reports success with the realName flag, the age, the same
								// type_uid id as login, and the other text.
								U8SDK.getInstance().onRealNameAuthenticationResult(true, isRealName, age, Extend.getInstance().getChannelType() + "_" + u8Id, other);
							} catch (JSONException e) {
							}
						}
					}

					@Override
					public void onFailed(Object... objects) {

					}
				});

				break;
			default:
				Extend.getInstance().callFunction(context, funcType);
				break;
		}
	}
}
