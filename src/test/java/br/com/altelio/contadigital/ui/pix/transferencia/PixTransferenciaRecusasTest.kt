package br.com.altelio.contadigital.ui.pix.transferencia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the PIX transfer by key refuses: a CPF with wrong check digits, a key no one holds, a wrong password, an amount above the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixTransferenciaRecusasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Logs the customer in, opens the PIX transfer by key and picks the CPF key type. */
    private fun Device.openKeyTransfer(account: String, cpf: String, password: String): PixTransferirComChaveParaQuemActivity {
        login(account, cpf, password)
        app.getSharedPreferences(app.getString(R.string.storage_arquivo), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.storage_primeiro_acesso_pix), "false").commit()
        click(R.id.ivPix)
        val acoes = waitFor<BrinoRoActivity>().findViewById<RecyclerView>(R.id.rvPixHome)
        assertTrue(runUntil { acoes.childCount > 1 })
        acoes.getChildAt(1).findViewById<View>(R.id.ivLogo).performClick()
        waitFor<PixTransferirComActivity>()
        click(R.id.clChavePix)
        val chave = waitFor<PixTransferirComChaveParaQuemActivity>()
        click(R.id.tvTipoChave)
        chave.tintHelper!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        return chave
    }

    /** From the key screen with the receiver found, [digits] (cents) up to the password screen. */
    private fun Device.amountToPassword(digits: String) {
        click(R.id.btContinuar)
        val valor = waitFor<PixTransferirValorActivity>()
        type(valor.binding.inputView.id, digits)
        valor.binding.nextButton.performClick()
        waitFor<PixTransferirValorDataActivity>()
        click(R.id.btContinuar)
        waitFor<PixTransferirConferenciaActivity>()
        click(R.id.btContinuar)
        waitFor<PixTransferirSenhaActivity>()
    }

    /** Waits for a dialog showing [message] and closes it. */
    private fun Device.assertDialog(message: String) {
        val texts = { v: View -> mutableListOf<String>().also { out -> collect(v, out) } }
        assertTrue("no dialog: $message", runUntil { topDialog()?.window?.decorView?.let { texts(it).any { t -> t.contains(message) } } == true })
        topDialog()!!.dismiss()
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v is TextView) out += v.text.toString()
        if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it), out) }
    }

    private fun Device.assertBalance(value: String) {
        backToHome()
        click(R.id.tvSaldoContaValue)
        val saldo = screen!!.findViewById<TextView>(R.id.tvSaldoContaValue)
        assertTrue(saldo.text.toString(), runUntil { saldo.text.contains(value) })
    }

    @Test
    fun aWrongCpfAnUnknownKeyAndAWrongPasswordAreRefused() {
        val device = Device()
        val chave = device.openKeyTransfer("0010001-7", "52998224725", "135790")
        device.type(R.id.etChave, "12345678901")
        assertEquals(View.VISIBLE, chave.binding.tvErro.visibility)
        assertFalse(chave.binding.btContinuar.isEnabled)

        chave.binding.etChave.setText("")
        device.type(R.id.etChave, "28625561900")
        device.click(R.id.btContinuar)
        device.assertDialog("Chave PIX não encontrada.")
        assertEquals(View.GONE, chave.binding.clParaQuem.visibility)

        chave.binding.etChave.setText("")
        device.type(R.id.etChave, "39053344705")
        device.click(R.id.btContinuar)
        assertTrue(device.runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
        device.amountToPassword("10000")
        device.typeTransactionPassword("111111")
        device.assertDialog("Senha inválida.")
        assertTrue(device.screen is PixTransferirSenhaActivity)
        device.assertBalance("2.500,00")
    }

    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        val device = Device()
        val chave = device.openKeyTransfer("0010003-3", "39053344705", "112358")
        device.type(R.id.etChave, "52998224725")
        device.click(R.id.btContinuar)
        assertTrue(device.runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
        device.amountToPassword("20000")
        device.typeTransactionPassword("314159")
        device.assertDialog("Saldo insuficiente.")
        assertTrue(device.screen is PixTransferirSenhaActivity)
        device.assertBalance("150,00")
    }
}
