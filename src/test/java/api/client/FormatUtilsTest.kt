package api.client

import br.com.altelio.contadigital.enums.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatUtilsTest {

    @Test
    fun documentsAreMaskedByTheirLength() {
        assertEquals("123.456.789-09", FormatUtils.formatDocument("12345678909"))
        assertEquals("12.345.678/0001-95", FormatUtils.formatDocument("12345678000195"))
        assertEquals("12345", FormatUtils.formatDocument("123-45"))
    }

    @Test
    fun receiptsHideTheEndsOfACpfOnly() {
        assertEquals("***.456.789-**", FormatUtils.maskDocument("123.456.789-09"))
        assertEquals("12.345.678/0001-95", FormatUtils.maskDocument("12.345.678/0001-95"))
        assertEquals("(11)98765-4321", FormatUtils.maskDocument("(11)98765-4321"))
        assertEquals(DocumentType.CELLPHONE, FormatUtils.detectDocumentType("11987654321"))
    }

    @Test
    fun currencyAndDatesRoundTripInTheBrazilianForm() {
        val text = FormatUtils.formatCurrency(1234.5)
        assertEquals("R$\u00a01.234,50", text)
        assertEquals(1234.5, FormatUtils.parseCurrency(text), 0.0)
        assertEquals("R$ 0,00", FormatUtils.formatCurrency(null))
        assertEquals("05/03/2024", FormatUtils.reformatDate("2024-03-05", "dd/MM/yyyy"))
        assertEquals("", FormatUtils.reformatDate("05/03/2024", "dd/MM/yyyy"))
    }
}
