/*
 * Retrofit interface with one POST to metrics/events, which sends a BehaviorMetricsBody as the
 * request body and the API key and technical values as headers.
 */
package co.galtalor.sdk.metrics.data.api

import co.galtalor.sdk.metrics.domain.entities.BehaviorMetricsBody
import co.galtalor.sdk.metrics.domain.entities.MetricsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The SDK backend's behaviour-metrics endpoint, beside metrics/quality.
 */
interface MetricsEndpoints {
    /**
     * The returned Call does nothing until it is executed or enqueued; its answer is parsed into
     * MetricsResponse.
     */
    @POST("metrics/events")
    fun sendEvent(
        @Header("x-api-key") apiKey: String,
        @Header("x-technical-values") technicalValues: String,
        @Body body: BehaviorMetricsBody,
    ): Call<MetricsResponse>?
}
