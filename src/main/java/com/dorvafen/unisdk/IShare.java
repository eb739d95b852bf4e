/*
 * Plugin type 4, behind UniShare's share, supportPlatforms and shareTo.
 */
package com.dorvafen.unisdk;

public interface IShare extends IPlugin {
    void share(ShareParams params);

    String[] supportedPlatforms();

    void shareTo(String platform, ShareParams params);
}
