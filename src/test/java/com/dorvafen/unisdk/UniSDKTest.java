/*
 * Robolectric tests for UniSDK as a whole. They check the meta-data and params it loads at
 * application start, the application proxies it drives, how it picks the channel, and how it
 * passes activity events and results to each registered callback and listener. All tests share the
 * UniSDK singleton, so a value one test changes, such as the YhtUrl or the channel, can carry into
 * later tests in the same run.
 */
package com.dorvafen.unisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UniSDK sdk = UniSDK.getInstance();

    private Bundle metaData() {
        // Returns the live meta-data Bundle that SDKTools.getMetaData reads, so a test can add or
        // remove keys before asking UniSDK to reload.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void appStartLoadsMetaDataAndParams() {
        // Robolectric starts the manifest's application class, and its attachBaseContext has
        // already loaded the values checked below.
        assertTrue(app instanceof UniApplication);
        assertEquals("http://127.0.0.1:8080/", sdk.getYhtUrl());
        assertEquals(1, sdk.getAppID());
        assertEquals(6, sdk.getOsType());
        assertEquals("demo-app-key", sdk.getAppKey());
        assertTrue(sdk.log_enable);
    }

    @Test
    public void missingYhtUrlIsReported() {
        List<String> calls = new ArrayList<String>();
        sdk.setSDKListener(Recorder.of(IUniSDKListener.class, calls));
        // With the key removed and the stored URL cleared, the reload below finds no YhtUrl.
        metaData().remove("YhtUrl");
        sdk.setYhtUrl(null);
        sdk.onApplicationAttachBaseContext(app, app.getBaseContext());
        assertEquals(Arrays.asList("onResult[2, The YhtUrl is not configed in AndroidManifest.xml.]"), calls);
        assertEquals(null, sdk.getYhtUrl());
    }

    @Test
    public void applicationProxiesGetEveryEventInRegistrationOrder() {
        Recorder.AppProxy.calls.clear();
        // The comma-separated list mixes a dot-prefixed name with a class that doesn't exist. The
        // test expects the missing class to be skipped, and the game proxy, named under its own
        // key, to be called last.
        metaData().putString("UNI_APPLICATION_PROXY_NAME", ".Recorder$AppProxy,com.example.NoSuchProxy");
        metaData().putString("UniSDK_Game_Application", Recorder.AppProxy.Game.class.getName());
        sdk.onApplicationAttachBaseContext(app, app.getBaseContext());
        // Calling the Application's own callbacks tests the whole path through UniApplication, not
        // only UniSDK's methods.
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        assertEquals(Arrays.asList("AppProxy:attach", "Game:attach", "AppProxy:create", "Game:create",
                "AppProxy:config", "Game:config", "AppProxy:terminate", "Game:terminate"), Recorder.AppProxy.calls);
    }

    @Test
    public void channelComesFromYhtChannelThenLogicChannelThenParams() throws Exception {
        // No APK entry or YhtChannel is set yet, so this first value comes from the params.
        assertEquals(1, sdk.getSDKChannel());

        // Pointing sourceDir at a zip makes it the APK; after setChannel(0), the test expects 12,
        // the suffix of the entry name.
        File apk = File.createTempFile("channel", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/unichannel_12"));
        zip.close();
        app.getApplicationInfo().sourceDir = apk.getPath();
        sdk.setChannel(0);
        assertEquals(12, sdk.getSDKChannel());

        // YhtChannel is read at attach time, so the reload is needed before it can outrank the APK
        // entry.
        metaData().putInt("YhtChannel", 7);
        sdk.onApplicationAttachBaseContext(app, app.getBaseContext());
        assertEquals(7, sdk.getSDKChannel());

        assertEquals("demo", sdk.getCurrChannelName());
        assertEquals("1.0.0", sdk.getSDKVersion());
        assertEquals("1.0.0", sdk.getGameVersion());
    }

    @Test
    public void activityEventsReachEveryCallback() {
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        // A second registration adds a callback rather than replacing the first one, and both must
        // see the same full sequence.
        sdk.setActivityCallback(Recorder.of(IActivityCallback.class, first));
        sdk.setActivityCallback(Recorder.of(IActivityCallback.class, second));
        sdk.onCreate(null);
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onBackPressed();
        sdk.onActivityResult(1, 2, null);
        sdk.onNewIntent(null);
        sdk.onConfigurationChanged(null);
        sdk.onRequestPermissionResult(3, null, null);
        sdk.onWindowFocusChanged(true);
        List<String> expected = Arrays.asList("onCreate[null]", "onStart", "onRestart", "onResume", "onPause", "onStop",
                "onDestroy", "onBackPressed", "onActivityResult[1, 2, null]", "onNewIntent[null]",
                "onConfigurationChanged[null]", "onRequestPermissionResult[3, null, null]", "onWindowFocusChanged[true]");
        assertEquals(expected, first);
        assertEquals(expected, second);
    }

    @Test
    public void resultsReachEveryListener() {
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        // Both listeners are expected to receive onLoginResult as onLogin.
        sdk.setSDKListener(Recorder.of(IUniSDKListener.class, first));
        sdk.setSDKListener(Recorder.of(IUniSDKListener.class, second));
        sdk.onInit(1, "i");
        sdk.onLoginResult(2, "l");
        sdk.onLogout();
        sdk.onPayResult(3, "p");
        sdk.onResult(4, "r");
        sdk.onSwitchAccount();
        List<String> expected = Arrays.asList("onInit[1, i]", "onLogin[2, l]", "onLogout", "onPayResult[3, p]",
                "onResult[4, r]", "onSwitchAccount");
        assertEquals(expected, first);
        assertEquals(expected, second);
    }
}
