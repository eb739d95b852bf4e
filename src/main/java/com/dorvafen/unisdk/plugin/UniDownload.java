/*
 * A singleton, created on first use, that forwards download requests to the plugin PluginWrapper
 * returns for id 6. Until init has found that plugin, download does nothing and reports nothing.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IDownload;
import com.dorvafen.unisdk.PluginWrapper;

public class UniDownload {
    private static UniDownload instance;
    private IDownload downloadPlugin;

    public static UniDownload getInstance() {
        if (instance == null) {
            instance = new UniDownload();
        }

        return instance;
    }

    public void download(String url, boolean force, boolean depend){
        if(downloadPlugin != null){
            downloadPlugin.download(url, force, depend);
        }
    }

    public void init(){
        downloadPlugin = (IDownload)PluginWrapper.getInstance().getPluginClass(6);
    }
}
