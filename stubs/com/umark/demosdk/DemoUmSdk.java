/*
 * Stand-in for the demo channel SDK (sign-in and billing), which can't be had here. No sign-in
 * service answers, so login fails, and pay always answers unpaid.
 */
package com.umark.demosdk;

import android.util.Log;

import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.http.HttpConst;
import com.dorvafen.unisdk.yhtdata.RechargeParams;
import com.dorvafen.unisdk.yhtdata.UserExtraData;

public class DemoUmSdk {
    private static final String TAG = "DemoUmSdk";
    private static DemoUmSdk instance;
    RechargeParams rechargeParams;

    public static DemoUmSdk getInstance() {
        if (instance == null) {
            instance = new DemoUmSdk();
        }
        return instance;
    }

    public void login() {
        UniSDK.getInstance().onLoginResult(HttpConst.LOGIN_STATUS_SIGN_FAILURE, "no sign-in service in the demo SDK");
    }

    public void logout() {
        UniSDK.getInstance().onLogout();
    }

    public void switchAccount() {
        UniSDK.getInstance().onSwitchAccount();
    }

    public void subimt(UserExtraData extraData) {
        Log.i(TAG, "submit " + extraData);
    }

    public void exit() {
        Log.i(TAG, "exit");
    }

    /**
     * Kept for PayActivity, which pays them.
     */
    public void setRechargeParams(RechargeParams params) {
        rechargeParams = params;
    }

    public void pay(RechargeParams params) {
        UniSDK.getInstance().onPayResult(HttpConst.PAY_STATUS_FAILURE,
                "unpaid: no billing service in the demo SDK (payWay " + params.getPayWay() + ", payType " + params.getPayType() + ")");
    }
}
