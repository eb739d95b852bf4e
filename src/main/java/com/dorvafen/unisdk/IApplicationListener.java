package com.dorvafen.unisdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy: UniSDK hands it the events of the Application that the host starts.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration config);

    void onProxyTerminate();
}
