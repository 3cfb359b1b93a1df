package co.galtalor.sdk.metrics.crashes

import co.galtalor.sdk.metrics.domain.entities.GeneralMetricsBody

/**
 * A crash raised inside the SDK, as it is sent to the crash-log endpoint.
 */
data class GaltalorCrashLog(val properties: GaltalorCrashProperties) {
    data class GaltalorCrashProperties(
        val userId: String?,
        val message: String,
        val stackTrace: List<StackTraceElement>,
        val extraInformation: GeneralMetricsBody.GeneralMetrics?,
    )
}
