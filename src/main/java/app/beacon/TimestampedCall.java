package app.beacon;

/**
 * A call recorded at a wall-clock time under the id of the crash it belongs to.
 */
public abstract class TimestampedCall {
    public final long timestamp;
    public final String crashId;

    public TimestampedCall(long timestamp, String crashId) {
        this.timestamp = timestamp;
        this.crashId = crashId;
    }
}
