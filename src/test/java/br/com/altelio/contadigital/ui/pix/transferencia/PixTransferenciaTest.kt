/*
 * Covers sending a PIX by CPF key and by bank account details, and checks that a two-word name is
 * accepted on the account path. The key path finds the receiver, types the amount and pays. The
 * account path steps through person type, name, CPF, bank search, agency and account, account type
 * and amount before the password. Each payment is checked through the balance: the key payment
 * from the default login's 2.500,00, and the account payment from the second customer's 150,00.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.assertBalance
import br.com.altelio.contadigital.ui.pix.confirmToPassword
import br.com.altelio.contadigital.ui.pix.findReceiver
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.openPixTransfer
import br.com.altelio.contadigital.ui.pix.pickCpfKey
import br.com.altelio.contadigital.ui.pix.typeAmount
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import host.type
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixTransferenciaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aTransferToACpfKeyLowersTheBalance() {
        val device = Device()
        device.login()
        device.openPix()
        device.openPixTransfer()
        val chave = device.pickCpfKey()
        device.findReceiver(chave, "11144477735")
        // Compared ignoring case, so João in capitals or in mixed case passes.
        assertTrue(chave.binding.tvNome.text.contains("João", ignoreCase = true))
        device.click(R.id.btContinuar)
        val valor = device.waitFor<PixTransferirValorActivity>()
        // The input gets focus first, and is then typed into through its own id.
        valor.binding.inputView.requestFocus()
        device.type(valor.binding.inputView.id, "10000")
        device.tap(valor.binding.nextButton)
        device.waitFor<PixTransferirValorDataActivity>()
        device.confirmToPassword()
        device.typeTransactionPassword()
        device.waitFor<PixTransferirComprovanteActivity>()

        // 2.500,00 less 100,00.
        device.assertBalance("2.400,00")
    }

    @Test
    fun aTransferToABankAccountLowersTheBalance() {
        val device = Device()
        device.login("0010003-3", "39053344705", "112358")
        device.openPix()
        device.openPixTransfer()
        device.click(R.id.clAgenciaConta)
        device.waitFor<PixTransferirComContaParaQuemActivity>()
        device.click(R.id.tvPessoaFisica)
        device.waitFor<PixTransferirNomeActivity>()
        device.type(R.id.etCampo, "Maria Oliveira Silva")
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirCPFCNPJActivity>()
        device.type(R.id.etCampo, "52998224725")
        device.click(R.id.btContinuar)
        val banco = device.waitFor<PixTransferirBancoActivity>()
        // The bank list loads after the screen opens, so the search waits until it is filled.
        assertTrue(device.runUntil { banco.mListaBancos.isNotEmpty() })
        banco.binding.inputField.requestFocus()
        device.type(R.id.etPesquisa, "Acme")
        // Clicks the first row of the filtered dropdown, building that row's view from the adapter
        // because performItemClick takes one.
        banco.bancoDropdown!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirContaAgenciaActivity>()
        device.type(R.id.etAgencia, "0001")
        device.type(R.id.etConta, "100017")
        device.click(R.id.btContinuar)
        val tipo = device.waitFor<PixTransferirTipoContaActivity>()
        // Choosing the account type leads on to the amount screen.
        device.tap(tipo.binding.paymentOption)
        device.typeAmount("10000")
        device.confirmToPassword()
        // This customer's transaction password, which differs from the default customer's.
        device.typeTransactionPassword("314159")
        device.waitFor<PixTransferirComprovanteActivity>()

        device.backToHome()
        // The balance is tapped and polled until it reads 50,00: the 150,00 this customer holds,
        // as PixTransferenciaRecusasTest shows, less the 100,00 sent.
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.toString() == "50,00" })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixTransferenciaNomeTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aShortNameForTheAccountGoesOnToItsDocument() {
        val device = Device()
        device.login()
        device.openPix()
        device.openPixTransfer()
        device.click(R.id.clAgenciaConta)
        device.waitFor<PixTransferirComContaParaQuemActivity>()
        device.click(R.id.tvPessoaFisica)
        device.waitFor<PixTransferirNomeActivity>()
        device.type(R.id.etCampo, "João Souza")
        device.click(R.id.btContinuar)
        // Reaching the CPF/CNPJ screen is the whole check: João Souza, two words, is accepted as
        // the name.
        device.waitFor<PixTransferirCPFCNPJActivity>()
    }
}
