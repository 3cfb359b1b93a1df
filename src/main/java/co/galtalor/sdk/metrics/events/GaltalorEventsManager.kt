/*
 * Sends analytics events tagged with one process-wide session id, and builds the metrics payloads
 * that carry the same id. Each track method stamps the current time in Locale.US and fills a
 * property map with fixed keys plus any caller extras. It then wraps the map in an AnalyticsEvent
 * named Action, Flow or ScreenView and passes it to sendEvent, which tracks and flushes at once.
 * The session id is a mutable field on the singleton, so replacing it changes what every later
 * event and payload reports.
 */
package co.galtalor.sdk.metrics.events

import analytics.Analytics

import app.analytics.AnalyticsEvent
import tracking.ScreenNames

import appinfo.AppInfo

import co.galtalor.sdk.metrics.domain.entities.GeneralMetricsBody

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import org.json.JSONObject

object GaltalorEventsManager {

    /**
     * Generated once when the object is first used; every method reads it at call time, so
     * assigning a new UUID affects only later events.
     */
    var sessionId = UUID.randomUUID()

    fun sendEvent(event: AnalyticsEvent) {
        // If Analytics.instance is null the event is not tracked, but flush is still called.
        Analytics.instance?.let { it.tracker.track(event) }
        Analytics.flush()
    }

    /**
     * Returns null if any of the eleven app-info entries is missing or is not a String, because
     * the as String cast then throws and the catch swallows it.
     */
    fun getGeneralMetrics() : GeneralMetricsBody? {
        // This call sits outside the try, so an exception from AppInfo.appInfo itself propagates
        // to the caller instead of yielding null.
        val appInfoObject = AppInfo.appInfo()
        try {
            val metrics = GeneralMetricsBody.GeneralMetrics(
                appInfoObject["app_id"] as String,
                appInfoObject["app_version"] as String,
                appInfoObject["device_platform"] as String,
                appInfoObject["device_brand"] as String,
                appInfoObject["device_model"] as String,
                appInfoObject["os_version"] as String,
                appInfoObject["sdk_version"] as String,
                appInfoObject["request_type"] as String,
                appInfoObject["app_name"] as String,
                appInfoObject["app_platform"] as String,
                appInfoObject["bridge_version"] as String
            )

            return GeneralMetricsBody(
                sessionId.toString(),
                metrics
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike getGeneralMetrics, this puts the raw app info and default config under "metrics" and
     * "configs" with no per-key checks.
     */
    fun getMetricsAndConfigsJson() : String {
        val appInfoObject = AppInfo.appInfo()
        val defaultConfigObject = AppInfo.defaultConfig()

        var metricsAndConfigsJson = JSONObject()
        metricsAndConfigsJson.put("metrics", appInfoObject)
        metricsAndConfigsJson.put("configs", defaultConfigObject)
        metricsAndConfigsJson.put("sessionId", sessionId.toString())

        return metricsAndConfigsJson.toString()

    }

    fun trackAction(actionName: String, ) {
        val cal: Calendar = Calendar.getInstance()
        // Z writes the zone offset without a colon, as in +0530; building a fresh formatter on
        // each call means no SimpleDateFormat instance, which is not thread-safe, is ever shared.
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        val properties = mapOf(
            "actionName" to actionName,
            "sessionId" to sessionId.toString(),
            "time" to currentTime
        )

        val event: AnalyticsEvent = AnalyticsEvent("Action").apply {
            this.properties = properties
        }

        sendEvent(event)

    }

    /**
     * Behaves like trackFlow with flowName fixed to "Document" and the document name under
     * "flowDocument", but takes no extras.
     */
    fun trackDocumentStart(
        documentName: String
    ) {
        val cal: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        val properties = mapOf(
            "flowStatus" to "Start",
            "flowName" to "Document",
            "flowDocument" to documentName,
            "sessionId" to sessionId.toString(),
            "time" to currentTime
        )

        val event: AnalyticsEvent = AnalyticsEvent("Flow").apply {
            this.properties = properties
        }

        sendEvent(event)

    }

    fun trackFlowStatus(flowStatus: String, flowName: String) {

        val cal: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        val properties = mapOf(
            "flowStatus" to flowStatus,
            "flowName" to flowName,
            "sessionId" to sessionId.toString(),
            "time" to currentTime
        )

        val event: AnalyticsEvent = AnalyticsEvent("Flow").apply {
            this.properties = properties
        }

        sendEvent(event)


    }

    /**
     * Extras are copied after the fixed keys, so an extra named "time" or "sessionId" overwrites
     * the stamped value; null-valued extras are skipped because the map holds only non-null
     * values.
     */
    fun trackDocumentFlow(flowStatus: String, flowName: String, documentType: String, extras: HashMap<String, Any?>) {
        val cal: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        val properties = mutableMapOf<String, Any>(
            "flowStatus" to flowStatus,
            "flowName" to flowName,
            "flowDocument" to documentType,
            "sessionId" to sessionId.toString(),
            "time" to currentTime
        )

        for (entry in extras.entries) {
            if (entry.value != null) {
                properties[entry.key] = entry.value!!
            }
        }

        val event: AnalyticsEvent = AnalyticsEvent("Flow").apply {
            this.properties = properties
        }

        sendEvent(event)

    }

    /**
     * The same as trackDocumentFlow, minus the "flowDocument" key.
     */
    fun trackFlow(flowStatus: String, flowName: String, extras: HashMap<String, Any?>) {
        val cal: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        val properties = mutableMapOf<String, Any>(
            "flowStatus" to flowStatus,
            "flowName" to flowName,
            "sessionId" to sessionId.toString(),
            "time" to currentTime
        )

        for (entry in extras.entries) {
            if (entry.value != null) {
                properties[entry.key] = entry.value!!
            }
        }

        val event: AnalyticsEvent = AnalyticsEvent("Flow").apply {
            this.properties = properties
        }

        sendEvent(event)

    }

    fun trackScreenView(activityName : String) {
        val properties = mutableMapOf<String, Any>()
        // An activity absent from ScreenNames.byActivity is reported with the literal screen name
        // "ActivityNameNotFound" instead of failing.
        val screenName: String = ScreenNames.byActivity[activityName] as String? ?: "ActivityNameNotFound"
        val cal: Calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val currentTime: String = sdf.format(cal.time)

        properties["screenName"] = screenName
        properties["sessionId"] = sessionId.toString()
        properties["time"] = currentTime

        val event: AnalyticsEvent = AnalyticsEvent("ScreenView").apply {
            this.properties = properties
        }

        sendEvent(event)
    }

}
