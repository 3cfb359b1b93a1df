/*
 * A system-event TypedCall that describes a change of connection type; the constructor timestamps
 * it and writeEventFields emits its fields.
 */
package app.beacon;

public final class ConnectionTransitionEvent extends TypedCall {
    public final String currentType;
    public final String previousType;

    public ConnectionTransitionEvent(String currentType, String previousType) {
        super("system-event", new TimePair(), null);
        this.currentType = currentType;
        this.previousType = previousType;
    }

    @Override
    public final void writeEventFields(JsonWriter jsonWriter) {
        // Emits four name/value pairs in a fixed order; ctt is always the constant dct, while cct
        // and pct come from the constructor.
        jsonWriter.name("event");
        jsonWriter.stringValue("Connection Transition");
        jsonWriter.name("ctt");
        jsonWriter.stringValue("dct");
        jsonWriter.name("cct"); // Current connection type
        jsonWriter.stringValue(currentType);
        jsonWriter.name("pct"); // Previous connection type
        jsonWriter.stringValue(previousType);
    }
}
