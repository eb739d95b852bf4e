/*
 * Forwards update checks to the plugin that init loads; update returns false when no plugin is
 * loaded, and the plugin's own result otherwise.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IUpdate;
import com.dorvafen.unisdk.PluginWrapper;

public class UniUpdate {
    private static UniUpdate instance;
    private IUpdate updatePlugin;

    public static UniUpdate getInstance() {
        if (instance == null) {
            instance = new UniUpdate();
        }

        return instance;
    }

    public void init(){
        updatePlugin = (IUpdate)PluginWrapper.getInstance().getPluginClass(5);
    }

    public boolean update(){
        if(updatePlugin == null){
            return false;
        }

        return updatePlugin.update();
    }
}
