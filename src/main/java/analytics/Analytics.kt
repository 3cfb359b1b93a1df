/*
 * Lazily starts a one-thread scheduler that runs HourlyTask and passes flush requests to
 * eventsLogger; nothing happens until that logger has been assigned. Both flush and stopTimer make
 * sure the executor exists first. stopTimer then hands Stopper to the logger's flush, so the
 * schedule can be torn down and later rebuilt.
 */
package analytics

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object Analytics {
    @Volatile
    private var executor: ScheduledThreadPoolExecutor? = null
    private var flushFuture: ScheduledFuture<*>? = null
    private val lock = Any()
    lateinit var eventsLogger: EventsLogger

    // Cancels the scheduled task and drops the executor so it can be created again.
    private object Stopper : () -> Unit {
        override fun invoke() {
            val future = flushFuture
            if (future != null) {
                future.cancel(false)
            }

            executor?.shutdown()
            executor = null
        }

    }

    // The logger events are tracked through, once the SDK has set one.
    val instance: EventsLogger?
        get() = if (::eventsLogger.isInitialized) eventsLogger else null

    fun flush() {
        if (::eventsLogger.isInitialized) {
            ensureExecutor()
            eventsLogger.flush(null)
        }
    }

    fun stopTimer() {
        if (::eventsLogger.isInitialized) {
            ensureExecutor()
            eventsLogger.flush(Stopper)
        }
    }

    private fun ensureExecutor() {
        // Double-checked: the volatile read skips the lock once the executor exists, and the
        // second check inside keeps racing threads from starting two executors.
        if (executor == null) {
            synchronized(lock) {
                if (executor == null) {
                    executor = ScheduledThreadPoolExecutor(1)
                    // The first run comes one hour after creation, then one every hour.
                    flushFuture = executor?.scheduleAtFixedRate(HourlyTask, 3600, 3600, TimeUnit.SECONDS)
                }
            }
        }
    }
}
