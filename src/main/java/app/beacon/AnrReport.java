/*
 * Represents an "anr" typed call that spans a start and end time. When a captured Java stack trace
 * exists, it adds that trace to the event JSON.
 */
package app.beacon;

import com.appdynamics.eumagent.runtime.AgentConfiguration;

import java.io.IOException;

public final class AnrReport extends TypedCall {

    public final StackTraceElement[] stackTrace;

    public AnrReport(TimePair startTime, TimePair endTime, StackTraceElement[] stackTrace) {
        super("anr", startTime, endTime);
        this.stackTrace = stackTrace;
    }

    @Override
    public final void writeEventFields(JsonWriter writer) throws IOException {
        // A null trace writes no javaStackTrace key at all, rather than an empty value.
        if (this.stackTrace != null) {
            writer.name("javaStackTrace");
            AgentConfiguration.StackTraceJson.write(writer, this.stackTrace);
        }
    }

}
