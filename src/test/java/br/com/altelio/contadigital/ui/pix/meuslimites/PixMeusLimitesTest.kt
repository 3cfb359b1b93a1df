/*
 * Changes the PIX day limits through the editor and checks what gets applied. editDay opens the
 * editor from the limits list and waits for its loaded values. adjust types a day limit and a
 * per-transaction limit, confirms them with the password, answers the result dialog and returns
 * the limits list shown afterwards. The test lowers the limit, which applies at once; a
 * per-transaction limit above the day limit is refused before the password; and a raise above the
 * maximum leaves the shown limit unchanged.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.openLimits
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
class PixMeusLimitesTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** From the PIX limits list, the day limits editor with the current limits filled in. */
    private fun Device.editDay(): PixMeusLimitesEditarActivity {
        click(R.id.btEditarLimite)
        assertTrue(runUntil { topDialog()?.findViewById<View>(R.id.tvDiurno) != null })
        tap(topDialog()!!.findViewById<View>(R.id.tvDiurno))
        val editar = waitFor<PixMeusLimitesEditarActivity>()
        // Waits until both the period field and maxLimit have been loaded.
        assertTrue(runUntil { editar.findViewById<EditText>(R.id.etValorPeriodo).text.isNotEmpty() && editar.maxLimit != null })
        return editar
    }

    /** Types [day] and [each] (cents) on the editor, confirms them with the password and answers the dialog [message] ends. */
    private fun Device.adjust(editar: PixMeusLimitesEditarActivity, day: String, each: String, message: String): PixMeusLimitesActivity {
        reach(editar.findViewById<EditText>(R.id.etValorPeriodo)).setText(day)
        reach(editar.findViewById<EditText>(R.id.etValorTransacao)).setText(each)
        click(R.id.btAjustar)
        waitFor<PixMeusLimitesEditarSenhaActivity>()
        typeTransactionPassword()
        // The dialog's message tells the outcome: one text for a change that is applied, another
        // for a raise that is only registered.
        assertTrue(runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == message })
        clickInDialog(screen!!.getString(R.string.pix_meuslimites_editardialog_success_btn1))
        // Waits for a limits list that is not finishing; the instance on screen now is returned,
        // so callers read from it rather than from the list opened before the edit.
        assertTrue(runUntil { screen is PixMeusLimitesActivity && !screen!!.isFinishing && screen !== editar })
        return screen as PixMeusLimitesActivity
    }

    @Test
    fun theDayLimitIsLoweredAtOnceAndARaiseAboveTheMaximumWaits() {
        val device = Device()
        device.openLimits()
        device.click(R.id.btLimitesPix)
        val limites = device.waitFor<PixMeusLimitesActivity>()
        // 10.000,00 is the starting day limit.
        assertTrue(device.runUntil { limites.binding.dayMaxAccumulated.text.contains("10.000,00") })
        val editar = device.editDay()
        assertTrue(editar.findViewById<EditText>(R.id.etValorPeriodo).text.contains("10.000,00"))
        // A field the user empties reads nought.
        device.reach(editar.findViewById<EditText>(R.id.etValorPeriodo)).setText("")
        // Once emptied, the field reformats to 0,00 rather than staying blank.
        assertTrue(editar.findViewById<EditText>(R.id.etValorPeriodo).text.contains("0,00"))
        // A transaction above the day's limit is refused before the password.
        device.reach(editar.findViewById<EditText>(R.id.etValorPeriodo)).setText("100000")
        device.reach(editar.findViewById<EditText>(R.id.etValorTransacao)).setText("200000")
        device.click(R.id.btAjustar)
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.contains("transação") == true })
        // btOption2 closes the refusal and leaves the editor in place, with no password screen.
        device.tap(topDialog()!!.findViewById<View>(R.id.btOption2))
        assertTrue(device.screen === editar)

        // 3.000,00 a day and 1.000,00 per transaction, within the maximum, so the change is
        // applied at once.
        var depois = device.adjust(editar, "300000", "100000", "Seu Limite PIX foi atualizado com sucesso!")
        assertTrue(device.runUntil { depois.binding.dayMaxAccumulated.text.contains("3.000,00") })
        assertTrue(depois.findViewById<TextView>(R.id.tvLimiteTransacaoDiurno).text.contains("1.000,00"))

        // Above the maximum (R$ 50.000,00 a day) the raise is only registered.
        depois = device.adjust(device.editDay(), "6000000", "100000", device.screen!!.getString(R.string.pix_meuslimites_editardialog_text))
        // The shown day limit stays at the 3.000,00 set before.
        assertTrue(device.runUntil { depois.binding.dayMaxAccumulated.text.contains("3.000,00") })
    }
}
