/*
 * Opens the income report from the menu, asks for last year's report and checks the PDF that is
 * shared. The Device listener keeps every printed line, so the test can wait for the chooser that
 * leaves the app. The file written to the cache is then read and searched for its year and its
 * year-end balance.
 */
package br.com.altelio.contadigital.ui.home.perfil.informe_rendimentos

import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class InformeRendimentosTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun incomeReportOfLastYearIsSharedAsPdf() {
        val printed = mutableListOf<String>()
        val device = Device { println(it); printed += it }
        device.login()
        device.click(R.id.ivImageProfile)
        device.waitFor<MenuActivity>()
        device.click(R.id.btInformeRendimentos)
        device.waitFor<InformeRendimentosScreenActivity>()
        device.click(R.id.btAnoAnterior)
        // The chooser shows up only as a printed line about an intent going outside the app.
        assertTrue(device.runUntil { printed.any { it.startsWith("outside the app: Intent { act=android.intent.action.CHOOSER") } })
        // The shared file is the report of the year on the button.
        val pdf = File(device.app.cacheDir, "pdf/comprovante.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Informe de rendimentos " + (LocalDate.now().year - 1)))
        // Its amounts as the app shows them: Maria's R$ 2.500,00 came in 10 days ago.
        assertTrue(pdf.contains("Saldo em 31/12/${LocalDate.now().year - 1}: R\$ " + if (LocalDate.now().dayOfYear > 10) "0,00" else "2.500,00"))
    }
}
