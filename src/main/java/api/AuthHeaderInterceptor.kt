/*
 * Adds one fixed set of headers to every outgoing request. The Authorization token comes from
 * ApiClient's shared session when one is set, and from the messaging service otherwise.
 */
package api

import api.client.ApiConfig
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(val client: ApiClient) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder()
    // with a session token the Bearer scheme is used, otherwise the service's token with the Token scheme
    val sessionToken = ApiClient.token
    // Both tokens are read on each request, so a login or clearSession between calls changes the
    // next header.
    val t = sessionToken ?: FirebaseReceiveMessagingService.token
    val header = if (sessionToken != null) "Bearer $t" else "Token $t"
    // addHeader appends rather than replaces, so a same-named header already on the request is
    // sent alongside these.
    request.addHeader("Authorization", header)
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Content-Type", ApiConfig.current.accept)
            .addHeader("client_id", ApiConfig.current.headerClientId)
            .addHeader("Accept-Encoding", "gzip, deflate")
            .addHeader("Accept", client.acceptHeader)
    return chain.proceed(request.build())
  }
}
