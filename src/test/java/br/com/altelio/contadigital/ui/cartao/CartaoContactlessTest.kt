/*
 * Checks that switching contactless off for the card and saving it lasts, running on a Robolectric
 * device against the bank of a BankRule. openContactless goes from the card home to the
 * contactless screen and returns its switch once the switch is enabled. The test calls it twice,
 * before and after saving, so the second call reads the setting the bank kept after the screen was
 * reopened.
 */
package br.com.altelio.contadigital.ui.cartao

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class CartaoContactlessTest {

    companion object {

        /**
         * One BankRule instance serves every test of the class, and it is exposed as a static
         * getter so JUnit can find it as a class rule.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Opens the contactless screen from the card home and waits for the card's setting. */
    private fun Device.openContactless(): SwitchCompat {
        val cartao = waitFor<CartaoSemearActivity>()
        // The block button being visible is the sign that the card home finished loading the
        // active card, so the contactless row is only clicked after it shows.
        assertTrue(runUntil { cartao.findViewById<View>(R.id.btBloquear).visibility == View.VISIBLE })
        click(R.id.clContactless)
        val contactless = waitFor<CartaoContactlessActivity>()
        // The switch is read only once it is enabled; reading it earlier could give its initial
        // state instead of the card's setting.
        assertTrue(runUntil { contactless.binding.textView216.isEnabled })
        return contactless.binding.textView216
    }

    @Test
    fun turningContactlessOffIsKept() {
        val device = Device()
        device.login()
        device.click(R.id.ivCartao)
        val switch = device.openContactless()
        assertTrue(switch.isChecked)
        device.tap(switch)
        device.click(R.id.btSalvar)
        // The dialog button is matched by its string resource, so the check follows the app's own
        // text.
        device.clickInDialog(device.screen!!.getString(R.string.info_dialog_button))
        // Leaving for the card home and calling openContactless again makes the contactless screen
        // load a second time, so the assertion below reads the setting again.
        device.click(R.id.ivVoltar)
        assertFalse(device.openContactless().isChecked)
    }
}
