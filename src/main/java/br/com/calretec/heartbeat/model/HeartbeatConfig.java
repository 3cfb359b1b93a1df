/*
 * Parses the server document by its top-level keys "ev", "pkc", "ks", "loc", "tk", "ck", "mh",
 * "ue" and "uu". Any missing section falls back to a default, so a partial document still parses
 * and only malformed JSON throws. The public constructor sets four fields, and the rest keep their
 * initial defaults.
 */
package br.com.calretec.heartbeat.model;

import br.com.calretec.heartbeat.event.EventConfig;
import br.com.calretec.heartbeat.keystore.KeyStoreConfig;
import br.com.calretec.heartbeat.token.SessionSettings;
import br.com.calretec.heartbeat.token2.PublicKeyConfig;
import br.com.calretec.heartbeat.utils.StringProvider;
import org.json.JSONException;
import org.json.JSONObject;

/** The configuration document the server sends, parsed into its parts. */
public class HeartbeatConfig {
    /**
     * Built by fromJson even when "ev" is absent, from an empty object. The public constructor
     * stores whatever it is given.
     */
    private EventConfig eventConfig;
    /**
     * Replaced only when "pkc" is present. Otherwise this default instance stays.
     */
    private PublicKeyConfig publicKeyConfig = new PublicKeyConfig();
    private KeyStoreConfig keyStoreConfig = new KeyStoreConfig();
    private LocationPolicy locationPolicy = new LocationPolicy();
    private SessionSettings sessionSettings = new SessionSettings();
    /**
     * Stays empty when "ck" is absent. Senders and ConfigStore.decrypt then use that empty key as
     * it is.
     */
    private String cipherKey = "";
    /**
     * 0 when "mh" is absent.
     */
    private int maxHistorySize;
    private boolean unmeteredForEvents;
    private boolean unmeteredForUpdates;

    /**
     * Only fromJson uses this, filling every field afterwards.
     */
    private HeartbeatConfig() {
    }

    /**
     * Leaves the public key, key store, location and session parts at their defaults and the
     * history size at 0.
     */
    public HeartbeatConfig(EventConfig eventConfig, String cipherKey, boolean unmeteredForEvents, boolean unmeteredForUpdates) {
        this.eventConfig = eventConfig;
        this.cipherKey = cipherKey;
        this.unmeteredForEvents = unmeteredForEvents;
        this.unmeteredForUpdates = unmeteredForUpdates;
    }

    public static HeartbeatConfig fromJson(String text, StringProvider keys) throws JSONException {
        JSONObject json = new JSONObject(text);
        HeartbeatConfig config = new HeartbeatConfig();
        JSONObject events = json.optJSONObject("ev");
        // Falls back to an empty object, so EventConfig always parses something instead of
        // receiving null.
        config.eventConfig = new EventConfig(keys).parse(events != null ? events : new JSONObject());
        JSONObject pk = json.optJSONObject("pkc");
        if (pk != null) {
            config.publicKeyConfig = new PublicKeyConfig().parse(pk);
        }
        // These three parsers accept null themselves, so no presence check is needed as it is for
        // "pkc".
        config.keyStoreConfig = KeyStoreConfig.fromJson(json.optJSONObject("ks"));
        config.locationPolicy = LocationPolicy.fromJson(json.optJSONObject("loc"));
        config.sessionSettings = SessionSettings.fromJson(json.optJSONObject("tk"));
        // Example: {"ck":"k","ue":true} gives key "k", history size 0, unmetered required for
        // events only.
        config.cipherKey = json.optString("ck", "");
        config.maxHistorySize = json.optInt("mh", 0);
        config.unmeteredForEvents = json.optBoolean("ue", false);
        config.unmeteredForUpdates = json.optBoolean("uu", false);
        return config;
    }

    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public PublicKeyConfig getPublicKeyConfig() {
        return publicKeyConfig;
    }

    public KeyStoreConfig getKeyStoreConfig() {
        return keyStoreConfig;
    }

    public LocationPolicy getLocationPolicy() {
        return locationPolicy;
    }

    public SessionSettings getSessionSettings() {
        return sessionSettings;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public int getMaxHistorySize() {
        return maxHistorySize;
    }

    public boolean requiresUnmeteredForEvents() {
        return unmeteredForEvents;
    }

    public boolean requiresUnmeteredForUpdates() {
        return unmeteredForUpdates;
    }
}
