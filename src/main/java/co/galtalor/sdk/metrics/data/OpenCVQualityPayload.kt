/*
 * Bundles device and app metrics, OpenCV quality data and a session id into one Gson payload; the
 * metrics serialize under the JSON key "technical".
 */
package co.galtalor.sdk.metrics.data

import co.galtalor.sdk.metrics.domain.entities.GeneralMetricsBody

import com.google.gson.annotations.SerializedName

import quality.QualityMetricsData

data class OpenCVQualityPayload(

	@SerializedName("technical")
	val technicalData: GeneralMetricsBody.GeneralMetrics?,

	val opencvData: QualityMetricsData?,

	val sessionId: String?

)
