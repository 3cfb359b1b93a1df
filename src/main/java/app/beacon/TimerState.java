/*
 * Mutable timer bookkeeping tied to an EventBus, starting at -1 with zero pending.
 */
package app.beacon;

public final class TimerState {
    public final EventBus bus;
    public long startTimeNanos = -1;
    public int pendingCount = 0;

    public TimerState(EventBus bus) {
        this.bus = bus;
    }
}
