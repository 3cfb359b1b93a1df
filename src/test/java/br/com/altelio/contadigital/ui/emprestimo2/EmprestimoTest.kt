package br.com.altelio.contadigital.ui.emprestimo2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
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
import host.received
import host.tap
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The view [id] on the loan page at [position]. */
private fun <T : View> EmprestimoInicioActivity.page(position: Int, id: Int): T? =
    mAdapter.pager.findViewWithTag<View>(position)?.findViewById<T>(id)

/** Whether the pager shows page [position] in its place, its glide to the page (500 ms of frames) ended. */
private fun EmprestimoInicioActivity.onPage(position: Int): Boolean =
    mAdapter.pager.currentItem == position && mAdapter.pager.scrollX == position * mAdapter.pager.width

/**
 * Logs in, asks for R$ 1.000,00 from the loan tile, picks the first due date 30 days on and the
 * second plan, accepts the terms and answers the SMS step's code. Gives the loan screen and the code.
 */
private fun Device.loanUpToSmsCode(): Pair<EmprestimoInicioActivity, String> {
    login()
    openLoanTile<EmprestimoInicioActivity>()
    val loan = waitFor<EmprestimoInicioActivity>()
    assertTrue(runUntil { loan.page<EditText>(0, R.id.etValor) != null })
    assertEquals("Olá, Maria! Quanto você precisa?", loan.page<TextView>(0, R.id.textView216)!!.text.toString())
    reach(loan.page<EditText>(0, R.id.etValor)!!).setText("100000")
    tap(loan.page<View>(0, R.id.tvData)!!)
    val picker = topDialog() as DatePickerDialog
    val first = LocalDate.now().plusDays(30)
    picker.updateDate(first.year, first.monthValue - 1, first.dayOfMonth)
    tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    assertTrue(runUntil { loan.page<View>(0, R.id.btContinuar)!!.isEnabled })
    tap(loan.page<View>(0, R.id.btContinuar)!!)
    assertTrue(runUntil { loan.onPage(1) && (loan.page<RecyclerView>(1, R.id.rvParcelas)?.adapter?.itemCount ?: 0) > 0 })
    tap(loan.page<RecyclerView>(1, R.id.rvParcelas)!!.findViewHolderForAdapterPosition(1)!!.itemView)
    assertTrue(runUntil { loan.onPage(2) && loan.page<TextView>(2, R.id.tvTaxaJurosMes)?.text == "2,99" })
    // The CET: the rate at which the six instalments are worth the amount released less the IOF (R$ 12,41), above the interest.
    assertEquals("3,37% ao mês. 48,82% ao ano.", loan.page<TextView>(2, R.id.tvCet)!!.text.toString())
    tap(loan.page<View>(2, R.id.btContinuar)!!)
    assertTrue(runUntil { loan.onPage(3) })
    tap(loan.page<View>(3, R.id.rbTermo)!!)
    return loan to received("code is (\\d{6})") { tap(loan.page<View>(3, R.id.btContinuar)!!) }.groupValues[1]
}

/** Taps the loan tile of the logged home up to the screen [T] it opens. */
private inline fun <reified T> Device.openLoanTile() {
    click(R.id.ivEmprestimo)
    // Outside the loan hours the home offers a simulation, which looks the loan up as well.
    assertTrue(runUntil { screen is T || topDialog()?.findViewById<View>(R.id.btOption2) != null })
    if (screen !is T) tap(topDialog()!!.findViewById<View>(R.id.btOption2))
}

private fun Device.typeSmsCode(loan: EmprestimoInicioActivity, code: String) {
    assertTrue(runUntil { loan.onPage(4) })
    listOf(R.id.etDigito1, R.id.etDigito2, R.id.etDigito3, R.id.etDigito4, R.id.etDigito5, R.id.etDigito6)
        .forEachIndexed { i, id -> reach(loan.page<EditText>(4, id)!!).setText(code[i].toString()) }
    tap(loan.page<View>(4, R.id.btContinuar)!!)
}

private fun Device.balanceShows(text: String): Boolean {
    backToHome()
    click(R.id.tvSaldoContaValue)
    return runUntil { screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains(text) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class EmprestimoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun acceptedLoanRaisesTheBalance() {
        val device = Device()
        val (loan, code) = device.loanUpToSmsCode()
        device.typeSmsCode(loan, code)
        assertTrue(device.runUntil { loan.onPage(5) })
        device.typeTransactionPassword()
        assertTrue(device.runUntil { loan.onPage(6) })
        device.tap(loan.page<View>(6, R.id.btConcluir)!!)
        assertTrue(device.balanceShows("3.500,00"))

        // The loan tile now shows the accepted request, of today, whose money went to the account.
        device.openLoanTile<EmprestimoStatusActivity>()
        val status = device.waitFor<EmprestimoStatusActivity>()
        val today = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertTrue(device.runUntil { status.bindingEmprestimoAprovadoSemCredito.messageText.text == today })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class EmprestimoRegrasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun wrongSmsCodeOrPasswordDoesNotLend() {
        val device = Device()
        val (loan, code) = device.loanUpToSmsCode()
        device.typeSmsCode(loan, code.map { '0' + ('9' - it) }.joinToString(""))
        device.clickInDialog("OK")
        assertEquals(4, loan.mAdapter.pager.currentItem)
        device.typeSmsCode(loan, code)
        assertTrue(device.runUntil { loan.onPage(5) })
        device.typeTransactionPassword("111111")
        device.clickInDialog("OK")
        assertEquals(5, loan.mAdapter.pager.currentItem)
        assertTrue(device.balanceShows("2.500,00"))

        // The request not accepted stays in analysis, as the loan tile shows.
        device.openLoanTile<EmprestimoStatusActivity>()
        val status = device.waitFor<EmprestimoStatusActivity>()
        assertTrue(device.runUntil { status.findViewById<TextView>(R.id.tvStatusProposta).text.contains("Em análise") })
    }
}
