/*
 * Holds shared TED steps and two transfer tests. tedUpToDate walks from the logged-in home through
 * the recipient's name, document, bank, branch and account, the value and the account type, and
 * returns the date screen. The caller may set a date there before Continuar. confirmTed then picks
 * TED on the confirmation and types the transaction password. The tests check that a short name
 * reaches the document screen, and that a TED followed by an in-bank transfer lowers the balance.
 * Each test starts with a cleared API session.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the logged home, a TED of [valor] (digits, cents last) to another bank, up to its date. */
internal fun Device.tedUpToDate(valor: String): TransferenciaDataActivity {
    click(R.id.ivTransferencias)
    waitFor<TransferenciaActivity>()
    click(R.id.btNovaTransferencia)
    waitFor<TransferenciaTipoActivity>()
    click(R.id.tvTed)
    waitFor<TransferenciaParaQuemActivity>()
    click(R.id.tvParaQuemPessoa)
    reach(waitFor<TransferenciaNomeActivity>().findViewById<EditText>(R.id.etNome)).setText("Pedro Alves Ramos")
    click(R.id.btContinuar)
    reach(waitFor<TransferenciaCPFCNPJActivity>().findViewById<EditText>(R.id.etContaCPFCNPJ)).setText("39053344705")
    click(R.id.btContinuar)
    val banco = waitFor<TransferenciaBancoActivity>()
    // The bank list loads after the screen opens, so it must be filled before the search can offer
    // rows.
    assertTrue(runUntil { banco.mListaBancos.isNotEmpty() })
    // The search text filters the banks, and the first row of the resulting dropdown is picked
    // below.
    reach(banco.findViewById<EditText>(R.id.etBancoPesquisa)).setText("Beta")
    // Both the dropdown and its list are asserted non-null with !!, so a missing dropdown throws
    // here.
    val lista = banco.bancoDropdown!!.listView!!
    lista.performItemClick(lista.adapter.getView(0, null, lista), 0, 0)
    click(R.id.btContinuar)
    val conta = waitFor<TransferenciaContaAgenciaActivity>()
    reach(conta.findViewById<EditText>(R.id.etAgencia)).setText("1234")
    reach(conta.findViewById<EditText>(R.id.etConta)).setText("56789")
    click(R.id.btContinuar)
    // valor is digits with cents last: "10000" is 100,00.
    reach(waitFor<TransferenciaValorActivity>().findViewById<EditText>(R.id.etValor)).setText(valor)
    click(R.id.btContinuar)
    waitFor<TransferenciaTipoContaActivity>()
    click(R.id.tvContaCorrente)
    return waitFor<TransferenciaDataActivity>()
}

/** Chooses TED on the confirmation and confirms it with the transaction password [senha]. */
internal fun Device.confirmTed(confirmar: TransferenciaConfirmarActivity, senha: String = "246802") {
    // With a condition that is never true, runUntil only lets the device run before the spinner is
    // touched.
    runUntil(2) { false }
    // Position 2 of the PIX/TED spinner is the TED choice.
    confirmar.binding.spTipoTransferenciaPixTed.setSelection(2)
    // A shorter run lets the selection take effect before Continuar is clicked.
    runUntil(1) { false }
    click(R.id.btContinuar)
    waitFor<TransferenciaSenhaActivity>()
    // senha defaults to 246802, the password the passing flows use.
    typeTransactionPassword(senha)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class TransferenciaTedTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Each test is a new start of the app: the session the class's earlier test left goes, as BankRule's end does. */
    @Before
    fun newProcess() = ApiClient.clearSession()

    /** Ana's: Maria's phone is bound to the other test's run. A short name is a name: the TED goes on to the document. */
    @Test
    fun aShortNameGoesOnToTheDocument() {
        val device = Device()
        device.login("0010003-3", "39053344705", "112358")
        device.click(R.id.ivTransferencias)
        device.waitFor<TransferenciaActivity>()
        device.click(R.id.btNovaTransferencia)
        device.waitFor<TransferenciaTipoActivity>()
        device.click(R.id.tvTed)
        device.waitFor<TransferenciaParaQuemActivity>()
        device.click(R.id.tvParaQuemPessoa)
        device.reach(device.waitFor<TransferenciaNomeActivity>().findViewById<EditText>(R.id.etNome)).setText("Ana Lima")
        device.click(R.id.btContinuar)
        // Reaching the document screen after a two-word name is what this test checks.
        device.waitFor<TransferenciaCPFCNPJActivity>()
    }

    @Test
    fun tedAndTransferBetweenAccountsLowerTheBalance() {
        val device = Device()
        device.login()
        // A TED of 100,00 to another bank.
        device.tedUpToDate("10000")
        device.click(R.id.btContinuar)
        device.confirmTed(device.waitFor<TransferenciaConfirmarActivity>())
        device.waitFor<TransferenciaComprovanteActivity>()
        device.backToHome()

        // Between accounts of the bank: the receiver's CPF lists his accounts here.
        device.click(R.id.ivTransferencias)
        device.waitFor<TransferenciaActivity>()
        device.click(R.id.btNovaTransferencia)
        device.waitFor<TransferenciaTipoActivity>()
        // tvTec starts a transfer between accounts of the same bank instead of a TED.
        device.click(R.id.tvTec)
        device.waitFor<TransferenciaParaQuemActivity>()
        device.click(R.id.tvParaQuemPessoa)
        device.reach(device.waitFor<TransferenciaNomeActivity>().findViewById<EditText>(R.id.etNome)).setText("João Pereira Souza")
        device.click(R.id.btContinuar)
        device.reach(device.waitFor<TransferenciaCPFCNPJActivity>().findViewById<EditText>(R.id.etContaCPFCNPJ)).setText("11144477735")
        device.click(R.id.btContinuar)
        // The entered document lists the receiver's accounts; the first row is tapped once the
        // list has rows.
        val contas = device.waitFor<TransferenciaContaActivity>().findViewById<RecyclerView>(R.id.rvContas)
        assertTrue(device.runUntil { contas.childCount > 0 })
        device.tap(contas.getChildAt(0))
        // 50,00 is typed for the in-bank transfer.
        device.reach(device.waitFor<TransferenciaValorActivity>().findViewById<EditText>(R.id.etValor)).setText("5000")
        device.click(R.id.btContinuar)
        device.waitFor<TransferenciaDataActivity>()
        // The date screen is passed with the date it starts with.
        device.click(R.id.btContinuar)
        // The bank is this one: no PIX or TED to choose, the password confirms it.
        val confirmar = device.waitFor<TransferenciaConfirmarActivity>()
        // An in-bank transfer hides the PIX/TED spinner, so confirmTed is not used here.
        assertEquals(View.GONE, confirmar.binding.spTipoTransferenciaPixTed.visibility)
        assertTrue(device.runUntil { confirmar.binding.tvBanco.text == "Acme Financeira" })
        device.click(R.id.btContinuar)
        device.waitFor<TransferenciaSenhaActivity>()
        // The password is entered with mistyped = true, and the receipt is still expected after
        // it.
        device.typeTransactionPassword(mistyped = true)
        device.waitFor<TransferenciaComprovanteActivity>()

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        // Expects 2.350,00 after the TED of 100,00 and the transfer of 50,00.
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.350,00") })
    }
}
