package com.dorvafen.unisdk;

/**
 * Receives the SDK results that UniSDK passes on.
 */
public interface IUniSDKListener {
    void onInit(int code, String msg);

    void onLogin(int code, String msg);

    void onLogout();

    void onPayResult(int code, String msg);

    void onResult(int code, String msg);

    void onSwitchAccount();
}
