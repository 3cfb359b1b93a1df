/*
 * Checks small model rules. A free status text maps to the nearest RetailContractStatusEnum.
 * Addresses compare by postal code and number. A statement entry round-trips through Gson under
 * its own field names.
 */
package br.com.altelio.contadigital.model

import br.com.altelio.contadigital.feature_via_retail.view.util.enums.RetailContractStatusEnum
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    @Test
    fun aRetailStatusIsReadAsTheClosestKnownOne() {
        // A single word, a phrase with extra words and an upper-case word each find a status. An
        // empty text gives PENDENT.
        assertEquals(RetailContractStatusEnum.EXPIRED, RetailContractStatusEnum.findClosestMatch("Expirada"))
        assertEquals(RetailContractStatusEnum.PROCESSING, RetailContractStatusEnum.findClosestMatch("aguarde processando"))
        assertEquals(RetailContractStatusEnum.CONFIRMED, RetailContractStatusEnum.findClosestMatch("CONFIRMADO"))
        assertEquals(RetailContractStatusEnum.PENDENT, RetailContractStatusEnum.findClosestMatch(""))
    }

    @Test
    fun addressesMatchOnPostalCodeAndNumber() {
        fun address(json: String) = Gson().fromJson(json, EnderecoContaModel::class.java)
        val home = address("{\"postal_code\":\"01001000\",\"number\":\"10\",\"street\":\"Praça da Sé\"}")
        // A street present on only one side does not matter; a different number does.
        assertTrue(home.isSamePostalCodeAndNumber(address("{\"postal_code\":\"01001000\",\"number\":\"10\"}")))
        assertFalse(home.isSamePostalCodeAndNumber(address("{\"postal_code\":\"01001000\",\"number\":\"12\"}")))
    }

    @Test
    fun aStatementEntryIsWrittenAndReadWithItsOwnNames() {
        val entry = Gson().fromJson("{\"titulo\":\"PIX recebido\",\"valor\":\"10,00\"}", ExtratoModel::class.java)
        // Fields absent from the input are written as empty strings. They appear in the order
        // data, titulo, descricao, numero, valor.
        assertEquals("{\"data\":\"\",\"titulo\":\"PIX recebido\",\"descricao\":\"\",\"numero\":\"\",\"valor\":\"10,00\"}", Gson().toJson(entry))
    }
}
