/*
 * Test doubles that log their calls into lists, so a test can compare the exact call order with a
 * list of strings. Dynamic proxies record any listener or callback interface. Plugin implements
 * all six plugin types in one class, and AppProxy and its Game subclass record application events
 * under their class names. Plugin and AppProxy keep their lists in static fields that all
 * instances share, so tests must clear those lists before use.
 */
package com.dorvafen.unisdk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helpers: a listener or callback that records each call as "name[args]", and a plugin of
 * every type that records "type:name[args]".
 */
public class Recorder {

    /**
     * Each proxied method records its name, plus its arguments in Arrays.toString form when it has
     * any (for example onInit[1, i]), and then returns null; that return value suits the void
     * methods of the listener and callback interfaces.
     */
    public static <T> T of(Class<T> type, final List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    /** Named in the params as Uni_Plugin_<type>; PluginWrapper creates the types in order. */
    public static class Plugin implements IUser, IPay, IPush, IShare, IUpdate, IDownload {
        public static final List<String> calls = new ArrayList<String>();
        private static int created;
        private final int type;

        public Plugin(android.app.Activity activity) {
            // Numbers each instance from 1 upward in creation order. Because PluginWrapper creates
            // types 1 to 6 in turn, the number matches the plugin type only after reset and only
            // when every earlier type was created.
            type = ++created;
        }

        private void add(String call) {
            calls.add(type + ":" + call);
        }

        public static void reset() {
            calls.clear();
            created = 0;
        }

        public void login() { add("login"); }
        public void loginFacebook() { add("loginFacebook"); }
        public void loginCustom(String str) { add("loginCustom " + str); }
        public boolean isSupport(int functionNum) { add("isSupport " + functionNum); return true; }
        public void logout() { add("logout"); }
        public void enterUserCenter() { add("enterUserCenter"); }
        public void switchLogin() { add("switchLogin"); }
        public void submitExtraData(com.dorvafen.unisdk.yhtdata.UserExtraData extraData) { add("submitExtraData"); }
        public void exit() { add("exit"); }
        public void pay(com.dorvafen.unisdk.yhtdata.RechargeParams params) { add("pay " + params.getPayWay()); }
        public void share(ShareParams params) { add("share"); }
        public String[] supportedPlatforms() { add("supportedPlatforms"); return new String[]{"x"}; }
        public void shareTo(String platform, ShareParams params) { add("shareTo " + platform); }
        public boolean update() { add("update"); return true; }
        public void download(String url, boolean force, boolean depend) { add("download " + url); }
    }

    /** An application proxy; Game is the one named as UniSDK_Game_Application. */
    public static class AppProxy implements IApplicationListener {
        public static final List<String> calls = new ArrayList<String>();

        private void add(String call) {
            calls.add(getClass().getSimpleName() + ":" + call);
        }

        public void onProxyAttachBaseContext(android.content.Context base) { add("attach"); }
        public void onProxyCreate() { add("create"); }
        public void onProxyConfigurationChanged(android.content.res.Configuration config) { add("config"); }
        public void onProxyTerminate() { add("terminate"); }

        public static class Game extends AppProxy {
        }
    }
}
