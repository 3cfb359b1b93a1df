/*
 * Request body holding one phone string, sent under the phone key.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class OnbPhoneOTPRequestModel(
    phone: String
) {

    @SerializedName(value = "phone")
    private var phone: String = phone
}
