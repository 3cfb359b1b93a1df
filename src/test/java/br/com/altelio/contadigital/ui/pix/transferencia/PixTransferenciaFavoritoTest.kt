/*
 * Stars a receiver while paying and then pays them again from the favourites. A first 100,00
 * transfer to a CPF key is confirmed with the star set. The favourites screen must then list one
 * contact whose account list has one entry, and tapping that entry leads to the amount screen for
 * a 50,00 payment.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.favoritos.ListaContasFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.MeusFavoritosActivity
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
        // Going home first makes the helper usable from the receipt of an earlier payment.
        backToHome()
        openPix()
        openPixTransfer()
    }

    /** From the amount screen, [digits] (cents) paid with the password; [favorite] stars the receiver on the check screen. */
    private fun Device.pay(digits: String, favorite: Boolean) {
        typeAmount(digits)
        // The flag is passed on to confirmToPassword, which stars the receiver on the check screen
        // when it is true.
        confirmToPassword(favorite)
        typeTransactionPassword()
        waitFor<PixTransferirComprovanteActivity>()
    }

    @Test
    fun aKeyStarredOnAPaymentIsPaidAgainFromTheFavourites() {
        val device = Device()
        device.login()
        device.openTransfer()
        val chave = device.pickCpfKey()
        device.findReceiver(chave, "39053344705")
        device.click(R.id.btContinuar)
        // 10000 cents is R$ 100,00; the star makes the CPF key's holder a favourite.
        device.pay("10000", favorite = true)

        device.openTransfer()
        device.click(R.id.tvFavoritosPix)
        val favoritos = device.waitFor<MeusFavoritosActivity>().findViewById<RecyclerView>(R.id.rvContatos)
        // One favourite: the receiver just starred.
        assertTrue(device.runUntil { favoritos.childCount == 1 })
        assertTrue(favoritos.getChildAt(0).findViewById<TextView>(R.id.tvNome).text.contains("Ana"))
        device.tap(favoritos.getChildAt(0))
        val contas = device.waitFor<ListaContasFavoritoActivity>().findViewById<RecyclerView>(R.id.rvListaChavesContas)
        assertTrue(device.runUntil { contas.childCount == 1 })
        // The account row offers its delete action, shown with the Excluir label.
        assertTrue(contas.getChildAt(0).findViewById<TextView>(R.id.ivExcluir).let { it.isShown && it.text.toString() == "Excluir" })
        // Tapping the account row goes straight to the amount screen, where pay() expects to
        // start.
        device.tap(contas.getChildAt(0))
        device.pay("5000", favorite = false)

        // 2.500,00 less 100,00 and 50,00.
        device.assertBalance("2.350,00")
    }
}
