/*
 * Records one lifecycle step of an activity class, with a TimePair taken when the event is
 * constructed.
 */
package app.beacon;

public final class ActivityLifecycleEvent {
    public final int step;
    public final String className;
    public final TimePair timestamp;

    public ActivityLifecycleEvent(String className, int step) {
        this.className = className;
        this.step = step;
        this.timestamp = new TimePair();
    }

    @Override
    public final String toString() {
        // The step is emitted as a quoted string, so step 3 becomes "3".
        return "ActivityLifecycleEvent{\"step\":\"" + step + "\",\"className\":\"" + className
                + "\",\"timestamp\":" + timestamp + "}";
    }
}
