/*
 * Walks the profile menu from the logged home: sharing the account, the terms list, help,
 * settings, messages and logout. Each branch is opened from the menu and closed back to it, and
 * the test waits for the menu again before it clicks the next button. Shares, toasts and dialogs
 * are read through Robolectric shadows rather than through the screen.
 */
package br.com.altelio.contadigital.ui.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.mensagem.MensagensActivity
import br.com.altelio.contadigital.ui.settings.ConfiguracaoActivity
import br.com.altelio.contadigital.ui.termos_de_uso.ListaTermosActivity
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.dialog.TermsDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class MenuTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun menuSharesTheAccountShowsTheTermsHelpSettingsAndMessagesAndLogoutReturnsToThePassword() {
        val device = Device()
        device.login()
        device.click(R.id.ivImageProfile)
        assertTrue(device.runUntil { device.screen is MenuActivity })
        assertTrue(device.screen!!.findViewById<TextView>(R.id.tvNome).text.contains("Maria"))
        device.click(R.id.btCompartilhar)
        // The share goes out as a chooser, so the text sits in the intent wrapped under
        // EXTRA_INTENT; peeking reads it without taking it off the queue of started activities.
        val shared = shadowOf(device.app).peekNextStartedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Esta é minha conta SEMEAR \n\nNome: Maria Oliveira Silva\nCPF: 529.982.247-25\nBanco: 999 (Banco SEMEAR)\nAgência: 0001\nConta corrente: 10001-7",
            shared.getStringExtra(Intent.EXTRA_TEXT))

        device.click(R.id.btTermos)
        assertTrue(device.runUntil { device.screen is ListaTermosActivity })
        val termos = device.screen as ListaTermosActivity
        val list = termos.findViewById<RecyclerView>(R.id.rvTermos)
        assertTrue(device.runUntil { (list.adapter?.itemCount ?: 0) == 2 })
        // No layout pass runs here, so measuring and laying out by hand makes the RecyclerView
        // bind its rows; without it the view holder lookup finds nothing.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        device.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The first term opens a TermsDialog, and its url must use the content scheme.
        assertTrue(device.runUntil { termos.supportFragmentManager.fragments.filterIsInstance<TermsDialog>().singleOrNull()?.url?.startsWith("content://") == true })
        // Finishing the terms list directly brings the menu back on top.
        termos.finish()
        assertTrue(device.runUntil { device.screen is MenuActivity })

        device.click(R.id.btAtendimento)
        // The chat button is clicked only once it has a listener, since an earlier click would do
        // nothing.
        assertTrue(device.runUntil { device.screen is AtendimentoActivity && device.screen!!.findViewById<android.view.View>(R.id.btChat).hasOnClickListeners() })
        device.click(R.id.btChat)
        assertEquals("Chat indisponível no momento.", ShadowToast.getTextOfLatestToast())
        device.click(R.id.btFechar)
        assertTrue(device.runUntil { device.screen is MenuActivity })

        device.click(R.id.btConfiguracoes)
        // Settings lists a single entry for this user.
        assertEquals(1, device.waitFor<ConfiguracaoActivity>().findViewById<RecyclerView>(R.id.rvConfiguracoes).adapter!!.itemCount)
        device.click(R.id.ivVoltar)
        device.waitFor<MenuActivity>()
        device.click(R.id.btMensagens)
        val messages = device.waitFor<MensagensActivity>().findViewById<RecyclerView>(R.id.rvMensagens)
        assertTrue(device.runUntil { (messages.adapter?.itemCount ?: 0) > 0 })
        messages.measure(0, 0); messages.layout(0, 0, 1080, 1920)
        // The message is found among the laid-out rows by its description rather than by position,
        // so other messages may come first.
        val ready = (0 until messages.childCount).map { messages.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvDescricao).text == "Sua conta digital está pronta." }
        // Under its title, its date as the notifications list shows it: today's (the account's seeding).
        assertEquals("Bem-vindo", ready.findViewById<TextView>(R.id.tvTitulo).text.toString())
        assertEquals(SimpleDateFormat("EEE, dd MMM").format(Date()), ready.findViewById<TextView>(R.id.tvData).text.toString())
        device.click(R.id.ivVoltar)
        device.waitFor<MenuActivity>()

        device.click(R.id.btSair)
        // Waits out the bound of 2 so the logout dialog is showing before its second option, which
        // confirms, is tapped.
        device.runUntil(2) { false }
        device.tap(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btOption2))
        assertTrue(device.runUntil { device.screen is AcessarContaSenhaActivity })
    }
}
