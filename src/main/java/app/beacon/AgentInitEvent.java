/*
 * Defines a system event with a new TimePair as start, no end time, and a single "event" field
 * naming agent initialization.
 */
package app.beacon;

/**
 * System event recording the agent's initialization.
 */
public final class AgentInitEvent extends BeaconEvent {
    public AgentInitEvent() {
        super("system-event", new TimePair(), null);
    }

    @Override
    public final void writeEventFields(JsonWriter j) {
        j.name("event");
        j.value("Agent Init");
    }
}
