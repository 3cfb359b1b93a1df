package host

import api.ApiClient
import api.client.ApiConfig
import bankserver.BankServer
import java.io.OutputStream
import java.io.PrintStream
import java.net.URI
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource

/** What the stand-in has printed while a [BankRule] holds: its SMS, e-mails and card letters. */
private val printed = StringBuffer()

/**
 * Does [action] and answers the first message the stand-in sends after it that matches [pattern]
 * (an SMS code, an e-mail, a new card's data), as the customer gets it, the app running meanwhile.
 */
fun Device.received(pattern: String, action: () -> Unit): MatchResult {
    val from = printed.length
    action()
    var found: MatchResult? = null
    assertTrue(runUntil { found = Regex(pattern).find(printed.toString(), from); found != null })
    return found!!
}

/**
 * The bank's stand-in for a test class (`@get:ClassRule @JvmStatic val bank = BankRule()` in its
 * companion, so that it answers before the app starts): a fresh bank on ApiConfig.TEST's port with
 * ApiConfig.current TEST, its messages read by [received], stopped after with the app's session
 * cleared. The VM is the device's (Dalvik), so Retrofit answers on the main thread as it does on Android.
 */
class BankRule : ExternalResource() {
    lateinit var server: BankServer
    private val vm = System.getProperty("java.vm.name")
    private val out = System.out

    override fun before() {
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { out.write(b); printed.append(b.toChar()) }
        }, true))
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
        System.setOut(out)
    }
}
