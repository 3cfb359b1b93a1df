package app.analytics

/**
 * One event of the SDK's behaviour metrics: its name and what it carries.
 */
class AnalyticsEvent(val name: String) {
    var properties: Map<String, Any> = emptyMap()
}
