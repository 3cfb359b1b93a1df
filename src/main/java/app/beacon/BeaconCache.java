package app.beacon;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Beacons waiting in memory over their database table: flush moves them to the table, persist
 * makes the table hold just what is waiting.
 */
public final class BeaconCache {
    public final ArrayList<Payload> entries = new ArrayList<>();
    public final BeaconTrimmer storage;

    public BeaconCache(BeaconTrimmer storage) {
        this.storage = storage;
    }

    public final synchronized void flush() {
        try {
            storage.dropOldBeacons(entries);
            entries.clear();
        } catch (IOException e) {
            ADLog.logAgentError("Failed to store beacons", e);
        }
    }

    public final synchronized void persist() {
        storage.db.delete(storage.tableName, null, null);
        try {
            storage.dropOldBeacons(entries);
        } catch (IOException e) {
            ADLog.logAgentError("Failed to store beacons", e);
        }
    }
}
