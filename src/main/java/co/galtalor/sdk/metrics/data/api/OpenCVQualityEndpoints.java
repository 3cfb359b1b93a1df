/*
 * Retrofit interface that posts an OpenCV quality payload to metrics/quality with a
 * technical-values header.
 */
package co.galtalor.sdk.metrics.data.api;

import co.galtalor.sdk.metrics.data.OpenCVQualityPayload;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OpenCVQualityEndpoints {
    /**
     * A coroutine call whose result is the raw, unparsed ResponseBody, delivered through the
     * Continuation.
     */
    @POST("metrics/quality")
    public Object registerOpenCVInfos(@Header("x-technical-values") String technicalValues, @Body OpenCVQualityPayload openCVQualityPayload, Continuation<? super ResponseBody> continuation);
}
