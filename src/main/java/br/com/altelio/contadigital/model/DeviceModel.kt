/*
 * Describes a device for Gson, with each property mapped to a snake_case JSON key and location
 * nested as a LocationModel. Every field starts empty, false or a fresh LocationModel, so unset
 * values still serialize. Private fields cannot be set by callers, and setDefaultAppId is the only
 * method here that writes appId.
 */
package br.com.altelio.contadigital.model

import com.google.gson.annotations.SerializedName

open class DeviceModel {

    @SerializedName("device_id") var deviceId: String? = ""
    @SerializedName("imei") var imei: String? = ""
    @SerializedName("model") var model: String? = ""
    @SerializedName("manufacturer") var manufacturer: String? = ""
    /**
     * Nothing in this class assigns meid or line1Number, so they keep "" unless Gson fills them
     * when deserializing.
     */
    @SerializedName("meid") private var meid: String = ""
    @SerializedName("digest_device_id") var digest_device_id: String? = ""
    /** The registration's name for digest_device_id. */
    var digestDeviceId get() = digest_device_id; set(value) { digest_device_id = value }
    @SerializedName("line1_number") private var line1Number: String = ""
    @SerializedName("sim_operator_name") var simOperatorName: String? = ""
    @SerializedName("sim_country_iso") var simCountryIso: String? = ""
    @SerializedName("push_id") var pushId: String = ""
    @SerializedName("ip_address_v4") var ipAddressV4: String? = ""
    @SerializedName("ip_address_v6") var ipAddressV6: String? = ""
    @SerializedName("user_agent") var userAgent: String? = ""
    @SerializedName("so_version") var soVersion: String? = ""
    @SerializedName("screen_resolution") var screenResolution: String = ""
    @SerializedName("system_environment") var systemEnvironment: String? = ""
    @SerializedName("root_check") var rootCheck: Boolean = false
    @SerializedName("location") var location: LocationModel = LocationModel()
    @SerializedName("app_id") private var appId: String = ""

    /**
     * Until this runs, appId serializes as an empty string.
     */
    fun setDefaultAppId() {
        appId = "217"
    }
}
