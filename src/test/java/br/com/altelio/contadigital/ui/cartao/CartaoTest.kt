package br.com.altelio.contadigital.ui.cartao

import android.view.View
import android.widget.EditText
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class CartaoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Clicks the view [id] of the dialog in front, once it shows. */
    private fun Device.clickDialogView(id: Int) {
        assertTrue(runUntil { topDialog()?.findViewById<View>(id) != null })
        topDialog()!!.findViewById<View>(id).performClick()
    }

    /** Types the card's 4-digit [password] in the password dialog and confirms it. */
    private fun Device.typeCardPassword(password: String) {
        assertTrue(runUntil { topDialog()?.findViewById<EditText>(R.id.etSenha) != null })
        topDialog()!!.findViewById<EditText>(R.id.etSenha).setText(password)
        clickDialogView(R.id.btConfirmar)
    }

    /** Opens the card tile and waits for the card home with its active card. */
    private fun Device.openActiveCard() {
        click(R.id.ivCartao)
        val cartao = waitFor<CartaoSemearActivity>()
        assertTrue(runUntil { cartao.findViewById<View>(R.id.btBloquear).visibility == View.VISIBLE })
    }

    @Test
    fun temporaryBlockThenUnlockWithTheCardPassword() {
        val device = Device()
        device.login()
        device.openActiveCard()
        device.click(R.id.btBloquear)
        device.clickDialogView(R.id.btSolicitarCartao)
        device.typeCardPassword("1234")
        val desbloqueio = device.waitFor<DesbloqueioCartaoActivity>()
        assertTrue(device.runUntil { desbloqueio.blockReason != null })
        device.click(R.id.btDesbloquear)
        device.typeCardPassword("1234")
        device.waitFor<DesbloqueioCartaoSucessoActivity>()
        device.backToHome()
        device.openActiveCard()
    }
}
