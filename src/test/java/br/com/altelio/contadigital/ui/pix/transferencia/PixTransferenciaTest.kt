package br.com.altelio.contadigital.ui.pix.transferencia

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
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

    /** Logs the customer in (Maria unless told) and opens the PIX home, the intro seen before. */
    private fun Device.openPix(account: String = "0010001-7", cpf: String = "52998224725", password: String = "135790") {
        login(account, cpf, password)
        app.getSharedPreferences(app.getString(R.string.storage_arquivo), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.storage_primeiro_acesso_pix), "false").commit()
        click(R.id.ivPix)
        waitFor<BrinoRoActivity>()
    }

    /** Clicks the [row]th action of the PIX home's list (0 QR code, 1 transfer, 2 charge, 3 copy and paste). */
    private fun Device.pixAction(row: Int) {
        val list = screen!!.findViewById<RecyclerView>(R.id.rvPixHome)
        assertTrue(runUntil { list.childCount > row })
        list.getChildAt(row).findViewById<View>(R.id.ivLogo).performClick()
    }

    @Test
    fun aTransferToACpfKeyLowersTheBalance() {
        val device = Device()
        device.openPix()
        device.pixAction(1)
        device.waitFor<PixTransferirComActivity>()
        device.click(R.id.clChavePix)
        val chave = device.waitFor<PixTransferirComChaveParaQuemActivity>()
        device.click(R.id.tvTipoChave)
        chave.tintHelper!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        device.type(R.id.etChave, "11144477735")
        device.click(R.id.btContinuar)
        assertTrue(device.runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
        assertTrue(chave.binding.tvNome.text.contains("João", ignoreCase = true))
        device.click(R.id.btContinuar)
        val valor = device.waitFor<PixTransferirValorActivity>()
        valor.binding.inputView.requestFocus()
        device.type(valor.binding.inputView.id, "10000")
        valor.binding.nextButton.performClick()
        device.waitFor<PixTransferirValorDataActivity>()
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirConferenciaActivity>()
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirSenhaActivity>()
        device.typeTransactionPassword()
        device.waitFor<PixTransferirComprovanteActivity>()

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.400,00") })
    }

    @Test
    fun aTransferToABankAccountLowersTheBalance() {
        val device = Device()
        device.openPix("0010003-3", "39053344705", "112358")
        device.pixAction(1)
        device.waitFor<PixTransferirComActivity>()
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
        assertTrue(device.runUntil { banco.mListaBancos.isNotEmpty() })
        banco.binding.inputField.requestFocus()
        device.type(R.id.etPesquisa, "Acme")
        banco.bancoDropdown!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirContaAgenciaActivity>()
        device.type(R.id.etAgencia, "0001")
        device.type(R.id.etConta, "100017")
        device.click(R.id.btContinuar)
        val tipo = device.waitFor<PixTransferirTipoContaActivity>()
        tipo.binding.paymentOption.performClick()
        val valor = device.waitFor<PixTransferirValorActivity>()
        device.type(valor.binding.inputView.id, "10000")
        valor.binding.nextButton.performClick()
        device.waitFor<PixTransferirValorDataActivity>()
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirConferenciaActivity>()
        device.click(R.id.btContinuar)
        device.waitFor<PixTransferirSenhaActivity>()
        device.typeTransactionPassword("314159")
        device.waitFor<PixTransferirComprovanteActivity>()

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains(Regex("[^0-9.]50,00")) })
    }
}
