/*
 * Keeps one server configuration object for the agent. The constructor loads it from the
 * adeum-config file in the storage directory, or builds defaults when that read fails, and then
 * subscribes to ServerConfig events. Each event that carries a timestamp is merged field by field
 * into the held object, and the result is written back over the same file. The two query methods
 * combine that server state with the local agent configuration and return true only when both
 * sides allow the feature.
 */
package app.beacon;

import androidx.appcompat.app.StorageLocation;
import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Loads the {@link ServerConfig} from local storage when
 * initializing, and listens for updates on the {@link EventBus},
 * in order to keep the stored file up to date.
 *
 * It also provides some convenience methods for determining the
 * state of specific configuration options by combining remotely
 * and locally-stored values, e.g. {@link #isScreenshotsBlocked()}.
 */
public final class ConfigStore implements EventBus.EventListener {

    public final StorageLocation context;

    /**
     * Single instance kept for the store's lifetime; onEvent changes its fields in place rather
     * than replacing it, so anyone holding this reference sees merged updates.
     */
    public final ServerConfig serverConfig;

    public final AgentConfiguration agentConfiguration;

    public ConfigStore(StorageLocation context, AgentConfiguration agentConfig, EventBus eventBus) {
        this.context = context;

        Reader reader = null;
        ServerConfig serverConfig;
        try {
            // Any IOException here, including a missing file on first run, falls to the defaults
            // below; the file name must match the one saveConfig writes.
            File configFile = new File((File) context.directory, "adeum-config");
            reader = new FileReader(configFile);
            serverConfig = ServerConfig.fromJson(new JsonReader(reader));
        } catch (IOException e) {
            ADLog.logVerbose("Failed to read config file");
            // Fall back to the built-in defaults
            serverConfig = new ServerConfig();
            serverConfig.screenshotsEnabled = false;
            serverConfig.screenshotsBlocked = false;
            serverConfig.screenshotsOption = false;
            serverConfig.jsAgentOption = true;
            serverConfig.jsAgentExtraOption = true;
            serverConfig.jsAgentInjectionEnabled = true;
            serverConfig.timestamp = 0L;
            // The default poll interval of 3000 is well above the 100 floor that onEvent applies
            // to server values.
            serverConfig.pollInterval = 3000L;
            serverConfig.secondaryToggle = false;
            serverConfig.featureToggle = false;
            serverConfig.tertiaryToggle = false;
            serverConfig.level = 2;
            serverConfig.threshold = 90;
            serverConfig.secondThreshold = 90;
            serverConfig.thirdThreshold = 90;
        } finally {
            // reader stays null when FileReader itself threw, so only an opened file is closed; a
            // close failure is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ADLog.logAgentError("Failed to close config file reader", e);
                }
            }
        }
        this.serverConfig = serverConfig;
        agentConfiguration = agentConfig;

        // Registering last means an event can reach onEvent only after every field is assigned.
        eventBus.register(ServerConfig.class, this);
    }

    @Override
    public final void onEvent(Object o) {
        if (o instanceof ServerConfig) {
            ServerConfig receivedConfig = (ServerConfig) o;
            // A config without a timestamp is dropped entirely: nothing is merged and the file is
            // not rewritten.
            if (receivedConfig.timestamp == null) {
                ADLog.logAgentError("Server-side AgentConfiguration has no timestamp!");
                return;
            }
            serverConfig.timestamp = receivedConfig.timestamp;
            // Each nullable field overwrites the stored value only when the server sent it, so a
            // partial update keeps the earlier or default values for the rest.
            if (receivedConfig.screenshotsBlocked != null) {
                serverConfig.screenshotsBlocked = receivedConfig.screenshotsBlocked;
            }
            if (receivedConfig.screenshotsEnabled != null) {
                serverConfig.screenshotsEnabled = receivedConfig.screenshotsEnabled;
            }
            if (receivedConfig.screenshotsOption != null) {
                serverConfig.screenshotsOption = receivedConfig.screenshotsOption;
            }
            if (receivedConfig.jsAgentInjectionEnabled != null) {
                serverConfig.jsAgentInjectionEnabled = receivedConfig.jsAgentInjectionEnabled;
            }
            if (receivedConfig.jsAgentOption != null) {
                serverConfig.jsAgentOption = receivedConfig.jsAgentOption;
            }
            if (receivedConfig.jsAgentExtraOption != null) {
                serverConfig.jsAgentExtraOption = receivedConfig.jsAgentExtraOption;
            }
            if (receivedConfig.featureToggle != null) {
                serverConfig.featureToggle = receivedConfig.featureToggle;
            }
            if (receivedConfig.secondaryToggle != null) {
                serverConfig.secondaryToggle = receivedConfig.secondaryToggle;
            }
            if (receivedConfig.tertiaryToggle != null) {
                serverConfig.tertiaryToggle = receivedConfig.tertiaryToggle;
            }
            if (receivedConfig.level != null) {
                serverConfig.level = receivedConfig.level;
            }
            if (receivedConfig.threshold != null) {
                serverConfig.threshold = receivedConfig.threshold;
            }
            if (receivedConfig.secondThreshold != null) {
                serverConfig.secondThreshold = receivedConfig.secondThreshold;
            }
            if (receivedConfig.thirdThreshold != null) {
                serverConfig.thirdThreshold = receivedConfig.thirdThreshold;
            }
            if (receivedConfig.pollInterval != null) {
                long pollIntervalMillis = receivedConfig.pollInterval;
                // Example: a received 50, or exactly 100, stores 100, while 101 is kept as 101.
                if (pollIntervalMillis > 100) {
                    serverConfig.pollInterval = receivedConfig.pollInterval;
                } else {
                    // Poll intervals of 100 ms or less are raised to 100 ms.
                    serverConfig.pollInterval = 100L;
                }
            }
            // Unlike the other fields, extras is copied without a null check, so an update that
            // lacks it clears the stored value.
            serverConfig.extras = receivedConfig.extras;

            // Saving after every accepted event means the next construction loads the merged state
            // instead of the defaults.
            saveConfig();
        }
    }

    /**
     * @return state of screenshot blocking
     */
    public final boolean isScreenshotsBlocked() {
        // The result is true only when the local agent config and the server both enable
        // screenshots and the server also blocks them; for example, both enabled but
        // screenshotsBlocked false gives false.
        boolean blocked = agentConfiguration.screenshotsEnabled;
        blocked = blocked && serverConfig.screenshotsEnabled;
        if (blocked) {
            ADLog.logVerbose("screenshotsBlocked() called, current value: false");
        }
        return blocked && serverConfig.screenshotsBlocked;
    }

    public final boolean isJsAgentInjectionEnabled() {
        // Both flags must be true; the server side defaults to true when no file was read, which
        // leaves the local setting to decide.
        return agentConfiguration.jsAgentInjectionEnabled && serverConfig.jsAgentInjectionEnabled;
    }

    private void saveConfig() {
        File configFile = new File((File) context.directory, "adeum-config");
        Writer writer = null;
        try {
            // FileWriter replaces the existing contents, so the full merged config is written each
            // time; errors are only logged, which leaves the in-memory config updated even if the
            // copy on disk is stale.
            writer = new FileWriter(configFile);
            final JsonWriter json = new JsonWriter(writer);
            serverConfig.writeTo(json);
        } catch (IOException e) {
            ADLog.logAgentError("Failed to write config file", e);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                ADLog.logAgentError("Failed to close config file writer", e);
            }
        }
    }
}
