/*
 * Base for payloads that carry one millisecond timestamp and produce JSON either as a String or
 * written to a Writer.
 */
package app.beacon;

import java.io.IOException;
import java.io.Writer;

public abstract class Payload {
    public final long timestampMs;

    public Payload(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    public abstract String toJson() throws IOException;
    public abstract void writeJson(Writer writer) throws IOException;
}
