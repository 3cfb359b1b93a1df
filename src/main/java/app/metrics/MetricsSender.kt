/*
 * Posts a batch of analytics events to the metrics endpoint, together with app info, the default
 * config and the session id serialized as JSON, and retries on failure. sendEvents delegates to
 * sendEventsWithRetry, which builds the request and enqueues a RetryCallback. That inner callback
 * calls back into sendEventsWithRetry with one fewer retry on a network failure, or when the
 * response body's success flag is not true. The completion callback runs only after a confirmed
 * success.
 */
package app.metrics

import app.analytics.AnalyticsEvent
import appinfo.AppInfo
import analytics.FlushAndNotify
import co.galtalor.sdk.metrics.data.api.MetricsEndpoints
import co.galtalor.sdk.metrics.domain.entities.BehaviorMetricsBody
import co.galtalor.sdk.metrics.domain.entities.MetricsResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MetricsSender(private val sessionId: String, private val endpoints: MetricsEndpoints?) :
    MetricsSink {

    private val apiKey = "YOUR_METRICS_API_KEY"

    override fun sendEvents(
        events: MutableList<AnalyticsEvent>,
        callback: FlushAndNotify?
    ) {
        sendEventsWithRetry(events, callback)
    }

    // Sends again on failure or an unconfirmed response until the retries run out
    fun sendEventsWithRetry(
        events: MutableList<AnalyticsEvent>,
        callback: (() -> Unit)?,
        retries: Int = 3
    ) {
        // With the default of 3, attempts run at retries 3, 2 and 1, so at most three requests are
        // made; once retries reaches 0 the callback is never invoked.
        if (retries <= 0) return
        val endpoints = endpoints ?: return

        val appInfo = AppInfo.appInfo()
        val configs = AppInfo.defaultConfig()

        val sessionJson = JSONObject()
        sessionJson.put("metrics", appInfo)
        sessionJson.put("configs", configs)
        sessionJson.put("sessionId", sessionId)
        val json = sessionJson.toString()
        val eventBody = BehaviorMetricsBody(sessionId, events)

        // If sendEvent returns null, nothing is enqueued and neither a retry nor the callback
        // follows.
        endpoints.sendEvent(apiKey, json, eventBody)?.enqueue(
            RetryCallback(
                retries = retries,
                events = events,
                callback = callback
            )
        )
    }

    private inner class RetryCallback(
        private val retries: Int,
        private val events: MutableList<AnalyticsEvent>,
        private val callback: (() -> Unit)?
    ) : Callback<MetricsResponse> {
        override fun onFailure(call: Call<MetricsResponse>, t: Throwable) {
            sendEventsWithRetry(
                events = events,
                callback = callback,
                retries = retries -1
            )
        }

        override fun onResponse(
            call: Call<MetricsResponse>,
            response: Response<MetricsResponse?>
        ) {
            // A null body ends the chain, with no retry and no callback.
            if (response.body() != null) {
                if (response.body()?.success == true) {
                    callback?.invoke()
                } else {
                    sendEventsWithRetry(
                        events = events,
                        callback = callback,
                        retries = retries -1
                    )
                }
            }
        }
    }
}
