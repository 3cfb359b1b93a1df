/*
 * Runs a local HTTP server at the host and port of the TEST account URL, then checks that a
 * Retrofit service built by ApiClient reaches it, parses its JSON reply, and sends an
 * Authorization header that changes once a session token exists. The client is built from the TEST
 * base URL, so the test relies on that URL reaching this same server and path.
 */
package api

import api.client.ApiConfig
import br.com.altelio.contadigital.service.AccessControlContract
import br.com.altelio.contadigital.service.FirebaseReceiveMessagingService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * The account URL fixes both where the server listens and the path prefix the handler is
     * registered under.
     */
    private val url = URI(ApiConfig.TEST.accountUrl)
    private val server = HttpServer.create(InetSocketAddress(url.host, url.port), 0)
    /**
     * Holds each request's Authorization header in arrival order, for the final assertion.
     */
    private val authorizations = mutableListOf<String>()

    @After
    fun stop() {
        // ApiConfig.current and the session are shared across tests, so both are reset here along
        // with the server.
        server.stop(0)
        ApiConfig.current = ApiConfig.PRODUCTION
        ApiClient.clearSession()
    }

    @Test
    fun theTestSetCallsThisMachineWithPlainJsonAndTheSessionsAuthorization() {
        // The endpoint is appended straight to the URL's path, so that path must end with a slash.
        server.createContext(url.path + "v1/applications/app/profile-access-control") { exchange ->
            authorizations += exchange.requestHeaders.getFirst("Authorization")
            val json = "[{\"module\":3,\"status\":1,\"title\":\"PIX\",\"message\":\"ok\"}]".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A known length makes the server send the body with a Content-Length instead of
            // chunked.
            exchange.sendResponseHeaders(200, json.size.toLong())
            exchange.responseBody.use { it.write(json) }
        }
        server.start()
        ApiConfig.current = ApiConfig.TEST
        val client = ApiClient(ApiConfig.current.baseUrl, ApiConfig.current.accept)
        val service = client.buildRetrofit().create(AccessControlContract::class.java)
        client.services[AccessControlContract::class.java] = service
        // The service stored through services must come back as the very same instance from
        // serviceCache.
        assertSame(service, client.serviceCache[AccessControlContract::class.java])

        // With only a push token set, the first call must carry "Token push-token".
        FirebaseReceiveMessagingService.token = "push-token"
        val models = service.profileAccessControlNoLogged("app").execute().body()!!
        assertEquals(3, models[0].module)
        assertEquals("PIX", models[0].title)
        // Once a session token is set, the next call switches to "Bearer session-token".
        ApiClient.token = "session-token"
        service.profileAccessControlNoLogged("app").execute()
        assertEquals(listOf("Token push-token", "Bearer session-token"), authorizations)
    }
}
