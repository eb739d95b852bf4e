/*
 * Plugin type 2; UniPay hands both pay and payTest here.
 */
package com.dorvafen.unisdk;

import com.dorvafen.unisdk.yhtdata.RechargeParams;

public interface IPay extends IPlugin {
    void pay(RechargeParams params);
}
