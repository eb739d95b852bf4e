/*
 * Static helpers that read the app's configuration from three places: sdk_params.properties in the
 * assets, the manifest meta-data, and the names of entries under META-INF in the installed APK.
 * Each reader logs an I/O or lookup failure and returns null or "" in place of throwing it, so
 * callers must check for those values.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {
    private static final String SDK_PARAMS_FILE = "sdk_params.properties";

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns null when the params file is not in the assets.
     */
    public static SDKParams getSDKParams(Context context) {
        try (InputStream in = context.getAssets().open(SDK_PARAMS_FILE)) {
            Properties props = new Properties();
            props.load(in);
            return new SDKParams(props);
        } catch (IOException e) {
            Log.e(UniSDK.UNISDK_TAG, "no " + SDK_PARAMS_FILE + " in assets");
            return null;
        }
    }

    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getMetaData(Context context, String key) {
        Bundle metaData = getMetaData(context);
        // An absent key and a key with a null value both give null; any other value becomes its
        // text, so an int 7 returns "7".
        if (metaData == null || metaData.get(key) == null) {
            return null;
        }
        return String.valueOf(metaData.get(key));
    }

    /**
     * Returns what follows the prefix in the name of the APK's META-INF/prefix... entry, or "" when
     * there is none.
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        // Reads the APK at sourceDir entry by entry and returns the first match in zip order; with
        // prefix "unichannel_", the entry META-INF/unichannel_12 gives "12".
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
