/*
 * Acts as a process-wide hub that connects the host app, the SDK's plugin modules and the game.
 * When the app proxy calls onApplicationAttachBaseContext, it reads SDK params and manifest
 * meta-data, loads the application listener classes named in meta-data, and forwards every later
 * application lifecycle event to them. The host activity calls init first and then relays its own
 * lifecycle calls, which fan out to the registered activity callbacks. Result events such as
 * login, pay and logout fan out to the SDK listeners. onApplicationAttachBaseContext must run
 * before onApplicationCreate, because it clears and refills the application listener list.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dorvafen.unisdk.plugin.UniDownload;
import com.dorvafen.unisdk.plugin.UniPay;
import com.dorvafen.unisdk.plugin.UniPush;
import com.dorvafen.unisdk.plugin.UniShare;
import com.dorvafen.unisdk.plugin.UniUpdate;
import com.dorvafen.unisdk.plugin.UniUser;

import java.util.ArrayList;
import java.util.List;

public class UniSDK {
    public static final String UNISDK_TAG = "Unisdk";
    private static final String KEY_CHANNEL = "Uni_Channel";
    private static final String KEY_CHANNELNAME = "Uni_ChannelName";
    private static final String KEY_SDKVERSION = "Uni_SDKVersion";
    private static final String KEY_GAMEVERSION = "Uni_GameVersion";

    private static final String UNI_APP_PROXY_NAME = "UNI_APPLICATION_PROXY_NAME";
    private static final String UNI_GAME_APP_NAME = "UniSDK_Game_Application";
    /**
     * Set only from the DebugMode SDK param during attach; it stays false when that param is
     * absent.
     */
    public boolean log_enable;

    /**
     * Created by the first getInstance call and then reused for the rest of the process.
     */
    private static UniSDK instance = null;
    private Application application;
    /**
     * The Activity passed to init, used as the fallback runner in runOnMainThread.
     */
    private Activity context;
    private Bundle metaData;
    private List<IUniSDKListener> listeners;
    private List<IActivityCallback> activityCallbacks;
    private List<IApplicationListener> applicationCallbacks;
    private List<IPlugin> plugins;
    private Handler handler;
    /**
     * Stays null until attach reads the SDK params; the getters for channel, name and version
     * check for null and fall back to 0 or "".
     */
    private SDKParams developInfo;
    private static final String DEFAULT_PACKAGE_NAME = "com.dorvafen.unisdk";
    private static final String LOGIC_CHANNEL_PREFIX = "unichannel_";
    private int appID;
    private String yhtUrl;
    /**
     * A value of 0 means the channel is not yet resolved; getSDKChannel stores its resolved value
     * here.
     */
    private int channel;
    private int osType;
    private String appKey;
    private String platMoney;
    private String sdkUserID;
    private String channelUid;
    private String mainActivityPath;

    /**
     * The handler is bound to the main looper, so runOnMainThread posts there from any thread. All
     * lists start empty, so the dispatch loops work before anything is registered.
     */
    private UniSDK() {
        this.handler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<IUniSDKListener>();
        activityCallbacks = new ArrayList<IActivityCallback>();
        applicationCallbacks = new ArrayList<IApplicationListener>();
        plugins = new ArrayList<IPlugin>();
    }

    public static UniSDK getInstance() {
        if (instance == null) {
            instance = new UniSDK();
        }
        return instance;
    }

    /**
     * Returns null for a null or empty name, or when the class can't be found or instantiated (the
     * stack trace is printed). A leading dot is resolved against the SDK package, so ".GameApp"
     * loads "com.dorvafen.unisdk.GameApp".
     */
    private IApplicationListener initApplicationListeners(Application app, String class_name) {
        IApplicationListener applicationListener = null;
        try {
            if (class_name == null || SDKTools.isNullOrEmpty(class_name)) {
                return applicationListener;
            }
            // Names starting with "." are relative to the SDK package
            if (class_name.startsWith(".")) {
                class_name = DEFAULT_PACKAGE_NAME + class_name;
            }
            Log.d("UniSDK", class_name);
            Class<?> c = Class.forName(class_name);
            if (c != null) {
                applicationListener = (IApplicationListener) c.newInstance();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return applicationListener;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return applicationListener;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return applicationListener;
        }
        return applicationListener;
    }

    /**
     * Stops early without reading meta-data when no SDK params exist. Missing YhtUrl or YhtAppId
     * is reported as code 2 through onResult and also stops, leaving yhtUrl, appID and channel
     * unset.
     */
    private void initWhenApplicationAttachBaseContext(Context base) {
        developInfo = SDKTools.getSDKParams(base);
        if (developInfo == null) {
            Log.e(UNISDK_TAG, "no plugin");
            return;
        }
        if (developInfo.contains("DebugMode")) {
            log_enable = developInfo.getBoolean("DebugMode");
        }
        metaData = SDKTools.getMetaData(base);

        if (!metaData.containsKey("YhtUrl")) {
            UniSDK.getInstance().onResult(2, "The YhtUrl is not configed in AndroidManifest.xml.");
            return;
        } else if (!metaData.containsKey("YhtAppId")) {
            UniSDK.getInstance().onResult(2, "The YhtAppId is not configed in AndroidManifest.xml.");
            return;
        } else {
            yhtUrl = metaData.getString("YhtUrl");
            appID = metaData.getInt("YhtAppId");
            // Read without a containsKey check, so Bundle.getInt gives 0 when the key is missing,
            // and getSDKChannel treats 0 as unresolved.
            channel = metaData.getInt("YhtChannel");
            if (metaData.containsKey("YhtOsType")) {
                osType = metaData.getInt("YhtOsType");
            } else {
                // A missing YhtOsType is reported, but setup continues with the fallback value
                // below.
                UniSDK.getInstance().onResult(2, "The YhtOsType is not configed in AndroidManifest.xml.");
                osType = 6;
            }
            // A missing YhtAppKey is reported but not fatal; appKey stays null.
            if (!metaData.containsKey("YhtAppKey")) {
                UniSDK.getInstance().onResult(2, "The YhtAppKey is not configed in AndroidManifest.xml.");
            } else {
                appKey = metaData.getString("YhtAppKey");
            }
        }
    }

    public void addApplicationCallback(IApplicationListener cb){
        applicationCallbacks.add(cb);
    };
    public int getAppID() {
        return appID;
    }

    public String getAppKey() {
        return appKey;
    }

    public Application getApplication() {
        return application;
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelUid() {
        return channelUid;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Returns 0 when the params are absent or have no Uni_Channel entry.
     */
    public int getCurrChannel() {
        if (developInfo != null && developInfo.contains(KEY_CHANNEL)) {
            return developInfo.getInt(KEY_CHANNEL);
        } else {
            return 0;
        }
    }

    public String getCurrChannelName() {
        if (developInfo != null && developInfo.contains(KEY_CHANNELNAME)) {
            return developInfo.getString(KEY_CHANNELNAME);
        } else {
            return "";
        }
    }

    public String getGameVersion() {
        if (developInfo != null && developInfo.contains(KEY_GAMEVERSION)) {
            return developInfo.getString(KEY_GAMEVERSION);
        }
        return "";
    }

    public String getMainActivityPath() {
        return mainActivityPath;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public int getOsType() {
        return osType;
    }

    public String getPlatMoney() {
        return platMoney;
    }

    /**
     * Tries three sources in order: a cached positive channel, then the logic channel that
     * SDKTools finds for the "unichannel_" prefix, then the Uni_Channel param. For example, with
     * YhtChannel unset (0) and a logic channel of "12", the result is 12 and it is cached. If
     * every source gives 0, nothing is cached and the next call repeats the lookup.
     * Integer.valueOf throws NumberFormatException for a non-numeric logic channel. application
     * must already be set by attach or create.
     */
    public int getSDKChannel() {
        if (channel > 0) {
            return channel;
        }
        String logicChannel = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);

        if (!TextUtils.isEmpty(logicChannel)) {
            channel = Integer.valueOf(logicChannel);
        } else {
            channel = 0;
        }
        if (channel == 0) {
            channel = getCurrChannel();
        }
        return channel;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public String getSDKVersion() {
        if (developInfo != null && developInfo.contains(KEY_SDKVERSION)) {
            return developInfo.getString(KEY_SDKVERSION);
        } else {
            return "";
        }
    }

    public String getYhtUrl() {
        return yhtUrl;
    }

    /**
     * Plugin setup runs only when the SDK params can be read, but the six Uni modules are
     * initialised in every case and in this fixed order.
     */
    public void init(Activity activity) {
        this.context = activity;
        SDKParams sdkParams = SDKTools.getSDKParams(activity);

        if (sdkParams != null) {
            PluginWrapper.getInstance().initPlugins(activity);
        }

        UniUser.getInstance().init();
        UniPay.getInstance().init();
        UniPush.getInstance().init();
        UniShare.getInstance().init();
        UniUpdate.getInstance().init();
        UniDownload.getInstance().init();
    }

    /**
     * Each activity relay forwards to callbacks in registration order; the host activity must call
     * the matching method from its own lifecycle method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The list is cleared first, so a repeated attach does not duplicate listeners. Listeners
     * named in the comma-separated UNI_APPLICATION_PROXY_NAME come first, then the
     * UniSDK_Game_Application class last, and all of them get onProxyAttachBaseContext in that
     * order. For ".A,.B" the order is A, B, then the game class. Names are not trimmed, so a space
     * after a comma becomes part of the class name.
     */
    public void onApplicationAttachBaseContext(Application app, Context base) {
        application = app;
        applicationCallbacks.clear();
        initWhenApplicationAttachBaseContext(base);
        Log.e("UniSDK", "==============================onApplicationAttachBaseContext");
        // Read from application, which was assigned just above, so it must stay after that
        // assignment.
        String game_attach = SDKTools.getMetaData(application, UNI_APP_PROXY_NAME);
        if (game_attach != null && game_attach.trim().length() > 0) {
            String[] proxyNames = game_attach.split(",");
            Log.i("APPlo", "::::onApplicationAttachBaseContext+=====" + proxyNames.toString());
            for (int i = 0; i < proxyNames.length; i++) {
                IApplicationListener proxy = initApplicationListeners(app, proxyNames[i]);
                if (proxy != null) {
                    applicationCallbacks.add(proxy);
                }

            }
        }

        IApplicationListener game_app_proxy = initApplicationListeners(app, SDKTools.getMetaData(app, UNI_GAME_APP_NAME));
        if (game_app_proxy != null) {
            this.applicationCallbacks.add(game_app_proxy);
        }

        for (IApplicationListener listener : applicationCallbacks) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        for (IApplicationListener listener : applicationCallbacks) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Only forwards to listeners loaded during attach; without a prior attach the list is empty
     * and nothing is forwarded.
     */
    public void onApplicationCreate(Application app) {
        application = app;
        for (IApplicationListener listener : applicationCallbacks) {
            listener.onProxyCreate();
        }
    }

    /**
     * Android does not call Application.onTerminate on production devices, so listeners should not
     * rely on this.
     */
    public void onApplicationTerminated() {
        for (IApplicationListener listener : applicationCallbacks) {
            listener.onProxyTerminate();
        }
    }

    public void onBackPressed() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration config) {
        if (activityCallbacks != null) {
            for (IActivityCallback aac : activityCallbacks) {
                aac.onConfigurationChanged(config);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onCreate(savedInstanceState);
        }
    }

    public void onDestroy() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onDestroy();
        }
    }

    /**
     * Every listener added through setSDKListener receives each event; duplicates are not
     * filtered, so a listener added twice gets every event twice.
     */
    public void onInit(int code, String msg) {
        for (IUniSDKListener l : listeners) {
            l.onInit(code, msg);
        }
    }

    public void onLoginResult(int code, String msg) {
        for (IUniSDKListener l : listeners) {
            l.onLogin(code, msg);
        }
    }

    public void onLogout() {
        for (IUniSDKListener l : listeners) {
            l.onLogout();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onNewIntent(intent);
        }
    }

    public void onPause() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onPause();
        }
    }

    public void onPayResult(int code, String msg) {
        for (IUniSDKListener l : listeners) {
            l.onPayResult(code, msg);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) {
        if (activityCallbacks != null) {
            for (IActivityCallback aac : activityCallbacks) {
                aac.onRequestPermissionResult(requestCode, permissions, results);
            }
        }
    }

    public void onRestart() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onRestart();
        }
    }

    /**
     * Also used internally during attach to report missing manifest keys with code 2.
     */
    public void onResult(int code, String msg) {
        for (IUniSDKListener l : listeners) {
            l.onResult(code, msg);
        }
    }

    public void onResume() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onResume();
        }
    }

    public void onStart() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onStart();
        }
    }

    public void onStop() {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onStop();
        }
    }

    public void onSwitchAccount() {
        for (IUniSDKListener l : listeners) {
            l.onSwitchAccount();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (IActivityCallback aac : activityCallbacks) {
            aac.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Duplicates are detected with List.contains, so equality follows the plugin's equals method.
     */
    public void registerPlugin(IPlugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    /**
     * handler is always set in the constructor, so the runOnUiThread branch is reached only if
     * handler is null.
     */
    public void runOnMainThread(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * Appends without a duplicate check, unlike registerPlugin.
     */
    public void setActivityCallback(IActivityCallback callback) {
        activityCallbacks.add(callback);
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    /**
     * A positive value makes getSDKChannel return it directly and skip the logic channel and
     * params lookup.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public void setMainActivityPath(String mainActivityPath) {
        this.mainActivityPath = mainActivityPath;
    }

    public void setPlatMoney(String money) {
        this.platMoney = money;
    }

    public void setSDKListener(IUniSDKListener listener) {
        listeners.add(listener);
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setYhtUrl(String yhtUrl) {
        this.yhtUrl = yhtUrl;
    }
}
