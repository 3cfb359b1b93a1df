/*
 * Implements DeviceStore on the private preferences file "heartbeat_store" under short keys. Each
 * getter returns a fixed default when its key is absent, and each setter uses apply(), so the
 * change is visible in memory at once and written to disk asynchronously. Free entries go under a
 * "kv_" prefix so they cannot collide with the named keys.
 */
package br.com.calretec.heartbeat.model;

import android.content.Context;
import android.content.SharedPreferences;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.keystore.RecordStack;
import br.com.calretec.heartbeat.utils.Hasher;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;
import org.json.JSONException;

/** DeviceStore on a private SharedPreferences file. */
public class StorageImpl implements DeviceStore {
    private static final String FILE = "heartbeat_store";
    private final SharedPreferences prefs;
    private final MidCryptImpl crypt;
    private final DeviceInfo deviceInfo;
    private final Hasher hasher;

    public StorageImpl(Context context, MidCryptImpl crypt, DeviceInfo deviceInfo, Hasher hasher) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.crypt = crypt;
        this.deviceInfo = deviceInfo;
        this.hasher = hasher;
    }

    @Override
    public String getDeviceId() {
        // Empty string until an id has been stored.
        return prefs.getString("id", "");
    }

    @Override
    public void setDeviceId(String id) {
        prefs.edit().putString("id", id).apply();
    }

    @Override
    public RecordStack getKeyStoreLog() {
        // "[]" when nothing is saved, so the first read yields an empty stack instead of failing.
        return RecordStack.fromJson(prefs.getString("ksl", "[]"));
    }

    @Override
    public void saveKeyStoreLog(RecordStack stack) {
        // If toJson() throws, nothing is written and the previously stored log stays.
        try {
            prefs.edit().putString("ksl", stack.toJson()).apply();
        } catch (JSONException ignored) {
            // Kept as before.
        }
    }

    /** "0" until an event was sent, so the first send is never held back. */
    @Override
    public String getLastEventTime() {
        return prefs.getString("let", "0");
    }

    @Override
    public void setLastEventTime(String millis) {
        prefs.edit().putString("let", millis).apply();
    }

    @Override
    public long getLastCellInfoUpdate() {
        // 0 before the first update, so any elapsed-time check against it counts from the epoch.
        return prefs.getLong("lciu", 0L);
    }

    @Override
    public void setLastCellInfoUpdate(long millis) {
        prefs.edit().putLong("lciu", millis).apply();
    }

    /** When the token seed was last synced with the server; 0 before the first sync. */
    public long getLastTokenTime() {
        return prefs.getLong("ltt", 0L);
    }

    /**
     * Not part of DeviceStore, so callers need the StorageImpl type to reach it.
     */
    public void setLastTokenTime(long millis) {
        prefs.edit().putLong("ltt", millis).apply();
    }

    @Override
    public String getHistory() {
        // Empty string, not null, when no history is stored.
        return prefs.getString("hist", "");
    }

    @Override
    public void setHistory(String json) {
        prefs.edit().putString("hist", json).apply();
    }

    @Override
    public void clearHistory() {
        // Removing the key makes the next getHistory() return its empty default.
        prefs.edit().remove("hist").apply();
    }

    /** Free entries (the config files' ETags), kept apart from the named ones. */
    @Override
    public String get(String key) {
        // Unlike the named getters, this returns null for a missing entry. The "kv_" prefix keeps
        // a free key such as "id" apart from the device id.
        return prefs.getString("kv_" + key, null);
    }

    @Override
    public void put(String key, String value) {
        prefs.edit().putString("kv_" + key, value).apply();
    }
}
