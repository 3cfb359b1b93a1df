package br.com.calretec.heartbeat.model;

import br.com.calretec.heartbeat.event.EventConfig;

/**
 * The heartbeat configuration: event rules, the key events are ciphered with and the network needs.
 */
public class HeartbeatConfig {
    private final EventConfig eventConfig;
    private final String cipherKey;
    private final boolean unmeteredForEvents;
    private final boolean unmeteredForUpdates;

    public HeartbeatConfig(EventConfig eventConfig, String cipherKey, boolean unmeteredForEvents, boolean unmeteredForUpdates) {
        this.eventConfig = eventConfig;
        this.cipherKey = cipherKey;
        this.unmeteredForEvents = unmeteredForEvents;
        this.unmeteredForUpdates = unmeteredForUpdates;
    }

    public EventConfig getEventConfig() { return eventConfig; }
    public String getCipherKey() { return cipherKey; }
    public boolean requiresUnmeteredForEvents() { return unmeteredForEvents; }
    public boolean requiresUnmeteredForUpdates() { return unmeteredForUpdates; }
}
