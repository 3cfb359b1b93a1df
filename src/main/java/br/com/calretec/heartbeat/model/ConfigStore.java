/*
 * Stores the server's configuration as raw JSON text under "cfg" in the private preferences file
 * "heartbeat_config" and parses it again on every read. Because nothing is cached, a save() is
 * seen by the next load. getConfig and getHeartbeatConfig are aliases of loadConfig. decrypt goes
 * through the same stored cipher key.
 */
package br.com.calretec.heartbeat.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import br.com.calretec.heartbeat.crypto.MidCryptImpl;
import br.com.calretec.heartbeat.utils.StringProvider;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import org.json.JSONException;

/** Keeps the last configuration text from the server and parses it on demand. */
public class ConfigStore implements AppContext {
    private final SharedPreferences prefs;
    private final StringProvider keys;

    public ConfigStore(Context context, StringProvider keys) {
        this.prefs = context.getSharedPreferences("heartbeat_config", Context.MODE_PRIVATE);
        this.keys = keys;
    }

    /**
     * The text is not validated here. A malformed save only surfaces later, as a JSONException
     * from loadConfig. apply() updates memory at once and writes to disk asynchronously.
     */
    public void save(String json) {
        prefs.edit().putString("cfg", json).apply();
    }

    /** IOException when no configuration has been received yet. */
    @Override
    public HeartbeatConfig loadConfig() throws IOException, JSONException {
        String json = prefs.getString("cfg", null);
        if (json == null) {
            throw new IOException("no configuration yet");
        }
        // Builds a new HeartbeatConfig on each call, so callers holding an older one do not see
        // later saves.
        return HeartbeatConfig.fromJson(json, keys);
    }

    @Override
    public HeartbeatConfig getConfig() throws IOException, JSONException {
        return loadConfig();
    }

    @Override
    public HeartbeatConfig getHeartbeatConfig() throws IOException, JSONException {
        return loadConfig();
    }

    @Override
    public byte[] decrypt(byte[] data) throws IOException, JSONException, GeneralSecurityException {
        // The bytes are re-encoded as Base64 without line breaks to fit MidCryptImpl's string API.
        // The decrypted text is returned as UTF-8 bytes. With no configuration stored, IOException
        // is thrown before any decryption is attempted.
        String text = new MidCryptImpl().decrypt(Base64.encodeToString(data, Base64.NO_WRAP), loadConfig().getCipherKey());
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The JSON keys and tags of the configuration, by number. */
    public StringProvider getKeys() {
        return keys;
    }
}
