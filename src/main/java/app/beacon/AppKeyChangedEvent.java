/*
 * Marker event with no state, whose string form always reports both keys as null.
 */
package app.beacon;

public final class AppKeyChangedEvent {

    @Override
    public final String toString() {
        return "AppKeyChangedEvent{\"oldAppKey\":\"null\",\"newAppKey\":\"null\"}";
    }
}
