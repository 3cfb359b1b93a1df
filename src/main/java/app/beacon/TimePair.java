package app.beacon;

import android.os.SystemClock;

/**
 * A moment taken as both wall-clock time and uptime, in milliseconds.
 */
public final class TimePair {
    public final long time;
    public final long uptime;

    public TimePair() {
        this.time = System.currentTimeMillis();
        this.uptime = SystemClock.uptimeMillis();
    }

    @Override
    public final String toString() {
        return "{\"time\":" + time + ",\"uptime\":" + uptime + "}";
    }
}
