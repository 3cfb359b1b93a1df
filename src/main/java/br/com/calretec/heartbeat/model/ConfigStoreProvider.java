/*
 * Lazily creates the single ConfigStore and returns it on every later call. Its key table is a
 * lambda that maps fixed numbers to strings.
 */
package br.com.calretec.heartbeat.model;

import android.content.Context;

/** One ConfigStore per process. Keys 61-66 are the event rule JSON keys, 84 the event tag. */
public final class ConfigStoreProvider {
    private static ConfigStore instance;

    private ConfigStoreProvider() {
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized ConfigStore get(Context context) {
        if (instance == null) {
            // The application context is stored, so an Activity passed in is not kept alive by the
            // singleton.
            instance = new ConfigStore(context.getApplicationContext(), id -> {
                switch (id) {
                    case 61: return "e";
                    case 62: return "r";
                    case 63: return "id";
                    case 64: return "n";
                    case 65: return "m";
                    case 66: return "d";
                    case 84: return "heartbeat-client-event";
                    // Any number not listed yields an empty string, so a wrong id fails silently
                    // instead of throwing.
                    default: return "";
                }
            });
        }
        return instance;
    }
}
