package br.com.altelio.contadigital.ui.pix.transferencia

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.favoritos.ListaContasFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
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
class PixTransferenciaFavoritoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** From the logged home, opens the PIX transfer (the intro seen before). */
    private fun Device.openTransfer() {
        backToHome()
        app.getSharedPreferences(app.getString(R.string.storage_arquivo), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.storage_primeiro_acesso_pix), "false").commit()
        click(R.id.ivPix)
        val acoes = waitFor<BrinoRoActivity>().findViewById<RecyclerView>(R.id.rvPixHome)
        assertTrue(runUntil { acoes.childCount > 1 })
        acoes.getChildAt(1).findViewById<View>(R.id.ivLogo).performClick()
        waitFor<PixTransferirComActivity>()
    }

    /** From the amount screen, [digits] (cents) paid with the password; [favorite] stars the receiver on the check screen. */
    private fun Device.pay(digits: String, favorite: Boolean) {
        val valor = waitFor<PixTransferirValorActivity>()
        type(valor.binding.inputView.id, digits)
        valor.binding.nextButton.performClick()
        waitFor<PixTransferirValorDataActivity>()
        click(R.id.btContinuar)
        waitFor<PixTransferirConferenciaActivity>()
        if (favorite) click(R.id.tvAdicionarFavoritosPix)
        click(R.id.btContinuar)
        waitFor<PixTransferirSenhaActivity>()
        typeTransactionPassword()
        waitFor<PixTransferirComprovanteActivity>()
    }

    @Test
    fun aKeyStarredOnAPaymentIsPaidAgainFromTheFavourites() {
        val device = Device()
        device.login()
        device.openTransfer()
        device.click(R.id.clChavePix)
        val chave = device.waitFor<PixTransferirComChaveParaQuemActivity>()
        device.click(R.id.tvTipoChave)
        chave.tintHelper!!.listView!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        device.type(R.id.etChave, "39053344705")
        device.click(R.id.btContinuar)
        assertTrue(device.runUntil { chave.binding.clParaQuem.visibility == View.VISIBLE })
        device.click(R.id.btContinuar)
        device.pay("10000", favorite = true)

        device.openTransfer()
        device.click(R.id.tvFavoritosPix)
        val favoritos = device.waitFor<MeusFavoritosActivity>().findViewById<RecyclerView>(R.id.rvContatos)
        assertTrue(device.runUntil { favoritos.childCount == 1 })
        assertTrue(favoritos.getChildAt(0).findViewById<TextView>(R.id.tvNome).text.contains("Ana"))
        favoritos.getChildAt(0).performClick()
        val contas = device.waitFor<ListaContasFavoritoActivity>().findViewById<RecyclerView>(R.id.rvListaChavesContas)
        assertTrue(device.runUntil { contas.childCount == 1 })
        contas.getChildAt(0).performClick()
        device.pay("5000", favorite = false)

        device.backToHome()
        device.click(R.id.tvSaldoContaValue)
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.contains("2.350,00") })
    }
}
