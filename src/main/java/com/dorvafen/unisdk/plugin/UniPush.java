/*
 * Singleton that holds the push plugin, type 3. Call init after PluginWrapper.initPlugins; the
 * field stays null when no push plugin was created.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IPush;
import com.dorvafen.unisdk.PluginWrapper;

public class UniPush {
    private static UniPush instance;
    private IPush pushPlugin;

    public static UniPush getInstance() {
        if (instance == null) {
            instance = new UniPush();
        }

        return instance;
    }

    public void init(){
        pushPlugin = (IPush)PluginWrapper.getInstance().getPluginClass(3);
    }
}
