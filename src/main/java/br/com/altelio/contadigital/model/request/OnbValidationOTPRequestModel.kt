/*
 * Request body pairing a key and a token. Both are Strings inferred from the constructor.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class OnbValidationOTPRequestModel(key: String, token: String) {

    @SerializedName(value = "key")
    private var key = key

    @SerializedName(value = "token")
    private var token = token
}
