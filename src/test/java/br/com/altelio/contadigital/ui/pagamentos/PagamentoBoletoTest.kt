/*
 * Pays boletos by typing their digit line, through the payment screens of a user logged in to the
 * fake bank. openBoleto() goes from the logged home to the filled form, and payBoleto() goes on
 * from that form through review, transaction password and receipt, checks the receipt's share text
 * and returns home. Both wait a fixed span after a screen opens, so its loads are done before the
 * next tap. The tests then compare the receipt's barcode digits with the typed line and poll the
 * balance after tapping it.
 */
package br.com.altelio.contadigital.ui.pagamentos

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.binding.ContentPagamentosPasso2Binding
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.boletoLine
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.mod10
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Types a boleto's line on the first payment step and opens its form; answers the form. */
internal fun Device.openBoleto(line: String): PagamentosPasso2Activity {
    click(R.id.ivPagamentos)
    // The line is set directly on the text field after the first payment step has opened.
    reach(waitFor<PagamentosPasso1Activity>().findViewById<EditText>(R.id.textView216)).setText(line)
    click(R.id.btVerStatus)
    val form = waitFor<PagamentosPasso2Activity>()
    // The condition is never true, so this simply runs the device for its full span of 2 while the
    // form loads the boleto's data.
    runUntil(2) { false }
    return form
}

/** The form's fields. */
internal val PagamentosPasso2Activity.form get() = binding.btVerStatus as ContentPagamentosPasso2Binding

/** Goes on from the boleto's [form] and pays it with the transaction [password]; back to the logged home from its receipt, which it answers. */
internal fun Device.payBoleto(form: ContentPagamentosPasso2Binding, password: String = "246802"): PagamentoComprovanteActivity {
    tap(form.btContinuar)
    waitFor<PagamentosPasso3Activity>()
    runUntil(2) { false }
    click(R.id.btPagar)
    waitFor<PagamentosSenhaActivity>()
    typeTransactionPassword(password)
    val receipt = waitFor<PagamentoComprovanteActivity>()
    // The receipt's data arrives after the screen opens, so sharing waits for it.
    assertTrue(runUntil { receipt.receipt != null })
    // Its "Compartilhar" shares the receipt's text, the barcode in it.
    tap(receipt.binding.btCompartilhar)
    // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent with the
    // text.
    val shared = shadowOf(app).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(receipt.binding.barcode.text))
    backToHome()
    return receipt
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
        // The due date is ten days ahead, so the boleto is not overdue when paid today.
        val line = boletoLine(12345, LocalDate.now().plusDays(10))
        val receipt = device.payBoleto(device.openBoleto(line).form)
        assertEquals(receipt.getString(R.string.subtitulo_pagamentos_titulo), receipt.binding.title.text.toString())
        // The receipt shows the line with separators; keeping only its digits must give back the
        // typed line.
        assertEquals(line, receipt.binding.barcode.text.filter(Char::isDigit).toString())
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.376,55") })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PagamentoBoletoRegrasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aLineWithAWrongFieldDigitIsRefusedAndAUtilityBillIsPaid() {
        val device = Device()
        device.login()
        val line = boletoLine(5000, LocalDate.now().plusDays(10))
        device.click(R.id.ivPagamentos)
        // Replaces the digit at index 9 with that digit plus one modulo 10 (4 becomes 5, 9 becomes
        // 0), so the first field's check digit no longer matches and the line must be refused.
        device.reach(device.waitFor<PagamentosPasso1Activity>().findViewById<EditText>(R.id.textView216)).setText(line.substring(0, 9) + (line[9] - '0' + 1) % 10 + line.substring(10))
        device.click(R.id.btVerStatus)
        device.dialogSays("Código de barras inválido.")
        device.backToHome()

        // An energy bill of R$ 87,65: its value in reais (third digit 6), each block's digit and the general one modulo 10.
        val body = "836" + "00000008765" + "0123" + "0000000000000000000054321"
        // body has 43 digits; the general mod-10 digit is put at index 3, giving a 44-digit
        // barcode.
        val bar = body.substring(0, 3) + mod10(body) + body.substring(3)
        // Splits the barcode into four blocks of 11 digits, at 0, 11, 22 and 33, and adds each
        // block's mod-10 digit, giving the 48-digit line that is typed.
        val utility = (0 until 44 step 11).joinToString("") { bar.substring(it, it + 11) + mod10(bar.substring(it, it + 11)) }
        val receipt = device.payBoleto(device.openBoleto(utility).form)
        assertEquals(utility, receipt.binding.barcode.text.filter(Char::isDigit).toString())
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.412,35") })
    }
}
