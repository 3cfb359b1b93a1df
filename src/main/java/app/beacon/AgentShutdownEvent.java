package app.beacon;

/**
 * Posted on the event bus when the agent shuts down.
 */
public final class AgentShutdownEvent {
}
