/*
 * Pins FormatUtils, its DocumentUtils, MaskTextWatcher and DeviceUtils by example: document masks
 * by digit count, reais written and parsed, dates reformatted with empty text on failure, document
 * kinds told apart, CPFs hidden, masked typing, and the device check in an unsigned test build.
 */
package api.client

import android.app.Activity
import android.widget.EditText
import br.com.altelio.contadigital.enums.DocumentType
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatUtilsTest {

    @Test
    fun documentsTakeTheCpfOrCnpjMask() {
        assertEquals("123.456.789-09", FormatUtils.formatDocument("12345678909"))
        assertEquals("123.456.789-09", FormatUtils.formatDocument("123.456.789-09"))
        assertEquals("12.345.678/0001-90", FormatUtils.formatDocument("12345678000190"))
        // Five digits match neither the 11-digit nor the 14-digit mask, so the text comes back
        // unchanged.
        assertEquals("12345", FormatUtils.formatDocument("12345"))
    }

    @Test
    fun currencyIsWrittenInReaisAndReadBackInCents() {
        assertEquals("R$\u00a01.234,56", FormatUtils.formatCurrency(1234.56))
        // Null gives a plain space in "R$ 0,00", unlike the non-breaking space of a real amount.
        assertEquals("R$ 0,00", FormatUtils.formatCurrency(null))
        assertEquals(1234.56, FormatUtils.parseCurrency("R$ 1.234,56"), 0.0)
        // A bare symbol with no digits parses to 0.0 rather than failing.
        assertEquals(0.0, FormatUtils.parseCurrency("R$"), 0.0)
    }

    @Test
    fun datesAreReformattedAndBadOnesGiveEmptyText() {
        assertEquals("17/12/2026", FormatUtils.reformatDate("2026-12-17", "dd/MM/yyyy"))
        assertEquals("08", FormatUtils.reformatDateTime("2026-12-17T08:30:00", "HH"))
        // Text that does not match the date pattern yields an empty string, not an exception.
        assertEquals("", FormatUtils.reformatDate("17-12", "dd/MM/yyyy"))
    }

    @Test
    fun documentKindsAreToldApartAndOnlyCpfsAreHidden() {
        val docs = FormatUtils.DocumentUtils
        assertEquals(DocumentType.CPF, docs.detectDocumentType("123.456.789-09"))
        // This phone number also has 11 digits, yet it must not be taken for a CPF.
        assertEquals(DocumentType.CELLPHONE, docs.detectDocumentType("(11)98765-4321"))
        assertEquals(DocumentType.CNPJ, docs.detectDocumentType("12.345.678/0001-90"))
        // Only the first three and the last two digits of a CPF are starred; a CNPJ and short text
        // pass through as they are.
        assertEquals("***.456.789-**", docs.maskDocument("123.456.789-09"))
        assertEquals("12.345.678/0001-90", docs.maskDocument("12.345.678/0001-90"))
        assertEquals("12345", docs.maskDocument("12345"))
    }

    @Test
    fun typedDigitsFollowTheMask() {
        val field = EditText(Robolectric.buildActivity(Activity::class.java).get())
        var calls = 0
        field.addTextChangedListener(MaskTextWatcher("###.###.###-##", field) { calls++ })
        field.setText("1234")
        assertEquals("123.4", field.text.toString())
        // The letter is dropped before masking, and the cursor ends after all 14 masked
        // characters.
        field.setText("123a45678909")
        assertEquals("123.456.789-09", field.text.toString())
        assertEquals(14, field.selectionStart)
        assertEquals(2, calls)
    }

    @Test
    fun anAppNotSignedWithThePinnedKeyIsRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The test build is not signed with the expected key, so the check fails and the integrity
        // message is returned.
        assertEquals(false, DeviceUtils.isSignatureValid(activity))
        assertEquals("Seu dispositivo não está configurado corretamente para executar o aplicativo!!",
            DeviceUtils.checkDeviceIntegrity(activity))
    }
}
