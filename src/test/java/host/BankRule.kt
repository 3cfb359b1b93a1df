package host

import api.ApiClient
import api.client.ApiConfig
import bankserver.BankServer
import java.net.URI
import org.junit.rules.ExternalResource

/**
 * The bank's stand-in for a test class (`@get:ClassRule @JvmStatic val bank = BankRule()` in its
 * companion, so that it answers before the app starts): a fresh bank on ApiConfig.TEST's port with
 * ApiConfig.current TEST, stopped after with the app's session cleared. The VM is the device's
 * (Dalvik), so Retrofit answers on the main thread as it does on Android.
 */
class BankRule : ExternalResource() {
    lateinit var server: BankServer
    private val vm = System.getProperty("java.vm.name")

    override fun before() {
        System.setProperty("java.vm.name", "Dalvik")
        server = BankServer.start(URI(ApiConfig.TEST.authManagerUrl).port)
        ApiConfig.current = ApiConfig.TEST
        System.setProperty("contadigital.env", "TEST")
    }

    override fun after() {
        server.stop()
        ApiConfig.current = ApiConfig.PRODUCTION
        ApiClient.clearSession()
        System.setProperty("java.vm.name", vm)
        System.clearProperty("contadigital.env")
    }
}
