/*
 * Walks a fresh install through the launch screens, the account and CPF form and the password
 * keypad, up to the logged home and its balance. It then relaunches to check that the second start
 * goes straight to the password screen and greets the saved account. The private helpers act as a
 * user would: they tap views and type one key at a time through Device, against the class's shared
 * bank.
 */
package br.com.altelio.contadigital.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.acesso.LoginNovidadeActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.accountScreenReady
import host.closePurchaseNotices
import host.home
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
class AppStartTest {

    @Test
    fun firstStartRegistersTheDeviceAndLogsInToTheBalanceAndTheSecondStartAsksForThePassword() {
        val device = Device()
        device.home()
        // visited holds each screen's simple name, in the order the screens were shown.
        assertEquals(listOf("SplashScreenActivity", "DiferenciaisActivity", "HomeActivity"), device.visited)

        // The same button id first leads to the news screen and then on to the account screen.
        click(device, R.id.btEntrar)
        assertTrue(device.runUntil { device.screen is LoginNovidadeActivity })
        click(device, R.id.btEntrar)
        assertTrue(device.runUntil { device.screen is AcessarContaActivity })
        // A tap on the label "Atendimento" is a tap on the area that holds it: the help screen, then back.
        device.tap(device.screen!!.findViewById<TextView>(R.id.tvAtendimento).parent as View)
        // The back press must return to the account screen, and the next line waits for it.
        assertTrue(device.runUntil { device.screen is AtendimentoActivity }); device.screen!!.onBackPressed()
        assertTrue(device.runUntil { device.screen is AcessarContaActivity })
        // Ana's account with Maria's CPF is refused; back on the same screen, Maria's own are sent.
        enter(device, "0010003-3", "52998224725", "135790")
        // The refusal comes as a dialog. After OK, the back press leaves the password screen for
        // the account screen.
        device.dialogSays("CPF ou conta inválidos.")
        device.clickInDialog("OK")
        device.screen!!.onBackPressed()
        assertTrue(device.runUntil { device.screen is AcessarContaActivity })
        // The fields still hold the refused input and type only appends, so they are emptied
        // first.
        listOf(R.id.etConta, R.id.etCPF).forEach { device.reach(device.screen!!.findViewById<EditText>(it)).setText("") }
        enter(device, "0010001-7", "52998224725", "135790")
        assertTrue(device.runUntil { device.screen is HomeLogadoActivity })
        // The purchase notices are closed before the balance is tapped.
        device.closePurchaseNotices()

        click(device, R.id.tvSaldoContaValue)
        val balance = { device.screen!!.findViewById<TextView>(R.id.tvSaldoContaValue).text.toString() }
        // The balance is polled until the account's 2.500,00 appears in its text.
        assertTrue(device.runUntil { balance().contains("2.500,00") })

        // Relaunching the same device makes the stored registration send the start to the password
        // screen.
        device.launch()
        assertTrue(device.runUntil { device.screen is AcessarContaSenhaActivity })
        // The screen shown just before the last one is the launch screen.
        assertEquals("SplashScreenActivity", device.visited[device.visited.size - 2])
        // The greeting uses the name of the account logged in before the relaunch.
        assertEquals("Olá, Maria", device.screen!!.findViewById<TextView>(R.id.tvApelido).text.toString())
    }

    /** Types the account and CPF, goes on and types the password on the keypad (each key shows two digits). */
    private fun enter(device: Device, account: String, cpf: String, password: String) {
        assertTrue(device.accountScreenReady())
        type(device, R.id.etConta, account)
        type(device, R.id.etCPF, cpf)
        click(device, R.id.btEntrar)
        // The keypad is ready only once its keys show two digits joined by " ou ".
        assertTrue(device.runUntil { (device.screen as? AcessarContaSenhaActivity)?.findViewById<Button>(R.id.btOpcao5)?.text?.contains(" ou ") == true })
        val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { device.screen!!.findViewById<Button>(it) }
        // Each digit is tapped on the one key whose label holds it. For example, a key reading "3
        // ou 7" is tapped for both 3 and 7.
        password.forEach { digit -> device.tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
        click(device, R.id.btEntrar)
    }

    /**
     * Taps the view with this id on the screen in front.
     */
    private fun click(device: Device, id: Int) = device.tap(device.screen!!.findViewById(id))

    /** Types the text into the field one key at a time. */
    private fun type(device: Device, id: Int, text: String) = device.reach(device.screen!!.findViewById<EditText>(id)).let { field -> text.forEach { field.append(it.toString()) } }

    companion object {
        /**
         * One bank serves the whole class.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()
    }
}
