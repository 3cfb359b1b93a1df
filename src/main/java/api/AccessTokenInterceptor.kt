/*
 * Adds headers to each request passing through this OkHttp interceptor before it proceeds:
 * Cache-Control, client_id and Accept-Encoding always, plus an access_token header taken from
 * ApiClient.lastLogin.
 */
package api

import api.client.Settings
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AccessTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val accessToken = ApiClient.lastLogin

        // A null, empty or whitespace-only login leaves access_token out, and the request goes on
        // without it.
        var builder: Request.Builder = if (accessToken != null && !accessToken.isBlank()) {
            request.newBuilder().addHeader("access_token", accessToken)
        } else {
            request.newBuilder()
        }
        request = builder
            .addHeader("Cache-Control", "no-cache")
            .addHeader("client_id", Settings.ApiConfig.current.applicationClientId)
            .addHeader("Accept-Encoding", "gzip, deflate")
            .build()
        return chain.proceed(request)
    }
}
