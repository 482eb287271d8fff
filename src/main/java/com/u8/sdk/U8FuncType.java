/*
 * Integer codes for optional channel functions, passed as funcType to isFunctionSupported and
 * callFunction. Codes 101 to 120 cover platform features such as forum, toolbar, real-name and
 * account switch, 301 to 308 further extras, and 400 up plugin features. U8QuickSDK hands several
 * of these codes unchanged to the channel SDK's Extend calls, so their values must stay as they
 * are.
 */
package com.u8.sdk;

public class U8FuncType {

	//初始化定义为0
	public static final int UNDEFIEND = 0;
	// 进入论坛
	public static final int ENTER_BBS = 101;
	// 用户中心（平台）
	public static final int ENTER_PLATFORM = 102;
	// 显示悬浮
	public static final int SHOW_TOOLBAR = 103;
	// 隐藏悬浮
	public static final int HIDE_TOOLBAR = 104;
	// 实名注册
	public static final int REAL_NAME_AUTHENTICATION = 105;
	// 防沉迷查询
	public static final int ANTI_ADDICTION_QUERY = 106;
	// 切换账号
	public static final int SWITCH_ACCOUNT = 107;
	// 分享
	public static final int SHARE = 108;
	//启动页
	public static final int SPLASH = 120;

	public static final int PUSH_BIND_ACCOUNT = 301;// 推送绑定

	public static final int EVALUATE_THE_APP = 302;// 评价游戏

	public static final int SHOW_FACEBOOK = 303;
	
	public static final int OPEN_CUSTOMER_SERVICE = 304;//显示客服
	public static final int SHOW_RATE_FLAG = 305;//显示评价图标
	public static final int OPEN_NAVERCAFE = 306;

	public static final int EYOU_BIND_ACCOUNT = 307;//绑定账号
	public static final int EYOU_ACCOUNT_CENTER = 308;//账号中心
	
	/***************插件功能*****************/
	//实名认证插件
	public static final int REAL_NAME_AUTHENTICATION_PLUGIN = 400;//实名认证
	public static final int ANTI_ADDICTION_QUERY_PLUGIN = 401;//防沉迷

	public static final int TRY_REAL_NAME_AUTHENTICATION = 403;// 尝试运行实名注册
	
}
