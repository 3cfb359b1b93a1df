/*
 * Drives a logged-in user through a phone top-up on a Robolectric device. The path runs from the
 * data screen through the operator and value choice screens, the confirmation, the transaction
 * password and the receipt, then back home to read the balance. The class rule prepares the bank
 * once for the class. The private choose helper sends each choice back to the data screen. Every
 * step waits for its activity before it touches that activity's views.
 */
package br.com.altelio.contadigital.ui.recarga

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class RecargaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Picks the option at [position] on the choice screen, whose answer goes back to the data screen. */
    private fun Device.choose(position: Int) {
        val escolha = waitFor<RecargaEscolhaActivity>()
        val opcoes = escolha.findViewById<ListView>(R.id.lvOpcoes)
        // Waits until the list has loaded at least position + 1 rows, so that getView below reads
        // a real row: for position 1 that means two rows.
        assertTrue(runUntil { opcoes.adapter != null && opcoes.adapter.count > position })
        // performItemClick needs a row view, so one is built from the list's own adapter; 0 is
        // passed as the row id.
        opcoes.performItemClick(opcoes.adapter.getView(position, null, opcoes), position, 0)
        waitFor<RecargaDadosActivity>()
    }

    @Test
    fun phoneTopUpLowersTheBalance() {
        val device = Device()
        device.login()
        device.click(R.id.ivRecargas)
        val dados = device.waitFor<RecargaDadosActivity>()
        // The operator list has to arrive before the form is filled and the operator field is
        // tapped.
        assertTrue(device.runUntil { dados.operadoras != null })
        // Both fields get the same number here; the checks below depend on whether the two still
        // match.
        device.reach(dados.findViewById<EditText>(R.id.etTelefone)).setText("11912345678")
        device.reach(dados.findViewById<EditText>(R.id.etConfirmeCelular)).setText("11912345678")
        device.click(R.id.tvOperadora)
        // Operator and value are each picked at row 1, the second option of their list.
        device.choose(1)
        device.click(R.id.tvValor)
        device.choose(1)
        // With matching numbers, an operator and a value chosen, Continuar must be enabled.
        assertTrue(dados.findViewById<TextView>(R.id.btContinuar).isEnabled)
        // A confirmation changed to another number turns "Continuar" off and shows the error, until it matches again.
        val confirme = device.reach(dados.findViewById<EditText>(R.id.etConfirmeCelular))
        confirme.setText("11912345679")
        assertFalse(dados.findViewById<TextView>(R.id.btContinuar).isEnabled)
        assertEquals(View.VISIBLE, dados.findViewById<View>(R.id.tvErroCelular).visibility)
        confirme.setText("11912345678")
        assertTrue(dados.findViewById<TextView>(R.id.btContinuar).isEnabled)
        device.click(R.id.btContinuar)
        device.waitFor<RecargaConferenciaActivity>()
        device.click(R.id.btConfirmar)
        device.waitFor<RecargaSenhaActivity>()
        device.typeTransactionPassword()
        val recibo = device.waitFor<RecargaComprovanteActivity>()
        // The header title is polled because it is not asserted right as the receipt opens.
        assertTrue(device.runUntil { recibo.binding.headerBinding.text == recibo.getString(R.string.recarga_comprovante_titulo) })
        // Its "Compartilhar" shares the receipt's text, the phone in it.
        device.tap(recibo.binding.btCompartilhar)
        // Sharing starts a chooser, so the share intent itself is unwrapped from the started
        // intent's EXTRA_INTENT.
        val shared = shadowOf(device.app).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The typed 11912345678 must appear formatted as "11 91234-5678" in the shared text.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("11 91234-5678"))

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        // The balance is polled until it reads 2.480,00 after the top-up.
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.480,00") })
    }
}
