/*
 * Drives the PIX screens end to end in Robolectric against the bank set up by the class rule. The
 * test deletes the account's only CPF key, returns from the keys' start screen to the PIX home,
 * starts a charge and takes the dialog's offer to register a CPF key. The new-key screen must
 * arrive prefilled with a fixed CPF. After the transaction password and the success dialog, the
 * keys list must show one CPF key again. Each step waits for its activity or dialog to appear
 * before touching it, because the screens open asynchronously.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
import br.com.altelio.contadigital.ui.pix.deleteKey
import br.com.altelio.contadigital.ui.pix.openKeys
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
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
class PixChaveCpfTest {

    companion object {

        /**
         * JUnit requires class rules to be static, so the getter is made a static member; the rule
         * then wraps the class's tests once instead of each test.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun withoutKeysAChargeOffersToRegisterTheCpfKeyAgain() {
        val device = Device()
        val first = device.openKeys()
        val cpf = first.findViewById<RecyclerView>(R.id.rvChavesCpf)
        // The result of runUntil is asserted, so a list that never settles on exactly one CPF key
        // fails here rather than at the delete.
        assertTrue(device.runUntil { cpf.childCount == 1 })
        device.deleteKey(cpf.getChildAt(0))

        // Without keys the keys' start screen shows; back on the PIX home, a charge offers to register one.
        device.waitFor<PixChave1StartActivity>().onBackPressed()
        val home = device.waitFor<BrinoRoActivity>().findViewById<RecyclerView>(R.id.rvPixHome)
        home.scrollToPosition(2)
        // Item 2 may lie off screen, and its view holder stays null until the scroll has been laid
        // out, so the test waits for it before tapping its logo.
        assertTrue(device.runUntil { home.findViewHolderForAdapterPosition(2) != null })
        device.tap(home.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.ivLogo))
        device.waitFor<PixCobrar1StartActivity>()
        // With no keys left, the charge screen shows a dialog whose pix_cobrar_txt22 option opens
        // the key-type picker polled for next.
        device.clickInDialog(device.screen!!.getString(R.string.pix_cobrar_txt22))
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.tvOpcCpf) != null })
        device.tap(topDialog()!!.findViewById<View>(R.id.tvOpcCpf))
        val dados = device.waitFor<PixChave2DadosActivity>()
        // The field may show the CPF with a mask, so only its digits are compared.
        assertEquals("52998224725", dados.binding.controlsView.text.toString().filter { it.isDigit() })
        device.tap(dados.binding.previewView)
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        // Success is recognised by the dialog text matching pix_chave_txt48; tapping btOption2
        // must then lead to the keys list awaited below.
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text == device.screen!!.getString(R.string.pix_chave_txt48) })
        device.tap(topDialog()!!.findViewById<View>(R.id.btOption2))
        val lista = device.waitFor<PixChave4ListaActivity>().findViewById<RecyclerView>(R.id.rvChavesCpf)
        assertTrue(device.runUntil { lista.childCount == 1 })
    }
}
