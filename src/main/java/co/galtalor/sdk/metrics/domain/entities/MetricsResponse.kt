package co.galtalor.sdk.metrics.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The behaviour-metrics endpoint's answer: whether it took the events.
 */
class MetricsResponse(@SerializedName("success") val success: Boolean)
