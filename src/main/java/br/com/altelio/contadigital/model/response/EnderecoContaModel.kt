/*
 * Gson maps an address JSON object onto this open class, and the annotations set the keys, so
 * postal_code fills postalCode. isSamePostalCodeAndNumber compares two addresses on those two
 * fields only.
 */
package br.com.altelio.contadigital.model.response

import com.google.gson.annotations.SerializedName

open class EnderecoContaModel {

    @SerializedName(value = "city")
    var city: String? = null

    @SerializedName(value = "ibge") private val ibge: String? = null

    /**
     * It has no setter, so only deserialization fills it and otherwise it stays null.
     */
    @SerializedName(value = "postal_code") val postalCode: String? = null

    @SerializedName(value = "number") var number: String? = null

    @SerializedName(value = "complement") var complement: String? = null

    @SerializedName(value = "neighborhood") var neighborhood: String? = null

    @SerializedName(value = "state") var state: String? = null

    @SerializedName(value = "street") var street: String? = null

    @SerializedName(value = "reference") var reference: String? = null

    @SerializedName(value = "proof") private val proof: String? = null

    /**
     * The == comparison is null-safe, so two addresses that both lack a postal code and both have
     * number "12" count as the same.
     */
    fun isSamePostalCodeAndNumber(model: EnderecoContaModel) =
        postalCode == model.postalCode && number == model.number
}
