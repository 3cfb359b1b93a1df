package tpayprobe

import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class TpayProbeTest {
    @get:Rule val bank = BankRule()

    @Test
    fun probe() {
        val device = Device()
        device.login()
        for (id in listOf(R.id.ivTransferencias, R.id.ivPagamentos, R.id.ivRecargas, R.id.ivCobranca)) {
            println("PROBE tile " + id)
            try {
                device.click(id)
                device.runUntilQuiet(20, 2)
                println("PROBE front " + device.screen?.javaClass?.simpleName)
            } catch (e: Throwable) { e.printStackTrace(System.out) }
            while (device.screen !is HomeLogadoActivity) { device.screen!!.finish(); device.runUntil(3) { false } }
        }
    }
}
