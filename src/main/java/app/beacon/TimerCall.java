/*
 * Timer call object that compares by identity, since it does not override equals.
 */
package app.beacon;

public final class TimerCall {
    @Override
    public final String toString() {
        return "TimerCall{\"name\":\"null\",\"stop\":false}";
    }
}
