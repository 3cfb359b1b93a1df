/*
 * Parses the key store settings from a compact JSON object, where "e" is enabled, "a" the alias
 * and "m" the log size. A missing key keeps its default, and a null object yields the defaults
 * unchanged.
 */
package br.com.calretec.heartbeat.keystore;

import org.json.JSONObject;

/** Key store settings; the default is disabled, alias "hb_key", log of 10 entries. */
public class KeyStoreConfig {
    private boolean enabled;
    private String keyAlias = "hb_key";
    private int maxLogSize = 10;

    /**
     * Example: {"m":5} gives disabled, alias "hb_key", log size 5. Null gives disabled, "hb_key",
     * 10.
     */
    public static KeyStoreConfig fromJson(JSONObject json) {
        KeyStoreConfig config = new KeyStoreConfig();
        if (json != null) {
            config.enabled = json.optBoolean("e", false);
            config.keyAlias = json.optString("a", config.keyAlias);
            config.maxLogSize = json.optInt("m", config.maxLogSize);
        }
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKeyAlias() {
        return keyAlias;
    }

    public int getMaxLogSize() {
        return maxLogSize;
    }
}
