/*
 * Adds a metricName entry and a val entry to a TypedCall's JSON; the values written are fixed
 * here.
 */
package app.beacon;

import java.io.IOException;

public final class MetricEvent extends TypedCall {
    @Override
    public final void writeEventFields(JsonWriter jsonWriter) throws IOException {
        jsonWriter.name("metricName");
        jsonWriter.stringValue(null);
        jsonWriter.name("val");
        jsonWriter.longValue(0L);
    }
}
