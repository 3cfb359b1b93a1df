/*
 * Request body carrying a validation code and an Int validationType. Neither field has an
 * initializer, so this class's only constructor must assign both.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class ValidarCodigoPixRequest {
    @SerializedName(value = "validationCode")
    private var validationCode: String

    @SerializedName(value = "validationType")
    private var validationType: Int

    /**
     * This is the only constructor, so every instance gets both fields set here.
     */
    constructor(validationCode: String, validationType: Int) {
        this.validationCode = validationCode
        this.validationType = validationType
    }
}
