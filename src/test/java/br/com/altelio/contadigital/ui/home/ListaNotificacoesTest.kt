/*
 * Checks that the bell on the logged home opens the notifications list and that the list holds at
 * least one entry once loaded.
 */
package br.com.altelio.contadigital.ui.home

import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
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
class ListaNotificacoesTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun bellListsTheWelcomeNotification() {
        val device = Device()
        device.login()
        device.click(R.id.ivNotificacao)
        // The elvis binds before the comparison, so a null from any step (another screen still on
        // top, or no adapter yet) counts as 0 and the wait goes on.
        assertTrue(device.runUntil { (device.screen as? ListaNotificacoesActivity)?.findViewById<RecyclerView>(R.id.rvNotificacoes)?.adapter?.itemCount ?: 0 > 0 })
    }
}
