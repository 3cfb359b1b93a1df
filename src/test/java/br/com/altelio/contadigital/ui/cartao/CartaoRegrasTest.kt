/*
 * Checks that a wrong card password neither blocks nor cancels the card, using the shared card
 * steps. After the refused temporary block, the card home must still show its block button. The
 * cancellation is then tried with wrong passwords, and the app must stay on the cancellation
 * screen.
 */
package br.com.altelio.contadigital.ui.cartao

import android.view.View
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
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
class CartaoRegrasTest {

    companion object {

        /**
         * The bank is shared by every test in the class through this static class rule.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun wrongCardPasswordNeitherBlocksNorCancels() {
        val device = Device()
        device.login()
        device.openActiveCard()
        device.click(R.id.btBloquear)
        device.clickDialogView(R.id.btSolicitarCartao)
        device.typeCardPassword("9999")
        device.clickInDialog("OK")
        // The block button shows again only if the card home still treats the card as active after
        // the refusal dialog is closed.
        assertTrue(device.runUntil { device.screen!!.findViewById<View>(R.id.btBloquear).visibility == View.VISIBLE })
        device.cancelWithFirstReason()
        // A password one digit short is refused on the phone; the four digits typed next still go to the bank.
        device.typeCardPassword("999")
        device.typeCardPassword("9999")
        device.clickInDialog("OK")
        // Still being on the cancellation activity after the wrong password is confirmed shows
        // that the cancellation did not go through.
        assertTrue(device.screen is CartaoCancelamentoActivity)
    }
}
