/*
 * Holds the SDK params as trimmed strings, and the typed getters parse the stored text on each
 * call.
 */
package com.dorvafen.unisdk;

import java.util.HashMap;
import java.util.Properties;

/**
 * The SDK params, read by SDKTools from the assets file sdk_params.properties.
 */
public class SDKParams extends HashMap<String, String> {

    public SDKParams(Properties props) {
        for (String key : props.stringPropertyNames()) {
            put(key, props.getProperty(key).trim());
        }
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public String getString(String key) {
        return get(key);
    }

    public int getInt(String key) {
        // Throws NumberFormatException when the key is missing or its value is not a decimal int.
        return Integer.parseInt(get(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }
}
