/*
 * Ties two beacon caches to the event bus. On agent shutdown it flushes both caches and closes
 * their storage handles. On an app key change it empties both caches and persists the empty state.
 * Registration happens in the constructor, so events arrive as soon as the listener is built.
 */
package app.beacon;

import com.appdynamics.eumagent.runtime.logging.ADLog;

public final class BeaconQueueListener implements EventBus.EventListener {

    public final BeaconCache primaryQueue;
    public final BeaconCache secondaryQueue;
    public final ConfigStore config;

    public BeaconQueueListener(BeaconCache primaryQueue,
                               BeaconCache secondaryQueue,
                               EventBus eventBus,
                               ConfigStore config) {
        this.primaryQueue = primaryQueue;
        this.secondaryQueue = secondaryQueue;
        this.config = config;
        eventBus.register(AgentShutdownEvent.class, this);
        eventBus.register(AppKeyChangedEvent.class, this);
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof AgentShutdownEvent) {
            // Both caches are flushed before either storage handle is closed, so pending entries
            // are written while storage is still open.
            primaryQueue.flush();
            secondaryQueue.flush();
            primaryQueue.storage.handle.close();
            secondaryQueue.storage.handle.close();
        } else if (event instanceof AppKeyChangedEvent) {
            ADLog.logInfo("App key has changed, dropping older beacons.");
            // Clearing and then persisting replaces the stored beacons with an empty set, which
            // drops those gathered under the old key.
            primaryQueue.entries.clear();
            primaryQueue.persist();
            secondaryQueue.entries.clear();
            secondaryQueue.persist();
        }
    }
}
