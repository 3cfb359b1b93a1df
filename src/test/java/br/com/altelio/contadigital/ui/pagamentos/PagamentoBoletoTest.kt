package br.com.altelio.contadigital.ui.pagamentos

import android.widget.EditText
import android.widget.TextView
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.boletoLine
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Types a boleto's line on the first payment step and opens its form; answers the form. */
internal fun Device.openBoleto(line: String): PagamentosPasso2Activity {
    click(R.id.ivPagamentos)
    waitFor<PagamentosPasso1Activity>().findViewById<EditText>(R.id.textView216).setText(line)
    click(R.id.btVerStatus)
    val form = waitFor<PagamentosPasso2Activity>()
    runUntil(2) { false }
    return form
}

/** The form's fields. */
internal val PagamentosPasso2Activity.form get() = binding.btVerStatus as ContentPagamentosPasso2Binding

/** Goes on from the boleto's [form] and pays it with the transaction [password]; back to the logged home from its receipt. */
internal fun Device.payBoleto(form: ContentPagamentosPasso2Binding, password: String = "246802") {
    form.btContinuar.performClick()
    waitFor<PagamentosPasso3Activity>()
    runUntil(2) { false }
    click(R.id.btPagar)
    waitFor<PagamentosSenhaActivity>()
    typeTransactionPassword(password)
    waitFor<PagamentoComprovanteActivity>()
    backToHome()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PagamentoBoletoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun typedBoletoPaidTodayLowersTheBalance() {
        val device = Device()
        device.login()
        device.payBoleto(device.openBoleto(boletoLine(12345, LocalDate.now().plusDays(10))).form)
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.376,55") })
    }
}
