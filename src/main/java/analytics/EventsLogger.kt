package analytics

import app.analytics.AnalyticsEvent
import app.metrics.MetricsSink

/**
 * Collects the SDK's behaviour events and sends them through [sink] when flushed; the events
 * stay pending until a send succeeds.
 */
class EventsLogger(private val sink: MetricsSink) {
    val sender = PendingEvents()
    val tracker: PendingEvents
        get() = sender

    fun flush(callback: (() -> Unit)?) {
        val events = sender.pending()
        if (events.isEmpty()) {
            callback?.invoke()
        } else {
            sink.sendEvents(events, FlushAndNotify(this, callback))
        }
    }

    class PendingEvents {
        private val events = mutableListOf<AnalyticsEvent>()
        private var snapshotSize = 0

        @Synchronized
        fun track(event: AnalyticsEvent) {
            events += event
        }

        @Synchronized
        fun pending(): MutableList<AnalyticsEvent> = events.toMutableList().also { snapshotSize = it.size }

        // The pending events were delivered.
        @Synchronized
        fun flush() {
            events.subList(0, minOf(snapshotSize, events.size)).clear()
            snapshotSize = 0
        }
    }
}
