/*
 * Forwards share calls to the share plugin that init loads. Each public method first calls
 * isPluginInited, which logs an error when no plugin is loaded. In that case share and shareTo do
 * nothing, and supportPlatforms returns an empty array.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

import com.dorvafen.unisdk.IShare;
import com.dorvafen.unisdk.PluginWrapper;
import com.dorvafen.unisdk.ShareParams;

public class UniShare {
	private static UniShare instance;
	private IShare sharePlugin;

	public static UniShare getInstance() {
		if (instance == null) {
			instance = new UniShare();
		}

		return instance;
	}

	public void init() {
		sharePlugin = (IShare) PluginWrapper.getInstance().getPluginClass(4);

	}

	private boolean isPluginInited() {
		if (sharePlugin == null) {
			Log.e("UniSDK", "The share plugin is not inited or inited failed.");
			return false;
		}
		return true;
	}

	public void share(ShareParams params) {
		if (isPluginInited()) {
			sharePlugin.share(params);
		}
	}

	public String[] supportPlatforms() {
		if (isPluginInited()) {
			return sharePlugin.supportedPlatforms();
		} else {
			// Empty rather than null, so callers can loop over it without a check.
			return new String[0];
		}
	}

	public void shareTo(String platform, ShareParams params) {
		if (isPluginInited()) {
			sharePlugin.shareTo(platform, params);
		}
	}

}
