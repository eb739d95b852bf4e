/*
 * Routes payments to the pay plugin that init loads, or to the bundled demo SDK when none is
 * loaded. Without a plugin, pay hands the params to DemoUmSdk and opens PayActivity from UniSDK's
 * context, while payTest pays directly through DemoUmSdk.
 */
package com.dorvafen.unisdk.plugin;

import android.content.Intent;

import com.dorvafen.unisdk.IPay;
import com.dorvafen.unisdk.PluginWrapper;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.yhtdata.RechargeParams;
import com.umark.demosdk.DemoUmSdk;
import com.umark.demosdk.PayActivity;

public class UniPay {
    private static UniPay instance;
    private IPay payPlugin;

    public static UniPay getInstance() {
        if (instance == null) {
            instance = new UniPay();
        }

        return instance;
    }

    public void init(){
        payPlugin = (IPay)PluginWrapper.getInstance().getPluginClass(2);
    }


    public void pay(final RechargeParams params) {
    	if (payPlugin == null) {
    		DemoUmSdk.getInstance().setRechargeParams(params);
    		Intent intent = new Intent();
    		intent.setClass(UniSDK.getInstance().getContext(), PayActivity.class);
    		UniSDK.getInstance().getContext().startActivity(intent);
    		return;
    	}

    	payPlugin.pay(params);
    }
    
    public void payTest(RechargeParams params){
    	if(payPlugin == null){
    		// Overwrites pay way and type on the caller's own params object, so the caller sees
    		// these values afterwards.
    		params.setPayWay("4");
    		params.setPayType("1");
    		DemoUmSdk.getInstance().pay(params);
    		return;
    	}
    	payPlugin.pay(params);
    }
}
