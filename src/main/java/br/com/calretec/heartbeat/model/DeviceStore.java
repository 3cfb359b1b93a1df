/*
 * Contract for what persists across runs: the device id, the key store log, the last event and
 * cell-info update times, the history JSON, and free key/value entries.
 */
package br.com.calretec.heartbeat.model;

import br.com.calretec.heartbeat.keystore.RecordStack;

/** What the SDK keeps on the device between runs. */
public interface DeviceStore {
    String getDeviceId();
    void setDeviceId(String id);
    RecordStack getKeyStoreLog();
    void saveKeyStoreLog(RecordStack stack);
    /**
     * Kept as text of milliseconds, unlike the cell-info time below, which is a long.
     */
    String getLastEventTime();
    void setLastEventTime(String millis);
    long getLastCellInfoUpdate();
    void setLastCellInfoUpdate(long millis);
    String getHistory();
    void setHistory(String json);
    void clearHistory();
    String get(String key);
    void put(String key, String value);
}
