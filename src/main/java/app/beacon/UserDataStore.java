/*
 * Keeps a separate registry for each supported user-data type (String, Long, Boolean, Double and
 * Date), keyed by class, and produces read-only copies of their entries on demand.
 */
package app.beacon;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A store for user data, holding one registry per value type.
 */
public final class UserDataStore {

    /**
     * Filled once in the constructor; a type outside these five has no bucket.
     */
    public final HashMap<Class, Registry<? extends Object>> buckets;

    public UserDataStore() {
        this.buckets = new HashMap<Class, Registry<? extends Object>>();
        this.buckets.put(String.class, new Registry<String>());
        this.buckets.put(Long.class, new Registry<Long>());
        this.buckets.put(Boolean.class, new Registry<Boolean>());
        this.buckets.put(Double.class, new Registry<Double>());
        this.buckets.put(Date.class, new Registry<Date>());
    }

    /**
     * @return a point-in-time snapshot of the state of registered user data
     */
    public final Map<Class, Map<String, Object>> snapshot() {
        // Copying runs while holding the buckets lock, so a snapshot is consistent only against
        // code that also synchronizes on buckets.
        synchronized (this.buckets) {
            final HashMap<Class, Map<String, Object>> registrySnapshots = new HashMap<Class, Map<String, Object>>();
            for (Map.Entry<Class, Registry<? extends Object>> bucketEntry : this.buckets.entrySet()) {
                // Each registry's entries are copied into a new map, so later changes to the
                // registry do not show in the snapshot, though the value objects themselves are
                // shared.
                registrySnapshots.put(bucketEntry.getKey(),
                        Collections.unmodifiableMap(
                                new HashMap<String, Object>(bucketEntry.getValue().entries)));
            }
            return Collections.unmodifiableMap(registrySnapshots);
        }
    }

}
