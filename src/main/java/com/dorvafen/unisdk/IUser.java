/*
 * Plugin type 1, behind UniUser; switchAccount arrives as switchLogin, and without a plugin the
 * calls reach the demo SDK.
 */
package com.dorvafen.unisdk;

import com.dorvafen.unisdk.yhtdata.UserExtraData;

public interface IUser extends IPlugin {
    void login();

    void loginFacebook();

    void loginCustom(String str);

    boolean isSupport(int functionNum);

    void logout();

    void enterUserCenter();

    void switchLogin();

    void submitExtraData(UserExtraData extraData);

    void exit();
}
