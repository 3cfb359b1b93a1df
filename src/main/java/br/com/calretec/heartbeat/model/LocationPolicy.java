/*
 * Parses the cell-info refresh policy from "e", "ciu" and "i". A null object leaves everything off
 * with an interval of 0.
 */
package br.com.calretec.heartbeat.model;

import org.json.JSONObject;

/** Whether and how often cell info may be refreshed. */
public class LocationPolicy {
    private boolean enabled;
    private boolean cellInfoUpdateEnabled;
    /**
     * In seconds, as read from "i".
     */
    private long updateIntervalSeconds;

    public static LocationPolicy fromJson(JSONObject json) {
        LocationPolicy policy = new LocationPolicy();
        if (json != null) {
            policy.enabled = json.optBoolean("e", false);
            policy.cellInfoUpdateEnabled = json.optBoolean("ciu", false);
            // optLong defaults to 0 when "i" is missing or not a number.
            policy.updateIntervalSeconds = json.optLong("i", 0);
        }
        return policy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCellInfoUpdateEnabled() {
        return cellInfoUpdateEnabled;
    }

    public long getUpdateIntervalSeconds() {
        return updateIntervalSeconds;
    }
}
