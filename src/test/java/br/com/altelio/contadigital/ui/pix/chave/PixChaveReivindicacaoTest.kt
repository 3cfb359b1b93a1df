/*
 * Holds two Robolectric tests in which registering a key runs into the same key already existing
 * elsewhere. In the first test, a phone number is typed, the transaction password is given and the
 * dialog naming the number in international form is accepted. The list must then show the key with
 * the pix_chave_txt56 status. In the second test, an email key is verified with a code read from
 * the outgoing message, the portability request is accepted, and the same user then answers the
 * request that appears as a notice on the PIX home. The email key must end up listed. Each class
 * has its own bank rule, so the two tests start from separate bank state.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.pix.newKey
import br.com.altelio.contadigital.ui.pix.openKeys
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.received
import host.tap
import host.type
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixChaveReivindicacaoTest {

    companion object {

        /**
         * Static so that JUnit accepts it as a class rule; it is shared by every test in this
         * class.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aPhoneKeyOfAnotherCustomerIsClaimed() {
        val device = Device()
        // The list opened first is kept so that later checks can require a newer list instance
        // rather than this one.
        val first = device.openKeys()
        val dados = device.newKey(R.id.tvOpcCelular)
        device.type(dados.binding.controlsView.id, "21998765432")
        device.tap(dados.binding.previewView)
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        // The dialog shows the typed digits in international form, with a "+55" prefix, so the
        // check uses contains on the full number.
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text?.contains("+5521998765432") == true })
        // "Sim" accepts the claim; the button from btnEntendi then closes the result dialog.
        device.clickInDialog("Sim")
        device.clickInDialog(device.screen!!.getString(R.string.btnEntendi))
        // A new PixChave4ListaActivity, not the one from the start, shows that the flow reopened
        // the list after the claim.
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== first })
        val celular = device.screen!!.findViewById<RecyclerView>(R.id.rvChavesCelular)
        assertTrue(device.runUntil { celular.childCount == 1 })
        // The claimed key's status text must begin with pix_chave_txt56, since more text may
        // follow it.
        assertTrue(celular.getChildAt(0).findViewById<TextView>(R.id.tvStatus).text.startsWith(device.screen!!.getString(R.string.pix_chave_txt56)))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixChavePortabilidadeTest {

    companion object {

        /**
         * A separate class rule, so this test does not see keys registered by the claim test.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun herOwnKeyAtAnotherBankIsBroughtByPortability() {
        val device = Device()
        val first = device.openKeys()
        val dados = device.newKey(R.id.tvOpcEmail)
        device.type(dados.binding.controlsView.id, "maria@example.com")
        // The tap that sends the code runs inside the block given to received, and the regex's
        // first group holds the six digits that are typed next.
        val code = device.received("maria@example.com: your pix-key code is (\\d{6})") { device.tap(dados.binding.previewView) }.groupValues[1]
        device.waitFor<PixChaveEmailCodigoActivity>()
        device.type(R.id.etCodigo, code)
        device.click(R.id.btContinuar)
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        // The pix_chave_txt36 dialog offers portability; "Sim" requests it and the btnEntendi
        // button dismisses the outcome.
        device.dialogSays(device.screen!!.getString(R.string.pix_chave_txt36))
        device.clickInDialog("Sim")
        device.clickInDialog(device.screen!!.getString(R.string.btnEntendi))
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== first })

        // As the key's holder she confirms it from the PIX home's notice; the key is hers here.
        device.backToHome()
        device.openPix()
        // Reopening PIX shows the pending request from the other institution, and confirming it
        // asks for the password on its own screen.
        device.dialogSays("A instituição Acme Financeira pediu para levar esta chave.")
        device.clickInDialog(device.screen!!.getString(R.string.btnConfirmar))
        device.waitFor<PixChaveReivindicacaoPortabilidadeSenha>()
        device.typeTransactionPassword()
        device.dialogSays("Pedido de portabilidade da chave Pix respondido com sucesso.")
        device.clickInDialog(device.screen!!.getString(R.string.btnEntendi))
        val email = device.waitFor<PixChave4ListaActivity>().findViewById<RecyclerView>(R.id.rvChavesEmail)
        // The list may fill in after the activity opens, so both the row count and the row's key
        // text are polled together.
        assertTrue(device.runUntil { email.childCount == 1 && email.getChildAt(0).findViewById<TextView>(R.id.tvChave)?.text == "maria@example.com" })
    }
}
