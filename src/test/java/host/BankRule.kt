package host

import api.ApiClient
import api.client.ApiConfig
import bankserver.BankServer
import java.net.URI
import org.junit.rules.ExternalResource

/**
 * The bank's stand-in for each test: a fresh bank on ApiConfig.TEST's port with ApiConfig.current
 * TEST, stopped after the test with the app's session cleared.
 */
class BankRule : ExternalResource() {
    lateinit var server: BankServer

    override fun before() {
        server = BankServer.start(URI(ApiConfig.TEST.authManagerUrl).port)
        ApiConfig.current = ApiConfig.TEST
    }

    override fun after() {
        server.stop()
        ApiConfig.current = ApiConfig.PRODUCTION
        ApiClient.clearSession()
    }
}
