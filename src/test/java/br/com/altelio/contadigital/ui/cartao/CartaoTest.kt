/*
 * Blocks the active card temporarily with its password and unlocks it with the same password,
 * ending back on the card home with the card active. Before blocking, it checks the layout: the
 * background image must span from above the second-copy row down to the bottom of the contactless
 * row.
 */
package br.com.altelio.contadigital.ui.cartao

import android.view.View
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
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

    @Test
    fun temporaryBlockThenUnlockWithTheCardPassword() {
        val device = Device()
        device.login()
        device.openActiveCard()
        // The rows' labels, white on an active card, lie on its background.
        val cartao = device.screen!!
        val fundo = cartao.findViewById<View>(R.id.imgBackGround)
        // The check runs inside runUntil because view positions are only final after layout. The
        // top must be strictly above the row, while the bottom may be equal.
        assertTrue(device.runUntil { fundo.top < cartao.findViewById<View>(R.id.cl2Via).top && fundo.bottom >= cartao.findViewById<View>(R.id.clContactless).bottom })
        device.click(R.id.btBloquear)
        device.clickDialogView(R.id.btSolicitarCartao)
        device.typeCardPassword("1234")
        val desbloqueio = device.waitFor<DesbloqueioCartaoActivity>()
        // The unlock button is pressed only after the screen has loaded the block reason.
        assertTrue(device.runUntil { desbloqueio.blockReason != null })
        device.click(R.id.btDesbloquear)
        // The same password 1234 that blocked the card must unlock it.
        device.typeCardPassword("1234")
        device.waitFor<DesbloqueioCartaoSucessoActivity>()
        device.backToHome()
        // openActiveCard asserts the block button, which shows the card is active again.
        device.openActiveCard()
    }
}
