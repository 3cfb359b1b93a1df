/*
 * Device and app data captured during an account opening, with location, network addresses and a
 * root check flag.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

/**
 * All values, including coordinates and accuracy, are stored as strings; rootCheck is the only
 * Boolean and accountOpeningId the only Int.
 */
data class Device(
    private val accountOpeningId: Int,
    private val appId: String,
    private val appVersion: String,
    private val deviceId: String,
    private val digestDeviceId: String,
    private val imei: String,
    private val ipAddressV4: String,
    private val ipAddressV6: String,
    private val line1Number: String,
    private val locationAccuracy: String,
    private val locationCaptureDate: String,
    private val locationLatitude: String,
    private val locationLongitude: String,
    private val pushId: String,
    private val rootCheck: Boolean,
    private val screenResolution: String,
    private val soVersion: String,
    private val systemEnvironment: String,
    private val userAgent: String
)
