/*
 * A timestamped call with no extra fields, plus a factory that builds one from a timestamp and an
 * id, passing that id as the crash id.
 */
package app.beacon;

public final class TimestampedEvent extends TimestampedCall {

    public TimestampedEvent(long timestamp,
                     String crashId) {

        super(timestamp, crashId);
    }

    public final static class EventFactory extends CallFactory {
        @Override
        public final TimestampedCall create(long timestamp,
                               String callId) {

            return new TimestampedEvent(timestamp, callId);

        }
    }

}
