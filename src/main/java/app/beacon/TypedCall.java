package app.beacon;

/**
 * A beacon event of a given type, timed by a pair of moments or by its session.
 */
public abstract class TypedCall extends BeaconEvent {

    public TypedCall(String type, TimePair startTime, TimePair endTime) {
        super(type, startTime, endTime);
    }

    public TypedCall() {
        this((String) null, null, null);
    }

    public TypedCall(AgentSession session, TimePair endTime, String type, String eventId) {
        super(session.startTime, endTime, type, eventId);
    }
}
