package host

import bankserver.BankServer
import br.com.altelio.contadigital.ContaDigitalApplication
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start, as its host gives it: `mvn -B test -Dtest=AppRun` (not one of the tests). The
 * bank's stand-in comes up in this process on contadigital.port (a free port when none is given),
 * the run's setting contadigital.env makes ApiConfig.current DEVELOPMENT, and the manifest's
 * launcher activity starts on a [Device], which prints each screen it reaches until the app waits
 * for its user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class AppRun {

    @Test
    fun run() {
        val device = Device()
        device.launch()
        device.runUntilQuiet()
        println("waiting for the user at: " + device.screen?.javaClass?.simpleName)
    }

    companion object {
        private lateinit var bank: BankServer

        @BeforeClass
        @JvmStatic
        fun startBank() {
            bank = Device.boot("DEVELOPMENT", Integer.getInteger("contadigital.port", 0))
            println("bank stand-in at http://localhost:" + bank.port() + "/")
        }

        @AfterClass
        @JvmStatic
        fun stopBank() = Device.halt(bank)
    }
}
