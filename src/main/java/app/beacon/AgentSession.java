package app.beacon;

/**
 * The agent's running session; its events start at the moment the session began.
 */
public final class AgentSession {
    public final TimePair startTime = new TimePair();
}
