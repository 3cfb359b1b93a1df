/*
 * Issues a charge boleto end to end: the form, the fee acceptance, the due date, the confirmation,
 * the transaction password and the receipt. The due date is set ten days ahead and formatted the
 * way the form and the receipt show it, so both can be compared as text. After the receipt the
 * test starts a second charge, which shows that the fee screen appears only the first time.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.topDialog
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
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class GeracaoCobrancaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun chargeBoletoIsIssuedWithItsReceipt() {
        // Today plus ten days keeps the due date in the future whatever day the test runs.
        val due = LocalDate.now().plusDays(10)
        val dueText = due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val device = Device()
        device.login()
        device.click(R.id.ivCobranca)
        device.waitFor<GeracaoCobrancaPasso1Activity>()
        // The condition never holds, so this only waits out the bound of 2, letting the screen's
        // data load before its subtitle is read.
        device.runUntil(2) { false }
        assertEquals("Você ainda pode gerar 5 boletos gratuitos neste mês.", device.screen!!.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        device.click(R.id.btGerarBoleto)
        // The charge's fee is accepted first, once.
        device.waitFor<GeracaoCobrancaTaxaActivity>()
        device.click(R.id.btAtivar)
        val form = device.waitFor<GeracaoCobrancaPasso2Activity>()
        // The value goes in as cents: 15000 comes back on the confirmation as 150,00.
        device.reach(form.findViewById<EditText>(R.id.etValor)).setText("15000")
        device.reach(form.findViewById<EditText>(R.id.etDescricao)).setText("Aula de violão")
        device.click(R.id.ivCalendario)
        val picker = topDialog() as DatePickerDialog
        // DatePicker months count from zero, hence monthValue - 1.
        picker.updateDate(due.year, due.monthValue - 1, due.dayOfMonth)
        device.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // The picker's button answers through the looper: the form shows the day once it has run.
        assertTrue(device.runUntil { form.findViewById<TextView>(R.id.tvVencimento).text.toString() == dueText })
        device.click(R.id.btContinuar)
        device.waitFor<GeracaoCobrancaPasso3Activity>()
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvValor).text.contains("150,00") })
        device.click(R.id.btConfirmar)
        device.waitFor<GeracaoCobrancaSenhaActivity>()
        device.typeTransactionPassword()
        device.waitFor<GeracaoCobrancaComprovanteActivity>()
        // Only the digits are counted, so the code's spaces and dots don't matter; 47 is the
        // length of a boleto's digitable line.
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvCodigoBarras).text.count { it.isDigit() } == 47 })
        assertEquals("Copiar código", device.screen!!.findViewById<TextView>(R.id.btCopiarCodigo).text.toString())
        assertEquals(dueText, device.screen!!.findViewById<TextView>(R.id.tvVencimento).text.toString())

        device.backToHome()
        device.click(R.id.ivCobranca)
        device.waitFor<GeracaoCobrancaPasso1Activity>()
        // This is the same wait as before the first charge; this time the button leads straight to
        // the form, with no fee screen.
        device.runUntil(2) { false }
        device.click(R.id.btGerarBoleto)
        device.waitFor<GeracaoCobrancaPasso2Activity>()
    }
}
