/*
 * Fronts the user plugin that init loads from PluginWrapper and forwards login, logout, account
 * switching, extra data and exit to it. With no plugin loaded, login, logout, switchAccount,
 * submitExtraData and exit fall back to DemoUmSdk. loginFacebook, loginCustom and enterUserCenter
 * return without action, and isSupport returns false. info and error log under the tag "Unisdk"
 * only when UniSDK's log_enable flag is set.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.IUser;
import com.dorvafen.unisdk.PluginWrapper;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.yhtdata.UserExtraData;
import com.umark.demosdk.DemoUmSdk;

public class UniUser {
    private static UniUser instance;
    private IUser userPlugin;
    private final String LOG_STR = "UniUser";

    /**
     * Starts with no plugin, so every call takes its fallback path until init runs.
     */
    public UniUser() {
        userPlugin = null;
    }

    public static UniUser getInstance() {
        if (instance == null) {
            instance = new UniUser();
        }

        return instance;
    }
    
    public void init(){
        userPlugin = (IUser)PluginWrapper.getInstance().getPluginClass(1);
    }


    public void login() {
    	if (userPlugin == null) {
    		Log.e("Unisdk", "userPlugin null");
    		DemoUmSdk.getInstance().login();
    		return;
    	}
    	// These login messages go to Log.e directly and are printed even when log_enable is off.
    	Log.e("Unisdk", "userPlugin");
    	userPlugin.login();
    }
    
    /**
     * 
     * @Title: loginFacebook 
     * @Description: facebook登录
     */
    public void loginFacebook() {
    	if (userPlugin == null) {
    		Log.e("Unisdk", "userPlugin null");
    		return;
    	}
    	info("loginFacebook");
    	userPlugin.loginFacebook();
    }
    
    
    /**
     * 
     * @Title: loginCustom 
     * @Description: 这里方法实现跟具体渠道有关
     * @param str 自定义登录参数 
     */
    public void loginCustom(String str) {
    	if (userPlugin == null) {
    		Log.e("Unisdk", "userPlugin null");
			return;
		}
    	info("loginCustom");
    	userPlugin.loginCustom(str);
    }

    /**
     * 获取是否支持接口
     *
     * @param functionNum 功能编号
     */
    public boolean isSupport(int functionNum) {
        // With no plugin, no feature is reported as supported, whatever functionNum is.
        if (userPlugin == null) {
            return false;
        }

        return userPlugin.isSupport(functionNum);
    }
    
    

    /**
     * 登陆退出
     */
    public void logout() {
    	if (userPlugin == null) {
    		DemoUmSdk.getInstance().logout();
			return;
		}
        userPlugin.logout();
    }

    /**
     * 进入用户中心
     */
    public void enterUserCenter() {
        if (userPlugin == null) {
        	return;
		}
        userPlugin.enterUserCenter();
    }


    /**
     * 切换账号
     */
    public void switchAccount() {
    	if (userPlugin == null) {
    		DemoUmSdk.getInstance().switchAccount();
			return;
		}
        // The plugin method is switchLogin, while the fallback path calls switchAccount on
        // DemoUmSdk.
        userPlugin.switchLogin();
    }

    /**
     * 提交额外信息
     *
     * @param extraData 用户额外数据
     */
    public void submitExtraData(UserExtraData extraData) {
    	if (userPlugin == null) {
    		DemoUmSdk.getInstance().subimt(extraData);
			return;
		}
        userPlugin.submitExtraData(extraData);
    }


    /**
     * 退出游戏
     */
    public void exit() {
    	if (userPlugin == null) {
    		DemoUmSdk.getInstance().exit();
			return;
		}
        userPlugin.exit();
    }

    /**
     * 打印日志统一接口
     * @param message
     */
    public void info(String message) {
    	// Logs at info level only when logging is turned on in UniSDK; otherwise the message is
    	// dropped.
    	if (UniSDK.getInstance().log_enable) {
    		Log.i("Unisdk", message);
        }
    }

    /**
     * 打印错误日志统一接口
     * @param message
     */
    public void error(String message) {
    	if (UniSDK.getInstance().log_enable) {
    		Log.e("Unisdk", message);
        }
    }


}
