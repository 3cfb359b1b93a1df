package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for a dialog saying [text] and closes it. */
    private fun Device.dialogSays(text: String) {
        assertTrue("no dialog: " + text, runUntil { topDialog()?.window?.decorView?.let { texts(it) }.orEmpty().any { it.contains(text) } })
        topDialog()!!.dismiss()
    }

    @Test
    fun unconfirmedNewPasswordAndWrongCurrentPasswordAreRefused() {
        val device = Device()
        device.login()
        device.click(R.id.ivImageProfile)
        device.waitFor<MenuActivity>()
        device.click(R.id.btSenhas)
        device.waitFor<SelecionarTipoSenhaActivity>()
        device.click(R.id.btSenhaMovimentacao)
        device.clickInDialog("Alterar senha")
        device.waitFor<SenhaAtualActivity>()
        device.click(R.id.btContinuar)
        device.waitFor<AlterarSenhaNovaActivity>()
        device.type(R.id.etSenhaAtual, "111111")
        device.click(R.id.btContinuar)
        val nova = device.waitFor<AlterarSenhaNovaSenhaActivity>()
        device.type(R.id.etSenhaNova, "314159")
        device.type(R.id.etSenhaConfirmar, "314158")
        device.click(R.id.btContinuar)
        device.dialogSays(nova.getString(R.string.alterar_senha_nova_senha_aviso2))

        nova.findViewById<EditText>(R.id.etSenhaConfirmar).setText("")
        device.type(R.id.etSenhaConfirmar, "314159")
        device.click(R.id.btContinuar)
        device.dialogSays("Senha inválida")
        assertTrue(device.screen is AlterarSenhaNovaSenhaActivity)
    }
}
