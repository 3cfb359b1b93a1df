/*
 * Changes profile data through the app's screens and checks each change back on the profile. One
 * test edits the nickname and changes the phone with an SMS code and the transaction password. It
 * then sends a gallery picture and checks it on the profile and, after a new launch and login, in
 * the stored account data and on the home. The other test, on a second account, checks that e-mail
 * and address changes go through only with the right transaction password. openProfile returns a
 * reader rather than a value, so each later call sees whichever profile screen is current.
 */
package br.com.altelio.contadigital.ui.home.perfil

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.ApiClient
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.home.perfil.apelido.PerfilEditApelidoActivity
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.home.perfil.email.EditarEmailSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.email.PerfilEditEmailActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoPreencherActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.telefone.EditarTelefoneSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity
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
import host.received
import host.tap
import host.type
import java.io.File
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class HomePerfilTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Opens the profile from the menu, waiting for its data and buttons; answers the profile's text [id]. */
    private fun Device.openProfile(id: Int): () -> String? {
        click(R.id.ivImageProfile)
        assertTrue(runUntil { screen is MenuActivity })
        click(R.id.btPerfil)
        // The reader answers null while another screen is on top, so waits built on it simply keep
        // going.
        val text = { (screen as? HomePerfilActivity)?.findViewById<TextView>(id)?.text?.toString() }
        // The profile counts as loaded once the e-mail shows an @ and the nickname button has a
        // listener; reading earlier could see empty views.
        assertTrue(runUntil { screen!!.findViewById<TextView>(R.id.tvEmail)?.text?.contains("@") == true && screen!!.findViewById<View>(R.id.btEditarApelido).hasOnClickListeners() })
        return text
    }

    @Test
    fun nicknamePhoneAndPhotoChangesShowOnTheProfile() {
        val device = Device()
        device.login()
        val nick = device.openProfile(R.id.tvApelido)
        device.click(R.id.btEditarApelido)
        assertTrue(device.runUntil { device.screen is PerfilEditApelidoActivity })
        device.reach(device.screen!!.findViewById<EditText>(R.id.etApelido)).setText("Mariazinha")
        device.click(R.id.btConfirmar)
        assertTrue(device.runUntil { nick()?.contains("Mariazinha") == true })

        // The new number gets the code by SMS, and changes with it and the transaction password.
        device.click(R.id.btEditarTelefone)
        device.waitFor<PerfilEditTelefoneActivity>()
        assertTrue(device.runUntil { device.screen!!.findViewById<View>(R.id.btContinuar).hasOnClickListeners() })
        assertTrue(device.screen!!.findViewById<View>(R.id.tvErro).visibility != View.VISIBLE) // nothing typed, no mismatch
        device.type(R.id.etTelefone, "11912345678")
        // received runs the click and answers a match of the pattern; group 1 holds the six digits
        // of the code sent to the new number.
        val code = device.received("SMS to 11912345678: your phone code is (\\d{6})") { device.click(R.id.btContinuar) }.groupValues[1]
        device.clickInDialog("Entendi")
        device.type(R.id.etCodigo, code)
        device.click(R.id.btContinuar)
        device.waitFor<EditarTelefoneSenhaActivity>()
        device.typeTransactionPassword()
        device.dialogSays("Celular alterado com sucesso!")
        device.clickInDialog("Fechar")
        // Back is pressed one screen at a time, with a short wait after each, until the profile is
        // on top again.
        while (device.screen !is HomePerfilActivity) { device.screen!!.onBackPressed(); device.runUntil(1) { false } }
        assertTrue(device.runUntil { device.screen!!.findViewById<TextView>(R.id.tvTelefone).text == "(11) 91234  5678" })

        // A picture from the gallery goes to the bank: the profile, and the home after a new login, show it from there.
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        device.click(R.id.btTrocarFoto)
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.btGaleria) != null })
        device.tap(topDialog()!!.findViewById(R.id.btGaleria))
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
        // The decoded bytes are written to a cache file that the picked result points at; the same
        // base64 text is what the account's fileContent must hold afterwards.
        val picture = File(device.app.cacheDir, "foto.png").apply { writeBytes(Base64.getDecoder().decode(png)) }
        // The intent must match the one the screen started for a result, because Robolectric
        // routes the answer by it; the result's data Uri is the file just written.
        shadowOf(device.screen).receiveResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertTrue(device.runUntil { (device.screen as HomePerfilActivity).dadosConta.fileContent == png })
        // A new launch lands on the password keypad, so this login goes through the keypad rather
        // than login().
        device.launch()
        // Each keypad button shows two digits joined by " ou "; the wait is for those labels to be
        // filled.
        assertTrue(device.runUntil { (device.screen as? AcessarContaSenhaActivity)?.findViewById<Button>(R.id.btOpcao5)?.text?.contains(" ou ") == true })
        val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { device.screen!!.findViewById<Button>(it) }
        "135790".forEach { digit -> device.tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
        device.click(R.id.btEntrar)
        val home = device.waitFor<HomeLogadoActivity>()
        // After the new login, the account data kept by ApiClient carries the same base64 text
        // that was picked.
        assertEquals(png, ApiClient.accountDataForActiveUser?.fileContent)
        assertTrue(device.runUntil { home.findViewById<ImageView>(R.id.ivImageProfile).drawable != null })
    }

    @Test
    fun emailAndAddressChangesAreSavedWithTheTransactionPasswordOnly() {
        val dialogs = mutableListOf<String>()
        // The listener prints every line and keeps those starting with dialog:, so the
        // wrong-password dialog can be found among them.
        val device = Device { println(it); if (it.startsWith("dialog:")) dialogs += it }
        // Ana: the class's other test logs Maria in from another phone.
        device.login("0010003-3", "39053344705", "112358")
        val email = device.openProfile(R.id.tvEmail)
        device.click(R.id.btEditarEmail)
        device.reach(device.waitFor<PerfilEditEmailActivity>().findViewById<EditText>(R.id.etEmail)).setText("ana.lima@example.com")
        device.click(R.id.btConfirmar)
        device.waitFor<EditarEmailSenhaActivity>()
        device.typeTransactionPassword("111111")
        assertTrue(device.runUntil { dialogs.any { it.contains("Senha inválida") } })
        device.clickInDialog("OK")
        // Six presses, one per digit typed, before the right password goes in.
        repeat(6) { device.click(R.id.btOpcao6) }
        device.typeTransactionPassword("314159")
        // The confirmation dialog's OK returns to the profile, whose e-mail is then read through
        // the reader from openProfile.
        device.clickInDialog(device.screen!!.getString(R.string.btnOk))
        assertTrue(device.runUntil { email() == "ana.lima@example.com" })

        device.click(R.id.btEditarEndResid)
        device.waitFor<PerfilEditEnderecoActivity>()
        // Only the CEP and the number are typed; the street, district and state in the expected
        // text come from the CEP lookup.
        device.type(R.id.etCEP, "20040020")
        device.click(R.id.btContinuar)
        device.reach(device.waitFor<PerfilEditEnderecoPreencherActivity>().findViewById<EditText>(R.id.etNumero)).setText("200")
        device.click(R.id.btContinuar)
        device.waitFor<PerfilEditEnderecoSenhaActivity>()
        device.typeTransactionPassword("314159")
        device.clickInDialog(device.screen!!.getString(R.string.btnOk))
        val address = { (device.screen as? HomePerfilActivity)?.findViewById<TextView>(R.id.tvEndResid)?.text?.toString() }
        assertTrue(device.runUntil { address() == "Avenida Rio Branco, 200\nCentro-RJ | 20040-020" })
        assertEquals("ana.lima@example.com", email())
    }
}
