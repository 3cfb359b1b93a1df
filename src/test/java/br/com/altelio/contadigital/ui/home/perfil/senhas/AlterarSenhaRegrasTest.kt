/*
 * Checks the rules of the new-password step: a password that is too short, one that isn't
 * confirmed and a wrong current password each bring up their own dialog and keep the user on the
 * step. Each refusal's dialog is dismissed before the fields are changed for the next try.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.widget.EditText
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.topDialog
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.type
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A password change is stopped when the new password isn't confirmed or the current one is wrong. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class AlterarSenhaRegrasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun shortOrUnconfirmedNewPasswordAndWrongCurrentPasswordAreRefused() {
        val device = Device()
        device.login()
        // The current password given is wrong, yet the flow still reaches the new-password step;
        // it is refused only at the end.
        val nova = device.newPassword(R.id.btSenhaMovimentacao, "111111")
        device.type(R.id.etSenhaNova, "31415")
        device.type(R.id.etSenhaConfirmar, "31415")
        device.click(R.id.btContinuar)
        device.dialogSays(nova.getString(R.string.alterar_senha_nova_senha_aviso1))
        topDialog()!!.dismiss()

        // Typed after the refused 31415, the fields read 314159 and 314158, so only the
        // confirmation check fails.
        device.type(R.id.etSenhaNova, "9")
        device.type(R.id.etSenhaConfirmar, "8")
        device.click(R.id.btContinuar)
        device.dialogSays(nova.getString(R.string.alterar_senha_nova_senha_aviso2))
        topDialog()!!.dismiss()

        // Clearing the confirmation and typing 314159 makes both fields match, which leaves the
        // wrong current password as the only fault.
        device.reach(nova.findViewById<EditText>(R.id.etSenhaConfirmar)).setText("")
        device.type(R.id.etSenhaConfirmar, "314159")
        device.click(R.id.btContinuar)
        device.dialogSays("Senha inválida")
        topDialog()!!.dismiss()
        assertTrue(device.screen is AlterarSenhaNovaSenhaActivity)
    }
}
