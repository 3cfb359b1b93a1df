/*
 * Describes a session's device and app metrics; the nested class maps each field to a snake_case
 * JSON name through SerializedName, and the outer class pairs those metrics with a session id.
 */
package co.galtalor.sdk.metrics.domain.entities

import com.google.gson.annotations.SerializedName

class GeneralMetricsBody(

	private var sessionId: String?,

	var metrics: GeneralMetrics?
)
{

	/**
	 * Unlike the eight nullable fields before them, appName, appPlatform and bridgeVersion are
	 * non-nullable, so Kotlin callers must supply values for them.
	 */
	class GeneralMetrics(
		@SerializedName("app_id")
		var appId: String?,
		@SerializedName("app_version")
		var appVersion: String?,
		@SerializedName("device_platform")
		var devicePlatform: String?,
		@SerializedName("device_brand")
		var deviceBrand: String?,
		@SerializedName("device_model")
		var deviceModel: String?,
		@SerializedName("os_version")
		var osVersion: String?,
		@SerializedName("sdk_version")
		var sdkVersion: String?,
		@SerializedName("request_type")
		var requestType: String?,
        @SerializedName("app_name")
		var appName: String,
		@SerializedName("app_platform")
		var appPlatform: String,
		@SerializedName("bridge_version")
		var bridgeVersion: String,
	)

}
