/*
 * Raises the day limits for trusted contacts and checks that the new values stick, in Robolectric.
 * openDayLimits opens the adjust dialog from the trusted list and picks the daytime period. The
 * test waits until the editor shows the current period limit and has loaded maxLimits. It then
 * enters new period and per-transaction values as digits in cents, confirms them with the
 * transaction password, and reopens the editor from a new list to read back 20.000,00 and
 * 8.000,00.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.view.View
import android.widget.EditText
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.openTrusted
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.reach
import host.tap
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ContasConfiaveisLimitesTest {

    companion object {

        /**
         * Static, so that JUnit accepts it as a class rule.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** The day limits editor of the trusted contacts, from their list. */
    private fun Device.openDayLimits(): PixConfiaveisLimitesEditarActivity {
        click(R.id.btAjustar)
        // The period options sit in a dialog that opens asynchronously, so the test polls for
        // tvDiurno before tapping it.
        assertTrue(runUntil { topDialog()?.findViewById<View>(R.id.tvDiurno) != null })
        tap(topDialog()!!.findViewById<View>(R.id.tvDiurno))
        return waitFor<PixConfiaveisLimitesEditarActivity>()
    }

    @Test
    fun theTrustedContactsDayLimitIsRaisedWithThePassword() {
        val device = Device()
        val lista = device.openTrusted()

        var editar = device.openDayLimits()
        // Both values are awaited: the starting period limit is 10.000,00, and editing before
        // maxLimits loads would act on an incomplete screen.
        assertTrue(device.runUntil { editar.findViewById<EditText>(R.id.etValorPeriodo).text.contains("10.000,00") && editar.maxLimits != null })
        // The digits are read as cents, so "2000000" becomes 20.000,00 and "800000" becomes
        // 8.000,00, as the re-read below asserts.
        device.reach(editar.findViewById<EditText>(R.id.etValorPeriodo)).setText("2000000")
        device.reach(editar.findViewById<EditText>(R.id.etValorTransacao)).setText("800000")
        device.click(R.id.btAjustar)
        device.waitFor<PixConfiaveisLimitesEditarSenhaActivity>()
        device.typeTransactionPassword()
        device.clickInDialog(device.screen!!.getString(R.string.pix_meuslimites_editardialog_success_btn1))
        // The success button must lead to a newer trusted list than lista, and the second
        // openDayLimits starts from that list.
        assertTrue(device.runUntil { device.screen is ContasConfiaveisListaActivity && device.screen !== lista })

        editar = device.openDayLimits()
        // The period field is polled because it fills in after the editor opens; the transaction
        // field is read once the period value has appeared.
        assertTrue(device.runUntil { editar.findViewById<EditText>(R.id.etValorPeriodo).text.contains("20.000,00") })
        assertTrue(editar.findViewById<EditText>(R.id.etValorTransacao).text.contains("8.000,00"))
    }
}
