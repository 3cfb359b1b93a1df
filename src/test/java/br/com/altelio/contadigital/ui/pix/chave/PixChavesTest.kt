/*
 * Two Robolectric tests on the PIX keys list. In the first, a random key is registered without
 * typing anything, checked in its own list, then deleted, after which its list is hidden and the
 * account's CPF key remains. In the second, a different account logs in and registers an email
 * key. A wrong verification code is typed first, the error dialog is dismissed, the real code is
 * entered, and the flow ends at the success message after that account's transaction password.
 * Both tests share one bank through the class rule.
 */
package br.com.altelio.contadigital.ui.pix.chave

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.deleteKey
import br.com.altelio.contadigital.ui.pix.newKey
import br.com.altelio.contadigital.ui.pix.openKeys
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.click
import host.login
import host.reach
import host.received
import host.tap
import host.type
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixChavesTest {

    companion object {

        /**
         * Static for JUnit's class-rule contract; both tests run against this one bank.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aRandomKeyIsRegisteredListedAndDeleted() {
        val device = Device()
        val first = device.openKeys()
        // A random key needs no value, so the screen returned by newKey is confirmed at once.
        device.tap(device.newKey(R.id.tvOpcAle).binding.previewView)
        device.waitFor<PixChave3Senha>()
        device.typeTransactionPassword()
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.btOption2) != null })
        device.tap(topDialog()!!.findViewById<View>(R.id.btOption2))

        // Each return to the list opens a new activity, so the instance is compared with the
        // previous one and not merely its type.
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== first })
        val second = device.screen!!
        // A var, because the delete below opens yet another list activity and the lookup has to be
        // repeated there.
        var lista = second.findViewById<RecyclerView>(R.id.rvChavesAleatoria)
        assertTrue(device.runUntil { lista.childCount == 1 })
        assertEquals(View.VISIBLE, lista.visibility)
        device.deleteKey(lista.getChildAt(0))
        assertTrue(device.runUntil { device.screen is PixChave4ListaActivity && device.screen !== second })
        lista = device.screen!!.findViewById(R.id.rvChavesAleatoria)
        // Once its only key is gone, the random-key list is hidden with GONE rather than shown
        // empty.
        assertEquals(View.GONE, lista.visibility)
        // Deleting the random key leaves exactly one CPF key in place.
        assertTrue(device.screen!!.findViewById<RecyclerView>(R.id.rvChavesCpf).childCount == 1)
    }

    @Test
    fun anEmailKeyIsRegisteredOnceTheCodeSentToItIsTyped() {
        val device = Device()
        // Ana: the class's other test logs Maria in from another phone.
        device.login("0010003-3", "39053344705", "112358")
        device.openPix()
        device.click(R.id.tvMinhasChaves)
        device.waitFor<PixChavePrimeiroAcessoActivity>()
        // This account meets the keys' first-access screen, which tvPular skips on the way to the
        // list.
        device.click(R.id.tvPular)
        device.waitFor<PixChave4ListaActivity>()
        val dados = device.newKey(R.id.tvOpcEmail)
        // The email is set directly on the field through reach, not typed with type.
        device.reach(dados.binding.controlsView).setText("ana@example.com")
        val code = device.received("ana@example.com: your pix-key code is (\\d{6})") { device.tap(dados.binding.previewView) }.groupValues[1]
        device.waitFor<PixChaveEmailCodigoActivity>()
        // The fallback differs from the real code in both cases, so this entry is always wrong and
        // must trigger "Código inválido.".
        device.type(R.id.etCodigo, if (code == "000000") "111111" else "000000")
        device.click(R.id.btContinuar)
        device.dialogSays("Código inválido.")
        device.clickInDialog(device.screen!!.getString(R.string.info_dialog_button))
        // The field is reset to the real code, replacing the wrong one.
        device.reach(device.screen!!.findViewById<EditText>(R.id.etCodigo)).setText(code)
        device.click(R.id.btContinuar)
        device.waitFor<PixChave3Senha>()
        // This account's password is passed in explicitly, unlike the other tests, which call
        // typeTransactionPassword with no argument.
        device.typeTransactionPassword("314159")
        assertTrue(device.runUntil { topDialog()?.findViewById<TextView>(R.id.tvMessage)?.text == device.screen!!.getString(R.string.pix_chave_txt50) })
    }
}
