/*
 * Plugin type 6; UniDownload hands each download call to it.
 */
package com.dorvafen.unisdk;

public interface IDownload extends IPlugin {
    void download(String url, boolean force, boolean depend);
}
