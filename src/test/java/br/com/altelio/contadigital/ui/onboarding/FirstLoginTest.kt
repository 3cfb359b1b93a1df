/*
 * Covers the first logins that the fake bank interrupts, driving the app through its login keypad,
 * the SMS code for a new device and the temporary password screens. login() enters the account and
 * CPF only when the password screen is not already shown, then taps the keypad buttons whose
 * labels hold each digit. confirmNewPhone() and definePasswords() each walk one interrupting flow
 * through its navigation destinations and end back on the password screen, so a second login() can
 * follow them directly. Each test checks the logged home only after this second login.
 */
package br.com.altelio.contadigital.ui.onboarding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.clickInDialog
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import br.com.altelio.contadigital.ui.onboarding.otp_new_device.OTPNewDeviceActivity
import br.com.altelio.contadigital.ui.onboarding.temporary_password.TemporaryPasswordActivity
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.enterAccount
import host.home
import host.reach
import host.received
import host.tap
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first login that the server stops: from a new phone, confirmed by SMS code, and with
 * the temporary password, replaced by the access and transaction passwords; both at once for
 * an account opened with generated passwords on another phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class FirstLoginTest {

    companion object {
        @get:ClassRule @JvmStatic val bank = BankRule()
    }
    private val device = Device()
    /**
     * Null until the screen is a FragmentActivity with a primary NavHostFragment, which keeps it
     * usable inside runUntil while activities change.
     */
    private fun destination(): String? {
        val host = (device.screen as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment as? NavHostFragment
        return host?.navController?.currentDestination?.let { device.app.resources.getResourceEntryName(it.id) }
    }

    /** The login's screens up to the keypad's "Entrar" (the account and CPF only where the app asks for them). */
    private fun login(account: String, cpf: String, password: String) {
        // After a confirmation or password change the app returns straight to the password screen,
        // where account and CPF are not asked for again.
        if (device.screen !is AcessarContaSenhaActivity) device.enterAccount(account, cpf)
        // The keypad is ready once its fifth button shows two digits joined by " ou ".
        assertTrue(device.runUntil { (device.screen as? AcessarContaSenhaActivity)?.findViewById<Button>(R.id.btOpcao5)?.text?.contains(" ou ") == true })
        val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { device.screen!!.findViewById<Button>(it) }
        // Each button carries two digits, so a button labelled "3 ou 8" is tapped for both a 3 and
        // an 8.
        password.forEach { digit -> device.tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
        device.click(R.id.btEntrar)
    }

    private fun typeCode(code: String) = listOf(R.id.etDigit_1, R.id.etDigit_2, R.id.etDigit_3, R.id.etDigit_4, R.id.etDigit_5, R.id.etDigit_6)
        .forEachIndexed { i, id -> device.reach(device.screen!!.findViewById<EditText>(id)).setText(code[i].toString()) }

    /** Types [password] and [retyped] in the fields of a password step and goes on. */
    private fun definePassword(password: String, retyped: String = password) {
        // Both fields are emptied first, so a second attempt on the same step, as after the
        // mismatch in temporaryPasswordIsReplacedAtTheFirstLogin, starts from blank fields.
        device.reach(device.screen!!.findViewById<EditText>(R.id.tietPassword)).setText("")
        device.reach(device.screen!!.findViewById<EditText>(R.id.tietRetypePassword)).setText("")
        device.type(R.id.tietPassword, password)
        device.type(R.id.tietRetypePassword, retyped)
        device.click(R.id.btAction)
    }

    /** From the new-device screen, the SMS code asked for; [code] types it (a wrong one first, if any), up to its result. */
    private fun confirmNewPhone(code: (String) -> Unit = ::typeCode) {
        assertTrue(device.runUntil { device.screen is OTPNewDeviceActivity && destination() == "otpNewDeviceNavigation" })
        // Captures the SMS that the click makes the bank send; group 1 holds its six digits.
        val sent = device.received("your new-device code is (\\d{6})") { device.click(R.id.btAction) }.groupValues[1]
        assertTrue(device.runUntil { destination() == "otpPasswordNavigation" })
        code(sent)
        device.click(R.id.btAction)
        assertTrue(device.runUntil { destination() == "otpResultNavigation" })
        device.click(R.id.btAction)
    }

    /** On the temporary password's first step, the access password [access] and the transaction one defined, up to the password screen. */
    private fun definePasswords(access: String) {
        assertTrue(device.runUntil { device.screen is TemporaryPasswordActivity && destination() == "accessPasswordNavigation" })
        definePassword(access)
        assertTrue(device.runUntil { destination() == "transactionPasswordInfoNavigation" })
        device.click(R.id.btAction)
        assertTrue(device.runUntil { destination() == "transactionPasswordNavigation" })
        // Every account in these tests gets the same transaction password; only the access
        // password varies.
        definePassword("564738")
        assertTrue(device.runUntil { destination() == "temporaryPasswordResultNavigation" })
        device.click(R.id.btAction)
        assertTrue(device.runUntil { device.screen is AcessarContaSenhaActivity })
    }

    @Test fun newPhoneIsConfirmedBySmsCodeAfterAWrongOne() {
        device.home()
        login("0010002-5", "11144477735", "864209")
        confirmNewPhone { code ->
            typeCode(code.map { '0' + ('9' - it) }.joinToString(""))
            device.click(R.id.btAction)
            device.clickInDialog("Código inválido.")
            assertEquals("otpPasswordNavigation", destination())
            device.clickInDialog("OK")
            typeCode(code)
        }
        // After the result screen the new device is known, so the app goes back to the password
        // screen for a full login.
        assertTrue(device.runUntil { device.screen is AcessarContaSenhaActivity })
        login("0010002-5", "11144477735", "864209")
        assertTrue(device.runUntil { device.screen is HomeLogadoActivity })
    }

    @Test fun temporaryPasswordIsReplacedAtTheFirstLogin() {
        device.home()
        login("0010004-1", "46821357919", "570213")
        assertTrue(device.runUntil { device.screen is TemporaryPasswordActivity && destination() == "accessPasswordNavigation" })
        // Mismatched passwords keep the flow on the access password step and show the error
        // message instead of moving on.
        definePassword("192837", "192873")
        assertEquals(View.VISIBLE, device.screen!!.findViewById<View>(R.id.tvErrorMessage).visibility)
        assertEquals("As senhas não conferem.", device.screen!!.findViewById<TextView>(R.id.tvErrorMessage).text.toString())
        assertEquals("accessPasswordNavigation", destination())
        definePasswords("192837")
        login("0010004-1", "46821357919", "192837")
        assertTrue(device.runUntil { device.screen is HomeLogadoActivity })
    }

    @Test fun newPhoneOfAnAccountWithGeneratedPasswordsDefinesThemAfterTheSmsCode() {
        device.home()
        login("0010005-9", "73581629437", "314275")
        confirmNewPhone()
        definePasswords("918273")
        // No nickname is known before the first login: no greeting without a name.
        assertEquals("", device.screen!!.findViewById<TextView>(R.id.tvApelido).text.toString())
        login("0010005-9", "73581629437", "918273")
        assertTrue(device.runUntil { device.screen is HomeLogadoActivity })
        // After a successful login the app, launched again, greets the customer by the nickname
        // that was unknown before.
        device.launch()
        assertTrue(device.runUntil { (device.screen as? AcessarContaSenhaActivity)?.findViewById<TextView>(R.id.tvApelido)?.text?.toString() == "Olá, Lucas" })
    }
}
