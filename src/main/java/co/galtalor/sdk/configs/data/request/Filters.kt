/*
 * Gson model of app and device attributes sent as filters in a remote-config request; every field
 * is a nullable String.
 */
package co.galtalor.sdk.configs.data.request

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: osPlatform is written as "device_platform" and
 * connectionType as "request_type".
 */
data class Filters(
        @SerializedName("app_id")
        val appId: String?,
        @SerializedName("app_version")
        val appVersion: String?,
        @SerializedName("device_platform")
        val osPlatform: String?,
        @SerializedName("device_brand")
        val deviceBrand: String?,
        @SerializedName("device_model")
        val deviceModel: String?,
        @SerializedName("os_version")
        val osVersion: String?,
        @SerializedName("sdk_version")
        val sdkVersion: String?,
        @SerializedName("request_type")
        val connectionType: String?
)
