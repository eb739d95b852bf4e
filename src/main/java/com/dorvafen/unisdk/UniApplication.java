package com.dorvafen.unisdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application that the host starts. It hands each application event to UniSDK, which passes
 * it on to the game's own application proxies.
 */
public class UniApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        UniSDK.getInstance().onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UniSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UniSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        UniSDK.getInstance().onApplicationTerminated();
    }
}
