package com.dorvafen.unisdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the plugins that the SDK params name as Uni_Plugin_&lt;type&gt;=&lt;class name&gt;, with
 * the types 1 user, 2 pay, 3 push, 4 share, 5 update and 6 download.
 */
public class PluginWrapper {
    private static final String KEY_PLUGIN = "Uni_Plugin_";
    private static final int[] PLUGIN_TYPES = {1, 2, 3, 4, 5, 6};

    private static PluginWrapper instance;
    private Map<Integer, IPlugin> plugins = new HashMap<Integer, IPlugin>();

    public static PluginWrapper getInstance() {
        if (instance == null) {
            instance = new PluginWrapper();
        }
        return instance;
    }

    /**
     * A class that can't be loaded or created is logged and left out.
     */
    public void initPlugins(Activity activity) {
        plugins.clear();
        SDKParams params = UniSDK.getInstance().getSDKParams();
        for (int type : PLUGIN_TYPES) {
            if (params == null || !params.contains(KEY_PLUGIN + type)) {
                continue;
            }
            String className = params.getString(KEY_PLUGIN + type);
            try {
                IPlugin plugin = (IPlugin) Class.forName(className).getConstructor(Activity.class).newInstance(activity);
                plugins.put(type, plugin);
                UniSDK.getInstance().registerPlugin(plugin);
            } catch (Exception e) {
                Log.e(UniSDK.UNISDK_TAG, "plugin " + type + " not loaded: " + className, e);
            }
        }
    }

    public IPlugin getPluginClass(int type) {
        return plugins.get(type);
    }
}
