/*
 * Retrofit interface that posts one crash log as the request body to a URL supplied by the caller.
 */
package co.galtalor.sdk.metrics.data.api;

import co.galtalor.sdk.metrics.crashes.GaltalorCrashLog;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CrashLogsEndpoints {
    @POST
    public Object sendCrashLog(@Url String url, @Header("Authorization") String authorization, @Body GaltalorCrashLog log, Continuation<? super ResponseBody> continuation);
}
