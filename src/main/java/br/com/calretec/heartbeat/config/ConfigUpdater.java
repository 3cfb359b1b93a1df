package br.com.calretec.heartbeat.config;

import br.com.calretec.heartbeat.model.ConfigStore;
import br.com.calretec.heartbeat.model.HeartbeatConfig;
import br.com.calretec.heartbeat.telephony.PhoneStateSource;

import java.nio.charset.StandardCharsets;

/**
 * Fetches the server's configuration.json and keeps it in the config store. The listener gets the
 * configuration that was stored before (null the first time) and the one now in force. The phone
 * state is not consulted: a request without a network fails like any other.
 */
public class ConfigUpdater {

    private final ConfigSource source;
    private final ConfigStore store;

    public ConfigUpdater(ConfigSource source, ConfigStore store, PhoneStateSource phoneState) {
        this.source = source;
        this.store = store;
    }

    public void update(String baseUrl, final Listener listener) {
        HeartbeatConfig stored;
        try {
            stored = store.loadConfig();
        } catch (Exception e) {
            stored = null;
        }
        final HeartbeatConfig previous = stored;
        source.loadConfiguration(baseUrl, new ConfigSource.ConfigCallback() {
            @Override
            public void onFailure() {
                listener.onFailed();
            }

            @Override
            public void onContent(byte[] content) {
                store.save(new String(content, StandardCharsets.UTF_8));
                deliver();
            }

            /** Not modified: the stored configuration stands. */
            @Override
            public void onErrorContent(byte[] content) {
                deliver();
            }

            private void deliver() {
                try {
                    listener.onUpdated(previous, store.loadConfig());
                } catch (Exception e) {
                    listener.onFailed();
                }
            }
        });
    }

    public interface Listener {
        void onUpdated(HeartbeatConfig previous, HeartbeatConfig current);

        void onFailed();
    }
}
