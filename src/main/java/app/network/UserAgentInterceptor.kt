package app.network

import headers.RequestHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor que define o cabeçalho User-Agent em todas as requisições.
 */
class UserAgentInterceptor(val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already set; the default headers are then added to the
        // same builder.
        val request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
        RequestHeaders.addDefaultHeaders(request)
        return chain.proceed(request.build())
    }
}
