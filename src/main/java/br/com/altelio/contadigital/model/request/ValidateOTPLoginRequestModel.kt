/*
 * Login OTP validation body whose fields all default to empty strings. otp_id is the only one that
 * cannot be set to null.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class ValidateOTPLoginRequestModel {

    @SerializedName("username")
    var username: String? = ""

    @SerializedName("otp_code")
    var otp_code: String? = ""

    @SerializedName("otp_id")
    var otp_id: String = ""

}
