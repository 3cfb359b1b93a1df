package app.network2

import headers.RequestHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 *
 * Adiciona user-agent na requisição retrofit
 *
 * @property userAgent valor do cabeçalho User-Agent
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    /**
     * header() replaces any User-Agent already on the request. RequestHeaders.addDefaults then
     * runs on the same builder, and the incoming request is not modified.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain
        .request()
        .newBuilder()
        .header("User-Agent", userAgent)
        .apply { RequestHeaders.addDefaultHeaders(this) }
        .let { chain.proceed(it.build()) }
}
