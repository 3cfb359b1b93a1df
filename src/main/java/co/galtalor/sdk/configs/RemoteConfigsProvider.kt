/*
 * Keeps SDK settings in a singleton, starting from built-in defaults and replacing them with a
 * downloaded remote configuration. initRemoteConfigs launches a GlobalScope coroutine on
 * Dispatchers.IO that builds a Retrofit client with a user-agent interceptor, certificate pinning
 * and a short call timeout. The coroutine sends app and device filters taken from the metrics
 * manager and hands the response to applyRemoteConfigs. The public properties return whatever
 * values are current, so reads made before the download finishes see the defaults.
 */
package co.galtalor.sdk.configs

import android.util.Log
import app.document.ConfigCallback
import app.network.UserAgentInterceptor
import co.galtalor.sdk.configs.ConfigsKey.*
import co.galtalor.sdk.configs.data.RemoteConfigEndpoints
import co.galtalor.sdk.configs.data.request.Filters
import co.galtalor.sdk.configs.data.request.RemoteConfigRequestPayload
import co.galtalor.sdk.configs.data.response.RemoteConfigResponsePayload
import co.galtalor.sdk.metrics.events.GaltalorEventsManager
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RemoteConfigsProvider {

    private const val FEATURE_FLAG_BASE_URL = "https://sdk-backend.galtalor.co/"
    private var USE_NEW_CAMERA: Boolean = false
    /**
     * Stays true until disableDocumentFallback or a downloaded config changes it.
     */
    private var USE_DOCUMENT_FALLBACK: Boolean = true
    private var CRASH_REPORTING: Boolean = false
    private var FALLBACK_TRIGGER_TIME: Int = 30
    // defaults, indexed by ConfigsKey ordinal
    private var OPENCV_CONFIGS: FloatArray =
        floatArrayOf(30.0F, 290.0F, 600.0F, 1.41F, 0.2F, 250.0F, 500.0F, 20.0F, 0.9F, 80.0F, 240.0F, 40.0F)
    /**
     * The slots hold min width, min height, max width and max height, the order in which
     * applyRemoteConfigs builds them.
     */
    private var RESOLUTION: IntArray = intArrayOf(1080, 1920,2160,3840)

    /**
     * This value is passed to callTimeout, so it bounds the whole call, from connecting through
     * reading the body.
     */
    private const val REQUEST_TIMEOUT_IN_MILLIS = 3000L
    /**
     * Sizes the array that applyRemoteConfigs fills; it must exceed every ConfigsKey ordinal
     * written there, or the write throws ArrayIndexOutOfBoundsException.
     */
    private const val MAX_CONFIG_SETS = 12

    val isUseDocumentFallback: Boolean
        get() = USE_DOCUMENT_FALLBACK

    val fallbackTriggerTime: Int
        get() = FALLBACK_TRIGGER_TIME

    /**
     * Returns the stored array without copying, so a caller's writes change what later reads see
     * until the next download replaces it.
     */
    val opencvConfigs: FloatArray
        get() {
            return OPENCV_CONFIGS
        }
    /**
     * A later successful download overwrites this with the remote isEnable flag, so calling it
     * before initRemoteConfigs completes does not stick.
     */
    fun disableDocumentFallback() {
        USE_DOCUMENT_FALLBACK = false
    }
    val isCrashReportingEnabled: Boolean
        get() = CRASH_REPORTING

    val resolution: IntArray
        get() {
            return RESOLUTION
        }

    /**
     * Every !! lookup that can throw runs before the first field assignment, so a payload missing
     * any nested section leaves all settings at their prior values.
     */
    private fun applyRemoteConfigs(remoteConfigsPayload: RemoteConfigResponsePayload) {
        val opcvCv  = FloatArray(MAX_CONFIG_SETS) // we are using 12 configs
        with(remoteConfigsPayload) {
            // doc image settings
            opcvCv[DOC_IMAGE_MARGIN.ordinal] = remoteConfig!!.openCVSettings!!.documentSize!!.margin
            opcvCv[DOC_IMAGE_MIN_SIZE.ordinal] = remoteConfig!!.openCVSettings!!.documentSize!!.minSize
            opcvCv[DOC_IMAGE_NEW_SIZE.ordinal] = remoteConfig!!.openCVSettings!!.documentSize!!.newSize
            opcvCv[DOC_IMAGE_MEAN_RATIO.ordinal] = remoteConfig!!.openCVSettings!!.documentSize!!.meanRatio
            opcvCv[DOC_IMAGE_MAX_DELTA.ordinal] = remoteConfig!!.openCVSettings!!.documentSize!!.maxDelta
            // reflex settings
            opcvCv[REFLEX_THRESHOLD.ordinal] = remoteConfig!!.openCVSettings!!.documentReflex!!.threshold
            opcvCv[REFLEX_MIN_AREA.ordinal] = remoteConfig!!.openCVSettings!!.documentReflex!!.minArea
            opcvCv[REFLEX_MAX_DIST.ordinal] = remoteConfig!!.openCVSettings!!.documentReflex!!.maxDist
            opcvCv[REFLEX_INSIDE_DOC.ordinal] = remoteConfig!!.openCVSettings!!.documentReflex!!.insideDocs
            // light settings
            opcvCv[LIGHT_MIN_MEAN_THRESHOLD.ordinal] = remoteConfig!!.openCVSettings!!.documentLightness!!.minMeanThreshold
            opcvCv[LIGHT_MAX_MEAN_THRESHOLD.ordinal] = remoteConfig!!.openCVSettings!!.documentLightness!!.maxMeanThreshold
            // blur settings
            opcvCv[BLURR_THRESHOLD.ordinal] = remoteConfig!!.openCVSettings!!.documentBlurriness!!.threshold
        }

        val remoteConfig = remoteConfigsPayload.remoteConfig!!
        val documentFallback = remoteConfig.documentFallback!!
        val crlv = remoteConfig.resolution!!.crlv!!
        val remoteResolution = intArrayOf(crlv.minWidth, crlv.minHeight, crlv.maxWidth, crlv.maxHeigth)

        // apply values to instance
        OPENCV_CONFIGS = opcvCv
        // feature flag
        USE_NEW_CAMERA = remoteConfig.newCamera
        // document fallback flag
        USE_DOCUMENT_FALLBACK = documentFallback.isEnable
        // detection fallback time
        FALLBACK_TRIGGER_TIME = documentFallback.triggerTime
        // crash reporting  settings
        CRASH_REPORTING = remoteConfig.crashReporting
        // resolution settings
        RESOLUTION = remoteResolution
    }

    /**
     * Returns immediately; onComplete runs on an IO-dispatcher thread after a successful apply, a
     * failed request or a rejected payload alike.
     */
    internal fun initRemoteConfigs(onComplete: ConfigCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception from the metrics lookup, the client setup or the request lands in
            // onFailure below and is only logged.
            runCatching {
                // A null metrics result makes every filter below an empty string.
                val metrics = GaltalorEventsManager.getGeneralMetrics()?.metrics
                val retrofit = Retrofit.Builder()
                    .baseUrl(FEATURE_FLAG_BASE_URL)

                // check for default User-Agent
                val defaultAgent = System.getProperty("http.agent")
                // Without the http.agent system property, the interceptor receives the literal
                // "not found".
                val userAgentOverride = defaultAgent ?: "not found"
                val okHttpClientNoHeader = OkHttpClient.Builder()
                    .addInterceptor(UserAgentInterceptor(userAgentOverride))
                // The pin ties the backend host to one SHA-256 key hash; a server chain without
                // that key fails the request, which then ends in onFailure.
                val okHttpClient = okHttpClientNoHeader
                    .certificatePinner(
                        CertificatePinner.Builder()
                            .add(
                                "sdk-backend.galtalor.co",
                                "sha256/AHYMQP+2/KIo32qYcfqnmSn+N/K3IdSZWlqa2Zan9eY="
                            )
                            .build()
                    )
                    .callTimeout(REQUEST_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
                val endpoints = retrofit
                    .client(okHttpClient)
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .create()
                        )
                    )
                    .build()
                    .create(RemoteConfigEndpoints::class.java)

                val filters = Filters(
                    appId = metrics?.appId ?: "",
                    appVersion = metrics?.appVersion ?: "",
                    osPlatform = metrics?.devicePlatform ?: "",
                    deviceBrand = metrics?.deviceBrand ?: "",
                    deviceModel = metrics?.deviceModel ?: "",
                    osVersion = metrics?.osVersion ?: "",
                    sdkVersion = metrics?.sdkVersion ?: "",
                    connectionType = metrics?.requestType ?: ""
                )

                val payload = RemoteConfigRequestPayload(filters)

                // Its return value reaches the onSuccess branch, where a payload that cannot be
                // applied is logged and onComplete still runs.
                endpoints.downloadConfigs(payload)
            }.fold(
                onSuccess = { remoteConfigResponsePayload ->
                    runCatching { applyRemoteConfigs(remoteConfigResponsePayload) }
                        .onFailure { e -> Log.e(RemoteConfigsProvider::class.simpleName, e.toString()) }
                    onComplete.invoke()
                },
                onFailure = { e ->
                    Log.e(RemoteConfigsProvider::class.simpleName, e.toString())
                    onComplete.invoke()
                }
            )
        }

    }
}
