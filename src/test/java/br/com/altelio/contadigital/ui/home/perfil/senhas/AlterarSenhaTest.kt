/*
 * Changes the access password through the profile menu and proves the change by logging out and
 * back in with the new one on the password keypad. newPassword is shared with the rules test. From
 * the logged home it walks the menu, the password kinds and the current-password step, and it
 * answers the screen where the new password is typed.
 */
package br.com.altelio.contadigital.ui.home.perfil.senhas

import android.view.View
import android.widget.Button
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.backToHome
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.home.MenuActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaSucessoActivity
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.tap
import host.type
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the logged home, the change of a password (its kind's button [tipo]) past the current one, [atual], up to the new one. */
internal fun Device.newPassword(tipo: Int, atual: String): AlterarSenhaNovaSenhaActivity {
    click(R.id.ivImageProfile)
    waitFor<MenuActivity>()
    click(R.id.btSenhas)
    waitFor<SelecionarTipoSenhaActivity>()
    click(tipo)
    // The kind's button opens a dialog whose option starts the change.
    clickInDialog("Alterar senha")
    waitFor<SenhaAtualActivity>()
    click(R.id.btContinuar)
    waitFor<AlterarSenhaNovaActivity>()
    type(R.id.etSenhaAtual, atual)
    click(R.id.btContinuar)
    return waitFor<AlterarSenhaNovaSenhaActivity>()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class AlterarSenhaTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun changedAccessPasswordIsTheOneTheNextLoginTakes() {
        val device = Device()
        device.login()
        // 135790 is the current access password, the same one the profile test types on the
        // keypad.
        device.newPassword(R.id.btSenhaAcesso, "135790")
        device.type(R.id.etSenhaNova, "314159")
        device.type(R.id.etSenhaConfirmar, "314159")
        device.click(R.id.btContinuar)
        // The success screen means the bank took the new password.
        device.waitFor<AlterarSenhaSucessoActivity>()

        device.backToHome()
        device.click(R.id.ivImageProfile)
        device.waitFor<MenuActivity>()
        device.click(R.id.btSair)
        // Waits out the bound of 2 so the logout dialog is showing before its second option is
        // tapped.
        device.runUntil(2) { false }
        device.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btOption2))
        val senha = device.waitFor<AcessarContaSenhaActivity>()
        // The keypad is read only once its labels, two digits joined by " ou ", are filled.
        assertTrue(device.runUntil { senha.findViewById<Button>(R.id.btOpcao5).text.contains(" ou ") })
        val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { senha.findViewById<Button>(it) }
        "314159".forEach { digit -> device.tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
        device.click(R.id.btEntrar)
        device.waitFor<HomeLogadoActivity>()
    }
}
