/*
 * Checks a partial refund of a received PIX and the limit it leaves behind. After R$ 100,00 arrive
 * through receiveFromAna, openRefund reaches the refund start screen from the statement, the
 * amount is lowered to R$ 40,00 on its own screen and given back, and a second full refund is
 * refused after the password. The balances follow each step: 2.600,00 after receiving, 2.560,00
 * after the refund, and unchanged after the refusal.
 */
package br.com.altelio.contadigital.ui.pix.extrato

import android.view.View
import api.client.FormatUtils
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.dialogSays
import br.com.altelio.contadigital.ui.pix.assertBalance
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver2ValorActivity
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver4Senha
import br.com.altelio.contadigital.ui.pix.giveBack
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.receiveFromAna
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.typeTransactionPassword
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.tap
import host.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixDevolucaoParcialTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** From the logged home, the PIX statement's received row opens the refund. */
    private fun Device.openRefund(): PixDevolver1StartActivity {
        openPix()
        click(R.id.tvExtrato)
        // DaldaRixActivity holds the statement. The first row is taken once any row is laid out;
        // in this test that row is the received PIX, since the refund is listed after it, as
        // PixDevolucaoTest also shows.
        val list = waitFor<DaldaRixActivity>().binding.extractList
        assertTrue(runUntil { list.childCount > 0 })
        val row = list.getChildAt(0)
        // The row's iv_drop is tapped before its btDevolverCancelar, the same order that each
        // statement test here follows.
        tap(row.findViewById<View>(R.id.iv_drop))
        tap(row.findViewById<View>(R.id.btDevolverCancelar))
        return waitFor<PixDevolver1StartActivity>()
    }

    @Test
    fun aPartOfAReceivedPixIsGivenBackAndNoMoreThanTheRest() {
        val device = Device()
        device.receiveFromAna()

        // R$ 40,00 of the R$ 100,00 received, the amount changed on its own screen.
        val devolver = device.openRefund()
        device.click(R.id.ivEditarValor)
        val parte = device.waitFor<PixDevolver2ValorActivity>()
        // The cast to EditText lets the test edit the field's text directly.
        val campo = parte.binding.etValor as android.widget.EditText
        // Polled until the prefilled full amount, 100,00, appears in the field.
        assertTrue(device.runUntil { campo.text.contains("100,00") })
        // Five one-character deletions from the end of the field, after which 4000 is typed as
        // cents, that is R$ 40,00.
        repeat(5) { campo.text.delete(campo.length() - 1, campo.length()) }
        device.type(R.id.etValor, "4000")
        device.click(R.id.btContinuar)
        // The amount screen closes back onto the same start-screen instance, which must now show
        // the new amount.
        assertTrue(device.runUntil { device.screen === devolver && devolver.binding.valueText.text.contains("40,00") })
        // The remaining 100,00 − 40,00 = 60,00 is compared through FormatUtils, so the assertion
        // follows the app's own currency format.
        assertEquals(FormatUtils.formatCurrency(60.0), device.giveBack().binding.tvRestante.text.toString())
        device.assertBalance("2.560,00")

        // The whole R$ 100,00 again is more than the R$ 60,00 left.
        device.openRefund()
        // No edit this time: the start screen's prefilled amount, the full 100,00, is sent against
        // the 60,00 left.
        device.click(R.id.btDevolver)
        device.waitFor<PixDevolver4Senha>()
        device.typeTransactionPassword()
        device.dialogSays("O valor da devolução é maior que o disponível.")
        topDialog()!!.dismiss()
        // Still 2.500,00 + 100,00 − 40,00; the refused refund moves no money.
        device.assertBalance("2.560,00")
    }
}
