/*
 * Stand-in for the demo channel SDK's pay screen, which can't be had here: it pays the params
 * kept by DemoUmSdk, which answers unpaid, and finishes.
 */
package com.umark.demosdk;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DemoUmSdk.getInstance().pay(DemoUmSdk.getInstance().rechargeParams);
        finish();
    }
}
