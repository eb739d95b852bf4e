/*
 * Constants for the HTTP layer: relative API paths for the game, user, SDK and pay services,
 * string type codes, an OS type code, and integer status codes grouped as init, login and pay
 * results. HttpUtils.post decides success by a response code of 1, not by any of these status
 * codes.
 */
package com.dorvafen.unisdk.http;

public class HttpConst {
	public final static String Game_Api = "datacenter/game";					//游戏接口
	public final static String User_Api = "usercenter/user";					//用户接口
	public final static String Api_Sdk = "usercenter/sdk";						//SDK接口
	public final static String Pay_Api = "umarkpay/pay";						//支付接口
	
	public final static String Response_Type_Privacy = "0";						//隐私条款协议
	public final static String Response_Type_Init = "1";						//初始化
	/**
	 * Has the same value, "1", as Response_Type_Init, so the value alone cannot tell the two
	 * apart.
	 */
	public final static String Response_Type_Pay = "1";							//支付
	public final static String Response_Type_Channel_Login = "7";				//渠道登录
	
	public final static String Response_OsType = "6";							//安卓系统类型
	
	
	
	/**
	 * 初始化状态码
	 */
	public final static int INIT_STATUS_SUCCESS = 100003;						//初始化成功
	public final static int INIT_STATUS_FAILURE = 100004;						//初始化失败

	/**
	 * 认证状态码
	 */
	public final static int LOGIN_STATUS_SIGN_SUCCESS = 100000;					//游戏登陆认证成功
	public final static int LOGIN_STATUS_SIGN_FAILURE = 100001;					//游戏登陆认证失败
	public final static int LOGIN_STATUS_AGREE = 100002;						//游戏登陆统计认证签名
	
	
	/**
	 * 支付状态码
	 */
	public final static int PAY_STATUS_SUCCESS = 100005;						//游戏登陆支付认证成功
	public final static int PAY_STATUS_FAILURE = 100006;						//游戏登陆支付认证失败
	public final static int PAY_STATUS_CHANNEL_SUCCESS = 100007;				//渠道支付成功
	public final static int PAY_STATUS_CHANNEL_FAILURE = 100008;				//渠道支付失败
	
	
	
}
