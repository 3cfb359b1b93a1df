/*
 * Changes the card password from the second-copy row's dialog, then proves the bank holds the new
 * password by blocking the card with it. AlterarSenhaCartaoActivity works as a ViewPager. The
 * transaction password moves it to page 1, the new password and its confirmation move it to page
 * 2, and page 2's OK button leads back to the card home. Pages are picked out of the pager's
 * children by a view that only that page holds, because the pager can keep more than one page
 * attached at once.
 */
package br.com.altelio.contadigital.ui.cartao

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class CartaoSenhaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun changedCardPasswordIsTheOneTheBlockAsksFor() {
        val device = Device()
        device.login()
        device.openActiveCard()
        device.click(R.id.cl2Via)
        // The dialog is only built after the click, so the test waits for its radio button before
        // reading it.
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.rbTrocarSenha) != null })
        // The labels are checked so that the tap below is known to pick the change option and not
        // the forgotten-password one.
        assertEquals("Esqueci minha senha", topDialog()!!.findViewById<TextView>(R.id.rbEsqueciSenha).text.toString())
        assertEquals("Trocar minha senha", topDialog()!!.findViewById<TextView>(R.id.rbTrocarSenha).text.toString())
        device.tap(topDialog()!!.findViewById<View>(R.id.rbTrocarSenha))
        device.tap(topDialog()!!.findViewById<View>(R.id.btAvancar))
        val alterar = device.waitFor<AlterarSenhaCartaoActivity>()
        device.typeTransactionPassword()
        val pager = alterar.findViewById<ViewPager>(R.id.viewPager)
        // The pager reaches page 1 only after the transaction password has been accepted.
        assertTrue(device.runUntil { pager.currentItem == 1 })
        // The order of the pager's children need not match page order, so the new-password page is
        // found by the confirmation field only it holds.
        val nova = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.findViewById<View>(R.id.etSenhaConfirmacao) != null }
        // The same value goes in both fields so the confirmation matches.
        device.reach(nova.findViewById<EditText>(R.id.etSenha)).setText("1357")
        device.reach(nova.findViewById<EditText>(R.id.etSenhaConfirmacao)).setText("1357")
        device.tap(nova.findViewById<View>(R.id.btConfirmar))
        // Page 2 means the new password was taken.
        assertTrue(device.runUntil { pager.currentItem == 2 })
        device.tap((0 until pager.childCount).map { pager.getChildAt(it) }.first { it.findViewById<View>(R.id.btOk) != null }.findViewById(R.id.btOk))
        assertTrue(device.runUntil { device.screen is CartaoSemearActivity })

        // The temporary block takes the new password.
        device.click(R.id.btBloquear)
        device.clickDialogView(R.id.btSolicitarCartao)
        device.typeCardPassword("1357")
        // Reaching the unlock screen shows the block accepted 1357, the password set above.
        device.waitFor<DesbloqueioCartaoActivity>()
    }
}
