/*
 * Tests charges made on a PIX key through Robolectric. The charge helper runs from the PIX home to
 * the copy-paste code, with or without an amount, and reads the code back from the system
 * clipboard. The fields helper splits that code into top-level ID/length/value entries. The test
 * compares the key entry, "26", and the amount entry, "54", across the two charges. It also checks
 * that sharing the QR code sends a file-provider URI for a PNG that was written to the cache.
 */
package br.com.altelio.contadigital.ui.pix.cobrar

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import br.com.altelio.contadigital.ContaDigitalApplication
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity
import br.com.altelio.contadigital.ui.pix.openPixPastIntro
import br.com.altelio.contadigital.ui.waitFor
import host.BankRule
import host.Device
import host.ShadowAppUpdateManagerFactory
import host.ShadowFirebaseMessaging
import host.click
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ContaDigitalApplication::class, shadows = [ShadowFirebaseMessaging::class, ShadowAppUpdateManagerFactory::class])
class PixCobrarTest {

    companion object {

        /**
         * Static, as JUnit requires for a class rule shared by the class's test.
         */
        @get:ClassRule @JvmStatic val bank = BankRule()

    }

    /** From the PIX home, a charge on Maria's CPF key of [cents] (none: the payer types it); answers its copy-paste code. */
    private fun Device.charge(cents: String?): String {
        // Waits for the PIX home first, so callers must be on it or on their way back to it.
        val home = waitFor<BrinoRoActivity>().findViewById<RecyclerView>(R.id.rvPixHome)
        home.scrollToPosition(2)
        // Position 2 may be off screen, and its holder stays null until the scroll has been laid
        // out.
        assertTrue(runUntil { home.findViewHolderForAdapterPosition(2) != null })
        tap(home.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.ivLogo))
        val chaves = waitFor<PixCobrar1StartActivity>().findViewById<RecyclerView>(R.id.rvListaCPF)
        assertTrue(runUntil { chaves.childCount == 1 })
        tap(chaves.getChildAt(0))
        val valor = waitFor<PixCobrar2QualValorActivity>()
        // No amount means tapping tvSemValor; otherwise the digits go into the field, and "2500"
        // comes out as "25.00" in entry 54.
        if (cents == null) click(R.id.tvSemValor) else {
            reach(valor.findViewById<EditText>(R.id.edCobrarValor)).setText(cents)
            click(R.id.btContinuar)
        }
        val recebedor = waitFor<PixCobrar3InfoRecebedorActivity>()
        // The receiver screen hides tvValor exactly when the charge has no amount.
        assertEquals(cents == null, recebedor.findViewById<View>(R.id.tvValor).visibility == View.GONE)
        click(R.id.btContinuar)
        val codigo = waitFor<PixCobrar4CodigoPixActivity>()
        // The copy button is pressed only once the QR bitmap exists, so the clipboard receives a
        // generated code.
        assertTrue(runUntil { codigo.qrCodeBitmap != null })
        click(R.id.btCopiarQrCode)
        return app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
    }

    /** The top-level fields (ID, length, value) of a copy-paste code. */
    private fun fields(code: String): Map<String, String> {
        // Parses EMV-style TLV: a 2-character ID, a 2-digit decimal length, then that many
        // characters. For example, "5405" followed by "25.00" gives ID "54" with value "25.00".
        val fields = mutableMapOf<String, String>()
        var i = 0
        // Stops once fewer than four characters remain for an ID and a length; a non-numeric
        // length or a value running past the end throws instead.
        while (i + 4 <= code.length) {
            val length = code.substring(i + 2, i + 4).toInt()
            fields[code.substring(i, i + 2)] = code.substring(i + 4, i + 4 + length)
            // Nested entries are not split, so entry "26" keeps its inner ID-00 and ID-01 pairs as
            // one string.
            i += 4 + length
        }
        return fields
    }

    @Test
    fun aChargeOnTheCpfKeyGivesItsQrCodeAndCopyPasteCodeWithOrWithoutAnAmount() {
        val device = Device()
        device.openPixPastIntro()
        val comValor = fields(device.charge("2500"))
        // Inside "26", ID 00 has length 14 and value "br.gov.bcb.pix", and ID 01 has length 11 and
        // holds the CPF key.
        assertEquals("0014br.gov.bcb.pix011152998224725", comValor["26"])
        assertEquals("25.00", comValor["54"])
        // The QR code's picture is shared through the app's file provider.
        device.click(R.id.btCompartilhar)
        // peekNextStartedActivity leaves the intent queued; the share goes through a chooser whose
        // EXTRA_INTENT carries the real share intent.
        val chooser = shadowOf(device.app).peekNextStartedActivity()
        val picture = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("br.com.altelio.contadigital.fileprovider", picture.authority)
        assertEquals("/cache/images/qrcode_pix.png", picture.path)
        // A non-empty cache file shows that the picture behind the URI was actually written.
        assertTrue(java.io.File(device.app.cacheDir, "images/qrcode_pix.png").length() > 0)

        // Going back must lead toward the PIX home, because charge starts by waiting for it.
        device.screen!!.onBackPressed()
        val semValor = fields(device.charge(null))
        // Both charges use the same key, so entry 26 must match, while an open amount leaves out
        // entry 54 entirely.
        assertEquals(comValor["26"], semValor["26"])
        assertFalse(semValor.containsKey("54"))
    }
}
