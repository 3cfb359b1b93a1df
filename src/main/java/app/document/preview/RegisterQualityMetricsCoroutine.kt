/*
 * Sends one image's quality metrics to the SDK backend. Each call builds a new OkHttp client with
 * a User-Agent interceptor and a certificate pin for the backend host, wraps it in Retrofit with a
 * Gson converter, then combines the session config, general device metrics, the quality values and
 * the session id into one payload. Any throwable, including network or pinning failures, is caught
 * and only logged, so callers never see an error. Being suspend, it must be called from a
 * coroutine.
 */
package app.document.preview

import android.util.Log

import app.network.ImageQualityParams
import app.network.UserAgentInterceptor
import quality.QualityMetricsData

import co.galtalor.sdk.metrics.data.OpenCVQualityPayload
import co.galtalor.sdk.metrics.data.api.OpenCVQualityEndpoints
import co.galtalor.sdk.metrics.domain.entities.GeneralMetricsBody
import co.galtalor.sdk.metrics.events.GaltalorEventsManager

import com.google.gson.GsonBuilder

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal suspend fun registerQualityMetricsCoroutine(hq: ImageQualityParams) {
    try {
        val baseUrl = "https://sdk-backend.galtalor.co/"

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)

        val okhttpClientBuilder = OkHttpClient.Builder()

        // The http.agent system property can be unset, so a literal fallback keeps the header
        // non-null.
        val userAgent = System.getProperty("http.agent") ?: "not found"
        okhttpClientBuilder.addInterceptor(UserAgentInterceptor(userAgent))

        val certificate = "sha256/AHYMQP+2/KIo32qYcfqnmSn+N/K3IdSZWlqa2Zan9eY="

        // Connections to this host fail when no certificate in the chain matches the pinned hash;
        // that failure ends in the catch below.
        okhttpClientBuilder.certificatePinner(
            CertificatePinner.Builder()
                .add("sdk-backend.galtalor.co", certificate)
                .build()
        )

        val okHttpClient = okhttpClientBuilder
            .build()
        val retrofitEndpoints: OpenCVQualityEndpoints = retrofit
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(OpenCVQualityEndpoints::class.java)
        val session = GaltalorEventsManager.getMetricsAndConfigsJson()
        // Without stored general metrics, a placeholder of eleven empty strings is sent so the
        // payload is still complete.
        val generalMetrics = GaltalorEventsManager.getGeneralMetrics()?.metrics
            ?: GeneralMetricsBody.GeneralMetrics(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
            )

        // Arguments are positional: the flag, then the 18 int metrics, then the 17 float metrics,
        // in the order the constructor expects them.
        val image = QualityMetricsData(
            hq.qualityFlag,
            hq.intMetric1, hq.intMetric2, hq.intMetric3, hq.intMetric4, hq.intMetric5, hq.intMetric6,
            hq.intMetric7, hq.intMetric8, hq.intMetric9, hq.intMetric10, hq.intMetric11, hq.intMetric12,
            hq.intMetric13, hq.intMetric14, hq.intMetric15, hq.intMetric16, hq.intMetric17, hq.intMetric18,
            hq.floatMetric1, hq.floatMetric2, hq.floatMetric3, hq.floatMetric4, hq.floatMetric5, hq.floatMetric6,
            hq.floatMetric7, hq.floatMetric8, hq.floatMetric9, hq.floatMetric10, hq.floatMetric11, hq.floatMetric12,
            hq.floatMetric13, hq.floatMetric14, hq.floatMetric15, hq.floatMetric16, hq.floatMetric17
            )


        val payload = OpenCVQualityPayload(
            generalMetrics,
            image,
            GaltalorEventsManager.sessionId?.toString() ?: "not found"
        )
        // The response is not inspected; only a thrown exception marks the send as failed.
        retrofitEndpoints.registerOpenCVInfos(session, payload)
        Log.d(
            DocumentPreviewViewModel::class.simpleName,
            "image quality metrics sent"
        )
    } catch (err: Throwable) {
        Log.e(DocumentPreviewViewModel::class.simpleName, "$err")
    }
}
