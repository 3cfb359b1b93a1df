package app.beacon;

/**
 * Builds a TimestampedCall from its time and call id.
 */
public abstract class CallFactory {
    public abstract TimestampedCall create(long timestamp, String callId);
}
