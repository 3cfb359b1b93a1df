package app.metrics

import analytics.FlushAndNotify
import app.analytics.AnalyticsEvent

/**
 * Delivers a batch of behaviour events; [callback] runs once they are accepted.
 */
interface MetricsSink {
    fun sendEvents(events: MutableList<AnalyticsEvent>, callback: FlushAndNotify?)
}
