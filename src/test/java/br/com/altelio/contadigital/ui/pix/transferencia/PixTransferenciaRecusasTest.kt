/*
 * Runs the PIX transfer by key through its refusals. openKeyTransfer logs a given customer in and
 * stops on the CPF key screen; amountToPassword goes from a found receiver to the password screen;
 * assertDialog waits for a message and dismisses it. Each refusal leaves the user on the screen
 * where it happened and the balance untouched: 2.500,00 for the first customer and 150,00 for the
 * second.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.view.View
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.pix.assertBalance
import br.com.altelio.contadigital.ui.pix.confirmToPassword
import br.com.altelio.contadigital.ui.pix.findReceiver
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.openPixTransfer
import br.com.altelio.contadigital.ui.pix.pickCpfKey
import br.com.altelio.contadigital.ui.pix.typeAmount
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.login
import host.reach
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the PIX transfer by key refuses: a CPF with wrong check digits, a key no one holds, a wrong password, an amount above the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixTransferenciaRecusasTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** Logs the customer in, opens the PIX transfer by key and picks the CPF key type. */
    private fun Device.openKeyTransfer(account: String, cpf: String, password: String): PixTransferirComChaveParaQuemActivity {
        // The customer's account, CPF and password; the two tests log in as different customers.
        login(account, cpf, password)
        openPix()
        openPixTransfer()
        return pickCpfKey()
    }

    /** From the key screen with the receiver found, [digits] (cents) up to the password screen. */
    private fun Device.amountToPassword(digits: String) {
        click(R.id.btContinuar)
        typeAmount(digits)
        confirmToPassword()
    }

    /** Waits for a dialog showing [message] and closes it. */
    private fun Device.assertDialog(message: String) {
        dialogSays(message)
        // Dismissed so that the next step acts on the screen beneath.
        topDialog()!!.dismiss()
    }

    @Test
    fun aWrongCpfAnUnknownKeyAndAWrongPasswordAreRefused() {
        val device = Device()
        val chave = device.openKeyTransfer("0010001-7", "52998224725", "135790")
        // Fails the CPF check digits: for 123456789 the check digits are 0 and 9, so 12345678909
        // would pass and 12345678901 doesn't. The error shows at once and Continue stays disabled.
        device.type(R.id.etChave, "12345678901")
        assertEquals(View.VISIBLE, chave.binding.tvErro.visibility)
        assertFalse(chave.binding.btContinuar.isEnabled)

        // The field is emptied first so the next digits don't append to the old ones.
        device.reach(chave.binding.etChave).setText("")
        // A CPF with valid check digits that no receiver holds, so only the lookup refuses it.
        device.type(R.id.etChave, "28625561900")
        device.click(R.id.btContinuar)
        device.assertDialog("Chave PIX não encontrada.")
        // No receiver panel is shown after the failed lookup.
        assertEquals(View.GONE, chave.binding.clParaQuem.visibility)

        device.reach(chave.binding.etChave).setText("")
        device.findReceiver(chave, "39053344705")
        device.amountToPassword("10000")
        // A wrong transaction password, 111111, refused on the password screen.
        device.typeTransactionPassword("111111")
        device.assertDialog("Senha inválida.")
        assertTrue(device.screen is PixTransferirSenhaActivity)
        device.assertBalance("2.500,00")
    }

    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        val device = Device()
        val chave = device.openKeyTransfer("0010003-3", "39053344705", "112358")
        device.findReceiver(chave, "52998224725")
        // R$ 200,00 in cents, against a balance of 150,00.
        device.amountToPassword("20000")
        device.typeTransactionPassword("314159")
        device.assertDialog("Saldo insuficiente.")
        assertTrue(device.screen is PixTransferirSenhaActivity)
        device.assertBalance("150,00")
    }
}
