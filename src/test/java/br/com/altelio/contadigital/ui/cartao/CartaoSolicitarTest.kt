/*
 * Walks the whole new-card path. The active card is cancelled for a second copy, and a new card is
 * requested through a stories pager and a delivery-address dialog. The card is then unlocked with
 * the CVV and validity from the message the bank sends, and given its first password. The card
 * home must end up showing an active card again. The button helper lets each story page be
 * advanced without knowing the id of its button.
 */
package br.com.altelio.contadigital.ui.cartao

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
import host.received
import host.tap
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class CartaoSolicitarTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** The first button shown in [view]. */
    private fun button(view: View): Button? = when {
        view is Button && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun newCardIsRequestedUnlockedWithItsDataAndGivenAPassword() {
        val device = Device()
        device.login()
        device.openActiveCard()
        // A second copy is asked for: the current card is cancelled (with a reason and the card password).
        device.cancelWithFirstReason(secondCopy = true)
        device.typeCardPassword("1234")
        val cancelado = device.waitFor<CartaoSemearActivity>()
        // The request button shows only once the card home reflects the cancelled card.
        assertTrue(device.runUntil { cancelado.findViewById<View>(R.id.btSolicitarCartao).visibility == View.VISIBLE })

        device.click(R.id.btSolicitarCartao)
        val stories = device.waitFor<SolicitarCartaoStoriesActivity>()
        // Each story page is found by its position used as the view's tag, and is tapped only once
        // the pager rests on it.
        for (page in 0..3) {
            assertTrue(device.runUntil { stories.mViewPager.currentItem == page && stories.mViewPager.findViewWithTag<View>(page) != null })
            device.tap(button(stories.mViewPager.findViewWithTag<View>(page))!!)
        }
        // Maria's mailing address is her office: the dialog offers it beside her home, and the card goes to the one tapped.
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvEndereco)?.text?.toString() == "Avenida Paulista, 1000" })
        assertEquals("Avenida Brigadeiro Faria Lima, 3477", topDialog()!!.findViewById<TextView>(R.id.tvEnderecoC).text.toString())
        device.clickDialogView(R.id.clEndCobranca)
        // The user reads the new card's data on the card the bank sends.
        val (month, year, cvv) = device.received("on its way to Avenida Brigadeiro Faria Lima, 3477: valid (\\d\\d)/\\d\\d(\\d\\d), CVV (\\d{3})") {
            device.clickDialogView(R.id.btAvancar)
        }.destructured
        // Page 4 shows only after the address dialog has been confirmed.
        assertTrue(device.runUntil { stories.mViewPager.currentItem == 4 })
        device.click(R.id.btEntendido)
        device.waitFor<StatusEntregaCartaoActivity>()

        device.click(R.id.btDesbloquear)
        val desbloqueio = device.waitFor<DesbloqueioCartaoActivity>()
        // The unlock screen is used only after it has loaded the block reason.
        assertTrue(device.runUntil { desbloqueio.blockReason != null })
        device.click(R.id.btDesbloquear)
        device.clickDialogView(R.id.btDesbloquear)
        assertTrue(device.runUntil { desbloqueio.viewPager.currentItem == 1 })
        device.type(R.id.etCvv, cvv)
        // Month and year are joined as MMYY, for example "0731".
        device.type(R.id.etValidade, month + year)
        device.click(R.id.btConfirmar)
        assertTrue(device.runUntil { desbloqueio.viewPager.currentItem == 2 })
        device.runUntilQuiet()
        device.click(R.id.btVamosNessa)
        val senha = device.waitFor<CartaoCadastroPrimeiraSenhaActivity>()
        device.type(R.id.etSenha, "1357")
        device.type(R.id.etSenhaConfirmacao, "1357")
        device.click(R.id.btConfirmar)
        // The first-password screen finishing is the sign the password was accepted.
        assertTrue(device.runUntil { senha.isFinishing })

        device.backToHome()
        // openActiveCard asserts the block button, so this proves the new card ends up active.
        device.openActiveCard()
    }
}
