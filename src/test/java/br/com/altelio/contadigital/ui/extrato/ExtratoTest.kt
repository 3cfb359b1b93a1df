/*
 * Drives the statement screen on a Robolectric device against a BankRule bank, in two tests. The
 * first pays a boleto, finds its row by title, expands the row with iv_drop and opens the payment
 * receipt from both of its buttons. The second logs a different customer in, schedules a boleto
 * and widens the filter to 60 days. It then cancels the schedule, where a wrong transaction
 * password must be refused before the right one works, and reads the received TED's receipt twice.
 * Rows are searched only among the RecyclerView's attached children, so a row must be scrolled
 * into view to be found.
 */
package br.com.altelio.contadigital.ui.extrato

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.PTRCalendario.scheduleBoleto
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.boletoLine
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.form
import br.com.altelio.contadigital.ui.pagamentos.openBoleto
import br.com.altelio.contadigital.ui.pagamentos.payBoleto
import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class ExtratoTest {

    companion object {

        /**
         * One bank serves both tests through this class rule.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun paidBoletoShowsInTheStatementAndOpensItsReceipt() {
        val device = Device()
        device.login()
        // The boleto line is built from 4321 with a due date ten days ahead, and the receipt below
        // must show 43,21.
        device.payBoleto(device.openBoleto(boletoLine(4321, LocalDate.now().plusDays(10))).form)
        device.click(R.id.ivExtrato)
        val extrato = device.waitFor<ExtratoActivity>()
        val list = extrato.findViewById<RecyclerView>(R.id.rvListaExtratos)
        var row: View? = null
        assertTrue(device.runUntil {
            // Only the rows currently attached to the list are searched, matched by their title.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvTitulo)?.text?.toString() == "PAGAMENTO DE BOLETO" }
            row != null
        })
        // The row is expanded first so that its action buttons can be tapped.
        device.tap(row!!.findViewById<View>(R.id.iv_drop))
        device.tap(row!!.findViewById<View>(R.id.btVisualizar))
        val receipt = device.waitFor<PagamentoComprovanteActivity>()
        // contains is used so the currency prefix and spacing around the amount do not affect the
        // match.
        assertTrue(device.runUntil { receipt.binding.amount.text.contains("43,21") })
        // "Compartilhar" opens the receipt of the entry's own kind too.
        receipt.finish()
        device.waitFor<ExtratoActivity>()
        // The row view found before is tapped again once the statement is back in front.
        device.tap(row!!.findViewById<View>(R.id.btCompartilhar))
        val shared = device.waitFor<PagamentoComprovanteActivity>()
        assertTrue(device.runUntil { shared.binding.amount.text.contains("43,21") })
    }

    @Test
    fun statementFilterReachesSixtyDaysAndCancelsAScheduleWithTheRightPasswordOnly() {
        val dialogs = mutableListOf<String>()
        // Every log line is printed, and those starting with "dialog:" are collected so the error
        // dialog's text can be waited for later.
        val device = Device { println(it); if (it.startsWith("dialog:")) dialogs += it }
        // Ana: the class's other test logs Maria in from another phone.
        device.login("0010003-3", "39053344705", "112358")
        // The schedule is due tomorrow. 314159 is the transaction password that later cancels it.
        device.scheduleBoleto(LocalDate.now().plusDays(1), "314159")
        device.click(R.id.ivExtrato)
        val extrato = device.waitFor<ExtratoActivity>()
        val list = extrato.findViewById<RecyclerView>(R.id.rvListaExtratos)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // A row with the cancel icon means the scheduled entry is loaded.
        assertTrue(device.runUntil { rows().any { it.findViewById<View>(R.id.ivCancelar) != null } })
        // The 60 days' filter reaches the salary credited ten days ago.
        assertEquals("Filtrar", extrato.findViewById<TextView>(R.id.tvFitrarExtrato).text.toString())
        device.click(R.id.tvFitrarExtrato)
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.rb60Dias) != null })
        device.tap(topDialog()!!.findViewById<View>(R.id.rb60Dias))
        device.tap(topDialog()!!.findViewById<View>(R.id.btFiltrar))
        // The received TED appears only once the 60-day filter applies.
        assertTrue(device.runUntil { rows().any { it.findViewById<TextView>(R.id.tvTitulo)?.text?.toString() == "TED RECEBIDA" } })
        // The schedule is the list's last row.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        var row: View? = null
        assertTrue(device.runUntil { row = rows().firstOrNull { it.findViewById<View>(R.id.ivCancelar) != null }; row != null })
        device.tap(row!!.findViewById<View>(R.id.iv_drop))
        device.tap(row!!.findViewById<View>(R.id.ivCancelar))
        device.clickInDialog("Cancelar agendamento")
        device.typeTransactionPassword("111111")
        // The wrong password must raise the "Senha inválida" dialog, detected through the
        // collected log lines.
        assertTrue(device.runUntil { dialogs.any { it.contains("Senha inválida") } })
        device.clickInDialog("OK")
        repeat(6) { device.tap(topDialog()!!.findViewById(R.id.btOpcao6)) }
        device.typeTransactionPassword("314159")
        // The statement reloads without the schedule: the credit and its day's balance are left.
        assertTrue(device.runUntil { list.adapter?.itemCount == 2 })

        // The salary's receipt, by "Visualizar" and by "Compartilhar", names Ana (her CPF, this bank) as the favored one and the employer as its payer.
        for (button in listOf(R.id.btVisualizar, R.id.btCompartilhar)) {
            // The row is looked up again on each pass because the list may have rebound its views
            // while the receipt was open.
            var ted: View? = null
            assertTrue(device.runUntil { ted = rows().firstOrNull { it.findViewById<TextView>(R.id.tvTitulo)?.text?.toString() == "TED RECEBIDA" }; ted != null })
            device.tap(ted!!.findViewById<View>(R.id.iv_drop))
            device.tap(ted!!.findViewById<View>(button))
            val receipt = device.waitFor<TransferenciaComprovanteActivity>()
            // Both fields are awaited because the receipt fills in after it opens; the CPF is
            // matched by a fragment of its digits.
            assertTrue(device.runUntil { receipt.binding.tvCpfCnpj.text.contains("533.447") && receipt.binding.tvBanco.text == "Acme Financeira" })
            assertEquals("Ana Costa Lima", receipt.binding.tvParaQuem.text.toString())
            assertEquals("Empregador S.A.", receipt.binding.tvDeQuem.text.toString())
            assertEquals("0202 45678-9", receipt.binding.tvAgenciaConta.text.toString())
            // The receipt is finished and the statement awaited before the next button is tried.
            receipt.finish()
            device.waitFor<ExtratoActivity>()
        }
    }
}
