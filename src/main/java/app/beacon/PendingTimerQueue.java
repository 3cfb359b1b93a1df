/*
 * Listens on an EventBus for TimerCall events, subscribing in its constructor, and keeps each
 * distinct timer in a map as both key and value, capped at 50 entries.
 */
package app.beacon;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;

public final class PendingTimerQueue implements EventBus.EventListener {
    private static final int MAX_PENDING_TIMERS = 50; // Maximum number of timers in the queue before we start dropping new ones
    public final HashMap pendingTimers = new HashMap();

    public PendingTimerQueue(EventBus bus) {
        bus.register(TimerCall.class, this);
    }

    @Override
    public final void onEvent(Object event) {
        if (event instanceof TimerCall) {
            TimerCall timer = (TimerCall) event;
            // TimerCall has no equals override, so a timer counts as already present only when it
            // is the identical instance, and then it is ignored.
            if (!pendingTimers.containsKey(timer)) {
                if (pendingTimers.size() >= MAX_PENDING_TIMERS) {
                    if (ADLog.isInfoLoggingEnabled()) {
                        ADLog.log(2, "Reached maximum number of #%d pending timers. Dropping %s", pendingTimers.size(), timer);
                    }
                    return;
                }

                pendingTimers.put(timer, timer);
            }
        }
    }
}
