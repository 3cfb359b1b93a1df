package br.com.calretec.heartbeat.token;

import org.json.JSONObject;

/**
 * The token part of the server's configuration ("tk"): whether tokens are enabled ("e"), the key
 * their messages are sealed with ("k") and how often, in seconds, the seed is synced again ("ri").
 * Absent, it leaves tokens disabled.
 */
public class SessionSettings {
    private boolean enabled;
    private String key = "";
    private long refreshInterval;

    public static SessionSettings fromJson(JSONObject json) {
        SessionSettings settings = new SessionSettings();
        if (json != null) {
            settings.enabled = json.optBoolean("e", false);
            settings.key = json.optString("k", "");
            settings.refreshInterval = json.optLong("ri", 0L);
        }
        return settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKey() {
        return key;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }
}
