/*
 * Gives back a whole received PIX from the PIX statement and checks everything that follows from
 * it. The statement first shows the received PIX as its only row; expanding that row opens the
 * refund, and giveBack() returns its receipt with nothing left to give back. Sharing the receipt
 * writes an image into the app's cache. Reopened, the statement lists the refund after the
 * original row, drops the refund button from the original, and keeps only the refund when filtered
 * to outgoing entries.
 */
package br.com.altelio.contadigital.ui.pix.extrato

import android.view.View
import android.widget.TextView
import api.client.FormatUtils
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.assertBalance
import br.com.altelio.contadigital.ui.pix.devolver.PixDevolver1StartActivity
import br.com.altelio.contadigital.ui.pix.giveBack
import br.com.altelio.contadigital.ui.pix.openPix
import br.com.altelio.contadigital.ui.pix.receiveFromAna
import br.com.altelio.contadigital.ui.pix.row
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixDevolucaoTest {

    companion object {

        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    @Test
    fun aReceivedPixIsGivenBackFromThePixStatement() {
        val device = Device()
        device.receiveFromAna()
        device.assertBalance("2.600,00")
        device.openPix()
        device.click(R.id.tvExtrato)
        val list = device.waitFor<DaldaRixActivity>().binding.extractList
        // childCount counts laid-out rows; exactly one means the received PIX is the only entry.
        assertTrue(device.runUntil { list.childCount == 1 })
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.tvData).text.startsWith("Pix recebido em"))
        assertEquals("Ana Costa Lima", row.findViewById<TextView>(R.id.tvNome).text.toString())
        device.tap(row.findViewById<View>(R.id.iv_drop))
        device.tap(row.findViewById<View>(R.id.btDevolverCancelar))
        assertEquals("Ana Costa Lima", device.waitFor<PixDevolver1StartActivity>().binding.info4Text.text.toString())
        // giveBack() returns the receipt screen; a full refund leaves 0,00 to give back.
        val recibo = device.giveBack()
        assertEquals("Ana Costa Lima", recibo.binding.tvParaQuem.text.toString())
        assertEquals(FormatUtils.formatCurrency(0.0), recibo.binding.tvRestante.text.toString())

        // Its receipt is shared as the image the app asks for.
        device.click(R.id.btCompartilhar)
        val imagem = File(device.app.cacheDir, "images/comprovante_pix.png")
        // Polled because the image appears in the cache only after the share is handled. exists()
        // is checked first so readBytes() is never called on a missing file. The Int literals are
        // mapped to bytes because 0x89 is above Byte's range and becomes -119.
        assertTrue(device.runUntil { imagem.exists() && imagem.readBytes().take(4) == listOf(0x89, 0x50, 0x4E, 0x47).map { it.toByte() } })
        // 2.600,00 less the 100,00 given back.
        device.assertBalance("2.500,00")

        // The statement shows the refund, and the PIX given back can't be given back again.
        device.openPix()
        device.click(R.id.tvExtrato)
        val depois = device.waitFor<DaldaRixActivity>().binding.extractList
        // The adapter's itemCount counts all entries, laid out or not: here, the received PIX and
        // its refund.
        assertTrue(device.runUntil { depois.adapter?.itemCount == 2 })
        // Row 0 is the received PIX, now without its refund button, so it can't be given back
        // twice.
        assertEquals(View.GONE, device.row(depois, 0).findViewById<View>(R.id.btDevolverCancelar).visibility)
        assertTrue(device.row(depois, 1).findViewById<TextView>(R.id.tvData).text.startsWith("Devolução Pix enviada em"))

        // Filtered to what went out, only the refund is left.
        val extrato = device.screen as DaldaRixActivity
        device.tap(extrato.binding.filterText)
        // The filter dialog's options are waited for before any tap, and topDialog() is read again
        // for each tap.
        assertTrue(device.runUntil { topDialog()?.findViewById<View>(R.id.rbSaida) != null })
        device.tap(topDialog()!!.findViewById<View>(R.id.rbSaida))
        device.tap(topDialog()!!.findViewById<View>(R.id.btFiltrar))
        // Only the outgoing refund passes the rbSaida filter.
        assertTrue(device.runUntil { depois.adapter?.itemCount == 1 })
        assertTrue(device.row(depois, 0).findViewById<TextView>(R.id.tvData).text.startsWith("Devolução Pix enviada em"))
    }
}
