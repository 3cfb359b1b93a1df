/*
 * A TypedCall whose own JSON contribution is a single timerName entry.
 */
package app.beacon;

public final class TimerEvent extends TypedCall {
    @Override
    public final void writeEventFields(JsonWriter jsonWriter) {
        jsonWriter.name("timerName");
        jsonWriter.stringValue(null);
    }

    public TimerEvent() {
        super();
        throw null;
    }
}
